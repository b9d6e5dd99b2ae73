/*
 * Declares no-op download, aliPay and wxPay callbacks, each given a URL.
 */
package com.normeto.app.web;

public class H5OperateListener {

    public void downLoad(String url){

    }

    public void aliPay(String url) {

    }

    public void wxPay(String url) {

    }
}
