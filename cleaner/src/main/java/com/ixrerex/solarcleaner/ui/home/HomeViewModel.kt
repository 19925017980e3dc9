package com.ixrerex.solarcleaner.ui.home

import androidx.lifecycle.ViewModel

/**
 * The home screen's own view model; the cards' data lives in MainViewModel and SensorsViewModel.
 */
class HomeViewModel : ViewModel()
