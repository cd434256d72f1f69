/*
 * Holds eleven views of one screen under a ConstraintLayout root: an ad FrameLayout, a password
 * ImageView and state text, help, password, sdcard and vip containers, and a QMUIProgressBar with
 * sdcard percent and size texts. The public constructor takes them in field order and keeps them
 * in final fields, and getRoot returns the root widened to View.
 */
package com.ralterix.hidden.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.allen.library.shape.ShapeFrameLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class FragmentXhideMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final FrameLayout mustHelpAny;

  @NonNull
  public final ShapeFrameLayout mustPasswordAny;

  @NonNull
  public final ShapeFrameLayout mustSdcardAny;

  @NonNull
  public final FrameLayout mustVipAny;

  /**
   * sdcardProgressbar is a QMUIProgressBar rather than the platform ProgressBar, so its progress
   * methods are that library's.
   */
  @NonNull
  public final QMUIProgressBar sdcardProgressbar;

  @NonNull
  public final TextView tvPasswordState;

  @NonNull
  public final TextView tvSdcardPercent;

  @NonNull
  public final TextView tvSdcardSize;

  /**
   * Nothing checks the arguments. The three TextView and the two ShapeFrameLayout parameters must
   * come in declared order, because a swap would still type-check.
   */
  public FragmentXhideMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd, @NonNull ImageView ivPassword, @NonNull FrameLayout mustHelpAny, @NonNull ShapeFrameLayout mustPasswordAny, @NonNull ShapeFrameLayout mustSdcardAny, @NonNull FrameLayout mustVipAny, @NonNull QMUIProgressBar sdcardProgressbar, @NonNull TextView tvPasswordState, @NonNull TextView tvSdcardPercent, @NonNull TextView tvSdcardSize) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivPassword = ivPassword;
    this.mustHelpAny = mustHelpAny;
    this.mustPasswordAny = mustPasswordAny;
    this.mustSdcardAny = mustSdcardAny;
    this.mustVipAny = mustVipAny;
    this.sdcardProgressbar = sdcardProgressbar;
    this.tvPasswordState = tvPasswordState;
    this.tvSdcardPercent = tvSdcardPercent;
    this.tvSdcardSize = tvSdcardSize;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
