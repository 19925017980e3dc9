package app.applock;

import android.content.pm.ApplicationInfo;
import android.util.Pair;

import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment;
import com.ixrerex.solarcleaner.ui.applock.home.AppLockHomeFragment;

import java.util.Comparator;

/**
 * The mode picks one of three orderings; owner must be the type that mode casts to, or compare
 * throws ClassCastException.
 */
public final class ItemComparator implements Comparator {
   public final int mode;
   public final Object owner;

   public ItemComparator(Object owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override // java.util.Comparator
   public final int compare(Object obj, Object obj2) {
      switch (this.mode) {
         // Modes 0 and 1 order apps by their display labels, loaded through the owner fragment,
         // which must be attached for requireContext to succeed.
         case 0: {
            ApplicationInfo a1 = (ApplicationInfo)obj;
            AppLockAppListFragment fragment = (AppLockAppListFragment)this.owner;
            ApplicationInfo a2 = (ApplicationInfo)obj2;
            return r5.a_2.k(a1.loadLabel(fragment.requireContext().getPackageManager()).toString(),
                  a2.loadLabel(fragment.requireContext().getPackageManager()).toString());
         }
         case 1: {
            ApplicationInfo a1 = (ApplicationInfo)obj;
            AppLockHomeFragment fragment = (AppLockHomeFragment)this.owner;
            ApplicationInfo a2 = (ApplicationInfo)obj2;
            return r5.a_2.k(a1.loadLabel(fragment.requireContext().getPackageManager()).toString(),
                  a2.loadLabel(fragment.requireContext().getPackageManager()).toString());
         }
         default: {
            // orders by how far each width * height area lies from the picker's area
            n0.n_2 firstFormat = (n0.n_2)((Pair)obj).second;
            // Example: 640 x 480 gives 307200; with picker.b at 300000 the distance is 7200.
            int firstArea = firstFormat.e("width") * firstFormat.e("height");
            n0.n_2 secondFormat = (n0.n_2)((Pair)obj2).second;
            int secondArea = secondFormat.e("width") * secondFormat.e("height");
            l0.b_2 picker = (l0.b_2)this.owner;
            int firstDistance = Math.abs(firstArea - picker.b);
            int secondDistance = Math.abs(secondArea - picker.b);
            j0.b_2.a("DefaultMediaPicker", "AreaComparator: obj1 - %d, obj2 - %d", firstDistance, secondDistance);
            // Smaller distance sorts first; distances 20 and 50 give -1, equal distances give 0.
            int result = firstDistance < secondDistance ? -1 : firstDistance > secondDistance ? 1 : 0;
            return result;
         }
      }
   }
}
