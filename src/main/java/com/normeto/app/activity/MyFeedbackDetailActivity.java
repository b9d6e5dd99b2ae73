/*
 * Shows one feedback entry passed through the Intent: its title, content, a time, the reply, and a
 * three-column grid of attached images that open in a full-screen Transferee viewer. invoke stores
 * the entry as a Serializable extra. initView reads it back and creates the viewer and the
 * adapter, and initData and initListener then fill and wire the views from those fields. Each
 * image tap builds a fresh viewer config bound to the grid, and the viewer is released in
 * onDestroy.
 */
package com.normeto.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.FindImgAdapter;
import com.normeto.app.model.FindListDTO;
import com.normeto.app.model.MyFeedbackBean;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;

import com.vansz.glideimageloader.GlideImageLoader;

import com.hitomi.tilibrary.transfer.Transferee;
import com.hitomi.tilibrary.transfer.TransferConfig;

public class MyFeedbackDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mContentTitle;
    private TextView mContentValue;
    private TextView mTime;
    private TextView mAnswerContent;

    private FindImgAdapter mFindImgAdapter;

    public static void invoke(MyFeedbackBean.PageBreakListDTO pageBreakListDTO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageBreakListDTO", pageBreakListDTO);
        ActivityUtils.startActivity(bundle, MyFeedbackDetailActivity.class);
    }

    /**
     * A single viewer is created in initView and shared by every image tap; onDestroy releases it.
     */
    private Transferee mTransferee;

    private MyFeedbackBean.PageBreakListDTO pageBreakListDTO;

    @Override
    public void initData() {

        mContentTitle.setText(pageBreakListDTO.getTitle());
        mContentValue.setText(pageBreakListDTO.getContent());
        // A solved entry (isSolution 1) shows its finish time; every other value shows the
        // creation time.
        if (pageBreakListDTO.getIsSolution() == 1) {
            mTime.setText(pageBreakListDTO.getGmtFinish());
        } else {
            mTime.setText(pageBreakListDTO.getGmtCreate());
        }

        // A null or empty reply falls back to the no-reply string.
        mAnswerContent.setText(!TextUtils.isEmpty(pageBreakListDTO.getAnswer()) ? pageBreakListDTO.getAnswer() : getString(R.string.no_apply));


        List<String> annexList = pageBreakListDTO.getAnnexList();
        // Each attachment URL becomes one grid item, in list order; with a null list the grid gets
        // no items.
        if (annexList != null) {
            List<FindListDTO> mData = new ArrayList<>();
            for (int i = 0; i < annexList.size(); i++) {
                mData.add(new FindListDTO(annexList.get(i), null, 1));
            }
            mFindImgAdapter.setList(mData);
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_feedback_detail;
    }

    @Override
    public void initListener() {


        mFindImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Transferee transferee = mTransferee;
                TransferConfig.Builder builder = getBuilder();
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                // The tapped position picks the image shown first and the annex list supplies the
                // URLs, so grid positions must match list indexes; they do because initData built
                // the grid from that same list in order.
                builder.setNowThumbnailIndex(position);
                builder.setSourceUrlList(pageBreakListDTO.getAnnexList());
                // Binding to the grid and the iv_avatar view inside each item lets the viewer find
                // the thumbnail for each index; the tapped view's parent is cast to RecyclerView,
                // so items must sit directly in the grid.
                transferee.apply(builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                transferee.show();
            }
        });


        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Switches the status bar back to light mode once the viewer closes.
                BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });


    }

    @Override
    public void initView() {
        // The viewer is created before the null check, so onDestroy can call destroy on it even
        // when no entry was passed.
        mTransferee = Transferee.getDefault(this);
        pageBreakListDTO = (MyFeedbackBean.PageBreakListDTO) getIntent().getSerializableExtra("pageBreakListDTO");
        // Without an entry, no views are bound and the method returns early.
        if (pageBreakListDTO == null) {
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mContentTitle = findViewById(R.id.contentTitle);
        mContentValue = findViewById(R.id.contentValue);
        mTime = findViewById(R.id.time);
        mAnswerContent = findViewById(R.id.answerContent);
        RecyclerView picRecyclerView = findViewById(R.id.picRecyclerView);


        mFindImgAdapter = new FindImgAdapter(false);
        picRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        picRecyclerView.setAdapter(mFindImgAdapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Builds a new config for each tap: a pie progress indicator while images load, a numeric page
     * index, and a Glide loader on the application context rather than this Activity.
     */
    private TransferConfig.Builder getBuilder() {
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new ProgressPieIndicator());
        builder.setIndexIndicator(new NumberIndexIndicator());

        Context context2 = this.getApplicationContext();
        GlideImageLoader contextHolder = GlideImageLoader.with(context2);
        builder.setImageLoader(contextHolder);
        return builder;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the shared viewer is released.
        super.onDestroy();
        mTransferee.destroy();
    }

}
