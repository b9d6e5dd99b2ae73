/*
 * Generic callback that delivers one result value of type T.
 */
package com.normeto.app.listener;

public interface DataListener<T> {
    void resultData(T data);
}
