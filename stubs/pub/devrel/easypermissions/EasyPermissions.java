// Stand-in for EasyPermissions (the served 3.x needs AndroidX; this app uses the support library):
// checks and requests runtime permissions for an Activity or support Fragment, showing the
// rationale first when Android advises it, and routes the results to PermissionCallbacks and to
// the host's @AfterPermissionGranted method for that request code.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EasyPermissions {
    private EasyPermissions() {
    }

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(activityOf(host), perms)) {
            int[] granted = new int[perms.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, granted, host);
            return;
        }
        boolean explain = false;
        for (String perm : perms) {
            explain |= shouldShowRationale(host, perm);
        }
        if (!explain || rationale == null) {
            ask(host, requestCode, perms);
            return;
        }
        new AlertDialog.Builder(activityOf(host))
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ask(host, requestCode, perms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (host instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                })
                .show();
    }

    /** Sorts the answers into granted and denied for each receiver that takes them. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                if (!denied.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /** True when a denied permission will no longer be asked for (the user chose "don't ask again"). */
    public static boolean somePermissionPermanentlyDenied(Object host, List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(activityOf(host), perm) != PackageManager.PERMISSION_GRANTED
                    && !shouldShowRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

    private static void ask(Object host, int requestCode, String[] perms) {
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    private static boolean shouldShowRationale(Object host, String perm) {
        if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        }
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm);
    }

    static Activity activityOf(Object host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        if (host instanceof Activity) {
            return (Activity) host;
        }
        throw new IllegalArgumentException("host must be an Activity or a support Fragment: " + host);
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation == null || annotation.value() != requestCode) continue;
                if (method.getParameterTypes().length > 0) {
                    throw new IllegalStateException("@AfterPermissionGranted method " + method.getName() + " must take no arguments");
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("cannot run @AfterPermissionGranted method " + method.getName(), e);
                }
            }
        }
    }
}
