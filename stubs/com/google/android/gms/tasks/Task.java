// Stand-in for Google Play services Tasks (not served by a registry here): a task that has already
// succeeded, whose listeners run at once on the calling thread.
package com.google.android.gms.tasks;

public final class Task<TResult> {
    private final TResult result;

    private Task(TResult result) {
        this.result = result;
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    /** A successful task has none. */
    public Exception getException() {
        return null;
    }

    /**
     * Runs at once here; Play services calls it on the main thread after completion.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    /** A successful task never calls it. */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
