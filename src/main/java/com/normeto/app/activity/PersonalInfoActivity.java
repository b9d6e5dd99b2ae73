/*
 * Shows and edits the signed-in user's profile. Each onResume fetches the profile and fills in the
 * nickname, phone, email and avatar; an empty email shows a write prompt and enables the mail row.
 * Tapping the avatar row checks image-read permission, showing a hint popup while asking, then
 * opens a single-image picker with crop and compress. The picked file is uploaded, and the
 * returned avatar, nickname and level are stored in LoginInfoUtil. A follow-up request saves the
 * new avatar path to the profile, and the avatar is drawn from the local file. imagePath holds
 * whatever avatar is shown, for the full-screen viewer.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.popup.PermissionHintPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.GlideEngine;
import com.normeto.app.view.ImageFileCompressEngine;
import com.normeto.app.view.ImageFileCropEngine;
import com.normeto.app.view.PermissionInterceptor;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vansz.glideimageloader.GlideImageLoader;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PersonalInfoActivity";

    private TextView mTv_nickname;
    private TextView mTv_phone;
    private TextView mTv_mail;
    private LinearLayout mLl_mail;
    private RoundedImageView mAvatarImg;
    /**
     * Either the server avatar path from onResume or the local compressed path after an upload;
     * the viewer does nothing while it is empty.
     */
    private String imagePath;
    /**
     * Created by the permission interceptor and dismissed in both the granted and denied
     * callbacks.
     */
    private PermissionHintPopup mPermissionHintPopup;
    /**
     * Arrow shown only while no email is set.
     */
    private ImageView mInto;

    public static void invoke() {
        ActivityUtils.startActivity(PersonalInfoActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.ll_avatar).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.ll_nickname).setOnClickListener(new ClickProxy(this));
        mAvatarImg = findViewById(R.id.avatarImg);
        mAvatarImg.setOnClickListener(new ClickProxy(this));
        mTv_nickname = findViewById(R.id.tv_nickname);
        mTv_phone = findViewById(R.id.tv_phone);
        mTv_mail = findViewById(R.id.tv_mail);
        mLl_mail = findViewById(R.id.ll_mail);
        mLl_mail.setOnClickListener(this);
        mInto = findViewById(R.id.into);
    }

    /**
     * Left empty because the profile loads in onResume. That also runs after returning from the
     * nickname screen, so the 777 result still ends with fresh data.
     */
    @Override
    public void initData() {
    }

    private void startSelectPic() {
        // With read access already granted the picker opens at once; otherwise READ_MEDIA_IMAGES
        // is requested through XXPermissions.
        if (PermissionChecker.isCheckReadImages(this)) {
            selectPic();
        } else {
            XXPermissions.with(PersonalInfoActivity.this)
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .interceptor(new PermissionInterceptor(new CallBackListener() {
                        @Override
                        public void success() {
                            // The hint popup is pushed down by the status bar height so it sits
                            // below the bar while the system dialog is up.
                            int statusBarHeight = BarUtils.getStatusBarHeight();
                            mPermissionHintPopup = (PermissionHintPopup) new XPopup.Builder(mActivity)
                                    .isDestroyOnDismiss(true).isCenterHorizontal(true)
                                    .offsetY(statusBarHeight).asCustom(new PermissionHintPopup(mActivity,
                                            getString(R.string.camera_title),
                                            getString(R.string.camera_content)))
                                    .show();
                        }
                    }))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (mPermissionHintPopup != null) {
                                mPermissionHintPopup.dismiss();
                            }
                            // The picker opens only when every requested permission is granted; a
                            // partial grant just closes the hint.
                            if (allGranted) {
                                selectPic();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            ToastUtils.showShort(getString(R.string.permission_hint));
                            if (mPermissionHintPopup != null) {
                                mPermissionHintPopup.dismiss();
                            }
                        }
                    });
        }
    }

    private void selectPic() {
        // Exactly one image, in three columns, cropped then compressed. Request code 188 routes
        // the result to onActivityResult.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .setSelectionMode(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .setCropEngine(new ImageFileCropEngine())
                .isPreviewImage(true)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 777 is the request code given to ModifyInfoActivity from the nickname row.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            initData();
        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            //图片选择结果回调
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            // Index 0 relies on the picker's one-image minimum. The compress engine set in
            // selectPic supplies the compressed path.
            String path = result.get(0).getCompressPath();
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            File file = new File(path);
            // The file goes in the multipartFile part, declared as image/png, with the user id as
            // a second form field.
            MultipartBody.Builder formBuilder = builder.addFormDataPart("multipartFile", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            formBuilder.addFormDataPart("userId", LoginInfoUtil.getUid());
            MultipartBody requestBody = formBuilder.build();
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MineInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                    return ApiUtils.getApiService().updateAvatar(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<MineInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends MineInfoBean> result) {
                    MineInfoBean mineInfoBean = result.customData;
                    // Without a returned profile nothing is stored, and the follow-up update and
                    // local avatar refresh are skipped.
                    if (mineInfoBean != null) {
                        LoginInfoUtil.setAvatar(mineInfoBean.getAvatarPath());
                        LoginInfoUtil.setPetName(mineInfoBean.getPetName());
                        LoginInfoUtil.setMemberLevelId(mineInfoBean.getMemberLevelId());
                        // The second request sends only the new avatar path; the other four fields
                        // are passed as null.
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<?>> getObservable() {
                                return ApiUtils.getApiService().alterMyInfo(
                                        BaseRequestParams.hashMapParam(RequestParamsUtils.alterMyInfo(
                                                LoginInfoUtil.getUid(),
                                                mineInfoBean.getAvatarPath(),
                                                null,
                                                null,
                                                null,
                                                null
                                        ))
                                );
                            }
                        }, new RequestUtil.OnSuccessListener<Object>() {
                            @Override
                            public void onSuccess(BaseResult<?> result) {
                                ToastUtils.showShort(result.message);
                                // The avatar is drawn from the local compressed file, and
                                // imagePath points to it so the viewer opens the same image.
                                GlideUtil.setImageWithPicPlaceholder(mActivity, path, mAvatarImg);
                                imagePath = path;
                            }
                        });
                    }
                }
            });
        }
    }

    private TransferConfig.Builder getBuilder() {
        // Builds the viewer with a pie progress indicator, a number index and a Glide loader over
        // the application context.
        TransferConfig.Builder builder = TransferConfig.build();
        builder.setProgressIndicator(new ProgressPieIndicator());
        builder.setIndexIndicator(new NumberIndexIndicator());
        builder.setImageLoader(GlideImageLoader.with(mActivity.getApplicationContext()));
        return builder;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_avatar) {
            startSelectPic();
        } else if (id == R.id.ll_nickname) {
            // Passes 0, the nickname as currently shown and request code 777, whose OK result is
            // handled in onActivityResult.
            ModifyInfoActivity.invoke(0, mTv_nickname.getText().toString(), mActivity, 777);
        } else if (id == R.id.avatarImg) {
            // Until a path is known there is nothing to preview, so the tap is ignored.
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            Transferee transferee = Transferee.getDefault(mActivity);
            List<String> singleList = new ArrayList<>();
            singleList.add(imagePath);
            TransferConfig.Builder builder = getBuilder();
            builder.setImageLoader(GlideImageLoader.with(mActivity.getApplicationContext()));
            builder.setSourceUrlList(singleList);
            // Opens the full-screen viewer on a one-item list holding the current avatar path.
            transferee.apply(builder.create()).show();
        } else if (id == R.id.ll_mail) {
            // The row is disabled once an email exists, so this is reached only while the email is
            // empty.
            ChangeMailActivity.invoke(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so nickname, email and avatar changes made elsewhere
        // appear here.
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<MineInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                return ApiUtils.getApiService().showMeInfo(
                        BaseRequestParams.hashMapParam(RequestParamsUtils.showMeInfo(LoginInfoUtil.getUid()))
                );
            }
        }, new RequestUtil.OnSuccessListener<MineInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MineInfoBean> result) {
                MineInfoBean customData = result.customData;
                if (customData != null) {
                    mTv_nickname.setText(customData.getPetName());
                    mTv_phone.setText(customData.getPhone());
                    String mail = customData.getMail();
                    // An empty email shows the write prompt with the arrow and keeps the row
                    // clickable. A set email is shown as text, and the row is disabled.
                    if (TextUtils.isEmpty(mail)) {
                        mTv_mail.setText(getString(R.string.write));
                        mInto.setVisibility(View.VISIBLE);
                        mLl_mail.setEnabled(true);
                    } else {
                        mTv_mail.setText(mail);
                        mInto.setVisibility(View.GONE);
                        mLl_mail.setEnabled(false);
                    }
                    GlideUtil.setImageWithAvatarPlaceholder(mActivity, customData.getAvatarPath(), mAvatarImg);
                    // Stores the server path so the avatar viewer can open it before any new
                    // upload.
                    imagePath = customData.getAvatarPath();
                }
            }
        });
    }
}
