package homescreen

import androidx.fragment.app.Fragment

/** Base of the home dashboard screen. */
abstract class NotificationHostBase : Fragment()
