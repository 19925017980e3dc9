package speedtest

import androidx.fragment.app.Fragment

/** Base of SpeedTestFragment: a plain fragment (the screen takes nothing from the DI chain). */
open class SpeedTestBaseFragment : Fragment()
