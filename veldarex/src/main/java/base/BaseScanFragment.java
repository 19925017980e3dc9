package base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.veldarex.veldarex.viewmodel.CacheViewModel;

import java.io.File;

import state.CleanResultViewModel;
import state.MainViewModel;

import utils.ScanHandler;

/**
 * Base of the scan screen: the scan runs for animationDuration (set by initAnimationDuration);
 * at its end the app's cache files are cleaned, their size becomes the cache size, the clean is
 * recorded (the result and the home screen's state) and onScanFinished runs.
 */
public abstract class BaseScanFragment extends Fragment {
    /** The scan's status (the clean result the cleaned screen shows) and whether it still runs. */
    public static class ScanState {
        public final Status status;
        public boolean scanning;

        ScanState(Status status) {
            this.status = status;
        }
    }

    public static class Status {
        public final ObservableField<String> title = new ObservableField<>();
        public final ObservableInt messageRes = new ObservableInt();
        public final ObservableBoolean inProgress = new ObservableBoolean();
    }

    public ScanState scanState;
    public long animationDuration;
    private final Handler timer = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finishScan;

    public abstract void navigateNext();

    public abstract void onScanFinished();

    public abstract void initAnimationDuration();

    public void navigate(NavDirections directions) {
        NavHostFragment.findNavController(this).navigate(directions);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scanState = new ScanState(new ViewModelProvider(requireActivity()).get(CleanResultViewModel.class).result);
        scanState.scanning = true;
        scanState.status.inProgress.set(true);
        initAnimationDuration();
        timer.postDelayed(finish, animationDuration);
    }

    @Override
    public void onDestroyView() {
        // left before its end (back): the scan and its text animation stop
        timer.removeCallbacks(finish);
        ScanHandler.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void finishScan() {
        ViewModelProvider activityScope = new ViewModelProvider(requireActivity());
        long freed = clean(requireContext().getCacheDir()) + clean(requireContext().getExternalCacheDir());
        activityScope.get(CacheViewModel.class).cache.value.set(freed);
        activityScope.get(CleanResultViewModel.class).cleaned = true;
        activityScope.get(MainViewModel.class).state.set(true);
        onScanFinished();
    }

    /** Deletes what the folder holds and gives the bytes freed. */
    private static long clean(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? clean(file) : file.length();
                file.delete();
            }
        }
        return size;
    }
}
