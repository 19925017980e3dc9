/*
 * Builds a Handler whose messages are asynchronous where the platform allows it, and keeps one
 * such handler for the main looper from class load onward.
 */
package app.thread

import B5.d_2
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

abstract class MainThreadHandler {

    companion object {

        // Creates an asynchronous handler for the looper, falling back to a plain one.
        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            // From API 28 the public static Handler.createAsync is reached by reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                val createAsyncMethod = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                return createAsyncMethod.invoke(null, looper) as Handler
            }
            // Below API 28 it looks up the three-argument constructor and passes async as true; if
            // that constructor is absent, a plain synchronous Handler is returned.
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (ignored: NoSuchMethodException) {
                return Handler(looper)
            }
            return constructor.newInstance(
                looper,
                null,
                true
            )
        }

        @Volatile
        private var choreographer: Choreographer? = null

        // Null when the main looper's handler could not be created.
        private val mainHandler: d_2? = runCatching {
            // runCatching also catches reflection failures thrown while the handler is being
            // created.
            d_2(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()

        const val DEFAULT_MODE = 0
    }
}
