/*
 * Shows a horizontal strip of recommended items for new users inside a VIP center screen, or hides
 * its root section when there is nothing to show. The constructor inflates the layout into this
 * view, wires a RecyclerView with a horizontal LinearLayoutManager and an adapter, and makes each
 * tap open the details screen for the tapped item. Nothing loads by itself. The owner must call
 * getData with an activity, whose request fills the adapter and title on success, or collapses the
 * section on empty, null or failed results.
 */
package com.normeto.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.activity.IdleRecommendDetailsActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.vip.adapter.VipNewCenterUserAdapter;
import com.normeto.app.vip.model.VipNewCenterBean;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class VipCenterNewUserView extends LinearLayout {
    private final LinearLayout mRootView;
    private LinearLayout new_user_view;
    private RecyclerView new_user_recycleview;
    private VipNewCenterUserAdapter vipNewCenterUserAdapter;
    private TextView displayTitle;

    public VipCenterNewUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because attachToRoot is true, inflate returns the root passed in, so new_user_view holds
        // this LinearLayout itself rather than the layout's top element.
        new_user_view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.step_vip_center_details_new_user, this, true);
        mRootView = findViewById(R.id.rootView);
        new_user_recycleview = findViewById(R.id.new_user_recycleview);
        // Items scroll sideways, and false keeps the normal start-to-end order instead of
        // reversing it.
        new_user_recycleview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        vipNewCenterUserAdapter = new VipNewCenterUserAdapter();
        new_user_recycleview.setAdapter(vipNewCenterUserAdapter);
        displayTitle = findViewById(R.id.displayTitle);
        vipNewCenterUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter's data is cast to ResultListDTO, so its list must only ever be set
                // from getResultList, as getData does.
                VipNewCenterBean.ResultListDTO listDTO = (VipNewCenterBean.ResultListDTO) adapter.getData().get(position);
                IdleRecommendDetailsActivity.invoke(listDTO.getUnusedItemId());
            }
        });

    }

    public void getData(BaseActivity  mActivity){
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<VipNewCenterBean>() {
            @Override
            public Observable<? extends BaseResult<? extends VipNewCenterBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchRecommendList());
                return ApiUtils.getApiService().searchRecommendList(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<VipNewCenterBean>() {
            @Override
            public void onSuccess(BaseResult<? extends VipNewCenterBean> result) {
                VipNewCenterBean customData = result.customData;
                // A non-empty list fills the strip and sets the title. A null body, a null or
                // empty list, or a request failure hides mRootView with GONE, so the section takes
                // no space. The title is changed only when there are items.
                if (customData!=null){
                    if (customData.getResultList()!=null && customData.getResultList().size()>0){
                        vipNewCenterUserAdapter.setList(customData.getResultList());
                        displayTitle.setText(customData.getDisplayTitle());
                    }else {
                        mRootView.setVisibility(GONE);
                    }
                }else {
                    mRootView.setVisibility(GONE);
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String error) {
                mRootView.setVisibility(GONE);
            }
        });
    }

}
