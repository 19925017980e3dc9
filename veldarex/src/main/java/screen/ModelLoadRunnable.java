/*
 * Runs the load that its kind selects, on the thread that calls run(); only kind 1 does any work,
 * and any other kind returns without touching the model. For kind 1 it asks the package manager
 * for every installed package with its requested permissions, keeps each app that requests at
 * least one permission and is not this app, and builds a row of label, icon and permission list
 * for each. It then sorts the rows by label and publishes them through LiveData.setValue, which
 * must be called on the main thread.
 */
package screen;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.veldarex.veldarex.viewmodel.ApplicationPermissionsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.AppPermissionInfo;

/**
 * Loads a screen's model; kind 1: the installed apps (other than this one) that request
 * permissions, with their permissions, by name, into the permissions view model.
 */
public class ModelLoadRunnable implements Runnable {
    private final int kind;
    /**
     * Untyped, so each kind casts it to its own view model; kind 1 needs an
     * ApplicationPermissionsViewModel or the cast fails.
     */
    private final Object model;

    public ModelLoadRunnable(int kind, Object model) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ApplicationPermissionsViewModel viewModel = (ApplicationPermissionsViewModel) model;
                PackageManager pm = viewModel.context.getPackageManager();
                List<AppPermissionInfo> apps = new ArrayList<>();
                for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
                    ApplicationInfo app = info.applicationInfo;
                    // A package with no application info or no requested permissions has nothing
                    // to show, and this app is left out of its own list.
                    if (app == null || info.requestedPermissions == null || info.requestedPermissions.length == 0
                            || info.packageName.equals(viewModel.context.getPackageName())) {
                        continue;
                    }
                    apps.add(new AppPermissionInfo(info.packageName, pm.getApplicationLabel(app).toString(),
                            pm.getApplicationIcon(app), Arrays.asList(info.requestedPermissions)));
                }
                // Case is ignored, so "chat" sorts before "Maps".
                Collections.sort(apps, (a, b) -> a.name.compareToIgnoreCase(b.name));
                viewModel.permissions.setValue(apps);
                break;
        }
    }
}
