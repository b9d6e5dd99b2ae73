/*
 * Makes WebView downloads open as an ACTION_VIEW intent for the URL instead of downloading in
 * place.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class ViewDownloadListener implements DownloadListener {
    public final Context context;

    public ViewDownloadListener(Activity activity) {
        this.context = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the intent start from a Context that may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (Throwable unused) {
        }
    }
}
