/*
 * Shows a short drop-down of actions about a user and reports the tapped one's position and label
 * through OnSelectOneListener. The complaints entry always comes first. The block entry is added
 * only when the logged-in uid differs from mUserId, so the positions are 0 and 1 for another user
 * and only 0 for the user themself. The adapter hides the separator on the last row.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.listener.OnSelectOneListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class FindMeDownPopup extends PartShadowPopupView {
    private Context mContext;
    private OnSelectOneListener onSelectOneListener;
    /**
     * Compared with the logged-in uid to decide whether the block entry is offered.
     */
    private String mUserId;

    public FindMeDownPopup(Context mContext, String userId) {
        super(mContext);
        this.mContext = mContext;
        mUserId = userId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_find_me;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        FindMoreDownAdapter findMoreDownAdapter = new FindMoreDownAdapter();
        recyclerView.setAdapter(findMoreDownAdapter);

        List<String> data = new ArrayList<>();
        data.add(getContext().getString(R.string.complaints));
        // equals is called on the logged-in uid, so a null mUserId counts as a different user and
        // the block entry is added.
        if (!LoginInfoUtil.getUid().equals(mUserId)) {
            data.add(getContext().getString(R.string.block_users));
        }
        findMoreDownAdapter.setList(data);
        findMoreDownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a tap neither dismisses nor reports.
                if (onSelectOneListener != null) {
                    dismiss();
                    // The items are Strings, so toString passes the label itself.
                    onSelectOneListener.onSelect(position, adapter.getData().get(position).toString());
                }
            }
        });
    }

    public static class FindMoreDownAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FindMoreDownAdapter() {
            super(R.layout.item_findmore_drop_down);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_country, item);
            List<String> data = getData();
            // Compares getAdapterPosition with the last index: with two entries, row 1 hides its
            // line and row 0 shows it.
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
