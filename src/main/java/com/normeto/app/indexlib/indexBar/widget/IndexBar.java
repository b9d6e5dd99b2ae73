/*
 * Vertical letter bar for an index list. setSourceDatas converts the items and, with a real index,
 * takes the letters from their tags. onDraw splits the height into equal cells, one per letter.
 * onTouchEvent maps a touch to a cell, shows its letter, and scrolls the layout manager to the
 * first item with that tag, offset by the header count. Call setNeedRealIndex before
 * setSourceDatas, because clearing afterwards empties the bar.
 */
package com.normeto.app.indexlib.indexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.normeto.app.indexlib.indexBar.bean.BaseIndexPinyinBean;
import com.normeto.app.indexlib.indexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Side bar of index letters for a sorted list: touching a letter shows it in the hint view and
 * scrolls the list to the first item under it. With a real index, only the letters in use are
 * shown; otherwise A to Z and "#".
 */
public class IndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Starts as the full A-to-Z-and-"#" set; with a real index it holds only the data's tags, in
     * data order.
     */
    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private final IndexBarDataHelper mDataHelper = new IndexBarDataHelper();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Added to a data index to get the adapter position, so scrolling lands past the header rows.
     */
    private int mHeaderViewCount;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.parseColor("#FF666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBarDataHelper getDataHelper() {
        return mDataHelper;
    }

    public IndexBar setPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        // Turning it off does not bring the full letter set back.
        if (needRealIndex) mIndexDatas.clear();
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        // The data is only converted here, not sorted. Call sortSourceDatas first, so each tag's
        // first item heads its group and the letters come out in order.
        mDataHelper.convert(sourceDatas);
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            mDataHelper.getSortedIndexDatas(sourceDatas, mIndexDatas);
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) return;
        // Example: a height of 540 with no padding and 27 letters gives cells of 20 pixels.
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // fm.top is negative, so (cell - bottom - top) / 2 puts the text's middle at the
            // cell's middle; the center-aligned paint centres it horizontally at half the width.
            float baseline = getPaddingTop() + cell * i + (cell - fm.bottom - fm.top) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty bar draws nothing and passes touches to View.
        if (mIndexDatas.isEmpty()) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#39000000"));
                float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
                // Example: with 20-pixel cells, a touch at y 45 gives index 2, which is "C" in the
                // full set; touches past either end are clamped to the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                String text = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(text);
                }
                int position = getPosByTag(text);
                // A letter with no item, possible only in the full set, leaves the list where it
                // is.
                if (mLayoutManager != null && position != -1) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
                return true;
            // Any other action, such as lifting the finger or a cancel, clears the pressed
            // background and hides the hint.
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private int getPosByTag(String tag) {
        if (mSourceDatas == null) return -1;
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // This is the first match only; it is the group start if the list was sorted.
                return i + mHeaderViewCount;
            }
        }
        return -1;
    }
}
