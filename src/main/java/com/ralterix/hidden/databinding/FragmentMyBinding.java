/*
 * Binds the fragment_my layout: a LinearLayout root holding nineteen required child views, of
 * which twelve are typed only as View, five are TextViews, one is an ImageView and one is an ad
 * FrameLayout. inflate creates the tree and passes it to bind. bind checks the ids one after
 * another in a fixed order and returns a fully populated instance only when every lookup succeeds.
 * A missing view ends the search at once with a NullPointerException carrying that view's resource
 * name, so later ids are never looked up.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xnxzmkj.xhide.R;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields typed as View expose only the base View API; bind does not check their concrete widget
   * type, so a caller needing more must cast.
   */
  @NonNull
  public final View mustAboutAny;

  @NonNull
  public final FrameLayout mustAdFl;

  @NonNull
  public final View mustCheckAny;

  @NonNull
  public final View mustClearAny;

  @NonNull
  public final TextView mustClearTv;

  @NonNull
  public final View mustContactAny;

  @NonNull
  public final View mustExitAny;

  @NonNull
  public final View mustFeedbackAny;

  @NonNull
  public final ImageView mustHeadIv;

  @NonNull
  public final View mustHelpAny;

  @NonNull
  public final View mustLoginAny;

  @NonNull
  public final View mustLogoutAny;

  @NonNull
  public final TextView mustNicknameTv;

  @NonNull
  public final View mustPolicyAny;

  @NonNull
  public final View mustProtocolAny;

  @NonNull
  public final View mustVipAny;

  @NonNull
  public final TextView mustVipTipTv;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * The constructor checks nothing. Callers other than bind must pass non-null views in parameter
   * order, and because twelve parameters share the type View, a swapped pair would still compile.
   */
  public FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull View mustAboutAny, @NonNull FrameLayout mustAdFl, @NonNull View mustCheckAny, @NonNull View mustClearAny, @NonNull TextView mustClearTv, @NonNull View mustContactAny, @NonNull View mustExitAny, @NonNull View mustFeedbackAny, @NonNull ImageView mustHeadIv, @NonNull View mustHelpAny, @NonNull View mustLoginAny, @NonNull View mustLogoutAny, @NonNull TextView mustNicknameTv, @NonNull View mustPolicyAny, @NonNull View mustProtocolAny, @NonNull View mustVipAny, @NonNull TextView mustVipTipTv, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.mustAboutAny = mustAboutAny;
    this.mustAdFl = mustAdFl;
    this.mustCheckAny = mustCheckAny;
    this.mustClearAny = mustClearAny;
    this.mustClearTv = mustClearTv;
    this.mustContactAny = mustContactAny;
    this.mustExitAny = mustExitAny;
    this.mustFeedbackAny = mustFeedbackAny;
    this.mustHeadIv = mustHeadIv;
    this.mustHelpAny = mustHelpAny;
    this.mustLoginAny = mustLoginAny;
    this.mustLogoutAny = mustLogoutAny;
    this.mustNicknameTv = mustNicknameTv;
    this.mustPolicyAny = mustPolicyAny;
    this.mustProtocolAny = mustProtocolAny;
    this.mustVipAny = mustVipAny;
    this.mustVipTipTv = mustVipTipTv;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout given to the constructor, widened to View as the ViewBinding
    // interface declares.
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the inflater build layout parameters
    // from it without adding the view, so the root is added at most once, in the branch below.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: lookups run in the order the fields are declared, so if must_about_any and
   * must_ad_fl are both missing, the exception names must_about_any.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.must_about_any;
      // findChildViewById searches the views under the root by id and returns null when nothing
      // matches, which is the only failure this method tests for.
      View mustAboutAny = ViewBindings.findChildViewById(rootView, id);
      if (mustAboutAny == null) {
        break missingId;
      }

      id = R.id.must_ad_fl;
      FrameLayout mustAdFl = ViewBindings.findChildViewById(rootView, id);
      if (mustAdFl == null) {
        break missingId;
      }

      id = R.id.must_check_any;
      View mustCheckAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCheckAny == null) {
        break missingId;
      }

      id = R.id.must_clear_any;
      View mustClearAny = ViewBindings.findChildViewById(rootView, id);
      if (mustClearAny == null) {
        break missingId;
      }

      id = R.id.must_clear_tv;
      TextView mustClearTv = ViewBindings.findChildViewById(rootView, id);
      if (mustClearTv == null) {
        break missingId;
      }

      id = R.id.must_contact_any;
      View mustContactAny = ViewBindings.findChildViewById(rootView, id);
      if (mustContactAny == null) {
        break missingId;
      }

      id = R.id.must_exit_any;
      View mustExitAny = ViewBindings.findChildViewById(rootView, id);
      if (mustExitAny == null) {
        break missingId;
      }

      id = R.id.must_feedback_any;
      View mustFeedbackAny = ViewBindings.findChildViewById(rootView, id);
      if (mustFeedbackAny == null) {
        break missingId;
      }

      id = R.id.must_head_iv;
      ImageView mustHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (mustHeadIv == null) {
        break missingId;
      }

      id = R.id.must_help_any;
      View mustHelpAny = ViewBindings.findChildViewById(rootView, id);
      if (mustHelpAny == null) {
        break missingId;
      }

      id = R.id.must_login_any;
      View mustLoginAny = ViewBindings.findChildViewById(rootView, id);
      if (mustLoginAny == null) {
        break missingId;
      }

      id = R.id.must_logout_any;
      View mustLogoutAny = ViewBindings.findChildViewById(rootView, id);
      if (mustLogoutAny == null) {
        break missingId;
      }

      id = R.id.must_nickname_tv;
      TextView mustNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (mustNicknameTv == null) {
        break missingId;
      }

      id = R.id.must_policy_any;
      View mustPolicyAny = ViewBindings.findChildViewById(rootView, id);
      if (mustPolicyAny == null) {
        break missingId;
      }

      id = R.id.must_protocol_any;
      View mustProtocolAny = ViewBindings.findChildViewById(rootView, id);
      if (mustProtocolAny == null) {
        break missingId;
      }

      id = R.id.must_vip_any;
      View mustVipAny = ViewBindings.findChildViewById(rootView, id);
      if (mustVipAny == null) {
        break missingId;
      }

      id = R.id.must_vip_tip_tv;
      TextView mustVipTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mustVipTipTv == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reaching this line means all nineteen lookups returned non-null; the cast still requires
      // the layout root to be a LinearLayout.
      return new FragmentMyBinding((LinearLayout) rootView, mustAboutAny, mustAdFl, mustCheckAny, mustClearAny, mustClearTv, mustContactAny, mustExitAny, mustFeedbackAny, mustHeadIv, mustHelpAny, mustLoginAny, mustLogoutAny, mustNicknameTv, mustPolicyAny, mustProtocolAny, mustVipAny, mustVipTipTv, tvPrivacyPolicy, tvUserAgreement);
    }
    // getResourceName yields the full package:type/entry form, so the message reads, for example,
    // Missing required view with ID: <package>:id/tv_user_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
