/*
 * Provides the common base for fragments: the layout from getContentView is inflated once and the
 * same view is returned on later onCreateView calls. onActivityCreated picks up the hosting
 * BaseActivity and runs initView, then initData. Each resume reruns initListener and tries a lazy
 * load.
 */
package com.seldenex.android.module_library.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;

public abstract class BaseFragment extends Fragment {

	protected View view;
	protected BaseActivity mActivity;
	protected BaseFragment mFragment;
	protected boolean isViewCreated = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() instanceof BaseActivity){
			mActivity = (BaseActivity)getActivity();
		}
		BarUtils.setStatusBarLightMode(mActivity, true);
		initView();
		initData();
		isViewCreated = true;
		isViewCreate = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mFragment = this;
	    if (view == null) {
	    	view = inflater.inflate(getContentView(), null);
	    }

		return view;
	}

	public void setTextString(TextView textView, CharSequence text) {
		textView.setText(text);
	}

	public void setTextString(View parent, int id, CharSequence text) {
		setTextString((TextView) parent.findViewById(id), text);
	}

	protected abstract int getContentView();

	protected abstract void initView();

	protected abstract void initData();

	protected void initListener() {}

	@Override
	public void onResume() {
		super.onResume();
		initListener();
		lazyLoad();
	}

	protected void loadData() {}

	private void lazyLoad() {
		// Loads only when both flags are set, then clears them. Example: setUserVisibleHint(true)
		// arrives before onActivityCreated, so nothing loads; the next onResume finds both flags
		// set and calls loadData once.
		if (isVisible && isViewCreate) {
			loadData();
			reset();
		}
	}

	private void reset() {
		isViewCreate = false;
		isVisible = false;
	}


	protected void  stopLoad(){
	}

	protected void  reStartLoad(){
	}

	private boolean isVisible = false;
	/**
	 * Set true once the view is created; lazyLoad needs it before calling loadData.
	 */
	private boolean isViewCreate = false;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser){
			isVisible = true;
			lazyLoad();
			reStartLoad();
		} else{
			isVisible = false;
			stopLoad();
		}
	}
}
