/*
 * Binds layout_empty_view, an empty-state view: inflate builds it with no parent, and bind checks
 * that iv_empty and tv_empty exist, keeping only the TextView and the LinearLayout root.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xnxzmkj.xhide.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  public LayoutEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_empty_view, null, false);
    return bind(root);
  }

  @NonNull
  private static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the first missing one is
    // reported; iv_empty is checked first.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // iv_empty is only checked, not stored; the cast requires a LinearLayout root.
      return new LayoutEmptyViewBinding((LinearLayout) rootView, tvEmpty);
    }
    // Example: in a layout lacking tv_empty, iv_empty passes, id becomes R.id.tv_empty, and the
    // NullPointerException names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
