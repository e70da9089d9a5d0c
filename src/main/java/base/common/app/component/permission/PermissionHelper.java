package base.common.app.component.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a runtime permission through the platform's own request. A permission already held is
 * pending at once; otherwise the activity must forward its onRequestPermissionsResult here.
 */
public class PermissionHelper {

    public interface OnPermissionListener {
        void onSuccess();

        void onError(List<String> deniedPermissions);
    }

    public static final int REQUEST_CODE = 0x51;

    private final Activity activity;
    private OnPermissionListener listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void request(String permission, OnPermissionListener listener) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onSuccess();
            return;
        }
        this.listener = listener;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    /** The system's reply to request: onSuccess when all were granted, else onError with the denied ones. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        OnPermissionListener pending = listener;
        listener = null;
        // An interrupted request comes back with no permissions: nothing was granted.
        if (permissions.length > 0 && denied.isEmpty()) {
            pending.onSuccess();
        } else {
            pending.onError(denied);
        }
    }
}
