/*
 * Drives FileManagerAdapter over three real files on the shared storage: filtering through its
 * Filter, clearing the filter with resetList, sorting, selecting and deleting, while counting the
 * selection callbacks and the calls to the action block.
 */
package com.ixrerex.solarcleaner.files

import adapters.FileManagerAdapter
import adapters.SelectionListener
import android.app.Activity
import android.os.Environment
import android.os.Looper
import model.FileDirItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The file manager's list filters by name, sorts both ways and really deletes selected files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileManagerAdapterTest {
    /**
     * Writes the name into the file, so each file exists on disk with a length equal to its name's
     * bytes.
     */
    private fun item(name: String): FileDirItem {
        val file = File(Environment.getExternalStorageDirectory(), name).apply { writeText(name) }
        return FileDirItem(file.path, name, false, 0, file.length(), file.lastModified())
    }

    @Test
    fun filterSortSelectAndDelete() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val items = arrayListOf<Any?>(item("beta.txt"), item("Alpha.jpg"), item("gamma.pdf"))
        var actions = 0
        // The action block counts each call and runs the deletion it is given right away.
        val adapter = FileManagerAdapter(activity, items) { actions++; it() }
        var selected = -1
        adapter.setSelectionListener(object : SelectionListener {
            override fun onSelectedCountChanged(count: Int) { selected = count }
        })
        assertEquals(3, adapter.itemCount)

        // Filter results arrive through the main looper, hence the idle; "ALPHA" matching
        // "Alpha.jpg" shows that case is ignored.
        adapter.filter.filter("ALPHA")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adapter.itemCount)
        adapter.resetList()
        assertEquals(3, adapter.itemCount)

        adapter.sort()
        adapter.selectAll()
        assertEquals(listOf("Alpha.jpg", "beta.txt", "gamma.pdf"), adapter.selectedFiles.map { (it as FileDirItem).name })
        // A second sort reverses the order: the first gave Alpha, beta, gamma, ignoring case, and
        // this one gives gamma, beta, Alpha.
        adapter.sort()
        adapter.selectAll()
        assertEquals(listOf("gamma.pdf", "beta.txt", "Alpha.jpg"), adapter.selectedFiles.map { (it as FileDirItem).name })
        assertEquals(3, selected)

        adapter.deselectAllItems()
        adapter.filter.filter("beta")
        shadowOf(Looper.getMainLooper()).idle()
        adapter.selectAll()
        // Only the one item the filter left is selected, so only beta.txt is deleted.
        adapter.permanentlyDeleteSelectedItems()
        assertEquals(1, actions)
        assertEquals(0, selected)
        assertFalse(File(Environment.getExternalStorageDirectory(), "beta.txt").exists())
        assertTrue(File(Environment.getExternalStorageDirectory(), "gamma.pdf").exists())
        adapter.resetList()
        // The deleted item is gone from the unfiltered list as well.
        assertEquals(2, adapter.itemCount)
    }
}
