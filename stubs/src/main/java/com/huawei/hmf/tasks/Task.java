// Stand-in for Huawei HMS push (com.huawei.hms), a device service missing here: a finished task; without HMS every task has failed.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Calls the listener at once, before returning, whereas HMS tasks call it once their work
        // completes.
        listener.onComplete(this);
        return this;
    }
}
