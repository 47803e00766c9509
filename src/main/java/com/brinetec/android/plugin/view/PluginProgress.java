package com.brinetec.android.plugin.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The plugin's progress dialog: show(activity, message) shows it, dismiss() dismisses it.
 */
public final class PluginProgress {
  private static ProgressDialog dialog;

  public static void show(Activity activity, String message) {
    dismiss();
    dialog = ProgressDialog.show(activity, null, message, true, false);
  }

  public static void dismiss() {
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
      dialog = null;
    }
  }
}
