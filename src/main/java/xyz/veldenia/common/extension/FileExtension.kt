/*
 * Helpers for the app's file handling: path constants, a size-triggered image cache wipe, opening
 * files in other apps through a FileProvider URI, launching the system file picker and settings
 * screens, and choosing output paths for encrypted and decrypted copies. Output paths live under
 * the external storage root in "EDF/Encrypted Files" and "EDF/Decrypted Files", which the
 * directory getters create on first use. The file path builders call those getters, then add a
 * numeric or timestamp suffix when the plain name is taken.
 */
package xyz.veldenia.common.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import timber.log.Timber
import xyz.veldenia.common.R
import java.io.File
import java.util.LinkedList

/**
 * Marks encrypted files; openFileInExternalApp refuses to open names ending in it, and
 * removeSuffixENC strips it.
 */
const val FileExtENC = ".enc"
const val FileExtENCWithoutDot = "enc"
const val FileExtAPKWithoutDot = "apk"
const val FileExtNoMedia = ".nomedia"
const val DirRoot = "EDF"
const val EncryptedFilesDir = "Encrypted Files"
const val DecryptedFilesDir = "Decrypted Files"
/**
 * Appended to the package name to form the FileProvider authority in getUri, so it must match the
 * provider declared for the app.
 */
const val AppFileProvider = ".file_provider"
/**
 * Request code passed to startActivityForResult by openDefaultFileManager; the picked file comes
 * back with this code.
 */
const val RC_PICK_FILE = 10000001

/** Drops the trailing ".enc" in any letter case, e.g. "/a/b.txt.ENC" becomes "/a/b.txt". */
fun String.removeSuffixENC(): String = if (endsWith(FileExtENC, true)) dropLast(FileExtENC.length) else this

//Get Size of the given folder and clear the cache once it reaches 50 MB
fun getCacheDirSize(context: Context, folder: File?) {
    // The walk runs 200 ms later on the main looper, so it shares the UI thread; failures are only
    // printed and never reach the caller.
    Handler(Looper.getMainLooper()).postDelayed({
        var result: Long = 0
        try {
            if (folder != null && folder.exists()) {
                if (!folder.isDirectory) result = folder.length()
                else {
                    // Breadth-first walk with a queue instead of recursion, so deep trees cannot
                    // overflow the stack.
                    val dirQueue = LinkedList<File>()
                    dirQueue.add(folder)
                    while (!dirQueue.isEmpty()) {
                        val dir = dirQueue.removeAt(0)
                        if (dir.exists()) {
                            // listFiles returns null for unreadable entries, which are skipped and
                            // add nothing.
                            val files = dir.listFiles()
                            if (files != null && files.isNotEmpty()) {
                                for (file in files) {
                                    result += file.length()
                                    if (file.isDirectory) dirQueue.add(file)
                                }
                            }
                        }
                    }
                }
            }
            // Threshold is 50 MiB, 52,428,800 bytes; a total of exactly that clears the cache.
            if (result >= 50L * 1024 * 1024)
                clearCache(context)
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }, 200)
}

fun clearCache(context: Context) {
    context.showToast(context.getString(R.string.label_clear_cache_with_dots))
    // Glide only allows clearDiskCache off the main thread, while clearMemory below must run on
    // it, so the two calls are split.
    object : Thread() {
        override fun run() {
            Glide.get(context).clearDiskCache()
        }
    }.start()
    Glide.get(context).clearMemory()
}

fun openAllFilesAccessSetting(context: Context) {
    // Below Android 11 this does nothing, since that settings screen does not exist there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        try {
            val uri: Uri = Uri.parse("package:${context.packageName}")
            // Opens the per-app toggle for this package; if no activity handles it, the catch
            // opens the general list.
            context.startActivity(
                Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    uri
                )
            )
        } catch (ex: Exception) {
            // Fall back to the general all-files-access settings screen
            val intent: Intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            context.startActivity(intent);
        }
}

/**
 * Read again on each access rather than cached.
 */
val rootPath: String
    get() {
        return android.os.Environment.getExternalStorageDirectory().path
    }

fun isRootDirectory(mSelectedDirPath: String): Boolean {
    // Both sides go through File.path, so a trailing slash in the argument still matches, e.g.
    // "/storage/emulated/0/".
    return android.os.Environment.getExternalStorageDirectory().path == File(mSelectedDirPath).path
}

fun File.openFileInExternalApp(mContext: Context, onFailure: () -> Unit = {}) {
    // APK and .nomedia files are ignored silently, with no toast and no onFailure call.
    if (this.extension.equals(FileExtAPKWithoutDot, true)
        || this.name.equals(FileExtNoMedia, true)
    )
        return
    if (this.name.endsWith(FileExtENC, true)) {
        mContext.showToast(mContext.getString(R.string.msg_file_is_encrypted_decrypt_it))
        return
    }
    val uri = getUri(mContext, this)
    if (uri != null) {
        val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // An unknown extension yields a null MIME type, leaving the type unset for the
            // chooser.
            setDataAndType(uri, mimeTypeMap.getMimeTypeFromExtension(this@openFileInExternalApp.extension))
            // NEW_TASK allows starting from a non-activity context; the read grant lets the
            // receiving app open the content URI.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            mContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception message is reported to Crashlytics before the caller's onFailure runs.
            sendCrashLog(e.message)
            onFailure()
        }
    } else {
        onFailure()
    }
}

/**
 * Returns null only for a null file; FileProvider throws if the file lies outside the provider's
 * configured paths.
 */
fun getUri(mContext: Context, file: File?): Uri? {
    var uri: Uri? = null
    if (file != null)
        uri =
            FileProvider.getUriForFile(
                mContext,
                mContext.packageName + AppFileProvider,
                file
            )
    return uri
}

fun openDefaultFileManager(appCompatActivity: AppCompatActivity) {
    var intent: Intent?
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
        intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        )
    else
        intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Video.Media.INTERNAL_CONTENT_URI
        )

    intent.type = "*/*"
    intent.action = Intent.ACTION_GET_CONTENT
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
    intent.putExtra(
        "return-data",
        true
    )

    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The result arrives in the activity's onActivityResult under RC_PICK_FILE.
    appCompatActivity.startActivityForResult(
        intent,
        RC_PICK_FILE
    )
}

fun getEncryptedFilesDirPath(): String {
    val encryptedFileDir =
        File(android.os.Environment.getExternalStorageDirectory(), DirRoot)

    val encryptedFilesDir =
        File(encryptedFileDir, EncryptedFilesDir)

    // Creates the directory and its parents when missing and throws if that fails, so callers
    // always get an existing directory or an exception.
    return if (!encryptedFilesDir.exists()) {
        if (encryptedFilesDir.mkdirs()) {
            Timber.tag(LogTag).e("Encrypted Files Dir Created")
            encryptedFilesDir.absolutePath
        } else {
            throw Exception("Can't create Encrypted Files Dir")
        }
    } else
        encryptedFilesDir.absolutePath
}

/**
 * Only the name of mFilePath is kept. The path is chosen but not created, so two calls before
 * either file is written can return the same path.
 */
fun getEncryptedFilePath(mFilePath: String): String {
    val encryptedFilesDirPath = getEncryptedFilesDirPath()
    val mEncryptedFile = File(encryptedFilesDirPath, File(mFilePath).name)
    return if (!mEncryptedFile.exists())
        mEncryptedFile.absolutePath
    else {
        val fileNameWithoutExtension = File(mFilePath).nameWithoutExtension
        val fileExtension = File(mFilePath).extension
        // E.g. with "/x/report.pdf" taken, tries report_1.pdf up to report_999.pdf. For "a.tar.gz"
        // the base is "a.tar" and the suffix goes before ".gz".
        if (fileExtension.isNotEmpty()) {
            for (i in 1..999) {
                val filePath = File(
                    encryptedFilesDirPath,
                    "${fileNameWithoutExtension}_${i}.${fileExtension}"
                ).absolutePath
                if (!File(filePath).exists()) {
                    return filePath
                } else
                    continue
            }
            // After 999 collisions, the current time in milliseconds becomes the suffix, and that
            // path is not checked.
            val filePath = File(
                encryptedFilesDirPath,
                "${fileNameWithoutExtension}_${System.currentTimeMillis()}.${fileExtension}"
            ).absolutePath
            return filePath
        } else {
            // Without an extension no dot is added, e.g. "notes" becomes "notes_1".
            for (i in 1..999) {
                val filePath =
                    File(encryptedFilesDirPath, "${fileNameWithoutExtension}_${i}").absolutePath
                if (!File(filePath).exists()) {
                    return filePath
                } else
                    continue
            }
            val filePath = File(
                encryptedFilesDirPath,
                "${fileNameWithoutExtension}_${System.currentTimeMillis()}"
            ).absolutePath
            return filePath
        }
    }
}

fun getDecryptedFilesDirPath(): String {
    val encryptedFileDir =
        File(android.os.Environment.getExternalStorageDirectory(), DirRoot)

    val decryptedFilesDir =
        File(encryptedFileDir, DecryptedFilesDir)

    // Same create-or-throw rule as getEncryptedFilesDirPath, under the same EDF parent.
    return if (!decryptedFilesDir.exists()) {
        if (decryptedFilesDir.mkdirs()) {
            Timber.tag(LogTag).e("Decrypted Files Dir Created")
            decryptedFilesDir.absolutePath
        } else {
            throw Exception("Can't create Decrypted Files Dir")
        }
    } else
        decryptedFilesDir.absolutePath
}

/**
 * Same naming rules as getEncryptedFilePath but under the decrypted directory; the name is used as
 * given, so a trailing ".enc" is kept.
 */
fun getDecryptedFilePath(mFilePath: String): String {
    val decryptedFilesDirPath = getDecryptedFilesDirPath()
    val mDecryptedFile = File(decryptedFilesDirPath, File(mFilePath).name)
    return if (!mDecryptedFile.exists())
        mDecryptedFile.absolutePath
    else {
        val fileNameWithoutExtension = File(mFilePath).nameWithoutExtension
        val fileExtension = File(mFilePath).extension
        if (fileExtension.isNotEmpty()) {
            for (i in 1..999) {
                val filePath = File(
                    decryptedFilesDirPath,
                    "${fileNameWithoutExtension}_${i}.${fileExtension}"
                ).absolutePath
                if (!File(filePath).exists()) {
                    return filePath
                } else
                    continue
            }
            val filePath = File(
                decryptedFilesDirPath,
                "${fileNameWithoutExtension}_${System.currentTimeMillis()}.${fileExtension}"
            ).absolutePath
            return filePath
        } else {
            for (i in 1..999) {
                val filePath =
                    File(decryptedFilesDirPath, "${fileNameWithoutExtension}_${i}").absolutePath
                if (!File(filePath).exists()) {
                    return filePath
                } else
                    continue
            }
            val filePath = File(
                decryptedFilesDirPath,
                "${fileNameWithoutExtension}_${System.currentTimeMillis()}"
            ).absolutePath
            return filePath
        }
    }
}
