package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Sets the held value again, so the observers run once more with it (a signal on a LiveData
 * whose value does not change).
 */
fun <T> MutableLiveData<T>.notifyLiveData() {
    value = value
}
