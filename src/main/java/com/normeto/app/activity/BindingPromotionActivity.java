/*
 * Shows a promotion result screen built from a BingdingPromotionBean passed as a parcelable extra.
 * initView reads the bean and shifts the title bar below the status bar. initData then removes
 * incomplete entries, lists the rest, and picks a header icon and message from the bean. The back
 * button finishes the screen.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.BingingPromotionAdapter;
import com.normeto.app.model.BingdingPromotionBean;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.viewmodel.CreationExtras;

//宣传位
public class BindingPromotionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the intent in initView and dereferenced in initData, so the "bingdingPromotionBean"
     * extra must be present.
     */
    private BingdingPromotionBean bingdingPromotionBean;

    private List<BingdingPromotionBean.ActivityDataListDTO> activityDataListDTOS = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private TextView title;

    public static void invoke(BingdingPromotionBean bingdingPromotionBean) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("bingdingPromotionBean", bingdingPromotionBean);
        ActivityUtils.startActivity(mBundle, BindingPromotionActivity.class);
    }

    @Override
    public void initData() {
        // A null or empty list returns before the title, header icon and message are set, leaving
        // them as laid out.
        if (bingdingPromotionBean.getActivityDataList() == null || bingdingPromotionBean.getActivityDataList().size() == 0) {
            return;
        }

        title.setText(bingdingPromotionBean.getActivityTitle());

        //必填校验
        Iterator<BingdingPromotionBean.ActivityDataListDTO> iterator = bingdingPromotionBean.getActivityDataList().iterator();
        // Removing through the iterator deletes entries in place while looping; removing from the
        // list in a for-each would throw ConcurrentModificationException. This changes the bean's
        // own list.
        while (iterator.hasNext()) {
            BingdingPromotionBean.ActivityDataListDTO activityDataListDTO = iterator.next();
            // Return type 1 needs both a key and a value; an entry of that type missing either is
            // dropped, while other types are kept as they are.
            if (activityDataListDTO.getPromoteReturnType() == 1 && (activityDataListDTO.getPromoteReturnKey() == null || activityDataListDTO.getPromoteReturnValue() == null)) {
                iterator.remove();
            }
        }

        // The adapter gets the filtered list, so dropped entries are never shown.
        activityDataListDTOS = bingdingPromotionBean.getActivityDataList();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BingingPromotionAdapter bingingPromotionAdapter = new BingingPromotionAdapter(R.layout.item_binding_peomotion, activityDataListDTOS);
        mRecyclerView.setAdapter(bingingPromotionAdapter);

        ImageView Head = findViewById(R.id.head);
        // Codes outside 0 to 3 match no case and leave the header without a background.
        switch (bingdingPromotionBean.getActivityCode()) {
            case 0://绿色勾
                Head.setBackgroundResource(R.mipmap.ic_lusegou);
                break;
            case 1://黄色感叹号
                Head.setBackgroundResource(R.mipmap.ic_huangsegantan);
                break;
            case 2://感叹号
                Head.setBackgroundResource(R.mipmap.ic_gantanhao);
                break;
            case 3://蓝色感叹号
                Head.setBackgroundResource(R.mipmap.ic_lansegantan);
                break;
        }

        TextView text = findViewById(R.id.text);
        text.setText(bingdingPromotionBean.getActivityMsg());
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        bingdingPromotionBean = getIntent().getParcelableExtra("bingdingPromotionBean");
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mRecyclerView = findViewById(R.id.recyclerView);
        title = findViewById(R.id.title);
        FrameLayout frameLayout = findViewById(R.id.renting_title);
        // The title bar is given a top margin of BarUtils.getStatusBarHeight(), and new LinearLayout params replace the
        // bar's existing ones.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(frameLayout.getLayoutParams());
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        frameLayout.setLayoutParams(layoutParams);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_binding_promotion;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

}
