/*
 * Exposes a plain TextView between two ShapeTextView children as public final fields. bind checks
 * must_agree_any, must_content_tv and must_disagree_any in that order under the given root. The
 * first one missing sends the resource name of its id into a NullPointerException. When all three
 * are present, the root is cast to FrameLayout and everything goes to the private constructor,
 * after which getRoot returns that root.
 */
package com.xnxzmkj.xhide.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.xnxzmkj.xhide.R;

/** Binding of dialog_updata_password.xml (a full-screen dialog whose root is a FrameLayout). */
public final class DialogUpdataPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView mustAgreeAny;

  @NonNull
  public final TextView mustContentTv;

  @NonNull
  public final ShapeTextView mustDisagreeAny;

  private DialogUpdataPasswordBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView mustAgreeAny, @NonNull TextView mustContentTv, @NonNull ShapeTextView mustDisagreeAny) {
    this.rootView = rootView;
    this.mustAgreeAny = mustAgreeAny;
    this.mustContentTv = mustContentTv;
    this.mustDisagreeAny = mustDisagreeAny;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdataPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.must_agree_any;
      ShapeTextView mustAgreeAny = ViewBindings.findChildViewById(rootView, id);
      if (mustAgreeAny == null) {
        break missingId;
      }

      id = R.id.must_content_tv;
      // Typed as a plain TextView, so any TextView subclass with this id is accepted; only a
      // missing id breaks out to the exception.
      TextView mustContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mustContentTv == null) {
        break missingId;
      }

      id = R.id.must_disagree_any;
      ShapeTextView mustDisagreeAny = ViewBindings.findChildViewById(rootView, id);
      if (mustDisagreeAny == null) {
        break missingId;
      }

      return new DialogUpdataPasswordBinding((FrameLayout) rootView, mustAgreeAny, mustContentTv, mustDisagreeAny);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
