/*
 * Shows and uploads a remittance voucher image and remark for the offline payment named by
 * outTradeNo. initData fetches any existing voucher and, if one is present, fills in the preview,
 * the remark and a renew label. Picking an image (request code 188) uploads it at once and keeps
 * the returned server path in mFilePath. The remove button clears mFilePath. Submit refuses to
 * send without it. It then sends outTradeNo, mFilePath and the remark text, so mFilePath is the
 * state these paths share.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import util.TextUtil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.OfflinePayeeInfo;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * @description: 上传汇款凭证
 */
public class UploadCredentialsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Read from the intent in initView and sent with the fetch, the submit and the remittance-info
     * screen.
     */
    private String mOutTradeNo;
    /**
     * Holds a server path, either the existing voucher or the latest upload result, never the
     * local picked file; null or empty blocks submission.
     */
    private String mFilePath;//凭证图片
    private EditText mEntInfo;
    private RoundedImageView mCoverImgPath;
    private ImageView mSubtract_image;
    private LinearLayout mSelect_coverImgPath;
    /**
     * Voucher and remark as last returned by getOfflinePaymentInfo; they are used only to prefill
     * the form.
     */
    private String mPaymentVoucher;
    private String mPaymentRemark;
    private TextView mTv_submit;

    /**
     * The "outTradeNo" key must match the one initView reads back.
     */
    public static void invoke(String outTradeNo) {
        Bundle bundle = new Bundle();
        bundle.putString("outTradeNo", outTradeNo);
        ActivityUtils.startActivity(bundle, UploadCredentialsActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_upload_credentials;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);

        // Read here, before initData sends it; it is null if the screen was started without the
        // extra.
        mOutTradeNo = getIntent().getStringExtra("outTradeNo");

        findViewById(R.id.iv_back).setOnClickListener(this);

        //汇款信息
        findViewById(R.id.tv_info).setOnClickListener(this);
        //凭证图片
        mCoverImgPath = findViewById(R.id.coverImgPath);
        mSubtract_image = findViewById(R.id.subtract_image);
        mSubtract_image.setOnClickListener(this);
        mSelect_coverImgPath = findViewById(R.id.select_coverImgPath);
        mSelect_coverImgPath.setOnClickListener(this);

        mEntInfo = findViewById(R.id.entInfo);
        mTv_submit = findViewById(R.id.tv_submit);
        mTv_submit.setOnClickListener(this);

    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, false,
                new RequestUtil.ObservableProvider<OfflinePayeeInfo>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends OfflinePayeeInfo>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.getOfflinePaymentInfo(mOutTradeNo)
                        );
                        return ApiUtils.getApiService().getOfflinePaymentInfo(
                                requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<OfflinePayeeInfo>() {
                    @Override
                    public void onSuccess(BaseResult<? extends OfflinePayeeInfo> result) {
                        OfflinePayeeInfo baseResult = result.customData;
                        if (baseResult != null) {
                            //展示汇款凭证，重传
                            mPaymentVoucher = baseResult.getPaymentVoucher();
                            mPaymentRemark = baseResult.getPaymentRemark();
                            // Only a non-empty voucher switches the form to preview mode.
                            // Otherwise the picker stays visible and the remark field is left
                            // blank even if a remark exists.
                            if (!TextUtils.isEmpty(mPaymentVoucher)) {
                                // Seeding mFilePath lets the user submit an edited remark without
                                // picking a new image.
                                mFilePath = mPaymentVoucher;
                                GlideUtil.setImageWithPicPlaceholder(mActivity, mPaymentVoucher, mCoverImgPath);
                                mSubtract_image.setVisibility(View.VISIBLE);
                                mSelect_coverImgPath.setVisibility(View.GONE);
                                mEntInfo.setText(mPaymentRemark);
                                // The submit button is relabelled to show this is a resubmission.
                                mTv_submit.setText(getString(R.string.renew));
                            }
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code passed in startSelectPic.
                case 188://选择图片
                    List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
                    ArrayList<String> mstrings = new ArrayList<>();
                    // Collects the compressed path of every selected item.
                    for (LocalMedia lmedia : localMedia) {
                        mstrings.add(lmedia.getCompressPath());
                    }

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // Each file is sent as a "multipartFile" part declared as image/png, whatever
                    // its real format.
                    for (int i = 0; i < mstrings.size(); i++) {
                        File file = new File(mstrings.get(i));
                        String fileName = file.getName();
                        MediaType mediaType = MediaType.parse("image/png");
                        builder.addFormDataPart("multipartFile", fileName, RequestBody.create(mediaType, file));
                    }
                    // The area and user ids go as plain form fields in the same multipart body as
                    // the files.
                    builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                    builder.addFormDataPart("userId", LoginInfoUtil.getUid());
                    MultipartBody requestBody = builder.build();
                    RequestUtil.request(mActivity, false, false,
                            new RequestUtil.ObservableProvider<UploadImgBean>() {
                                @Override
                                public io.reactivex.Observable<? extends BaseResult<? extends UploadImgBean>> getObservable() {
                                    return ApiUtils.getApiService().uploadOfflinePayVoucherFile(
                                            requestBody);
                                }
                            },
                            new RequestUtil.OnSuccessListener<UploadImgBean>() {
                                @Override
                                public void onSuccess(BaseResult<? extends UploadImgBean> result) {
                                    UploadImgBean uploadImgBean = result.customData;
                                    // The server's path replaces mFilePath. An earlier upload or
                                    // the prefilled voucher is dropped, and this path is what
                                    // submit sends.
                                    mFilePath = uploadImgBean.getFilePath();
                                    mSubtract_image.setVisibility(View.VISIBLE);
                                    mSelect_coverImgPath.setVisibility(View.GONE);
                                    //展示图片
                                    GlideUtil.setImageWithPicPlaceholder(
                                            mActivity,
                                            uploadImgBean.getFilePath(),
                                            mCoverImgPath);
                                }
                            });

                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_info:
                // Opens the remittance details for the same trade number.
                RemittanceInfoActivity.invoke(mOutTradeNo);
                break;
            case R.id.tv_submit:
                submitCredential();
                break;
            case R.id.subtract_image:
                // Clearing mFilePath makes submit refuse until a new image is uploaded, and the
                // picker is shown again.
                mFilePath = null;
                mCoverImgPath.setImageBitmap(null);
                mSubtract_image.setVisibility(View.GONE);
                mSelect_coverImgPath.setVisibility(View.VISIBLE);
                break;
            case R.id.select_coverImgPath://选择文件
                startSelectPic();
                break;
        }
    }

    /**
     * 提交凭证信息
     */
    private void submitCredential() {
        // Without a voucher path, the user gets a prompt and nothing is sent.
        if (TextUtils.isEmpty(mFilePath)) {
            ToastUtils.showShort(getString(R.string.remittance_remark_ple));
            return;
        }
        // The remark is read once at submit time, so it may be empty; it is captured for the
        // request body below.
        String entInfo= TextUtil.getText(mEntInfo);

        RequestUtil.request(mActivity, true, false,
                new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.updateOfflinePaymentInfo(mOutTradeNo,mFilePath,entInfo)
                        );
                        return ApiUtils.getApiService().updateOfflinePaymentInfo(
                                requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        // Shows the server's message and closes the screen after a successful
                        // update.
                        ToastUtils.showShort(result.message);
                        finish();
                    }
                });
    }


    /**
     * 打开相册选择图片
     */
    private void startSelectPic() {
        // Opens the gallery for images, with 188 as the request code that onActivityResult
        // handles.
        PictureFileUtil.openGalleryPic(this, SelectMimeType.ofImage(), 1, 1, 188);
    }


}
