// Stand-in for XXPermissions (not served by the registry): the permission names the app uses.
package com.hjq.permissions;

public final class Permission {
  public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

  private Permission() {}
}
