package home;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Opens a screen of the navigation graph from the home screen's buttons. A screen that is not in
 * the graph yet (its fragment is not built yet) is not opened.
 */
public class Destinations {

    public static void open(Fragment fragment, int destinationId) {
        NavController navController = NavHostFragment.findNavController(fragment);
        if (navController.getGraph().findNode(destinationId) != null) {
            navController.navigate(destinationId);
        }
    }
}
