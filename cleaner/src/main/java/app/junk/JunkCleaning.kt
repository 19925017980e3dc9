package app.junk

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.files.FileEntry
import app.model.MediaCategory
import app.ui.tasks.FileCategory
import java.util.concurrent.Executors

/**
 * The junk and duplicate-photo state the cleaning screens read from MainViewModel, which takes
 * it by delegation (`MainViewModel : ViewModel(), JunkCleaning by JunkCleaningState(context)`).
 */
interface JunkCleaning {
    /** Last junk scan: each category with its files. */
    val rewardLiveData: MutableLiveData<HashMap<FileCategory, ArrayList<FileEntry>>>

    /** The junk files the user chose to clean (FileEntry items). */
    val selectedItems: MutableLiveData<ArrayList<Any>>

    /** Files the last clean deleted; the success screens list them and then empty it. */
    val cleanedFiles: MutableLiveData<ArrayList<FileEntry>>

    /** Bytes freed by the last clean that are no longer in cleanedFiles. */
    val cleanedSize: MutableLiveData<Long>

    /** Last media scan: the image files the duplicate search groups. */
    val groupsLiveData: MutableLiveData<HashMap<MediaCategory, ArrayList<FileEntry>>>

    /** The duplicate photos the user chose to delete (FileEntry items). */
    val selectedPhotos: MutableLiveData<ArrayList<Any?>>

    /** The photo group shown on the preview screen, each photo with its checked flag. */
    var pendingList: MutableList<Pair<FileEntry, Boolean>>

    /** Index in pendingList of the photo shown large on the preview screen. */
    var retryCount: Int

    fun scanJunk()
    fun cleanSelectedJunk()
    fun scanPhotos()
    fun cleanSelectedPhotos()
    fun deleteDuplicatePhotos(photos: List<FileEntry>)
}

class JunkCleaningState(context: Context) : JunkCleaning {
    private val appContext = context.applicationContext
    private val worker = Executors.newSingleThreadExecutor()

    override val rewardLiveData = MutableLiveData<HashMap<FileCategory, ArrayList<FileEntry>>>()
    override val selectedItems = MutableLiveData<ArrayList<Any>>(ArrayList())
    override val cleanedFiles = MutableLiveData<ArrayList<FileEntry>>()
    override val cleanedSize = MutableLiveData(0L)
    override val groupsLiveData = MutableLiveData<HashMap<MediaCategory, ArrayList<FileEntry>>>()
    override val selectedPhotos = MutableLiveData<ArrayList<Any?>>(ArrayList())
    override var pendingList: MutableList<Pair<FileEntry, Boolean>> = ArrayList()
    override var retryCount = 0

    override fun scanJunk() {
        worker.execute { rewardLiveData.postValue(JunkScanner.scanJunk(appContext)) }
    }

    override fun cleanSelectedJunk() {
        val chosen = selectedItems.value.orEmpty().filterIsInstance<FileEntry>()
        worker.execute {
            val deleted = JunkScanner.delete(chosen)
            cleanedSize.postValue(0L)
            cleanedFiles.postValue(deleted)
            // The next result screen shows what is left.
            rewardLiveData.postValue(JunkScanner.scanJunk(appContext))
        }
    }

    override fun scanPhotos() {
        worker.execute { groupsLiveData.postValue(JunkScanner.scanMedia()) }
    }

    override fun cleanSelectedPhotos() {
        val chosen = selectedPhotos.value.orEmpty().filterIsInstance<FileEntry>()
        worker.execute {
            val deleted = JunkScanner.delete(chosen)
            cleanedSize.postValue(0L)
            cleanedFiles.postValue(deleted)
        }
    }

    override fun deleteDuplicatePhotos(photos: List<FileEntry>) {
        worker.execute {
            JunkScanner.delete(photos)
            groupsLiveData.postValue(JunkScanner.scanMedia())
        }
    }
}
