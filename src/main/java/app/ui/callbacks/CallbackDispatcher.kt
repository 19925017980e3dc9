/*
 * Routes one incoming value to one of many screen reactions, picked by an integer kind fixed at
 * construction, with the target cast to the fragment, activity or controller that kind expects.
 * The lower kinds navigate, toggle app lock state or build RecyclerView adapters for junk files,
 * sensors and duplicate screenshots. Kind 9 compares two sensor models, and the higher kinds put a
 * native ad into a sensor calibration screen. All work goes through the target's own fields
 * (binding, adapters, view models), so the target's view must exist when invoke runs. A kind
 * paired with the wrong target or value type fails with a ClassCastException or a
 * NullPointerException.
 */
package app.ui.callbacks

import android.app.Activity
import android.view.View
import androidx.navigation.NavController
import com.ixrerex.solarcleaner.R
import app.applock.AppStateUpdate
import app.callbacks.UpdateCallback
import app.common.FragmentCallback
import app.files.FileEntry
import app.duplicates.DuplicateGroupAdapter
import app.fileutil.FileUtils
import app.junk.JunkScanObserver
import livedata.notifyLiveData as consume
import app.model.AppBundle
import app.model.LockTarget
import app.model.MediaCategory
import app.sensor.SensorValueMapper
import app.sensors.SensorsAdapter
import app.ui.ApkListAdapter
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment
import com.ixrerex.solarcleaner.ui.applock.settings.AppLockSettingsFragment
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.junk.scan_details.JunkScanDetailsFragment
import com.ixrerex.solarcleaner.ui.memory.MemoryFragment
import com.ixrerex.solarcleaner.ui.photos.DuplicatePhotosFragment
import com.ixrerex.solarcleaner.ui.progress.ProgressFragment
import com.ixrerex.solarcleaner.ui.sensors.SensorsFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorAccelerometerFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorCompassFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorGyroscopeFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorLightFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorProximityFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorScreenPixelFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorScreenTouchFragment
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorStepCounterFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds a target and a kind code that are fixed together. invoke casts both the target and its
 * argument to the types that kind expects, so the caller must pair them to match.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Only kind 9 returns its own result, a Boolean; every other branch falls through to return
     * Unit. Any kind not listed, including values above 16, goes to the else branch and is handled
     * as the step counter ad case.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws on a null or non-Boolean value. The runnable built from the flag
                // is posted to the activity's UI thread, so this branch may be called from a
                // background thread.
                val open = value as Boolean
                (target as Activity).runOnUiThread(ResultRunnable(open))
            }
            1 -> {
                // A null or non-Boolean value throws here, before navigation to
                // autoActionsFragment runs.
                val locked = value as Boolean
                (target as NavController).navigate(R.id.autoActionsFragment)
            }
            2 -> {
                val appBundle = value as AppBundle
                val opener = target as AppLockAppListFragment
                // The flip changes the shared bundle in place, so the list row shows the new state
                // when the adapter redraws. newState is read after the flip, so a bundle with
                // state true is flipped to false and AppStateUpdate receives false.
                appBundle.state = !appBundle.state
                val newState = appBundle.state
                // The update runs on an IO dispatcher so it stays off the main thread. The list
                // refresh below runs at once and does not wait for it.
                CoroutineScope(Dispatchers.IO).launch {
                    AppStateUpdate(appBundle.packageName, newState, null).invokeSuspend(Unit)
                }.start()
                // Both binding and adapter must be non-null, which holds only while the fragment's
                // view is created. notifyDataSetChanged redraws every row, not just the toggled
                // one.
                opener.binding!!.resultList.adapter!!.notifyDataSetChanged()
            }
            3 -> {
                // Kinds 3 and 5 share the same behaviour: the LockTarget is handed to
                // navigateToSection, so the fragment's activity must be a MainActivity.
                val target = value as LockTarget
                val caller = this.target as AppLockSettingsFragment
                (caller.activity as MainActivity).navigateToSection(target)
            }
            4 -> {
                // The map is looked up with the fragment's own type as key. A missing entry fails
                // at the !! and a value of another type fails at the cast.
                val data = value as HashMap<*, *>
                val caller = this.target as JunkScanDetailsFragment
                val context = caller.requireActivity()
                val list = data.get(caller.type)!! as ArrayList<FileEntry>

                // A new adapter replaces any previous one on each call and is stored on the
                // fragment, so later code there sees the current list.
                caller.junkAdapter = ApkListAdapter(
                    context,
                    list,
                    SensorValueMapper(4)
                )

                // The observer is registered before the adapter is attached, so data changes reach
                // JunkScanObserver from the start.
                caller.junkAdapter!!.registerAdapterDataObserver(JunkScanObserver(caller))
                caller.binding!!.recyclerView.adapter = caller.junkAdapter
            }
            5 -> {
                val target = value as LockTarget
                val viewModel = this.target as MemoryFragment
                (viewModel.activity as MainActivity).navigateToSection(target)
            }
            6 -> {
                val data = value as HashMap<*, *>?

                val viewModel = this.target as DuplicatePhotosFragment
                val category = MediaCategory.IMAGES
                // The image list comes from groupsLiveData under MediaCategory.IMAGES. If the map
                // is null or has no such key, snapshot is null and the !! below throws.
                val rawSnapshot = viewModel.viewModel.groupsLiveData.value as HashMap<*, *>?
                val snapshot = rawSnapshot?.get(category) as ArrayList<FileEntry>?

                val imageExtensions = listOf(".jpg", ".jpeg", ".png", ".bmp", ".gif", ".tiff", ".webp")
                val screenshotKeywords = listOf("screenshot", "screen_capture", "screencap")
                val screenshots = ArrayList<FileEntry>()

                // Keeps non-hidden entries whose path ends in one of the extensions, ignoring
                // case, so "a.JPG" matches ".jpg". The break stops at the first matching
                // extension, so each entry is added at most once.
                for (entry in snapshot!!) {
                    val entryPath = entry.path
                    for (ext in imageExtensions) {
                        if (entryPath.endsWith(ext, ignoreCase = true)) {
                            if (!entry.isHidden) screenshots.add(entry)
                            break
                        }
                    }
                }

                // 按文件大小分组
                val sizeGrouped = screenshots.groupBy { it.size }
                // Only sizes shared by two or more files can hold identical copies, so single-size
                // files are never hashed. Sizes [100, 100, 200] leave one bucket, the one for size
                // 100.
                val sizeGroupedFiltered = sizeGrouped.filter { it.value.size > 1 }

                // 逐组两两比对
                val confirmedGroups = ArrayList<List<FileEntry>>()
                // Holds entries already placed in a group, checked with FileEntry equality, so no
                // file joins two groups.
                val seenPaths = LinkedHashSet<FileEntry>()

                for ((_, bucket) in sizeGroupedFiltered) {
                    for (i in bucket.indices) {
                        // An entry already placed as a copy of an earlier file neither starts a
                        // new group nor is compared again.
                        if (bucket[i] in seenPaths) continue
                        // One group per file and its copies, so two different pairs of one size
                        // stay apart.
                        val group = ArrayList<FileEntry>()
                        // Compares entry i with each later entry not yet grouped. EXIF data is
                        // read only when the SHA-256 hashes are equal, and both must match for a
                        // pair to count.
                        for (j in i + 1 until bucket.size) {
                            if (bucket[j] in seenPaths) continue
                            val hashA = FileUtils.computeSha256(bucket[i].path)
                            val hashB = FileUtils.computeSha256(bucket[j].path)
                            if (hashA == hashB) {
                                val exifA = FileUtils.readExifInfo(bucket[i].path)
                                val exifB = FileUtils.readExifInfo(bucket[j].path)
                                if (exifA == exifB) {
                                    // The first entry is added once, as the group's head, and
                                    // every matching later entry is marked seen. For bucket [A, B,
                                    // C] where only A and C match, i=0 gives [A, C]; at i=1, B
                                    // skips C and gets no group; at i=2, C is skipped.
                                    if (!group.contains(bucket[i])) group.add(bucket[i])
                                    group.add(bucket[j])
                                    seenPaths.add(bucket[j])
                                }
                            }
                        }
                        // The head is marked seen only when it leads a group; an entry with no
                        // match stays unmarked.
                        if (group.isNotEmpty() && !seenPaths.contains(bucket[i])) {
                            seenPaths.add(bucket[i])
                        }
                        // Every kept group has a head plus at least one match, so it holds two or
                        // more entries.
                        if (group.isNotEmpty()) confirmedGroups.add(group)
                    }
                }

                // 每组首项之外的条目标记为 true
                val mappedGroups = confirmedGroups.map { group ->
                    group.mapIndexed { idx, item -> Pair(item, idx != 0) }.toMutableList()
                }

                // The flagged groups are copied into a new ArrayList before they reach the
                // adapter, and the result is stored on the fragment.
                viewModel.adapter = DuplicateGroupAdapter(ArrayList(mappedGroups), UpdateCallback(viewModel, 15))
                viewModel.binding!!.recyclerView.adapter = viewModel.adapter
                // The label is set once, from the newly attached adapter; if getSelectedPhotos
                // returns three items, it reads "Delete [3]".
                viewModel.binding!!.actionButton.text = "Delete [${viewModel.adapter.getSelectedPhotos().size}]"
            }
            7 -> {
                // A null or non-Boolean value throws before navigateToResult runs.
                val start = value as Boolean
                (target as ProgressFragment).navigateToResult()
            }
            8 -> {
                // A null list fails at the !! below. Each call builds a new SensorsAdapter and
                // attaches it in place of the old one.
                val data = value as List<*>?
                val activity = target as SensorsFragment
                activity.sensorsAdapter = SensorsAdapter(data!!, FragmentCallback(activity, 22))
                activity.binding!!.recyclerList.adapter = activity.sensorsAdapter
            }
            9 -> {
                // Equality test on sensorType. When the target is null, the item's sensorType is
                // compared with null.
                val item = value as SensorModel
                val target = this.target as SensorModel?
                val isSame = item.sensorType == target?.sensorType
                return isSame
            }
            10 -> {
                // Every branch from here to the end follows one pattern. Nothing happens if an ad
                // is already shown. Otherwise a non-null ad makes the container visible, is set
                // into the view and clears lastError, while a null ad hides the container. Once an
                // ad is set, later calls do nothing.
                val ad = value as Pair<*, *>?
                val activity = target as SensorAccelerometerFragment
                if (!activity.binding!!.nativeAds.hasNativeAd()) {
                    if (!activity.binding!!.nativeAds.hasNativeAd() && ad != null) {
                        activity.binding!!.container.visibility = View.VISIBLE
                        activity.binding!!.nativeAds.setNativeAd(ad)
                        activity.mainViewModel
                            .lastError.value = null
                    } else if (!activity.binding!!.nativeAds.hasNativeAd()) {
                        activity.binding!!.container.visibility = View.GONE
                    }
                    // consume is the import alias for livedata.notifyLiveData. It runs whether or
                    // not an ad arrived, provided none was showing before the call.
                    activity.mainViewModel.closeLiveData.consume()
                }
            }
            11 -> {
                // Same ad handling as kind 10, using the compass fragment's nativeAds and
                // container views and its mainViewModel.
                val ad = value as Pair<*, *>?
                val activity = target as SensorCompassFragment
                if (!activity.binding!!.nativeAds.hasNativeAd()) {
                    if (!activity.binding!!.nativeAds.hasNativeAd() && ad != null) {
                        activity.binding!!.container.visibility = View.VISIBLE
                        activity.binding!!.nativeAds.setNativeAd(ad)
                        activity.mainViewModel
                            .lastError.value = null
                    } else if (!activity.binding!!.nativeAds.hasNativeAd()) {
                        activity.binding!!.container.visibility = View.GONE
                    }
                    activity.mainViewModel.closeLiveData.consume()
                }
            }
            12 -> {
                // Same pattern, but the ad view is adsContainer, the container shown or hidden is
                // adContainer, and the model is viewModel.
                val ad = value as Pair<*, *>?
                val activity = target as SensorGyroscopeFragment
                if (!activity.binding!!.adsContainer.hasNativeAd()) {
                    if (!activity.binding!!.adsContainer.hasNativeAd() && ad != null) {
                        activity.binding!!.adContainer.visibility = View.VISIBLE
                        activity.binding!!.adsContainer.setNativeAd(ad)
                        activity.viewModel
                            .lastError.value = null
                    } else if (!activity.binding!!.adsContainer.hasNativeAd()) {
                        activity.binding!!.adContainer.visibility = View.GONE
                    }
                    activity.viewModel.closeLiveData.consume()
                }
            }
            13 -> {
                // Same pattern as kind 12, applied to the light sensor fragment's views and
                // viewModel.
                val ad = value as Pair<*, *>?
                val activity = target as SensorLightFragment
                if (!activity.binding!!.adsContainer.hasNativeAd()) {
                    if (!activity.binding!!.adsContainer.hasNativeAd() && ad != null) {
                        activity.binding!!.adContainer.visibility = View.VISIBLE
                        activity.binding!!.adsContainer.setNativeAd(ad)
                        activity.viewModel
                            .lastError.value = null
                    } else if (!activity.binding!!.adsContainer.hasNativeAd()) {
                        activity.binding!!.adContainer.visibility = View.GONE
                    }
                    activity.viewModel.closeLiveData.consume()
                }
            }
            14 -> {
                // Same pattern as kind 12, applied to the proximity fragment's views and
                // viewModel.
                val ad = value as Pair<*, *>?
                val activity = target as SensorProximityFragment
                if (!activity.binding!!.adsContainer.hasNativeAd()) {
                    if (!activity.binding!!.adsContainer.hasNativeAd() && ad != null) {
                        activity.binding!!.adContainer.visibility = View.VISIBLE
                        activity.binding!!.adsContainer.setNativeAd(ad)
                        activity.viewModel
                            .lastError.value = null
                    } else if (!activity.binding!!.adsContainer.hasNativeAd()) {
                        activity.binding!!.adContainer.visibility = View.GONE
                    }
                    activity.viewModel.closeLiveData.consume()
                }
            }
            15 -> {
                // Same pattern, with templateView holding the ad and logoFrame as the container
                // shown or hidden.
                val ad = value as Pair<*, *>?
                val activity = target as SensorScreenPixelFragment
                if (!activity.binding!!.templateView.hasNativeAd()) {
                    if (!activity.binding!!.templateView.hasNativeAd() && ad != null) {
                        activity.binding!!.logoFrame.visibility = View.VISIBLE
                        activity.binding!!.templateView.setNativeAd(ad)
                        activity.viewModel
                            .lastError.value = null
                    } else if (!activity.binding!!.templateView.hasNativeAd()) {
                        activity.binding!!.logoFrame.visibility = View.GONE
                    }
                    activity.viewModel.closeLiveData.consume()
                }
            }
            16 -> {
                // Same pattern, with adsContainer and adContainer but the mainViewModel field.
                val ad = value as Pair<*, *>?
                val activity = target as SensorScreenTouchFragment
                if (!activity.binding!!.adsContainer.hasNativeAd()) {
                    if (!activity.binding!!.adsContainer.hasNativeAd() && ad != null) {
                        activity.binding!!.adContainer.visibility = View.VISIBLE
                        activity.binding!!.adsContainer.setNativeAd(ad)
                        activity.mainViewModel
                            .lastError.value = null
                    } else if (!activity.binding!!.adsContainer.hasNativeAd()) {
                        activity.binding!!.adContainer.visibility = View.GONE
                    }
                    activity.mainViewModel.closeLiveData.consume()
                }
            }
            else -> {
                // Catches every kind not matched above, so any such kind must come with a
                // SensorStepCounterFragment target. Its ad view is ads.
                val ad = value as Pair<*, *>?
                val fragment = target as SensorStepCounterFragment
                if (!fragment.binding!!.ads.hasNativeAd()) {
                    if (!fragment.binding!!.ads.hasNativeAd() && ad != null) {
                        fragment.binding!!.adContainer.visibility = View.VISIBLE
                        fragment.binding!!.ads.setNativeAd(ad)
                        fragment.mainViewModel
                            .lastError.value = null
                    } else if (!fragment.binding!!.ads.hasNativeAd()) {
                        fragment.binding!!.adContainer.visibility = View.GONE
                    }
                    fragment.mainViewModel.closeLiveData.consume()
                }
            }
        }
        // Every branch except kind 9 ends here, so the dispatcher also works where only a side
        // effect is wanted.
        return Unit
    }
}
