package com.ralterix.hidden.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root; bind takes an inflated layout_privacy_empty_view, whose root is a LinearLayout.
 */
public final class LayoutPrivacyEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutPrivacyEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyEmptyViewBinding bind(@NonNull View rootView) {
    return new LayoutPrivacyEmptyViewBinding((LinearLayout) rootView);
  }
}
