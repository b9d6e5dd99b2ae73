/*
 * Shows one discover post by its id. loadFindContent fetches the post and its comment tree, then
 * fills the header, a video player, a single image or a two-column image grid, and the comment
 * list. Clicks reach onClick and the adapter listeners, which send like, favorite, comment, share
 * and shield requests through RequestUtil. Local flags, icons and counts change only inside the
 * success callbacks. The reply target is shared state in beCommentedUserId and parentId: tapping a
 * comment sets it, and a successful post or closing the keyboard over an empty input clears it.
 * Like and comment counts go back to the opener through EventBus RefreshEvent and the result
 * intent set on back.
 */
package com.normeto.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.adapter.FindCommentAdapter;
import com.normeto.app.adapter.RentingGridAdapter;
import com.normeto.app.base.BaseApplication;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.RefreshEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.listener.OnSelectOneListener;
import com.normeto.app.model.FindDetailsBean;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.model.QrCodeShareBean;
import com.normeto.app.model.ShieldBean;
import com.normeto.app.popup.FindMoreDownPopup;
import com.normeto.app.popup.ShareBottomPopup;
import com.normeto.app.popup.ShieldCenterPopup;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.ShowShareUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.utils.TimeUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.DateTimeUtil;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import com.vansz.glideimageloader.GlideImageLoader;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import com.lxj.xpopup.XPopup;

import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;

import util.TextUtil;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

public class FindDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bottom bar holding the comment input; it is hidden together with the scroll view when the
     * post cannot be loaded.
     */
    private LinearLayout mCommentContainer;
    private RecyclerView mComment_recyclerview;
    private ImageView mIv_release, more, mIv_collection, mIv_like;
    private RoundedImageView mAvatarImg;
    private RecyclerView mGrid_recyclerview;
    private EditText mCommentEdt;
    private FindCommentAdapter mCommentAdapter;
    private RentingGridAdapter mGridAdapter;
    /**
     * Image list for the multi-image grid. It is rebuilt only when the post has more than one
     * file, and the grid click listener reads it to build the full-screen viewer's URL list.
     */
    private List<LoadImgBean> mImgStr;
    private Transferee mTransferee;
    private TextView mPresent_en, mPresent_cn;
    private TextView mName, mTv_address, mTv_content, mTv_time, mTv_commentNum, mTv_likeNum, mTv_comment;
    private RoundedImageView mAvatar;
    /**
     * Like state of the post: 0 means not liked, any other value means liked. It is sent unchanged
     * with the like request, flipped only after that request succeeds, and returned to the opener
     * as "isLike".
     */
    private int mIsKudos;
    private JzvdStd jzvdStd;
    /**
     * Favorite state of the post: 0 makes the collection button send a favorite request, any other
     * value sends a cancel request.
     */
    private int mIsFavorite;
    /**
     * Like state of the comment whose child view was tapped last, copied before the request so the
     * success callback knows which way to flip the icon and count.
     */
    private int mCommentIsKudos;
    /**
     * Post details from the last successful load; null until then, and most click branches return
     * early while it is null.
     */
    private FindDetailsBean.ResultMapDTO mResultMap;
    /**
     * Reply target for the next posted comment. Both null means a top-level comment; a comment tap
     * sets only parentId; a child-comment tap sets both.
     */
    private String beCommentedUserId, parentId;
    /**
     * One-element URL list for the full-screen viewer. It is built only when the post has exactly
     * one image file.
     */
    private List<String> mSingleImg;
    private String mDiscoverId;
    private NestedScrollView mScroll;
    /**
     * Original-language copy of the post, shown when the right-hand language pill is tapped.
     */
    private FindDetailsBean.OrgMapDTO mOrgMap;
    /**
     * True when the intent carried type "discover"; back navigation then restarts MainActivity
     * instead of returning a result.
     */
    private boolean mAppMain;
    /**
     * List position supplied by the opener, echoed back in the result intent and in every
     * RefreshEvent so the opener can update that row.
     */
    private int mPosition;

    /**
     * Returns the absolute screen Y of the view's top edge. The comment listeners compare two such
     * values to work out how far to scroll.
     */
    private int getCoordinateY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Builds a fresh viewer configuration with a number index, a pie progress indicator and a
     * Glide loader on the application context; callers add the URLs and the start index.
     */
    private TransferConfig.Builder getBuilder() {
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setIndexIndicator(new NumberIndexIndicator());
        builder.setProgressIndicator(new ProgressPieIndicator());
        builder.setImageLoader(GlideImageLoader.with(getApplicationContext()));
        return builder;
    }

    /**
     * Opens the screen with only a discover id, using a plain start, so mPosition falls back to 0
     * and no result is awaited.
     */
    public static void into(String discoverId) {
        Bundle bundle = new Bundle();
        bundle.putString("discoverId", discoverId);
        ActivityUtils.startActivity(bundle, FindDetailsActivity.class);
    }

    /**
     * Same as the four-argument form with enterAnim 0.
     */
    public static void invoke(BaseActivity fragment, String discoverId, int position) {
        invoke(fragment, discoverId, position, 0);
    }

    /**
     * Starts the screen for result with request code 323. The discover id and position travel as
     * extras that initView reads back, and the result carries mPosition, mDiscoverId and isLike.
     */
    public static void invoke(BaseActivity fragment, String discoverId, int position, int enterAnim) {
        Bundle bundle = new Bundle();
        bundle.putString("discoverId", discoverId);
        bundle.putInt("position", position);
        ActivityUtils.startActivityForResult(bundle, fragment, FindDetailsActivity.class, 323);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_find_details;
    }

    @Override
    public void initView() {
        // Makes the status bar transparent and locks the screen to portrait before any view is
        // bound.
        BarUtils.transparentStatusBar(mActivity);
        JZUtils.setRequestedOrientation(mActivity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mDiscoverId = getIntent().getStringExtra("discoverId");
        // A missing "position" extra gives 0, which is what `into` produces.
        mPosition = getIntent().getIntExtra("position", 0);
        mTransferee = Transferee.getDefault(this);
        mComment_recyclerview = findViewById(R.id.comment_recyclerview);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_share).setOnClickListener(new ClickProxy(this));
        mAvatar = findViewById(R.id.avatar);
        mAvatar.setOnClickListener(new ClickProxy(this));
        mName = findViewById(R.id.name);
        mTv_address = findViewById(R.id.address);
        mTv_content = findViewById(R.id.tv_content);
        mPresent_en = findViewById(R.id.present_en);
        mPresent_en.setOnClickListener(new ClickProxy(this));
        mPresent_cn = findViewById(R.id.present_cn);
        mPresent_cn.setOnClickListener(new ClickProxy(this));
        mTv_time = findViewById(R.id.tv_time);
        mTv_commentNum = findViewById(R.id.tv_commentNum);
        mTv_likeNum = findViewById(R.id.tv_likeNum);
        mTv_comment = findViewById(R.id.tv_comment);
        mCommentEdt = findViewById(R.id.commentEdt);
        mIv_release = findViewById(R.id.iv_release);
        mIv_release.setOnClickListener(new ClickProxy(this));
        mAvatarImg = findViewById(R.id.avatarImg);
        mAvatarImg.setOnClickListener(new ClickProxy(this));
        mGrid_recyclerview = findViewById(R.id.grid_recyclerview);
        mIv_like = findViewById(R.id.iv_like);
        findViewById(R.id.ll_like).setOnClickListener(new ClickProxy(this));
        mIv_collection = findViewById(R.id.iv_collection);
        mIv_collection.setOnClickListener(new ClickProxy(this));
        mCommentContainer = findViewById(R.id.commentContainer);

        Log.e("查看延时", "zzzzz1");
        mScroll = findViewById(R.id.scroll);
        jzvdStd = findViewById(R.id.jz_video);
        Jzvd.SAVE_PROGRESS = false; //不记录播放进度
        Log.e("查看延时", "zzzzz2");
        // Pauses the video once it is scrolled completely out of sight and resumes it when any
        // part is visible again; getLocalVisibleRect returns false only when none of the player is
        // on screen.
        mScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect rect = new Rect(0, 0, jzvdStd.getWidth(), jzvdStd.getHeight());
                if (jzvdStd.getLocalVisibleRect(rect)) {
                    Jzvd.goOnPlayOnResume();
                } else {
                    Jzvd.goOnPlayOnPause();
                }
            }
        });
        Log.e("查看延时", "zzzzz3");
        mCommentAdapter = new FindCommentAdapter(mActivity);
        mComment_recyclerview.setAdapter(mCommentAdapter);
        // The empty view appears whenever the comment list set by loadFindContent is empty.
        mCommentAdapter.setEmptyView(R.layout.layout_empty_view_text_12);

        mGridAdapter = new RentingGridAdapter(mActivity);

        // Two-column vertical staggered grid for posts with several images.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mGrid_recyclerview.setLayoutManager(mLayoutManager);
        mGrid_recyclerview.setAdapter(mGridAdapter);
        more = findViewById(R.id.iv_more);
        // Unlike the other buttons, this one is registered without ClickProxy, so taps reach
        // onClick directly.
        more.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // A "type" extra of "discover" overrides the id read in initView with the second
            // dash-separated segment of "param"; for example, "discover-42" yields "42". mAppMain
            // is set even when param is absent.
            String type = (String) getIntent().getExtras().get("type");
            if (null != type && type.equals("discover")) {
                String param = (String) getIntent().getExtras().get("param");
                if (null != param) {
                    mDiscoverId = param.split("-")[1];
                }
                mAppMain = true;
            }
        }
        // Loading starts only after the id has been settled above.
        loadFindContent();
    }

    @Override
    public void initListener() {
        mGridAdapter.setOnItemClickListener(new RentingGridAdapter.OnItemClickListener()

        {
            @Override
            public void onItemClick(View view, int position) {
                // Rebuilds the URL list from mImgStr on every tap and opens the viewer at the
                // tapped index. Binding to the parent RecyclerView and the item's R.id.iv_avatar
                // lets the viewer locate each thumbnail.
                ArrayList<String> thumbnailUrlList = new ArrayList<>();
                for (int i = 0; i < mImgStr.size(); i++) {
                    thumbnailUrlList.add(mImgStr.get(i).getImgPath());
                }
                Transferee transferee = mTransferee;
                TransferConfig.Builder build = getBuilder();
                build.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                build.setNowThumbnailIndex(position);
                build.setSourceUrlList(thumbnailUrlList);
                transferee.apply(build.bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_avatar));
                transferee.show();
            }
        });

        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {
                // 当前处在显示
            }

            @Override
            public void onDismiss() {
                // 当前处在隐藏
                BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });

        mCommentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FindDetailsBean.CommentListDTO commentListDTO = mCommentAdapter.getData().get(position);
                // The tapped comment's like state is captured before the switch so the request and
                // its callback use the same value.
                mCommentIsKudos = commentListDTO.getIsKudos();
                switch (view.getId()) {
                    case R.id.comment_avatar:
                    case R.id.comment_name:
                        // Continues only when SystemUtil.isFastClick returns true; otherwise the
                        // tap is ignored.
                        if (!SystemUtil.isFastClick()) {
                            return;
                        }
                        // An empty token sends the user to login instead of the commenter's home
                        // page.
                        if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                        } else {
                            FindHomePageActivity.invoke(commentListDTO.getUserId(), commentListDTO.getPetName(), commentListDTO.getAvatarPath());
                        }
                        break;
                    case R.id.iv_like:
                        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<?>> getObservable() {
                                // Sends the comment id with a null discover id and the current
                                // like state; the success path flips that state locally.
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.addAndReduceKudosNum(LoginInfoUtil.getUid(), null, commentListDTO.getCommentId(), mCommentIsKudos));
                                return ApiUtils.getApiService().addAndReduceKudosNum(body);
                            }
                        }, new RequestUtil.OnSuccessListener<Object>() {
                            @Override
                            public void onSuccess(BaseResult<?> result) {
                                Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                                // `view` is the tapped child itself, and View.findViewById matches
                                // the view's own id, so this returns that same icon.
                                ImageView imageView = view.findViewById(R.id.iv_like);
                                // Example: a comment with isKudos 0 and kudosNum 5 becomes isKudos
                                // 1 and kudosNum 6; the reverse takes 6 back to 5.
                                if (mCommentIsKudos == 0) {
                                    commentListDTO.setIsKudos(1);
                                    commentListDTO.setKudosNum(commentListDTO.getKudosNum() + 1);
                                    imageView.setImageResource(R.mipmap.ic_like_yes);
                                } else {
                                    imageView.setImageResource(R.mipmap.ic_like_no);
                                    commentListDTO.setIsKudos(0);
                                    commentListDTO.setKudosNum(commentListDTO.getKudosNum() - 1);
                                }
                                // Rebinds only this row so it shows the updated count.
                                mCommentAdapter.notifyItemChanged(position);
                            }
                        });
                        break;
                    case R.id.iv_report:
                        FeedbackActivity.invoke(null, 11, null);
                        break;
                    default:
                        break;
                }
            }
        });

        mCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                // The bottom edge of the tapped row is measured now. The input's top is measured
                // 300 ms later, after showSoftInput below has run, and the scroll moves by the
                // difference. Example: row bottom 1200 and input top 900 scroll the content up by
                // 300.
                int coordinateY = getCoordinateY(view);
                int height = coordinateY + view.getHeight();
                FindDetailsBean.CommentListDTO commentListDTO = mCommentAdapter.getData().get(position);
                view.postDelayed(() -> {
                    int yTop = getCoordinateY(mCommentEdt);
                    mScroll.smoothScrollBy(0, height - yTop);
                }, 300);

                mCommentEdt.requestFocus();
                mCommentEdt.setHint("回复：" + commentListDTO.getPetName());
                KeyboardUtils.showSoftInput(mCommentEdt);
                // A tap on a top-level comment replies to the comment itself, so no target user is
                // sent.
                beCommentedUserId = null;
                parentId = commentListDTO.getCommentId();
            }
        });

        mCommentAdapter.setChildCommentListener(new FindCommentAdapter.OnClickChildCommentListener() {
            @Override
            public void childCommentClick(View view, FindDetailsBean.CommentListDTO.CommentChildListDTO commentChildListDTO) {
                // Same scroll and focus steps as a top-level tap, but the reply also names the
                // child comment's author.
                int coordinateY = getCoordinateY(view);
                int height = coordinateY + view.getHeight();
                view.postDelayed(() -> {
                    int yTop = getCoordinateY(mCommentEdt);
                    mScroll.smoothScrollBy(0, height - yTop);
                }, 300);
                mCommentEdt.requestFocus();
                mCommentEdt.setHint("回复：" + commentChildListDTO.getPetName());
                KeyboardUtils.showSoftInput(mCommentEdt);
                beCommentedUserId = commentChildListDTO.getUserId();
                parentId = commentChildListDTO.getCommentId();
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(mActivity, new KeyboardUtils.OnSoftInputChangedListener() {
                    @Override
                    public void onSoftInputChanged(int height) {
                        Log.e("软件盘", "onSoftInputChanged:》》》" + height);
                        // When the keyboard closes (height 0) over a blank input, the reply target
                        // and hint reset, so the next post is top-level. If text is still typed,
                        // the target is kept.
                        if (height == 0 && TextUtils.isEmpty(mCommentEdt.getText().toString().trim())) {
                            beCommentedUserId = null;
                            parentId = null;
                            mCommentEdt.setHint(getString(R.string.your_opinion));
                        }
                    }
                }
        );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, hides the keyboard when KeyBoardUtil judges the touch to be outside
        // the focused view. The event is still passed on to super, so the touch is not consumed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            // Entered from "discover" the press is handled like system back. Otherwise the opener
            // gets result code 3 with position and like state but no discover id, unlike
            // onBackPressed, which returns RESULT_OK with the id as well.
            if (mAppMain) {
                onBackPressed();
            } else {
                Intent intent = new Intent();
                intent.putExtra("mPosition", mPosition);
                intent.putExtra("isLike", mIsKudos);
                setResult(3, intent);
                finish();
            }
        } else if (viewId == R.id.present_en) {
            // Left pill: shows the post text from mResultMap (its label is the app language name)
            // and styles the left pill as selected and the right as unselected.
            if (mResultMap == null) {
                return;
            }
            mTv_content.setText(mResultMap.getContent());
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_red_round));
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_gray_round));
        } else if (viewId == R.id.present_cn) {
            // Right pill: shows mOrgMap's original text (its label is the post's language) and
            // swaps the selected styling.
            if (mOrgMap == null) {
                return;
            }
            mTv_content.setText(mOrgMap.getOrgContent());
            mPresent_cn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            mPresent_cn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.right_red_round));
            mPresent_en.setTextColor(ContextCompat.getColor(mActivity, R.color.color_divider_9));
            mPresent_en.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.left_gray_round));
        } else if (viewId == R.id.iv_release) {
            if (mResultMap == null) {
                return;
            }
            // Posts the typed comment to the current reply target.
            showCommentContainer();
        } else if (viewId == R.id.avatarImg) {
            // Full-screen view of the single image. mSingleImg is filled only by the single-image
            // branch of loadFindContent.
            Transferee mTransferee = this.mTransferee;
            TransferConfig.Builder build = getBuilder();
            build.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            Context context = mActivity.getApplicationContext();
            build.setImageLoader(GlideImageLoader.with(context));
            build.setSourceUrlList(mSingleImg);
            mTransferee.apply(build.create()).show();
        } else if (viewId == R.id.ll_like) {
            if (mResultMap == null) {
                return;
            }
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<?>> getObservable() {
                    // Sends the post id with a null comment id and the current like state.
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.addAndReduceKudosNum(LoginInfoUtil.getUid(), mResultMap.getDiscoverId(), null, mIsKudos));
                    return ApiUtils.getApiService().addAndReduceKudosNum(body);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> result) {
                    Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                    // Example: mIsKudos 1 with 10 likes becomes mIsKudos 0 with 9 likes. The
                    // RefreshEvent then carries the new count and the unchanged comment count to
                    // the opener.
                    if (mIsKudos == 0) {
                        mIsKudos = 1;
                        mIv_like.setImageResource(R.mipmap.ic_like_yes);
                        mResultMap.setKudosNum(mResultMap.getKudosNum() + 1);
                    } else {
                        mIsKudos = 0;
                        mIv_like.setImageResource(R.mipmap.ic_like_no);
                        mResultMap.setKudosNum(mResultMap.getKudosNum() - 1);
                    }
                    EventBus.getDefault().post(new RefreshEvent(mPosition, mResultMap.getCommentNum(), mResultMap.getKudosNum(),mResultMap.getDiscoverId()));
                    mTv_likeNum.setText(String.valueOf(mResultMap.getKudosNum()));
                }
            });
        } else if (viewId == R.id.avatar) {
            // Opening the author's page needs a token; without post data nothing happens.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else if (mResultMap != null) {
                FindHomePageActivity.invoke(mResultMap.getUserId(), mResultMap.getPetName(), mResultMap.getAvatarPath());
            }
        } else if (viewId == R.id.iv_collection) {
            if (mResultMap == null) {
                return;
            }
            // Picks favorite or cancel from the cached state; the icon and flag change only after
            // the server answers.
            if (mIsFavorite == 0) {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.favoriteMovement(LoginInfoUtil.getUid(), mResultMap.getDiscoverId()));
                        return ApiUtils.getApiService().favoriteMovement(body);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                        mIsFavorite = 1;
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }
                });
            } else {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        // The cancel call takes an array of ids; one post id is wrapped into a
                        // one-element array.
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.cancelMyFavorite(LoginInfoUtil.getUid(), new String[]{mResultMap.getDiscoverId()}));
                        return ApiUtils.getApiService().cancelMyFavorite(body);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                        mIsFavorite = 0;
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    }
                });
            }
        } else if (viewId == R.id.iv_share) {
            if (mResultMap == null) {
                return;
            }
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            ShareBottomPopup shareBottomPopup = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
                @Override
                public void onSelect(int index) {
                    // Share choices by index: 1 fetches a QR-code payload and shows it; 2 and 3
                    // fetch a share URL and either copy it to the clipboard or open the system
                    // share chooser. Other indexes do nothing.
                    switch (index) {
                        case 1:
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCode(11, mResultMap.getDiscoverId()));
                                    return ApiUtils.getApiService().generateAppPromoteQrCode(body);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                    QrCodeShareBean customData = result.customData;
                                    // A response without customData ends silently, with no toast.
                                    if (null != customData) {
                                        ShowShareUtil.show(mActivity, customData);
                                    }
                                }
                            });
                            break;
                        case 2:
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCode(11, mResultMap.getDiscoverId()));
                                    return ApiUtils.getApiService().generateAppPromoteUrl(body);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                    QrCodeShareBean customData = result.customData;
                                    if (null != customData) {
                                        ClipboardManager mClipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clipData = ClipData.newPlainText("HSFAppDemoClip", customData.getUrl());
                                        mClipboardManager.setPrimaryClip(clipData);
                                        ToastUtils.showShort(mActivity.getString(R.string.copy_succeeded));
                                    }
                                }
                            });
                            break;
                        case 3:
                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCode(11, mResultMap.getDiscoverId()));
                                    return ApiUtils.getApiService().generateAppPromoteUrl(body);
                                }
                            }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                    QrCodeShareBean customData = result.customData;
                                    if (null != customData) {
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        shareIntent.putExtra(Intent.EXTRA_TITLE, customData.getTitle());
                                        // The shared text is the title immediately followed by the
                                        // URL, with no separator.
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, customData.getTitle() + customData.getUrl());
                                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(Intent.createChooser(shareIntent, "Share"));
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            });
            // The builder's settings are attached to the popup before it is shown.
            builder.asCustom(shareBottomPopup);
            shareBottomPopup.show();
        } else if (viewId == R.id.iv_more) {
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                if (null != mResultMap) {
                    // The post author's id is handed to the popup, which builds its options from
                    // it.
                    selectMore(more, mResultMap.getUserId());
                }
            }
        }
    }

    /**
     * Fetches the post for mDiscoverId and fills every part of the screen. It runs on open and
     * again 1 s after a comment is posted, so each step must tolerate running over data that is
     * already shown.
     */
    private void loadFindContent() {
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<FindDetailsBean>() {
            @Override
            public Observable<? extends BaseResult<? extends FindDetailsBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.searchDiscoverDetailById(LoginInfoUtil.getUid(), mDiscoverId));
                return ApiUtils.getApiService().searchDiscoverDetailById(body);
            }
        }, new RequestUtil.OnSuccessListener<FindDetailsBean>() {
            @Override
            public void onSuccess(BaseResult<? extends FindDetailsBean> result) {
                Log.e("查看延时", "initData2");
                FindDetailsBean customData = result.customData;
                if (customData != null) {
                    mOrgMap = customData.getOrgMap();
                    mResultMap = customData.getResultMap();
                    List<FindDetailsBean.CommentListDTO> commentList = result.customData.getCommentList();
                    //设置是否展开子评论
                    List<FindDetailsBean.CommentListDTO> oldCommentList = mCommentAdapter.getData();
                    if (oldCommentList.size() > 0) {
                        for (FindDetailsBean.CommentListDTO oldItem : oldCommentList) {
                            for (FindDetailsBean.CommentListDTO item : commentList) {
                                if (item.getContent().equals(oldItem.getContent())) {
                                    item.setOpen(oldItem.isOpen());
                                }
                            }
                        }
                    }
                    mCommentAdapter.setNewInstance(commentList);
                    Log.e("查看延时", "initData3");
                    // Hides the language pills when the post is in the app language. Otherwise the
                    // left pill shows the app language name and the right pill shows the post's
                    // language, named for "cn", "en" or "fr" and left blank for any other id.
                    if (LanguageInfo.getLanguageId().equals(mResultMap.getLanguageId())) {
                        mPresent_en.setVisibility(View.GONE);
                        mPresent_cn.setVisibility(View.GONE);
                    } else {
                        mPresent_en.setVisibility(View.VISIBLE);
                        mPresent_cn.setVisibility(View.VISIBLE);
                        mPresent_en.setText(LanguageInfo.getLanguageName());
                        String languageId = mResultMap.getLanguageId();
                        String name = "";
                        if ("cn".equals(languageId)) {
                            name = "简体中文";
                        } else if ("en".equals(languageId)) {
                            name = "English";
                        } else if ("fr".equals(languageId)) {
                            name = "Français";
                        }
                        mPresent_cn.setText(name);
                    }
                    Log.e("查看延时", "initData4");

                    GlideUtil.setImageWithAvatarPlaceholder(mActivity, mResultMap.getAvatarPath(), mAvatar);
                    mName.setText(mResultMap.getPetName());
                    mTv_address.setText(getString(R.string.news_area) + mResultMap.getCountryName());
                    mTv_content.setText(mResultMap.getContent());
                    // Parses releaseTime with the pattern yyyy/MM/dd HH:mm:ss, then TimeUtil turns
                    // the date into the displayed time text.
                    String tiem = TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(mResultMap.getReleaseTime(), "yyyy/MM/dd HH:mm:ss"), mActivity);
                    mTv_time.setText(tiem);
                    mTv_commentNum.setText(String.valueOf(mResultMap.getCommentNum()));
                    mTv_comment.setText(String.format(getString(R.string.reply_all), mResultMap.getCommentNum()));
                    // Every load posts fresh counts, so the opener's row catches up even when
                    // nothing was tapped here.
                    EventBus.getDefault().post(new RefreshEvent(mPosition, mResultMap.getCommentNum(), mResultMap.getKudosNum(),mResultMap.getDiscoverId()));
                    mTv_likeNum.setText(String.valueOf(mResultMap.getKudosNum()));
                    // Both toggles are seeded from the server so later clicks send the real
                    // current state.
                    mIsKudos = mResultMap.getIsKudos();
                    if (mResultMap.getIsKudos() == 0) {
                        mIv_like.setImageResource(R.mipmap.ic_like_no);
                    } else {
                        mIv_like.setImageResource(R.mipmap.ic_like_yes);
                    }
                    mIsFavorite = mResultMap.getIsFavorite();
                    if (mResultMap.getIsFavorite() == 0) {
                        mIv_collection.setImageResource(R.mipmap.ic_collection);
                    } else {
                        mIv_collection.setImageResource(R.mipmap.ic_collection_yes);
                    }

                    Log.e("查看延时", "initData5");
                    List<FindDetailsBean.ResultMapDTO.FileListDTO> fileList = mResultMap.getFileList();
                    if (null != fileList) {
                        Log.e("查看延时", "initData6");
                        // A single "video" file gets the player: the URL is routed through the
                        // app's video cache proxy, the cover image is loaded as the poster, and
                        // playback starts on its own only on Wi-Fi. The branch returns early, so
                        // the grid is not updated.
                        if (fileList.size() == 1 && fileList.get(0).getAnnexType().equals("video")) {
                            Log.e("查看延时", "initData7");
                            mAvatarImg.setVisibility(View.GONE);
                            jzvdStd.setVisibility(View.VISIBLE);
                            jzvdStd.setUp(BaseApplication.getVideoCacheProxy(mActivity).getProxyUrl(mResultMap.getFileList().get(0).getImgPath()), "", 0, JZMediaSystem.class);
                            Log.e("查看延时", "initData8");
                            jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Log.e("查看延时", "initData9");
                            GlideUtil.setImageWithPicPlaceholder(FindDetailsActivity.this, mResultMap.getFileList().get(0).getCoverImgPath(), jzvdStd.posterImageView);
                            Log.e("查看延时", "initData10");

                            if (SystemUtil.isWifi(FindDetailsActivity.this)) {
                                jzvdStd.startVideo();  //自动播放
                            }

                            Log.e("查看延时", "initData11");
                            return;
                        } else if (fileList.size() == 1) {
                            // 单张图片
                            mAvatarImg.setVisibility(View.VISIBLE);
                            mSingleImg = new ArrayList<>();
                            String imgPath = fileList.get(0).getImgPath();
                            mSingleImg.add(imgPath);
                            RequestBuilder<Drawable> request =  Glide.with(mActivity).load( imgPath).error(R.drawable.ic_error);

                            request.into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    mAvatarImg.setImageDrawable(drawable);
                                }
                            });
                        } else {
                            // Several files: each path becomes a LoadImgBean with 0 as its second
                            // argument, in server order, for the grid.
                            mAvatarImg.setVisibility(View.GONE);
                            mImgStr = new ArrayList<>();
                            for (int i = 0; i < fileList.size(); i++) {
                                FindDetailsBean.ResultMapDTO.FileListDTO fileListDTO = fileList.get(i);
                                mImgStr.add(new LoadImgBean(fileListDTO.getImgPath(), 0));
                            }
                        }
                        mGridAdapter.setGirlBeans(mImgStr);

                    }
                } else {
                    // A response without data hides the post, its actions and the input, and shows
                    // the error layout with the empty-content message.
                    findViewById(R.id.iv_collection).setVisibility(View.GONE);
                    findViewById(R.id.iv_share).setVisibility(View.GONE);
                    findViewById(R.id.scroll).setVisibility(View.GONE);
                    findViewById(R.id.commentContainer).setVisibility(View.GONE);
                    findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.msgTxt)).setText(R.string.empty_content);
                }
            }
        });
    }

    /**
     * Sends the typed comment with the current reply target. Blank input only shows a toast, and
     * nothing is sent.
     */
    private void showCommentContainer() {
        Log.e("软件盘", "onSoftInputChanged:》》》发布");
        String releaseContent = TextUtil.getText(mCommentEdt);
        if (TextUtils.isEmpty(releaseContent)) {
            ToastUtils.showShort(getString(R.string.toast_comment));
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.releaseComment(LoginInfoUtil.getUid(), mResultMap.getDiscoverId(), releaseContent, beCommentedUserId, parentId));
                return ApiUtils.getApiService().releaseComment(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                mCommentEdt.setText("");
                mCommentEdt.setHint(getString(R.string.your_opinion));
                //打开对应的评论
                List<FindDetailsBean.CommentListDTO> commentList = mCommentAdapter.getData();
                for (FindDetailsBean.CommentListDTO commentListDTO : commentList) {
                    // Marks the replied-to comment as open before the reload. loadFindContent
                    // copies open flags by content, so its replies show expanded afterwards.
                    // Top-level posts have a null parentId and mark nothing.
                    if (null != parentId) {
                        if (parentId.equals(commentListDTO.getCommentId())) {
                            commentListDTO.setOpen(true);
                            break;
                        }
                    }
                }
                // The target is cleared only after the request has used it; clearing it earlier
                // would turn a reply into a top-level comment.
                beCommentedUserId = null;
                parentId = null;
                KeyboardUtils.hideSoftInput(mActivity);
                // Reloads after a 1000 ms delay so the new comment and updated counts come from
                // the server.
                mIv_release.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFindContent();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Opens a drop-down at the anchor with no dimmed background. The selection listener is
     * attached after show and handles 0 for report and 1 for shield; other positions do nothing.
     */
    private void selectMore(View anchorView, String userId) {
        XPopup.Builder builder = new XPopup.Builder(mActivity);
        builder.atView(anchorView);
        builder.hasShadowBg(false);
        FindMoreDownPopup findMoreDownPopup = new FindMoreDownPopup(mActivity, userId);
        builder.asCustom(findMoreDownPopup);
        findMoreDownPopup.show();
        findMoreDownPopup.setSelectContentListener(new OnSelectOneListener() {
            @Override
            public void onSelect(int position, String text) {
                switch (position) {
                    case 0:
                        FeedbackActivity.invoke(null, 11, null);
                        break;
                    case 1:
                        XPopup.Builder builder = new XPopup.Builder(mActivity);
                        builder.dismissOnTouchOutside(true);
                        ShieldCenterPopup shieldCenterPopup = new ShieldCenterPopup(mActivity, getString(R.string.is_shield));
                        builder.asCustom(shieldCenterPopup);
                        // The shield confirmation's callback sends the shield request only when
                        // the user confirms.
                        ShieldCenterPopup centerPopup = (ShieldCenterPopup) shieldCenterPopup.show();
                        centerPopup.setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShieldBean>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends ShieldBean>> getObservable() {
                                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.shield(mDiscoverId, LoginInfoUtil.getUid()));
                                        return ApiUtils.getApiService().shield(body);
                                    }
                                }, new RequestUtil.OnSuccessListener<ShieldBean>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends ShieldBean> result) {
                                        centerPopup.dismiss();
                                        ShieldBean shieldBean = result.customData;
                                        // optFlag 1 means the server accepted: the ShieldBean,
                                        // tagged with this post's id, is broadcast and the screen
                                        // closes. Any other value only shows a failure toast.
                                        if (shieldBean.getOptFlag() == 1) {
                                            shieldBean.setDiscoverId(mDiscoverId);
                                            EventBusUtils.sendObject(shieldBean);
                                            finish();
                                        } else {
                                            ToastUtils.showShort(getString(R.string.shield_faild));
                                        }
                                    }
                                });
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNoSelect() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // From "discover" it starts MainActivity in a cleared task. Otherwise it returns RESULT_OK
        // with position, discover id and like state, then finishes.
        if (mAppMain) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("mPosition", mPosition);
            intent.putExtra("mDiscoverId", mDiscoverId);
            intent.putExtra("isLike", mIsKudos);
            setResult(RESULT_OK, intent);
            finish();
        }
        // The player is then asked to handle back; if it does, the method returns, otherwise the
        // default back handling runs.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the image viewer and every video player when the screen is destroyed.
        mTransferee.destroy();
        Jzvd.releaseAllVideos();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps full-screen playback in portrait, then resumes any paused video.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.goOnPlayOnResume();

    }
}
