/*
 * Dispatches several MainActivity actions through one function object chosen by mode. Mode 0
 * reports a changed screen name to UserX. Mode 2 opens a selection of files, either through the
 * regular list flow or, for paths outside internal, SD card or OTG storage, through a background
 * search for an su binary followed by a root mount check. Mode 4 shows a rating dialog, mode 5
 * loads a native ad, and any other mode loads an interstitial. The value argument is cast to a
 * different type in each mode, so callers must pass the type that their mode expects.
 */
package ads.listeners

import com.ixrerex.solarcleaner.R
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import app.activity.ActivityUtils
import app.ads.interstitial.InterstitialListener
import app.applock.callbacks.MultiCallback
import app.applock.callbacks.ViewClickListener
import app.base.BaseActivity
import app.graphics.PaintCache
import app.nativeads.NativeAdViewFactory
import prefs.PreferenceStore
import app.review.ReviewHelper
import app.sensor.RootMountChecker
import app.shell.CommandOutputCollector
import app.shell.StatCommand
import app.storage.StorageUtils
import app.ui.OptionClickListener
import app.ui.callbacks.CallbackDispatcher
import app.ui.callbacks.ListCallback
import app.ui.tasks.FileScanAction
import app.animation.OneShotFlag
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.github.saran2020.dragrating.DragRatingView
import com.ixrerex.solarcleaner.ui.MainActivity
import model.FileDirItem
import pro.userx.UserX

class MainActivityAction(
    val activity: MainActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Null and repeated names are skipped, so UserX gets one entry for each change of
                // screen.
                val name = value as String?
                if (name != null && activity.screenName != name) {
                    UserX.addScreenName(name)
                    activity.screenName = name
                }
            }
            2 -> {
                val list = value as ArrayList<FileDirItem>?
                if (list != null && !list.isEmpty()) {
                    // hasSelection is true when at least one item is a directory, and it is passed
                    // on to ListCallback.
                    val hasSelection = list.any { it.isDirectory }
                    val firstItem = list.firstOrNull()
                    val path = firstItem?.path
                    // Only the first item's path decides which storage branch the whole list
                    // takes. A null or empty path ends the action here.
                    if (path != null && path.isNotEmpty()) {
                        val items = ArrayList<FileDirItem>()
                        for (item in list) {
                            items.add(item)
                        }
                        val config = ReviewHelper.getConfig(activity)
                        val prefs = config.prefs as SharedPreferences
                        // When the key is absent, the default internal storage path is used. When
                        // the key is present, its stored value is returned and the fallback is
                        // never read.
                        val internalPath = prefs.getString(
                            "internal_storage_path",
                            if (prefs.contains("internal_storage_path")) "" else StorageUtils.getDefaultInternalStoragePath(config.context as Context)
                        )!!
                        // The prefix test is case-sensitive. For example, with an internal path of
                        // /storage/emulated/0, the path /storage/emulated/0/DCIM takes the regular
                        // branch, while /data/app takes the root branch unless it is an SD card or
                        // OTG path.
                        if (path.startsWith(internalPath, false)
                            || StorageUtils.isSdCardPath(activity, path)
                            || StorageUtils.isOtgPath(activity, path)
                        ) {
                            // ListCallback gets its own copy of the items rather than the list
                            // built above.
                            val selectedItems = ArrayList(items)
                            val dispatcher = CallbackDispatcher(activity, 0)
                            BaseActivity.startEventActivity(ListCallback(activity, selectedItems, hasSelection, dispatcher))
                        } else {
                            // Paths outside regular storage are handled through a root shell
                            val mountCallback = MultiCallback(activity, 1)
                            val selectedItems = ArrayList(items)
                            val suPaths = ArrayList<String>()
                            // The su search runs on a new thread because it waits on every shell
                            // command. Results are passed back to the UI thread at the end.
                            Thread {
                            // Each PATH entry is a candidate directory. Trailing empty pieces,
                            // such as one left by a final colon, are dropped.
                            val pathDirs = System.getenv("PATH").split(":".toRegex()).dropLastWhile { it.isEmpty() }
                            PaintCache.log("Checking for su")
                            var suFound = false
                            try {
                                // First method: run stat on dir/su for each directory. The loop
                                // stops as soon as suPaths holds an entry, and only the
                                // StatCommand, which is given that list, can add one during this
                                // loop.
                                for (pathEntry in pathDirs) {
                                    var dir = pathEntry
                                    if (!dir.endsWith("/")) {
                                        dir = dir + "/"
                                    }
                                    val statCommand = StatCommand(arrayOf("stat " + dir + "su"), suPaths, dir)
                                    PaintCache.getShell(false).add(statCommand)
                                    PaintCache.waitFor(PaintCache.getShell(false), statCommand)
                                    if (suPaths.size > 0) {
                                        break
                                    }
                                }
                                suFound = suPaths.isNotEmpty()
                            } catch (e: Exception) {
                                PaintCache.log("su was not found, more information MAY be available with Debugging on.")
                            }
                            if (!suFound) {
                                // Fall back to listing each candidate, first without and then with root
                                PaintCache.log("Trying second method")
                                // Second method: for each directory, list dir/su in the non-root
                                // shell first. If no output line equals the path, list it again in
                                // the root shell.
                                for (pathEntry in pathDirs) {
                                    var dir = pathEntry
                                    if (!dir.endsWith("/")) {
                                        dir = dir + "/"
                                    }
                                    val suPath = dir + "su"
                                    val output = ArrayList<String>()
                                    val lsPrefix = "ls " + " "
                                    val listCommand = CommandOutputCollector(
                                        arrayOf(lsPrefix + suPath),
                                        output,
                                        0
                                    )
                                    var matched = 0
                                    // The labelled run block lets a shell exception skip straight
                                    // to the result check with matched still 0, so that directory
                                    // counts as not found.
                                    run check@{
                                        try {
                                            PaintCache.getShell(false).add(listCommand)
                                            PaintCache.waitFor(PaintCache.getShell(false), listCommand)
                                        } catch (e: Exception) {
                                            PaintCache.log("Exception: $e")
                                            return@check
                                        }
                                        // A match needs a whole output line equal to suPath after
                                        // trimming spaces and control characters. Error text that
                                        // merely mentions the path doesn't count.
                                        if (output.any { line -> line.trim { it <= ' ' } == suPath }) {
                                            matched = 1
                                        } else {
                                            // Output is cleared so that the root attempt's lines
                                            // aren't mixed with the non-root ones.
                                            output.clear()
                                            val rootListCommand = CommandOutputCollector(
                                                arrayOf(
                                                    lsPrefix + suPath
                                                ), output, 1
                                            )
                                            try {
                                                PaintCache.getShell(true).add(rootListCommand)
                                                PaintCache.waitFor(PaintCache.getShell(true), rootListCommand)
                                            } catch (e: Exception) {
                                                PaintCache.log("Exception: $e")
                                                return@check
                                            }
                                            val outputCopy = ArrayList(output)
                                            if (outputCopy.any { line -> line.trim { it <= ' ' } == suPath }) {
                                                matched = 1
                                            }
                                        }
                                    }

                                    if (matched != 0) {
                                        PaintCache.log("su was found here: $dir")
                                        // The directory, not the full su path, is stored, and the
                                        // first hit ends the search.
                                        suPaths.add(dir)
                                        if (suPaths.size > 0) {
                                            break
                                        }
                                    } else {
                                        PaintCache.log("su was NOT found here: $dir")
                                    }
                                }
                            }
                            suPaths.reverse()
                            // UI work happens on the main thread. With no su found, a
                            // root-not-found message is shown. Otherwise a mount check is
                            // scheduled with the mount command, the first selected path and a
                            // FileScanAction over the selection.
                            activity.runOnUiThread {
                            if (suPaths.isEmpty()) {
                                ActivityUtils.showMessage(mountCallback.target as Activity, R.string.root_not_found, 0)
                            } else {
                                val firstPath = selectedItems.first().path
                                val scanAction = FileScanAction(selectedItems, mountCallback)
                                val mountLines = ArrayList<String>()
                                val commands = arrayOf("mount")
                                mountCallback.scheduleLoad(RootMountChecker(mountLines, firstPath, scanAction, mountCallback, commands))
                            }
                            }
                            }.start()
                        }
                    }
                }
            }
            4 -> {
                val state = value as Int?
                if (state != null && state == 2 && !PreferenceStore.getBoolean(activity, "ALREADY_RATED", false)) {
                    val builder = AlertDialog.Builder(activity, R.style.RatingDialogTheme)
                    val dialog = builder.create()
                    val view = activity.layoutInflater.inflate(R.layout.dialog_rating, null)
                    val window: Window? = dialog.window
                    if (window != null) {
                        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    val ratingView = view.findViewById<DragRatingView>(R.id.rating_view)!!
                    val submitView = view.findViewById<View>(R.id.rating_submit_button)!!
                    val closeView = view.findViewById<View>(R.id.rating_close_button)!!
                    // Rating values map to star drawables: 1.0 to a full star and 0.0 to an empty
                    // star.
                    val fullStar = Pair(1.0f, R.drawable.ic_star_full)
                    val emptyStar = Pair(0.0f, R.drawable.ic_star_empty)
                    val map = hashMapOf(fullStar, emptyStar)
                    ratingView.setDrawableResourceAssetMap(map)
                    // The dialog starts at zero stars, with Submit disabled and dimmed to 40 %
                    // opacity. The MultiCallback on the rating view is given the submit view, so
                    // rating changes can update it.
                    ratingView.setRating(0.0f)
                    submitView.isEnabled = false
                    submitView.setAlpha(0.4f)
                    ratingView.setCallback(MultiCallback(submitView, 22))
                    submitView.setOnClickListener(OptionClickListener(ratingView, dialog, 1, activity))
                    closeView.setOnClickListener(ViewClickListener(dialog, 2))
                    if (window != null) {
                        window.setGravity(17)
                    }
                    // The custom view is set before show, and tapping outside the dialog dismisses
                    // it.
                    dialog.setView(view)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                }
            }
            5 -> {
                val event = value as OneShotFlag
                // A null from tryAcquire skips the load entirely.
                if ((event.tryAcquire() as Boolean?) != null) {
                    // No native ad is requested while the view model holds an error in lastError.
                    if (activity.viewModel.lastError.value == null) {
                        val nativeAdLoader = MaxNativeAdLoader(activity.getString(R.string.native_ad_unit), activity)
                        // Mode 3 of ConsentAndAdCallbacks reports this ad's revenue as an
                        // ad_impression event.
                        nativeAdLoader.setRevenueListener(ConsentAndAdCallbacks(activity, 3))
                        val nativeAdListener = NativeAdClickListener(activity, nativeAdLoader)
                        nativeAdLoader.setNativeAdListener(nativeAdListener)
                        nativeAdLoader.loadAd(NativeAdViewFactory.createAdView(activity))
                    }
                }
            }
            else -> {
                val event = value as OneShotFlag
                if ((event.tryAcquire() as Boolean?) != null) {
                    // A new interstitial is created only when the view model holds none, so an
                    // existing ad isn't replaced by a second load.
                    if (activity.viewModel.interstitialAd.value == null) {
                        val resources = activity.resources
                        val viewModel = activity.viewModel
                        // Premium users get a separate interstitial ad unit id.
                        val id = if (!viewModel.isPremium) R.string.interstitial_ad_unit else R.string.interstitial_ad_unit_premium
                        val adUnitId = resources.getString(id)
                        val maxInterstitialAd = MaxInterstitialAd(adUnitId, activity)
                        maxInterstitialAd.setListener(InterstitialListener(19, activity, maxInterstitialAd))
                        maxInterstitialAd.loadAd()
                    }
                }
            }
        }
    }
}
