/*
 * Publishes each new navigation destination's label as a String into the view model's
 * adLoadedLiveData.
 */
package ads.listeners

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixrerex.solarcleaner.ui.MainActivity

class NavigationLabelListener(
    val activity: MainActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        try {
            // String templating turns a null label into the text null rather than a null value.
            // Only an exception sets the LiveData to null.
            activity.viewModel.adLoadedLiveData.value = "${destination.label}"
        } catch (e: Exception) {
            activity.viewModel.adLoadedLiveData.value = null
            e.printStackTrace()
        }
    }

}
