/*
 * Two-level category picker: it loads all purchase tags, lists top-level categories on the left
 * and the selected category's tags on the right. Tapping a category moves the selection flag to it
 * and swaps the right list; tapping a tag returns its name and id with RESULT_OK.
 * purchaseTypeBeans is set by the response handler and read by the left-list click listener, so it
 * stays null until the tags response arrives. Selection state lives on the beans themselves, and
 * the left adapter reads it when drawing each row.
 */
package com.normeto.app.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.purchase.model.PurchaseTypeBean;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * @Description 分类 - 发布求购
 */
public class TypeSendSelectActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView1, recyclerView2;
    /**
     * Holds the categories with their selection flags. The same list is set on oneAdapter, so a
     * left-list position indexes it directly.
     */
    private List<PurchaseTypeBean> purchaseTypeBeans;
    private TabOneAdapter oneAdapter;
    private TabTwoAdapter twoAdapter;

    /**
     * Opens the picker for a result; the caller receives the chosen tag under the "name" and "id"
     * extras.
     */
    public static void invoke(Activity activity, int requestCode) {
        ActivityUtils.startActivityForResult(new Bundle(), activity, TypeSendSelectActivity.class, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_type_select;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);

        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        oneAdapter = new TabOneAdapter();
        recyclerView1.setAdapter(oneAdapter);

        recyclerView2 = findViewById(R.id.recyclerView2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        twoAdapter = new TabTwoAdapter();
        recyclerView2.setAdapter(twoAdapter);
    }

    @Override
    public void initData() {
        // Tags are requested once when the screen initialises; both lists stay empty until the
        // response arrives.
        RequestUtil.request(mActivity, false, false, () -> createPurchaseTagsRequest(), result -> handleTagsResult(result));

    }

    @Override
    public void initListener() {
        oneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Every flag is cleared before the tapped category is set, so exactly one category
                // is highlighted after a redraw.
                for (PurchaseTypeBean bean : purchaseTypeBeans) {
                    bean.setSelect(false);
                }
                purchaseTypeBeans.get(position).setSelect(true);
                oneAdapter.notifyDataSetChanged();
                // The right list is replaced with the tapped category's tags.
                twoAdapter.setList(purchaseTypeBeans.get(position).getItemTagVOS());
                twoAdapter.notifyDataSetChanged();
            }
        });

        twoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The right adapter holds ItemTagVOSDTO items, so the cast matches what
                // TabTwoAdapter was given.
                PurchaseTypeBean.ItemTagVOSDTO tagVOS = (PurchaseTypeBean.ItemTagVOSDTO) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("name", tagVOS.getName());
                intent.putExtra("id", tagVOS.getId());
                // The chosen tag is returned and the screen closes at once; there is no separate
                // confirm step.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 发布求购- 获取标签
     */
    private static Observable createPurchaseTagsRequest() {
        // Static and free of instance state: the request body is built only from the tag-request
        // parameters.
        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getPurchaseAllTags());
        Observable workRequest = ApiUtils.getApiService().getPurchaseAllTags(body);
        return workRequest;
    }

    private void handleTagsResult(BaseResult baseResult) {
        // The first category is pre-selected and its tags are shown, so the highlight and the
        // right list agree before any tap.
        purchaseTypeBeans = (List<PurchaseTypeBean>) baseResult.customData;
        purchaseTypeBeans.get(0).setSelect(true);
        oneAdapter.setList(purchaseTypeBeans);
        twoAdapter.setList(purchaseTypeBeans.get(0).getItemTagVOS());

    }

    /**
     * Draws each category name with a white background and blue text when selected, and a grey
     * background with default text color otherwise.
     */
    public class TabOneAdapter extends BaseQuickAdapter<PurchaseTypeBean, BaseViewHolder> {
        public TabOneAdapter() {
            super(R.layout.item_purchase_send_type_one);
        }

        @Override
        public void convert(BaseViewHolder helper, PurchaseTypeBean bean) {
            helper.setText(R.id.title, bean.getName());
            if (bean.isSelect()) {
                helper.setBackgroundColor(R.id.title, getContext().getResources().getColor(R.color.white)).setTextColor(R.id.title, getContext().getResources().getColor(R.color.color_blue2));
            } else {
                helper.setBackgroundColor(R.id.title, getContext().getResources().getColor(R.color.item_bkGround_f4)).setTextColor(R.id.title, getContext().getResources().getColor(R.color.color_constant_3));
            }
        }
    }

    /**
     * Draws each tag as its name only.
     */
    public class TabTwoAdapter extends BaseQuickAdapter<PurchaseTypeBean.ItemTagVOSDTO, BaseViewHolder> {
        public TabTwoAdapter() {
            super(R.layout.item_purchase_send_type_two);
        }

        @Override
        public void convert(BaseViewHolder helper, PurchaseTypeBean.ItemTagVOSDTO bean) {
            helper.setText(R.id.title, bean.getName());
        }
    }
}
