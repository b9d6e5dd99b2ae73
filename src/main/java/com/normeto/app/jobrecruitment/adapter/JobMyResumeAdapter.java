/*
 * Binds each resume entry to an item_job_resume_menu row. The entry's language id picks the
 * language label, its color, the matching title and a localized prefix for the expected position;
 * the upload-state background and the avatar are then set. Clicks on the content, edit and delete
 * views are registered as child clicks, so they reach the adapter's child-click listener, which
 * tells them apart by view id.
 */
package com.normeto.app.jobrecruitment.adapter;

import android.text.TextUtils;

import com.normeto.app.R;
import com.normeto.app.jobrecruitment.model.MyResumeBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class JobMyResumeAdapter extends BaseQuickAdapter<MyResumeBean.PageBreakListDTO, BaseViewHolder> {
    public JobMyResumeAdapter() {
        super(R.layout.item_job_resume_menu);
        // Registering these three ids makes the base adapter route their clicks to the child-click
        // listener.
        addChildClickViewIds(R.id.content_view);
        addChildClickViewIds(R.id.edit);
        addChildClickViewIds(R.id.delete);
    }

    @Override
    public void convert(BaseViewHolder helper, MyResumeBean.PageBreakListDTO item) {
        RoundedImageView languageBkGround = helper.getView(R.id.language_bkGround);
        // Only "cn", "en" and "fr" are handled. Any other id sets none of the language label,
        // title or position text in this call, and a null id throws NullPointerException from the
        // string switch.
        switch (item.getLanguageId()) {
            case "cn":
                helper.setText(R.id.language_tv, getContext().getString(R.string.chinese))
                        .setText(R.id.title, item.getTitleCn())
                        .setTextColorRes(R.id.language_tv, R.color.resume_cn);

                // The border of the rounded image behind the label uses the same color resource as
                // the label text, so each language shows a single color.
                languageBkGround.setBorderColor(getContext().getResources().getColor(R.color.resume_cn));
                helper.setText(R.id.posts, "期望职位:" + item.getPositionName());
                break;
            case "en":
                helper.setText(R.id.language_tv, getContext().getString(R.string.english))
                        .setText(R.id.title, item.getTitleEn())
                        .setTextColorRes(R.id.language_tv, R.color.resume_en);
                languageBkGround.setBorderColor(getContext().getResources().getColor(R.color.resume_en));
                helper.setText(R.id.posts, "Expected job:" + item.getPositionName());
                break;
            case "fr":
                helper.setText(R.id.language_tv, getContext().getString(R.string.french))
                        .setText(R.id.title, item.getTitleFr())
                        .setTextColorRes(R.id.language_tv, R.color.resume_fr);
                languageBkGround.setBorderColor(getContext().getResources().getColor(R.color.resume_fr));
                helper.setText(R.id.posts, "Emploi souhaité:" + item.getPositionName());
                break;
        }

        //是否已上传简历显示不同的背景
        if (TextUtils.isEmpty(item.getResumePath())) {
            // An empty or null resume path counts as not uploaded and gets the
            // job_resume_upload_un background; any other path gets job_resume_upload.
            helper.setBackgroundResource(R.id.job_resume, R.mipmap.job_resume_upload_un);
        } else {
            helper.setBackgroundResource(R.id.job_resume, R.mipmap.job_resume_upload);
        }
        //加载头像
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatar(), helper.getView(R.id.avatar));

    }
}
