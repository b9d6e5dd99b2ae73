/*
 * Chooses a send or receive layout for each row by comparing the sender id with the fixed "right"
 * marker, then binds that row in convert. convert first hides every content part except the one
 * for the message type, then fills it according to the body class, so the MsgType and the body's
 * runtime class are expected to agree. The avatar path is taken from the body and loaded last;
 * file bodies give none, so their rows show the avatar placeholder. Click targets for the picture,
 * voice, avatar, translation button and card are registered once, for the host's child click
 * listener.
 */
package com.normeto.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normeto.app.R;
import com.normeto.app.model.AudioMsgBody;
import com.normeto.app.model.CardMsgBody;
import com.normeto.app.model.FileMsgBody;
import com.normeto.app.model.ImageMsgBody;
import com.normeto.app.model.Message;
import com.normeto.app.model.MsgBody;
import com.normeto.app.model.MsgSendStatus;
import com.normeto.app.model.MsgType;
import com.normeto.app.model.TextMsgBody;

import java.util.List;

/**
 * Messages of a chat: the user's own ("right" sender) on the right with their sending state, the
 * other side's on the left. A row shows the part that fits its kind: text (with its translation once
 * asked for), image, voice, file or listing card.
 */
public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Only this exact sender id counts as the user's own; any other value, including null, is
     * treated as received.
     */
    private static final String SENDER_SELF = "right";
    private static final int TYPE_SEND = 1;
    private static final int TYPE_RECEIVE = 2;

    public ChatAdapter(List<Message> data, Context context) {
        // Layout id 0 is passed because onCreateDefViewHolder picks the layout from the view type.
        super(0, data);
        addChildClickViewIds(R.id.bivPic, R.id.rlAudio, R.id.chat_item_header, R.id.translation_button, R.id.info_view);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return SENDER_SELF.equals(getItem(position).getSenderId()) ? TYPE_SEND : TYPE_RECEIVE;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType == TYPE_SEND ? R.layout.item_chat_send : R.layout.item_chat_receive);
    }

    @Override
    public void convert(BaseViewHolder holder, Message message) {
        MsgType type = message.getMsgType();
        MsgBody body = message.getBody();
        // SEEKCLASSLIST and ASKRESUME messages are shown in the text view, like plain text.
        boolean text = type == MsgType.TEXT || type == MsgType.SEEKCLASSLIST || type == MsgType.ASKRESUME;
        // Both translation views start hidden on every bind, so a recycled row cannot keep showing
        // them from an earlier message.
        holder.setGone(R.id.chat_item_content_text, !text)
                .setGone(R.id.bivPic, type != MsgType.IMAGE)
                .setGone(R.id.rlAudio, type != MsgType.AUDIO)
                .setGone(R.id.ll_file, type != MsgType.FILE)
                .setGone(R.id.info_view, type != MsgType.CARDINFO)
                .setGone(R.id.translation_button, true)
                .setGone(R.id.tv_translation, true);
        boolean send = SENDER_SELF.equals(message.getSenderId());
        // The progress and fail indicators are set only for the user's own messages: progress
        // while SENDING, the fail mark when FAILED.
        if (send) {
            holder.setGone(R.id.chat_item_progress, message.getSentStatus() != MsgSendStatus.SENDING)
                    .setGone(R.id.chat_item_fail, message.getSentStatus() != MsgSendStatus.FAILED);
        }
        String avatar = null;
        if (body instanceof TextMsgBody) {
            TextMsgBody textBody = (TextMsgBody) body;
            avatar = textBody.getAvatarPath();
            holder.setText(R.id.chat_item_content_text, textBody.getMessage());
            // A translation is offered only on received text that already carries translated
            // content. isSelect picks between the two views: false shows the button and hides the
            // translation, and true does the reverse.
            if (!send && !TextUtils.isEmpty(textBody.getMqContentFanyi())) {
                holder.setGone(R.id.translation_button, textBody.isSelect())
                        .setGone(R.id.tv_translation, !textBody.isSelect())
                        .setText(R.id.tv_translation, textBody.getMqContentFanyi());
            }
        } else if (body instanceof ImageMsgBody) {
            ImageMsgBody imageBody = (ImageMsgBody) body;
            avatar = imageBody.getAvatarPath();
            // A local thumbnail path wins over the remote URL whenever it is not empty.
            String path = TextUtils.isEmpty(imageBody.getThumbPath()) ? imageBody.getThumbUrl() : imageBody.getThumbPath();
            Glide.with(getContext()).load(path).placeholder(R.drawable.ic_placeholder).into((ImageView) holder.getView(R.id.bivPic));
        } else if (body instanceof AudioMsgBody) {
            AudioMsgBody audioBody = (AudioMsgBody) body;
            avatar = audioBody.getAvatarPath();
            // A double quote is appended to the duration, so 12 shows as 12".
            holder.setText(R.id.tvDuration, audioBody.getDuration() + "\"");
            // Shows a fixed frame of the voice animation, chosen by the row's side.
            holder.getView(R.id.ivAudio).setBackgroundResource(send ? R.mipmap.audio_animation_list_right_3 : R.mipmap.audio_animation_list_left_3);
        } else if (body instanceof FileMsgBody) {
            FileMsgBody fileBody = (FileMsgBody) body;
            // formatFileSize turns the byte count into a short, locale-formatted size label such
            // as one in kB or MB.
            holder.setText(R.id.tv_file_name, fileBody.getDisplayName())
                    .setText(R.id.tv_file_size, Formatter.formatFileSize(getContext(), fileBody.getSize()));
        } else if (body instanceof CardMsgBody) {
            CardMsgBody cardBody = (CardMsgBody) body;
            avatar = cardBody.getAvatarPath();
            holder.setText(R.id.tv_card_title, cardBody.getTitle())
                    .setText(R.id.tv_card_content, cardBody.getContent())
                    .setText(R.id.tv_card_price, cardBody.getPriceDisplay());
            Glide.with(getContext()).load(cardBody.getImgPath()).placeholder(R.drawable.ic_placeholder).into((ImageView) holder.getView(R.id.iv_card));
        }
        // Runs for every type. avatar stays null for file messages and unrecognised bodies, and
        // Glide then shows the avatar placeholder.
        Glide.with(getContext()).load(avatar).placeholder(R.drawable.ic_avatar).into((ImageView) holder.getView(R.id.chat_item_header));
    }
}
