/*
 * Disables the view for one minute and shows the remaining seconds, rounded down, as its text each
 * second. The text it had before is saved first and put back at the end.
 */
package com.normeto.app.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * After a verification code is sent, the send button counts down 60 seconds (showing "59s" ...)
 * and can not be tapped; then it shows its former text again.
 */
public class CountDownUtil {

    public static void countDownTime(TextView textView) {
        CharSequence text = textView.getText();
        textView.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}
