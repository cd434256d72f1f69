/*
 * Holds the root ConstraintLayout and ten child views of the video-backup layout, with the same
 * field names and types as the picture-backup binding. The children are four FrameLayouts, a
 * ShapeTextView, a CircleProgressView, a RecyclerView, a LinearLayout and two TextViews. There is
 * no inflate or bind, so no lookup or null check happens here and the constructor stores its
 * arguments as given.
 */
package com.ralterix.hidden.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeTextView;
import com.king.view.circleprogressview.CircleProgressView;

/**
 * Views of fragment_video_backup. VideoBackupFragment looks the views up itself and builds this
 * binding with the constructor.
 */
public final class FragmentVideoBackupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mustBottomAny;

  @NonNull
  public final FrameLayout mustCancelAny;

  @NonNull
  public final FrameLayout mustDeleteAny;

  @NonNull
  public final FrameLayout mustExportAny;

  @NonNull
  public final ShapeTextView mustImportAny;

  @NonNull
  public final CircleProgressView mustProgressBar;

  @NonNull
  public final RecyclerView mustRecyclerView;

  @NonNull
  public final FrameLayout mustSelectAllAny;

  @NonNull
  public final TextView mustSpaceAllTv;

  @NonNull
  public final TextView mustSpaceUseTv;

  /**
   * The four FrameLayout parameters and the two TextView parameters share types, so their order
   * must match the fields; otherwise callers would read the wrong view from each field.
   */
  public FragmentVideoBackupBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mustBottomAny,
      @NonNull FrameLayout mustCancelAny, @NonNull FrameLayout mustDeleteAny, @NonNull FrameLayout mustExportAny,
      @NonNull ShapeTextView mustImportAny, @NonNull CircleProgressView mustProgressBar,
      @NonNull RecyclerView mustRecyclerView, @NonNull FrameLayout mustSelectAllAny,
      @NonNull TextView mustSpaceAllTv, @NonNull TextView mustSpaceUseTv) {
    this.rootView = rootView;
    this.mustBottomAny = mustBottomAny;
    this.mustCancelAny = mustCancelAny;
    this.mustDeleteAny = mustDeleteAny;
    this.mustExportAny = mustExportAny;
    this.mustImportAny = mustImportAny;
    this.mustProgressBar = mustProgressBar;
    this.mustRecyclerView = mustRecyclerView;
    this.mustSelectAllAny = mustSelectAllAny;
    this.mustSpaceAllTv = mustSpaceAllTv;
    this.mustSpaceUseTv = mustSpaceUseTv;
  }

  /**
   * The ConstraintLayout return type lets callers use the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
