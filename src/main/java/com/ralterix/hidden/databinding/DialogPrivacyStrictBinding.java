/*
 * Binds the views of dialog_privacy_strict. inflate inflates the layout without a parent, and bind
 * finds each child by id: an agree CheckBox, an agree view, a disagree view and the business and
 * privacy texts. A binding is returned only when all five exist; otherwise bind throws, naming the
 * first one missing. The FrameLayout root stays private behind getRoot.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xnxzmkj.xhide.R;

public final class DialogPrivacyStrictBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cbAgree is a CheckBox, so unlike the check image in DialogPrivacyBinding it holds its own
   * checked state.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final View mustAgreeAny;

  @NonNull
  public final TextView mustBusinessTv;

  @NonNull
  public final View mustDisagreeAny;

  @NonNull
  public final TextView mustPrivacyTv;

  private DialogPrivacyStrictBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull View mustAgreeAny, @NonNull TextView mustBusinessTv,
      @NonNull View mustDisagreeAny, @NonNull TextView mustPrivacyTv) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.mustAgreeAny = mustAgreeAny;
    this.mustBusinessTv = mustBusinessTv;
    this.mustDisagreeAny = mustDisagreeAny;
    this.mustPrivacyTv = mustPrivacyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyStrictBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_privacy_strict, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyStrictBinding bind(@NonNull View rootView) {
    int id;
    // When the block is left by break, id keeps the last id that was tried.
    missingId: {
      // cb_agree is looked up first, so a layout missing it and later views as well reports
      // cb_agree.
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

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

      id = R.id.must_disagree_any;
      View mustDisagreeAny = ViewBindings.findChildViewById(rootView, id);
      if (mustDisagreeAny == null) {
        break missingId;
      }

      id = R.id.must_privacy_tv;
      TextView mustPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (mustPrivacyTv == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for any other root type.
      return new DialogPrivacyStrictBinding((FrameLayout) rootView, cbAgree, mustAgreeAny,
          mustBusinessTv, mustDisagreeAny, mustPrivacyTv);
    }
    // Example: a layout without must_disagree_any, after three found views, leaves id at
    // R.id.must_disagree_any.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
