// Stand-in for Transferee (com.hitomi.tilibrary): which images the viewer pages through and how.
package com.hitomi.tilibrary.transfer;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.loader.ImageLoader;
import com.hitomi.tilibrary.style.IIndexIndicator;
import com.hitomi.tilibrary.style.IProgressIndicator;

import java.util.List;
import java.util.regex.Pattern;

public class TransferConfig {
    /** Matches the source urls of videos. */
    public static final Pattern PATTERN = Pattern.compile(".+\\.(mp4|3gp|mkv|mov|avi|flv|wmv)$", Pattern.CASE_INSENSITIVE);
    int nowThumbnailIndex;
    List<String> sourceUrlList;
    IProgressIndicator progressIndicator;
    IIndexIndicator indexIndicator;
    ImageLoader imageLoader;
    Transferee.OnTransfereeLongClickListener longClickListener;

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setNowThumbnailIndex(int index) { config.nowThumbnailIndex = index; return this; }

        public Builder setSourceUrlList(List<String> urls) { config.sourceUrlList = urls; return this; }

        public Builder setProgressIndicator(IProgressIndicator indicator) { config.progressIndicator = indicator; return this; }

        public Builder setIndexIndicator(IIndexIndicator indicator) { config.indexIndicator = indicator; return this; }

        public Builder setImageLoader(ImageLoader loader) { config.imageLoader = loader; return this; }

        public Builder setOnLongClickListener(Transferee.OnTransfereeLongClickListener listener) { config.longClickListener = listener; return this; }

        public TransferConfig create() {
            return config;
        }

        /** The thumbnails sit in recyclerView's items under imageId; the viewer opens over them. */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            // Both arguments are ignored, so nothing ties the viewer to the thumbnails, whereas
            // the library uses them to animate from and back to the tapped one.
            return config;
        }
    }
}
