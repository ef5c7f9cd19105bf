/*
 * Resolves the app's folders on shared external storage, creating them on demand, and launches
 * system screens for picking a file and granting all-files access. The encrypted and decrypted
 * directory getters both build on the root path. Every call therefore walks from the root to the
 * subfolder and creates whatever is missing. Each getter returns the absolute path even when
 * mkdirs fails, so callers notice a failure only when they use the path.
 */
package xyz.veldenia.edfpro.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import java.io.File

import timber.log.Timber

import xyz.veldenia.common.extension.DecryptedFilesDir
import xyz.veldenia.common.extension.EncryptedFilesDir

object FileUtils {

    private fun getRootDirPath(context: Context): String {

        // The root is the folder ED directly under the external storage root, and the subfolder
        // names come from EncryptedFilesDir and DecryptedFilesDir.
        val root = File(Environment.getExternalStorageDirectory(), "ED")

        try {

            if (!root.exists()) {

                // mkdirs returns false when nothing was created, so the log line appears only on
                // the call that actually made the folder.
                val isRootDirCreated = root.mkdirs()

                if (isRootDirCreated)
                    Timber.tag("<><>").e("Root Dir Created")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return root.absolutePath
    }

    fun getEncryptedFilesDirPath(context: Context): String {

        val encryptedDir = File(
            getRootDirPath(context),
            EncryptedFilesDir
        )

        try {

            if (!encryptedDir.exists()) {

                val isEncryptedDirCreated = encryptedDir.mkdirs()

                if (isEncryptedDirCreated)
                    Timber.tag("<><>").e("Encrypt Dir Created")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return encryptedDir.absolutePath
    }

    fun getDecryptedFilesDirPath(context: Context): String {

        val decryptedDir = File(
            getRootDirPath(context),
            DecryptedFilesDir
        )

        try {

            if (!decryptedDir.exists()) {

                val isDecryptedDirCreated = decryptedDir.mkdirs()

                if (isDecryptedDirCreated)
                    Timber.tag("<><>").e("Decrypt Dir Created")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return decryptedDir.absolutePath
    }

    fun openDefaultFileManager(appCompatActivity: AppCompatActivity) {

        val intent = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Intent(
                Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
        } else {
            Intent(
                Intent.ACTION_PICK, MediaStore.Video.Media.INTERNAL_CONTENT_URI
            )
        }

        // The system receives a GET_CONTENT request for any MIME type, limited to a single
        // openable file, with read permission on the returned URI.
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)

        intent.putExtra("return-data", true)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The chosen file comes back to the activity's onActivityResult under request code 111,
        // which the result handler has to match.
        appCompatActivity.startActivityForResult(intent, 111)
    }

    fun openAllFilesAccessSetting(context: Context) {

        // All-files access settings exist from Android 11 (API 30) on, so on older versions this
        // returns without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }

        try {

            val uri: Uri = Uri.parse("package:" + context.packageName)
            context.startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri))

        } catch (ex: Exception) {

            // If the per-app screen cannot be opened, the general all-files access list is shown
            // instead; a failure at this step is not caught.
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            context.startActivity(intent)
        }
    }
}
