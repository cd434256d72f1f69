// Stand-in for XXPermissions (not served by the registry): the members the app calls. Checks hand on to
// Android (all-files access through Environment), requests to PermissionX, all-files access to its system page.
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.permissionx.guolindev.PermissionX;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
  private final FragmentActivity activity;
  private final List<String> permissions = new ArrayList<>();

  private XXPermissions(FragmentActivity activity) {
    this.activity = activity;
  }

  public static XXPermissions with(FragmentActivity activity) {
    return new XXPermissions(activity);
  }

  public XXPermissions permission(String... names) {
    permissions.addAll(Arrays.asList(names));
    return this;
  }

  public void request(OnPermissionCallback callback) {
    if (permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      requestAllFilesAccess(callback);
      return;
    }
    PermissionX.init(activity).permissions(permissions).request((allGranted, granted, denied) -> {
      if (!granted.isEmpty()) {
        callback.onGranted(granted, allGranted);
      }
      if (!denied.isEmpty()) {
        callback.onDenied(denied, false);
      }
    });
  }

  /**
   * All-files access is granted on its system page: that page is opened for this package, and once the user is
   * back the grant is reported as it stands then.
   */
  private void requestAllFilesAccess(OnPermissionCallback callback) {
    List<String> names = new ArrayList<>(permissions);
    List<ActivityResultLauncher<Intent>> launcher = new ArrayList<>();
    launcher.add(activity.getActivityResultRegistry().register("XXPermissions#allFilesAccess",
        new ActivityResultContracts.StartActivityForResult(), result -> {
          launcher.get(0).unregister();
          if (isGranted(activity, names.toArray(new String[0]))) {
            callback.onGranted(names, true);
          } else {
            callback.onDenied(names, false);
          }
        }));
    launcher.get(0).launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
        Uri.parse("package:" + activity.getPackageName())));
  }

  public static boolean isGranted(Context context, String... names) {
    for (String name : names) {
      boolean granted;
      if (Permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
        granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager();
      } else {
        granted = ContextCompat.checkSelfPermission(context, name) == android.content.pm.PackageManager.PERMISSION_GRANTED;
      }
      if (!granted) {
        return false;
      }
    }
    return true;
  }

  /** Opens the system page where the user can grant what was denied for good. */
  public static void startPermissionActivity(Context context, List<String> names) {
    String action = names.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
    Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
    if (!(context instanceof android.app.Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
