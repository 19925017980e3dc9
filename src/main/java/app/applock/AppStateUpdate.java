package app.applock;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.animation.PrefsStore;

/**
 * Stores one app's enabled flag, keyed by its package name, under the Apps tag. It runs without
 * suspending, so a coroutine calls invokeSuspend(Unit) (the completion may be null).
 */
public final class AppStateUpdate implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String packageName;
    public final boolean enabled;

    public AppStateUpdate(String packageName, boolean enabled, Continuation<? super Unit> completion) {
        this.packageName = packageName;
        this.enabled = enabled;
    }

    public final AppStateUpdate create(Object value, Continuation<? super Unit> completion) {
      // Builds a fresh instance carrying the same package and flag for each run.
      return new AppStateUpdate(this.packageName, this.enabled, completion);
   }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
      return ((AppStateUpdate)this.create((CoroutineScope)p1, (Continuation<? super Unit>)p2)).invokeSuspend(Unit.INSTANCE);
   }

    public final Object invokeSuspend(Object value) {
      ResultKt.throwOnFailure(value);

      // A storage failure is logged and swallowed; the call still returns normally.
      try {
         PrefsStore.putValue(this.packageName, "Apps", this.enabled);
      } catch (Exception exception) {
         exception.printStackTrace();
         Log.e("AppsFragment", "Process cancelled");
      }

      return Unit.INSTANCE;
   }
}
