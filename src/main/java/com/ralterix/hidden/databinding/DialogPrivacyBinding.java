/*
 * Binds the views of dialog_privacy. inflate builds the layout with no parent and passes its root
 * to bind, which finds the agree view, the business and privacy texts, the check image and the
 * disagree text by id. bind returns a binding only when all five are found and throws otherwise.
 * The root is kept private and reached through getRoot.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xnxzmkj.xhide.R;

public final class DialogPrivacyBinding implements ViewBinding {
  /**
   * The root is private, unlike the public root field in the activity and fragment bindings, so
   * callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View mustAgreeAny;

  @NonNull
  public final TextView mustBusinessTv;

  @NonNull
  public final ImageView mustCheckIv;

  @NonNull
  public final TextView mustDisagreeTv;

  @NonNull
  public final TextView mustPrivacyTv;

  private DialogPrivacyBinding(@NonNull FrameLayout rootView, @NonNull View mustAgreeAny,
      @NonNull TextView mustBusinessTv, @NonNull ImageView mustCheckIv,
      @NonNull TextView mustDisagreeTv, @NonNull TextView mustPrivacyTv) {
    this.rootView = rootView;
    this.mustAgreeAny = mustAgreeAny;
    this.mustBusinessTv = mustBusinessTv;
    this.mustCheckIv = mustCheckIv;
    this.mustDisagreeTv = mustDisagreeTv;
    this.mustPrivacyTv = mustPrivacyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_privacy, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found.
    missingId: {
      id = R.id.must_agree_any;
      View mustAgreeAny = ViewBindings.findChildViewById(rootView, id);
      if (mustAgreeAny == null) {
        break missingId;
      }

      id = R.id.must_business_tv;
      TextView mustBusinessTv = ViewBindings.findChildViewById(rootView, id);
      if (mustBusinessTv == null) {
        break missingId;
      }

      id = R.id.must_check_iv;
      ImageView mustCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (mustCheckIv == null) {
        break missingId;
      }

      id = R.id.must_disagree_tv;
      TextView mustDisagreeTv = ViewBindings.findChildViewById(rootView, id);
      if (mustDisagreeTv == null) {
        break missingId;
      }

      id = R.id.must_privacy_tv;
      TextView mustPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (mustPrivacyTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; otherwise ClassCastException is
      // thrown here.
      return new DialogPrivacyBinding((FrameLayout) rootView, mustAgreeAny, mustBusinessTv,
          mustCheckIv, mustDisagreeTv, mustPrivacyTv);
    }
    // Example: a layout without must_check_iv leaves id at R.id.must_check_iv, so the message ends
    // in id/must_check_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
