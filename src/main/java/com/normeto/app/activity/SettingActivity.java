/*
 * Shows the settings menu, where each row tap passes through ClickProxy into onClick and opens the
 * matching screen. The quit row first shows a bottom list with quit and cancel entries, and only
 * the quit entry calls loginOut. loginOut gives up when RepeatJumpUtil refuses a jump to
 * LoginActivity. Otherwise it posts a logout request for the current uid. Only on success does it
 * run ChatOutUtil.ChatOut, drop the stored token, recruiting flag and uid, and restart at the
 * login screen in a cleared task.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.help.activity.ServiceHelpActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.rabbitmq.ChatOutUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {

        findViewById(R.id.set_safety).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.set_news).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.set_privacy).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.set_language).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.set_feedback).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.set_help).setOnClickListener(new ClickProxy(this));
        // set_safety is bound a second time; setOnClickListener replaces the earlier listener, so
        // a tap still reaches onClick only once.
        findViewById(R.id.set_safety).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.loginOut).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.set_about).setOnClickListener(new ClickProxy(this));

    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if (id == R.id.set_safety) {
            ActivityUtils.startActivity(SetSafetyActivity.class);
        }
        else if (id == R.id.set_news){
           ActivityUtils.startActivity(SetNewsActivity.class);
        }
        else if (id == R.id.set_privacy){
          ActivityUtils.startActivity(SetPrivacyActivity.class);
        }else if (id == R.id.set_language){
            ActivityUtils.startActivity(SwitchLanguageActivity.class);
        } else if (id ==R.id.set_feedback) {
            FeedbackActivity.invoke(null, 12, null);
        } else if (id == R.id.set_help) {
            ActivityUtils.startActivity(ServiceHelpActivity.class);
        } else if (id ==R.id.set_about ){
            ActivityUtils.startActivity(AboutAppActivity.class);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.loginOut) {
            // A bottom list with an empty title, no icons and no preselected entry (-1), holding
            // the quit and cancel labels in that order.
            new XPopup.Builder(mActivity).asBottomList("", new String[] {getString(R.string.quit), getString(R.string.text_cancel)}, null, -1, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // Position 0 is the quit label. Choosing cancel at position 1 only dismisses
                    // the popup.
                    if (position == 0) {
                        loginOut();
                    }
                }
            }).show();
        }
    }

    private void loginOut() {
        // When RepeatJumpUtil refuses the jump to LoginActivity, the method returns before any
        // request is sent.
        if (!RepeatJumpUtil.getSingleton().JumpTo(LoginActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>(){

            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.logout(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().logout(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> o) {

                // Local cleanup runs only after the server accepts the logout. A failed request
                // leaves the token and uid stored, and the user stays on this screen.
                ChatOutUtil.ChatOut();

                // The token, recruiting flag and uid are removed from the default SPUtils store,
                // using the same key names other code reads them under.
                SPUtils.getInstance().remove("KEY_TOKEN");
                SPUtils.getInstance().remove("KEY_RECRUITING");
                SPUtils.getInstance().remove("KEY_UID");

                Intent intent = new Intent(mActivity, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back on
                // the login screen cannot return to settings or other logged-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_setting;
    }
}
