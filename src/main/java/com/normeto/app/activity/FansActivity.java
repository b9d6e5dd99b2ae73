/*
 * Shows either the list of users someone follows or the list of their fans, and lets the viewer
 * follow or unfollow each entry. invoke packs the user id, list type and an "other user" flag into
 * extras, which initView reads to pick the title and build the adapter. The list loads on every
 * onResume. initListener uses the refresh layout and adapter that initView creates, so initView
 * must run first. A tap on a row opens that user's profile. A tap on a row child sends a follow
 * toggle and flips the local flag when the request succeeds.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.FansAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.Fansbean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class FansActivity extends BaseActivity implements View.OnClickListener {

    /**
     * List kind read from the "type" extra: 0 selects the follow list and any other value the fans
     * list; it drives both the title and the adapter.
     */
    private int mType;
    /**
     * True when the list belongs to someone other than the logged-in user; it is sent to the
     * server as 1 or 0.
     */
    private boolean mIsOther;
    private int page = 1;
    private final int pageSize = 10;
    private FansAdapter mFansAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private String mUserId;
    private boolean isLoad = false;

    /**
     * @param userId  用户id
     * @param type    关注/粉丝 type: 0关注  1粉丝
     * @param isOther 是否别人的
     */
    public static void invoke(String userId, int type, boolean isOther) {
        // The extra keys must match the ones initView reads, or the screen falls back to its
        // defaults.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("type", type);
        bundle.putBoolean("isOther", isOther);
        ActivityUtils.startActivity(bundle, FansActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_fans;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

        // Pull-to-refresh and load-more only end their animations; fresh data comes from
        // loadMyFocusOrFans in onResume.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore();
            }
        });

        mFansAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The row's user id, name and avatar are handed on unchanged to build the profile
                // page.
                Fansbean name = mFansAdapter.getData().get(position);
                FindHomePageActivity.invoke(name.getUserId(), name.getPetName(), name.getAvatarPath());
            }
        });
        mFansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Fansbean fansbean = mFansAdapter.getData().get(position);
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        // The current follow state is sent normalised to 0 or 1, e.g. an isFocus
                        // of 2 is sent as 1, together with the target user's id and the logged-in
                        // uid.
                        RequestBody body = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.operateFocusOrFans(fansbean.getUserId(),
                                        LoginInfoUtil.getUid(), fansbean.getIsFocus() == 0 ? 0 : 1));
                        return ApiUtils.getApiService().operateFocusOrFans(body);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        initData();
                        int isFocus = mFansAdapter.getData().get(position).getIsFocus();
                        // Flips the local flag only after the server accepts the change: 0 becomes
                        // 1 and any non-zero value becomes 0. notifyDataSetChanged then redraws
                        // the button.
                        mFansAdapter.getData().get(position).setIsFocus(isFocus == 0 ? 1 : 0);
                        mFansAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    @Override
    public void initView() {
        mUserId = getIntent().getStringExtra("userId");
        mType = getIntent().getIntExtra("type", 0);
        // Defaults apply when an extra is missing: type 0 (follow list) and isOther true, so the
        // title would read "his focus".
        mIsOther = getIntent().getBooleanExtra("isOther", true);

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        TextView titleView = findViewById(R.id.title);
        // Four titles from two flags, e.g. type 1 with isOther false shows my_fans.
        if (mType == 0) {
            if (mIsOther) {
                titleView.setText(R.string.his_focus);
            } else {
                titleView.setText(R.string.my_focus);
            }
        } else {
            if (mIsOther) {
                titleView.setText(R.string.his_fans);
            } else {
                titleView.setText(R.string.my_fans);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // The adapter takes mType so rows can differ between the follow and fans lists.
        mFansAdapter = new FansAdapter(mType);
        recyclerView.setAdapter(mFansAdapter);
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the full list each time the screen becomes visible, including on return from a
        // profile opened from a row.
        loadMyFocusOrFans();
    }

    private void loadMyFocusOrFans() {
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<List<Fansbean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<Fansbean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(
                        RequestParamsUtils.getMyFocusOrFans(LoginInfoUtil.getUid(), mUserId, mType, mIsOther ? 1 : 0));
                return ApiUtils.getApiService().getMyFocusOrFans(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<Fansbean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<Fansbean>> result) {
                // The empty placeholder is attached only once a response arrives, so it is not
                // shown while the first request is pending.
                mFansAdapter.setEmptyView(R.layout.layout_empty_view);
                List<Fansbean> data = result.customData;
                // A null payload leaves the current rows and the refresh indicator as they are.
                // Non-null data replaces the whole list, since there is no paging append.
                if (data != null) {
                    mRefreshLayout.finishRefresh();
                    mFansAdapter.setList(data);
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String code) {
                // On failure only the refresh animation stops; the rows already shown are kept.
                mRefreshLayout.finishRefresh();
            }
        });
    }
}
