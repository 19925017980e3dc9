/*
 * Holds two plain mutable flags for a progress screen, loading and cancelled, both starting false.
 */
package com.ixrerex.solarcleaner.ui.progress

import androidx.lifecycle.ViewModel

class ProgressViewModel : ViewModel() {
    var isLoading: Boolean = false
    var isCancelled: Boolean = false
}
