/*
 * Binds each air express order to a list row. The order's status code picks the header image,
 * status label, recipient line and timestamp label, and then the tracking number line is filled
 * in. It also holds an optional listener that is set from outside.
 */
package com.normeto.app.express.adapter;

import android.view.View;

import com.normeto.app.R;
import com.normeto.app.express.model.AirOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PortOrderAdapter extends BaseQuickAdapter<AirOrderBean.ResultListDTO, BaseViewHolder> {
    public PortOrderAdapter(int layoutResId, List<AirOrderBean.ResultListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AirOrderBean.ResultListDTO item) {
        // Codes 2 (collected), 3 to 6 (processing) and 7 to 8 (sent) each pick their own header
        // and strings; any other code sets none of the head, text1, text2 or text4 views, so they
        // keep whatever a recycled row last showed.
        switch (item.getStatus()) {
            case 2:
                // Each text joins a resource label and an order field with " | ", while the
                // recipient name is formatted into the express_from string.
                helper.setBackgroundResource(R.id.head, R.mipmap.ic_order_collected)
                        .setText(R.id.text1, getContext().getString(R.string.be_collected) + " | " + item.getDeliveryCompanyName())
                        .setText(R.id.text2, getContext().getString(R.string.express_from, item.getRecipientName()))
                        .setText(R.id.text4, getContext().getString(R.string.creation_time) + " | " + item.getGmtCreate());
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                helper.setBackgroundResource(R.id.head, R.mipmap.ic_order_processing)
                        .setText(R.id.text1, getContext().getString(R.string.processing) + " | " + item.getDeliveryCompanyName())
                        .setText(R.id.text2, getContext().getString(R.string.express_to, item.getRecipientName()))
                        .setText(R.id.text4, getContext().getString(R.string.collection_time) + " | " + item.getGmtCollect());
                break;
            case 7:
            case 8:
                helper.setBackgroundResource(R.id.head, R.mipmap.ic_order_sent)
                        .setText(R.id.text1, getContext().getString(R.string.mailed) + " | " + item.getDeliveryCompanyName())
                        .setText(R.id.text2, getContext().getString(R.string.express_over, item.getRecipientName()))
                        .setText(R.id.text4, getContext().getString(R.string.creation_time) + " | " + item.getGmtSended());
                break;
        }
        // The tracking number is always set, then hidden for codes 7 and 8, the same codes that
        // show the sent header.
        helper.setText(R.id.text3, getContext().getString(R.string.tracking_the_number) + " | " + item.getUserOrderId());
        helper.setGone(R.id.text3, item.getStatus() == 7 || item.getStatus() == 8);

        helper.getView(R.id.text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTouchListener != null) {
                }
            }
        });
    }

    /**
     * Set only through setOnTouchListener and may stay null; the text1 click handler checks it for
     * null.
     */
    private OnTouchListener onTouchListener;

    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public interface OnTouchListener {
        void onTouch();
    }
}
