package com.ixrerex.solarcleaner.junk

import android.os.Environment
import app.files.FileEntry
import app.junk.JunkScanner
import app.model.MediaCategory
import app.ui.tasks.FileCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Gives the host external storage in a new folder under target/, or under the home folder where the
 * checkout's path holds "tmp": the TEMP rule takes every path holding "tmp", as a root under /tmp does.
 */
internal fun useStorage(): File {
    ShadowEnvironment.addExternalDir("storage")
    var base = Paths.get("target").toAbsolutePath()
    if (base.toString().contains("tmp")) base = Files.createDirectories(Paths.get(System.getProperty("user.home"), ".cleaner-test-storage"))
    val root = Files.createTempDirectory(base, "storage")
    ShadowEnvironment.setExternalStorageDirectory(root)
    return root.toFile()
}

/** Writes a file of that many bytes (each the given value) on the shared storage. */
internal fun write(path: String, bytes: Int, value: Int = 7): File {
    val file = File(Environment.getExternalStorageDirectory(), path)
    file.parentFile!!.mkdirs()
    file.writeBytes(ByteArray(bytes) { value.toByte() })
    return file
}

/** The junk scan finds real files on the shared storage by category, and a clean deletes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JunkScannerTest {
    @Before
    fun storage() {
        useStorage()
    }

    @Test
    fun scanSortsJunkIntoCategoriesAndCleanDeletesIt() {
        val apk = write("Download/old.apk", 300)
        val log = write("logs/app.log", 20)
        val trace = write("anr/traces.txt", 40)
        val tmp = write("work/session.tmp", 10)
        val cached = write("Pictures/.thumbnails/1.bin", 5)
        write("Documents/keep.txt", 50)
        write("Documents/traces.txt", 30)
        val empty = File(Environment.getExternalStorageDirectory(), "EmptyDir").apply { mkdirs() }

        val result = JunkScanner.scanJunk(RuntimeEnvironment.getApplication())
        fun paths(category: FileCategory) = result[category]!!.map { it.path }
        assertEquals(listOf(apk.path), paths(FileCategory.APK))
        // An ANR trace is listed with the logs; a file of that name elsewhere is no junk.
        assertEquals(setOf(log.path, trace.path), paths(FileCategory.LOGS).toSet())
        assertEquals(listOf(tmp.path), paths(FileCategory.TEMP))
        assertTrue(cached.path in paths(FileCategory.USAGE))
        assertTrue(empty.path in paths(FileCategory.EMPTY_FOLDERS))
        assertEquals(300L, result[FileCategory.APK]!![0].size)

        val chosen = result[FileCategory.APK]!! + result[FileCategory.LOGS]!!
        val deleted = JunkScanner.delete(chosen)
        assertEquals(360L, deleted.sumOf { it.size })
        assertFalse(apk.exists())
        assertFalse(trace.exists())
        assertTrue(tmp.exists())
    }

    @Test
    fun mediaScanListsImageFiles() {
        val photo = write("DCIM/a.JPG", 100)
        write("DCIM/notes.txt", 10)
        val images = JunkScanner.scanMedia()[MediaCategory.IMAGES]!!
        assertEquals(listOf(FileEntry("a.JPG", photo.path, 100L, false)), images)
    }
}
