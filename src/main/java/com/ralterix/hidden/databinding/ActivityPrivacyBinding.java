/*
 * Holds typed references to the 24 views of activity_privacy and its FrameLayout root, so the
 * screen reaches them without its own lookups. The only way in is inflate, which inflates the
 * layout detached and passes the root to the private bind. bind fetches each view by id in a fixed
 * order, and the private constructor stores them. Every field is final and set to a found view,
 * because bind constructs only after all 24 lookups succeed and throws otherwise.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xnxzmkj.xhide.R;

/** Views of activity_privacy (PrivacyActivity). */
public final class ActivityPrivacyBinding implements ViewBinding {
  /**
   * This field is public and typed as FrameLayout. getRoot returns this same object, and bind's
   * cast guarantees the type.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Here must_back_any is an ImageView, while ActivityAddApplicationBinding binds the same id as a
   * plain View. Each layout fixes the type for its own binding.
   */
  @NonNull
  public final ImageView mustBackAny;

  @NonNull
  public final ImageView ivSelectFour;

  @NonNull
  public final TextView mustSelectAllTv;

  /**
   * tabAll, tabImage and tabVideo are independent fields; nothing in this class groups them or
   * tracks which one is selected.
   */
  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabImage;

  @NonNull
  public final TextView tabVideo;

  /**
   * remainingSpaceTv, totalSpaceTv and spaceProgressBar are only held here; whoever owns the
   * binding sets their text and progress.
   */
  @NonNull
  public final TextView remainingSpaceTv;

  @NonNull
  public final TextView totalSpaceTv;

  @NonNull
  public final ProgressBar spaceProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind looks up every view from the root, so nesting selectAllAny, exportAny, deleteAny or
   * cancelAny inside this container, or moving them out, needs no change here.
   */
  @NonNull
  public final LinearLayout mustBottomAny;

  @NonNull
  public final LinearLayout selectAllAny;

  @NonNull
  public final ImageView selectAllIcon;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final LinearLayout exportAny;

  @NonNull
  public final ImageView ivSelectOne;

  @NonNull
  public final LinearLayout deleteAny;

  @NonNull
  public final ImageView ivSelectTwo;

  @NonNull
  public final LinearLayout cancelAny;

  @NonNull
  public final ImageView ivSelectThree;

  @NonNull
  public final ImageView mustAddAny;

  @NonNull
  public final FrameLayout mustAddLayerAny;

  @NonNull
  public final TextView importImageAny;

  @NonNull
  public final TextView importVideoAny;

  /**
   * The constructor is private, so instances come only from bind. The argument list in bind must
   * follow this parameter order, and swapping two arguments of the same type, such as two
   * TextViews, would still compile.
   */
  private ActivityPrivacyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mustBackAny,
      @NonNull ImageView ivSelectFour,
      @NonNull TextView mustSelectAllTv,
      @NonNull TextView tabAll,
      @NonNull TextView tabImage,
      @NonNull TextView tabVideo,
      @NonNull TextView remainingSpaceTv,
      @NonNull TextView totalSpaceTv,
      @NonNull ProgressBar spaceProgressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout mustBottomAny,
      @NonNull LinearLayout selectAllAny,
      @NonNull ImageView selectAllIcon,
      @NonNull TextView selectAllText,
      @NonNull LinearLayout exportAny,
      @NonNull ImageView ivSelectOne,
      @NonNull LinearLayout deleteAny,
      @NonNull ImageView ivSelectTwo,
      @NonNull LinearLayout cancelAny,
      @NonNull ImageView ivSelectThree,
      @NonNull ImageView mustAddAny,
      @NonNull FrameLayout mustAddLayerAny,
      @NonNull TextView importImageAny,
      @NonNull TextView importVideoAny) {
    this.rootView = rootView;
    this.mustBackAny = mustBackAny;
    this.ivSelectFour = ivSelectFour;
    this.mustSelectAllTv = mustSelectAllTv;
    this.tabAll = tabAll;
    this.tabImage = tabImage;
    this.tabVideo = tabVideo;
    this.remainingSpaceTv = remainingSpaceTv;
    this.totalSpaceTv = totalSpaceTv;
    this.spaceProgressBar = spaceProgressBar;
    this.recyclerView = recyclerView;
    this.mustBottomAny = mustBottomAny;
    this.selectAllAny = selectAllAny;
    this.selectAllIcon = selectAllIcon;
    this.selectAllText = selectAllText;
    this.exportAny = exportAny;
    this.ivSelectOne = ivSelectOne;
    this.deleteAny = deleteAny;
    this.ivSelectTwo = ivSelectTwo;
    this.cancelAny = cancelAny;
    this.ivSelectThree = ivSelectThree;
    this.mustAddAny = mustAddAny;
    this.mustAddLayerAny = mustAddLayerAny;
    this.importImageAny = importImageAny;
    this.importVideoAny = importVideoAny;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied; the caller attaches the
    // root, for example with setContentView.
    View root = inflater.inflate(R.layout.activity_privacy, null, false);
    return bind(root);
  }

  @NonNull
  private static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.must_back_any;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when rootView is not a ViewGroup. A bare view therefore fails at this first lookup.
      ImageView mustBackAny = ViewBindings.findChildViewById(rootView, id);
      if (mustBackAny == null) {
        break missingId;
      }

      id = R.id.iv_select_four;
      ImageView ivSelectFour = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFour == null) {
        break missingId;
      }

      id = R.id.must_select_all_tv;
      TextView mustSelectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (mustSelectAllTv == null) {
        break missingId;
      }

      id = R.id.tab_all;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_image;
      TextView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tab_video;
      TextView tabVideo = ViewBindings.findChildViewById(rootView, id);
      if (tabVideo == null) {
        break missingId;
      }

      id = R.id.remaining_space_tv;
      TextView remainingSpaceTv = ViewBindings.findChildViewById(rootView, id);
      if (remainingSpaceTv == null) {
        break missingId;
      }

      id = R.id.total_space_tv;
      TextView totalSpaceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalSpaceTv == null) {
        break missingId;
      }

      id = R.id.space_progress_bar;
      // The lookup is generic, so a view with this id that is not a ProgressBar fails with
      // ClassCastException at this assignment, not with the missing-id message.
      ProgressBar spaceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceProgressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.must_bottom_any;
      LinearLayout mustBottomAny = ViewBindings.findChildViewById(rootView, id);
      if (mustBottomAny == null) {
        break missingId;
      }

      id = R.id.select_all_any;
      LinearLayout selectAllAny = ViewBindings.findChildViewById(rootView, id);
      if (selectAllAny == null) {
        break missingId;
      }

      id = R.id.select_all_icon;
      ImageView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.select_all_text;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.export_any;
      LinearLayout exportAny = ViewBindings.findChildViewById(rootView, id);
      if (exportAny == null) {
        break missingId;
      }

      id = R.id.iv_select_one;
      ImageView ivSelectOne = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOne == null) {
        break missingId;
      }

      id = R.id.delete_any;
      LinearLayout deleteAny = ViewBindings.findChildViewById(rootView, id);
      if (deleteAny == null) {
        break missingId;
      }

      id = R.id.iv_select_two;
      ImageView ivSelectTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTwo == null) {
        break missingId;
      }

      id = R.id.cancel_any;
      LinearLayout cancelAny = ViewBindings.findChildViewById(rootView, id);
      if (cancelAny == null) {
        break missingId;
      }

      id = R.id.iv_select_three;
      ImageView ivSelectThree = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectThree == null) {
        break missingId;
      }

      id = R.id.must_add_any;
      ImageView mustAddAny = ViewBindings.findChildViewById(rootView, id);
      if (mustAddAny == null) {
        break missingId;
      }

      id = R.id.must_add_layer_any;
      FrameLayout mustAddLayerAny = ViewBindings.findChildViewById(rootView, id);
      if (mustAddLayerAny == null) {
        break missingId;
      }

      id = R.id.import_image_any;
      TextView importImageAny = ViewBindings.findChildViewById(rootView, id);
      if (importImageAny == null) {
        break missingId;
      }

      id = R.id.import_video_any;
      TextView importVideoAny = ViewBindings.findChildViewById(rootView, id);
      if (importVideoAny == null) {
        break missingId;
      }

      // The FrameLayout cast requires that root type, and the 24 arguments follow the
      // constructor's parameter order.
      return new ActivityPrivacyBinding((FrameLayout) rootView, mustBackAny, ivSelectFour, mustSelectAllTv, tabAll, tabImage, tabVideo, remainingSpaceTv, totalSpaceTv, spaceProgressBar, recyclerView, mustBottomAny, selectAllAny, selectAllIcon, selectAllText, exportAny, ivSelectOne, deleteAny, ivSelectTwo, cancelAny, ivSelectThree, mustAddAny, mustAddLayerAny, importImageAny, importVideoAny);
    }
    // Example: a layout without import_video_any passes all 23 earlier lookups and leaves id at
    // R.id.import_video_any, so the message ends in id/import_video_any.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
