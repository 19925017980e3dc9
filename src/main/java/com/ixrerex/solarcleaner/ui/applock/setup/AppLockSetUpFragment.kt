package com.ixrerex.solarcleaner.ui.applock.setup

import paintholder.PaintCache
import app.databinding.AppLockButtonsBinding
import com.ixrerex.solarcleaner.ui.MainViewModel
import locksetup.SetUpBaseFragment
import lockstore.LockPrefs
import review.ReviewHelper
import appcontext.ContextProvider
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels

/**
 * Setup screen whose switches mirror the current lock, review and overlay state. The checked
 * states are set in onResume, not here.
 */
class AppLockSetUpFragment : SetUpBaseFragment() {

    private val mainViewModel by activityViewModels<MainViewModel>()

    private var binding: AppLockButtonsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding to the view lifecycle lets bound LiveData stop updating once the view is
        // destroyed.
        binding = AppLockButtonsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // The window is set up before the insets are read, and the root is padded at top and
        // bottom by those insets.
        with(requireActivity()) {
            PaintCache.setUpWindow(this)
            binding!!.root.setPadding(
                0,
                PaintCache.topInset(this),
                0,
                PaintCache.bottomInset(this)
            )
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.backButton.setOnClickListener {
                it.pop {
                    finishDeferred()
                }
            }

        binding!!.lockButtonSecond.setOnClickListener {
                it.pop {
                it.context.startSingleActivity(AppLockActivity::class.java)
                }
            }


        binding!!.lockButtonThird.setOnClickListener {
                it.pop {
                it.context.startSingleActivity(AppLockInfoActivity::class.java)
                }
            }

        binding!!.lockButtonFirst.setOnClickListener {
                it.pop {
                with(requireActivity()) {
                    if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                        onBackPressedDispatcher.hasEnabledCallbacks()
                    } else {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                }
            }

        binding!!.confirmButton.setOnClickListener {
            it.pop {
                finishDeferred()
            }
        }
    }

    /**
     * Runs on every return to this screen, so changes made in the lock activities or in system
     * overlay settings show up without recreating the view.
     */
    override fun onResume() {
        super.onResume()

        // Checked only when a saved lock exists, meaning the value is non-null.
        binding!!.lockButtonSecond.isChecked = LockPrefs.savedLock() != null

        binding!!.lockButtonThird.isChecked = ReviewHelper.isReviewed()

        binding!!.lockButtonFirst.isChecked = Settings.canDrawOverlays(ContextProvider.context())

        // The confirm button is shown and enabled only in cleaning mode. GONE also removes its
        // space from the layout.
        if (ReviewHelper.isCleaningModeEnabled()) {
            binding!!.confirmButton.apply {
                isEnabled = true
                visibility = View.VISIBLE
            }
        } else {
            binding!!.confirmButton.apply {
                isEnabled = false
                visibility = View.GONE
            }
        }
    }
}
