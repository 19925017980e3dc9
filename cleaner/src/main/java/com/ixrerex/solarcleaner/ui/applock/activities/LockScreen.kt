package com.ixrerex.solarcleaner.ui.applock.activities

import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.applock.callbacks.PatternCheckHandler
import app.applock.callbacks.ViewClickListener
import app.databinding.PatternLockGridBinding
import applock.pin.ProviderFactory
import auth.AdLoaderHolder
import com.ixrerex.solarcleaner.R
import prefs.LockPrefs

/**
 * The lock screen ProtectorService brings up over a locked app (its package in the extra
 * [EXTRA_PACKAGE]). It asks for the saved PIN on the keypad (ViewClickListener kind 3) or for the
 * saved pattern (PatternCheckHandler mode 1); the right one returns to the app, a wrong one shows
 * the error. Back leaves to the home screen, so the locked app stays hidden.
 */
class LockScreen : AppCompatActivity() {
    lateinit var binding: PatternLockGridBinding

    /** The digits typed so far; the keypad shows only bullets. */
    var enteredPin = ""

    val vibratorLazy: Lazy<Vibrator> = lazy { ProviderFactory(this, 1).invoke() as Vibrator }

    private val fingerprint: Lazy<AdLoaderHolder> = lazy { ProviderFactory(this, 0).invoke() as AdLoaderHolder }

    var lockedPackage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock)
        lockedPackage = intent.getStringExtra(EXTRA_PACKAGE)
        lockedPackage?.let { pkg ->
            try {
                binding.imageView1.setImageDrawable(packageManager.getApplicationIcon(pkg))
            } catch (e: Exception) {
            }
        }

        // Keypad: the keys are told apart by their labels (digits, Clear, Enter).
        val keys = listOf(
            binding.button1, binding.button2, binding.button3, binding.button4, binding.button5, binding.button6,
            binding.button7, binding.button8, binding.button9, binding.button10, binding.button11, binding.button12
        )
        val labels = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "Clear", "0", "Enter")
        keys.forEachIndexed { index, key ->
            key.text = labels[index]
            key.setOnClickListener(ViewClickListener(this, 3))
        }
        binding.patternLockView.patternListeners.add(PatternCheckHandler(this, 1))

        // The saved type decides what is asked for.
        val pattern = LockPrefs.lockType() == "pattern"
        binding.patternLockView.visibility = if (pattern) View.VISIBLE else View.GONE
        binding.gridLayout.visibility = if (pattern) View.GONE else View.VISIBLE
        keys.forEach { it.visibility = if (pattern) View.GONE else View.VISIBLE }
        binding.textView.text = ""
        binding.textView.hint = getString(if (pattern) R.string.draw_a_pattern else R.string.enter_pin)
        // The fingerprint is offered only when it is switched on and the device can take it.
        if (LockPrefs.isFingerprintEnabled() && fingerprint.value.canAuthenticate()) {
            binding.imageView2.visibility = View.VISIBLE
        } else {
            binding.imageView2.visibility = View.GONE
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                finish()
            }
        })
    }

    /** The right PIN, pattern or fingerprint: back to the locked app. */
    fun unlock() {
        unlockedPackage = lockedPackage
        lockedPackage?.let { pkg ->
            packageManager.getLaunchIntentForPackage(pkg)?.let { startActivity(it) }
        }
        finish()
    }

    fun showWrongPin() {
        Toast.makeText(this, R.string.wrong_pin, Toast.LENGTH_SHORT).show()
        binding.textView.text = ""
        enteredPin = ""
    }

    fun showWrongPattern() {
        Toast.makeText(this, R.string.wrong_pattern, Toast.LENGTH_SHORT).show()
        binding.patternLockView.clearPattern()
    }

    companion object {
        const val EXTRA_PACKAGE = "package"

        /** The package the right code was last given for; ProtectorRunnable lets it open once. */
        @Volatile
        @JvmStatic
        var unlockedPackage: String? = null
    }
}
