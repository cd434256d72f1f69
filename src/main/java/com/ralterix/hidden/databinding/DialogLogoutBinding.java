/*
 * ViewBinding with no views or factory methods; its getRoot returns null.
 */
package com.ralterix.hidden.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogLogoutBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
