/*
 * Browses external storage as a stack of folders. Opening a folder pushes it and lists its
 * children on the IO dispatcher with their sizes. popStep or back removes the top and relists the
 * new top. A file is handed to another app through ACTION_VIEW. The stack lives in the fragment,
 * not in the view, so coming back to this screen reopens the last folder. Results are stored in
 * the CacheViewModel's rows and mutableItems as well as in the adapter.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Memory analysis: browses the shared storage folder by folder with each entry's size; back goes
 * up one folder, a file opens in another app.
 */
class MemoryAnalysisFragment : BaseFragment() {

    /**
     * Set by the inject call in onAttachReady. It must be set before onFragmentCreated builds
     * viewModel.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: CacheViewModel
    var binding: MemoryAnalysisBinding? = null
    /**
     * The click callback passes each tapped row back to openMemoryFile, whether it is a folder or
     * a file.
     */
    var adapter: StorageListAdapter? = null

    /** The folders opened, the current one last. */
    val stack = ArrayList<FileItem>()

    /**
     * The inject call fills viewModelFactory, so it has to run before onFragmentCreated.
     */
    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onFragmentCreated() {
        viewModel = ViewModelProvider(this, viewModelFactory)[CacheViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MemoryAnalysisBinding.inflate(inflater, container, false)
        this.binding = binding
        adapter = StorageListAdapter { openMemoryFile(it) }
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        binding.backBtn.setOnClickListener { onBackPressed() }
        return binding.root
    }

    /**
     * An empty stack means the first visit, so the storage root is opened with size 0. Being a
     * directory, the root is pushed as the stack's first entry. Otherwise only the top folder is
     * relisted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (stack.isEmpty()) {
            val root = Environment.getExternalStorageDirectory()
            openMemoryFile(FileItem(root, 0L))
        } else {
            showPage(stack.last())
        }
    }

    /** A folder is pushed and listed; a file is opened with the app that views its type. */
    fun openMemoryFile(item: FileItem) {
        if (item.file.isDirectory) {
            stack.add(item)
            showPage(item)
        } else {
            val type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(item.file.extension.lowercase()) ?: "*/*"
            // The MediaStore uri is preferred, and the read grant flag applies to it. A plain file
            // uri is used only when the file is not indexed.
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(contentUri(item.file) ?: Uri.fromFile(item.file), type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Either failure is only logged. The screen stays on the current folder.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e("MemoryAnalysis", "No app opens " + item.file.path, e)
            } catch (e: RuntimeException) {
                Log.e("MemoryAnalysis", "Cannot open " + item.file.path, e)
            }
        }
    }

    /** The file's MediaStore uri, which other apps may be granted to read; null when it is not indexed. */
    private fun contentUri(file: File): Uri? {
        val files = MediaStore.Files.getContentUri("external")
        // Finds the row whose DATA column equals the exact path and appends its _ID to the files
        // uri. No row gives null. A null cursor also gives null, through the safe call.
        return requireContext().contentResolver.query(
            files, arrayOf(MediaStore.Files.FileColumns._ID),
            MediaStore.Files.FileColumns.DATA + " = ?", arrayOf(file.path), null
        )?.use { c -> if (c.moveToFirst()) ContentUris.withAppendedId(files, c.getLong(0)) else null }
    }

    /** Lists the folder's children with their sizes, largest first. */
    fun showPage(item: FileItem) {
        // The header is set and contentView is shown before listing starts. contentView is hidden
        // again once the rows arrive.
        binding?.apply {
            titleView.text = getString(R.string.user_data)
            pathView.text = item.file.path
            infoView.visibility = View.VISIBLE
            contentView.visibility = View.VISIBLE
        }
        // Runs in the view model's scope, so the listing can outlive the view. This is why binding
        // and adapter are reached only through null-safe calls afterwards.
        viewModel.viewModelScope.launch {
            val files = withContext(Dispatchers.IO) {
                // A folder that cannot be read makes listFiles return null, and orEmpty turns that
                // into an empty page.
                item.file.listFiles().orEmpty()
                    .map { FileItem(it, CacheViewModel.computeSize(it)) }
                    .sortedByDescending { it.size }
            }
            // Drops the result when the user has opened or left a folder since this listing began.
            // For example, with stack [root, DCIM] and a quick back to [root], a late DCIM result
            // is discarded.
            if (stack.lastOrNull() != item) return@launch
            viewModel.rows.clear()
            viewModel.rows.addAll(files)
            // mutableItems and the adapter each get their own copy. A later clear of rows then
            // does not change lists already handed out.
            viewModel.mutableItems.value = ArrayList(viewModel.rows)
            adapter?.submitList(ArrayList<ListItem>(viewModel.rows))
            binding?.apply {
                contentView.visibility = View.GONE
                listView.visibility = View.VISIBLE
                listView.scrollToPosition(0)
            }
        }
    }

    /** Goes up one folder; false when already at the top. */
    fun popStep(): Boolean {
        // A stack of size 1 holds only the storage root, so there is nothing above it to go to.
        // Example: [root, DCIM, Camera] becomes [root, DCIM] and DCIM is relisted.
        if (stack.size <= 1) return false
        stack.removeAt(stack.size - 1)
        showPage(stack.last())
        return true
    }

    /**
     * Returns true in every case. Back is handled here: a pop while a folder is open, else the
     * view model's handleBackPress.
     */
    override fun onBackPressed(): Boolean {
        if (!popStep()) {
            BaseViewModel.handleBackPress(viewModel)
        }
        return true
    }

    /**
     * Clears only view references. stack is kept, which lets onViewCreated restore the last
     * folder.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }
}
