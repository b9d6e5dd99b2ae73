/*
 * Shows consumption bills in three tabs, all, to be paid and completed, each backed by a
 * ComsumeFragment. Where back navigation goes depends on how the page was opened. onResume sets
 * mAppMain when the intent's "type" extra is "consumerBill", and back then restarts MainActivity
 * in a fresh task. Otherwise back posts an InvokeAccountEvent and finishes every activity except
 * MainActivity. The top bar's back button and system back both go through onBackPressed.
 */
package com.normeto.app.vip.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.InvokeAccountEvent;
import com.normeto.app.view.NormalTopView;
import com.normeto.app.vip.fragment.ComsumeFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * @Description 会员中心消费账单
 */
public class VipCenterConsumeActivity extends BaseActivity {


	/**
	 * mAppMain is false by default. It is only ever set to true, in onResume, and never reset.
	 */
	private boolean mAppMain;

	@Override
	public void initData() {
		SlidingTabLayout slidingTabLayout = findViewById(R.id.tabLayout);
		ViewPager viewPager = findViewById(R.id.viewPager);

		String[] mTitles = new String[]{getString(R.string.order_all), getString(R.string.to_be_paid), getString(R.string.complete_already)};
		// Titles and fragments are matched by index. For example, tab 1, "to be paid", is given
		// "0", and the "all" tab is given null.
		Fragment[] fragments = new Fragment[]{ComsumeFragment.newInstance(null), ComsumeFragment.newInstance("0"), ComsumeFragment.newInstance("1")};

		viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
		slidingTabLayout.setViewPager(viewPager);

		slidingTabLayout.setCurrentTab(0);

	}

	@Override
	public void initView() {

		BarUtils.transparentStatusBar(mActivity);
		NormalTopView normalTopView = findViewById(R.id.top_view);
		normalTopView.setBackListener(new BackClickListener());
		normalTopView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
	}

	@Override
	public int getContentView() {
		return R.layout.activity_vip_center_consume;
	}

	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}

	public class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// In both branches, super.onBackPressed still runs afterwards and finishes this activity
		// as well.
		if (mAppMain){
			Intent intent = new Intent(mActivity, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//  清空任务栈后启动MainActivity
			startActivity(intent);
		}else {
			EventBusUtils.sendObject(new InvokeAccountEvent());
			//关闭整个页面栈中除去MainActivity以外的Activity
			ActivityUtils.finishOtherActivities(MainActivity.class);
		}

		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getIntent().getExtras() != null) {
			// Any other value of "type", or no value, leaves mAppMain as it was.
			String type = (String) getIntent().getExtras().get("type");
			if (type != null) {
				if (type.equals("consumerBill")) {
					mAppMain = true;
				}
			}
		}
	}
}
