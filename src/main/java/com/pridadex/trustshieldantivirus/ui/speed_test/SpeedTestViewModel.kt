/*
 * Holds speed-test results as LiveData strings for download, upload and ping, plus a running flag,
 * and starts a SpeedTestRunner that is given this view model.
 */
package com.pridadex.trustshieldantivirus.ui.speed_test

import speedtest.SpeedTestRunner
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SpeedTestViewModel(val applicationContext: Context) : ViewModel() {

    val downloadSpeed = MutableLiveData<String>()
    val uploadSpeed = MutableLiveData<String>()
    val ping = MutableLiveData<String>()
    val isRunning = MutableLiveData<Boolean>(false)

    val sampleCount = 12
    val threadCount = 2

    var status: String? = null


    fun startTest() {
        // The test is launched only while the flag is set
        if (isRunning.value != true) return

        // viewModelScope cancels the launched coroutine when the view model is cleared.
        viewModelScope.launch {
            val speedTestRunner = SpeedTestRunner(this@SpeedTestViewModel)
            speedTestRunner.startTest()
        }
    }
}
