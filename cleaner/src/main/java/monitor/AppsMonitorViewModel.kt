package monitor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import apps.AppStorageSource
import com.ixrerex.solarcleaner.ui.applications.App

/**
 * The apps monitoring screen's data: the apps loaded so far and the load progress (0–100). The
 * storage source posts each step here once it is set.
 */
class AppsMonitorViewModel : ViewModel() {
    class State(val apps: List<App>)

    private var state = State(emptyList())

    /** The state before the last step, null until the first step. */
    var preState: State? = null
        private set

    val appsData = MutableLiveData<List<App>>()
    val progressData = MutableLiveData(0f)

    var storageSource: AppStorageSource? = null
        set(value) {
            field = value
            value?.onAppsLoaded = { apps, progress -> publish(apps, progress) }
        }

    fun currentState(): State = state

    @Synchronized
    private fun publish(apps: List<App>, progress: Float) {
        preState = state
        state = State(apps)
        progressData.postValue(progress)
        appsData.postValue(apps)
    }
}
