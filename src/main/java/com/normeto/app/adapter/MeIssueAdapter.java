/*
 * Binds entries in one of three layouts, chosen once by the position given to the constructor.
 * Position 41 draws a rich card with price, city, tag, remaining days and up to four images.
 * Position 8 draws a recruitment row whose shape depends on whether the logged-in user is
 * recruiting. Any other position draws a plain titled row. showCheck toggles the selection marks
 * on all rows at once, and setBackWrite picks the card background for position 41. Taps on the
 * mark, the apply button and the two purchase views go to the adapter's child-click listener.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.MyFavoriteBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.TimeUtils;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.List;

public class MeIssueAdapter extends BaseQuickAdapter<MyFavoriteBean.PageBreakListDTO, BaseViewHolder> {
    /**
     * When true, rows show the selection mark. It is read on every bind.
     */
    private boolean mShowCheck;
    /**
     * Fixed at construction and picks the branch in convert. The views each branch touches must
     * exist in the layout passed alongside it.
     */
    private int mPosition;
    /**
     * Stays null until setBackWrite is called, and while null, position 41 cards keep the layout's
     * own background. A non-negative value picks white and a negative value picks grey.
     */
    private Number backWrite = null;

    public void setBackWrite(Number backWrite) {
        this.backWrite = backWrite;
    }

    /**
     * Rebinds all rows so every mark appears or disappears together. The selection itself stays in
     * each item's isSelect flag.
     */
    public void showCheck(boolean check) {
        mShowCheck = check;
        notifyDataSetChanged();
    }

    public MeIssueAdapter(int layout, int position) {
        super(layout);
        this.mPosition = position;
        // Taps on these ids reach the listener set through the adapter's child-click API.
        addChildClickViewIds(R.id.item_mark);
        addChildClickViewIds(R.id.tv_apply);
        addChildClickViewIds(R.id.purchase_view_content);
        addChildClickViewIds(R.id.purchase_view_delete);

    }


    @Override
    public void convert(BaseViewHolder holder, MyFavoriteBean.PageBreakListDTO dto) {
        if (mPosition == 41) {
            if (backWrite != null && backWrite.intValue() >= 0) {
                holder.setBackgroundResource(R.id.outer, R.drawable.white_round_bg_8);
            } else if (backWrite != null && backWrite.intValue() < 0) {
                holder.setBackgroundResource(R.id.outer, R.drawable.gray_round_bg_8_f8);
            }
            // The number text set here is replaced below. The last-time view is always shown, with
            // the remaining days padded by spaces and left blank when absent.
            holder.setText(R.id.title, dto.getTitle())
                    .setText(R.id.number, String.valueOf(dto.getNumber()))
                    .setText(R.id.price, DataUtils.dataFormat(String.valueOf(dto.getPrice())) + " " + dto.getMoneyUnitFlag())
                    .setText(R.id.address, dto.getCityName())
                    .setText(R.id.content, dto.getContent())
                    .setText(R.id.label, dto.getTag())
                    .setText(R.id.time, TimeUtils.getYMDByString(dto.getReleaseTime()))
                    .setGone(R.id.under_line_all, false)
                    .setGone(R.id.last_time_view, false)
                    .setText(R.id.last_time, " " + (dto.getValidDayNum() == null ? "" : dto.getValidDayNum().toString()) + " ");
            // Three or fewer remaining days, or none given, shows the hot badge.
            if (dto.getValidDayNum() == null || dto.getValidDayNum().intValue() <= 3) {
                holder.setGone(R.id.hot, false);
            } else {
                holder.setGone(R.id.hot, true);
            }

            // An empty tag hides the label, so a card never shows an empty chip.
            if (TextUtils.isEmpty(dto.getTag())) {
                holder.setGone(R.id.label, true);
            } else {
                holder.setGone(R.id.label, false);
            }
            // intValue drops any fraction, so 3.7 shows as 3. A null number shows empty text
            // instead of the word "null" that String.valueOf produced above.
            if (dto.getNumber() != null) {
                holder.setText(R.id.number, dto.getNumber().intValue() + "");
            } else {
                holder.setText(R.id.number, "");
            }

            // An absent or empty list hides the whole strip. Otherwise all four slots are hidden
            // first and then revealed in order up to the list size, so a recycled card drops
            // images from its previous item. A list of six images shows only the first four.
            if (dto.getImgList() == null || dto.getImgList().size() == 0) {
                holder.setGone(R.id.images, true);
            } else {
                holder.setGone(R.id.images, false);
                holder.setGone(R.id.image_1, true);
                holder.setGone(R.id.image_2, true);
                holder.setGone(R.id.image_3, true);
                holder.setGone(R.id.image_4, true);
                if (dto.getImgList().size() > 0) {
                    holder.setGone(R.id.image_1, false);
                    GlideUtil.setImageWithPicPlaceholder(getContext(), dto.getImgList().get(0).getImgPath(), holder.getView(R.id.image_1));

                }
                if (dto.getImgList().size() > 1) {
                    holder.setGone(R.id.image_2, false);
                    GlideUtil.setImageWithPicPlaceholder(getContext(), dto.getImgList().get(1).getImgPath(), holder.getView(R.id.image_2));
                }
                if (dto.getImgList().size() > 2) {
                    holder.setGone(R.id.image_3, false);
                    GlideUtil.setImageWithPicPlaceholder(getContext(), dto.getImgList().get(2).getImgPath(), holder.getView(R.id.image_3));
                }
                if (dto.getImgList().size() > 3) {
                    holder.setGone(R.id.image_4, false);
                    GlideUtil.setImageWithPicPlaceholder(getContext(), dto.getImgList().get(3).getImgPath(), holder.getView(R.id.image_4));
                }
            }


            // The entity name is shown when present; otherwise the pet name is used.
            if (TextUtils.isEmpty(dto.getEntName())) {
                holder.setText(R.id.name, dto.getPetName());
            } else {
                holder.setText(R.id.name, dto.getEntName());
            }

            GlideUtil.setImageWithAvatarPlaceholder(getContext(), dto.getAvatarPath(), holder.getView(R.id.avatar));

        } else if (mPosition == 8) {
            // When isRecruiting returns 1, the row shows a candidate with name, expected salary,
            // position and avatar. Any other value shows a job row with apply state and label
            // chips.
            if (LoginInfoUtil.isRecruiting() == 1) {
                holder.setText(R.id.tv_title, dto.getPetName())
                        .setText(R.id.tv_content, dto.getContent())
                        .setText(R.id.tv_wage1, dto.getExpectSalary() + " " + dto.getMoneyUnitFlag())
                        .setText(R.id.tv_wage2, "/" + dto.getBillingCycleName())
                        .setText(R.id.positionValue, dto.getPositionName())
                        .setText(R.id.tv_time, dto.getReleaseTime());
                // The mark is gone unless check mode is on, and its icon follows the item's
                // isSelect flag.
                holder.setGone(R.id.item_mark, !mShowCheck);
                holder.setImageResource(R.id.item_mark, !dto.isSelect() ? R.mipmap.ic_unregister : R.mipmap.ic_register);
                GlideUtil.setImageWithAvatarPlaceholder(getContext(), dto.getAvatarPath(), holder.getView(R.id.avatar));

            } else {
                holder.setText(R.id.tv_title, dto.getTitle())
                        .setText(R.id.tv_content, dto.getWorkExpName())
                        .setText(R.id.tv_wage1, dto.getSalaryRangeMin() + "-" + dto.getSalaryRangeMax())
                        .setText(R.id.tv_wage2, dto.getMoneyUnitFlag())
                        .setText(R.id.tv_company, dto.getEntName());
                // Only the exact string "false" counts as not applied yet. Null or any other value
                // shows the applied text and disables the button.
                holder.setText(R.id.tv_apply, "false".equals(dto.getIsDelivery()) ? getContext().getString(R.string.recruit_apply) :
                        getContext().getString(R.string.recruit_apply_already));
                holder.setEnabled(R.id.tv_apply, "false".equals(dto.getIsDelivery()));

                holder.setGone(R.id.item_mark, !mShowCheck);
                holder.setImageResource(R.id.item_mark, !dto.isSelect() ? R.mipmap.ic_unregister : R.mipmap.ic_register);

                // Labels are read without a null check and cleared before rebuilding, because
                // recycled rows still hold the old chips.
                List<MyFavoriteBean.PageBreakListDTO.LabelListDTO> labelList = dto.getLabelList();
                FlowLayout mFlowLayout = holder.getView(R.id.flowLayout);
                mFlowLayout.removeAllViews();
                mFlowLayout.setMaxLines(1);
                for (int i = 0; i < labelList.size(); i++) {
                    TextView mTextView = new TextView(getContext());
                    mTextView.setText(labelList.get(i).getName());
                    mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
                    mTextView.setTextSize(10);
                    mTextView.setPadding(10, 5, 10, 5);
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setBackgroundResource(R.drawable.label_style_bg);
                    mFlowLayout.addView(mTextView);
                }

            }
        } else {
            // Position 1 names the row by its info source. Other positions choose the name by
            // account type, where 2 means entity.
            if (mPosition == 1) {
                holder.setText(R.id.tv_name, dto.getInfoSourceName());
            } else {
//                企业：2
                if (dto.getAccountType() == 2) {
                    holder.setText(R.id.tv_name, dto.getEntName());
                } else {
                    holder.setText(R.id.tv_name, dto.getPetName());
                }
            }
            holder.setText(R.id.tv_title, dto.getTitle())
                    .setText(R.id.tv_time, dto.getRefreshTime());
            // Position 8 is handled by the branch above, so in this branch the avatar is always
            // visible.
            holder.setGone(R.id.avatar, mPosition == 8);
            holder.setGone(R.id.item_mark, !mShowCheck);
            holder.setImageResource(R.id.item_mark, !dto.isSelect() ? R.mipmap.ic_unregister : R.mipmap.ic_register);
            // imgPath is preferred, and coverImg is used when imgPath is empty.
            GlideUtil.setImageWithPicPlaceholder(getContext(), TextUtils.isEmpty(dto.getImgPath()) ? dto.getCoverImg() : dto.getImgPath(),
                    holder.getView(R.id.avatar));


        }
    }
}
