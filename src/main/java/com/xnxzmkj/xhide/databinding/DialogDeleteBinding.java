/*
 * Gives typed access to the two ShapeTextView children of the delete dialog's inflated layout.
 * bind looks them up one at a time in a fixed order. At the first id it cannot find, it leaves the
 * labeled block and throws a NullPointerException naming that id's resource. When both are found,
 * it casts the root to FrameLayout and passes all three views to the private constructor, and
 * getRoot later returns that same root.
 */
package com.xnxzmkj.xhide.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.xnxzmkj.xhide.R;

/** Binding of dialog_delete.xml (a full-screen dialog whose root is a FrameLayout). */
public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView mustAgreeAny;

  @NonNull
  public final ShapeTextView mustDisagreeAny;

  private DialogDeleteBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView mustAgreeAny, @NonNull ShapeTextView mustDisagreeAny) {
    this.rootView = rootView;
    this.mustAgreeAny = mustAgreeAny;
    this.mustDisagreeAny = mustDisagreeAny;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.must_agree_any;
      // findChildViewById searches below the root only, so the root itself never matches this id.
      ShapeTextView mustAgreeAny = ViewBindings.findChildViewById(rootView, id);
      if (mustAgreeAny == null) {
        break missingId;
      }

      id = R.id.must_disagree_any;
      ShapeTextView mustDisagreeAny = ViewBindings.findChildViewById(rootView, id);
      if (mustDisagreeAny == null) {
        break missingId;
      }

      return new DialogDeleteBinding((FrameLayout) rootView, mustAgreeAny, mustDisagreeAny);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a layout without one of these ids fails at
    // bind time, not when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
