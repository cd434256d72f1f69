/*
 * Holds the eleven views of the picture-backup layout, a ConstraintLayout root plus ten children,
 * including a CircleProgressView and a ShapeTextView from third-party view libraries. The
 * constructor and bind are private, so inflate is the only way to obtain an instance. inflate
 * builds the layout, optionally attaches it, and passes the root to bind. bind resolves the ten
 * child ids in a fixed order and either returns the filled binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.king.view.circleprogressview.CircleProgressView;
import com.xnxzmkj.xhide.R;

/** Views of fragment_picture_backup (PictureBackupFragment). */
public final class FragmentPictureBackupBinding implements ViewBinding {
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

  /**
   * mustImportAny is a ShapeTextView, unlike the three FrameLayout fields declared before it, so
   * text calls apply to it directly.
   */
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
   * Private, so every instance comes through bind and every field has already been checked for
   * null.
   */
  private FragmentPictureBackupBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mustBottomAny,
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
   * Overrides getRoot with the narrower ConstraintLayout return type, so callers get
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view below keeps the parent's layout
    // parameters on the root while adding it only when asked.
    View root = inflater.inflate(R.layout.fragment_picture_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search stops at the first miss. For example, if must_progress_bar is absent, the recycler,
   * select-all and space text views after it are never looked up, and the exception names
   * must_progress_bar.
   */
  @NonNull
  private static FragmentPictureBackupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.must_bottom_any;
      LinearLayout mustBottomAny = ViewBindings.findChildViewById(rootView, id);
      if (mustBottomAny == null) {
        break missingId;
      }

      id = R.id.must_cancel_any;
      FrameLayout mustCancelAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCancelAny == null) {
        break missingId;
      }

      id = R.id.must_delete_any;
      FrameLayout mustDeleteAny = ViewBindings.findChildViewById(rootView, id);
      if (mustDeleteAny == null) {
        break missingId;
      }

      id = R.id.must_export_any;
      FrameLayout mustExportAny = ViewBindings.findChildViewById(rootView, id);
      if (mustExportAny == null) {
        break missingId;
      }

      id = R.id.must_import_any;
      ShapeTextView mustImportAny = ViewBindings.findChildViewById(rootView, id);
      if (mustImportAny == null) {
        break missingId;
      }

      id = R.id.must_progress_bar;
      // If a view with this id exists but is not a CircleProgressView, the assignment fails with a
      // ClassCastException rather than the missing-view exception.
      CircleProgressView mustProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mustProgressBar == null) {
        break missingId;
      }

      id = R.id.must_recycler_view;
      RecyclerView mustRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mustRecyclerView == null) {
        break missingId;
      }

      id = R.id.must_select_all_any;
      FrameLayout mustSelectAllAny = ViewBindings.findChildViewById(rootView, id);
      if (mustSelectAllAny == null) {
        break missingId;
      }

      id = R.id.must_space_all_tv;
      TextView mustSpaceAllTv = ViewBindings.findChildViewById(rootView, id);
      if (mustSpaceAllTv == null) {
        break missingId;
      }

      id = R.id.must_space_use_tv;
      TextView mustSpaceUseTv = ViewBindings.findChildViewById(rootView, id);
      if (mustSpaceUseTv == null) {
        break missingId;
      }

      // The root cast requires the top element of fragment_picture_backup to be a
      // ConstraintLayout.
      return new FragmentPictureBackupBinding((ConstraintLayout) rootView, mustBottomAny, mustCancelAny,
          mustDeleteAny, mustExportAny, mustImportAny, mustProgressBar, mustRecyclerView, mustSelectAllAny,
          mustSpaceAllTv, mustSpaceUseTv);
    }
    // The name includes package and type, for example <package>:id/must_space_use_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
