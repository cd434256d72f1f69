/*
 * Inflates item_extra_info and looks up its title and content TextViews once, at construction.
 */
package com.ralterix.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.xnxzmkj.xhide.R;

/**
 * One row of ExtraInfoLayout (item_extra_info): a title and its value.
 */
public final class ItemExtraInfoBinding implements ViewBinding {
  private final View rootView;

  public final TextView tvTitle;

  public final TextView tvContent;

  private ItemExtraInfoBinding(View rootView) {
    this.rootView = rootView;
    // Plain findViewById, so a missing ID leaves a null field here rather than throwing when
    // bound.
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.tvContent = rootView.findViewById(R.id.tv_content);
  }

  /**
   * Inflates and binds in one step; parent supplies layout params, and attachToParent decides
   * whether the row is added to it.
   */
  public static ItemExtraInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ItemExtraInfoBinding(inflater.inflate(R.layout.item_extra_info, parent, attachToParent));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
