/*
 * Turns an inflated layout root into the binding object for that layout, for the androidx data
 * binding runtime. A static table maps 37 layout resource IDs to small local IDs. getDataBinder
 * switches on the local ID and checks the root view's tag against the expected layout name. It
 * then either hands the view to a binding constructor, or gathers the tagged child views with
 * BindingViews.mapBindings, casts each slot and passes the needed ones in. Each built binding gets
 * its dirty flags set, its root tag cleared, itself attached with setRootTag and invalidateAll
 * called, in that order. getLayoutId and convertBrIdToString look up names in the LayoutIdMap and
 * DataBindingNames tables, and collectDependencies lists no other mappers.
 */
package com.ixrerex.solarcleaner;

import app.di.DataBindingNames;
import app.di.LayoutIdMap;

import app.databinding.AdLoadingBinding;
import app.databinding.AdsListBindingImpl;
import app.databinding.AdsRecommendationBindingImpl;
import app.databinding.AppLockBinding;
import app.databinding.BindingViews;
import app.databinding.CircularAdCardBindingImpl;
import app.databinding.CleaningProgressBinding;
import app.databinding.CleaningResultBinding;
import app.databinding.CleaningScanBinding;
import app.databinding.DrawingBinding;
import app.databinding.DualButtonBindingImpl;
import app.databinding.FrameLayoutBinding;
import app.databinding.ImageGridBindingImpl;
import app.databinding.ImageRecyclerListBinding;
import app.databinding.InputFormBindingImpl;
import app.databinding.ListContainerBindingImpl;
import app.databinding.ListScreenBindingImpl;
import app.databinding.MainLayoutBindingImpl;
import app.databinding.MotionLayoutBinding;
import app.databinding.NativeAdCardBindingImpl;
import app.databinding.NativeAdsRecommendationBinding;
import app.databinding.PatternLockGridBinding;
import app.databinding.PatternLockScreenBinding;
import app.databinding.ProgressCardBinding;
import app.databinding.RecommendationContentBindingImpl;
import app.databinding.RecyclerBinding;
import app.databinding.RecyclerHeaderBindingImpl;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.ScanBindingImpl;
import app.databinding.ScanListBindingImpl;
import app.databinding.ScrollRecommendationBinding;
import app.databinding.SearchListBindingImpl;
import app.databinding.SingleContainerBindingImpl;
import app.databinding.SingleFrameBinding;
import app.databinding.TitleBindingImpl;
import app.databinding.ToggleRowBindingImpl;
import app.databinding.ToolbarContainerBindingImpl;
import app.databinding.WelcomeBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.andrognito.patternlockview.PatternLockView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alnero.sensorcontrol.utils.DrawingView;
import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;
import com.ixrerex.solarcleaner.ui.recommendation.RecommendationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The data binding runtime calls these overrides. The only state is static: the lookup table
 * filled once when the class loads, which the overrides only read. Every override is final, so a
 * subclass cannot change how layouts are matched.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs run from 1 to 37 with no gaps and no repeats, one per layout. None is 0 because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as a layout it does
   * not know. To add a layout, take the next number (38), add its put line to the static block and
   * add a matching switch case; all three must agree.
   */
  private static final int LAYOUT_ACTIVITYLOCK = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPATTERN = 3;

  private static final int LAYOUT_ACTIVITYPIN = 4;

  private static final int LAYOUT_DIALOGDELETE = 5;

  private static final int LAYOUT_DIALOGPERMISSION = 6;

  private static final int LAYOUT_FRAGMENTAPPLOCKAPPLIST = 7;

  private static final int LAYOUT_FRAGMENTAPPLOCKHOME = 8;

  private static final int LAYOUT_FRAGMENTAPPLOCKSETUP = 9;

  private static final int LAYOUT_FRAGMENTAPPLOCKSETTINGS = 10;

  private static final int LAYOUT_FRAGMENTDUPLICATEPHOTOS = 11;

  private static final int LAYOUT_FRAGMENTDUPLICATEPHOTOSCLEANSUCCESS = 12;

  private static final int LAYOUT_FRAGMENTDUPLICATEPHOTOSPREVIEW = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTINTRO = 15;

  private static final int LAYOUT_FRAGMENTJUNKCLEANSUCCESS = 16;

  private static final int LAYOUT_FRAGMENTJUNKSCANDETAILS = 17;

  private static final int LAYOUT_FRAGMENTJUNKSCANRESULT = 18;

  private static final int LAYOUT_FRAGMENTMEMORY = 19;

  private static final int LAYOUT_FRAGMENTPROGRESS = 20;

  private static final int LAYOUT_FRAGMENTSENSORACCELEROMETER = 21;

  private static final int LAYOUT_FRAGMENTSENSORCALIBRATIONRESULT = 22;

  private static final int LAYOUT_FRAGMENTSENSORCOMPASS = 23;

  private static final int LAYOUT_FRAGMENTSENSORGYROSCOPE = 24;

  private static final int LAYOUT_FRAGMENTSENSORLIGHT = 25;

  private static final int LAYOUT_FRAGMENTSENSORPROXIMITY = 26;

  private static final int LAYOUT_FRAGMENTSENSORSCREENPIXEL = 27;

  private static final int LAYOUT_FRAGMENTSENSORSCREENTOUCH = 28;

  private static final int LAYOUT_FRAGMENTSENSORSTEPCOUNTER = 29;

  private static final int LAYOUT_FRAGMENTSENSORS = 30;

  private static final int LAYOUT_FRAGMENTSPLASH = 31;

  private static final int LAYOUT_ITEMJUNKFILE = 32;

  private static final int LAYOUT_ITEMJUNKFOLDER = 33;

  private static final int LAYOUT_ITEMJUNKRESULT = 34;

  private static final int LAYOUT_ITEMMEMORY = 35;

  private static final int LAYOUT_ITEMWIDGET = 36;

  private static final int LAYOUT_VIEWSWIPEBUTTON = 37;

  /**
   * Keyed by R.layout resource ID, with the local constants above as values. The initial capacity
   * of 37 equals the number of put calls, so filling it needs no resize. The field is public and
   * mutable. A key put later with no matching switch case would pass the greater-than-zero check,
   * fall out of the switch and reach the final return null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Runs once, when the class is first loaded, before any override can read the table. The order
    // of the puts does not affect lookups. If two keys were ever equal, SparseIntArray.put would
    // keep only the later value, and the earlier layout would be routed to the wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock, LAYOUT_ACTIVITYLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pattern, LAYOUT_ACTIVITYPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin, LAYOUT_ACTIVITYPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_lock_app_list, LAYOUT_FRAGMENTAPPLOCKAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_lock_home, LAYOUT_FRAGMENTAPPLOCKHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_lock_set_up, LAYOUT_FRAGMENTAPPLOCKSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_lock_settings, LAYOUT_FRAGMENTAPPLOCKSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_duplicate_photos, LAYOUT_FRAGMENTDUPLICATEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_duplicate_photos_clean_success, LAYOUT_FRAGMENTDUPLICATEPHOTOSCLEANSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_duplicate_photos_preview, LAYOUT_FRAGMENTDUPLICATEPHOTOSPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_junk_clean_success, LAYOUT_FRAGMENTJUNKCLEANSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_junk_scan_details, LAYOUT_FRAGMENTJUNKSCANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_junk_scan_result, LAYOUT_FRAGMENTJUNKSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_memory, LAYOUT_FRAGMENTMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress, LAYOUT_FRAGMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_accelerometer, LAYOUT_FRAGMENTSENSORACCELEROMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_calibration_result, LAYOUT_FRAGMENTSENSORCALIBRATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_compass, LAYOUT_FRAGMENTSENSORCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_gyroscope, LAYOUT_FRAGMENTSENSORGYROSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_light, LAYOUT_FRAGMENTSENSORLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_proximity, LAYOUT_FRAGMENTSENSORPROXIMITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_screen_pixel, LAYOUT_FRAGMENTSENSORSCREENPIXEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_screen_touch, LAYOUT_FRAGMENTSENSORSCREENTOUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_step_counter, LAYOUT_FRAGMENTSENSORSTEPCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensors, LAYOUT_FRAGMENTSENSORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_junk_file, LAYOUT_ITEMJUNKFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_junk_folder, LAYOUT_ITEMJUNKFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_junk_result, LAYOUT_ITEMJUNKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_memory, LAYOUT_ITEMMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget, LAYOUT_ITEMWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_swipe_button, LAYOUT_VIEWSWIPEBUTTON);
  }

  /**
   * Builds the binding for a layout inflated as one root view. There are three outcomes: an
   * unknown resource ID gives null; a known ID with a null tag throws RuntimeException; a known ID
   * with the wrong tag throws IllegalArgumentException naming the layout. Only an exact tag match
   * builds a binding, so a layout file out of step with this table fails with an exception rather
   * than a half-built binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_home gives 14 and selects the LAYOUT_FRAGMENTHOME case. A
    // resource ID never put into the table gives SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only values 1 to 37 enter the switch. A 0 goes straight to the final return null without
    // reading the view, so views of foreign layouts may carry any tag, or none.
    if(localizedLayoutId > 0) {
      // The tag is read once, and every case compares against this value. Later steps clear tags
      // on views, but that does not change this local.
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch. Because of this, the IllegalArgumentException
      // messages below always print a real tag value, never null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 37 local IDs in the table has its own case, and every case either returns a
      // binding or throws. Control therefore leaves the switch only for an ID added to the table
      // without a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOCK: {
          // The string literal is the receiver of equals, and the comparison is exact and
          // case-sensitive. A tag of another type, such as an Integer, compares false and reaches
          // the IllegalArgumentException below, not a ClassCastException.
          if ("layout/activity_lock_0".equals(tag)) {
            // Gathers the layout's views into an array indexed by slot. The count passed, 22, is
            // one more than the highest slot read below, bindings[21]. The same rule holds in
            // every mapping case, so adding a slot means raising this count too. The fourth
            // argument is null in every call in this method.
            Object[] bindings = BindingViews.mapBindings(component, view, 22, null, PatternLockGridBinding.sViewsWithIds);
            // Each slot is cast to the widget type this layout is expected to hold. A slot holding
            // another class throws ClassCastException here, before any binding exists, while a
            // null slot passes the cast.
            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
            ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
            ImageView imageView4 = (ImageView) bindings[4];
            ImageView imageView2 = (ImageView) bindings[2];
            ImageView imageView3 = (ImageView) bindings[3];
            Button button18 = (Button) bindings[18];
            Button button8 = (Button) bindings[8];
            Button button9 = (Button) bindings[9];
            Button button10 = (Button) bindings[10];
            Button button11 = (Button) bindings[11];
            Button button12 = (Button) bindings[12];
            Button button13 = (Button) bindings[13];
            Button button14 = (Button) bindings[14];
            Button button15 = (Button) bindings[15];
            Button button16 = (Button) bindings[16];
            Button button19 = (Button) bindings[19];
            GridLayout gridLayout7 = (GridLayout) bindings[7];
            Button button17 = (Button) bindings[17];
            RelativeLayout relativeLayout20 = (RelativeLayout) bindings[20];
            PatternLockView patternLockView21 = (PatternLockView) bindings[21];
            TextView textView5 = (TextView) bindings[5];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            // Arguments follow the constructor's parameters, not slot order: imageView4 comes
            // before imageView3, and button18 before button8. Sorting them by slot number would
            // pass views to the wrong parameters without any compile error, because many share a
            // type.
            PatternLockGridBinding binding = new PatternLockGridBinding(component, view, linearLayout0, imageView4,
                imageView3, button18, button8, button9, button10, button11, button12, button13, button14, button15,
                button16, button19, gridLayout7, button17, relativeLayout20, patternLockView21, textView5);
            // -1L is the long with all 64 bits set, so every flag bit the binding tests reads as
            // dirty from the start.
            binding.mDirtyFlags = -1L;
            // Clears the plain tag only after the match above has read it. Here the view is
            // reached through the binding's rootLayout field, which the constructor fills, so this
            // step must follow construction.
            binding.rootLayout.setTag(null);
            // setRootTag is the ViewDataBinding method that ties the binding to the given root
            // view. Every mapping case calls it with the original view, after the plain tag is
            // cleared and before invalidateAll.
            binding.setRootTag(view);
            // Called last, once flags, tags and root link are all in place, so the binding is
            // complete when it is invalidated and returned.
            binding.invalidateAll();
            return binding;
          }
          // The layout ID is known but the tag is not the expected one. The message appends the
          // received tag's string form, so the log shows what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // Two slots: 0 holds the FrameLayout root and 1 a FragmentContainerView. The count 2
            // is again one above the highest index read.
            Object[] bindings = BindingViews.mapBindings(component, view, 2, null, SingleFrameBinding.sViewsWithIds);
            FragmentContainerView fragmentContainer1 = (FragmentContainerView) bindings[1];
            FrameLayout frameLayout0 = (FrameLayout) bindings[0];
            // Only the root FrameLayout is passed to the constructor. The clearing step then goes
            // through the binding's container field, so it has to come after construction.
            SingleFrameBinding binding = new SingleFrameBinding(component, view, frameLayout0);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // A root whose tag names any other layout ends here, even if it came from a layout that
          // also holds a FrameLayout and a fragment container.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATTERN: {
          if ("layout/activity_pattern_0".equals(tag)) {
            // No slots are gathered in this case. The constructor takes the view first and the
            // component second, the reverse of the mapping cases, and this method does not run the
            // flag, tag-clearing, setRootTag or invalidateAll steps for it.
            return new PatternLockScreenBinding(view, component);
          }
          // As in every case, the tag is checked before any object is built, so a mismatch creates
          // nothing.
          throw new IllegalArgumentException("The tag for activity_pattern is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPIN: {
          if ("layout/activity_pin_0".equals(tag)) {
            // Same two-argument form as activity_pattern: the view and component go straight to
            // the constructor, and nothing further is done to the binding here.
            return new InputFormBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETE: {
          if ("layout/dialog_delete_0".equals(tag)) {
            // Delegating case for dialog_delete. Only the exact tag check runs in this method
            // before construction.
            return new DualButtonBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            // Delegating case for dialog_permission, with the view passed first and the component
            // second.
            return new ToggleRowBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLOCKAPPLIST: {
          if ("layout/fragment_app_lock_app_list_0".equals(tag)) {
            // Delegating case for fragment_app_lock_app_list; it returns the new binding as soon
            // as it is built.
            return new SearchListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_app_lock_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLOCKHOME: {
          if ("layout/fragment_app_lock_home_0".equals(tag)) {
            // Delegating case for fragment_app_lock_home; as in the others, no mapBindings call
            // appears here.
            return new MainLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_app_lock_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLOCKSETUP: {
          if ("layout/fragment_app_lock_set_up_0".equals(tag)) {
            // Delegating case for fragment_app_lock_set_up, with the same argument order as the
            // other delegating cases.
            return new AppLockBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_app_lock_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLOCKSETTINGS: {
          if ("layout/fragment_app_lock_settings_0".equals(tag)) {
            // Delegating case for fragment_app_lock_settings, the last of the delegating run that
            // began with activity_pattern.
            return new ScrollRecommendationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_app_lock_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDUPLICATEPHOTOS: {
          if ("layout/fragment_duplicate_photos_0".equals(tag)) {
            // Five slots, 0 to 4. The id table comes from a field named viewIdMap rather than
            // sViewsWithIds, but it takes the same argument position.
            Object[] bindings = BindingViews.mapBindings(component, view, 5, null, RecyclerBinding.viewIdMap);
            AppCompatImageButton imageButton1 = (AppCompatImageButton) bindings[1];
            AppCompatButton button4 = (AppCompatButton) bindings[4];
            RecyclerView recyclerView3 = (RecyclerView) bindings[3];
            TextView textView2 = (TextView) bindings[2];
            // The constructor receives slots 1, 4 and 3 in that order: the image button, the
            // button, then the RecyclerView.
            RecyclerBinding binding = new RecyclerBinding(component, view, imageButton1, button4, recyclerView3);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // On the line above, slot 0 is cast to ConstraintLayout before its tag is cleared. A
            // root of another type would throw ClassCastException there, after the binding has
            // been constructed.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_duplicate_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDUPLICATEPHOTOSCLEANSUCCESS: {
          if ("layout/fragment_duplicate_photos_clean_success_0".equals(tag)) {
            // Eleven slots, 0 to 10. The root at slot 0 is a ScrollView, which the cast on the
            // tag-clearing line below depends on.
            Object[] bindings = BindingViews.mapBindings(component, view, 11, null, NativeAdsRecommendationBinding.viewIdMap);
            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
            FrameLayout frameLayout7 = (FrameLayout) bindings[7];
            RecyclerView recyclerView9 = (RecyclerView) bindings[9];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            NativeAdsApplovin nativeAds8 = (NativeAdsApplovin) bindings[8];
            RecommendationView recommendationView10 = (RecommendationView) bindings[10];
            TextView textView3 = (TextView) bindings[3];
            TextView textView6 = (TextView) bindings[6];
            TextView textView5 = (TextView) bindings[5];
            View bindingView1 = (View) bindings[1];
            // After component and view, the arguments come from slots 2, 7, 9, 8, 10, 3, 6 and 1.
            // The plain View from slot 1 is passed last.
            NativeAdsRecommendationBinding binding = new NativeAdsRecommendationBinding(component, view, imageButton2,
                frameLayout7, recyclerView9, nativeAds8, recommendationView10, textView3, textView6, bindingView1);
            binding.mDirtyFlags = -1L;
            ((ScrollView) bindings[0]).setTag(null);
            // The root cleared on the line above is cast to ScrollView, unlike the
            // ConstraintLayout casts in most cases.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_duplicate_photos_clean_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDUPLICATEPHOTOSPREVIEW: {
          if ("layout/fragment_duplicate_photos_preview_0".equals(tag)) {
            // Six slots, 0 to 5: an image button, a title text, a button, an image and a
            // RecyclerView, with the root in slot 0.
            Object[] bindings = BindingViews.mapBindings(component, view, 6, null, ImageRecyclerListBinding.viewIdMap);
            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            AppCompatButton button5 = (AppCompatButton) bindings[5];
            ImageView imageView1 = (ImageView) bindings[1];
            RecyclerView recyclerView4 = (RecyclerView) bindings[4];
            // The image from slot 1 is passed fourth, after the button from slot 5, and the
            // RecyclerView from slot 4 comes last.
            ImageRecyclerListBinding binding = new ImageRecyclerListBinding(component, view, imageButton2, textView3,
                button5, imageView1, recyclerView4);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_duplicate_photos_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            // Ten slots, 0 to 9. The RecommendationView sits in slot 1 but is passed second to
            // last, just before textView5.
            Object[] bindings = BindingViews.mapBindings(component, view, 10, null, RecommendationContentBindingImpl.sViewsWithIds);
            TextView textView9 = (TextView) bindings[9];
            ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
            ImageView imageView2 = (ImageView) bindings[2];
            TextView textView6 = (TextView) bindings[6];
            ImageView imageView4 = (ImageView) bindings[4];
            TextView textView7 = (TextView) bindings[7];
            TextView textView8 = (TextView) bindings[8];
            RecommendationView recommendationView1 = (RecommendationView) bindings[1];
            TextView textView5 = (TextView) bindings[5];
            // Eight views follow component and view, in the order 9, 2, 6, 4, 7, 8, 1, 5.
            RecommendationContentBindingImpl binding = new RecommendationContentBindingImpl(component, view, textView9,
                imageView2, textView6, imageView4, textView7, textView8, recommendationView1, textView5);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            // Fifteen slots, 0 to 14. The progress indicator is in 12 and the button in 14, while
            // five ImageViews fill the consecutive slots 2 to 6.
            Object[] bindings = BindingViews.mapBindings(component, view, 15, null, ScanBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout11 = (ConstraintLayout) bindings[11];
            CircularProgressIndicator progressIndicator12 = (CircularProgressIndicator) bindings[12];
            AppCompatButton button14 = (AppCompatButton) bindings[14];
            FrameLayout frameLayout1 = (FrameLayout) bindings[1];
            LinearLayout linearLayout9 = (LinearLayout) bindings[9];
            ImageView imageView2 = (ImageView) bindings[2];
            ImageView imageView3 = (ImageView) bindings[3];
            ImageView imageView4 = (ImageView) bindings[4];
            ImageView imageView5 = (ImageView) bindings[5];
            ImageView imageView6 = (ImageView) bindings[6];
            TextView textView8 = (TextView) bindings[8];
            TextView textView13 = (TextView) bindings[13];
            TextView textView10 = (TextView) bindings[10];
            TextView textView7 = (TextView) bindings[7];
            // The five images are passed in slot order 2 to 6, right after the FrameLayout from
            // slot 1. The three texts follow in the order 8, 13, 10.
            ScanBindingImpl binding = new ScanBindingImpl(component, view, progressIndicator12, button14, frameLayout1,
                imageView2, imageView3, imageView4, imageView5, imageView6, textView8, textView13, textView10);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJUNKCLEANSUCCESS: {
          if ("layout/fragment_junk_clean_success_0".equals(tag)) {
            // Same slot count, slot types, ScrollView root and argument order as
            // fragment_duplicate_photos_clean_success, but built into
            // AdsRecommendationBindingImpl. Changing one of these two cases does not change the
            // other.
            Object[] bindings = BindingViews.mapBindings(component, view, 11, null, AdsRecommendationBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
            FrameLayout frameLayout7 = (FrameLayout) bindings[7];
            RecyclerView recyclerView9 = (RecyclerView) bindings[9];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            NativeAdsApplovin nativeAds8 = (NativeAdsApplovin) bindings[8];
            RecommendationView recommendationView10 = (RecommendationView) bindings[10];
            TextView textView3 = (TextView) bindings[3];
            TextView textView6 = (TextView) bindings[6];
            TextView textView5 = (TextView) bindings[5];
            View bindingView1 = (View) bindings[1];
            // Argument order matches the NativeAdsRecommendationBinding case exactly: slots 2, 7,
            // 9, 8, 10, 3, 6, 1.
            AdsRecommendationBindingImpl binding = new AdsRecommendationBindingImpl(component, view, imageButton2,
                frameLayout7, recyclerView9, nativeAds8, recommendationView10, textView3, textView6, bindingView1);
            binding.mDirtyFlags = -1L;
            ((ScrollView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_junk_clean_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJUNKSCANDETAILS: {
          if ("layout/fragment_junk_scan_details_0".equals(tag)) {
            // Six slots, 0 to 5, with two texts in 2 and 3 between the image button in 1 and the
            // RecyclerView in 4.
            Object[] bindings = BindingViews.mapBindings(component, view, 6, null, RecyclerHeaderBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton1 = (AppCompatImageButton) bindings[1];
            AppCompatButton button5 = (AppCompatButton) bindings[5];
            RecyclerView recyclerView4 = (RecyclerView) bindings[4];
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            // The button from slot 5 is passed second, before the RecyclerView from slot 4 and the
            // texts from slots 2 and 3.
            RecyclerHeaderBindingImpl binding = new RecyclerHeaderBindingImpl(component, view, imageButton1, button5,
                recyclerView4, textView2, textView3);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_junk_scan_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJUNKSCANRESULT: {
          if ("layout/fragment_junk_scan_result_0".equals(tag)) {
            // Five slots with the same types in the same positions as fragment_duplicate_photos,
            // built into RecyclerListBindingImpl.
            Object[] bindings = BindingViews.mapBindings(component, view, 5, null, RecyclerListBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton1 = (AppCompatImageButton) bindings[1];
            AppCompatButton button4 = (AppCompatButton) bindings[4];
            RecyclerView recyclerView3 = (RecyclerView) bindings[3];
            TextView textView2 = (TextView) bindings[2];
            RecyclerListBindingImpl binding = new RecyclerListBindingImpl(component, view, imageButton1, button4,
                recyclerView3);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_junk_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMORY: {
          if ("layout/fragment_memory_0".equals(tag)) {
            // Twenty slots, 0 to 19. This is the largest mapping after activity_lock, with the
            // RecommendationView in slot 19 and the circular indicator in 18.
            Object[] bindings = BindingViews.mapBindings(component, view, 20, null, ScanListBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton1 = (AppCompatImageButton) bindings[1];
            CircularProgressIndicator progressIndicator18 = (CircularProgressIndicator) bindings[18];
            FrameLayout frameLayout3 = (FrameLayout) bindings[3];
            TextView textView7 = (TextView) bindings[7];
            TextView textView10 = (TextView) bindings[10];
            TextView textView5 = (TextView) bindings[5];
            ProgressBar progressBar4 = (ProgressBar) bindings[4];
            TextView textView9 = (TextView) bindings[9];
            TextView textView8 = (TextView) bindings[8];
            TextView textView6 = (TextView) bindings[6];
            RecommendationView recommendationView19 = (RecommendationView) bindings[19];
            TextView textView2 = (TextView) bindings[2];
            FrameLayout frameLayout11 = (FrameLayout) bindings[11];
            TextView textView15 = (TextView) bindings[15];
            TextView textView13 = (TextView) bindings[13];
            ProgressBar progressBar12 = (ProgressBar) bindings[12];
            RecyclerView recyclerView17 = (RecyclerView) bindings[17];
            TextView textView16 = (TextView) bindings[16];
            TextView textView14 = (TextView) bindings[14];
            // Eighteen view arguments follow component and view, out of slot order. For example,
            // slot 18 is passed second and slot 19 eleventh; keep this order in step with the
            // constructor's parameters.
            ScanListBindingImpl binding = new ScanListBindingImpl(component, view, imageButton1, progressIndicator18,
                frameLayout3, textView7, textView10, textView5, progressBar4, textView9, textView8, textView6,
                recommendationView19, frameLayout11, textView15, textView13, progressBar12, recyclerView17, textView16,
                textView14);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRESS: {
          if ("layout/fragment_progress_0".equals(tag)) {
            // Eighteen slots, 0 to 17. Eight ImageViews take the consecutive slots 3 to 10.
            Object[] bindings = BindingViews.mapBindings(component, view, 18, null, ImageGridBindingImpl.sViewsWithIds);
            CircularProgressIndicator progressIndicator16 = (CircularProgressIndicator) bindings[16];
            FrameLayout frameLayout2 = (FrameLayout) bindings[2];
            ImageView imageView3 = (ImageView) bindings[3];
            ImageView imageView4 = (ImageView) bindings[4];
            ImageView imageView5 = (ImageView) bindings[5];
            ImageView imageView6 = (ImageView) bindings[6];
            ImageView imageView7 = (ImageView) bindings[7];
            ImageView imageView8 = (ImageView) bindings[8];
            ImageView imageView9 = (ImageView) bindings[9];
            ImageView imageView10 = (ImageView) bindings[10];
            TextView textView11 = (TextView) bindings[11];
            TextView textView15 = (TextView) bindings[15];
            TextView textView17 = (TextView) bindings[17];
            LinearProgressIndicator linearIndicator14 = (LinearProgressIndicator) bindings[14];
            View bindingView1 = (View) bindings[1];
            TextView textView13 = (TextView) bindings[13];
            TextView textView12 = (TextView) bindings[12];
            // The eight images are passed in slot order 3 to 10. The texts follow in the order 11,
            // 15, 17, then the linear indicator from 14 and the plain View from 1.
            ImageGridBindingImpl binding = new ImageGridBindingImpl(component, view, frameLayout2, imageView3,
                imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, textView11,
                textView15, textView17, linearIndicator14, bindingView1, textView13, textView12);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORACCELEROMETER: {
          if ("layout/fragment_sensor_accelerometer_0".equals(tag)) {
            // Thirteen slots, 0 to 12. Guidelines sit at 3 and 7, the ad view at 12 and the
            // circular progress bar at 2.
            Object[] bindings = BindingViews.mapBindings(component, view, 13, null, NativeAdCardBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            AppCompatButton button5 = (AppCompatButton) bindings[5];
            FrameLayout frameLayout11 = (FrameLayout) bindings[11];
            Guideline guideline3 = (Guideline) bindings[3];
            Guideline guideline7 = (Guideline) bindings[7];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            LinearLayout linearLayout8 = (LinearLayout) bindings[8];
            NativeAdsApplovin nativeAds12 = (NativeAdsApplovin) bindings[12];
            AppCompatButton button10 = (AppCompatButton) bindings[10];
            ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
            TextView textView9 = (TextView) bindings[9];
            CircularProgressBar circularProgressBar2 = (CircularProgressBar) bindings[2];
            // Seven view arguments, in the order 5, 11, 12, 10, 6, 9, 2. The progress bar from
            // slot 2 is passed last.
            NativeAdCardBindingImpl binding = new NativeAdCardBindingImpl(component, view, button5, frameLayout11,
                nativeAds12, button10, constraintLayout6, textView9, circularProgressBar2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_accelerometer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORCALIBRATIONRESULT: {
          if ("layout/fragment_sensor_calibration_result_0".equals(tag)) {
            // Eight slots, 0 to 7, with a ScrollView root at slot 0 as in the clean-success
            // screens.
            Object[] bindings = BindingViews.mapBindings(component, view, 8, null, AdsListBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
            RecyclerView recyclerView6 = (RecyclerView) bindings[6];
            FrameLayout frameLayout4 = (FrameLayout) bindings[4];
            NativeAdsApplovin nativeAds5 = (NativeAdsApplovin) bindings[5];
            RecommendationView recommendationView7 = (RecommendationView) bindings[7];
            TextView textView3 = (TextView) bindings[3];
            View bindingView1 = (View) bindings[1];
            // Argument order is 2, 6, 4, 5, 7, 3, 1: the RecyclerView from slot 6 comes before the
            // FrameLayout from slot 4.
            AdsListBindingImpl binding = new AdsListBindingImpl(component, view, imageButton2, recyclerView6,
                frameLayout4, nativeAds5, recommendationView7, textView3, bindingView1);
            binding.mDirtyFlags = -1L;
            ((ScrollView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_calibration_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORCOMPASS: {
          if ("layout/fragment_sensor_compass_0".equals(tag)) {
            // Twelve slots, 0 to 11. The compass, gyroscope, light and proximity cases read the
            // same slots with the same types and pass them in the same order; only the tag, the id
            // table and the binding class differ.
            Object[] bindings = BindingViews.mapBindings(component, view, 12, null, CircularAdCardBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            AppCompatButton button5 = (AppCompatButton) bindings[5];
            FrameLayout frameLayout10 = (FrameLayout) bindings[10];
            Guideline guideline3 = (Guideline) bindings[3];
            Guideline guideline7 = (Guideline) bindings[7];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            NativeAdsApplovin nativeAds11 = (NativeAdsApplovin) bindings[11];
            AppCompatButton button9 = (AppCompatButton) bindings[9];
            ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
            TextView textView8 = (TextView) bindings[8];
            CircularProgressBar circularProgressBar2 = (CircularProgressBar) bindings[2];
            // Argument order is 5, 10, 11, 9, 6, 8, 2, one fewer view than the accelerometer case
            // because this layout has twelve slots instead of thirteen.
            CircularAdCardBindingImpl binding = new CircularAdCardBindingImpl(component, view, button5, frameLayout10,
                nativeAds11, button9, constraintLayout6, textView8, circularProgressBar2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORGYROSCOPE: {
          if ("layout/fragment_sensor_gyroscope_0".equals(tag)) {
            // Same twelve-slot mapping as fragment_sensor_compass, read through
            // CleaningProgressBinding.sViewsWithIds.
            Object[] bindings = BindingViews.mapBindings(component, view, 12, null, CleaningProgressBinding.sViewsWithIds);
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            AppCompatButton button5 = (AppCompatButton) bindings[5];
            FrameLayout frameLayout10 = (FrameLayout) bindings[10];
            Guideline guideline3 = (Guideline) bindings[3];
            Guideline guideline7 = (Guideline) bindings[7];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            NativeAdsApplovin nativeAds11 = (NativeAdsApplovin) bindings[11];
            AppCompatButton button9 = (AppCompatButton) bindings[9];
            ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
            TextView textView8 = (TextView) bindings[8];
            CircularProgressBar circularProgressBar2 = (CircularProgressBar) bindings[2];
            // Argument order 5, 10, 11, 9, 6, 8, 2, matching the compass case.
            CleaningProgressBinding binding = new CleaningProgressBinding(component, view, button5, frameLayout10,
                nativeAds11, button9, constraintLayout6, textView8, circularProgressBar2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_gyroscope is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORLIGHT: {
          if ("layout/fragment_sensor_light_0".equals(tag)) {
            // Same twelve-slot mapping as the compass and gyroscope cases, read through
            // CleaningResultBinding.sViewsWithIds.
            Object[] bindings = BindingViews.mapBindings(component, view, 12, null, CleaningResultBinding.sViewsWithIds);
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            AppCompatButton button5 = (AppCompatButton) bindings[5];
            FrameLayout frameLayout10 = (FrameLayout) bindings[10];
            Guideline guideline3 = (Guideline) bindings[3];
            Guideline guideline7 = (Guideline) bindings[7];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            NativeAdsApplovin nativeAds11 = (NativeAdsApplovin) bindings[11];
            AppCompatButton button9 = (AppCompatButton) bindings[9];
            ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
            TextView textView8 = (TextView) bindings[8];
            CircularProgressBar circularProgressBar2 = (CircularProgressBar) bindings[2];
            // Argument order again 5, 10, 11, 9, 6, 8, 2.
            CleaningResultBinding binding = new CleaningResultBinding(component, view, button5, frameLayout10,
                nativeAds11, button9, constraintLayout6, textView8, circularProgressBar2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_light is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORPROXIMITY: {
          if ("layout/fragment_sensor_proximity_0".equals(tag)) {
            // Same twelve-slot mapping as the three cases above, read through
            // CleaningScanBinding.sViewsWithIds.
            Object[] bindings = BindingViews.mapBindings(component, view, 12, null, CleaningScanBinding.sViewsWithIds);
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            AppCompatButton button5 = (AppCompatButton) bindings[5];
            FrameLayout frameLayout10 = (FrameLayout) bindings[10];
            Guideline guideline3 = (Guideline) bindings[3];
            Guideline guideline7 = (Guideline) bindings[7];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            NativeAdsApplovin nativeAds11 = (NativeAdsApplovin) bindings[11];
            AppCompatButton button9 = (AppCompatButton) bindings[9];
            ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
            TextView textView8 = (TextView) bindings[8];
            CircularProgressBar circularProgressBar2 = (CircularProgressBar) bindings[2];
            // Argument order 5, 10, 11, 9, 6, 8, 2, the fourth case in this file with this order.
            CleaningScanBinding binding = new CleaningScanBinding(component, view, button5, frameLayout10,
                nativeAds11, button9, constraintLayout6, textView8, circularProgressBar2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_proximity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORSCREENPIXEL: {
          if ("layout/fragment_sensor_screen_pixel_0".equals(tag)) {
            // Thirteen slots, 0 to 12. A plain View sits in slot 1 and the ad view in slot 12.
            Object[] bindings = BindingViews.mapBindings(component, view, 13, null, WelcomeBinding.sViewsWithIds);
            TextView textView6 = (TextView) bindings[6];
            AppCompatButton button5 = (AppCompatButton) bindings[5];
            FrameLayout frameLayout11 = (FrameLayout) bindings[11];
            Guideline guideline8 = (Guideline) bindings[8];
            TextView textView4 = (TextView) bindings[4];
            View bindingView1 = (View) bindings[1];
            NativeAdsApplovin nativeAds12 = (NativeAdsApplovin) bindings[12];
            AppCompatButton button10 = (AppCompatButton) bindings[10];
            ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
            TextView textView9 = (TextView) bindings[9];
            ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            // Eight view arguments, in the order 6, 5, 11, 1, 12, 10, 7, 9. The text from slot 6
            // comes before the button from slot 5.
            WelcomeBinding binding = new WelcomeBinding(component, view, textView6, button5, frameLayout11,
                bindingView1, nativeAds12, button10, constraintLayout7, textView9);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_screen_pixel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORSCREENTOUCH: {
          if ("layout/fragment_sensor_screen_touch_0".equals(tag)) {
            // Sixteen slots, 0 to 15. The DrawingView is in slot 1, the circular progress bar in 3
            // and the ad view in 15.
            Object[] bindings = BindingViews.mapBindings(component, view, 16, null, DrawingBinding.sViewsWithIds);
            Guideline guideline8 = (Guideline) bindings[8];
            TextView textView7 = (TextView) bindings[7];
            FrameLayout frameLayout14 = (FrameLayout) bindings[14];
            Guideline guideline10 = (Guideline) bindings[10];
            ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
            DrawingView drawingView1 = (DrawingView) bindings[1];
            NativeAdsApplovin nativeAds15 = (NativeAdsApplovin) bindings[15];
            AppCompatButton button13 = (AppCompatButton) bindings[13];
            ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[9];
            TextView textView11 = (TextView) bindings[11];
            AppCompatButton button12 = (AppCompatButton) bindings[12];
            CircularProgressBar circularProgressBar3 = (CircularProgressBar) bindings[3];
            TextView textView4 = (TextView) bindings[4];
            TextView textView6 = (TextView) bindings[6];
            TextView textView5 = (TextView) bindings[5];
            // Ten view arguments, in the order 7, 14, 1, 15, 13, 9, 11, 12, 3, 4. Button 13 is
            // passed before button 12.
            DrawingBinding binding = new DrawingBinding(component, view, textView7, frameLayout14, drawingView1,
                nativeAds15, button13, constraintLayout9, textView11, button12, circularProgressBar3, textView4);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_screen_touch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORSTEPCOUNTER: {
          if ("layout/fragment_sensor_step_counter_0".equals(tag)) {
            // Fifteen slots, 0 to 14. The animation view is in slot 2 and the ad view in 14. The
            // id table comes from a field named VIEW_IDS.
            Object[] bindings = BindingViews.mapBindings(component, view, 15, null, AdLoadingBinding.VIEW_IDS);
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            AppCompatButton button7 = (AppCompatButton) bindings[7];
            FrameLayout frameLayout13 = (FrameLayout) bindings[13];
            Guideline guideline4 = (Guideline) bindings[4];
            Guideline guideline9 = (Guideline) bindings[9];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            LinearLayout linearLayout10 = (LinearLayout) bindings[10];
            LottieAnimationView lottieView2 = (LottieAnimationView) bindings[2];
            NativeAdsApplovin nativeAds14 = (NativeAdsApplovin) bindings[14];
            AppCompatButton button12 = (AppCompatButton) bindings[12];
            ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[8];
            TextView textView11 = (TextView) bindings[11];
            CircularProgressBar circularProgressBar3 = (CircularProgressBar) bindings[3];
            TextView textView6 = (TextView) bindings[6];
            // Nine view arguments, in the order 7, 13, 2, 14, 12, 8, 11, 3, 6.
            AdLoadingBinding binding = new AdLoadingBinding(component, view, button7, frameLayout13, lottieView2,
                nativeAds14, button12, constraintLayout8, textView11, circularProgressBar3, textView6);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_step_counter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSORS: {
          if ("layout/fragment_sensors_0".equals(tag)) {
            // Eight slots, 0 to 7, with a ScrollView root. Plain Views occupy slots 1 and 5.
            Object[] bindings = BindingViews.mapBindings(component, view, 8, null, ListScreenBindingImpl.VIEW_IDS);
            AppCompatButton button2 = (AppCompatButton) bindings[2];
            View bindingView5 = (View) bindings[5];
            TextView textView3 = (TextView) bindings[3];
            RecyclerView recyclerView7 = (RecyclerView) bindings[7];
            AppCompatButton button6 = (AppCompatButton) bindings[6];
            TextView textView4 = (TextView) bindings[4];
            View bindingView1 = (View) bindings[1];
            // Five view arguments, in the order 2, 5, 7, 6, 1. The View from slot 5 comes second,
            // and the View from slot 1 last.
            ListScreenBindingImpl binding = new ListScreenBindingImpl(component, view, button2, bindingView5,
                recyclerView7, button6, bindingView1);
            binding.mDirtyFlags = -1L;
            ((ScrollView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_sensors is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            // Four slots, 0 to 3: an image, a circular indicator and a text around the
            // ConstraintLayout root.
            Object[] bindings = BindingViews.mapBindings(component, view, 4, null, TitleBindingImpl.VIEW_IDS);
            CircularProgressIndicator progressIndicator2 = (CircularProgressIndicator) bindings[2];
            ImageView imageView1 = (ImageView) bindings[1];
            TextView textView3 = (TextView) bindings[3];
            // Only the text from slot 3 is passed to the constructor after component and view.
            TitleBindingImpl binding = new TitleBindingImpl(component, view, textView3);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJUNKFILE: {
          if ("layout/item_junk_file_0".equals(tag)) {
            // Six slots, 0 to 5. Here slot 0 is read as a ConstraintLayout and passed to the
            // constructor as the root.
            Object[] bindings = BindingViews.mapBindings(component, view, 6, null, ToolbarContainerBindingImpl.VIEW_IDS);
            ImageView imageView4 = (ImageView) bindings[4];
            ImageView imageView1 = (ImageView) bindings[1];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            ImageView imageView5 = (ImageView) bindings[5];
            // The root from slot 0 is the only view argument. The clearing step below reaches it
            // again through binding.rootLayout.
            ToolbarContainerBindingImpl binding = new ToolbarContainerBindingImpl(component, view, constraintLayout0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) binding.rootLayout).setTag(null);
            // The tag cleared on the line above is the one on binding.rootLayout, cast to
            // ConstraintLayout. That cast matches the type read from slot 0.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_junk_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJUNKFOLDER: {
          if ("layout/item_junk_folder_0".equals(tag)) {
            // Same six-slot shape and root handling as item_junk_file, read through
            // ListContainerBindingImpl.VIEW_IDS.
            Object[] bindings = BindingViews.mapBindings(component, view, 6, null, ListContainerBindingImpl.VIEW_IDS);
            ImageView imageView4 = (ImageView) bindings[4];
            TextView textView5 = (TextView) bindings[5];
            ImageView imageView1 = (ImageView) bindings[1];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            // As with item_junk_file, only the slot-0 root is passed, and the clearing step goes
            // through rootLayout.
            ListContainerBindingImpl binding = new ListContainerBindingImpl(component, view, constraintLayout0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) binding.rootLayout).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_junk_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJUNKRESULT: {
          if ("layout/item_junk_result_0".equals(tag)) {
            // Two slots: a FrameLayout root in 0 and a text in 1. The count 2 is one above the
            // highest index read.
            Object[] bindings = BindingViews.mapBindings(component, view, 2, null, SingleContainerBindingImpl.VIEW_IDS);
            FrameLayout frameLayout0 = (FrameLayout) bindings[0];
            TextView textView1 = (TextView) bindings[1];
            // The FrameLayout root is the only view argument. The tag-clearing line below casts
            // rootLayout to FrameLayout to match.
            SingleContainerBindingImpl binding = new SingleContainerBindingImpl(component, view, frameLayout0);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) binding.rootLayout).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_junk_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMORY: {
          if ("layout/item_memory_0".equals(tag)) {
            // Delegating case, like activity_pattern: view first, component second, and no further
            // steps in this method.
            return new FrameLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDGET: {
          if ("layout/item_widget_0".equals(tag)) {
            // Thirteen slots, 0 to 12, with the button in slot 3, a progress bar in 4 and two
            // ConstraintLayouts in 6 and 10.
            Object[] bindings = BindingViews.mapBindings(component, view, 13, null, ProgressCardBinding.viewIdMap);
            AppCompatButton button3 = (AppCompatButton) bindings[3];
            TextView textView8 = (TextView) bindings[8];
            ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
            TextView textView9 = (TextView) bindings[9];
            ImageView imageView7 = (ImageView) bindings[7];
            ProgressBar progressBar4 = (ProgressBar) bindings[4];
            TextView textView5 = (TextView) bindings[5];
            TextView textView2 = (TextView) bindings[2];
            TextView textView11 = (TextView) bindings[11];
            TextView textView12 = (TextView) bindings[12];
            ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[10];
            TextView textView1 = (TextView) bindings[1];
            // Ten view arguments, in the order 3, 8, 6, 4, 5, 2, 11, 12, 10, 1. The text from slot
            // 1 is passed last.
            ProgressCardBinding binding = new ProgressCardBinding(component, view, button3, textView8,
                constraintLayout6, progressBar4, textView5, textView2, textView11, textView12, constraintLayout10,
                textView1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSWIPEBUTTON: {
          if ("layout/view_swipe_button_0".equals(tag)) {
            // Five slots, 0 to 4: a MotionLayout root in 0, guidelines in 1 and 2, and image
            // filter views in 3 and 4.
            Object[] bindings = BindingViews.mapBindings(component, view, 5, null, MotionLayoutBinding.viewIdMap);
            ImageFilterView imageFilterView3 = (ImageFilterView) bindings[3];
            ImageFilterView imageFilterView4 = (ImageFilterView) bindings[4];
            Guideline guideline2 = (Guideline) bindings[2];
            Guideline guideline1 = (Guideline) bindings[1];
            MotionLayout motionLayout0 = (MotionLayout) bindings[0];
            // The MotionLayout root from slot 0 is the only view argument.
            MotionLayoutBinding binding = new MotionLayoutBinding(component, view, motionLayout0);
            binding.mDirtyFlags = -1L;
            // The tag is cleared through the binding's motionLayout field, not through bindings[0]
            // or a rootLayout field, so it must follow construction.
            binding.motionLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for view_swipe_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table does not hold the resource ID. Null is returned without reading
    // the view.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. A null or empty array gives null. A
   * known layout whose first view has no tag throws RuntimeException. In every other case the
   * result is null, with no binding built for any ID.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so neither a null array nor a zero-length array reaches the
    // indexing below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload. An unknown ID gives 0 and skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; views[1] onward are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the tag check ends here, for known and unknown layouts alike.
    return null;
  }

  /**
   * Works in the opposite direction from the static table: from a tag string to a layout resource
   * ID, with 0 meaning no match. A null tag returns 0 before the map is read.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The value is cast to Integer and unboxed only when present. For example, a tag absent from
    // LayoutIdMap.layoutIds returns 0.
    Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a numeric binding ID to its name through DataBindingNames.dataBindingNames. The
   * looked-up value is returned as is, with no default string, and the cast throws
   * ClassCastException if the stored value is not a String.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) DataBindingNames.dataBindingNames.get(localId);
    return tmpVal;
  }

  /**
   * The list returned has size 0. The capacity of 1 only sizes the backing array, so callers
   * iterating it find no further mappers to consult.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A fresh list is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper (databinding-adapters) is not served and this app binds no adapters,
    // so no dependency is listed.
    return result;
  }
}
