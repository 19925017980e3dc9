package state;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import prefs.PreferencesHelper;

/**
 * State of the home screen: whether the phone has been cleaned in this session.
 */
public class MainViewModel extends ViewModel {
    public final ObservableBoolean state = new ObservableBoolean(false);
    public PreferencesHelper preferences;
}
