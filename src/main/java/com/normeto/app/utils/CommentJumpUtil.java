/*
 * Opens SendHomeActivity with moduleId and mark. The activity argument is not passed on; invoke
 * receives null in its place.
 */
package com.normeto.app.utils;

import android.app.Activity;

import com.normeto.app.activity.SendHomeActivity;

/**
 * Opens the posting flow of a module (its country and city choice first), once the release check
 * has allowed it. mark tells the form where the flow was started.
 */
public class CommentJumpUtil {

    public static void jumpTo(Activity activity, int moduleId, int mark) {
        SendHomeActivity.invoke(null, moduleId, mark);
    }
}
