/*
 * Bottom sheet for picking up to five tags from a supplied list. Taps toggle items through the
 * adapter, and confirm gathers every selected item into a list of numeric ids and a comma-joined
 * name string for the listener. The selection lives in the isSelect flags of the beans in mResult,
 * the list the adapter is built on and the confirm handler reads back.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.LabelMultipleAdapter;
import com.normeto.app.listener.OnSelectListener;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class LabelMultipleBottomPopup extends BottomPopupView implements View.OnClickListener {
    private List<LandDealTagsBean> mResult;
    private OnSelectListener listener;

    public LabelMultipleBottomPopup(Context context, List<LandDealTagsBean> result, OnSelectListener listener) {
        super(context);
        mResult = result;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            if (listener != null) {
                StringBuilder builderData = new StringBuilder();
                // Walks mResult in list order, so ids and names come out in the order the items
                // appear, not the order they were tapped.
                Iterator<LandDealTagsBean> iterator = mResult.iterator();
                ArrayList<Integer> data = new ArrayList<>();
                while (iterator.hasNext()) {
                    LandDealTagsBean bean = iterator.next();
                    if (bean.isSelect()) {
                        builderData.append(bean.getName());
                        builderData.append(",");
                        // Each id string is parsed to an Integer for the list passed to onSelect.
                        data.add(Integer.parseInt(bean.getId()));
                    }
                }
                String dat = builderData.toString();
                // No selection leaves the builder empty. Returning here also keeps lastIndexOf
                // from yielding -1 for the substring below.
                if (TextUtils.isEmpty(dat)) {
                    listener.onNoSelect();
                    dismiss();
                    return;
                }
                // Strips the trailing comma: names "A" and "B" build "A,B," and become "A,B".
                String data1 = dat.substring(0, dat.lastIndexOf(","));
                listener.onSelect(data,data1);
            }
            dismiss();
        }else if (id == R.id.tv_cancel) {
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
                // Only a tap on an unselected item is counted against the limit; a tap on a
                // selected item always reaches multipleChoose.
                if (!mResult.get(itemPosition).isSelect()){
                    //遍历选中label，并获取
                    int i = 0;
                    for (LandDealTagsBean bean : mResult) {
                        if ( bean.isSelect()){
                            i++;
                        }
                    }
                    // With five already selected, the toast shows and the tap is ignored, so a
                    // sixth cannot be added by tapping.
                    if (i >= 5 ){
                        ToastUtils.showLong(StringUtils.getString(R.string.choose_up_5_labels));
                        return;
                    }
                }
                labelMultipleAdapter.multipleChoose(itemPosition);
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_label_multiple;
    }


}
