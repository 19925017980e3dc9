/*
 * Maps this module's 44 layout resource ids to their generated data-binding classes, and maps root
 * view tags back to layout ids. A static SparseIntArray turns each R.layout id into a small local
 * constant. getDataBinder switches on that constant, checks the root view's tag against the
 * expected "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other
 * way: it finds the R.layout id for a tag by reflection and accepts it only if the same table
 * holds that id. The table is filled once in the static initializer, and no method here writes to
 * it.
 */
package com.veldarex.veldarex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.DialogPermissionReqNotificationBinding;
import databinding.DialogRateMeBinding;
import databinding.DialogRateMeNewBinding;
import databinding.DialogRequestAccessBinding;
import databinding.FragmentApkCleanBinding;
import databinding.FragmentApkCleanNewBinding;
import databinding.FragmentApkCleaningBinding;
import databinding.FragmentApkCleaningNewBinding;
import databinding.FragmentApplicationUsageBinding;
import databinding.FragmentApplicationUsageNewBinding;
import databinding.FragmentApplicationsPermissionsBinding;
import databinding.FragmentApplicationsPermissionsNewBinding;
import databinding.FragmentCacheCleaningBinding;
import databinding.FragmentCleanedBinding;
import databinding.FragmentCleanedNewBinding;
import databinding.FragmentCpuCoolingBinding;
import databinding.FragmentDeviceInfoBinding;
import databinding.FragmentDeviceInfoNewBinding;
import databinding.FragmentDeviceMemoryBinding;
import databinding.FragmentDeviceMemoryNewBinding;
import databinding.FragmentMainBinding;
import databinding.FragmentMainNewBinding;
import databinding.FragmentRamCleaningBinding;
import databinding.FragmentScanningBinding;
import databinding.FragmentScanningNewBinding;
import databinding.FragmentWelcomeBinding;
import databinding.FragmentWelcomeNewBinding;
import databinding.ItemApkBinding;
import databinding.ItemApkNewBinding;
import databinding.ItemApplicationStorageStatsBinding;
import databinding.ItemApplicationStorageStatsNewBinding;
import databinding.ItemApplicationsRecyclerBinding;
import databinding.ItemApplicationsRecyclerNewBinding;
import databinding.ItemRecommendedToDeleteRecyclerBinding;
import databinding.ItemRecommendedToDeleteRecyclerNewBinding;
import databinding.LayoutBackArrowWithHeaderBinding;
import databinding.LayoutCacheSizeBinding;
import databinding.LayoutCleanButtonBinding;
import databinding.LayoutCleanButtonNewBinding;
import databinding.LayoutDeviceInfoBinding;
import databinding.LayoutDeviceInfoNewBinding;
import databinding.LayoutFragmentHeaderBinding;
import databinding.LayoutMemoryInfoCardBinding;
import databinding.LayoutMemoryInfoCardNewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding lookups come in as framework layout ids, which are large and sparse. This mapper first
 * turns them into the dense local ids below, so one switch can handle every layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 44 with no gaps or repeats. They must stay above 0, because
   * SparseIntArray.get returns 0 for a missing key, and the callers treat 0 as "not one of this
   * module's layouts". A new layout needs three things: a new constant, a put in the static block
   * and a case in getDataBinder.
   */
  private static final int LAYOUT_DIALOGPERMISSIONREQNOTIFICATION = 1;

  private static final int LAYOUT_DIALOGRATEME = 2;

  /**
   * Each "_new" layout has its own constant, separate from its plain counterpart. The two are
   * never merged, so each one resolves to its own binding class.
   */
  private static final int LAYOUT_DIALOGRATEMENEW = 3;

  private static final int LAYOUT_DIALOGREQUESTACCESS = 4;

  private static final int LAYOUT_FRAGMENTAPKCLEAN = 5;

  private static final int LAYOUT_FRAGMENTAPKCLEANNEW = 6;

  private static final int LAYOUT_FRAGMENTAPKCLEANING = 7;

  private static final int LAYOUT_FRAGMENTAPKCLEANINGNEW = 8;

  private static final int LAYOUT_FRAGMENTAPPLICATIONUSAGE = 9;

  private static final int LAYOUT_FRAGMENTAPPLICATIONUSAGENEW = 10;

  private static final int LAYOUT_FRAGMENTAPPLICATIONSPERMISSIONS = 11;

  private static final int LAYOUT_FRAGMENTAPPLICATIONSPERMISSIONSNEW = 12;

  private static final int LAYOUT_FRAGMENTCACHECLEANING = 13;

  private static final int LAYOUT_FRAGMENTCLEANED = 14;

  private static final int LAYOUT_FRAGMENTCLEANEDNEW = 15;

  private static final int LAYOUT_FRAGMENTCPUCOOLING = 16;

  private static final int LAYOUT_FRAGMENTDEVICEINFO = 17;

  private static final int LAYOUT_FRAGMENTDEVICEINFONEW = 18;

  private static final int LAYOUT_FRAGMENTDEVICEMEMORY = 19;

  private static final int LAYOUT_FRAGMENTDEVICEMEMORYNEW = 20;

  private static final int LAYOUT_FRAGMENTMAIN = 21;

  private static final int LAYOUT_FRAGMENTMAINNEW = 22;

  private static final int LAYOUT_FRAGMENTRAMCLEANING = 23;

  private static final int LAYOUT_FRAGMENTSCANNING = 24;

  private static final int LAYOUT_FRAGMENTSCANNINGNEW = 25;

  private static final int LAYOUT_FRAGMENTWELCOME = 26;

  private static final int LAYOUT_FRAGMENTWELCOMENEW = 27;

  private static final int LAYOUT_ITEMAPK = 28;

  private static final int LAYOUT_ITEMAPKNEW = 29;

  private static final int LAYOUT_ITEMAPPLICATIONSTORAGESTATS = 30;

  private static final int LAYOUT_ITEMAPPLICATIONSTORAGESTATSNEW = 31;

  private static final int LAYOUT_ITEMAPPLICATIONSRECYCLER = 32;

  private static final int LAYOUT_ITEMAPPLICATIONSRECYCLERNEW = 33;

  private static final int LAYOUT_ITEMRECOMMENDEDTODELETERECYCLER = 34;

  private static final int LAYOUT_ITEMRECOMMENDEDTODELETERECYCLERNEW = 35;

  private static final int LAYOUT_LAYOUTBACKARROWWITHHEADER = 36;

  private static final int LAYOUT_LAYOUTCACHESIZE = 37;

  private static final int LAYOUT_LAYOUTCLEANBUTTON = 38;

  private static final int LAYOUT_LAYOUTCLEANBUTTONNEW = 39;

  private static final int LAYOUT_LAYOUTDEVICEINFO = 40;

  private static final int LAYOUT_LAYOUTDEVICEINFONEW = 41;

  private static final int LAYOUT_LAYOUTFRAGMENTHEADER = 42;

  private static final int LAYOUT_LAYOUTMEMORYINFOCARD = 43;

  private static final int LAYOUT_LAYOUTMEMORYINFOCARDNEW = 44;

  /**
   * Keys are R.layout ids and values are the local constants above. The initial capacity of 44
   * matches the number of puts below, so filling the table needs no growth.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(44);

  static {
    // Every put uses a distinct R.layout key. If two puts used the same key, the later put would
    // silently replace the earlier mapping, and the first layout would then resolve to the wrong
    // case.
    layoutIds.put(R.layout.dialog_permission_req_notification, LAYOUT_DIALOGPERMISSIONREQNOTIFICATION);
    layoutIds.put(R.layout.dialog_rate_me, LAYOUT_DIALOGRATEME);
    layoutIds.put(R.layout.dialog_rate_me_new, LAYOUT_DIALOGRATEMENEW);
    layoutIds.put(R.layout.dialog_request_access, LAYOUT_DIALOGREQUESTACCESS);
    layoutIds.put(R.layout.fragment_apk_clean, LAYOUT_FRAGMENTAPKCLEAN);
    layoutIds.put(R.layout.fragment_apk_clean_new, LAYOUT_FRAGMENTAPKCLEANNEW);
    layoutIds.put(R.layout.fragment_apk_cleaning, LAYOUT_FRAGMENTAPKCLEANING);
    layoutIds.put(R.layout.fragment_apk_cleaning_new, LAYOUT_FRAGMENTAPKCLEANINGNEW);
    layoutIds.put(R.layout.fragment_application_usage, LAYOUT_FRAGMENTAPPLICATIONUSAGE);
    layoutIds.put(R.layout.fragment_application_usage_new, LAYOUT_FRAGMENTAPPLICATIONUSAGENEW);
    layoutIds.put(R.layout.fragment_applications_permissions, LAYOUT_FRAGMENTAPPLICATIONSPERMISSIONS);
    layoutIds.put(R.layout.fragment_applications_permissions_new, LAYOUT_FRAGMENTAPPLICATIONSPERMISSIONSNEW);
    layoutIds.put(R.layout.fragment_cache_cleaning, LAYOUT_FRAGMENTCACHECLEANING);
    layoutIds.put(R.layout.fragment_cleaned, LAYOUT_FRAGMENTCLEANED);
    layoutIds.put(R.layout.fragment_cleaned_new, LAYOUT_FRAGMENTCLEANEDNEW);
    layoutIds.put(R.layout.fragment_cpu_cooling, LAYOUT_FRAGMENTCPUCOOLING);
    layoutIds.put(R.layout.fragment_device_info, LAYOUT_FRAGMENTDEVICEINFO);
    layoutIds.put(R.layout.fragment_device_info_new, LAYOUT_FRAGMENTDEVICEINFONEW);
    layoutIds.put(R.layout.fragment_device_memory, LAYOUT_FRAGMENTDEVICEMEMORY);
    layoutIds.put(R.layout.fragment_device_memory_new, LAYOUT_FRAGMENTDEVICEMEMORYNEW);
    layoutIds.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIds.put(R.layout.fragment_main_new, LAYOUT_FRAGMENTMAINNEW);
    layoutIds.put(R.layout.fragment_ram_cleaning, LAYOUT_FRAGMENTRAMCLEANING);
    layoutIds.put(R.layout.fragment_scanning, LAYOUT_FRAGMENTSCANNING);
    layoutIds.put(R.layout.fragment_scanning_new, LAYOUT_FRAGMENTSCANNINGNEW);
    layoutIds.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    layoutIds.put(R.layout.fragment_welcome_new, LAYOUT_FRAGMENTWELCOMENEW);
    layoutIds.put(R.layout.item_apk, LAYOUT_ITEMAPK);
    layoutIds.put(R.layout.item_apk_new, LAYOUT_ITEMAPKNEW);
    layoutIds.put(R.layout.item_application_storage_stats, LAYOUT_ITEMAPPLICATIONSTORAGESTATS);
    layoutIds.put(R.layout.item_application_storage_stats_new, LAYOUT_ITEMAPPLICATIONSTORAGESTATSNEW);
    layoutIds.put(R.layout.item_applications_recycler, LAYOUT_ITEMAPPLICATIONSRECYCLER);
    layoutIds.put(R.layout.item_applications_recycler_new, LAYOUT_ITEMAPPLICATIONSRECYCLERNEW);
    layoutIds.put(R.layout.item_recommended_to_delete_recycler, LAYOUT_ITEMRECOMMENDEDTODELETERECYCLER);
    layoutIds.put(R.layout.item_recommended_to_delete_recycler_new, LAYOUT_ITEMRECOMMENDEDTODELETERECYCLERNEW);
    layoutIds.put(R.layout.layout_back_arrow_with_header, LAYOUT_LAYOUTBACKARROWWITHHEADER);
    layoutIds.put(R.layout.layout_cache_size, LAYOUT_LAYOUTCACHESIZE);
    layoutIds.put(R.layout.layout_clean_button, LAYOUT_LAYOUTCLEANBUTTON);
    layoutIds.put(R.layout.layout_clean_button_new, LAYOUT_LAYOUTCLEANBUTTONNEW);
    layoutIds.put(R.layout.layout_device_info, LAYOUT_LAYOUTDEVICEINFO);
    layoutIds.put(R.layout.layout_device_info_new, LAYOUT_LAYOUTDEVICEINFONEW);
    layoutIds.put(R.layout.layout_fragment_header, LAYOUT_LAYOUTFRAGMENTHEADER);
    layoutIds.put(R.layout.layout_memory_info_card, LAYOUT_LAYOUTMEMORYINFOCARD);
    // When the static block finishes, every local id from 1 to 44 has exactly one key. So any
    // value read back from the table is either 0 or a constant that the switch below handles.
    layoutIds.put(R.layout.layout_memory_info_card_new, LAYOUT_LAYOUTMEMORYINFOCARDNEW);
  }

  /**
   * Binds a layout that has a single root view. It returns null when layoutId is not in the table.
   * It throws when the layout is known but the view's tag is missing or wrong. Otherwise it
   * returns a new binding object, built on each call.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.fragment_main maps to 21. That selects the LAYOUT_FRAGMENTMAIN case,
    // which expects the tag "layout/fragment_main_0" and builds a FragmentMainBinding. Any id that
    // was never put, including 0, reads back as 0 and skips straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be mapped. Views from layouts outside
      // the table may have no tag at all, and they still get null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root has no tag cannot be checked against its expected name. So
        // this case fails at once, before the switch runs.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has one case for each local id from 1 to 44, so any positive value from the
      // table reaches a case. Each case either returns a binding or throws, so no case falls
      // through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGPERMISSIONREQNOTIFICATION: {
          // The string literal is the receiver of equals. A tag that is not a String, or a String
          // with a different name, simply fails the test, with no cast and no exception from the
          // comparison itself.
          if ("layout/dialog_permission_req_notification_0".equals(tag)) {
            return new DialogPermissionReqNotificationBinding(bindingComponent, view);
          }
          // The wrong tag is appended to the message through its string conversion. This shows
          // which layout's root actually reached this case, for example a "_new" variant's tag
          // arriving with the plain id.
          throw new IllegalArgumentException("The tag for dialog_permission_req_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEME: {
          if ("layout/dialog_rate_me_0".equals(tag)) {
            return new DialogRateMeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_me is invalid. Received: " + tag);
        }
        // This case and LAYOUT_DIALOGRATEME each accept only their own tag. A root inflated from
        // dialog_rate_me and passed in with the dialog_rate_me_new id throws here; it is not bound
        // with the other class.
        case  LAYOUT_DIALOGRATEMENEW: {
          if ("layout/dialog_rate_me_new_0".equals(tag)) {
            return new DialogRateMeNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_me_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTACCESS: {
          if ("layout/dialog_request_access_0".equals(tag)) {
            return new DialogRequestAccessBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_access is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPKCLEAN: {
          if ("layout/fragment_apk_clean_0".equals(tag)) {
            return new FragmentApkCleanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apk_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPKCLEANNEW: {
          if ("layout/fragment_apk_clean_new_0".equals(tag)) {
            return new FragmentApkCleanNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apk_clean_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPKCLEANING: {
          if ("layout/fragment_apk_cleaning_0".equals(tag)) {
            return new FragmentApkCleaningBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apk_cleaning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPKCLEANINGNEW: {
          if ("layout/fragment_apk_cleaning_new_0".equals(tag)) {
            return new FragmentApkCleaningNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apk_cleaning_new is invalid. Received: " + tag);
        }
        // Note that the name fragment_application_usage (singular) and
        // fragment_applications_permissions (plural) differ. Each tag string must match its
        // resource name exactly, character for character.
        case  LAYOUT_FRAGMENTAPPLICATIONUSAGE: {
          if ("layout/fragment_application_usage_0".equals(tag)) {
            return new FragmentApplicationUsageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_application_usage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLICATIONUSAGENEW: {
          if ("layout/fragment_application_usage_new_0".equals(tag)) {
            return new FragmentApplicationUsageNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_application_usage_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLICATIONSPERMISSIONS: {
          if ("layout/fragment_applications_permissions_0".equals(tag)) {
            return new FragmentApplicationsPermissionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_applications_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLICATIONSPERMISSIONSNEW: {
          if ("layout/fragment_applications_permissions_new_0".equals(tag)) {
            return new FragmentApplicationsPermissionsNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_applications_permissions_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCACHECLEANING: {
          if ("layout/fragment_cache_cleaning_0".equals(tag)) {
            return new FragmentCacheCleaningBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cache_cleaning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANED: {
          if ("layout/fragment_cleaned_0".equals(tag)) {
            return new FragmentCleanedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cleaned is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANEDNEW: {
          if ("layout/fragment_cleaned_new_0".equals(tag)) {
            return new FragmentCleanedNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cleaned_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCPUCOOLING: {
          if ("layout/fragment_cpu_cooling_0".equals(tag)) {
            return new FragmentCpuCoolingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cpu_cooling is invalid. Received: " + tag);
        }
        // The device info layouts come in two kinds. The fragment_device_info pair is handled
        // here. The separate layout_device_info pair has its own constants and cases further down,
        // and the two kinds never share tags.
        case  LAYOUT_FRAGMENTDEVICEINFO: {
          if ("layout/fragment_device_info_0".equals(tag)) {
            return new FragmentDeviceInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEINFONEW: {
          if ("layout/fragment_device_info_new_0".equals(tag)) {
            return new FragmentDeviceInfoNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_info_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEMEMORY: {
          if ("layout/fragment_device_memory_0".equals(tag)) {
            return new FragmentDeviceMemoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEMEMORYNEW: {
          if ("layout/fragment_device_memory_new_0".equals(tag)) {
            return new FragmentDeviceMemoryNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_memory_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINNEW: {
          if ("layout/fragment_main_new_0".equals(tag)) {
            return new FragmentMainNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRAMCLEANING: {
          if ("layout/fragment_ram_cleaning_0".equals(tag)) {
            return new FragmentRamCleaningBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ram_cleaning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNING: {
          if ("layout/fragment_scanning_0".equals(tag)) {
            return new FragmentScanningBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNINGNEW: {
          if ("layout/fragment_scanning_new_0".equals(tag)) {
            return new FragmentScanningNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanning_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMENEW: {
          if ("layout/fragment_welcome_new_0".equals(tag)) {
            return new FragmentWelcomeNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_new is invalid. Received: " + tag);
        }
        // The item_* cases follow the same rule as the others. The tag check uses the layout name
        // with "_0" appended, so a row view reaches its binding only if its root carries that
        // exact tag.
        case  LAYOUT_ITEMAPK: {
          if ("layout/item_apk_0".equals(tag)) {
            return new ItemApkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_apk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPKNEW: {
          if ("layout/item_apk_new_0".equals(tag)) {
            return new ItemApkNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLICATIONSTORAGESTATS: {
          if ("layout/item_application_storage_stats_0".equals(tag)) {
            return new ItemApplicationStorageStatsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_application_storage_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLICATIONSTORAGESTATSNEW: {
          if ("layout/item_application_storage_stats_new_0".equals(tag)) {
            return new ItemApplicationStorageStatsNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_application_storage_stats_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLICATIONSRECYCLER: {
          if ("layout/item_applications_recycler_0".equals(tag)) {
            return new ItemApplicationsRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_applications_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLICATIONSRECYCLERNEW: {
          if ("layout/item_applications_recycler_new_0".equals(tag)) {
            return new ItemApplicationsRecyclerNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_applications_recycler_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDEDTODELETERECYCLER: {
          if ("layout/item_recommended_to_delete_recycler_0".equals(tag)) {
            return new ItemRecommendedToDeleteRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recommended_to_delete_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDEDTODELETERECYCLERNEW: {
          if ("layout/item_recommended_to_delete_recycler_new_0".equals(tag)) {
            return new ItemRecommendedToDeleteRecyclerNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recommended_to_delete_recycler_new is invalid. Received: " + tag);
        }
        // The layout_* entries are bound through this same path as the screen and dialog layouts.
        // The only difference between them is the tag text and the binding class.
        case  LAYOUT_LAYOUTBACKARROWWITHHEADER: {
          if ("layout/layout_back_arrow_with_header_0".equals(tag)) {
            return new LayoutBackArrowWithHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_back_arrow_with_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCACHESIZE: {
          if ("layout/layout_cache_size_0".equals(tag)) {
            return new LayoutCacheSizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_cache_size is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLEANBUTTON: {
          if ("layout/layout_clean_button_0".equals(tag)) {
            return new LayoutCleanButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_clean_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLEANBUTTONNEW: {
          if ("layout/layout_clean_button_new_0".equals(tag)) {
            return new LayoutCleanButtonNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_clean_button_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEINFO: {
          if ("layout/layout_device_info_0".equals(tag)) {
            return new LayoutDeviceInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEINFONEW: {
          if ("layout/layout_device_info_new_0".equals(tag)) {
            return new LayoutDeviceInfoNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_info_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTHEADER: {
          if ("layout/layout_fragment_header_0".equals(tag)) {
            return new LayoutFragmentHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMORYINFOCARD: {
          if ("layout/layout_memory_info_card_0".equals(tag)) {
            return new LayoutMemoryInfoCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_memory_info_card is invalid. Received: " + tag);
        }
        // This is the last case, for local id 44. A new layout given id 45 also needs a case of
        // its own here. Without one, its id would pass the positive check, match no case, and fall
        // out of the switch to return null.
        case  LAYOUT_LAYOUTMEMORYINFOCARDNEW: {
          if ("layout/layout_memory_info_card_new_0".equals(tag)) {
            return new LayoutMemoryInfoCardNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_memory_info_card_new is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached for unmapped ids. It is also reached for any positive id that has no
    // case in the switch.
    return null;
  }

  /**
   * This overload is for layouts whose root is several views. It returns null for an empty array.
   * For a mapped layout, it requires a tag on views[0] and throws if there is none. Every path
   * that does not throw returns null, so no binding is ever built through this overload.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The length check comes before views[0] is read. Without it, an empty array would raise an
    // ArrayIndexOutOfBoundsException instead of producing the null result.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The tags of the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view tag such as "layout/fragment_main_0" back to its layout id, or 0 when the
   * layout is not one of this module's.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Since "layout/" ends with '/' and "_0" starts with '_', the two cannot overlap. Any tag that
    // passes both tests is therefore at least 9 characters long, which keeps the substring bounds
    // below valid. Null tags, and tags with any other prefix or suffix, give 0 without using
    // reflection.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // The 7 removes "layout/" and the 2 removes "_0". For "layout/fragment_main_0" (22
      // characters), substring(7, 20) gives "fragment_main". getField then finds the public static
      // field of that name, and getInt(null) reads its value, since a static field needs no
      // instance.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // Reflection can find any R.layout field visible in this class, including layouts that do
      // not use data binding. The table check narrows the result to the 44 mapped layouts and
      // returns 0 for all the others.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no matching field causes NoSuchFieldException, and an inaccessible field
      // causes IllegalAccessException. Both are ReflectiveOperationExceptions, so both give 0 and
      // never throw to the caller.
      return 0;
    }
  }

  /**
   * Turns a local id into its name by indexing BR.NAMES.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Ids outside the array give null instead of an exception. For an array of length n, both -1
    // and n return null, while 0 through n - 1 return the stored entry.
    return localId >= 0 && localId < BR.NAMES.length ? BR.NAMES[localId] : null;
  }

  /**
   * Lists the mappers of libraries this module builds on, so that layouts not in layoutIds can
   * still be bound by one of them. A fresh list is created on each call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // No library this module builds on has layouts of its own. A new dependency module needs its
    // own add here. Without it, that module's layouts resolve to null.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    // The list is an ArrayList, so a caller may add to the list it receives, and a later call will
    // not see those additions.
    return result;
  }
}
