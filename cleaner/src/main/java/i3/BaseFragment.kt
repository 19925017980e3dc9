package i3

import androidx.fragment.app.Fragment

/** Base of BluetoothFragment: a plain fragment (the screen takes nothing from the DI chain). */
open class BaseFragment : Fragment()
