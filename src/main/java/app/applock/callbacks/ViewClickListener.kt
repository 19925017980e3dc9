/*
 * Routes clicks from many screens through one listener, chosen by an integer kind. The kinds cover
 * lock-screen PIN entry, dismissing dialogs, navigation, finishing the intro, marking every
 * duplicate-photo item, and returning to the dashboard from result screens. Kinds with no branch
 * do nothing. The four result-screen kinds share returnHome, which either pops back to the
 * dashboard or asks MainActivity to open it.
 */
package app.applock.callbacks

import com.ixrerex.solarcleaner.R
import app.duplicates.PhotoGroupAdapter
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.applock.activities.LockScreen
import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment
import com.ixrerex.solarcleaner.ui.intro.IntroFragment
import com.ixrerex.solarcleaner.ui.junk.clean_success.JunkCleanSuccessFragment
import com.ixrerex.solarcleaner.ui.memory.MemoryFragment
import com.ixrerex.solarcleaner.ui.photos.clean_success.DuplicatePhotosCleanSuccessFragment
import com.ixrerex.solarcleaner.ui.sensors.result.SensorCalibrationResultFragment
import com.simplemobiletools.commons.views.FingerprintTab
import app.dialogs.PhotoInfoDialog
import base.FragmentCallback
import app.animation.PrefsStore

/**
 * Dispatches each click by kind. The target is cast to the type that kind expects, so a mismatched
 * pair throws ClassCastException on click. The library kinds merged in here are cut.
 */
class ViewClickListener(
    val target: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The tab's lateinit prompt host is never set, so this click always fails
                throw UninitializedPropertyAccessException("lateinit property biometricPromptHost has not been initialized")
            }
            1 -> {
                (target as FingerprintTab).context.startActivity(
                    Intent(
                        Settings.ACTION_SETTINGS
                    )
                )
            }
            2 -> {
                (target as AlertDialog).dismiss()
            }
            3 -> {
                val screen = target as LockScreen
                // The PIN branch needs the pressed view, and it must be a Button, because its
                // label decides between Enter, Clear and a digit.
                val pressed = view!!
                // Haptic feedback comes first, for every key, when the clickHaptic flag under
                // Setting is on.
                if (PrefsStore.getBoolean2("clickHaptic", "Setting")) {
                    val vibrator = screen.vibratorLazy
                    // API 26 and up vibrate for 20 ms with a one-shot effect and attributes; older
                    // versions use the plain duration call.
                    if (Build.VERSION.SDK_INT >= 26) {
                        val effect = VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE)
                        val attributes = AudioAttributes.Builder().setContentType(4).setUsage(4)
                            .build()
                        vibrator.value.vibrate(effect, attributes)
                    } else {
                        vibrator.value.vibrate(20L)
                    }
                }
                val button = pressed as Button
                val label = button.text.toString()
                if (label == "Enter") {
                    // The stored PIN only counts when it is 4 to 12 digits long
                    val storedPin = PrefsStore.getLockString("pin")
                    val length = storedPin.length
                    // Example: a stored "1234" is kept and compared, while a stored "123" or
                    // "12a4" becomes null, which never equals the non-null entered String, so
                    // Enter cannot unlock.
                    if ((if (4 <= length && length < 13 && TextUtils.isDigitsOnly(storedPin)) storedPin else null) == screen.enteredPin) {
                        screen.unlock()
                    } else if (screen.enteredPin.length > 1) {
                        screen.showWrongPin()
                    }
                } else if (label == "Clear") {
                    // Clear empties both the dotted display and the entered digits, so the two
                    // stay in step.
                    screen.binding.textView.setText("")
                    screen.enteredPin = ""
                } else {
                    // Any other label counts as a digit: one bullet is shown and the label's text
                    // is appended to the entered PIN.
                    screen.binding.textView.append("\u2022")
                    screen.enteredPin = screen.enteredPin + button.text
                    // With quickUnlock on, the screen unlocks as soon as the typed digits equal a
                    // valid stored PIN, without Enter; a mismatch here shows no error.
                    if (PrefsStore.getBoolean2("quickUnlock", "Setting")) {
                        val storedPin = PrefsStore.getLockString("pin")
                        val length = storedPin.length
                        if ((if (4 <= length && length < 13 && TextUtils.isDigitsOnly(storedPin)) storedPin else null) == screen.enteredPin) {
                            screen.unlock()
                        }
                    }
                }
            }
            4 -> {
                (target as AppLockAppListFragment).findNavController().popBackStack()
            }
            5 -> {
                // Navigates with the controller that owns the clicked view, using the directions
                // passed as target.
                Navigation.findNavController(view!!).navigate(target as NavDirections)
            }
            6 -> {
                val fragment = target as IntroFragment
                val context = fragment.context
                // The first-start flag is cleared in alpha_settings only while the fragment has a
                // context; the interstitial request below still runs either way.
                if (context != null) {
                    (context as ContextWrapper).getSharedPreferences("alpha_settings", 0).edit()
                        .putBoolean("ALPHA_FIRST_START_APP", false).apply()
                }
                val viewModel: MainViewModel = fragment.mainViewModel
                val activity = fragment.requireActivity()
                viewModel.showInterstitial(activity, FragmentCallback(fragment, 1))
            }
            9 -> {
                returnHome(target as JunkCleanSuccessFragment)
            }
            10 -> {
                returnHome(target as MemoryFragment)
            }
            11 -> {
                (target as PhotoInfoDialog).dismiss()
            }
            12 -> {
                val adapter = target as PhotoGroupAdapter
                val items = adapter.items
                // Each item is replaced with a copy whose second value is true; then the whole
                // list is redrawn and changeCallback is told, so listeners see the change.
                for (index in 0 until items.size) {
                    items[index] = items[index].copy(second = true)
                }
                adapter.notifyDataSetChanged()
                adapter.changeCallback.onChanged()
            }
            18 -> {
                returnHome(target as DuplicatePhotosCleanSuccessFragment)
            }
            19 -> {
                returnHome(target as SensorCalibrationResultFragment)
            }
            else -> {}
        }
    }

    // Pops back when the previous destination is 2131362466, otherwise lets MainActivity take over
    private fun returnHome(fragment: Fragment) {
        val previousBackStackEntry: NavBackStackEntry? = fragment.findNavController().previousBackStackEntry
        if (previousBackStackEntry != null) {
            val destination: NavDestination? = previousBackStackEntry.destination
            // popBackStack sits inside the condition, so it only runs when the previous entry is
            // the dashboard; if it returns false, openDashboard still runs.
            if (destination != null && destination.id == R.id.dashboard
                && fragment.findNavController().popBackStack()
            ) {
                return
            }
        }
        (fragment.activity as MainActivity).openDashboard()
    }
}
