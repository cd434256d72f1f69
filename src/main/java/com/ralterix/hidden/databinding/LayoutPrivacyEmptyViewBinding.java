package com.ralterix.hidden.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root and has no inflate or bind, so callers must pass an existing LinearLayout.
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
}
