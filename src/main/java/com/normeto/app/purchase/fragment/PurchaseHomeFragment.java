/*
 * Builds the pager of purchase lists from the server's tag tree. initView binds the views and
 * routes clicks through ClickProxy to onClick. initData then fetches all tags and, in its result
 * callback, creates the pages and ties the tab strip to them. Each tag becomes a tab titled with
 * its name and backed by a PurchaseItemFragment for its id.
 */
package com.normeto.app.purchase.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.purchase.activity.PurchaseSearchActivity;
import com.normeto.app.purchase.model.PurchaseTypeBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * List tab of PurchaseActivity: search above one purchase request page per tag of every
 * category (the first page shows all).
 */
public class PurchaseHomeFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;

    public static PurchaseHomeFragment newInstance(int position) {
        // Stores position in the arguments under the key "position", where it survives the
        // fragment being recreated.
        PurchaseHomeFragment fragment = new PurchaseHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_purchase_home;
    }

    @Override
    public void initView() {
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.viewPager);
        view.findViewById(R.id.back).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.search_view).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // Back goes through the host activity's back handling; search opens
            // PurchaseSearchActivity without any argument.
            mActivity.onBackPressed();
        } else if (v.getId() == R.id.search_view) {
            PurchaseSearchActivity.invoke();
        }
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, false,
                () -> ApiUtils.getApiService().getPurchaseAllTags(BaseRequestParams.hashMapParam(RequestParamsUtils.getPurchaseAllTags())),
                result -> {
                    // titles and fragments are parallel lists: entry i of each forms page i, so
                    // every add to one needs a matching add to the other.
                    List<String> titles = new ArrayList<>();
                    List<Fragment> fragments = new ArrayList<>();
                    titles.add(getString(R.string.land_recommend));
                    // The first page always exists, even when the server returns no categories,
                    // and gets a null tag id.
                    fragments.add(PurchaseItemFragment.newInstance(null));
                    if (result.customData != null) {
                        for (PurchaseTypeBean type : (List<PurchaseTypeBean>) result.customData) {
                            // Categories give no tab of their own; only their tags do, and a
                            // category with a null tag list is skipped. E.g. [A: t1, t2], [B:
                            // null] give the pages first, t1, t2.
                            if (type.getItemTagVOS() == null) continue;
                            for (PurchaseTypeBean.ItemTagVOSDTO tag : type.getItemTagVOS()) {
                                titles.add(tag.getName());
                                fragments.add(PurchaseItemFragment.newInstance(tag.getId()));
                            }
                        }
                    }
                    // Uses the child fragment manager because the pages live inside this fragment.
                    // The tab strip is bound only after the adapter is set, since it reads its
                    // titles from the adapter.
                    mViewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(),
                            fragments.toArray(new Fragment[0]), titles.toArray(new String[0])));
                    mTabLayout.setViewPager(mViewPager);
                });
    }
}
