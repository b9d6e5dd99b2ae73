/*
 * Builds the notification switches at runtime from the map returned by getUserMsgPushConfig, one
 * SwitchCompat per key, labelled with the key itself. Each switch saves through updateConfig as
 * soon as it is toggled, sending its key with 1 or 0. Nothing is batched or confirmed on screen.
 */
package com.normeto.app.activity;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;

import java.util.Map;

/**
 * Message notification settings: one switch per push type the user's config holds (on when its
 * flag is 1); each change is saved at once.
 */
public class SetNewsActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_set_news;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(v -> finish()));
    }

    @Override
    protected void initData() {
        // The load passes true for both flags, while the save in updateConfig passes false for
        // both.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<Map<String, Integer>>() {
            @Override
            public io.reactivex.Observable<? extends com.seldenex.android.module_library.model.BaseResult<?>> getObservable() {
                return ApiUtils.getApiService().getUserMsgPushConfig(BaseRequestParams.hashMapParam(RequestParamsUtils.getUserMsgPushConfig()));
            }
        }, result -> {
            // A null map leaves the container as laid out, with no switches.
            if (result.customData == null) {
                return;
            }
            LinearLayout list = findViewById(R.id.ll_push);
            // Clears earlier switches so that a repeated load does not duplicate rows.
            list.removeAllViews();
            for (Map.Entry<String, Integer> entry : result.customData.entrySet()) {
                SwitchCompat item = new SwitchCompat(mActivity);
                item.setText(entry.getKey());
                // A null or any value other than 1 shows as off. A value of 2, for example, is
                // shown off and would be saved as 0 on the next toggle.
                item.setChecked(entry.getValue() != null && entry.getValue() == 1);
                // The listener is attached after setChecked, so setting the initial state does not
                // trigger a save.
                item.setOnCheckedChangeListener((view, checked) -> updateConfig(entry.getKey(), checked ? 1 : 0));
                list.addView(item);
            }
        });
    }

    private void updateConfig(String msgPushType, int configFlag) {
        // The result callback is empty, so this code never moves the switch back after a save.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends com.seldenex.android.module_library.model.BaseResult<?>> getObservable() {
                return ApiUtils.getApiService().updateUserMsgPushConfig(
                        BaseRequestParams.hashMapParam(RequestParamsUtils.updateUserMsgPushConfig(msgPushType, configFlag)));
            }
        }, result -> {
        });
    }
}
