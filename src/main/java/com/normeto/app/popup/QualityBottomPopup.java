/*
 * Bottom sheet that shows a titled list of tags and lets the user pick at most one. The
 * constructor stores the title, the list and the listener, and onCreate binds them to the
 * popup_label_multiple layout. Item taps keep selectPosition in step with the single item whose
 * select flag is on. Confirm reads selectPosition to report either the chosen index and name or
 * that nothing was picked.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.adapter.LabelQualityAdapter;
import com.normeto.app.listener.OnSelectOneListener;
import com.normeto.app.utils.ClickProxy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.List;

public class QualityBottomPopup extends BottomPopupView implements View.OnClickListener {

    private TextView mTv_title;

    private List<LandDealTagsBean> mResult;

    private OnSelectOneListener listener;

    private LabelQualityAdapter labelMultipleAdapter;

    private String mTitle;

    /**
     * Index of the picked row, or -1 when none is picked. It starts at -1 and only the item
     * handler changes it.
     */
    int selectPosition = -1;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_label_multiple;
    }

    public QualityBottomPopup(Context context, String title, List<LandDealTagsBean> result, OnSelectOneListener listener) {
        super(context);
        this.mResult = result;
        this.listener = listener;
        this.mTitle = title;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm always dismisses, after reporting to the listener if one exists; cancel
        // dismisses without calling it. For example, with row 3 picked, confirm calls onSelect(3,
        // name of row 3), and with nothing picked it calls onNoSelect.
        if (id == R.id.tv_confirm) {
            if (listener != null) {
                if(selectPosition == -1) {
                    listener.onNoSelect();
                } else {
                    listener.onSelect(selectPosition, labelMultipleAdapter.getData().get(selectPosition).getName());
                }
            }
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
        mTv_title = findViewById(R.id.tv_title);
        mTv_title.setText(mTitle);

        VerticalRecyclerView rv = findViewById(R.id.recyclerView);
        labelMultipleAdapter = new LabelQualityAdapter(mResult);
        rv.setAdapter(labelMultipleAdapter);

        labelMultipleAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the picked row clears it and sets -1. Tapping any other row first clears
                // the flag on every item of mResult and then selects that row, so at most one row
                // is on. Example: tap 2 gives 2, tap 0 gives 0, and tapping 0 again gives -1.
                if(labelMultipleAdapter.getData().get(position).isSelect()){
                    labelMultipleAdapter.getData().get(position).setSelect(false);
                    selectPosition = -1;
                }else{
                    for (LandDealTagsBean datum : mResult) {
                        datum.setSelect(false);
                    }
                    labelMultipleAdapter.getData().get(position).setSelect(true);
                    selectPosition = position;
                }
                labelMultipleAdapter.notifyDataSetChanged();
            }
        });
    }
}
