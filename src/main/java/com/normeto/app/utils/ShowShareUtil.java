package com.normeto.app.utils;

import android.app.Activity;

import com.lxj.xpopup.XPopup;
import com.normeto.app.model.QrCodeShareBean;
import com.normeto.app.popup.ShowShareWindowCenterPopup;

/** Shows the share window of a post: its QR code and link. */
public class ShowShareUtil {

    public static void show(Activity activity, QrCodeShareBean bean) {
        new XPopup.Builder(activity).asCustom(new ShowShareWindowCenterPopup(activity, bean)).show();
    }
}
