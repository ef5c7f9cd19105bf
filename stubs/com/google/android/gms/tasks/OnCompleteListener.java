// Stand-in for Google Play services Tasks (not served by a registry here): a task that has already
// succeeded, whose listeners run at once on the calling thread.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
