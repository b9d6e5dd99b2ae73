/*
 * Searches help questions by keyword. The input box drives a single button whose label switches
 * between search and cancel as text appears or disappears. Pressing the button with empty input
 * closes the screen; otherwise setData sends the text as the query and fills the result list.
 * Tapping a result opens ServiceHelpDetailActivity with that item.
 */
package com.normeto.app.help.activity;

import util.TextUtil;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.help.adapter.ServiceHelpAdapter;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.HelpServiceBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.NormalTopView;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 帮助与服务搜索
 */
public class ServiceHelpSearchActivity extends BaseActivity implements View.OnClickListener {
    private NormalTopView normalTopView;
    private EditText et_input;
    /**
     * The only action button; it either searches or cancels, depending on the input.
     */
    private TextView btn;
    private RecyclerView recyclerView;
    private ServiceHelpAdapter serviceHelpAdapter;

    @Override
    public void initView() {
        normalTopView = findViewById(R.id.top_view);
        normalTopView.setBackActivity(this);
        et_input = findViewById(R.id.et_input);
        btn = findViewById(R.id.btn);
        btn.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        serviceHelpAdapter = new ServiceHelpAdapter(true);
        recyclerView.setAdapter(serviceHelpAdapter);
        // Installed up front so the placeholder shows before the first search, when the list is
        // still empty.
        serviceHelpAdapter.setEmptyView(R.layout.layout_empty_view);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            String text = TextUtil.getText(et_input);
            // Null or zero-length input means cancel, which matches the label afterTextChanged
            // gives the button.
            if (TextUtils.isEmpty(text)) {
                finish();
            } else {
                setData(text);
            }
        }
    }

    /**
     * Each call sends a new request and replaces the result list instead of adding to it. A null
     * customData clears the list, so results from an earlier query do not stay under a new one.
     */
    private void setData(String mText) {
        RequestUtil.request(mActivity, true,
                false,
                new RequestUtil.ObservableProvider<HelpServiceBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends HelpServiceBean>> getObservable() {
                        // The typed text is the only query input. The same endpoint serves the
                        // home and category lists with other parameters.
                        RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtils.getHelpAndServiceQuestionParameter(mText));
                        return ApiUtils.getApiService().getHelpAndService(param);
                    }
                },
                new RequestUtil.OnSuccessListener<HelpServiceBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends HelpServiceBean> result) {
                        serviceHelpAdapter.setEmptyView(R.layout.layout_empty_view);
                        HelpServiceBean customData = result.customData;
                        if (customData != null) {
                            serviceHelpAdapter.setList(customData.getHelpServiceList());
                        } else {
                            serviceHelpAdapter.setList(new ArrayList<>());
                            serviceHelpAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_service_help_search;
    }

    /**
     * Item clicks are registered here instead of in initListener. The adapter comes from initView,
     * which must have run first.
     */
    @Override
    public void initData() {
        serviceHelpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HelpServiceBean.HelpServiceListDTO data = (HelpServiceBean.HelpServiceListDTO) adapter.getData().get(position);
                ServiceHelpDetailActivity.invoke(data);
            }
        });
    }

    /**
     * Keeps the button label in step with the input on every edit.
     */
    @Override
    public void initListener() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character turns the button into a search button, and clearing the input
                // turns it back to cancel, matching what onClick does with empty text.
                if (s.toString().length() > 0) {
                    btn.setText(getString(R.string.et_search));
                } else {
                    btn.setText(getString(R.string.text_cancel));
                }
            }
        });
    }
}
