/*
 * Shows a drop-down of up to two actions and reports the tapped one's position and label through
 * OnSelectOneListener. During onCreate, loadData fills the adapter directly from string resources.
 * The feedback entry comes first, and the shield entry follows only when the logged-in uid differs
 * from mUserId. Tapping a row dismisses the popup and then calls the listener, but only when one
 * is set. The nested adapter hides the separator on the last row.
 */
package com.normeto.app.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.listener.OnSelectOneListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class FindMoreDownPopup extends PartShadowPopupView {
    private RecyclerView mRecyclerView;
    private final BaseActivity mContext;
    private FindMoreDownAdapter findMoreDownAdapter;
    private OnSelectOneListener onSelectOneListener;
    private String mUserId;

    public FindMoreDownPopup(BaseActivity context, String userId) {
        super(context);
        mContext = context;
        this.mUserId = userId;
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
        // The adapter must exist before loadData, which calls setList on it.
        loadData();
        findMoreDownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onSelectOneListener != null) {
                    dismiss();
                    onSelectOneListener.onSelect(position, adapter.getData().get(position).toString());
                }
            }
        });
    }

    private void loadData() {
        List<String> data = new ArrayList<>();
        data.add(getContext().getString(R.string.feed_back));
        // A null mUserId is never equal to the logged-in uid, so the shield entry is then added.
        if (!LoginInfoUtil.getUid().equals(mUserId)) {
            data.add(getContext().getString(R.string.shield_content));
        }
        findMoreDownAdapter.setList(data);
    }

    /**
     * Uses the same row rule as FindMeDownPopup's adapter: one label per row, with the separator
     * hidden on the last.
     */
    public static class FindMoreDownAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FindMoreDownAdapter() {
            super(R.layout.item_findmore_drop_down);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_country, item);
            List<String> data = getData();
            // With a single entry, index 0 is also the last, so the only row has no line.
            if (data.size() - 1 == helper.getAdapterPosition()) {
                helper.setVisible(R.id.line, false);
            } else {
                helper.setVisible(R.id.line, true);
            }
        }
    }

    public void setSelectContentListener(OnSelectOneListener selectContentListener) {
        this.onSelectOneListener = selectContentListener;
    }
}
