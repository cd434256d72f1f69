/*
 * Holds direct references to the views of the fragment_main_hhide layout: a LinearLayout root, an
 * ad FrameLayout, two RecyclerViews and one plain View. The static inflate builds the view tree
 * and hands it to bind. bind looks up each required child by id and constructs the holder only
 * once all four are found; otherwise it throws a NullPointerException naming the missing id. The
 * fields are final after construction, so a caller reads views from them instead of calling
 * findViewById again.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xnxzmkj.xhide.R;

public final class FragmentMainHhideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout mustAdFl;

  @NonNull
  public final RecyclerView mustFunctionRv;

  @NonNull
  public final RecyclerView mustRecyclerView;

  @NonNull
  public final View mustVipAny;

  public FragmentMainHhideBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mustAdFl, @NonNull RecyclerView mustFunctionRv, @NonNull RecyclerView mustRecyclerView, @NonNull View mustVipAny) {
    this.rootView = rootView;
    this.mustAdFl = mustAdFl;
    this.mustFunctionRv = mustFunctionRv;
    this.mustRecyclerView = mustRecyclerView;
    this.mustVipAny = mustVipAny;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHhideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters for
    // the root; the view is added to the parent only in the branch below, and then both paths go
    // through bind.
    View root = inflater.inflate(R.layout.fragment_main_hhide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHhideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.must_ad_fl;
      FrameLayout mustAdFl = ViewBindings.findChildViewById(rootView, id);
      if (mustAdFl == null) {
        break missingId;
      }

      id = R.id.must_function_rv;
      RecyclerView mustFunctionRv = ViewBindings.findChildViewById(rootView, id);
      if (mustFunctionRv == null) {
        break missingId;
      }

      id = R.id.must_recycler_view;
      RecyclerView mustRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mustRecyclerView == null) {
        break missingId;
      }

      id = R.id.must_vip_any;
      View mustVipAny = ViewBindings.findChildViewById(rootView, id);
      if (mustVipAny == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view exception.
      return new FragmentMainHhideBinding((LinearLayout) rootView, mustAdFl, mustFunctionRv, mustRecyclerView, mustVipAny);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
