/*
 * Popup attached to an anchor view that lists the given languages by name and switches the app
 * language when a different one is tapped. A tap compares the bean id with the id stored in
 * LanguageInfo: a new id is saved and the login screen is started in a fresh task, while tapping
 * the current language only closes the popup.
 */
package com.normeto.app.popup;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.model.LanguageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

public class SelectLanguagePopup extends AttachPopupView {

    private BaseActivity mContext;
    private List<LanguageBean> languageBeans;

    public SelectLanguagePopup(BaseActivity context, List<LanguageBean> languageBean) {
        super(context);
        mContext = context;
        languageBeans = languageBean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_select_language;
    }

    /**
     * NEW_TASK together with CLEAR_TASK ends every activity in the current task before the login
     * screen opens, so the app starts over from that screen and no screen built under the old
     * language stays on the back stack.
     */
    private void setLanguage() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        SelectLanguageAdapter dropDownAdapter = new SelectLanguageAdapter();
        recyclerView.setAdapter(dropDownAdapter);
        dropDownAdapter.setList(languageBeans);

        dropDownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LanguageBean languageBean = dropDownAdapter.getData().get(position);
                if (!LanguageInfo.getLanguageId().equals(languageBean.getId())) {
                    // The id and name are saved before the restart so they are already in place
                    // when the login screen is created; this branch does not call dismiss, because
                    // the task is cleared instead.
                    LanguageInfo.saveLanguageInfo(languageBean.getId(), languageBean.getName());
                    setLanguage();
                } else {
                    dismiss();
                }

            }
        });
    }

    public static class SelectLanguageAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {

        public SelectLanguageAdapter() {
            super(R.layout.item_select_language);
        }

        @Override
        public void convert(BaseViewHolder holder, LanguageBean data) {
            // Rows show only the language name.
            holder.setText(R.id.tv_country, data.getName());
        }
    }
}
