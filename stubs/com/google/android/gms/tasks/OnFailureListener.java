// Stand-in for Google Play services Tasks (not served by a registry here): a task that is already
// complete, whose listeners run at once on the calling thread.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
