// Stand-in for a class of the Alipay SDK (com.alipay.sdk, not served here) merged into the app: the warning dialog's button; it closes the dialog.
package dialog;

import android.content.DialogInterface;

public final class OkClickListener implements DialogInterface.OnClickListener {
  public OkClickListener(Runnable task) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
