// Stand-in for a class of the Alipay SDK (com.alipay.sdk, not served here) merged into the app: the warning dialog's key listener; it swallows Back, so only the button closes the dialog.
package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
