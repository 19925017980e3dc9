package home

import android.content.Context
import androidx.fragment.app.Fragment
import app.autostart.RestartScheduler
import prefs.PreferenceStore

/** Base of HomeFragmentTypeA: the unprocessed problems and the background restart schedule. */
open class BaseFragment : Fragment() {
    /** Keeps the reminder service coming back (hourly restart work). */
    fun startAutostartScheduler(context: Context) {
        RestartScheduler.schedulePeriodicRestart(context)
    }

    /** The problem cards (CardType names) not dealt with yet. */
    fun getUnprocessedProblems(): List<String> =
        PreferenceStore.getStringList(requireContext(), "UNPROCESSED_PROBLEMS")
}
