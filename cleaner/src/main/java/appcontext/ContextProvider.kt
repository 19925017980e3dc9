package appcontext

import android.content.Context
import com.ixrerex.solarcleaner.App

/** The application context for code that holds no context of its own. */
object ContextProvider {
    @JvmStatic
    fun context(): Context = App.instance
}
