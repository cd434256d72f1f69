/*
 * Binds the views of activity_add_application. inflate builds the layout with no parent and hands
 * its root to bind, which finds the back view, the recycler view and the side bar by id and stores
 * them with the root. A layout lacking any of the three makes bind throw rather than return a
 * partial binding.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xnxzmkj.xhide.R;

public final class ActivityAddApplicationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View mustBackAny;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llSideBar;

  public ActivityAddApplicationBinding(@NonNull ConstraintLayout rootView, @NonNull View mustBackAny,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout llSideBar) {
    this.rootView = rootView;
    this.mustBackAny = mustBackAny;
    this.recyclerView = recyclerView;
    this.llSideBar = llSideBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are dropped, and the caller
    // attaches the root itself.
    View root = inflater.inflate(R.layout.activity_add_application, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityAddApplicationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.must_back_any;
      View mustBackAny = ViewBindings.findChildViewById(rootView, id);
      if (mustBackAny == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ll_side_bar;
      LinearLayout llSideBar = ViewBindings.findChildViewById(rootView, id);
      if (llSideBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails here
      // with ClassCastException.
      return new ActivityAddApplicationBinding((ConstraintLayout) rootView, mustBackAny, recyclerView,
          llSideBar);
    }
    // Example: a layout without ll_side_bar leaves id at R.id.ll_side_bar, so the message ends in
    // id/ll_side_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
