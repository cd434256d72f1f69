/*
 * Binds the long-press menu dialog's layout, holding its must_cancle_any and must_delete_any views
 * as public final fields beside the private FrameLayout root. bind looks the two up beneath the
 * given root and throws a NullPointerException with the resource name of the first one not found.
 * Otherwise it builds the binding through the private constructor, with the root cast to
 * FrameLayout.
 */
package com.xnxzmkj.xhide.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.xnxzmkj.xhide.R;

/** Binding of dialog_long_click_menu.xml (a full-screen dialog whose root is a FrameLayout). */
public final class DialogLongClickMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView mustCancleAny;

  @NonNull
  public final ShapeTextView mustDeleteAny;

  private DialogLongClickMenuBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView mustCancleAny, @NonNull ShapeTextView mustDeleteAny) {
    this.rootView = rootView;
    this.mustCancleAny = mustCancleAny;
    this.mustDeleteAny = mustDeleteAny;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLongClickMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      // Order decides the message: if both views are absent, only must_cancle_any is reported,
      // because the block is left at this first lookup.
      id = R.id.must_cancle_any;
      ShapeTextView mustCancleAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCancleAny == null) {
        break missingId;
      }

      id = R.id.must_delete_any;
      ShapeTextView mustDeleteAny = ViewBindings.findChildViewById(rootView, id);
      if (mustDeleteAny == null) {
        break missingId;
      }

      return new DialogLongClickMenuBinding((FrameLayout) rootView, mustCancleAny, mustDeleteAny);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
