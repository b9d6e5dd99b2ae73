/*
 * HelpServiceAdapter binds each question row as usual, and this subclass then shows or hides the
 * content view by a flag fixed at construction.
 */
package com.normeto.app.help.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normeto.app.R;
import com.normeto.app.adapter.HelpServiceAdapter;
import com.normeto.app.model.HelpServiceBean;

/**
 * Help questions of the help screens: the title, and the answer text when showContent is set.
 */
public class ServiceHelpAdapter extends HelpServiceAdapter {
    /**
     * Final, so one adapter instance never switches between the two modes; the other mode needs a
     * new adapter.
     */
    private final boolean showContent;

    public ServiceHelpAdapter(boolean showContent) {
        this.showContent = showContent;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HelpServiceBean.HelpServiceListDTO item) {
        // The base binding runs first, so the visibility set below overrides whatever it did to
        // the content view.
        super.convert(holder, item);
        holder.setGone(R.id.content, !showContent);
    }
}
