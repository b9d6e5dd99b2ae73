/*
 * Shows a two-column grid of images in which each cell's height follows the image's aspect ratio.
 * When the list is set, every image is fetched with Glide to measure it; each finished load stores
 * a width-to-height scale on its bean and refreshes the whole adapter. Binding then sizes each
 * cell from that scale and half the screen width.
 */
package com.normeto.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normeto.app.R;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.utils.DisplayUtils;
import com.normeto.app.utils.GlideUtil;

import java.util.List;

public class RentingGridAdapter extends RecyclerView.Adapter<RentingGridAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Backing list; null until setGirlBeans is called, and it is read in place rather than copied.
     */
    private List<LoadImgBean> mImgStrs;
    private OnItemClickListener mOnItemClickListener;

    public RentingGridAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Starts one Glide load per bean. Each completed load triggers a full notifyDataSetChanged, so
     * n images cause up to n refreshes.
     */
    private void setImageScale() {
        if (null != mImgStrs) {
            for (LoadImgBean imgBean : mImgStrs) {
                final RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(imgBean.getImgPath());
                requestBuilder.into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The scale is intrinsic width divided by intrinsic height; for example,
                        // an 800 by 600 image gives about 1.333.
                        float scale = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        imgBean.setScale(scale);
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }


    /**
     * Replaces the list and starts the scale loads. Nothing here calls notify, so the grid redraws
     * when a load finishes or the caller refreshes it.
     */
    public void setGirlBeans(List<LoadImgBean> imgStrs) {
        this.mImgStrs = imgStrs;
        setImageScale();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_renting_grid, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        LoadImgBean bean = mImgStrs.get(position);
        // Column width is the screen width minus 30dp, halved; for example, (1080 - 90) / 2 = 495
        // px at density 3. mContext must be an Activity for this cast.
        int screenWidth = (DisplayUtils.getScreenWidth((Activity) mContext) - (int) DisplayUtils.dp2px(mContext, 30)) / 2;
        // Height is the width divided by the scale; for example, 495 / 1.333 gives about 371 px.
        int imageHeight = (int) (screenWidth / bean.getScale());


        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.height = (int) (imageHeight);
        layoutParams.width = (int) (screenWidth);
        GlideUtil.setImageWithPicPlaceholder(mContext, bean.getImgPath(), holder.imageView);
        // The listener is read at click time, so one set after binding still receives clicks. The
        // reported position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reports zero items until a list is supplied.
        return mImgStrs == null ? 0 : mImgStrs.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_avatar);
            // Sets the launcher icon as the starting image until a load replaces it.
            imageView.setImageResource(R.mipmap.ic_launcher);
        }
    }


}
