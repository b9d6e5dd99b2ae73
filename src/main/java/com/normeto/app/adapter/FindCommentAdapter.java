/*
 * Binds top-level comments under a post, each with an avatar, name, content, time, like count and
 * like icon, plus a nested list of replies that can be expanded and collapsed. Every bind creates
 * a fresh ChildCommentAdapter for the row and wires its report, profile, like and row-click
 * handlers to that row's data. The open state is kept on the comment model, so convert and the
 * expansion click handler draw the same two states. Reply clicks are passed to the listener set
 * through setChildCommentListener, and the reply like request runs through RequestUtil with the
 * host activity.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.activity.FeedbackActivity;
import com.normeto.app.activity.FindHomePageActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.FindDetailsBean;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.utils.TimeUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.DateTimeUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;

public class FindCommentAdapter extends BaseQuickAdapter<FindDetailsBean.CommentListDTO, BaseViewHolder> {

    /**
     * 子评论被点击的回调
     */
    private OnClickChildCommentListener mChildCommentListener;
    /**
     * Host activity handed to RequestUtil when a reply's like is toggled.
     */
    private BaseActivity mActivity;


    public FindCommentAdapter(BaseActivity mActivity) {
        super(R.layout.item_find_comment);
        this.mActivity = mActivity;
        // These ids make the top-level row's like, report, avatar and name taps reach whatever
        // item child click listener the owner sets on this adapter.
        addChildClickViewIds(R.id.iv_like);
        addChildClickViewIds(R.id.iv_report);
        addChildClickViewIds(R.id.comment_avatar);
        addChildClickViewIds(R.id.comment_name);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FindDetailsBean.CommentListDTO item) {

        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), (ImageView) baseViewHolder.getView(R.id.comment_avatar));
        String timeFormatText = TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(item.getCreateTime(), "yyyy/MM/dd HH:mm:ss"), getContext());
        baseViewHolder.setText(R.id.comment_name, item.getPetName())
                .setText(R.id.comment_content, item.getContent())
                .setText(R.id.comment_time, timeFormatText)
                .setText(R.id.tv_likeNum, item.getKudosNum() + "");


        final TextView expansion = baseViewHolder.getView(R.id.expansion);
        // A reply count of 0 hides the toggle entirely; any positive count shows it, whether or
        // not the replies are open.
        if (item.getCommentChildCount() == 0) {
            //隐藏 回复框
            expansion.setVisibility(View.GONE);
        } else {
            expansion.setVisibility(View.VISIBLE);
        }

        if (item.getIsKudos() == 0) {
            baseViewHolder.setImageResource(R.id.iv_like, R.mipmap.ic_like_no);
        } else {
            baseViewHolder.setImageResource(R.id.iv_like, R.mipmap.ic_like_yes);
        }

        //子评论列表

        final RecyclerView childRecycler = baseViewHolder.getView(R.id.child_recyclerview);
        // A new child adapter per bind means the nested list and the listeners below always refer
        // to this row's item, even after the holder is recycled.
        final ChildCommentAdapter childCommentAdapter = new ChildCommentAdapter();
        childRecycler.setAdapter(childCommentAdapter);

        if (item.isOpen()) {
            childCommentAdapter.setList(item.getCommentChildList());
            childRecycler.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.expansion, getContext().getString(R.string.comment_close));
            expansion.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.pown_up, 0);
        } else {
            // A collapsed row gets an empty list rather than keeping old replies, and the toggle
            // reads comment_reply1, then the count, then comment_reply2; for example, 3 replies
            // put 3 between the two strings.
            childCommentAdapter.setList(new ArrayList<FindDetailsBean.CommentListDTO.CommentChildListDTO>());
            childRecycler.setVisibility(View.GONE);
            baseViewHolder.setText(R.id.expansion,
                    getContext().getString(R.string.comment_reply1) + item.getCommentChildCount() + getContext().getString(R.string.comment_reply2));
            expansion.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.pown_pull, 0);
        }

        //子评论列表点击
        childCommentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_report:
                        // Reporting a reply opens the feedback screen with fixed arguments; no
                        // data from the tapped reply is passed.
                        FeedbackActivity.invoke(null,11,null);
                        break;
                    case R.id.comment_avatar:
                    case R.id.comment_name:
                        // Opening the profile continues only when SystemUtil.isFastClick() returns
                        // true; otherwise the tap is dropped.
                        if(!SystemUtil.isFastClick()){
                            return;
                        }
                        final FindDetailsBean.CommentListDTO.CommentChildListDTO commentListDTO = childCommentAdapter.getData().get(position);
                        // Without a stored token the user is sent to login instead of to the
                        // replier's home page.
                        if(TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                        }else {
                            FindHomePageActivity.invoke(commentListDTO.getUserId(), commentListDTO.getPetName(), commentListDTO.getAvatarPath());
                        }
                        break;
                    case R.id.iv_like_child:
                        final FindDetailsBean.CommentListDTO.CommentChildListDTO commentListDTO1 = childCommentAdapter.getData().get(position);
                        // The current like state is captured before the request, so the success
                        // handler flips from that value even if the model changes in the meantime.
                        final int mCommentIsKudos = commentListDTO1.getIsKudos();
                        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<Object>() {
                                    @Override
                                    public Observable<? extends BaseResult<?>> getObservable() {
                                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.addAndReduceKudosNum(LoginInfoUtil.getUid(),
                                                null, commentListDTO1.getCommentId(), mCommentIsKudos));
                                        return ApiUtils.getApiService().addAndReduceKudosNum(body);
                                    }
                                },
                                new RequestUtil.OnSuccessListener<Object>() {
                                    @Override
                                    public void onSuccess(BaseResult<?> result) {
                                        Toast.makeText(getContext(), result.message, Toast.LENGTH_SHORT).show();
                                        // Going from 0 sets the flag and adds one to the count;
                                        // any other captured value clears the flag and subtracts
                                        // one, so 5 likes with state 1 become 4 with state 0. Only
                                        // the changed reply row is redrawn.
                                        if (mCommentIsKudos == 0) {
                                            commentListDTO1.setIsKudos(1);
                                            commentListDTO1.setKudosNum(commentListDTO1.getKudosNum() + 1);
                                        } else {
                                            commentListDTO1.setIsKudos(0);
                                            commentListDTO1.setKudosNum(commentListDTO1.getKudosNum() - 1);
                                        }
                                        childCommentAdapter.notifyItemChanged(position);

                                    }
                                }
                        );
                        break;
                }
            }
        });


        //子评论列表点击后，回调
        childCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                //子评论列表点击回调
                FindDetailsBean.CommentListDTO.CommentChildListDTO commentsBean = childCommentAdapter.getData().get(position);
                // Reply row taps are forwarded only if a listener was set; with none they are
                // ignored.
                if (null != mChildCommentListener) {
                    mChildCommentListener.childCommentClick(view, commentsBean);
                }
            }
        });

        //展开 or 缩起 评论   expansion
        baseViewHolder.getView(R.id.expansion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping flips between the same two states that convert draws and saves the new
                // state on the item, so scrolling away and back shows the row as it was left.
                if (!item.isOpen()) {
                    childCommentAdapter.setList(item.getCommentChildList());
                    childRecycler.setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.expansion, getContext().getString(R.string.comment_close));
                    expansion.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.pown_up, 0);
                    item.setOpen(true);
                } else {
                    childCommentAdapter.setList(new ArrayList<FindDetailsBean.CommentListDTO.CommentChildListDTO>());
                    childRecycler.setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.expansion,
                            getContext().getString(R.string.comment_reply1) + item.getCommentChildCount() + getContext().getString(R.string.comment_reply2));
                    expansion.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.pown_pull, 0);
                    item.setOpen(false);
                }
            }
        });


    }


    /**
     * 设置子评论列表的点击回调
     */
    public void setChildCommentListener(OnClickChildCommentListener listener) {
        // The listener is read at tap time, so setting it after rows are bound still reaches those
        // rows.
        mChildCommentListener = listener;
    }


    /**
     * 子评论列表被点击的监听
     */
    public interface OnClickChildCommentListener {
        void childCommentClick(View view, FindDetailsBean.CommentListDTO.CommentChildListDTO commentsBean);
    }
}
