package onboarding

import androidx.fragment.app.Fragment

/** Base of IntroTypeAFragment: a plain fragment (its view models come from activityViewModels / viewModels). */
open class IntroBaseFragment : Fragment()
