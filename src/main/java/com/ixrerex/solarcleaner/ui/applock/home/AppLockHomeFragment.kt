package com.ixrerex.solarcleaner.ui.applock.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixrerex.solarcleaner.ui.MainViewModel
import app.animation.PrefsStore
import common.popInView
import app.databinding.MainLayoutBinding
import app.ui.fragments.HomeTransitionListener
import app.ui.fragments.NavClickListener
import home.installedAppsCounter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.applock.callbacks.ViewTouchListener
import prefs.LockPrefs
import utils.makeEdgeToEdge
import utils.navigationBarHeight
import utils.statusBarHeight

class AppLockHomeFragment : Fragment() {
    private val viewModel: MainViewModel by activityViewModels()

    var binding: MainLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainLayoutBinding.inflate(inflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        requireActivity().makeEdgeToEdge()
        // Keep the content clear of the status and navigation bars
        binding!!.root.setPadding(
            0,
            requireActivity().statusBarHeight(),
            0,
            requireActivity().navigationBarHeight()
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.swipeButton.motionLayout.setTransitionListener(HomeTransitionListener(this))
        binding!!.swipeButton.motionLayout.setOnTouchListener(ViewTouchListener(this, 4))
        // Each view gets its own NavClickListener, told apart only by the index passed in.
        binding!!.backButton.setOnClickListener(NavClickListener(this, 0))
        binding!!.topFrame.setOnClickListener(NavClickListener(this, 1))
        binding!!.bottomFrame.setOnClickListener(NavClickListener(this, 2))
        // Plays again every time the view is recreated.
        binding!!.actionContainer.popInView()
    }

    fun updateLockStatus(isEnabled: Boolean) {
        // The count runs on an IO thread. When locking is off, the subtitle is set directly with
        // no count.
        if (isEnabled) CoroutineScope(Dispatchers.IO).launch { installedAppsCounter() }.start() else binding!!.subtitleView.text = "0 Selected"
        if (isEnabled) {
            // Any lock type other than "pin" or "pattern" leaves the title as it was. With
            // fingerprint on, both types show the same fingerprint label.
            when (LockPrefs.lockType()) {
                "pin" -> binding!!.titleView.text = if (LockPrefs.isFingerprintEnabled()) "Fingerptint" else "Pin"
                "pattern" -> binding!!.titleView.text = if (LockPrefs.isFingerprintEnabled()) "Fingerptint" else "Pattern"
            }
        } else binding!!.titleView.text = "None"
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume so changes made on other screens show here.
        updateLockStatus(PrefsStore.getBoolean("activated", "NP"))
        if (PrefsStore.getBoolean("activated", "NP")) {
            // The swipe button rests at its end when activated and at its start otherwise,
            // matching the status text above.
            binding!!.swipeButton.motionLayout.transitionToEnd()
        } else {
            binding!!.swipeButton.motionLayout.transitionToStart()
        }
    }
}
