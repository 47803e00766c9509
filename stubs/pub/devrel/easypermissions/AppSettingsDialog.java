// Stand-in for EasyPermissions (the served 3.x needs AndroidX; this app uses the support library):
// a dialog that sends the user to this app's system settings page to grant a denied permission.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object host;

    private AppSettingsDialog(Object host) {
        this.host = host;
    }

    public void show() {
        final Activity activity = EasyPermissions.activityOf(host);
        new AlertDialog.Builder(activity)
                .setTitle("Permissions required")
                .setMessage("This app may not work correctly without the requested permissions."
                        + " Open the app settings screen to modify app permissions.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        if (host instanceof android.support.v4.app.Fragment) {
                            ((android.support.v4.app.Fragment) host).startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        } else {
                            activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Object host;

        public Builder(Activity activity) {
            this.host = activity;
        }

        public Builder(android.support.v4.app.Fragment fragment) {
            this.host = fragment;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host);
        }
    }
}
