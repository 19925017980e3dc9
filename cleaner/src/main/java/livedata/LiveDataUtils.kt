package livedata

import androidx.lifecycle.MutableLiveData
import app.animation.OneShotFlag

/**
 * Sets the held value again, so the observers run once more with it (a signal on a LiveData
 * whose value does not change).
 */
fun <T> MutableLiveData<T>.notifyLiveData() {
    value = value
}

/** An event LiveData gets a new one-shot event, so its observer acts once on it. */
@JvmName("notifyEvent")
fun MutableLiveData<OneShotFlag>.notifyLiveData() {
    value = OneShotFlag()
}
