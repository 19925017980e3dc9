/*
 * Orders ApplicationInfo items alphabetically by their visible label. Labels are resolved through
 * the owning fragment's package manager on every comparison.
 */
package app.applock;

import android.content.pm.ApplicationInfo;
import kotlin.comparisons.ComparisonsKt;

import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment;
import com.ixrerex.solarcleaner.ui.applock.home.AppLockHomeFragment;

import java.util.Comparator;

/**
 * The mode picks one of two orderings; owner must be the type that mode casts to, or compare
 * throws ClassCastException. (A media library's third ordering is cut.)
 */
public final class ItemComparator implements Comparator {
   /**
    * Mode 0 selects the app-list fragment as owner. Any other value selects the home fragment.
    */
   public final int mode;
   public final Object owner;

   public ItemComparator(Object owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override // java.util.Comparator
   public final int compare(Object obj, Object obj2) {
      switch (this.mode) {
         case 0: {
            ApplicationInfo a1 = (ApplicationInfo)obj;
            AppLockAppListFragment fragment = (AppLockAppListFragment)this.owner;
            ApplicationInfo a2 = (ApplicationInfo)obj2;
            // Both labels are loaded on each call, so sorting n apps loads labels roughly n log n
            // times. requireContext() throws if the owner is detached. compareValues uses
            // String.compareTo, which is case-sensitive, so "Zoom" sorts before "alarm" because
            // 'Z' (90) is less than 'a' (97).
            return ComparisonsKt.compareValues(a1.loadLabel(fragment.requireContext().getPackageManager()).toString(),
                  a2.loadLabel(fragment.requireContext().getPackageManager()).toString());
         }
         default: {
            ApplicationInfo a1 = (ApplicationInfo)obj;
            AppLockHomeFragment fragment = (AppLockHomeFragment)this.owner;
            ApplicationInfo a2 = (ApplicationInfo)obj2;
            return ComparisonsKt.compareValues(a1.loadLabel(fragment.requireContext().getPackageManager()).toString(),
                  a2.loadLabel(fragment.requireContext().getPackageManager()).toString());
         }
      }
   }
}
