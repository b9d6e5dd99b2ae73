/*
 * Bottom sheet for picking languages from a supplied list, with no selection cap in this class.
 * Confirm walks the selected beans and reports their ids as a list, their ids joined by commas,
 * and their names joined by vertical bars. It reuses the tag popup's layout and adapter, and the
 * selection is read from the isSelect flags of the beans in mResult.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.LabelMultipleAdapter;
import com.normeto.app.listener.OnSelectLanguageListener;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class LanguageMultipleBottomPopup extends BottomPopupView implements View.OnClickListener {
    private List<LandDealTagsBean> mResult;
    private OnSelectLanguageListener listener;

    public LanguageMultipleBottomPopup(Context context, List<LandDealTagsBean> result, OnSelectLanguageListener listener) {
        super(context);
        mResult = result;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            if (listener != null) {
                // The two builders are filled in step, so the id string and the name string list
                // the same items in the same order.
                StringBuilder builder = new StringBuilder();
                StringBuilder flagBuilderData = new StringBuilder();
                Iterator<LandDealTagsBean> iterator = mResult.iterator();
                ArrayList<String> data = new ArrayList<>();
                while (iterator.hasNext()) {
                    LandDealTagsBean bean = iterator.next();
                    if (bean.isSelect()) {
                        builder.append(bean.getId());
                        builder.append(",");
                        flagBuilderData.append(bean.getName());
                        flagBuilderData.append("|");
                        data.add(bean.getId());
                    }
                }
                String dat = builder.toString();
                String flagDat = flagBuilderData.toString();
                // Only the id string is tested, because an empty id string means nothing was
                // selected and the name string is empty too. Returning here avoids substring with
                // -1.
                if (TextUtils.isEmpty(dat)) {
                    listener.onNoSelect();
                    dismiss();
                    return;
                }
                // Each trailing separator is cut: ids "3" and "7" with names "X" and "Y" give
                // "3,7" and "X|Y", and data holds "3" and "7".
                String data1 = dat.substring(0, dat.lastIndexOf(","));
                String data2 = flagDat.substring(0, flagDat.lastIndexOf("|"));
                listener.onSelect(data, data1, data2);
            }
            // Confirm dismisses whether or not a listener is set.
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override

    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_confirm).setOnClickListener(new ClickProxy(this));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LabelMultipleAdapter labelMultipleAdapter = new LabelMultipleAdapter(mResult);
        recyclerView.setAdapter(labelMultipleAdapter);

        labelMultipleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemContainerView, int itemPosition) {
                // Every tap goes straight to multipleChoose, with no count check before it.
                labelMultipleAdapter.multipleChoose(itemPosition);
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_label_multiple;
    }


}
