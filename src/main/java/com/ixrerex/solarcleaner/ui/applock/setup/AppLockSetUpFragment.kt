/*
 * Builds the app lock setup screen, a set of checklist buttons plus back and confirm buttons, with
 * edge-to-edge padding around the content. Every button click goes through the view's pop call and
 * then into SetUpClickListener with its own index. That listener does the actual work. onResume
 * re-reads three conditions: a saved lock, usage access and overlay permission. It ticks the
 * matching buttons and shows the confirm button only when AppLockState reports ready. The binding
 * exists only between onCreateView and onDestroyView, so every access to it through !! depends on
 * that window.
 */
package com.ixrerex.solarcleaner.ui.applock.setup

import insets.EdgeToEdgeUtils as PaintCache
import app.databinding.AppLockButtonsBinding
import com.ixrerex.solarcleaner.ui.MainViewModel
import locksetup.SetUpBaseFragment
import prefs.LockPrefs
import state.AppLockState
import applock.setup.handlers.SetUpClickListener
import appcontext.ContextProvider
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels

class AppLockSetUpFragment : SetUpBaseFragment() {

    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Nullable so it can be dropped with the view; code touching it outside the view's lifetime
     * would throw on the !! calls.
     */
    private var binding: AppLockButtonsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AppLockButtonsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        with(requireActivity()) {
            PaintCache.enableEdgeToEdge(this)
            // Insets the content by the status bar height on top and the navigation bar height at
            // the bottom, since edge-to-edge lets the layout draw under both bars.
            binding!!.root.setPadding(
                0,
                PaintCache.getStatusBarHeight(this),
                0,
                PaintCache.getNavigationBarHeight(this)
            )
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, which is tied to the view lifecycle, while the fragment
        // instance itself may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The index passed depends on the button, not on its name order: back sends 0, second 1,
        // third 2, first 3 and confirm 4.
        binding!!.backButton.setOnClickListener {
                it.pop {
                    SetUpClickListener(this, 0).onClick(it)
                }
            }

        // The checklist: password type, usage access, overlay permission.
        binding!!.lockButtonSecond.setOnClickListener {
                it.pop {
                SetUpClickListener(this, 1).onClick(it)
                }
            }


        binding!!.lockButtonThird.setOnClickListener {
                it.pop {
                SetUpClickListener(this, 2).onClick(it)
                }
            }

        binding!!.lockButtonFirst.setOnClickListener {
                it.pop {
                SetUpClickListener(this, 3).onClick(it)
                }
            }

        binding!!.confirmButton.setOnClickListener {
            it.pop {
                SetUpClickListener(this, 4).onClick(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a lock saved or a permission granted on another screen shows
        // here when the user comes back.
        binding!!.lockButtonSecond.setChecked(LockPrefs.savedLock() != null)

        binding!!.lockButtonThird.setChecked(AppLockState.hasUsageAccess())

        // Checks the overlay permission against the context from ContextProvider rather than the
        // fragment's own context.
        binding!!.lockButtonFirst.setChecked(Settings.canDrawOverlays(ContextProvider.context()))

        // The confirm button is shown and enabled only once the whole checklist is done. GONE
        // also removes its space from the layout.
        if (AppLockState.isReady()) {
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
