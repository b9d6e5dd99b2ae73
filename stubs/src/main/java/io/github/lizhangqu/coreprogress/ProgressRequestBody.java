// Stand-in for coreprogress (io.github.lizhangqu.coreprogress): an OkHttp RequestBody that writes the wrapped
// body and reports the bytes written (at most every 100 ms, and at the end) to the listener on the main thread.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressUIListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(RequestBody body, ProgressUIListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength(), start = SystemClock.elapsedRealtime();
        main.post(() -> listener.onUIProgressStart(total));
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written, last;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                long now = SystemClock.elapsedRealtime(), done = written;
                if (now - last < 100 && done != total) return;
                last = now;
                float speed = done * 1000f / Math.max(1, now - start);
                main.post(() -> listener.onUIProgressChanged(done, total, total > 0 ? done / (float) total : 0, speed));
            }
        });
        body.writeTo(counting);
        counting.flush();
        main.post(listener::onUIProgressFinish);
    }
}
