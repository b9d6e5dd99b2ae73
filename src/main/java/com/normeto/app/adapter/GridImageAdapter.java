/*
 * Shows a grid of UploadImgBean images with an add cell at the end. Tapping the add cell calls the
 * listener, and each image's delete button removes that image from the shared list in place. A
 * cover label marks the first image when showCover is set. setSelectMax and setList do not refresh
 * the grid, so the caller notifies the adapter after calling them.
 */
package com.normeto.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.model.UploadImgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the uploaded images of a form, followed by an "add" cell while fewer than the maximum are
 * held. The list given to setList is used as it is, so a delete here also removes the image from the
 * caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View types of the add cell and an image cell; both inflate the same layout, and only the
     * binding differs.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private final boolean mShowCover;
    private final boolean mDeletable;
    private List<UploadImgBean> mList = new ArrayList<>();
    /**
     * Holds at most this many images; the add cell disappears once the list reaches it.
     */
    private int mSelectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener listener, boolean showCover) {
        this(context, listener, showCover, true);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener, boolean showCover, boolean deletable) {
        mContext = context;
        mOnAddPicClickListener = listener;
        mShowCover = showCover;
        mDeletable = deletable;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<UploadImgBean> list) {
        mList = list;
    }

    public List<UploadImgBean> getData() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // Example with a maximum of 9: 3 images give 4 cells, the last being the add cell; 9
        // images give 9 cells and no add cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The cell right after the last image is the add cell; with a full list no position
        // reaches the size, so no add cell is shown.
        return position == mList.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set the click listener, the delete button and the cover, because a
        // recycled holder may last have shown the other kind of cell.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.ic_count_add);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.mDel.setVisibility(View.GONE);
            holder.mCover.setVisibility(View.GONE);
            return;
        }
        Glide.with(mContext).load(mList.get(position).getImgPath()).placeholder(R.drawable.ic_placeholder).into(holder.mImg);
        holder.mImg.setOnClickListener(null);
        holder.mCover.setVisibility(mShowCover && position == 0 ? View.VISIBLE : View.GONE);
        holder.mDel.setVisibility(mDeletable ? View.VISIBLE : View.GONE);
        holder.mDel.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound one, since earlier deletes
            // shift the rows.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < mList.size()) {
                mList.remove(index);
                // A full rebind renumbers the rows, moves the cover to the new first image and
                // brings the add cell back when the list drops below the maximum.
                notifyDataSetChanged();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mDel;
        final TextView mCover;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
            mCover = view.findViewById(R.id.tv_cover);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
