/*
 * Binds the views of fragment_main to typed fields. inflate builds the layout and attaches it to
 * the parent only on request. bind finds the ad container, the banner with its circle indicator,
 * the recycler view and five plain View areas by id under the LinearLayout root. bind throws
 * naming the first missing id, so a returned binding always holds all nine views.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import com.xnxzmkj.xhide.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout mustAdFl;

  /**
   * Banner and CircleIndicator come from com.youth.banner, and bind's typed lookups require the
   * layout to declare those classes or their subclasses.
   */
  @NonNull
  public final Banner mustBanner;

  @NonNull
  public final View mustChangeIcon003Any;

  @NonNull
  public final View mustChangeIconAny;

  @NonNull
  public final CircleIndicator mustCircleIndicator;

  @NonNull
  public final View mustHelpAny;

  @NonNull
  public final View mustPasswordSetAny;

  @NonNull
  public final View mustPrivacySpaceAny;

  @NonNull
  public final RecyclerView mustRecyclerView;

  /**
   * The constructor is public, so code that already holds the views can build a binding without
   * bind's checks.
   */
  public FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mustAdFl, @NonNull Banner mustBanner, @NonNull View mustChangeIcon003Any, @NonNull View mustChangeIconAny, @NonNull CircleIndicator mustCircleIndicator, @NonNull View mustHelpAny, @NonNull View mustPasswordSetAny, @NonNull View mustPrivacySpaceAny, @NonNull RecyclerView mustRecyclerView) {
    this.rootView = rootView;
    this.mustAdFl = mustAdFl;
    this.mustBanner = mustBanner;
    this.mustChangeIcon003Any = mustChangeIcon003Any;
    this.mustChangeIconAny = mustChangeIconAny;
    this.mustCircleIndicator = mustCircleIndicator;
    this.mustHelpAny = mustHelpAny;
    this.mustPasswordSetAny = mustPasswordSetAny;
    this.mustPrivacySpaceAny = mustPrivacySpaceAny;
    this.mustRecyclerView = mustRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent; with a null parent it throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the root's layout_ attributes become LayoutParams
    // for that parent. Attaching is done below only when asked, as a Fragment's onCreateView needs
    // false.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if bind throws for a missing view, an attached root stays in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.must_ad_fl;
      FrameLayout mustAdFl = ViewBindings.findChildViewById(rootView, id);
      if (mustAdFl == null) {
        break missingId;
      }

      id = R.id.must_banner;
      Banner mustBanner = ViewBindings.findChildViewById(rootView, id);
      if (mustBanner == null) {
        break missingId;
      }

      // must_change_icon_003_any and must_change_icon_any are distinct ids and fields, and both
      // are required.
      id = R.id.must_change_icon_003_any;
      View mustChangeIcon003Any = ViewBindings.findChildViewById(rootView, id);
      if (mustChangeIcon003Any == null) {
        break missingId;
      }

      id = R.id.must_change_icon_any;
      View mustChangeIconAny = ViewBindings.findChildViewById(rootView, id);
      if (mustChangeIconAny == null) {
        break missingId;
      }

      id = R.id.must_circle_indicator;
      CircleIndicator mustCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mustCircleIndicator == null) {
        break missingId;
      }

      id = R.id.must_help_any;
      View mustHelpAny = ViewBindings.findChildViewById(rootView, id);
      if (mustHelpAny == null) {
        break missingId;
      }

      id = R.id.must_password_set_any;
      View mustPasswordSetAny = ViewBindings.findChildViewById(rootView, id);
      if (mustPasswordSetAny == null) {
        break missingId;
      }

      id = R.id.must_privacy_space_any;
      View mustPrivacySpaceAny = ViewBindings.findChildViewById(rootView, id);
      if (mustPrivacySpaceAny == null) {
        break missingId;
      }

      id = R.id.must_recycler_view;
      RecyclerView mustRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mustRecyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type of the rootView field.
      return new FragmentMainBinding((LinearLayout) rootView, mustAdFl, mustBanner, mustChangeIcon003Any, mustChangeIconAny, mustCircleIndicator, mustHelpAny, mustPasswordSetAny, mustPrivacySpaceAny, mustRecyclerView);
    }
    // Example: a layout lacking must_recycler_view passes eight lookups, so the message ends in
    // id/must_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
