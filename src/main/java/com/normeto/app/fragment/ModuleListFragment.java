/*
 * Builds a tabbed list screen in two steps: initView wires the header buttons and reads the module
 * position, then initData fetches the tags and fills the pager with a whole-module page followed
 * by one page per tag. Subclasses supply the tag request, the page type and the list/grid switch
 * through the three abstract methods. The unread badge is redrawn from the saved count on resume
 * and on each ReceptionMqEvent that arrives between initView and onDestroy.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.normeto.app.R;
import com.normeto.app.activity.ChatNewsActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.activity.SearchViewActivity;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.ReceptionMqEvent;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.Observable;

/**
 * List tab of a module host: search, messages and the list/grid switch above one page per tag of
 * the module (the first page shows all), like CarRentalFragment.
 */
public abstract class ModuleListFragment extends BaseFragment implements View.OnClickListener {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView mChange;
    private TextView mMessageBadgeTxt;
    /**
     * Module position from the arguments, passed on to the search screen.
     */
    private int mPosition;

    /**
     * Creates the arguments initView reads; a fragment made without this has no arguments, and
     * initView fails when it reads the position.
     */
    static <T extends ModuleListFragment> T withPosition(T fragment, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The module's first-level tags in the given language. */
    abstract Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getTags(String languageId);

    /** One list page; an empty tagId lists the whole module. */
    abstract Fragment newPage(String tagId, boolean isLoadSecond);

    /** Switches a page between list and grid. */
    abstract void changeView(Fragment page, ImageView change);

    @Override
    public int getContentView() {
        // Shares the car rental layout, so every subclass uses the same view ids.
        return R.layout.fragment_car_rental;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; the helper skips a second register if the view
        // is built again.
        EventBusUtils.register(this);
        BarUtils.transparentStatusBar(mActivity);
        mPosition = getArguments().getInt("position");
        // The status bar is transparent, so the header is moved down by the status bar's height to
        // stay below it.
        view.findViewById(R.id.top_view).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        view.findViewById(R.id.back).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.search_view).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.iv_news).setOnClickListener(new ClickProxy(this));
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.viewPager);
        mMessageBadgeTxt = view.findViewById(R.id.messageBadgeTxt);
        mChange = view.findViewById(R.id.change);
        mChange.setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            mActivity.onBackPressed();
        } else if (id == R.id.search_view) {
            SearchViewActivity.invoke(mPosition);
        } else if (id == R.id.iv_news) {
            // Messages need a logged-in user; anyone else is sent to the login screen instead.
            if (LoginInfoUtil.isLogin()) {
                ActivityUtils.startActivity(ChatNewsActivity.class);
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (id == R.id.change) {
            // Every fragment in the child manager is passed on, so all pages switch together and
            // subclasses cast each one to their page type.
            for (Fragment page : getChildFragmentManager().getFragments()) {
                changeView(page, mChange);
            }
        }
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                // The language is read when the request is made, so it follows the current
                // setting.
                return getTags(LanguageInfo.getLanguageId());
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> value) {
                List<LandDealTagsBean> tags = value.customData;
                // A null tag list counts as empty, which leaves only the whole-module page.
                int size = tags == null ? 0 : tags.size();
                // One slot more than there are tags, for the first page; e.g. 3 tags give 4 titles
                // and 4 pages, with tag i at index i + 1.
                String[] titles = new String[size + 1];
                Fragment[] fragments = new Fragment[size + 1];
                titles[0] = getString(R.string.land_recommend);
                // Without tags the single page also loads the second-level tags.
                fragments[0] = newPage("", size == 0);
                for (int i = 0; i < size; i++) {
                    titles[i + 1] = tags.get(i).getName();
                    // Tag pages always load their second-level tags.
                    fragments[i + 1] = newPage(tags.get(i).getId(), true);
                }
                mViewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
                // Keeps every page alive (3 tags give a limit of 4), so switching tabs never
                // rebuilds a page and the list/grid switch reaches them all.
                mViewPager.setOffscreenPageLimit(size + 1);
                // Must come after setAdapter, since the tab layout takes its titles from the
                // pager's adapter.
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LoginInfoUtil.isLogin()) {
            // The badge is not redrawn here for logged-out users; the count comes from SPUtils and
            // is 0 when none was saved.
            setUnMessage(SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    private void setUnMessage(int count) {
        // INVISIBLE keeps the badge's space; e.g. 0 hides it and 150 shows "99+".
        mMessageBadgeTxt.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        mMessageBadgeTxt.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(ReceptionMqEvent event) {
        // The event's content is not read; only the saved count is shown again, and
        // ThreadMode.MAIN keeps this view update on the main thread.
        setUnMessage(SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0));
    }
}
