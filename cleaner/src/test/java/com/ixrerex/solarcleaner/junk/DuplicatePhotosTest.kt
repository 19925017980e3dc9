/*
 * Starts the DUPLICATE_PHOTO entry on files made by write, whose third argument decides which
 * files share bytes, and reads the result from DuplicatePhotosFragment's adapter. groups turns
 * each group into pairs of path and checked flag, so tests can compare membership as sets while
 * the order inside a group still carries meaning.
 */
package com.ixrerex.solarcleaner.junk

import app.duplicates.DuplicatesSheet
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.photos.DuplicatePhotosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The duplicate-photo job on images the test puts on the device's storage. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DuplicatePhotosTest {
    @Before
    fun storage() {
        useStorage()
    }

    /**
     * The fragment sits in the nav host's child fragment manager; single fails unless exactly one
     * is there.
     */
    private fun fragment(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        .childFragmentManager.fragments.filterIsInstance<DuplicatePhotosFragment>().single()

    private fun groups(activity: MainActivity): List<List<Pair<String, Boolean>>> =
        fragment(activity).adapter.duplicateGroups.map { group -> group.map { it.first.path to it.second } }

    @Test
    fun duplicatesAreGroupedPreCheckedAndOneOfEachStays() {
        val a = listOf(write("DCIM/a1.jpg", 300, 1), write("DCIM/a2.jpg", 300, 1))
        val b = listOf(write("Pictures/b1.png", 500, 2), write("DCIM/b2.png", 500, 2))
        val lone = write("DCIM/c.jpg", 700, 3)
        val activity = start("DUPLICATE_PHOTO")
        assertEquals(R.id.duplicate_photos_result, screen(activity))
        val groups = groups(activity)
        // Groups are compared as sets of path sets, since neither the order of the groups nor the
        // order of paths within a group is fixed here.
        assertEquals(setOf(a.map { it.path }.toSet(), b.map { it.path }.toSet()), groups.map { g -> g.map { it.first }.toSet() }.toSet())
        // Every photo but the first of its group is checked for deletion.
        for (group in groups) assertEquals(listOf(false, true), group.map { it.second })
        // Two groups with one checked photo each give the 2 in the button text.
        assertEquals("Delete [2]", text(activity, R.id.duplicate_action_button))

        val fragment = fragment(activity)
        tap(activity, "Delete [2]")
        // The confirmation sheet opens in the fragment's own child fragment manager.
        fragment.childFragmentManager.fragments.filterIsInstance<DuplicatesSheet>().single().binding.confirmButton.performClick()
        idle(10)
        assertEquals(R.id.duplicatePhotosCleanSuccessFragment, screen(activity))
        // In each group only the unchecked first entry survives; the second, checked one is
        // deleted.
        for (group in groups) {
            assertTrue(File(group[0].first).exists())
            assertFalse(File(group[1].first).exists())
        }
        assertTrue(lone.exists())
    }

    @Test
    fun sameSizePhotosAreDuplicatesOnlyWithTheSameBytes() {
        // All five files have 400 bytes, so size alone would lump them together; only their
        // content decides the groups.
        val a = listOf(write("DCIM/a1.jpg", 400, 1), write("DCIM/a2.jpg", 400, 1))
        val b = listOf(write("DCIM/b1.jpg", 400, 2), write("DCIM/b2.jpg", 400, 2))
        write("DCIM/c.jpg", 400, 3)
        val groups = groups(start("DUPLICATE_PHOTO"))
        // Two pairs of one size stay two groups, and the photo with other bytes joins none.
        assertEquals(setOf(a.map { it.path }.toSet(), b.map { it.path }.toSet()), groups.map { g -> g.map { it.first }.toSet() }.toSet())
        assertEquals(2, groups.flatten().count { it.second })
    }
}
