/*
 * Lists publishable content modules with a name, a description and an icon. Module ids 1 through
 * 10 and 41 use icons bundled as mipmap resources, and every other id loads its app icon URL
 * through the image helper.
 */
package com.normeto.app.adapter;

import android.graphics.BitmapFactory;

import com.normeto.app.R;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Function:   发布内容模块列表
 */
public class ReleaseContentAdapter extends BaseQuickAdapter<AllModuleBean, BaseViewHolder> {
    public ReleaseContentAdapter() {
        super(R.layout.item_release_content);
    }

    @Override
    public void convert(BaseViewHolder helper, AllModuleBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_content, item.getModuleDescription());
        // The id selects the icon. For example, id 7 decodes ic_module_07, while id 12 falls
        // through to the URL load.
        switch (item.getId()) {
            case 1:
                // Passing null options decodes the resource with default settings, and decoding is
                // repeated on every bind.
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_01, null));
                break;
            case 2:
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_02, null));
                break;
            case 3:
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_03, null));
                break;
            case 4:
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_04, null));
                break;
            case 5:
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_05, null));
                break;
            case 6:
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_06, null));
                break;
            case 7:
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_07, null));
                break;
            case 8:
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_08, null));
                break;
            case 9:
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_09, null));
                break;
            case 10:
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_10, null));
                break;
            case 41:
                helper.setImageBitmap(R.id.iv_avatar, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_module_41, null));
                break;
            default:
                // Any id without a bundled icon loads getIconApp() with a picture placeholder.
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getIconApp(), helper.getView(R.id.iv_avatar));
                break;
        }
    }

}
