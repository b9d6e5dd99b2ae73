/*
 * Shows the help-and-service home screen, which has a horizontally scrolling grid of help
 * categories and a vertical list of help questions, each filled by its own request started in
 * initData. Tapping a category opens ServiceHelpListActivity, tapping a question opens
 * ServiceHelpDetailActivity, and the search view opens ServiceHelpSearchActivity. setRecycleView
 * ties the category grid to a small indicator line: the line's parent is hidden while the grid
 * fits on screen, and the line slides along that parent as the grid scrolls. The mAppMain flag,
 * taken from the intent in onResume, decides whether going back rebuilds the task around
 * MainActivity or just finishes this screen.
 */
package com.normeto.app.help.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.help.adapter.ServiceHelpAdapter;
import com.normeto.app.help.adapter.ServiceHelpMenuAdapter;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.HelpServiceBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.NormalTopView;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 帮助与服务页面
 */
public class ServiceHelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * True only when the launching intent carries type "helpService". It is set in onResume, read
     * by onBackPressed, and never set back to false in this class.
     */
    private boolean mAppMain;
    /**
     * Vertical list of help questions, filled by loadHelpQuestion.
     */
    private RecyclerView recyclerView;
    private NormalTopView top_view;
    private ServiceHelpAdapter serviceHelpAdapter;
    /**
     * Category grid, filled by loadHelpType and laid out by setRecycleView.
     */
    private RecyclerView recyclerView1;
    /**
     * Indicator line under the category grid. Its parent view serves as the track that the line
     * moves along.
     */
    private View main_line;
    private ServiceHelpMenuAdapter serviceHelpMenuAdapter;

    /**
     * Sets up the category grid and binds the indicator to it. mLine must have a parent that is a
     * ViewGroup, because the parent's visibility and width are used as the track.
     */
    private void setRecycleView(RecyclerView mRecyclerView, ServiceHelpMenuAdapter adapter, View mLine) {
        // Runs after every layout pass, so the track appears or hides as soon as newly loaded
        // categories change the content width.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //内容是否滚动
                if (mRecyclerView.computeHorizontalScrollRange() <= mRecyclerView.computeHorizontalScrollExtent()) {
                    //未滚动
                    ((View) mLine.getParent()).setVisibility(View.GONE);
                } else {
                    //已滚动
                    ((View) mLine.getParent()).setVisibility(View.VISIBLE);
                }
            }
        });
        // Keeps the indicator position in step with the horizontal scroll on every scroll event.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollXLength = recyclerView.computeHorizontalScrollRange();//获取可以滚动的范围,相当于内容的长度
                int scrollXOffset = recyclerView.computeHorizontalScrollExtent();//获取RecyclerView可视区域的长度
                int scrollXDistance = recyclerView.computeHorizontalScrollOffset();//获取RecyclerView已经滚过的长度
                // Fraction of the possible scroll already travelled, from 0 at the start to 1 at
                // the far end. For example, range 1200, extent 400 and offset 200 give 200 / (1200
                // - 400) = 0.25.
                float scrollCompletePercent = scrollXDistance * 1.0f / (scrollXLength - scrollXOffset);

                //坐标点看不见的部分的真实长度是内容的长度减去可视区域的长度
                //当前view的父控件的长度减去view长度 等于 view的x轴初始位置和水平滚动的运动曲线
                int actualScrollWith = ((ViewGroup) (mLine.getParent())).getWidth() - mLine.getWidth();

                // Moves the line across the free space of its track in proportion to the scroll.
                // With a 100 px track, a 40 px line and 0.25 from above, it shifts (100 - 40) *
                // 0.25 = 15 px.
                mLine.setTranslationX(actualScrollWith * scrollCompletePercent);
            }

            // Only delegates; scroll state changes have no effect on the indicator.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Three rows laid out horizontally, so items fill columns of three and the grid scrolls
        // sideways. This replaces the linear manager that initView sets first.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3, GridLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Both requests write into adapters created in initView, so initView must have run before this
     * method.
     */
    @Override
    public void initData() {
        loadHelpType();
        loadHelpQuestion();
    }

    /**
     * Both click listeners hang on adapters built in initView, so they can only be registered
     * after it.
     */
    @Override
    public void initListener() {
        serviceHelpMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The category adapter only ever receives AllModuleBean lists from loadHelpType,
                // so the cast holds.
                AllModuleBean data = (AllModuleBean) adapter.getData().get(position);
                ServiceHelpListActivity.invoke(data);
            }
        });
        serviceHelpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HelpServiceBean.HelpServiceListDTO data = (HelpServiceBean.HelpServiceListDTO) adapter.getData().get(position);
                ServiceHelpDetailActivity.invoke(data);
            }
        });
    }

    /**
     * Binds the views, creates both adapters and wires the back and search clicks.
     */
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        serviceHelpAdapter = new ServiceHelpAdapter(true);
        recyclerView.setAdapter(serviceHelpAdapter);

        top_view = findViewById(R.id.top_view);
        // The back button goes through onBackPressed, so the mAppMain rule applies to it as well.
        top_view.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        main_line = findViewById(R.id.main_line1);
        serviceHelpMenuAdapter = new ServiceHelpMenuAdapter();
        setRecycleView(recyclerView1, serviceHelpMenuAdapter, main_line);
        findViewById(R.id.search_view).setOnClickListener(this);
    }

    /**
     * Returns empty extras, so view models created through the default factory receive no
     * arguments or saved state from this activity.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onBackPressed() {
        // When mAppMain is set, MainActivity is started with NEW_TASK and CLEAR_TASK, which
        // removes every activity in the current task before the base back handling runs.
        if (mAppMain) {
            //清空整个返回栈
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_service_help;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_view) {
            startActivity(new Intent(this, ServiceHelpSearchActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume. Only the exact string "helpService" sets the flag; a missing
        // extra or any other value leaves the flag as it was.
        if (getIntent().getExtras() != null) {
            String type = (String) getIntent().getExtras().get("type");
            if (type != null && type.equals("helpService")) {
                mAppMain = true;
            }
        }
    }

    /**
     * Loads the default question list. The empty view is installed only when a reply arrives, so
     * no placeholder shows while loading. A null customData leaves the list unchanged.
     */
    private void loadHelpQuestion() {
        RequestUtil.request(mActivity, true,
                false,
                new RequestUtil.ObservableProvider<HelpServiceBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends HelpServiceBean>> getObservable() {
                        RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtils.getHelpAndServiceQuestion());
                        return ApiUtils.getApiService().getHelpAndService(param);
                    }
                },
                new RequestUtil.OnSuccessListener<HelpServiceBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends HelpServiceBean> result) {
                        serviceHelpAdapter.setEmptyView(R.layout.layout_empty_view);
                        HelpServiceBean customData = result.customData;
                        if (customData != null)
                            serviceHelpAdapter.setList(customData.getHelpServiceList());
                    }
                });
    }

    /**
     * Loads the categories for the grid. A null customData keeps the current items, and unlike the
     * question list, the grid never gets an empty view.
     */
    private void loadHelpType() {
        RequestUtil.request(mActivity, false,
                false,
                new RequestUtil.ObservableProvider<List<AllModuleBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<AllModuleBean>>> getObservable() {
                        RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtils.getHelpAndServiceTag());
                        return ApiUtils.getApiService().getHelpAndServiceTag(param);
                    }
                },
                new RequestUtil.OnSuccessListener<List<AllModuleBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<AllModuleBean>> result) {

                        List<AllModuleBean> customData = result.customData;
                        if (customData != null)
                            serviceHelpMenuAdapter.setList(customData);
                    }
                });
    }
}
