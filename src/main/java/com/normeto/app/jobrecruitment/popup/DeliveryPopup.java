/*
 * Centered popup that shows the user's resumes as a horizontal single-select list and sends the
 * chosen one for the posting given at construction. On creation it fetches the resumes, appends a
 * blank entry, selects the first item, and shows either the toudi or the chuangjian button.
 * Clicking toudi posts a send request and reports success through the optional CallBackListener.
 * Clicking chuangjian checks the remaining release quota, then either opens resume creation or
 * offers a purchase prompt. onResume refetches and rebuilds the whole list.
 */
package com.normeto.app.jobrecruitment.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.CreateResumeActivity;
import com.normeto.app.jobrecruitment.model.MyResumeBean;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup;

public class DeliveryPopup extends CenterPopupView implements View.OnClickListener {

    private BaseActivity mActivity;
    /**
     * Holds the list from the last fetch plus the appended blank entry. Each fetch replaces this
     * list rather than merging into it.
     */
    private List<MyResumeBean.PageBreakListDTO> pageBreakListDTOS;
    private DeliveryAdapter mAdapter;
    /**
     * sure and sign are only ever hidden in this class. Of toudi and chuangjian, at most one is
     * made visible at any time.
     */
    private TextView chuangjian,sure,sign;
    private HorizontalScrollView title;
    private TextView toudi;
    /**
     * These three values are fixed at construction and are sent unchanged with every send request.
     */
    private String mail;
    private String recruitingInfoId;
    private String languageId;
    /**
     * Optional; when it is null, a successful send simply closes the popup.
     */
    private CallBackListener callBackListener;

    public DeliveryPopup(BaseActivity activity,String mail, String recruitingInfoId,String languageId) {
        super(activity);
        this.mActivity = activity;
        this.mail = mail;
        this.recruitingInfoId = recruitingInfoId;
        this.languageId = languageId;
    }

    /**
     * Hides every action view and the title, then shows a single button: chuangjian when b is
     * true, toudi otherwise. It uses views assigned in onCreate, so it must only run after
     * onCreate.
     */
    public void initView(boolean b){
        toudi.setVisibility(View.GONE);
        chuangjian.setVisibility(View.GONE);
        sure.setVisibility(View.GONE);
        sign.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        if (b){
            chuangjian.setVisibility(View.VISIBLE);
        }else {
            toudi.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.toudi) {
            // Fires one request for each entry whose isSelect is true. Item taps leave exactly one
            // entry selected, so normally only one request goes out, and if nothing is selected
            // the click does nothing.
            for (MyResumeBean.PageBreakListDTO pageBreakListDTO1:mAdapter.getData()){
                if (pageBreakListDTO1.isSelect()){
                    RequestUtil.request(mActivity, true, false,
                            new RequestUtil.ObservableProvider<Object>() {
                                @Override
                                public Observable<? extends BaseResult<?>> getObservable() {
                                    // pageBreakListDTO1 is captured from the loop. Its
                                    // getServiceId picks which resume is sent, alongside the mail,
                                    // posting id and language from the constructor.
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.sendResume(
                                            mail,pageBreakListDTO1.getServiceId(),recruitingInfoId,languageId));
                                    return ApiUtils.getApiService().sendResume(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<Object>() {
                                // The callback and dismissal happen only here, so if the send does
                                // not succeed the popup stays open.
                                @Override
                                public void onSuccess(BaseResult<?> result) {
                                    if (callBackListener != null){
                                        callBackListener.success();
                                    }
                                    dismiss();
                                }
                            });
                }
            }

        } else if (id == R.id.chuangjian) {
            authentication();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.close).setOnClickListener(this);
        // Resumes are laid out as a horizontal, non-reversed list.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // mAdapter is created here, so anything that touches the adapter relies on onCreate having
        // already run.
        recyclerView.setAdapter(mAdapter = new DeliveryAdapter());
        title = findViewById(R.id.title);
        title.setVisibility(View.GONE);
        sign = findViewById(R.id.sign);
        sign.setVisibility(View.GONE);
        toudi = findViewById(R.id.toudi);
        toudi.setOnClickListener(this);
        toudi.setVisibility(View.GONE);
        chuangjian = findViewById(R.id.chuangjian);
        chuangjian.setOnClickListener(this);
        chuangjian.setVisibility(View.GONE);
        sure = findViewById(R.id.sure);
        sure.setVisibility(View.GONE);
        // The fetch starts only after toudi, chuangjian, sure, sign and title are assigned,
        // because its success path calls initView, which uses all five.
        getMYResumeData();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                 // Single-select logic: every entry is cleared, the tapped one is set, and
                 // notifyDataSetChanged redraws all rows so the select and un_select marks update.
                 MyResumeBean.PageBreakListDTO pageBreakListDTO = (MyResumeBean.PageBreakListDTO) adapter.getData().get(position);
                for (MyResumeBean.PageBreakListDTO select : (List<MyResumeBean.PageBreakListDTO>) adapter.getData()) {
                    select.setSelect(false);
                }
                pageBreakListDTO.setSelect(true);
                adapter.notifyDataSetChanged();
                // An entry with an empty or null languageId, such as the blank entry appended
                // after fetching, switches the action to chuangjian. An entry with a language
                // switches it to toudi.
                if (TextUtils.isEmpty(pageBreakListDTO.getLanguageId())){//新建
                    toudi.setVisibility(View.GONE);
                    chuangjian.setVisibility(View.VISIBLE);
                }else {
                    chuangjian.setVisibility(View.GONE);
                    toudi.setVisibility(View.VISIBLE);
                }


            }
        });
    }

        /**
         * Uses INVISIBLE rather than GONE, so a hidden view keeps its space in the row layout.
         * Passing b as true hides the view; false shows it.
         */
        public void setInVisible(BaseViewHolder holder,int id,boolean b){
            View viewById = holder.getView(id);
            if (b){
                viewById.setVisibility(View.INVISIBLE);
            }else {
                viewById.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Calls checkRelease with released set to 8 and the user's id. If getHasReleaseNum is
         * above 0, it opens resume creation; otherwise it shows a confirm popup. A null customData
         * does nothing.
         */
        public void authentication () {
            RequestUtil.request(mActivity, false, false,
                    new RequestUtil.ObservableProvider<CheckReleaseBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                            int released = 8;
                            RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.
                                    checkRelease(released, LoginInfoUtil.getUid(), 0));
                            return ApiUtils.getApiService().checkRelease(body);
                        }
                    }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends CheckReleaseBean> result) {
                            CheckReleaseBean checkReleaseBean = result.customData;
                            if (checkReleaseBean != null) {
                                //进行发布操作
                                if (checkReleaseBean.getHasReleaseNum() > 0) {
                                    String languageId = LanguageInfo.getLanguageId();
                                    // This local languageId shadows the constructor field, so the
                                    // posting's language is not used here. The app code "cn" is
                                    // mapped to "zh", and any other code passes through unchanged,
                                    // so "en" stays "en".
                                    CreateResumeActivity.invoke(languageId.equals("cn") ? "zh" : languageId,
                                            null);
                                } else {
                                    //没有发布机会
                                    XPopup.Builder builder = new XPopup.Builder(mActivity);
                                    builder.enableDrag(true);
                                    BasePopupView popupView = new ConfirmCenterPopup(mActivity,
                                            getContext().getString
                                                    (R.string.not_enough_permissions_need_buy));
                                    // asCustom registers the popup with the builder. The listener
                                    // is then set on the instance returned by show(), cast back to
                                    // ConfirmCenterPopup, so confirming opens VipServiceActivity.
                                    builder.asCustom(popupView);
                                    ((ConfirmCenterPopup) popupView.show())
                                            .setCallBackListener(new CallBackListener() {
                                                @Override
                                                public void success() {
                                                    ActivityUtils.startActivity
                                                            (VipServiceActivity.class);
                                                }
                                            });
                                }
                            }
                        }
                    });
        }

        @Override
        public int getImplLayoutId () {
            return R.layout.popup_delivery;
        }

        /**
         * Fetches the user's resume list with a single getMyResume call and rebuilds the adapter
         * from the result.
         */
        public void getMYResumeData () {
            RequestUtil.request(mActivity, false, false,
                    new RequestUtil.ObservableProvider<MyResumeBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends MyResumeBean>> getObservable() {
                            RequestBody body = BaseRequestParams.hashMapParam(
                                    RequestParamsUtils.getMyResume(
                                            7, 0, LoginInfoUtil.getUid(), 1, 1000));
                            return ApiUtils.getApiService().getMyResume(body);
                        }
                    }, new RequestUtil.OnSuccessListener<MyResumeBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends MyResumeBean> result) {
                            MyResumeBean myResumeBean = result.customData;
                            // The returned list has an entry added to it below, so it must be a
                            // mutable list.
                            pageBreakListDTOS = myResumeBean.getPageBreakList();
                            // The button is chosen from the server's count before the blank entry
                            // is added: zero resumes shows chuangjian, any other count shows
                            // toudi.
                            initView(pageBreakListDTOS.size() == 0);
                            MyResumeBean.PageBreakListDTO pageBreakListDTO = new MyResumeBean.PageBreakListDTO();
                            // A blank PageBreakListDTO is appended after the server entries. For
                            // example, two resumes from the server give three items, with the
                            // blank one at index 2.
                            pageBreakListDTOS.add(pageBreakListDTO);
                            // Index 0 is selected on every fetch. That is the first resume when
                            // any exist, or the blank entry when none do, which matches the button
                            // initView just showed.
                            pageBreakListDTOS.get(0).setSelect(true);
                            // setList replaces the adapter data with this list object.
                            mAdapter.setList(pageBreakListDTOS);
                        }
                    });
        }

        /**
         * Reruns the full fetch, which replaces the list and reselects index 0, so any earlier
         * selection is lost.
         */
        public void onResume () {
        getMYResumeData();
        }

    /**
     * Can be set at any time before a send succeeds, because it is read only in the send's success
     * callback.
     */
    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Non-static inner adapter so that convert can call the popup's setInVisible; each row uses
     * the item_popup_delivery layout.
     */
    public class DeliveryAdapter extends BaseQuickAdapter<MyResumeBean.PageBreakListDTO, BaseViewHolder> {

        public DeliveryAdapter() {
            super(R.layout.item_popup_delivery);
        }


        @Override
        public void convert(BaseViewHolder holder, MyResumeBean.PageBreakListDTO beans) {
            // Row views are reused, so all four views are first made visible again and both marks
            // hidden. Otherwise a row previously drawn by the default branch would keep its hidden
            // labels.
            setInVisible(holder,R.id.language_1,false);
            setInVisible(holder,R.id.language_2,false);
            setInVisible(holder,R.id.tv1,false);
            setInVisible(holder,R.id.tv2,false);
            holder
                    .setGone(R.id.un_select, true)
                    .setGone(R.id.select, true);

            // Exactly one of select or un_select is shown, according to isSelect.
            if(beans.isSelect()) {
                holder.setGone(R.id.select, false);

            }else {
                holder.setGone(R.id.un_select,false);
            }

            // For "cn", "en" and "fr", each branch sets both language labels, both text colors,
            // both backgrounds and both titles from the matching getTitleCn, getTitleEn or
            // getTitleFr.
            switch (beans.getLanguageId()) {
                case "cn":
                    holder
                            .setText(R.id.language_1, R.string.chinese)
                            .setText(R.id.language_2, R.string.chinese)
                            .setTextColor(R.id.language_1, getContext().getResources().getColor(R.color.resume_cn))
                            .setTextColor(R.id.language_2, getContext().getResources().getColor(R.color.resume_cn))
                            .setBackgroundResource(R.id.iv1, R.mipmap.job_resume_red)
                            .setBackgroundResource(R.id.iv2, R.mipmap.job_resume_red)
                            .setText(R.id.tv1, beans.getTitleCn())
                            .setText(R.id.tv2, beans.getTitleCn());
                    break;
                case "en":
                    holder
                            .setText(R.id.language_1, R.string.english)
                            .setText(R.id.language_2, R.string.english)
                            .setTextColor(R.id.language_1, getContext().getResources().getColor(R.color.resume_en))
                            .setTextColor(R.id.language_2, getContext().getResources().getColor(R.color.resume_en))
                            .setBackgroundResource(R.id.iv1, R.mipmap.job_resume_blue)
                            .setBackgroundResource(R.id.iv2, R.mipmap.job_resume_blue)
                            .setText(R.id.tv1, beans.getTitleEn())
                            .setText(R.id.tv2, beans.getTitleEn());
                    break;
                case "fr":
                    holder
                            .setText(R.id.language_1, R.string.french)
                            .setText(R.id.language_2, R.string.french)
                            .setTextColor(R.id.language_1, getContext().getResources().getColor(R.color.resume_fr))
                            .setTextColor(R.id.language_2, getContext().getResources().getColor(R.color.resume_fr))
                            .setBackgroundResource(R.id.iv1, R.mipmap.job_resume_green)
                            .setBackgroundResource(R.id.iv2, R.mipmap.job_resume_green)
                            .setText(R.id.tv1, beans.getTitleFr())
                            .setText(R.id.tv2, beans.getTitleFr());
                    break;
                // Any other language code hides the labels and titles with INVISIBLE and shows the
                // gray background.
                default:
                    setInVisible(holder,R.id.language_1,true);
                    setInVisible(holder,R.id.language_2,true);
                    setInVisible(holder,R.id.tv1,true);
                    setInVisible(holder,R.id.tv2,true);
                    holder
                            .setBackgroundResource(R.id.iv1, R.mipmap.job_resume_gray)
                            .setBackgroundResource(R.id.iv2, R.mipmap.job_resume_gray);
                    break;
            }
        }
    }
}
