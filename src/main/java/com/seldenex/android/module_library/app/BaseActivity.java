/*
 * Provides the common base for screens: onCreate applies the saved language, inflates the shared
 * frame and puts the subclass layout from getContentView inside baseContentView, then runs
 * initView before initData. initListener runs on every resume. Static helpers request the one
 * permission named by permissionName and call a SuccessListener once it is granted, and a static
 * list lets closeActivity finish a group of screens together. Instance helpers set text, hints and
 * visibility by view id and show one waiting dialog at a time.
 */
package com.seldenex.android.module_library.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.seldenex.android.module_library.ui.WaitingDialog;
import com.seldenex.android.module_library.util.LanguageUtil;
import com.seldenex.android.module_library.util.PrefUtils;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

	protected ViewGroup baseContentView;
	protected ViewGroup rootView;

	protected BaseActivity mActivity;

	protected WaitingDialog mDialogWaiting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the language is changed before any view of this screen is
		// created.
		LanguageUtil.changeAppLanguage(this, PrefUtils.getLanguage(this));
		super.onCreate(savedInstanceState);
		mActivity = this;
		// The jump to this screen has arrived, so the repeat-jump guard keyed on it is released.
		RepeatJumpUtil.getSingleton().cleanJump(getClass().getName());
		setContentView(R.layout.activity_base);
		baseContentView = findViewById(R.id.baseContentView);
		// Passing baseContentView as root attaches the subclass layout to it; rootView is looked
		// up only afterwards so it can be found in either layout.
		LayoutInflater.from(mActivity).inflate(getContentView(), baseContentView);
		rootView = findViewById(R.id.rootView);
		BarUtils.setStatusBarLightMode(mActivity, true);

		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, not once, so subclasses that override it see it again after every
		// return to this screen.
		initListener();
	}

	protected abstract int getContentView();

	protected abstract void initView();

	protected abstract void initData();

	protected void initListener() {}

	/**
	 * 权限获取
	 */
	public static String permissionName;

	public static boolean hasPermission(Context context, String permission){
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	private static final int PERMISSION_REQUEST_CODE = 2120;
	private static SuccessListener mListener;

	public static void requestPermissions(Activity mActivity, SuccessListener listener) {
		// If the permission is already held, the listener runs at once; otherwise it is kept in
		// the static mListener until the grant result arrives.
		if (hasPermission(mActivity, permissionName)) {
			listener.success();
		} else {
			mListener = listener;
			// The result goes to onRequestPermissionsResult of the activity passed in, so the
			// callback below runs when that activity is a BaseActivity.
			ActivityCompat.requestPermissions(mActivity, new String[] { permissionName }, PERMISSION_REQUEST_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Checks the permission itself rather than grantResults; after a denial the listener is
		// not called.
		if (requestCode == PERMISSION_REQUEST_CODE && hasPermission(mActivity, permissionName)) {
			mListener.success();
		}
	}

	public interface SuccessListener {
		void success();
	}

	/**
	 * Screens of one multi-step flow, kept between addActivity and removeActivity.
	 */
	private static final List<Activity> activityList = new ArrayList<>();

	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	public static void closeActivity() {
		// Loops over a copy so that removals made while screens finish do not change the list
		// being walked.
		for (Activity activity : new ArrayList<>(activityList)) activity.finish();
		activityList.clear();
	}

	public void setTextString(int id, CharSequence text) {
		((TextView) findViewById(id)).setText(text);
	}

	public void setTextHintString(int id, CharSequence hint) {
		((TextView) findViewById(id)).setHint(hint);
	}

	public void setViewVisibility(int id, int visibility) {
		findViewById(id).setVisibility(visibility);
	}

	public Dialog showWaitingDialog(boolean isCanCancel) {
		// Dismisses any earlier dialog first, so only one waiting dialog is shown and referenced
		// at a time.
		hideWaitingDialog();
		View v = View.inflate(this, R.layout.dialog_waiting, null);
		mDialogWaiting = new WaitingDialog(this, v, R.style.dialog);
		mDialogWaiting.show();
		mDialogWaiting.setCancelable(isCanCancel);
		return mDialogWaiting;
	}

	public void hideWaitingDialog() {
		if (mDialogWaiting != null) {
			mDialogWaiting.dismiss();
			mDialogWaiting = null;
		}
	}

}
