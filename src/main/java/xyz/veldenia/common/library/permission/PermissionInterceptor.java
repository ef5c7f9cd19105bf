/*
 * Plugs into the XXPermissions request flow. launchPermissionRequest starts the request through
 * PermissionFragment with a copy of the permission list, and the granted and denied hooks hand
 * their outcomes straight to the caller's OnPermissionCallback. The interceptor keeps no state
 * between calls, and its finish hook does nothing.
 */
package xyz.veldenia.common.library.permission;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public final class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void launchPermissionRequest(Activity activity, @NonNull List<String> allPermissions, OnPermissionCallback callback) {

        // Stops at the first special permission that is still missing; the request is launched either way.
        for (String permission : allPermissions) {

            if (XXPermissions.isSpecial(permission)) {

                if (!XXPermissions.isGranted(activity, permission)) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            || !TextUtils.equals("android.permission.MANAGE_EXTERNAL_STORAGE", permission)) {
                        break;
                    }

                }

            }

        }

        // The fragment gets a new ArrayList copy of the permissions, so later changes to the
        // caller's list do not reach it. It also gets this interceptor, alongside the callback.
        PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);

    }

    @Override
    public void grantedPermissionRequest(Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedPermissions,
                                         boolean allGranted, OnPermissionCallback callback) {

        // A null callback is allowed, and the result is then dropped without error.
        if (callback != null) {
            // The granted list and the allGranted flag are passed on exactly as received.
            callback.onGranted(grantedPermissions, allGranted);
        }

    }

    @Override
    public void deniedPermissionRequest(Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions,
                                        boolean doNotAskAgain, OnPermissionCallback callback) {

        if (callback != null) {
            // deniedPermissions and doNotAskAgain are forwarded without any filtering or retry.
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }

    }

    /**
     * Ending a request, skipped or not, triggers no extra work here.
     */
    @Override
    public void finishPermissionRequest(final Activity activity, @NonNull List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
    }

}
