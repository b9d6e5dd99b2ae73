/*
 * Binds each tracking event to a timeline row: description and time text, with connector lines and
 * a marker styled by the row's position.
 */
package com.normeto.app.express.adapter;

import com.normeto.app.R;
import com.normeto.app.express.model.ExpressDeatilsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class ExpressDetailsAdapter extends BaseQuickAdapter<ExpressDeatilsBean.TrackInfoDTO.TrackDetailDTO.TrackEventListDTO, BaseViewHolder> {
    public ExpressDetailsAdapter(int layoutResId, List<ExpressDeatilsBean.TrackInfoDTO.TrackDetailDTO.TrackEventListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ExpressDeatilsBean.TrackInfoDTO.TrackDetailDTO.TrackEventListDTO item) {
        // Position 1 counts as the first event and a position equal to the data size as the last;
        // with three events, position 1 loses its top line and gets the red marker, and position 3
        // loses its bottom line.
        holder.setGone(R.id.top_line,holder.getLayoutPosition() == 1);
        holder.setGone(R.id.bottom_line,holder.getLayoutPosition() == getData().size());
        if (holder.getLayoutPosition() != 1) {
            holder.setImageResource(R.id.sign, R.color.color_divider_9);
        } else {
            holder.setImageResource(R.id.sign, R.color.color_red1);
        }
        if (item == null) {
            return;
        }
        holder.setText(R.id.content, item.getEventDescription())
                .setText(R.id.time,item.getEventTime());

    }
}
