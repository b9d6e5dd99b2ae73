/*
 * Binds company image entries to item views. An entry flagged as an image shows its picture with a
 * remove button; any other entry shows only an add button. Clicks on the add and remove buttons
 * are registered as child clicks for the owning screen to handle.
 */
package com.normeto.app.jobrecruitment.adapter;

import com.normeto.app.R;
import com.normeto.app.jobrecruitment.model.JobEntBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CompanyModificationAdapter extends BaseQuickAdapter<JobEntBean.EntInfoImgsDTO, BaseViewHolder> {


    public CompanyModificationAdapter() {
        super(R.layout.item_company_modification);
        addChildClickViewIds(R.id.add_image);
        addChildClickViewIds(R.id.subtract_image);
    }

    @Override
    public void convert(BaseViewHolder helper, JobEntBean.EntInfoImgsDTO item) {
        // setGone(id, true) hides a view and false shows it, so image entries hide the add button
        // and show the picture and remove button.
        if (item.isImage()) {
                helper.setGone(R.id.image,false)
                        .setGone(R.id.subtract_image,false)
                        .setGone(R.id.add_image,true);
                GlideUtil.setImageWithPicPlaceholder(getContext(),item.getImgPath(),helper.getView(R.id.image));
        } else {
            helper.setGone(R.id.image,true)
                    .setGone(R.id.subtract_image,true)
                    .setGone(R.id.add_image,false);
        }

    }
}
