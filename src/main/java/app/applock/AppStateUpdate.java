package app.applock;

import A5.E_2;

import android.util.Log;

import c5.a_2;
import c5.w_2;

import app.animation.PrefsStore;

/**
 * Stores one app's enabled flag, keyed by its package name, under the Apps tag.
 */
public final class AppStateUpdate  extends i5.i implements p5.e {
    public final String packageName;
    public final boolean enabled;

    public AppStateUpdate(String packageName, boolean enabled, g5.d_2 completion) {
        super(2, completion);
        this.packageName = packageName;
        this.enabled = enabled;
    }

    @Override
    public final g5.d_2 create(Object value, g5.d_2 completion) {
      // Builds a fresh instance carrying the same package and flag for each run.
      return new AppStateUpdate(this.packageName, this.enabled, completion);
   }

    @Override
    public final Object invoke(Object p1, Object p2) {
      return ((AppStateUpdate)this.create((E_2)p1, (g5.d_2)p2)).invokeSuspend(w_2.a);
   }

    @Override
    public final Object invokeSuspend(Object value) {
      a_2.f(value);

      // A storage failure is logged and swallowed; the call still returns normally.
      try {
         PrefsStore.putValue(this.packageName, "Apps", this.enabled);
      } catch (Exception exception) {
         exception.printStackTrace();
         Log.e("AppsFragment", "Process cancelled");
      }

      return w_2.a;
   }
}
