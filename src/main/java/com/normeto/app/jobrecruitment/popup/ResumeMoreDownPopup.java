/*
 * Partial-shadow drop-down popup that lists the strings given to the constructor and reports which
 * one was tapped. The list is held until onCreate, where it is handed to a FindMoreDownAdapter
 * bound to the layout's RecyclerView, and the adapter writes each string into one row. A tap
 * dismisses the popup and passes the row index and text to the OnSelectOneListener set through
 * setSelectContentListener.
 */
package com.normeto.app.jobrecruitment.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.listener.OnSelectOneListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.lxj.xpopup.impl.PartShadowPopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ResumeMoreDownPopup extends PartShadowPopupView {
    private final BaseActivity mContext;
    private FindMoreDownAdapter findMoreDownAdapter;
    private RecyclerView mRecyclerView;
    private List<String> myData;

    public ResumeMoreDownPopup(BaseActivity context, List<String> data) {
        super(context);
        mContext = context;
        myData = data;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_find_more;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mRecyclerView = findViewById(R.id.recyclerView);
        findMoreDownAdapter = new FindMoreDownAdapter();
        mRecyclerView.setAdapter(findMoreDownAdapter);
        findMoreDownAdapter.setList(myData);
        findMoreDownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With no listener set, a tap does nothing at all, not even closing the popup.
                if (onSelectOneListener != null) {
                    dismiss();
                    // position indexes the adapter's own list, which setList filled from myData,
                    // so the text matches the tapped row.
                    onSelectOneListener.onSelect(position, adapter.getData().get(position).toString());
                }
            }
        });
    }

    private OnSelectOneListener onSelectOneListener;

    public void setSelectContentListener(OnSelectOneListener onSelectOneListener) {
        this.onSelectOneListener = onSelectOneListener;
    }

    public static class FindMoreDownAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FindMoreDownAdapter() {
            super(R.layout.item_findmore_drop_down);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_country, item);
        }

    }
}
