/*
 * Holds the privacy screen's views: a ConstraintLayout root and eleven children, namely a
 * LinearLayout, delete and export FrameLayouts, image and video text views, an ImageView, a plain
 * ProgressBar, a RecyclerView and three more TextViews. It declares no inflate or bind, so nothing
 * here checks that the views exist or have these types; the public constructor stores exactly what
 * it is given.
 */
package com.ralterix.hidden.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_privacy. PrivacyFragment looks the views up itself and builds this binding with
 * the constructor.
 */
public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mustBottomAny;

  @NonNull
  public final FrameLayout mustDeleteAny;

  @NonNull
  public final FrameLayout mustExportAny;

  @NonNull
  public final TextView mustIamgeTv;

  /**
   * Here mustImportAny is an ImageView, while the picture and video backup bindings hold a
   * ShapeTextView under the same name.
   */
  @NonNull
  public final ImageView mustImportAny;

  @NonNull
  public final ProgressBar mustProgressBar;

  @NonNull
  public final RecyclerView mustRecyclerView;

  @NonNull
  public final TextView mustSelectAllTv;

  @NonNull
  public final TextView mustSpaceAllTv;

  @NonNull
  public final TextView mustSpaceUseTv;

  @NonNull
  public final TextView mustVideoTv;

  /**
   * Parameters follow field order. Six of them are TextViews, so swapping two compiles and
   * silently mixes up which text each field refers to.
   */
  public FragmentPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mustBottomAny,
      @NonNull FrameLayout mustDeleteAny, @NonNull FrameLayout mustExportAny, @NonNull TextView mustIamgeTv,
      @NonNull ImageView mustImportAny, @NonNull ProgressBar mustProgressBar,
      @NonNull RecyclerView mustRecyclerView, @NonNull TextView mustSelectAllTv, @NonNull TextView mustSpaceAllTv,
      @NonNull TextView mustSpaceUseTv, @NonNull TextView mustVideoTv) {
    this.rootView = rootView;
    this.mustBottomAny = mustBottomAny;
    this.mustDeleteAny = mustDeleteAny;
    this.mustExportAny = mustExportAny;
    this.mustIamgeTv = mustIamgeTv;
    this.mustImportAny = mustImportAny;
    this.mustProgressBar = mustProgressBar;
    this.mustRecyclerView = mustRecyclerView;
    this.mustSelectAllTv = mustSelectAllTv;
    this.mustSpaceAllTv = mustSpaceAllTv;
    this.mustSpaceUseTv = mustSpaceUseTv;
    this.mustVideoTv = mustVideoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
