/*
 * Shows one MyFile as a list row, with its name, a selection checkbox and an icon for a folder, an
 * encrypted file or a plain file, and reports taps as FileItemClickState events. The layout and
 * both click subscriptions are set up once, when the view is constructed. bind must run before any
 * tap, because the click handlers read the lateinit myFile. Events leave through a private
 * PublishSubject that is exposed through hide(), so callers can subscribe but cannot emit.
 */
package xyz.veldenia.common.ui.home.files.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import xyz.veldenia.common.R
import xyz.veldenia.common.api.encryption.model.FileItemClickState
import xyz.veldenia.common.api.encryption.model.MyFile
import xyz.veldenia.common.databinding.ViewFileItemBinding
import xyz.veldenia.common.extension.removeSuffixENC
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.view.ConstraintLayoutWithLifecycle

@SuppressLint("ViewConstructor")
class FileItemView(context: Context) : ConstraintLayoutWithLifecycle(context) {

    private lateinit var binding: ViewFileItemBinding
    /**
     * Set only by bind and read when a click happens, so a reused view reports whichever file it
     * was bound to most recently.
     */
    private lateinit var myFile: MyFile
    /**
     * A PublishSubject does not replay, so a subscriber sees only the clicks made after it
     * subscribed.
     */
    private val fileItemClickStateSubject = PublishSubject.create<FileItemClickState>()
    val fileItemClickState: Observable<FileItemClickState> = fileItemClickStateSubject.hide()

    init {
        inflateUi()
    }

    private fun inflateUi() {
        // Passing this as the root attaches the inflated children directly to this view, which is
        // what lets ViewFileItemBinding.bind(this) find them.
        View.inflate(context, R.layout.view_file_item, this)
        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        binding = ViewFileItemBinding.bind(this)
        binding.chkFile.throttleClicks()
            .subscribeAndObserveOnMainThread {
                // The event only carries the file, and this view never changes fileIsSelected
                // itself, so the model is updated by whoever handles the event.
                fileItemClickStateSubject.onNext(FileItemClickState.CheckBoxClick(myFile = myFile))
            }.autoDispose()

        binding.llFile.throttleClicks()
            .subscribeAndObserveOnMainThread {
                fileItemClickStateSubject.onNext(FileItemClickState.FileOrFolderClick(myFile = myFile))
            }.autoDispose()
    }

    fun bind(myFile: MyFile) {
        this.myFile = myFile
        // The checkbox is reset from the model on every bind, so a recycled row does not keep the
        // previous file's check.
        binding.chkFile.isChecked = myFile.fileIsSelected
        // Folders always get the folder icon, and fileIsEncrypted is consulted only for files,
        // where it chooses between the closed lock and the open lock.
        if (myFile.isFile) {
            if (myFile.fileIsEncrypted) {
                binding.ivFolderLock.setImageResource(R.drawable.baseline_lock_24)
                // The trailing ".enc", in any letter case, is removed from the shown name, e.g.
                // "a.ENC.txt.enc" shows as "a.ENC.txt".
                binding.tvFileName.text = myFile.fileName.removeSuffixENC()
            } else {
                binding.ivFolderLock.setImageResource(R.drawable.outline_lock_open_24)
                binding.tvFileName.text = myFile.fileName
            }
        } else {
            binding.ivFolderLock.setImageResource(R.drawable.outline_folder_24)
            binding.tvFileName.text = myFile.fileName
        }
    }

}
