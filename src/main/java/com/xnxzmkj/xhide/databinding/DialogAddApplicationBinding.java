/*
 * Binds the add-application dialog's views. bind finds confirm, close, icon and name under the
 * given root, in that order, and returns them in one object, or throws a NullPointerException
 * naming the first id it cannot find. There is no inflate method, so the caller inflates the
 * layout and passes its root.
 */
package com.xnxzmkj.xhide.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.xnxzmkj.xhide.R;

/** Binding of dialog_add_application.xml (a full-screen dialog whose root is a FrameLayout). */
public final class DialogAddApplicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView mustConfirmAny;

  @NonNull
  public final ShapeTextView mustCloseAny;

  @NonNull
  public final ImageView mustIconIv;

  @NonNull
  public final TextView mustNameTv;

  /**
   * Only bind calls this, after all four lookups succeeded, so every field is non-null.
   */
  private DialogAddApplicationBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView mustConfirmAny, @NonNull ShapeTextView mustCloseAny, @NonNull ImageView mustIconIv, @NonNull TextView mustNameTv) {
    this.rootView = rootView;
    this.mustConfirmAny = mustConfirmAny;
    this.mustCloseAny = mustCloseAny;
    this.mustIconIv = mustIconIv;
    this.mustNameTv = mustNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated root itself, since it is cast to FrameLayout; passing a child or
   * another root type throws ClassCastException.
   */
  @NonNull
  public static DialogAddApplicationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.must_confirm_any;
      ShapeTextView mustConfirmAny = ViewBindings.findChildViewById(rootView, id);
      if (mustConfirmAny == null) {
        break missingId;
      }

      id = R.id.must_close_any;
      ShapeTextView mustCloseAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCloseAny == null) {
        break missingId;
      }

      id = R.id.must_icon_iv;
      ImageView mustIconIv = ViewBindings.findChildViewById(rootView, id);
      if (mustIconIv == null) {
        break missingId;
      }

      id = R.id.must_name_tv;
      TextView mustNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mustNameTv == null) {
        break missingId;
      }

      return new DialogAddApplicationBinding((FrameLayout) rootView, mustConfirmAny, mustCloseAny, mustIconIv, mustNameTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
