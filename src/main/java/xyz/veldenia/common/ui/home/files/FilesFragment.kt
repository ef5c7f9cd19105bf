/*
 * Lists the files of one directory, lets the user tick files, and hands the ticked ones to
 * EncryptionActivity for encryption or decryption. The directory path comes in through the
 * fragment arguments set by newInstance. Once the view exists, loadDataFromBundle reads that path
 * and only then subscribes to the view model and wires the view events. FilesViewModel emits view
 * states that replace myFileList and reset both buttons, while checkbox clicks flip selection
 * flags in that same list. Tapping a folder hands its path to the view model; tapping a file opens
 * it in another app; onResume and swipe-to-refresh reload the current directory.
 */
package xyz.veldenia.common.ui.home.files

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import xyz.veldenia.common.R
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.api.encryption.model.FileItemClickState
import xyz.veldenia.common.api.encryption.model.MyFile
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseFragment
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory
import xyz.veldenia.common.databinding.FragmentFilesBinding
import xyz.veldenia.common.extension.isConnectedToInternet
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.openFileInExternalApp
import xyz.veldenia.common.extension.showLongToast
import xyz.veldenia.common.extension.showToast
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.ui.encryption.EncryptionActivity
import xyz.veldenia.common.ui.home.files.view.FileListAdapter
import xyz.veldenia.common.ui.home.files.viewmodel.FilesViewModel
import java.io.File
import javax.inject.Inject

class FilesFragment : BaseFragment() {

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<FilesViewModel>

    private var _binding: FragmentFilesBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, so it must only be read after
     * onCreateView has assigned it.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until loadDataFromBundle accepts a non-empty path; onResume and the refresh
     * handler both read it.
     */
    private var mSelectedDirPath: String? = null

    private lateinit var filesViewModel: FilesViewModel
    private lateinit var fileListAdapter: FileListAdapter
    /**
     * Shared with the adapter: checkbox clicks mutate the selection flag of its MyFile items in
     * place, and every LoadSelectedDirFiles state replaces the whole list.
     */
    private var myFileList: ArrayList<MyFile> = ArrayList()

    companion object {
        private const val BUNDLE_SELECTED_DIR_PATH: String = "BUNDLE_SELECTED_DIR_PATH"

        // The path is kept in the arguments Bundle rather than a field, so it is still there if
        // the system recreates the fragment.
        fun newInstance(mSelectedDirPath: String): FilesFragment {
            val fragment = FilesFragment()
            val bundle = Bundle()
            bundle.putString(BUNDLE_SELECTED_DIR_PATH, mSelectedDirPath)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line reads viewModelFactory, otherwise the lateinit
        // access throws.
        EDFApplication.component.inject(this)
        filesViewModel = ViewModelProvider(this, viewModelFactory).get(FilesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDataFromBundle()
    }

    /**
     * Missing arguments, a missing key and a null or empty value all end in the same toast without
     * wiring anything, so the list, buttons and refresh stay inert and onResume loads nothing
     * because the path stays null.
     */
    private fun loadDataFromBundle() {
        arguments?.let { bundle ->
            if (bundle.containsKey(BUNDLE_SELECTED_DIR_PATH)) {
                val mSelectedDirPath = bundle.getString(BUNDLE_SELECTED_DIR_PATH)
                if (mSelectedDirPath?.isNotEmpty() == true) {
                    this.mSelectedDirPath = mSelectedDirPath
                    // Both subscriptions are made only here, so they exist only when a valid path
                    // was found.
                    listenToViewModel()
                    listenToViewEvents(requireContext())
                } else {
                    showToast(getString(R.string.msg_selected_directory_path_not_found))
                }
            } else {
                showToast(getString(R.string.msg_selected_directory_path_not_found))
            }
        } ?: run {
            showToast(getString(R.string.msg_selected_directory_path_not_found))
        }
    }

    private fun listenToViewEvents(mContext: Context) {
        binding.apply {
            autoDispose(
                swipeRefreshLayout.refreshes().subscribeAndObserveOnMainThread {
                    // The path is assigned before listenToViewEvents is called, so the fallback
                    // throw is reached only if that order changes.
                    filesViewModel.loadSelectedDirFiles(
                        mSelectedDirPath ?: throw UninitializedPropertyAccessException("mSelectedDirPath")
                    )
                }
            )

            fileListAdapter = FileListAdapter(mContext)
            autoDispose(
                fileListAdapter.fileItemClickState.subscribeAndObserveOnMainThread { fileItemClickState ->
                    if (mContext.isFreeApp() && !isConnectedToInternet()) {
                        showToast(getString(R.string.msg_no_internet))
                        return@subscribeAndObserveOnMainThread
                    }

                    when (fileItemClickState) {
                        is FileItemClickState.CheckBoxClick -> {
                            val colorAccentStateList = ContextCompat.getColorStateList(mContext, R.color.colorAccent)
                            val colorWindowBackgroundStateList = ContextCompat.getColorStateList(mContext, R.color.colorWindowBackground)
                            // Items are matched by filePath rather than by object identity; a
                            // click whose path is not in the current list gives -1 and is ignored.
                            val index = myFileList.indexOfFirst { it.filePath == fileItemClickState.myFile.filePath }
                            if (index != -1) {
                                myFileList[index].fileIsSelected = !myFileList[index].fileIsSelected
                                // The same list is assigned again so the adapter shows the toggled
                                // checkbox.
                                fileListAdapter.listOfDataItems = myFileList

                                // Buttons are enabled only while at least one file is selected
                                val selectedFileList = myFileList.filter { it.fileIsSelected }
                                // Example: with three files, ticking one gives one selected item
                                // and enables both buttons; unticking it leaves the filter empty,
                                // so both are disabled and tinted with the window background.
                                if (selectedFileList.isNotEmpty()) {
                                    btnEncrypt.isEnabled = true
                                    ViewCompat.setBackgroundTintList(btnEncrypt, colorAccentStateList)

                                    btnDecrypt.isEnabled = true
                                    ViewCompat.setBackgroundTintList(btnDecrypt, colorAccentStateList)
                                } else {
                                    btnEncrypt.isEnabled = false
                                    ViewCompat.setBackgroundTintList(btnEncrypt, colorWindowBackgroundStateList)

                                    btnDecrypt.isEnabled = false
                                    ViewCompat.setBackgroundTintList(btnDecrypt, colorWindowBackgroundStateList)
                                }
                            }
                        }
                        is FileItemClickState.FileOrFolderClick -> {
                            val myFile = fileItemClickState.myFile
                            // Anything that is not a file is treated as a folder and navigated
                            // into rather than opened.
                            if (myFile.isFile) {
                                File(myFile.filePath).openFileInExternalApp(mContext) {
                                    showToast(getString(R.string.msg_you_don_not_have_any_apps))
                                }
                            } else {
                                // Folder navigation is not done here; the new path goes to the
                                // view model.
                                filesViewModel.sendSelectedDirPathToLoadFiles(myFile.filePath)
                            }
                        }
                    }
                }
            )

            rvFilesList.layoutManager =
                LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            rvFilesList.adapter = fileListAdapter

            // Encrypt and Decrypt share prepareFiles and differ only in the flag; throttleClicks
            // limits repeated taps.
            autoDispose(
                btnEncrypt.throttleClicks().subscribeAndObserveOnMainThread {
                    prepareFiles(true)
                }
            )

            autoDispose(
                btnDecrypt.throttleClicks().subscribeAndObserveOnMainThread {
                    prepareFiles(false)
                }
            )
        }
    }

    /**
     * Each emitted state either shows an error, toggles the progress bar, or replaces the
     * displayed file list.
     */
    private fun listenToViewModel() {
        autoDispose(
            filesViewModel.filesViewState.subscribeAndObserveOnMainThread {
                when (it) {
                    is FilesViewModel.FilesViewState.ErrorMessage -> showLongToast(it.errorMessage)
                    is FilesViewModel.FilesViewState.LoadingState -> progressBarVisibility(it.isLoading)
                    is FilesViewModel.FilesViewState.LoadSelectedDirFiles -> {
                        binding.apply {
                            // Stops the refresh spinner whichever path triggered the load, a swipe
                            // or onResume.
                            swipeRefreshLayout.isRefreshing = false

                            // Replacing the list drops every earlier tick, which is why both
                            // buttons are reset to disabled further down.
                            myFileList = it.myFileList
                            fileListAdapter.listOfDataItems = myFileList

                            // An empty directory shows the no-record view and hides the footer
                            // that holds the buttons.
                            if (myFileList.isEmpty()) {
                                llNoRecord.visibility = View.VISIBLE
                                llFooter.visibility = View.GONE
                            } else {
                                llNoRecord.visibility = View.GONE
                                llFooter.visibility = View.VISIBLE
                            }

                            val colorWindowBackgroundStateList = ContextCompat.getColorStateList(requireContext(), R.color.colorWindowBackground)
                            btnEncrypt.isEnabled = false
                            ViewCompat.setBackgroundTintList(btnEncrypt, colorWindowBackgroundStateList)
                            btnDecrypt.isEnabled = false
                            ViewCompat.setBackgroundTintList(btnDecrypt, colorWindowBackgroundStateList)
                        }
                    }
                }
            }
        )
    }

    /**
     * INVISIBLE rather than GONE keeps the progress bar's layout space, so the layout does not
     * shift while loading.
     */
    private fun progressBarVisibility(isLoading: Boolean) {
        binding.apply {
            if (isLoading) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Repeats the free-app connectivity gate for button presses, then works only on ticked files.
     * Example: with two of five files ticked, those two are copied into a new ArrayList (the
     * MyFile objects themselves are shared) and passed on; with none ticked, only a toast is
     * shown.
     */
    private fun prepareFiles(isEncrypt: Boolean) {
        val mContext: Context = requireContext()

        if (mContext.isFreeApp()) {
            if (!isConnectedToInternet()) {
                showToast(getString(R.string.msg_no_internet))
                return
            }
        }

        val selectedFileList = myFileList.filter { it.fileIsSelected }

        if (selectedFileList.isNotEmpty()) {
            // The selection is stored before the view model is asked to launch, so it is already
            // in place when the launch is triggered.
            EncryptionActivity.setSelectedMyFileList(ArrayList(selectedFileList))
            filesViewModel.launchEncryptionActivity(isEncrypt)
        } else {
            showToast(getString(R.string.msg_select_files_to_process))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume once a path is set, including after returning from
        // EncryptionActivity; the reload replaces the list and clears all selections.
        mSelectedDirPath?.let {
            filesViewModel.loadSelectedDirFiles(it)
        }
    }
}
