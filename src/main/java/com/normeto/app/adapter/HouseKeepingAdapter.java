/*
 * Fills a housekeeping search list that mixes two service row styles with image and video adverts.
 * Each item's getItemType selects both the layout registered in the constructor and the branch
 * taken in convert. Type 0 shows a title and image, type 1 adds a row of label chips, 2 and 3 bind
 * an image advert, 4 binds a video advert, and other types bind nothing. The type field is only
 * stored and returned through its setter and getter.
 */
package com.normeto.app.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.model.SearchHouseKeepingBean;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Objects;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

public final class HouseKeepingAdapter extends BaseMultiItemQuickAdapter<SearchHouseKeepingBean.ResultListDTO, BaseViewHolder> {
    /**
     * Starts at 1 and changes only through setType.
     */
    private int type = 1;

    public HouseKeepingAdapter(List<SearchHouseKeepingBean.ResultListDTO> list) {
        super(list);
        addItemType(1, R.layout.item_housekeeping);
        addItemType(0, R.layout.item_housekeeping_palace);
        addItemType(3, R.layout.ad_company);
        addItemType(4, R.layout.ad_company_video);
        addItemType(2, R.layout.ad_company);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SearchHouseKeepingBean.ResultListDTO resultListDTO) {
        int itemType = resultListDTO.getItemType();
        // Type 0 is handled by the final else branch, while the nested checks route type 1, then
        // types 2 and 3, then type 4.
        if (itemType != 0) {
            if (itemType != 1) {
                if (itemType != 2 && itemType != 3) {
                    if (itemType != 4) {
                        return;
                    }
                    JzvdStd jzvdStd = baseViewHolder.getView(R.id.jz_video);
                    ViewGroup.LayoutParams layoutParams = jzvdStd.getLayoutParams();
                    String adSize = resultListDTO.getAdSize();
                    // Only 353X50 and 353X90 set the height, to 50 or 90 dp; other sizes,
                    // including null, keep the layout's height.
                    if (Objects.equals(adSize, "353X50")) {
                        layoutParams.height = DensityUtils.dp2px(getContext(), 50.0f);
                    } else if (Objects.equals(adSize, "353X90")) {
                        layoutParams.height = DensityUtils.dp2px(getContext(), 90.0f);
                    }
                    // This is a static setting, so it affects every Jzvd player, not only this
                    // row.
                    Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                    jzvdStd.setUp(resultListDTO.getAdUrl(), "", 0);
                    // The advert URL serves as both the video source and the poster, which Glide
                    // center-crops.
                    Glide.with(getContext()).load(resultListDTO.getAdUrl()).centerCrop().into(jzvdStd.posterImageView);
                    return;
                }
                ImageView imageView = baseViewHolder.getView(R.id.showPic);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                String adSize = resultListDTO.getAdSize();
                if (Objects.equals(adSize, "353X50")) {
                    layoutParams.height = DensityUtils.dp2px(getContext(), 50.0f);
                } else if (Objects.equals(adSize, "353X90")) {
                    layoutParams.height = DensityUtils.dp2px(getContext(), 90.0f);
                }
                // Unlike the recommended feed, image adverts here load with a picture placeholder.
                GlideUtil.setImageWithPicPlaceholder(getContext(), resultListDTO.getAdUrl(), baseViewHolder.getView(R.id.showPic));
                return;
            }
            baseViewHolder.setText(R.id.tv_title, resultListDTO.getTitle());
            GlideUtil.setImageWithPicPlaceholder(getContext(), resultListDTO.getImgPath(), baseViewHolder.getView(R.id.avatar));
            List<SearchHouseKeepingBean.ResultListDTO.LabelListDTO> labelList = resultListDTO.getLabelList();
            FlowLayout flowLayout = baseViewHolder.getView(R.id.flowLayout);
            // Recycled rows still hold the previous item's chips, so they are cleared before the
            // new ones are added.
            flowLayout.removeAllViews();
            flowLayout.setMaxLines(1);
            // The label list must not be null here, because its size is read directly.
            int size = labelList.size();
            for (int i = 0; i < size; i++) {
                TextView textView = new TextView(getContext());
                textView.setText(labelList.get(i).getName());
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
                textView.setTextSize(10.0f);
                // Padding is given in pixels and text size in sp, so chip padding does not scale
                // with screen density the way the text does.
                textView.setPadding(10, 5, 10, 5);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.label_style_bg);
                flowLayout.addView(textView);
            }
        } else {
            baseViewHolder.setText(R.id.tv_title, resultListDTO.getTitle());
            GlideUtil.setImageWithPicPlaceholder(getContext(), resultListDTO.getImgPath(), baseViewHolder.getView(R.id.avatar));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged to the superclass, so the view type still follows each item's
        // getItemType.
        return super.getItemViewType(position);
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
