/*
 * Collects a feedback report made of a type, a title, body text and up to six images, then submits
 * it for a service, module and publisher passed in through invoke. initData fetches the feedback
 * types, and initListener stores the id of the tapped type in mFeedbackId. Each image batch picked
 * in the gallery is uploaded at once as multipart form data. The server's image records build up
 * in mImgBeanList, which is both the grid's data and part of the final submission. Submit checks
 * the fields in a fixed order. On success it shows a blocking popup whose callback clears the form
 * and closes the screen.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.GridImageAdapter;
import com.normeto.app.adapter.QuestionTypeAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.LanguageBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.PermissionUtil;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FullyGridLayoutManager;
import com.normeto.app.view.SubmitHintPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = FeedbackActivity.class.getSimpleName();
    /**
     * Selection cap handed to the image grid adapter.
     */
    private int maxSelectNum = 6;
    private GridImageAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private String mServiceId;
    private int mModuleId;
    /**
     * Id of the chosen feedback type; it stays null until the user taps a type, and submit refuses
     * to proceed while it is empty.
     */
    private String mFeedbackId;
    private String mReleaseUserId;
    private QuestionTypeAdapter mQuestionTypeAdapter;
    /**
     * Server-side records of images already uploaded. The list is appended to on each successful
     * upload, shown by the grid, and sent with the feedback.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();

    private EditText mFeedbackTitle, mFeedbackContent;

    /**
     * @param serviceId     服务id
     * @param moduleId      模块id
     * @param releaseUserId 发布人id
     */
    public static void invoke(String serviceId, int moduleId, String releaseUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("serviceId", serviceId);
        bundle.putInt("moduleId", moduleId);
        bundle.putString("releaseUserId", releaseUserId);
        ActivityUtils.startActivity(bundle, FeedbackActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mServiceId = getIntent().getStringExtra("serviceId");
        mModuleId = getIntent().getIntExtra("moduleId", 0);
        mReleaseUserId = getIntent().getStringExtra("releaseUserId");
        RecyclerView typeRecyclerView = findViewById(R.id.typeRecyclerView);
        mFeedbackTitle = findViewById(R.id.feedbackTitle);
        mFeedbackContent = findViewById(R.id.feedbackContent);
        // lets the content field scroll itself instead of its parent while touched
        mFeedbackContent.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.feedbackContent) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The mask strips the pointer index bits, so the parent may intercept again once
                // the finger lifts. Returning false leaves the EditText to handle the touch
                // itself.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        mQuestionTypeAdapter = new QuestionTypeAdapter();
        typeRecyclerView.setAdapter(mQuestionTypeAdapter);

        findViewById(R.id.tv_submit).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new ClickProxy(this));

        mRecyclerView = findViewById(R.id.recyclerView);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Items of view type 3 span all three columns; every other item takes one cell. For
        // example, a row could hold three thumbnails, or a single type-3 item across its full
        // width.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mRecyclerView.getAdapter().getItemViewType(position);
                if (type == 3) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        // Adds a 9dp gap, converted to pixels, between cells of the three-column grid.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 9), false));
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, false, true);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 188 is the request code given to openGalleryPic in onAddPicClick, so only results
            // from that gallery launch are handled here.
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                List<String> mImgList = new ArrayList<>();

                for (LocalMedia media : selectList) {
                    Log.i(TAG, "是否压缩:" + media.isCompressed());
                    Log.i(TAG, "压缩:" + media.getCompressPath());
                    Log.i(TAG, "原图:" + media.getPath());
                    Log.i(TAG, "绝对路径:" + media.getRealPath());
                    Log.i(TAG, "是否裁剪:" + media.isCut());
                    Log.i(TAG, "裁剪:" + media.getCutPath());
                    Log.i(TAG, "是否开启原图:" + media.isOriginal());
                    Log.i(TAG, "原图路径:" + media.getOriginalPath());
                    Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                    Log.i(TAG, "Size: " + media.getSize());
                    // The compressed file path of each picked item is what gets uploaded; the log
                    // lines above only report the media details.
                    mImgList.add(media.getCompressPath());
                }

                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // Every image becomes its own part under the same field name "multipartFile" and
                // is labelled image/png. Area id and a fixed module id of "12" are added after the
                // image parts.
                for (int index = 0; index < mImgList.size(); index++) {
                    File file = new File(mImgList.get(index));
                    String fileName = file.getName();
                    RequestBody imgBody = RequestBody.create(MediaType.parse("image/png"), file);
                    builder.addFormDataPart("multipartFile", fileName, imgBody);
                }
                builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                builder.addFormDataPart("moduleId", "12");
                MultipartBody requestBody = builder.build();

                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                        return ApiUtils.getApiService().uploadImg(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<UploadImgBean>> result) {
                        List<UploadImgBean> data = result.customData;
                        // A null or empty reply changes nothing. Otherwise the new records are
                        // appended after earlier uploads, and the grid is reset to the combined
                        // list and redrawn.
                        if (data != null && data.size() > 0) {
                            mImgBeanList.addAll(data);
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Limits the picker to the free slots, e.g. with 4 images uploaded the gallery allows
            // 2 more, and with 6 it does not open at all.
            int remainder = 6 - mImgBeanList.size();
            if (remainder <= 0) {
                return;
            }
            PermissionUtil.checkPermission(mActivity, new CallBackListener() {
                @Override
                public void success() {
                    // The gallery opens only after PermissionUtil reports success. The free slot
                    // count is passed as the selection limit, and 188 is passed as the request
                    // code that onActivityResult checks.
                    PictureFileUtil.openGalleryPic(
                            FeedbackActivity.this,
                            SelectMimeType.ofImage(),
                            remainder,
                            1,
                            188);
                }
            });

        }
    };

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        // Checks run in order and the first failure shows its toast and stops. For example, with a
        // type chosen, a title of "ab" (two characters after trimming) gets the 3–200 message, and
        // the content is never checked.
        if (id == R.id.tv_submit) {
            String title = mFeedbackTitle.getText().toString().trim();
            String content = mFeedbackContent.getText().toString().trim();

            if (TextUtils.isEmpty(mFeedbackId)) {
                ToastUtils.showShort(getString(R.string.feedback_type));
            } else if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort(getString(R.string.feedback_title));
            } else if (!CheckInfoUtil.verify(title, "^[\\s\\S]{3,200}$")) {
                ToastUtils.showShort(getString(R.string.title_between3_200characters));
            } else if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.feedback_content));
            } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
                ToastUtils.showShort(getString(R.string.content_between20_10000characters));
            } else {
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        // The request uses the trimmed title and content and the full list of
                        // uploaded image records.
                        RequestBody body = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.insertUserFeedback(LoginInfoUtil.getUid(), mServiceId,
                                        mReleaseUserId, mModuleId, mFeedbackId, title, content, mImgBeanList));
                        return ApiUtils.getApiService().insertUserFeedback(body);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        SubmitHintPopup popup = new SubmitHintPopup(mActivity);
                        // Back and outside taps cannot close the popup, so the user has to respond
                        // through the popup itself.
                        new XPopup.Builder(mActivity)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(popup)
                                .show();
                        popup.setCallBackListener(new CallBackListener() {
                            @Override
                            public void success() {
                                // Resets the images, the type highlight and both text fields
                                // before finishing the activity.
                                mImgBeanList.clear();
                                mQuestionTypeAdapter.changePosition(-1);
                                mFeedbackTitle.setText("");
                                mFeedbackContent.setText("");
                                finish();
                            }
                        });
                    }
                });
            }
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_cancel) {
            finish();
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        // Fetches the feedback types for the selector. A null payload leaves the list empty, and
        // submit cannot pass its type check until the user picks a type.
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LanguageBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LanguageBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(
                        RequestParamsUtils.getFeedbackTag());
                return ApiUtils.getApiService().getFeedbackTag(body);
            }
        }, new RequestUtil.OnSuccessListener<List<LanguageBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LanguageBean>> result) {
                List<LanguageBean> customData = result.customData;
                if (customData != null) {
                    mQuestionTypeAdapter.setList(customData);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mQuestionTypeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the typeBox child count. The tapped type's id becomes mFeedbackId,
                // and its position is marked in the adapter, which is then redrawn.
                if (view.getId() == R.id.typeBox) {
                    LanguageBean dataBean = mQuestionTypeAdapter.getData().get(position);
                    mFeedbackId = dataBean.getId();
                    mQuestionTypeAdapter.changePosition(position);
                    mQuestionTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
