/*
 * Lists folders, expands a selection into files, and encrypts or decrypts those files in place on
 * disk while reporting progress. Two subjects pass a chosen folder path and an encrypt-or-decrypt
 * flag to whoever is observing at that moment. loadSelectedDirFiles lists one folder, and
 * expandDirectoryFiles calls it again for each subfolder, so a selection becomes a flat file list
 * before encryptFiles or decryptFiles gets it. Both copy loops share one buffer with garbleFile.
 * They read the password from LoggedInUserCache once per file and the stop flag once per chunk.
 */
package xyz.veldenia.common.api.encryption

import android.content.Context
import android.util.Pair
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.api.encryption.model.EncryptionProgressInfo
import xyz.veldenia.common.api.encryption.model.MyFile
import xyz.veldenia.common.api.encryption.model.generateNewCipherFromPassword
import xyz.veldenia.common.api.encryption.model.getCipherFromPassword
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.onSafeComplete
import xyz.veldenia.common.extension.onSafeError
import xyz.veldenia.common.extension.onSafeNext
import xyz.veldenia.common.extension.onSafeSuccess
import xyz.veldenia.common.extension.removeSuffixENC

class EncryptionRepository(
    private val mContext: Context,
    private val loggedInUserCache: LoggedInUserCache
) {

    /**
     * A PublishSubject replays nothing, so only observers already subscribed when
     * sendSelectedDirPathToLoadFiles runs get the path; hide() keeps outside callers from pushing
     * values.
     */
    private val sendSelectedDirPathToLoadFilesStateSubject: PublishSubject<String> = PublishSubject.create()
    val sendSelectedDirPathToLoadFilesState: Observable<String> = this.sendSelectedDirPathToLoadFilesStateSubject.hide()

    fun sendSelectedDirPathToLoadFiles(mDirPath: String) {
        this.sendSelectedDirPathToLoadFilesStateSubject.onNext(mDirPath)
    }

    /**
     * Same pattern as the path subject: the isEncrypt flag reaches current subscribers only.
     */
    private val launchEncryptionActivityStateSubject: PublishSubject<Boolean> = PublishSubject.create()
    val launchEncryptionActivityState: Observable<Boolean> = this.launchEncryptionActivityStateSubject.hide()

    fun launchEncryptionActivity(isEncrypt: Boolean) {
        this.launchEncryptionActivityStateSubject.onNext(isEncrypt)
    }

    /**
     * The listing runs inside the Single's subscribe block, so it happens once per subscription,
     * on whatever scheduler the subscriber chooses.
     */
    fun loadSelectedDirFilesWithResult(mDirPath: String) = Single.create<ArrayList<MyFile>> { emitter ->
        onSafeSuccess(emitter, loadSelectedDirFiles(mDirPath))
    }


    /**
     * Returns one folder's entries, folders first and then files. listFiles gives null for a path
     * that is not a readable folder, and that case yields an empty list. Names starting with a dot
     * are dropped unless the show-hidden preference is on.
     */
    private fun loadSelectedDirFiles(mDirPath: String): ArrayList<MyFile> {

        val showHiddenFilesPref: Boolean = loggedInUserCache.getShowHiddenFilesLocalPref()
        val mFilesList: ArrayList<MyFile> = arrayListOf()

        val dir = File(mDirPath)
        val fileArray: Array<File> = dir.listFiles() ?: arrayOf()
        // Sorting here fixes the order inside each group below, since filter keeps the order it is
        // given.
        Arrays.sort(fileArray)
        for (mFile: File in fileArray) {
            if (showHiddenFilesPref) {
                mFilesList.add(loadMyFile(mFile))
            }
            else {
                if (!mFile.name.startsWith(".")) {
                    mFilesList.add(loadMyFile(mFile))
                }
            }
        }

        // Regroups the entries into four runs: dot-folders, other folders, dot-files, other files.
        // Example: the sorted list [.a/, .b.txt, c.txt, d/] becomes [.a/, d/, .b.txt, c.txt].
        val tempFilesList: ArrayList<MyFile> = arrayListOf()
        val tempDirList: ArrayList<MyFile> = arrayListOf()
        tempDirList.addAll(mFilesList.filter { it.fileName.startsWith(".") }.filter { it.isFile.not() })
        tempDirList.addAll(mFilesList.filterNot { it.fileName.startsWith(".") }.filter { it.isFile.not() })
        tempFilesList.addAll(mFilesList.filter { it.isFile }.filter { it.fileName.startsWith(".") })
        tempFilesList.addAll(mFilesList.filter { it.isFile }.filterNot { it.fileName.startsWith(".") })
        mFilesList.clear()
        mFilesList.addAll(tempDirList)
        mFilesList.addAll(tempFilesList)

        return mFilesList
    }

    /**
     * Builds a fresh, unselected entry. It counts as encrypted when the text after the last dot
     * ends in enc, in any case, so both photo.ENC and photo.xenc match.
     */
    private fun loadMyFile(mFile: File): MyFile {
        val myFile = MyFile()
        myFile.fileName = mFile.name
        myFile.filePath = mFile.path
        myFile.isFile = mFile.isFile
        myFile.fileIsEncrypted = mFile.extension.endsWith("enc", ignoreCase = true)
        myFile.fileIsSelected = false
        return myFile
    }

    /**
     * Runs the recursive expansion at subscription and emits the flat list of files.
     */
    fun loadFilesToEncryptDecrypt(selectedMyFileList: ArrayList<MyFile>) = Single.create<ArrayList<MyFile>> { emitter ->
        onSafeSuccess(emitter, expandDirectoryFiles(selectedMyFileList))
    }

    /**
     * Flattens a selection depth-first. Files pass through, and each folder is replaced by all
     * files under it, listed with the same hidden-file rule and order. Folders never appear in the
     * result, and an empty folder adds nothing.
     */
    private fun expandDirectoryFiles(selectedMyFileList: ArrayList<MyFile>): ArrayList<MyFile> {
        var mFilesList: ArrayList<MyFile> = arrayListOf()
        for (myFile: MyFile in selectedMyFileList) {
            if (myFile.isFile) {
                mFilesList.add(myFile)
            }
            else {
                val subMFilesList: ArrayList<MyFile> = loadSelectedDirFiles(myFile.filePath)
                val expandedFilesList: ArrayList<MyFile> = expandDirectoryFiles(subMFilesList)
                mFilesList.addAll(expandedFilesList)
            }
        }
        return mFilesList
    }


    /**
     * One 1 MiB buffer, reused by both copy loops as the read chunk and by garbleFile as its
     * source of zeros.
     */
    private var bufferBytes: ByteArray = ByteArray(1024 * 1024)

    /**
     * Encrypts each entry not marked encrypted to a .enc file, then zeroes part of the original
     * and deletes it. Nothing runs until subscription. The emitter gets progress items, then
     * completion, or an error that stops all remaining files.
     */
    fun encryptFiles(selectedMyFileList: ArrayList<MyFile>): Observable<EncryptionProgressInfo> {
        // The throttle and progress counters span all files, so the percentage covers the whole
        // selection.
        var randomBytesWaitCount: Long = 0
        var totalFilesByteCount: Long = 0
        var readFilesByteCount: Long = 0
        val totalRandomBytesWaitCount: Long = 5

        return Observable.create<EncryptionProgressInfo> { emitter ->

            for (myFile: MyFile in selectedMyFileList) {
                val file: File = File(myFile.filePath)
                // length() is 0 for a path with no file, so such a path adds nothing to the total.
                totalFilesByteCount += file.length()
            }

            for (i: Int in selectedMyFileList.indices) {

                val myFile: MyFile = selectedMyFileList[i]

                val originalFile: File = File(myFile.filePath)
                // The output path appends .enc to the full name, so a.txt becomes a.txt.enc, and
                // FileOutputStream overwrites any file already there.
                val encryptedFile: File = File(originalFile.absolutePath + ".enc")

                if (myFile.fileIsEncrypted) {
                    continue
                }

                // The password is read once per file, so a password changed mid-batch applies to
                // the files that follow.
                val password = loggedInUserCache.getEncryptionPasswordLocalPref()

                // A fresh cipher, salt and IV are generated for every file.
                val cipherAndHeader: Pair<Cipher, ByteArray> = generateNewCipherFromPassword(password)
                val headerByteArray: ByteArray = cipherAndHeader.second

                var fileInputStream: FileInputStream? = null
                var outputStream: OutputStream? = null
                var encryptedFileIsComplete = false
                try {
                    try {
                        fileInputStream = FileInputStream(originalFile)
                        val fileOutputStream: FileOutputStream = FileOutputStream(encryptedFile)
                        outputStream = fileOutputStream
                        // The header (salt and IV) goes out in plaintext before the
                        // CipherOutputStream wraps the stream, so each .enc file starts with it;
                        // decryption hands the input stream to getCipherFromPassword before its
                        // copy loop reads.
                        fileOutputStream.write(headerByteArray)
                        val cipherOutputStream: CipherOutputStream = CipherOutputStream(fileOutputStream, cipherAndHeader.first)
                        outputStream = cipherOutputStream

                        var countBytesRead: Int = fileInputStream.read(bufferBytes)
                        var percentage: Int
                        while (countBytesRead != -1) {
                            // The stop flag is checked before each chunk. Stopping removes the
                            // partial .enc file, leaves the original untouched, and ends the
                            // stream with neither completion nor error.
                            if (loggedInUserCache.getStopEncryptionLocalPref()) {
                                encryptedFile.delete()
                                fileInputStream.close()
                                cipherOutputStream.close()
                                return@create
                            }
                            // --- Apply 0.2sec sleep/wait after every 'totalRandomBytesWaitCount' buffer reads ONLY for the free version
                            if (mContext.isFreeApp()) {
                                randomBytesWaitCount += 1
                                // With a 1 MiB buffer, every fifth chunk (roughly every 5 MiB)
                                // costs 200 ms, and the count carries across files.
                                if (randomBytesWaitCount % totalRandomBytesWaitCount == 0L) {
                                    Thread.sleep(200)
                                }
                            }
                            cipherOutputStream.write(bufferBytes, 0, countBytesRead)
                            readFilesByteCount += countBytesRead.toLong()
                            // Bytes read over the whole selection: 3 MiB read of a 10 MiB total
                            // gives 300 / 10 = 30.
                            percentage = ((readFilesByteCount * 100) / totalFilesByteCount).toInt()
                            onSafeNext(emitter, EncryptionProgressInfo(true, myFile.fileName, percentage))
                            countBytesRead = fileInputStream.read(bufferBytes)
                        }
                    } finally {
                        // Closing the CipherOutputStream writes the final padded block, so the
                        // .enc file is complete only after this close.
                        fileInputStream?.close()
                        outputStream?.close()
                    }

                    // --- Garble actual file data and delete it, since encrypted file is generated
                    encryptedFileIsComplete = true
                    // Garbling runs only after both streams are closed, and the original is
                    // deleted only if garbling throws nothing.
                    garbleFile(myFile)
                    originalFile.delete()

                } catch (e: Exception) {
                    e.printStackTrace()
                    // A finished .enc file is kept when garbling the original fails.
                    if (!encryptedFileIsComplete) encryptedFile.delete()
                    // Only the message carries over into the new Exception; the original type and
                    // stack are not passed to the subscriber.
                    onSafeError(emitter, Exception(e.message))
                    return@create
                }
            }
            onSafeComplete(emitter)
        }
    }

    /**
     * Reverses encryptFiles. For each entry marked encrypted, getCipherFromPassword reads the
     * header and the rest of the file is decrypted to the path that removeSuffixENC gives.
     * Unmarked entries are skipped, and each .enc file is deleted only after its output is
     * finished.
     */
    fun decryptFiles(selectedMyFileList: ArrayList<MyFile>): Observable<EncryptionProgressInfo> {
        var randomBytesWaitCount: Long = 0
        var totalFilesByteCount: Long = 0
        var readFilesByteCount: Long = 0
        val totalRandomBytesWaitCount: Long = 5

        return Observable.create<EncryptionProgressInfo> { emitter ->

            for (myFile: MyFile in selectedMyFileList) {
                val file: File = File(myFile.filePath)
                totalFilesByteCount += file.length()
            }

            for (i: Int in selectedMyFileList.indices) {

                val myFile: MyFile = selectedMyFileList[i]

                val encryptedFile: File = File(myFile.filePath)
                // FileOutputStream overwrites any file already at this path.
                val originalFile: File = File(encryptedFile.absolutePath.removeSuffixENC())

                if (myFile.fileIsEncrypted.not()) {
                    continue
                }

                val password = loggedInUserCache.getEncryptionPasswordLocalPref()

                var fileInputStream: FileInputStream? = null
                var cipherOutputStream: CipherOutputStream? = null
                try {
                    try {
                        fileInputStream = FileInputStream(encryptedFile)

                        val cipher: Cipher = getCipherFromPassword(password, fileInputStream)

                        val fileOutputStream: FileOutputStream = FileOutputStream(originalFile)
                        cipherOutputStream = CipherOutputStream(fileOutputStream, cipher)

                        var countBytesRead: Int = fileInputStream.read(bufferBytes)
                        var percentage: Int
                        while (countBytesRead != -1) {
                            // Stopping deletes the partial decrypted output and keeps the .enc
                            // file.
                            if (loggedInUserCache.getStopEncryptionLocalPref()) {
                                originalFile.delete()
                                fileInputStream.close()
                                cipherOutputStream.close()
                                return@create
                            }
                            // --- Apply 0.2sec sleep/wait after every 'totalRandomBytesWaitCount' buffer reads ONLY for the free version
                            if (mContext.isFreeApp()) {
                                randomBytesWaitCount += 1
                                if (randomBytesWaitCount % totalRandomBytesWaitCount == 0L) {
                                    Thread.sleep(200)
                                }
                            }
                            cipherOutputStream.write(bufferBytes, 0, countBytesRead)
                            readFilesByteCount += countBytesRead.toLong()
                            percentage = ((readFilesByteCount * 100) / totalFilesByteCount).toInt()
                            // Progress names the file without its .enc suffix.
                            onSafeNext(emitter, EncryptionProgressInfo(false, myFile.fileName.removeSuffixENC(), percentage))
                            countBytesRead = fileInputStream.read(bufferBytes)
                        }
                        // CipherOutputStream.close() drops a failed padding check, so the last
                        // block is finished here, where a wrong password ends in an error.
                        fileOutputStream.write(cipher.doFinal())
                    } finally {
                        fileInputStream?.close()
                        cipherOutputStream?.close()
                    }

                    // --- Delete the encrypted file, since original decrypted file is generated
                    encryptedFile.delete()

                } catch (e: Exception) {
                    e.printStackTrace()
                    // The partial output is removed and the .enc file is kept, so a failure such
                    // as a wrong password at doFinal leaves the encrypted copy in place.
                    originalFile.delete()
                    onSafeError(emitter, Exception(e.message))
                    return@create
                }
            }
            onSafeComplete(emitter)
        }
    }

    @Throws(IOException::class)
    private fun garbleFile(myFile: MyFile) {
        val file: File = File(myFile.filePath)
        var totalBytesToGarble: Long
        totalBytesToGarble = file.length()
        // Files over 5 MiB have only their first tenth zeroed, so a 20 MiB file gets 2 MiB.
        // The zeros overwrite the file's own bytes in place; the file is not truncated.
        if (totalBytesToGarble > 5 * 1024 * 1024) {
            totalBytesToGarble = (0.1 * totalBytesToGarble).toLong()
        }
        // The buffer still holds the last plaintext chunk from the copy loop, so it is zeroed
        // before it is written out.
        Arrays.fill(bufferBytes, 0.toByte())
        var randomAccessFile: RandomAccessFile? = null
        try {
            randomAccessFile = RandomAccessFile(file, "rw")
            var currentByteGarbleCount: Long = 0
            while (currentByteGarbleCount < totalBytesToGarble) {
                val remainingBytesToGarble: Int
                if (totalBytesToGarble > bufferBytes.size) {
                    remainingBytesToGarble = bufferBytes.size
                    currentByteGarbleCount += bufferBytes.size
                }
                else {
                    remainingBytesToGarble = totalBytesToGarble.toInt()
                    currentByteGarbleCount += remainingBytesToGarble
                }
                randomAccessFile.write(bufferBytes, 0, remainingBytesToGarble)
            }
        } finally {
            randomAccessFile?.close()
        }
    }


}
