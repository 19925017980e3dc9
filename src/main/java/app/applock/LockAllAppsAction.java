package app.applock;

import A5.E_2;

import android.util.Log;

import c5.a_2;
import c5.w_2;

import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment;

import app.animation.PrefsStore;
import app.model.AppBundle;

/**
 * Marks every app in the fragment's appList as enabled under the Apps tag.
 */
public final class LockAllAppsAction extends i5.i implements p5.e {
   public final AppLockAppListFragment fragment;

    public LockAllAppsAction(AppLockAppListFragment fragment, g5.d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final g5.d_2 create(Object value, g5.d_2 completion) {
      return new LockAllAppsAction(this.fragment, completion);
   }

    @Override
    public final Object invoke(Object p1, Object p2) {
      return ((LockAllAppsAction)this.create((E_2)p1, (g5.d_2)p2)).invokeSuspend(w_2.a);
   }

    @Override
    public final Object invokeSuspend(Object value) {
      a_2.f(value);

      // One try wraps the whole loop: an exception stops the remaining writes, while apps already
      // written stay enabled.
      try {
         for(AppBundle it : this.fragment.appList) {
            PrefsStore.putValue(it.packageName, "Apps", Boolean.TRUE);
         }
      } catch (Exception exception) {
         exception.printStackTrace();
         Log.e("AppsFragment", "Process cancelled");
      }

      return w_2.a;
   }
}
