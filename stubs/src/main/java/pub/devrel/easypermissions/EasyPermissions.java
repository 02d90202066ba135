// Stand-in for EasyPermissions (not served by Maven Central): runtime permission checks and
// requests on ContextCompat/ActivityCompat, results split into granted and denied callbacks.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the rationale first where the system asks for one; its negative button counts as a denial.
     */
    public static void requestPermissions(PermissionRequest request) {
        // There is no check for permissions already held, unlike the library, which reports those
        // as granted at once instead of asking the system.
        Activity host = request.host;
        boolean rationale = false;
        for (String perm : request.perms) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (!rationale) {
            ActivityCompat.requestPermissions(host, request.perms, request.requestCode);
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(request.rationale)
                .setCancelable(false)
                .setPositiveButton(request.positiveText, (dialog, which) ->
                        ActivityCompat.requestPermissions(host, request.perms, request.requestCode))
                .setNegativeButton(request.negativeText, (dialog, which) -> {
                    if (host instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) host).onPermissionsDenied(request.requestCode, Arrays.asList(request.perms));
                    }
                })
                .show();
    }

    /**
     * Methods annotated with AfterPermissionGranted are never run here, while the library calls
     * them once all requested permissions are granted.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!hasPermissions(host, perm) && !ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }
}
