/*
 * Single-method callback that reports a finished action without passing any data.
 */
package com.normeto.app.listener;

public interface CallBackListener {
    void success();
}
