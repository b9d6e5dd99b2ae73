/*
 * Callback that returns one String result through its success method.
 */
package com.normeto.app.listener;

public interface DataBackListener {
    void success(String data);
}
