/*
 * Runs one of several deferred actions, chosen by an integer type, using three untyped slots whose
 * meaning depends on that type. Types 0 to 8 cast target to a loader, extra to the slot values and
 * arg to a Context, call the loader's load, and then record the event under this class's name.
 * Type 9 starts the Intent held in arg through a SchemeLauncher. If starting it throws, the task
 * stores a failure result and wakes a thread waiting on the extra object. Any other type shows a
 * modal warning dialog on the Activity held in arg.
 */
package taltevex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import adn.AdnUtils;
import adn.ContextSlotLoader;
import adn.ContextSlotRequest;
import adn.SlotContextLoader;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import dialog.DialogKeyListener;
import dialog.OkClickListener;

import java.io.PrintWriter;
import java.io.StringWriter;

import logging.LogUtil;
import navigation.SchemeLauncher;
import stats.BizLogger;

public final class BridgeTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 9 each have their own branch, and every other value
     * shows the dialog.
     */
    public final int type;
    /**
     * These slots are only cast inside run, so a wrongly typed value throws ClassCastException
     * when the task runs, not when it is built.
     */
    public final Object target;
    public final Object extra;
    public final Object arg;

    /**
     * The parameter order is target, slot values, context, type, and the typed parameters fit the
     * loader branches.
     */
    public BridgeTask(Object target, MediationAdSlotValueSet extra, Context arg, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
        this.arg = arg;
    }

    /**
     * The order differs here: arg comes before extra. For type 9 the Intent goes third and the
     * lock object fourth.
     */
    public BridgeTask(int type, Object target, Object arg, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                KsFeedNativeLoader loader = (KsFeedNativeLoader) this.target;
                MediationAdSlotValueSet slotValues = (MediationAdSlotValueSet) this.extra;
                Context context = (Context) this.arg;

                // Both the loader and the tracker get the application context, so an Activity
                // passed as arg is not what the loader receives.
                loader.load(context.getApplicationContext(), slotValues);
                String name = BridgeTask.class.getName();
                KsAdUtils.track(context.getApplicationContext(), name);
                break;
            }
            case 1: {
                KsContextLoader loader = (KsContextLoader) this.target;
                MediationAdSlotValueSet slotValues = (MediationAdSlotValueSet) this.extra;
                Context context = (Context) this.arg;

                loader.load(context.getApplicationContext(), slotValues);
                String name = BridgeTask.class.getName();
                KsAdUtils.track(context.getApplicationContext(), name);
                break;
            }
            case 2: {
                KsSlotLoader loader = (KsSlotLoader) this.target;
                MediationAdSlotValueSet slotValues = (MediationAdSlotValueSet) this.extra;
                Context context = (Context) this.arg;

                // This loader takes only the slot values. The context is used only for tracking
                // and, unlike types 0 and 1, is passed as given rather than as its application
                // context.
                loader.load(slotValues);
                String name = BridgeTask.class.getName();
                KsAdUtils.track(context, name);
                break;
            }
            case 3: {
                KsSlotRequest loader = (KsSlotRequest) this.target;
                Context context = (Context) this.arg;

                loader.load((MediationAdSlotValueSet) this.extra);
                String name = BridgeTask.class.getName();
                KsAdUtils.track(context, name);
                break;
            }
            case 4: {
                KsSlotTask loader = (KsSlotTask) this.target;
                Context context = (Context) this.arg;

                loader.load((MediationAdSlotValueSet) this.extra);
                String name = BridgeTask.class.getName();
                // Tracking converts to the application context here, as in types 0, 1 and 5.
                KsAdUtils.track(context.getApplicationContext(), name);
                break;
            }
            case 5: {
                KsSlotJob loader = (KsSlotJob) this.target;
                Context context = (Context) this.arg;

                loader.load((MediationAdSlotValueSet) this.extra);
                String name = BridgeTask.class.getName();
                KsAdUtils.track(context.getApplicationContext(), name);
                break;
            }
            case 6: {
                SlotContextLoader loader = (SlotContextLoader) this.target;
                MediationAdSlotValueSet slotValues = (MediationAdSlotValueSet) this.extra;
                Context context = (Context) this.arg;

                // Slot values come first and the context second, the reverse of types 7 and 8.
                loader.load(slotValues, context);
                AdnUtils.track(context, BridgeTask.class.getName());
                break;
            }
            case 7: {
                ContextSlotLoader loader = (ContextSlotLoader) this.target;
                MediationAdSlotValueSet slotValues = (MediationAdSlotValueSet) this.extra;
                Context context = (Context) this.arg;

                loader.load(context.getApplicationContext(), slotValues);
                String name = BridgeTask.class.getName();
                AdnUtils.track(context.getApplicationContext(), name);
                break;
            }
            case 8: {
                ContextSlotRequest loader = (ContextSlotRequest) this.target;
                Context context = (Context) this.arg;

                // The context is passed as given to both load and tracking, not converted to its
                // application context.
                loader.load(context, (MediationAdSlotValueSet) this.extra);
                String name = BridgeTask.class.getName();
                AdnUtils.track(context, name);
                break;
            }
            case 9: {
                try {
                    SchemeLauncher launcher = (SchemeLauncher) this.target;
                    // An Activity starts the Intent directly. Otherwise an event is logged and the
                    // business context's Context is tried. If that is null too, nothing starts and
                    // no result is set.
                    if (launcher.activity != null) {
                        launcher.activity.startActivity((Intent) this.arg);
                    } else {
                        BizLogger.logEvent(launcher.bizContext, "biz", "ErrActNull2", "");
                        Context context = launcher.bizContext.context;
                        if (context != null) {
                            context.startActivity((Intent) this.arg);
                        }
                    }
                } catch (Throwable error) {
                    // Any Throwable raised while starting the Intent lands here.
                    BizLogger.logError(((SchemeLauncher) this.target).bizContext, "biz", "ErrActEx2", error);
                    // Mark the scheme as failed and wake the thread waiting on the lock
                    Object lock = this.extra;
                    // notify requires the caller to own the monitor of extra, so the block locks
                    // that same object; without it, notify would throw
                    // IllegalMonitorStateException. Only one waiting thread is woken.
                    synchronized (lock) {
                        try {
                            ((SchemeLauncher) this.target).result = "scheme_failed";
                            this.extra.notify();
                        } catch (Throwable notifyError) {
                            BizLogger.logError(((SchemeLauncher) this.target).bizContext, "biz", "BSAResultEx", notifyError);
                        }
                    }
                }

                // On success, result and the lock are left untouched; this branch signals only on
                // failure.
                return;
            }
            default: {
                // arg must be an Activity in this branch, because an AlertDialog needs an Activity
                // window to show.
                Activity activity = (Activity) this.arg;
                OkClickListener clickListener = new OkClickListener(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                if (!TextUtils.isEmpty("确定")) {
                    builder.setNegativeButton("确定", clickListener);
                }

                builder.setTitle("安全警告");
                builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");
                Dialog alertDialog = builder.create();
                // Touching outside the dialog does not close it, and key presses are handed to
                // DialogKeyListener.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setOnKeyListener(new DialogKeyListener());

                // show can throw, for example when the Activity is already finishing. The error is
                // logged with a fixed tag and message, and run then returns normally.
                try {
                    alertDialog.show();
                } catch (Throwable error) {
                    String tag = "mspl";
                    String message = "showDialog ";
                    LogUtil.log(tag, message);
                    StringWriter writer = new StringWriter();
                    error.printStackTrace(new PrintWriter(writer));
                    writer.toString();
                }
            }
        }

    }
}
