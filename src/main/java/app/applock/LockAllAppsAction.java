/*
 * Coroutine body that locks every listed app in one pass by writing true to each package's Apps
 * preference through PrefsStore.
 */
package app.applock;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment;

import app.animation.PrefsStore;
import app.model.AppBundle;

/**
 * Marks every app in the fragment's appList as enabled under the Apps tag. It runs without
 * suspending, so a coroutine calls invokeSuspend(Unit) (the completion may be null).
 */
public final class LockAllAppsAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   /**
    * Source of the app list. It is read when invokeSuspend runs, not when the action is built.
    */
   public final AppLockAppListFragment fragment;

    public LockAllAppsAction(AppLockAppListFragment fragment, Continuation<? super Unit> completion) {
        this.fragment = fragment;
    }

    /**
     * Copies only the fragment into a fresh instance; the value and completion are not kept.
     */
    public final LockAllAppsAction create(Object value, Continuation<? super Unit> completion) {
      return new LockAllAppsAction(this.fragment, completion);
   }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
      return ((LockAllAppsAction)this.create((CoroutineScope)p1, (Continuation<? super Unit>)p2)).invokeSuspend(Unit.INSTANCE);
   }

    public final Object invokeSuspend(Object value) {
      // Rethrows if the resumed value is a failure, before any preference is written.
      ResultKt.throwOnFailure(value);

      try {
         // If a write throws midway, earlier apps stay locked and the rest are skipped. The error
         // is only logged.
         for(AppBundle it : this.fragment.getAppList()) {
            PrefsStore.putValue(it.getPackageName(), "Apps", Boolean.TRUE);
         }
      } catch (Exception exception) {
         exception.printStackTrace();
         Log.e("AppsFragment", "Process cancelled");
      }

      // Returns Unit even after a caught failure, so the caller cannot tell that the loop stopped
      // early.
      return Unit.INSTANCE;
   }
}
