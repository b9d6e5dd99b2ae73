/*
 * Shows a payment result: the passed text, plus an icon chosen by the status extra. The flag extra
 * decides which screen opens next. The back path and the return button share the same flag and
 * status routing, but the return button waits one second before routing and finishing.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.express.activity.PortOrderActivity;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.vip.activity.VipCenterConsumeActivity;
import com.seldenex.android.module_library.app.BaseActivity;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private String mContent;
    private int mFlag;
    private ImageView mIv_status;
    private TextView mTv_hint;
    private TextView tv_return;
    private int mStatus;

    /**
     * The keys match those read in initView. A status of 0 counts as success both for the icon and
     * for the flag 2 routing.
     */
    public static void invoke(String content, int flag, int status) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("flag", flag);
        bundle.putInt("status", status);
        ActivityUtils.startActivity(bundle, PaySuccessActivity.class);
    }

    @Override
    public void initView() {
        mContent = getIntent().getStringExtra("content");
        mFlag = getIntent().getIntExtra("flag", 0);
        mStatus = getIntent().getIntExtra("status", 0);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_return).setOnClickListener(new ClickProxy(this));
        mIv_status = findViewById(R.id.iv_status);
        mTv_hint = findViewById(R.id.tv_hint);

        tv_return = findViewById(R.id.tv_return);
        // For flags 2 and 3, a status of 1 relabels the return button as back. Every other
        // combination keeps the label from the layout.
        if (mFlag == 2 && mStatus == 1) {
            tv_return.setText(getString(R.string.back));
        }
        if (mFlag == 3 && mStatus == 1) {
            tv_return.setText(getString(R.string.back));
        }
    }

    /**
     * Flag 0 opens the VIP consume center. Flag 2 opens the port order screen with 1, but only
     * when the status is 0. Flag 3 opens IdleSoldBoughtActivity.invoke(2, true). Any other flag
     * only closes this screen.
     */
    @Override
    public void onBackPressed() {
        switch (mFlag) {
            case 0:
                ActivityUtils.startActivity(VipCenterConsumeActivity.class);
                break;
            case 2:
                if (mStatus == 0) {
                    PortOrderActivity.invoke(1);
                }
                break;
            case 3:
                IdleSoldBoughtActivity.invoke(2,true);
                break;
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void initData() {
        mTv_hint.setText(mContent);
        // Only a status of 0 shows verify_yes. The status 1 case and any other value show
        // verify_no.
        if (mStatus == 0) {
            mIv_status.setImageResource(R.drawable.verify_yes);
        } else {
            mIv_status.setImageResource(R.drawable.verify_no);
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_return) {
            // Routing is posted on the button's view with a 1000 ms delay. It then runs the same
            // switch as onBackPressed, followed by finish, but without calling
            // super.onBackPressed.
            tv_return.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (mFlag) {
                        case 0:
                            ActivityUtils.startActivity(VipCenterConsumeActivity.class);
                            break;
                        case 2:
                            if (mStatus == 0) {
                                PortOrderActivity.invoke(1);
                            }
                            break;
                        case 3:
                            IdleSoldBoughtActivity.invoke(2,true);
                            break;
                    }
                    finish();
                }
            }, 1000);
        }
    }
}
