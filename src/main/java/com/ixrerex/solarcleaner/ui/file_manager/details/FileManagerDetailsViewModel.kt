/*
 * Holds the LiveData for the details screen, with each list starting empty rather than null, so
 * observers that read its size get 0 first. hasSelection and isLoading start false, searchQuery
 * starts null and sortOrder starts as an empty list.
 */
package com.ixrerex.solarcleaner.ui.file_manager.details

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FileManagerDetailsViewModel(applicationContext: Context) : ViewModel() {
    val items = MutableLiveData<ArrayList<Any?>>(ArrayList())
    val folders = MutableLiveData<ArrayList<Any?>>(ArrayList())
    val selectedItems = MutableLiveData<ArrayList<Any?>>(ArrayList())
    val files = MutableLiveData<ArrayList<Any?>>(ArrayList())
    val result = MutableLiveData<Any?>()
    val hasSelection = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val searchQuery = MutableLiveData<String?>(null)
    val sortOrder = MutableLiveData(emptyList<Any?>())
    val emptyState = MutableLiveData<Any?>()
}
