/*
 * A header bar inflated from me_top_view with a title and two icon buttons: the service icon opens
 * the customer-service help list and the setting icon opens SettingActivity. The constructor
 * inflates the layout, finds the views and registers itself as the click listener of both icons.
 * It then passes the MeTopView styleable attributes to setParams, which chooses whether the title
 * shows and which images the icons use.
 */
package com.normeto.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.activity.SettingActivity;
import com.normeto.app.help.activity.ServiceHelpListActivity;
import com.normeto.app.model.AllModuleBean;

public class MeTopView extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout meTopView;
    private TextView title;
    private ImageView top_service;
    private ImageView top_setting;

    public MeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        meTopView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.me_top_view, this, true);
        title = findViewById(R.id.top_title);
        top_service = findViewById(R.id.top_service);
        top_service.setOnClickListener(this);
        top_setting = findViewById(R.id.top_setting);
        top_setting.setOnClickListener(this);
        setParams(context.obtainStyledAttributes(attrs, R.styleable.MeTopView));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_service:
                //跳转客服页面
                ServiceHelpListActivity.invoke(new AllModuleBean(14, 0, getContext().getString(R.string.customer_service)));
                break;
            case R.id.top_setting:
                ActivityUtils.startActivity(SettingActivity.class);
                break;
        }
    }

    public void setParams(TypedArray typedArray) {
        // Indexes follow the MeTopView styleable: 0 shows the title (hidden by default), 1 is the
        // service icon and 2 the setting icon, which fall back to ic_service and ic_set when not
        // set.
        boolean whether_title = typedArray.getBoolean(0, false);
        int top_setting_id = typedArray.getResourceId(2, R.mipmap.ic_set);
        int top_service_id = typedArray.getResourceId(1, R.mipmap.ic_service);
        if (whether_title) {
            title.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
        }
        top_service.setImageResource(top_service_id);
        top_setting.setImageResource(top_setting_id);
    }
}
