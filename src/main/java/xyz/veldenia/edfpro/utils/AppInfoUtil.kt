/*
 * Shows the rate-us and contact dialogs and opens store pages, email apps and the companion app
 * listing through implicit intents. Store links first try the market: scheme; when no app handles
 * it (ActivityNotFoundException), they retry with the https store address so a browser can open
 * it. showRateUsDialog advances the counter kept by PreferenceUtils, and its rate button reuses
 * rateUs. Most methods catch and print exceptions, so a failed launch leaves the caller running.
 */
package xyz.veldenia.edfpro.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import xyz.veldenia.edfpro.R

object AppInfoUtil {

    fun showRateUsDialog(context: Context) {

        // The count is read once before the dialog shows, and both buttons store the next value
        // from this snapshot: 7 becomes 8, and 45 wraps to 0 inside setRateUsCountToPref.
        val count = PreferenceUtils.getRateUsCountFromPref()

        try {

            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.setTitle(context.getString(R.string.msg_your_review_matter_to_us))
            builder.setMessage(context.getString(R.string.msg_if_you_have_time_for_review))
            // Not cancelable, so the dialog closes only through a button, and every close updates
            // the counter.
            builder.setCancelable(false)
            builder.setPositiveButton(context.getString(R.string.label_rate_now)) { dialog, _ ->

                dialog.dismiss()
                PreferenceUtils.setRateUsCountToPref(count)
                rateUs(context)
            }
            builder.setNegativeButton(context.getString(R.string.label_not_now)) { dialog, _ ->

                dialog.dismiss()
                PreferenceUtils.setRateUsCountToPref(count)
            }
            builder.create().show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun contactUs(context: Context) {

        try {

            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.setTitle(context.getString(R.string.label_mail_us))
            // The message shows the same contact address resource that the email intent is
            // addressed to.
            builder.setMessage(context.resources.getString(R.string.developer_contact_email_id))
            builder.setPositiveButton(context.getString(R.string.label_contact)) { dialog, _ ->

                dialog.dismiss()

                try {

                    val intent = Intent(Intent.ACTION_SENDTO)
                    // The mailto: data with ACTION_SENDTO limits the chooser to email apps, and
                    // the address goes in EXTRA_EMAIL as an array.
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(context.resources.getString(R.string.developer_contact_email_id))
                    )
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        context.getString(R.string.label_feedback_for) +
                                context.resources.getString(R.string.app_name)
                    )
                    intent.putExtra(Intent.EXTRA_TEXT, "")
                    context.startActivity(Intent.createChooser(intent, "Email via..."))

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            builder.setNegativeButton(context.getString(R.string.label_close)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun rateUs(context: Context) {

        // If both the market and the https launch fail, this outer catch prints the error instead
        // of throwing.
        try {

            val appPackageName = context.packageName

            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun moreApps(context: Context) {

        try {

            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
            )

            context.startActivity(intent)

        } catch (anfe: ActivityNotFoundException) {

            anfe.printStackTrace()
            // Only ActivityNotFoundException is caught here, and the fallback opens this app's own
            // store page through rateUs; other exceptions reach the caller.
            rateUs(context)
        }
    }

    fun openProApp(context: Context) {

        try {

            // The suffix is appended with no dot, so a package a.b.app becomes a.b.apppro.
            val appPackageName = context.packageName + "pro"

            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateToPlayStore(appCompatActivity: AppCompatActivity) {

        // Unlike rateUs, this method has no outer catch, so a failure of the https fallback
        // propagates to the calling activity.
        try {

            appCompatActivity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${appCompatActivity.packageName}")
                )
            )

        } catch (ex: ActivityNotFoundException) {

            appCompatActivity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=" +
                                appCompatActivity.packageName
                    )
                )
            )
        }
    }
}
