/*
 * Binds the password-update screen layout to typed fields: inflate builds activity_updata_password
 * without a parent and hands its root to bind, which checks each required child and keeps the back
 * ImageView and the title TextView.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xnxzmkj.xhide.R;

public final class ActivityUpdataPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mustBackAny;

  @NonNull
  public final TextView mustTitleTv;

  public ActivityUpdataPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mustBackAny, @NonNull TextView mustTitleTv) {
    this.rootView = rootView;
    this.mustBackAny = mustBackAny;
    this.mustTitleTv = mustTitleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdataPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's XML layout params are not applied until the caller
    // attaches it.
    View root = inflater.inflate(R.layout.activity_updata_password, null, false);
    return bind(root);
  }

  @NonNull
  private static ActivityUpdataPasswordBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so a break out of missingId leaves the missing view's
    // ID for the error below.
    int id;
    missingId: {
      id = R.id.must_back_any;
      ImageView mustBackAny = ViewBindings.findChildViewById(rootView, id);
      if (mustBackAny == null) {
        break missingId;
      }

      // must_container_fl and title must exist but are not kept in the binding.
      id = R.id.must_container_fl;
      FrameLayout mustContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (mustContainerFl == null) {
        break missingId;
      }

      id = R.id.must_title_tv;
      TextView mustTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mustTitleTv == null) {
        break missingId;
      }

      id = R.id.title;
      FrameLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityUpdataPasswordBinding((ConstraintLayout) rootView, mustBackAny,
          mustTitleTv);
    }
    // Example: with must_title_tv absent, the first two checks pass, the third breaks, and the
    // message ends with must_title_tv's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
