package applock.settings.handlers

import androidx.fragment.app.Fragment

/** Base of the app-lock settings screen. */
abstract class BaseSettingsFragment : Fragment()
