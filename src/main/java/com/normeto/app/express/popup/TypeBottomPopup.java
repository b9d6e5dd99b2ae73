/*
 * A bottom sheet that lets the user pick one string from a list and reports the pick on confirm.
 * onCreate wires the cancel and confirm buttons through ClickProxy, sets the title and binds the
 * list to the inner adapter. Tapping a row rewrites the checked flags in the caller's list and
 * records the row index in selectPosition, which onClick reads when confirm is pressed.
 */
package com.normeto.app.express.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.OnSelectOneListener;
import com.normeto.app.model.ListStringBean;
import com.normeto.app.utils.ClickProxy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class TypeBottomPopup extends BottomPopupView implements View.OnClickListener {

    private StringAdapter stringAdapter;
    private List<ListStringBean> mResult;
    private OnSelectOneListener listener;
    private String title;

    public TypeBottomPopup(Context context, List<ListStringBean> mResult, String title, OnSelectOneListener listener) {
        super(context);
        this.mResult = mResult;
        this.listener = listener;
        this.title = title;
    }

    /**
     * Stays -1 until a row is tapped, even if an item arrives already checked, so confirming
     * without a tap reports nothing.
     */
    int selectPosition = -1;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // The listener receives the index and the text of the chosen item only when both
            // exist; the popup is dismissed either way.
            if (listener != null && selectPosition != -1) {
                listener.onSelect(selectPosition, stringAdapter.getData().get(selectPosition).getContent());
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {

            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_confirm).setOnClickListener(new ClickProxy(this));
        VerticalRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(stringAdapter = new StringAdapter(R.layout.item_popup_type, mResult));
        ((TextView) findViewById(R.id.tv_title)).setText(title);

        // Single selection: clear every item, then mark the tapped one
        stringAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clearing every flag first keeps at most one item checked; the flags live on the
                // caller's beans, so they remain set after the popup closes.
                for (ListStringBean listBean : mResult) {
                    listBean.setChecked(false);
                }
                selectPosition = position;
                mResult.get(position).setChecked(true);
                // A full refresh is needed because both the previously checked row and the new one
                // must be redrawn through convert.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_label_type;
    }

    public class StringAdapter extends BaseQuickAdapter<ListStringBean, BaseViewHolder> {


        public StringAdapter(int layoutResId, List<ListStringBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, ListStringBean listBean) {
            baseViewHolder.setText(R.id.content, listBean.getContent());

            TextView tvContent = (TextView) baseViewHolder.getView(R.id.content);
            // The checked flag alone decides styling: bold with the highlight colour when checked,
            // and the default typeface with the hint colour otherwise.
            if (listBean.getChecked()) {
                tvContent.setTypeface(Typeface.DEFAULT_BOLD);
                tvContent.setTextColor(TypeBottomPopup.this.getResources().getColor(R.color.color_red1));
            } else {
                tvContent.setTypeface(Typeface.DEFAULT);
                tvContent.setTextColor(TypeBottomPopup.this.getResources().getColor(R.color.color_hint_6));
            }
        }
    }


}
