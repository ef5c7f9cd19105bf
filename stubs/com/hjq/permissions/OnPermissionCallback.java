// Stand-in for XXPermissions (not served by a registry here): permission checks and requests through
// the platform's own APIs.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
