package base

import androidx.fragment.app.Fragment

/**
 * Base of the plain (not injected) screens; their view models come from the host activity's
 * factory or have no constructor arguments.
 */
abstract class BaseFragment : Fragment()
