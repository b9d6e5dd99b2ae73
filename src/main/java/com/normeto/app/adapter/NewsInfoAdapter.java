package com.normeto.app.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.cache.sqlite.ChatList;
import com.normeto.app.im.FaceConversionUtil;
import com.normeto.app.rabbitmq.sqlite.TalkMessageUtil;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.TimeUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.util.DateTimeUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.joda.time.LocalDateTime;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Lists chat sessions with last message preview, time, unread badge and avatar; rows expose delete
 * and content clicks.
 */
public class NewsInfoAdapter extends BaseQuickAdapter<ChatList, BaseViewHolder> {
    /**
     * Stored by setTimeZone but not read in convert; the time shift below uses
     * BaseRequestParams.getTime() instead.
     */
    private int TimeZone = 0;

    public void setTimeZone(int timeZone) {
        TimeZone = timeZone;
    }

    public NewsInfoAdapter() {
        super(R.layout.item_news_out);
        addChildClickViewIds(R.id.delete);
        addChildClickViewIds(R.id.item_content);
    }

    @Override
    public void convert(BaseViewHolder holder, ChatList item) {
        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_layout);
        int chatModel = item.getSessionType();
        // Sessions with a positive session type cannot be swiped, so the delete menu stays hidden
        // for them.
        if (chatModel > 0) {
            swipeMenuLayout.setSwipeEnable(false);
        } else {
            swipeMenuLayout.setSwipeEnable(true);
        }
        holder.setText(R.id.news_title, item.getOtherUserPetName());
        String message = null;

        // Types other than 0, 1, 2 and 6 leave news_content untouched, so a recycled view can keep
        // the previous row's text.
        switch (item.getType()) {
            case 0:
                message = item.getContent();
                if (message == null || message.isEmpty()) {
                    holder.setText(R.id.news_content, "");
                } else {
                    // Unescapes the few HTML entities and line breaks the content may carry before
                    // emoji conversion; other markup is shown as is.
                    String message1 = message.replaceAll("&nbsp;", " ")
                            .replaceAll("&amp;", "&").replaceAll("<br>", "\n");
                    holder.setText(R.id.news_content, FaceConversionUtil.getInstace().getExpressionString(getContext(),
                            message1, 40));
                }
                break;
            case 1:
                message = getContext().getString(R.string.send_image);
                holder.setText(R.id.news_content, message);
                break;
            case 2:
                message = getContext().getString(R.string.send_audio);
                holder.setText(R.id.news_content, message);
                break;
            case 6:
                message = getContext().getString(R.string.msg_info);
                holder.setText(R.id.news_content, message);
                break;
        }

        if (item.getLastChatTime() != null) {
            String time = null;
            // Times containing "/" use the slash pattern, any other form the compact pattern; both
            // end up formatted with the slash pattern.
            if (item.getLastChatTime().contains("/")) {
                LocalDateTime dateTime = LocalDateTime.parse(item.getLastChatTime(), DateTimeUtil.DTF_y_M_d_m_s);
                // shift by the hour offset from BaseRequestParams
                int offsetHours = BaseRequestParams.getTime();
                // Adds the hour offset in local time, e.g. 2024/01/01 23:30:00 with offset 2
                // becomes 2024/01/02 01:30:00; a zero offset skips the work.
                if (offsetHours != 0) {
                    dateTime = dateTime.plusHours(offsetHours);
                }
                time = dateTime.toString(DateTimeUtil.DTF_y_M_d_m_s);
            } else {
                LocalDateTime dateTime = LocalDateTime.parse(item.getLastChatTime(), DateTimeUtil.DTF_yMdHms);
                // shift by the hour offset from BaseRequestParams
                int offsetHours = BaseRequestParams.getTime();
                if (offsetHours != 0) {
                    dateTime = dateTime.plusHours(offsetHours);
                }
                time = dateTime.toString(DateTimeUtil.DTF_y_M_d_m_s);
            }
            // The shifted string is parsed back with "yyyy/MM/dd HH:mm:ss", so DTF_y_M_d_m_s must
            // produce that same form.
            holder.setText(R.id.news_time, TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(time, "yyyy/MM/dd HH:mm:ss"), getContext()));
        }

        int len = TalkMessageUtil.getUnRead(item.getChatSessionId());
        // Hides the badge when there are no unread messages and caps the text at "99+", e.g. 150
        // shows as "99+".
        holder.setVisible(R.id.messageBadgeTxt, len == 0 ? false : true);
        holder.setText(R.id.messageBadgeTxt, len > 99 ? "99+" : String.valueOf(len));
        setAvatarPath(item.getOtherUserAvatarPath(), holder.getView(R.id.appraise_avatar));
    }


    public void setAvatarPath(String avatarPath, ImageView imgAppraiseAvatar) {
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), avatarPath, imgAppraiseAvatar);
    }
}
