/*
 * Callback with separate success and cancel methods, neither taking arguments.
 */
package com.normeto.app.listener;

public interface CallBackWithCancelListener<T> {
    void success();

    void cancel();
}
