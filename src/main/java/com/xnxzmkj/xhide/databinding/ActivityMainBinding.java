/*
 * Binding for the main layout. bind checks that the fragment container and the tab bar both exist,
 * keeps only the tab bar, and casts the root to LinearLayout. The first missing id makes it throw
 * a NullPointerException naming that resource.
 */
package com.xnxzmkj.xhide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xnxzmkj.xhide.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTabBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTabBar) {
    this.rootView = rootView;
    this.llTabBar = llTabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller places the root, for example with setContentView.
    View root = inflater.inflate(R.layout.activity_main, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the message after the block names the first view that
    // is missing.
    missingId: {
      // The fragment container is looked up by id when a tab is shown.
      id = R.id.fl_container;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ll_tab_bar;
      LinearLayout llTabBar = ViewBindings.findChildViewById(rootView, id);
      if (llTabBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, llTabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
