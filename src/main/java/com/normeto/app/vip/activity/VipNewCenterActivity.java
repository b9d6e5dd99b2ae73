/*
 * Hosts the member center and picks the fragment by membership. When the logged-in user's member
 * level is empty, the Normal fragment is added to fl_layout; otherwise the Renewal fragment is.
 * initData sets mAppMain when the "type" extra is "member", and back then restarts MainActivity in
 * a cleared task instead of simply finishing.
 */
package com.normeto.app.vip.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.vip.fragment.VipCenterNormalFragment;
import com.normeto.app.vip.fragment.VipCenterRenewalFragment;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * @Description 会员中心
 */
public class VipNewCenterActivity extends BaseActivity {


	private boolean mAppMain;

	@Override
	public void initData() {
		if (getIntent().getExtras() != null) {
			String type = (String) getIntent().getExtras().get("type");
			if (type != null) {
				if (type.equals("member")) {
					mAppMain = true;
				}
			}
		}

	}

	@Override
	public void initView() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// A fragment already in the container, such as one the FragmentManager restored after the
		// activity was recreated, is kept, so a second copy is not added on top.
		if (fragmentManager.findFragmentById(R.id.fl_layout) != null) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// TextUtils.isEmpty is true for both null and "", so either value counts as having no
		// member level.
		if (TextUtils.isEmpty(LoginInfoUtil.getMemberLevel())) {
			transaction.add(R.id.fl_layout, VipCenterNormalFragment.newInstance());
		} else {
			transaction.add(R.id.fl_layout, VipCenterRenewalFragment.newInstance());
		}
		transaction.commit();

	}

	@Override
	public int getContentView() {
		return R.layout.activity_vip_new_center;
	}

	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}

	@Override
	public void onBackPressed() {
		if (mAppMain) {
			Intent intent = new Intent(mActivity, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//  清空任务栈后启动MainActivity
			startActivity(intent);
		} else {
			finish();

		}
		// super.onBackPressed runs after either branch too.
		super.onBackPressed();
	}
}
