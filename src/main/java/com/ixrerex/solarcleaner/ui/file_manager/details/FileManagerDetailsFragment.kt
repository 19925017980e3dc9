/*
 * Lists the files of one FileSection, named by the "section" argument, and offers select-all,
 * open, share, rename, delete, cancel, sort and search on them. FileManagerHelper.load feeds the
 * section's list into mainViewModel.sectionFiles, and that LiveData's observer rebuilds the
 * FileManagerAdapter through setupAdapter. The adapter reports selection changes through
 * onSelectedCountChanged, which sets hasSelection in this fragment's own
 * FileManagerDetailsViewModel. Six of the eight toolbar buttons check hasSelection before calling
 * into the adapter, and actions the adapter hands back go through runAfterAd. Counts, loading and
 * empty state are copied from LiveData into the binding.
 */
package com.ixrerex.solarcleaner.ui.file_manager.details

import adapters.FileManagerAdapter
import adapters.SelectionListener
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel
import databinding.FragmentFileManagerDetailsBinding
import filedetails.BaseDetailsFragment
import filemanager.FileManagerHelper
import model.FileSection
import insets.getNavigationBarHeight
import insets.getStatusBarHeight
import insets.enableEdgeToEdge

class FileManagerDetailsFragment : BaseDetailsFragment(), SelectionListener {

    lateinit var binding: FragmentFileManagerDetailsBinding
    lateinit var viewModel: FileManagerDetailsViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var adapter: FileManagerAdapter
    /**
     * Counts actions passed through runAfterAd for this fragment instance; it starts at 0 again
     * when the fragment is recreated.
     */
    var actionCount = 0
    lateinit var section: FileSection

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_manager_details, container, false)
        viewModel = ViewModelProvider(this).get(FileManagerDetailsViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // A missing argument falls back to DOWNLOADS; a string matching no FileSection constant
        // name makes valueOf throw IllegalArgumentException.
        section = FileSection.valueOf(arguments?.getString("section") ?: "DOWNLOADS")

        binding.section = section
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The 8dp side padding below is converted with the system density; for example, a density
        // of 2.75 gives 22 px.
        requireActivity().enableEdgeToEdge()

        // Apply bottom padding for navigation bar
        binding.root.setPadding(0, 0, 0, requireActivity().getNavigationBarHeight())

        // Apply top padding to menu container
        binding.menuContainer.setPadding(0, requireActivity().getStatusBarHeight(), 0, 0)

        // Apply status bar padding on top and 8dp on the other sides to search layout
        binding.searchLayout.setPadding(
            (8 * Resources.getSystem().displayMetrics.density).toInt(),
            requireActivity().getStatusBarHeight(),
            (8 * Resources.getSystem().displayMetrics.density).toInt(),
            (8 * Resources.getSystem().displayMetrics.density).toInt()
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This and the mainViewModel.files observer both call setupAdapter, each with the
        // section's files.
        // An empty list until the section's files arrive: the search observer below reads the
        // adapter as soon as the screen starts.
        setupAdapter(null)
        // Delivers the current value when the view starts and every later update; each emission
        // replaces the adapter.
        mainViewModel.sectionFiles.observe(viewLifecycleOwner) {
            setupAdapter(it)
        }
        // load is handed sectionFiles itself, the same LiveData the observer above watches.
        FileManagerHelper.load(requireContext(), section, mainViewModel.sectionFiles)

        // Toolbar and selection action buttons
        binding.btnBack.setOnClickListener { v: View ->
            v.isEnabled = false
            // Each button is disabled for the 1500 ms delay, so repeated taps cannot queue a
            // second popBackStack or adapter call.
            v.postDelayed(
                {
                    findNavController().popBackStack()
                    v.isEnabled = true
                }, 1500
            )
        }

        binding.btnSelectAll.setOnClickListener { v: View ->
            v.isEnabled = false
            v.postDelayed(
                {
                    // Select-all, like the open, share, rename, delete and cancel buttons, does
                    // nothing unless onSelectedCountChanged last reported a count above zero.
                    if (viewModel.hasSelection.value == true) {
                        adapter.selectAll()
                    }
                    v.isEnabled = true
                }, 1500
            )
        }

        binding.btnOpen.setOnClickListener { v: View ->
            v.isEnabled = false
            v.postDelayed(
                {
                    if (viewModel.hasSelection.value == true) {
                        adapter.onOpenFile()
                    }
                    v.isEnabled = true
                }, 1500
            )
        }

        binding.btnShare.setOnClickListener { v: View ->
            v.isEnabled = false
            v.postDelayed(
                {
                    if (viewModel.hasSelection.value == true) {
                        adapter.shareSelectedItems()
                    }
                    v.isEnabled = true
                }, 1500
            )
        }

        binding.btnRename.setOnClickListener { v: View ->
            v.isEnabled = false
            v.postDelayed(
                {
                    if (viewModel.hasSelection.value == true) {
                        adapter.renameSelectedItem()
                    }
                    v.isEnabled = true
                }, 1500
            )
        }

        binding.btnDelete.setOnClickListener { v: View ->
            v.isEnabled = false
            v.postDelayed(
                {
                    if (viewModel.hasSelection.value == true) {
                        adapter.permanentlyDeleteSelectedItems()
                    }
                    v.isEnabled = true
                }, 1500
            )
        }

        binding.btnCancel.setOnClickListener { v: View ->
            v.isEnabled = false
            v.postDelayed(
                {
                    if (viewModel.hasSelection.value == true) {
                        adapter.deselectAllItems()
                    }
                    v.isEnabled = true
                }, 1500
            )
        }

        // Set up search
        viewModel.searchQuery.observe(viewLifecycleOwner) { query ->
            adapter.filter.filter(query ?: "")
        }

        binding.btnSort.setOnClickListener { v: View ->
            v.isEnabled = false
            v.postDelayed(
                {
                    // Sort does not check hasSelection; the button icon is set by the sortOrder
                    // observer below, not here.
                    adapter.sort()
                    v.isEnabled = true
                }, 1500
            )
        }
        // An empty sortOrder list, which is the initial value, shows ic_asc; any non-empty list
        // shows ic_desc.
        viewModel.sortOrder.observe(viewLifecycleOwner) { newOrder ->
            if (newOrder == emptyList<Any?>()) {
                binding.btnSort.setImageResource(R.drawable.ic_asc)
            } else {
                binding.btnSort.setImageResource(R.drawable.ic_desc)
            }
        }
        binding.searchView.setOnSearchClickListener {
        }
        // Returning true tells SearchView the close is handled here, so it skips its default
        // clearing and collapsing; resetList restores the list instead.
        binding.searchView.setOnCloseListener {
            adapter.resetList()
            true
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filters on every keystroke; returning false here and on submit leaves SearchView's
            // default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })

        // Observe empty state
        viewModel.emptyState.observe(viewLifecycleOwner) { state ->
            binding.emptyState = state
        }

        viewModel.files.observe(viewLifecycleOwner) {
            // fileCount counts only the FileDirItem entries setupAdapter kept; for example, 3
            // FileDirItem entries among 5 in the list give 3.
            binding.fileCount = it.size
        }
        viewModel.folders.observe(viewLifecycleOwner) {
            binding.foldersCount = it.size
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.isLoading = it
        }

        // The emitted value itself is ignored; the adapter is rebuilt from sectionFiles' current
        // value, which may still be null, as in the first setupAdapter call.
        mainViewModel.files.observe(viewLifecycleOwner) {
            setupAdapter(mainViewModel.sectionFiles.value)
        }
    }

    /**
     * A new adapter replaces the previous one on every call.
     */
    fun setupAdapter(list: ArrayList<Any?>?) {
        // The lambda routes each action the adapter hands back through runAfterAd.
        adapter = FileManagerAdapter(requireActivity(), list) {
            runAfterAd(it)
        }
        adapter.setSelectionListener(this)
        // A null list becomes an empty one, so fileCount drops to 0.
        viewModel.files.value = ArrayList(list.orEmpty().filterIsInstance<model.FileDirItem>())
        binding.recyclerView.adapter = adapter
    }

    // Every fifth call goes through mainViewModel.showAd before the action runs
    fun runAfterAd(function: () -> Unit) {
        // Example: calls 1–4 run the action at once, call 5 runs it from the showAd callback, and
        // call 6 runs at once again.
        actionCount++
        if (actionCount % 5 == 0) {
            mainViewModel.showAd(requireActivity()) {
                function.invoke()
            }
        } else {
            function.invoke()
        }
    }

    override fun onSelectedCountChanged(count: Int) {
        Log.d("log", "onSelectedCountChanged: $count")
        // Any count above zero lets the gated buttons act, and 0 turns them into no-ops;
        // selectedItems is read from whichever adapter is current at call time.
        viewModel.hasSelection.value = count > 0
        viewModel.selectedItems.value = adapter.selectedFiles
    }
}
