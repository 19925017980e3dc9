/*
 * Forwards coroutine exceptions to the platform's uncaught-exception pre-handler, but only on API
 * levels 26 and 27. The pre-handler getter on Thread is found by reflection once and cached in
 * _preHandler, where the initial value this means the lookup has not run yet.
 */
package app.thread;

import app.coroutines.ExceptionHandlerKey;
import app.coroutines.Logger2;

import android.os.Build;

import app.coroutines.context.AbstractContextElement;
import app.coroutines.context.CoroutineContext;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class AndroidUncaughtExceptionHandler extends AbstractContextElement implements Logger2 {
    // Holds this instance until the lookup has run, then the resolved method or null
    private volatile Object _preHandler = this;

    public AndroidUncaughtExceptionHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Example: SDK 25 or 28 returns at once; only 26 and 27 go on.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Object obj = _preHandler;
        Method method = null;
        if (obj != this) {
            method = (Method) obj;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // A method that is not both public and static is treated as absent.
                if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                    method = null;
                }
            } catch (Throwable ignored) {
                method = null;
            }
            // Caches the Method or null, so later calls skip the lookup. Concurrent first calls
            // may each run it and write the same outcome.
            _preHandler = method;
        }
        Object obj2 = null;
        Object obj3;
        try {
            // Reflection failures from invoke are rethrown unchecked. A return value that is not a
            // handler is ignored.
            obj3 = method != null ? method.invoke(null) : null;
        } catch (ReflectiveOperationException e) {
            throw rethrow(e);
        }
        if (obj3 instanceof Thread.UncaughtExceptionHandler) {
            obj2 = obj3;
        }
        Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) obj2;
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
