/*
 * Wraps a ConstraintLayout root and a ViewPager2 in final fields. The constructor only stores
 * them, and getRoot exposes the root as a plain View.
 */
package com.ralterix.hidden.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentTabViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 mustViewPager;

  public FragmentTabViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 mustViewPager) {
    this.rootView = rootView;
    this.mustViewPager = mustViewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
