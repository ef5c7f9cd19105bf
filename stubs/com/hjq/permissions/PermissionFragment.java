// Stand-in for XXPermissions (not served by a registry here): permission checks and requests through
// the platform's own APIs.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** A headless fragment that asks for the runtime permissions and reports to the interceptor. */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1024;

    private ArrayList<String> allPermissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;

    public static void launch(Activity activity, ArrayList<String> permissions,
                              IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.allPermissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (allPermissions == null) {
            return;
        }
        // Before Android 11, all-files access is asked for as the two storage permissions.
        List<String> runtimePermissions = new ArrayList<>();
        for (String permission : allPermissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                runtimePermissions.add(Permission.READ_EXTERNAL_STORAGE);
                runtimePermissions.add(Permission.WRITE_EXTERNAL_STORAGE);
            } else {
                runtimePermissions.add(permission);
            }
        }
        // On Android 11 and later, MANAGE_EXTERNAL_STORAGE goes into this runtime request
        // unchanged, unlike XXPermissions, which sends special permissions to their settings page.
        requestPermissions(runtimePermissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : allPermissions) {
            (XXPermissions.isGranted(activity, permission) ? granted : denied).add(permission);
        }
        boolean doNotAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[i])) {
                doNotAskAgain = true;
            }
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, allPermissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            interceptor.deniedPermissionRequest(activity, allPermissions, denied, doNotAskAgain, callback);
        }
        interceptor.finishPermissionRequest(activity, allPermissions, false, callback);
        allPermissions = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
