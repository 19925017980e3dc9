package filedetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrerex.solarcleaner.ui.file_manager.details.FileManagerDetailsViewModel

/**
 * Base of the file manager details fragment. Its own view model takes the application context,
 * so the fragment's default factory builds it with one.
 */
abstract class BaseDetailsFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (modelClass == FileManagerDetailsViewModel::class.java) {
                    FileManagerDetailsViewModel(requireContext().applicationContext) as T
                } else {
                    modelClass.getDeclaredConstructor().newInstance()
                }
        }
}
