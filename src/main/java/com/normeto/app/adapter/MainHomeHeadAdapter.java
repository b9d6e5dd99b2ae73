/*
 * Fills each home module tile with the module's name, its description and an icon. Module ids 1
 * through 10 and 41 map to bundled mipmap icons, which are decoded into bitmaps during binding.
 * Every other id loads the module's remote icon through GlideUtil with a picture placeholder. A
 * new module that should use a local icon needs both a new case here and a matching resource.
 */
package com.normeto.app.adapter;

import android.graphics.BitmapFactory;

import com.normeto.app.R;
import com.normeto.app.model.HomeInfoBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MainHomeHeadAdapter extends BaseQuickAdapter<HomeInfoBean.HomeModuleDataListDTO, BaseViewHolder> {


    public MainHomeHeadAdapter(int layout) {
        super(layout);

    }


    @Override
    public void convert(BaseViewHolder helper, HomeInfoBean.HomeModuleDataListDTO item) {
        // setText returns the holder, so both texts are set in one chained statement.
        helper.setText(R.id.title, item.getName()).setText(R.id.content, item.getModuleDescription());
        // Ids are matched exactly. Because 41 is the only bundled id outside 1 to 10, an id such
        // as 11 or 40 takes the remote path in the default branch.
        switch (item.getId()) {
            case 1:
                // decodeResource with null options decodes a new bitmap synchronously on each
                // bind, including when the same tile is rebound while scrolling.
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_01, null));
                break;
            case 2:
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_02, null));
                break;
            case 3:
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_03, null));
                break;
            case 4:
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_04, null));
                break;
            case 5:
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_05, null));
                break;
            case 6:
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_06, null));
                break;
            case 7:
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_07, null));
                break;
            case 8:
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_08, null));
                break;
            case 9:
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_09, null));
                break;
            case 10:
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_10, null));
                break;
            case 41:
                helper.setImageBitmap(R.id.photo, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_41, null));
                break;
            // Any id without a bundled icon shows the icon URL from the item. Glide fills the view
            // asynchronously, so the placeholder shows until the image arrives.
            default:
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getIconApp(), helper.getView(R.id.photo));
                break;

        }

    }
}
