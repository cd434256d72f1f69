/*
 * View binding for the calculator layout. inflate builds the view tree, and bind looks up the two
 * required children and keeps references to them so callers avoid repeated lookups. A missing
 * child stops binding with a NullPointerException that names its resource.
 */
package com.xnxzmkj.xhide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xnxzmkj.xhide.R;

public final class ActivityCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mustTipsAny;

  @NonNull
  public final TextView tvResult;

  private ActivityCalculatorBinding(@NonNull LinearLayout rootView, @NonNull View mustTipsAny,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.mustTipsAny = mustTipsAny;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached; the caller places the root, for example with
    // setContentView.
    View root = inflater.inflate(R.layout.activity_calculator, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup sets id first and breaks out on null, so the code after the
    // block reports the first missing view.
    missingId: {
      id = R.id.must_tips_any;
      View mustTipsAny = ViewBindings.findChildViewById(rootView, id);
      if (mustTipsAny == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityCalculatorBinding((LinearLayout) rootView, mustTipsAny, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
