package components

import androidx.fragment.app.Fragment

/** Base of WiFiFragment: a plain fragment (the screen takes nothing from the DI chain). */
open class BaseFragment : Fragment()
