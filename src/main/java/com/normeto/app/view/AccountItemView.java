/*
 * A compound view that inflates the account_item layout into itself and sets its title and two
 * optional icons from XML attributes. It hosts a RecyclerView that scrolls horizontally, and a
 * thin line under it can track the scroll position. The constructor reads the attributes, which
 * sets showLine. setRecyclerView then calls setLine, so the line only follows scrolling when the
 * attribute enabled it before the adapter was attached.
 */
package com.normeto.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AccountItemView extends LinearLayout {
    private ImageView view_next;
    private TextView mTitle, view_see;
    private View recyclerView_line;
    private LinearLayout account_item;
    private RecyclerView recyclerView;
    private boolean showLine;

    public AccountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns the root passed in, so account_item refers to
        // this view itself and the cast succeeds.
        account_item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.account_item, this, true);
        recyclerView_line = findViewById(R.id.recyclerView_line);
        recyclerView = findViewById(R.id.recyclerView);
        mTitle = findViewById(R.id.title);
        view_see = findViewById(R.id.view_see);
        view_next = findViewById(R.id.view_next);
        // This must run after the findViewById calls, because setParams writes to mTitle, view_see
        // and view_next.
        setParams(context.obtainStyledAttributes(attrs, R.styleable.AccountItemView));
    }

    public void setLine() {
        // When the attribute is false, no listeners are added and the line's container keeps
        // whatever visibility the layout gives it.
        if (!showLine) return;
        // Hide the scroll indicator when the content fits without horizontal scrolling
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A range no larger than the extent means every item fits in the visible width, so
                // the whole track (the line's parent) is hidden rather than just the line.
                if (recyclerView.computeHorizontalScrollRange() <= recyclerView.computeHorizontalScrollExtent()) {
                    ((View) recyclerView_line.getParent()).setVisibility(View.GONE);
                } else {
                    ((View) recyclerView_line.getParent()).setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Move the indicator line in proportion to the horizontal scroll position
                int range = recyclerView.computeHorizontalScrollRange();
                int extent = recyclerView.computeHorizontalScrollExtent();
                // Offset as a fraction of the scrollable distance; for example range 1000, extent
                // 400 and offset 300 give 300 / 600 = 0.5.
                float proportion = (float) recyclerView.computeHorizontalScrollOffset() * 1.0f / (float) (range - extent);
                // The line can move only as far as the track width minus its own width; a 200 px
                // track and a 40 px line give 160, so 0.5 shifts it 80 px.
                int line_range = ((ViewGroup) recyclerView_line.getParent()).getWidth() - recyclerView_line.getWidth();
                recyclerView_line.setTranslationX(line_range * proportion);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public void setParams(TypedArray obtainStyledAttributes) {
        // Indices follow the attribute order of the AccountItemView styleable: 0 is the line, 1
        // the next arrow, 2 the see view and 3 the title.
        showLine = obtainStyledAttributes.getBoolean(0, false);
        boolean showSee = obtainStyledAttributes.getBoolean(2, false);
        boolean showNext = obtainStyledAttributes.getBoolean(1, false);
        // An absent title attribute yields null, which TextView shows as empty text.
        String title = obtainStyledAttributes.getString(3);
        mTitle.setText(title);
        if (showSee) {
            view_see.setVisibility(VISIBLE);
        } else {
            view_see.setVisibility(GONE);
        }
        if (showNext) {
            view_next.setVisibility(VISIBLE);
        } else {
            view_next.setVisibility(GONE);
        }
    }

    public void setRecyclerView(RecyclerView.LayoutManager layoutManager, BaseQuickAdapter adapter) {
        // Listeners are registered before the adapter is set so that the first layout is observed;
        // each call adds another pair of listeners.
        setLine();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    /**
     * The listener only fires while view_see is shown, which the showSee attribute decides.
     */
    public void setViewSeeListener(OnClickListener onClickListener) {
        view_see.setOnClickListener(onClickListener);
    }
}
