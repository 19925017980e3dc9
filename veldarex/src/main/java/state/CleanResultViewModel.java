package state;

import androidx.lifecycle.ViewModel;

import base.BaseScanFragment;

/**
 * The last scan's result, shared by the scan and cleaned screens: whether a clean was done and
 * its status.
 */
public class CleanResultViewModel extends ViewModel {
    public boolean cleaned;
    public final BaseScanFragment.Status result = new BaseScanFragment.Status();
}
