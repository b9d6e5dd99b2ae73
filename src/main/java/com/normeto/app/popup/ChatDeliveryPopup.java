/*
 * Shows a centered dialog for picking a resume to deliver, with two tabs: tab 0 offers a plain
 * confirm button, and tab 1 lists the user's resumes in a horizontal strip with either a send or a
 * create button. onCreate binds the views and calls initView(true), which picks the starting tab
 * from the stored "authentication" value and, while no resume list is loaded, fetches it; the
 * fetch callback calls initView(false) so the tab is redrawn with the data. Results leave through
 * the listener set with setCallBackListener: code 0 from the confirm button, or code 1 with the
 * chosen entry and the whole response. Creating a resume first asks the server for the remaining
 * quota.
 */
package com.normeto.app.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.CreateResumeActivity;
import com.normeto.app.jobrecruitment.model.MyResumeBean;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.OnSelectDataByPositionListener;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.CenterPopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import okhttp3.RequestBody;

import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

/**
 * 简历投递
 */
public class ChatDeliveryPopup extends CenterPopupView implements View.OnClickListener {
    /**
     * Host for the network requests and for the purchase prompt shown when resume creation is not
     * allowed.
     */
    private BaseActivity mActivity;
    private RecyclerView recyclerView;
    private DeliveryAdapter mAdapter;
    private TextView toudi, chuangjian, sure, sign;
    private TextView tab1_tv, tab2_tv;
    private ImageView tab1_line, tab2_line;
    private HorizontalScrollView title;
    /**
     * Tab being shown; showTab turns on the sign and confirm button for 0, and the resume strip
     * with send or create for 1.
     */
    private int position = 0;// 0 投递   1上传
    /**
     * Last resume response, handed whole to the listener together with the chosen entry.
     */
    private MyResumeBean myResumeBean;
    private OnSelectDataByPositionListener onSelectDataByPositionListener;
    /**
     * Null until the first successful fetch, and initView treats null as the signal to fetch.
     * After a fetch it holds the server entries plus one blank trailing entry.
     */
    private List<MyResumeBean.PageBreakListDTO> pageBreakListDTOS;
    /**
     * True when the last fetch returned no resumes; showTab uses it to choose create over send on
     * tab 1. Starts true, so tab 1 offers create before any data arrives.
     */
    private boolean create = true;

    public ChatDeliveryPopup(BaseActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_delivery;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            // Tab clicks redraw with resetPosition false, so the stored authentication value
            // cannot override the tab the user picked.
            case R.id.tabLayout1:
                position = 0;
                initView(false);
                break;
            case R.id.tabLayout2:
                position = 1;
                initView(false);
                break;
            case R.id.toudi:
                // 投递
                for (MyResumeBean.PageBreakListDTO dto : mAdapter.getData()) {
                    if (dto.isSelect()) {
                        onSelectDataByPositionListener.onSelect(1, dto, myResumeBean);
                        dismiss();
                    }
                }
                break;
            case R.id.chuangjian:
                // 校验是否有创建简历权限
                authentication();
                break;
            case R.id.sure:
                // 确定
                onSelectDataByPositionListener.onSelect(0, null, null);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All views are looked up before initView(true), because initView and showTab touch every
        // one of them.
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.tabLayout1).setOnClickListener(this);
        findViewById(R.id.tabLayout2).setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mAdapter = new DeliveryAdapter();
        recyclerView.setAdapter(mAdapter);

        title = findViewById(R.id.title);
        sign = findViewById(R.id.sign);
        toudi = findViewById(R.id.toudi);
        toudi.setOnClickListener(this);
        chuangjian = findViewById(R.id.chuangjian);
        chuangjian.setOnClickListener(this);
        sure = findViewById(R.id.sure);
        sure.setOnClickListener(this);

        tab1_tv = findViewById(R.id.tab1_tv);
        tab2_tv = findViewById(R.id.tab2_tv);
        tab1_line = findViewById(R.id.tab1_line);
        tab2_line = findViewById(R.id.tab2_line);

        initView(true);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Single-choice selection: clear every flag, set the tapped one, then refresh the
                // whole list so the selection markers on all cards redraw.
                MyResumeBean.PageBreakListDTO dto = (MyResumeBean.PageBreakListDTO) adapter.getData().get(position);
                for (Object dto1 : adapter.getData()) {
                    ((MyResumeBean.PageBreakListDTO) dto1).setSelect(false);
                }
                dto.setSelect(true);
                adapter.notifyDataSetChanged();

                // An entry with no language id is the blank entry appended after the fetch, so
                // tapping it offers create, while a real resume offers send. Example: with resumes
                // [cn, en] plus the blank entry, tapping index 2 shows chuangjian and hides toudi.
                if (TextUtils.isEmpty(dto.getLanguageId())) {
                    toudi.setVisibility(GONE);
                    chuangjian.setVisibility(VISIBLE);
                } else {
                    toudi.setVisibility(VISIBLE);
                    chuangjian.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * 重置tab
     */
    public void initView(boolean resetPosition) {
        // Hides every button, the tab sign, both underlines, the header and the list, and greys
        // both tab labels, so that showTab only has to turn on what the current tab needs.
        toudi.setVisibility(GONE);
        chuangjian.setVisibility(GONE);
        sure.setVisibility(GONE);
        sign.setVisibility(GONE);//投递第一个tab下方的标签
        tab1_tv.setTextColor(getContext().getResources().getColor(R.color.color_divider_9));
        tab2_tv.setTextColor(getContext().getResources().getColor(R.color.color_divider_9));
        tab1_line.setVisibility(GONE);
        tab2_line.setVisibility(GONE);
        title.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
        // The stored "authentication" value picks the layout: 1 keeps the header hidden and opens
        // tab 1, and 2 shows the header and opens tab 0. Any other value leaves the header hidden
        // and keeps position as it is. With resetPosition false the current tab is kept in every
        // case.
        if (SPUtils.getInstance().getInt("authentication", 0) == 1) {
            if (resetPosition) {
                position = 1;// 重置标签位置到 上传简历
            }
        } else if (SPUtils.getInstance().getInt("authentication", 0) == 2) {
            title.setVisibility(VISIBLE);
            if (resetPosition) {
                position = 0;// 重置标签位置到 投递简历
            }
        }
        // Fetches only while nothing is loaded; the fetch callback calls initView(false) again
        // with a non-null list, so this does not loop.
        if (pageBreakListDTOS == null) {
            // 初始化未加载简历列表，重置刷新
            getMYResumeData();
        }
        showTab();
    }

    /**
     * 显示 tab标签
     */
    public void showTab() {
        // Only turns views on, relying on initView having hidden everything first; without that,
        // both buttons could stay visible after a tab switch.
        if (position == 0) {
            // 投递简历
            sign.setVisibility(VISIBLE);
            sure.setVisibility(VISIBLE);
            tab1_tv.setTextColor(getContext().getResources().getColor(R.color.black));
            tab1_line.setVisibility(VISIBLE);
        } else if (position == 1) {
            // 上传简历
            tab2_tv.setTextColor(getContext().getResources().getColor(R.color.black));
            tab2_line.setVisibility(VISIBLE);
            recyclerView.setVisibility(VISIBLE);
            // Depends on create from the last fetch, not on the selected item, so switching back
            // to tab 1 shows this choice until an item is tapped.
            if (create) {
                chuangjian.setVisibility(VISIBLE);
            } else {
                toudi.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 获取简历列表
     */
    public void getMYResumeData() {
        // Neither a loading indicator flag nor the other flag is set; the request body is built
        // from the logged-in uid with fixed arguments.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyResumeBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MyResumeBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyResume(7, 0, LoginInfoUtil.getUid(), 1, 1000));
                return ApiUtils.getApiService().getMyResume(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<MyResumeBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyResumeBean> result) {
                myResumeBean = result.customData;
                pageBreakListDTOS = myResumeBean.getPageBreakList();
                // A missing list from the server is treated as empty.
                if (pageBreakListDTOS == null) {
                    pageBreakListDTOS = new ArrayList<>();
                }
                // Decided before the blank entry is appended, so it reflects only what the server
                // returned. Example: zero resumes gives create = true; three resumes give false.
                if (pageBreakListDTOS.size() == 0) {
                    create = true;
                } else {
                    create = false;
                }
                // Appends the blank trailing entry that stands for a new resume; the click handler
                // recognises it by its empty language id.
                pageBreakListDTOS.add(new MyResumeBean.PageBreakListDTO());
                // Preselects index 0: the first real resume when any exist, otherwise the blank
                // entry itself.
                pageBreakListDTOS.get(0).setSelect(true);
                mAdapter.setList(pageBreakListDTOS);
                // Redraws without resetting position, so a tab the user opened while loading stays
                // open.
                initView(false);
            }
        });
    }

    /**
     * 校验是否有创建简历权限
     */
    public void authentication() {
        // Continues only when SystemUtil.isFastClick() returns true; otherwise the tap is ignored.
        if (!SystemUtil.isFastClick()) return;
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
            @Override
            public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(8, LoginInfoUtil.getUid(), 0));
                return ApiUtils.getApiService().checkRelease(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                CheckReleaseBean data = result.customData;
                // A null payload does nothing: no editor is opened and no prompt is shown.
                if (data != null) {
                    // Any count above zero allows creation; zero or below leads to the purchase
                    // prompt.
                    if (data.getHasReleaseNum() > 0) {
                        // 有创建简历权限
                        String language = LanguageInfo.getLanguageId();
                        // The app language id "cn" is passed on as "zh", and every other id is
                        // passed unchanged, e.g. "en" stays "en".
                        CreateResumeActivity.invoke(language.equals("cn") ? "zh" : language, null);
                    } else {
                        // 无创建简历权限
                        XPopup.Builder builder = new XPopup.Builder(mActivity);
                        builder.dismissOnTouchOutside(true);
                        // ConfirmCenterPopup reads its listener only when its confirm button is
                        // tapped, so setting it after show() still takes effect.
                        ConfirmCenterPopup centerPopup = new ConfirmCenterPopup(mActivity, getContext().getString(R.string.not_enough_permissions_need_buy));
                        builder.asCustom(centerPopup);
                        centerPopup.show();
                        centerPopup.setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                // 跳转权益购买
                                ActivityUtils.startActivity(VipServiceActivity.class);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Binds each resume entry to a card whose label, colour, background and title come from the
     * entry's language id.
     */
    public class DeliveryAdapter extends BaseQuickAdapter<MyResumeBean.PageBreakListDTO, BaseViewHolder> {
        public DeliveryAdapter() {
            super(R.layout.item_popup_delivery);
        }

        @Override
        public void convert(BaseViewHolder helper, MyResumeBean.PageBreakListDTO item) {
            // Every bind first makes labels and titles visible and hides both markers, because
            // holders are reused: a holder last bound to a blank card would otherwise keep its
            // labels hidden.
            setInVisible(helper, R.id.language_1, false);
            setInVisible(helper, R.id.language_2, false);
            setInVisible(helper, R.id.tv1, false);
            setInVisible(helper, R.id.tv2, false);
            helper.setGone(R.id.un_select, true).setGone(R.id.select, true);
            // Exactly one of the two markers ends up visible, chosen by the entry's select flag.
            if (item.isSelect()) {
                helper.setGone(R.id.select, false);
            } else {
                helper.setGone(R.id.un_select, false);
            }
            // Each known language fills both label slots and both title slots from the matching
            // title getter; e.g. "en" uses getTitleEn with the blue background.
            switch (item.getLanguageId()) { // 简历语言
                case "cn"://中文
                    helper.setText(R.id.language_1, R.string.chinese)
                            .setText(R.id.language_2, R.string.chinese)
                            .setTextColor(R.id.language_1, getContext().getResources().getColor(R.color.resume_cn))
                            .setTextColor(R.id.language_2, getContext().getResources().getColor(R.color.resume_cn))
                            .setBackgroundResource(R.id.iv1, R.mipmap.job_resume_red)
                            .setBackgroundResource(R.id.iv2, R.mipmap.job_resume_red)
                            .setText(R.id.tv1, item.getTitleCn())
                            .setText(R.id.tv2, item.getTitleCn());
                    break;
                case "en"://英语
                    helper.setText(R.id.language_1, R.string.english)
                            .setText(R.id.language_2, R.string.english)
                            .setTextColor(R.id.language_1, getContext().getResources().getColor(R.color.resume_en))
                            .setTextColor(R.id.language_2, getContext().getResources().getColor(R.color.resume_en))
                            .setBackgroundResource(R.id.iv1, R.mipmap.job_resume_blue)
                            .setBackgroundResource(R.id.iv2, R.mipmap.job_resume_blue)
                            .setText(R.id.tv1, item.getTitleEn())
                            .setText(R.id.tv2, item.getTitleEn());
                    break;
                case "fr"://法语
                    helper.setText(R.id.language_1, R.string.french)
                            .setText(R.id.language_2, R.string.french)
                            .setTextColor(R.id.language_1, getContext().getResources().getColor(R.color.resume_fr))
                            .setTextColor(R.id.language_2, getContext().getResources().getColor(R.color.resume_fr))
                            .setBackgroundResource(R.id.iv1, R.mipmap.job_resume_green)
                            .setBackgroundResource(R.id.iv2, R.mipmap.job_resume_green)
                            .setText(R.id.tv1, item.getTitleFr())
                            .setText(R.id.tv2, item.getTitleFr());
                    break;
                default:// 空简历
                    // Any other language id hides labels and titles as INVISIBLE, so the card
                    // keeps its size, and uses the grey background.
                    setInVisible(helper, R.id.language_1, true);
                    setInVisible(helper, R.id.language_2, true);
                    setInVisible(helper, R.id.tv1, true);
                    setInVisible(helper, R.id.tv2, true);
                    helper.setBackgroundResource(R.id.iv1, R.mipmap.job_resume_gray)
                            .setBackgroundResource(R.id.iv2, R.mipmap.job_resume_gray);
                    break;
            }
        }
    }

    /**
     * 给相应的 view 设置 INVISIBLE 或 VISIBLE
     */
    public void setInVisible(BaseViewHolder helper, int id, boolean b) {
        // true makes the view INVISIBLE (keeping its space) and false makes it VISIBLE; GONE is
        // never used here.
        View view = helper.getView(id);
        if (b) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void onResume() {
        // Refetches every time; the callback replaces the adapter data with a new list, adds a
        // fresh blank entry, reselects index 0 and redraws the current tab.
        getMYResumeData();
    }

    /**
     * 外部调用，选择简历返回
     */
    public void setCallBackListener(OnSelectDataByPositionListener listener) {
        // Must be set before the send or confirm buttons can be tapped, since both call the
        // listener without a null check.
        onSelectDataByPositionListener = listener;
    }
}
