/*
 * Shows the duplicate photo entries held by the shared activity view model, with a large preview
 * of one entry and a delete button whose label counts the selected items. onCreateView inflates
 * the layout and pads it around the system bars. onViewCreated then wires the adapter, the preview
 * and the click handlers. The entry at the view model's retryCount is previewed and becomes the
 * adapter's anchor row. Pressing delete with a non-empty selection passes the selection to the
 * view model and pops back.
 */
package com.ixrerex.solarcleaner.ui.photos.preview

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ixrerex.solarcleaner.ui.MainViewModel
import app.databinding.ImageRecyclerBinding
import insets.EdgeToEdgeUtils as PaintHolder
import app.duplicates.PhotoGroupAdapter
import app.files.FileEntry
import previewscreen.BaseFragment

class DuplicatePhotosPreviewFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on
     * running inside that window.
     */
    var binding: ImageRecyclerBinding? = null
    /**
     * activityViewModels gives every fragment of the activity the same MainViewModel, so
     * pendingList and retryCount are set by earlier screens.
     */
    val viewModel: MainViewModel by activityViewModels()
    lateinit var adapter: PhotoGroupAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ImageRecyclerBinding.inflate(inflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        // After edge-to-edge the content would sit under the system bars, so the root gets top
        // padding equal to the status bar height and bottom padding equal to the navigation bar
        // height.
        PaintHolder.enableEdgeToEdge(requireActivity())
        binding!!.root.apply {
            setPadding(
                0,
                PaintHolder.getStatusBarHeight(requireActivity()), // top inset
                0,
                PaintHolder.getNavigationBarHeight(requireActivity()) // bottom inset
            )
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // The lambda re-labels the button from the adapter's current selection each time the
        // adapter invokes it, so the count follows what the user ticks.
        adapter = PhotoGroupAdapter(viewModel.pendingList, {
            binding!!.actionButton.text = "Delete [" + adapter.getSelectedPhotos().size + "]"
        }, 1)
        binding!!.recyclerView.adapter = adapter

        binding!!.textView.text = "Duplicate photos (${viewModel.pendingList.size.toString()})"
        // Sets the first label before any selection change; with two selected items it would read
        // "Delete [2]".
        binding!!.actionButton.text = "Delete [" + adapter.getSelectedPhotos().size + "]"
        // Glide center-crops first, then rounds the corners by 24 dp converted with the system
        // density, so a density of 2.75 gives 66 px.
        val requestOptions = RequestOptions()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(
                        (24 * Resources.getSystem().displayMetrics.density).toInt()
                    )
                )
            )

        val possibleImageExtensions = listOf(".jpg", ".jpeg", ".png", ".bmp", ".gif", ".tiff", ".webp")
        val imageMimeTypes = listOf("screenshot", "screen_capture", "screencap")
        // retryCount must be a valid index into pendingList, or this throws. The photo is the
        // pair's first element; the second is its checked flag.
        val pair = viewModel.pendingList[viewModel.retryCount] as Pair<FileEntry, *>
        Glide.with(this)
            .load(pair.first.path)
            .apply(requestOptions)
            .into(binding!!.imageView)
        // The anchor moves to retryCount and both the old and new positions are notified, so only
        // those two rows rebind; moving from 0 to 3 redraws rows 0 and 3.
        val prevCount = viewModel.retryCount
        val prevAnchor = adapter.anchorIndex
        adapter.anchorIndex = prevCount

        adapter.notifyItemChanged(prevAnchor)
        adapter.notifyItemChanged(prevCount)

        // An empty selection does nothing, so the screen stays open; otherwise deletion is left to
        // the view model before going back.
        binding!!.actionButton.setOnClickListener {
            val selectedPhotos = adapter.getSelectedPhotos()
            if (selectedPhotos.isNotEmpty()) {
                viewModel.deleteDuplicatePhotos(selectedPhotos)
                findNavController().popBackStack()
            }
        }
    }
}
