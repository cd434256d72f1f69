/*
 * Binds the set-icon dialog's layout: two ShapeTextView children and a RecyclerView become public
 * final fields, and the FrameLayout root stays private behind getRoot. bind looks up
 * must_close_any, must_confirm_any and must_recycler_view in that order. It throws a
 * NullPointerException with the resource name of the first id it cannot find. With all three
 * found, it casts the root and calls the private constructor.
 */
package com.xnxzmkj.xhide.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.xnxzmkj.xhide.R;

/** Binding of dialog_set_icon.xml (a full-screen dialog whose root is a FrameLayout). */
public final class DialogSetIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView mustCloseAny;

  @NonNull
  public final ShapeTextView mustConfirmAny;

  @NonNull
  public final RecyclerView mustRecyclerView;

  private DialogSetIconBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView mustCloseAny, @NonNull ShapeTextView mustConfirmAny, @NonNull RecyclerView mustRecyclerView) {
    this.rootView = rootView;
    this.mustCloseAny = mustCloseAny;
    this.mustConfirmAny = mustConfirmAny;
    this.mustRecyclerView = mustRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetIconBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.must_close_any;
      ShapeTextView mustCloseAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCloseAny == null) {
        break missingId;
      }

      id = R.id.must_confirm_any;
      ShapeTextView mustConfirmAny = ViewBindings.findChildViewById(rootView, id);
      if (mustConfirmAny == null) {
        break missingId;
      }

      id = R.id.must_recycler_view;
      // The result type is inferred from this variable, so a view that carries this id but is not
      // a RecyclerView fails with ClassCastException rather than the missing-view
      // NullPointerException.
      RecyclerView mustRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mustRecyclerView == null) {
        break missingId;
      }

      return new DialogSetIconBinding((FrameLayout) rootView, mustCloseAny, mustConfirmAny, mustRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
