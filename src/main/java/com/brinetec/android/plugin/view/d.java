package com.brinetec.android.plugin.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The plugin's progress dialog: a(activity, message) shows it, a() dismisses it.
 */
public final class d {
  private static ProgressDialog dialog;

  public static void a(Activity activity, String message) {
    a();
    dialog = ProgressDialog.show(activity, null, message, true, false);
  }

  public static void a() {
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
      dialog = null;
    }
  }
}
