/*
 * Collects a company's certification details on one screen and submits them through a single
 * request. invoke packs an account record and a type into the extras; initView reads them and
 * binds the views, and initData then prefills the form and rebuilds one upload slot per stored
 * card image. Card images, an authorization PDF and a business document each go through a picker,
 * come back in onActivityResult keyed by request code, and are uploaded at once. The returned
 * server paths are kept in fields, and the confirm tap validates everything before sending it
 * together with the typed text.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.model.SystemTemplateFileBean;
import com.normeto.app.model.UploadFileBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.popup.SelectCameraPopup;
import com.normeto.app.popup.SelectCardTypePopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DownloadTool;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.Uri2PathUtil;
import com.normeto.app.utils.ViewUtils;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.lxj.xpopup.XPopup.Builder;
import io.reactivex.Observable;
import util.TextUtil;
import v0.FileNameResolver;

/**
 * Activity and click handler for every tappable view; initView registers each button through
 * ClickProxy wrapping this activity.
 */
public class CompanyAttestActivity extends BaseActivity implements View.OnClickListener
{
    private EditText mEt_companyName;
    private EditText mEt_companyPerson;
    private EditText mEt_call;
    private EditText mEt_address;
    private TextView mTv_cardName;
    private EditText mEt_code;
    private LinearLayout mCardContainer;
    private TextView mIdentityInfo;
    private LinearLayout mUpload_power_file;
    private ImageView mUpload_power_iv;
    private TextView mUpload_power_tv;
    private RelativeLayout mDown_power_file;

    private TextView mLoadResume;
    private RelativeLayout mLl_fileShow;
    private TextView mTv_fileName;
    /**
     * Server path of the optional business document; empty means none, and it is sent as is on
     * submit.
     */
    private String mDocPath = "";
    private AccountInfoBean mAccountInfoBean;
    /**
     * Value of the "type" extra, 0 when absent, passed through unchanged to the submit request.
     */
    private int mType = 0;
    /**
     * Record id from the passed account, left null for a new entry and sent with the submit
     * request.
     */
    private String mId = null;

    /**
     * Maps each upload slot's tag (1, 2, 3, ...) to its inflated card layout; its size is the
     * number of images a submit needs.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    private String mCertificateId;
    /**
     * Next tag to assign to a slot; starts at 1 so tags line up with list index + 1 in initData.
     */
    private int itemId = 1;
    /**
     * Next index in mCardContainer to insert at, so slots appear in creation order.
     */
    private int position = 0;
    /**
     * Tag of the slot whose picker result is pending; onActivityResult and the upload callback use
     * it to find the slot and store the image.
     */
    private int mPositionItemId;
    /**
     * Uploaded image per slot tag; picking again for the same slot replaces its entry, so it never
     * holds more entries than there are slots.
     */
    private HashMap<Integer, UploadImgBean> uploadImg = new HashMap<>();
    /**
     * Server path of the authorization file, required before submit.
     */
    private String mEntAuthImg;

    /**
     * Starts this screen; the "accountInfoBean" and "type" keys must match what initView reads
     * back. A null account leaves the form empty.
     */
    public static void invoke(AccountInfoBean accountInfoBean, int  type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountInfoBean", accountInfoBean);
        bundle.putInt("type", type);
        ActivityUtils.startActivity(bundle,CompanyAttestActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_company_attest;
    }

    /**
     * Inflates one card slot, tags its add area with the current itemId and appends it, then
     * advances both counters. Example: starting from itemId 1 and position 0, three calls give
     * tags 1, 2, 3 at indexes 0, 1, 2.
     */
    private void createConditon() {
        LinearLayout cards = (LinearLayout) (View.inflate(CompanyAttestActivity.this, R.layout.card_upload, null));
        FrameLayout condition = cards.findViewById(R.id.addCard);
        condition.setTag(itemId);
        condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag from the tapped view rather than capturing itemId, which has moved
                // on by the time of the tap.
                mPositionItemId = (int) v.getTag();
                selectImage();
            }
        });
        conditions.put(itemId, cards);
        mCardContainer.addView(cards, position);
        position++;
        itemId++;
    }

    /**
     * Shows the picture-source popup; whatever type it reports, the gallery opens for one image
     * and its result arrives under request code 111.
     */
    private void selectImage() {
        Builder popupBuilder = new Builder(mActivity);
        popupBuilder.isDestroyOnDismiss(true);
        final SelectCameraPopup morePopup = new SelectCameraPopup(mActivity);
        popupBuilder.asCustom(morePopup);
        morePopup.show();
        morePopup.setSelectMonthListener(new OnSelectMonthListener() {
            @Override
            public void onSelect(int type) {
                PictureFileUtil.openGalleryPic(CompanyAttestActivity.this, SelectMimeType.ofImage(), 1, 1, 111);
                morePopup.dismiss();
            }
        });
    }


    /**
     * 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on the first touch of a gesture; the event is always handed on to super, so
        // taps still reach the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void initData() {
        // Needs initView to have run first, since it reads mAccountInfoBean and the bound views.
        // With no account passed, the form stays blank.
        if (mAccountInfoBean != null) {
            mEt_companyName.setText(mAccountInfoBean.getEntName());
            mEt_companyPerson.setText(mAccountInfoBean.getEntLps());
            mEt_call.setText(mAccountInfoBean.getEntTol());
            mEt_address.setText(mAccountInfoBean.getEntAddress());
            mTv_cardName.setText(mAccountInfoBean.getBlisType());
            mEt_code.setText(mAccountInfoBean.getBlisCode());

            // A stored authorization file shows the PDF icon and just the last path segment as its
            // name.
            if (!TextUtils.isEmpty(mAccountInfoBean.getEntAuthImg())) {
                mUpload_power_iv.setBackgroundResource(R.mipmap.pdf_full);
                mEntAuthImg = mAccountInfoBean.getEntAuthImg();
                if (!TextUtils.isEmpty(mEntAuthImg)) {
                    String[] split = mEntAuthImg.split("/");
                    String substring = split[split.length - 1];
                    mUpload_power_tv.setText(substring);
                }
            }
            if (mAccountInfoBean.getBlisArray() != null && mAccountInfoBean.getBlisArray().size() > 0) {
                mIdentityInfo.setVisibility(View.VISIBLE);
            }
            mDocPath = mAccountInfoBean.getDocPath();
            // With no stored document the upload button is shown; otherwise the file row shows the
            // name after the last slash. Example: "docs/a/license.pdf" gives "license.pdf", and a
            // path with no slash is shown whole, because lastIndexOf returns -1.
            if (TextUtils.isEmpty(mDocPath)) {

                mLoadResume.setVisibility(View.VISIBLE);
                mLl_fileShow.setVisibility(View.GONE);
                mTv_fileName.setVisibility(View.INVISIBLE);

            } else {
                mLoadResume.setVisibility(View.GONE);
                mLl_fileShow.setVisibility(View.VISIBLE);
                String s = mDocPath.substring(mDocPath.lastIndexOf("/") + 1);
                mTv_fileName.setText(s);
            }

            List<String> array = mAccountInfoBean.getBlisArray();

            // One slot is made per stored image. Because itemId starts at 1 and the maps are still
            // empty here, slot tag n pairs with array index n - 1. Each image is entered in
            // uploadImg, so an unchanged form already passes the slot-count check on submit.
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    createConditon();
                }
                Set<Integer> integers = conditions.keySet();
                for (Integer integer : integers) {
                    LinearLayout layout = conditions.get(integer);
                    FrameLayout condition = layout.findViewById(R.id.addCard);
                    int itemId = (int) condition.getTag();
                    UploadImgBean bean = new UploadImgBean();
                    bean.setImgPath(array.get(integer - 1));
                    uploadImg.put(itemId, bean);
                    ImageView imageShow = layout.findViewById(R.id.cardShow);
                    GlideUtil.setImageWithPicPlaceholder(mActivity, array.get(integer - 1), imageShow);
                    ImageView cardSelect = layout.findViewById(R.id.cardSelect);
                    cardSelect.setImageResource(R.mipmap.card_upload_white);
                }

            }

            // The stored type id, file path and record id are kept so a resubmit without changes
            // sends them back.
            mCertificateId = mAccountInfoBean.getBlisTypeId();
            mEntAuthImg = mAccountInfoBean.getEntAuthImg();
            mId = mAccountInfoBean.getId();
        }


    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // Reads the extras written by invoke; this must happen before initData uses
        // mAccountInfoBean.
        mAccountInfoBean = (AccountInfoBean) getIntent().getSerializableExtra("accountInfoBean");
        mType = getIntent().getIntExtra("type", 0);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(CompanyAttestActivity.this));
        findViewById(R.id.tv_confirm).setOnClickListener(new ClickProxy(CompanyAttestActivity.this));
        mEt_companyName = findViewById(R.id.et_companyName);
        mEt_companyPerson = findViewById(R.id.et_companyPerson);
        mEt_call = findViewById(R.id.et_call);
        mEt_address = findViewById(R.id.et_address);
        mTv_cardName = findViewById(R.id.tv_cardName);
        mEt_code = findViewById(R.id.et_code);
        findViewById(R.id.set_certificate).setOnClickListener(new ClickProxy(CompanyAttestActivity.this));
        mCardContainer = findViewById(R.id.cardContainer);
        mIdentityInfo = findViewById(R.id.identityInfo);
        mUpload_power_file = findViewById(R.id.upload_power_file);
        mDown_power_file = findViewById(R.id.down_power_file);
        mDown_power_file.setOnClickListener(new ClickProxy(CompanyAttestActivity.this));
        mUpload_power_file.setOnClickListener(new ClickProxy(CompanyAttestActivity.this));
        mUpload_power_iv = findViewById(R.id.upload_power_iv);
        mUpload_power_tv = findViewById(R.id.upload_power_tv);
        mLoadResume = findViewById(R.id.loadResume);
        mLoadResume.setOnClickListener(new ClickProxy(CompanyAttestActivity.this));

        mLl_fileShow = findViewById(R.id.ll_fileShow);
        mTv_fileName = findViewById(R.id.tv_fileName);
        findViewById(R.id.iv_deleteFile).setOnClickListener(new ClickProxy(CompanyAttestActivity.this));

        // Applies the same two ViewUtils settings to the name, person, address and code fields;
        // the phone field gets neither.
        ViewUtils.setTextViewTouth(mEt_companyName);
        ViewUtils.setTextViewTouth(mEt_companyPerson);
        ViewUtils.setTextViewTouth(mEt_address);
        ViewUtils.setTextViewTouth(mEt_code);
        ViewUtils.notEditTextENTER(mEt_companyName);
        ViewUtils.notEditTextENTER(mEt_companyPerson);
        ViewUtils.notEditTextENTER(mEt_address);
        ViewUtils.notEditTextENTER(mEt_code);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored. Code 111 is a card image, 777 the authorization file, 888
        // the business document.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                List<LocalMedia> localMedias = PictureSelector.obtainSelectorList(data);
                // Takes only the first selection, since the gallery was opened for one image, and
                // uploads its compressed copy.
                LocalMedia LocalMedia = localMedias.get(0);
                String imageFile = LocalMedia.getCompressPath();
                LinearLayout layout = conditions.get(mPositionItemId);
                ImageView cardShow = layout.findViewById(R.id.cardShow);
                ImageView cardSelect = layout.findViewById(R.id.cardSelect);
                // The slot's select icon changes at once, but the preview and the uploadImg entry
                // are set only after the upload succeeds, so a failed upload still leaves the slot
                // counted as empty on submit.
                cardSelect.setImageResource(R.mipmap.card_upload_white);
                MultipartBody.Builder bb = new MultipartBody.Builder();
                bb.setType(MultipartBody.FORM);
                File file = new File(imageFile);
                bb.addFormDataPart("multipartFile", file.getName(), RequestBody.create(MediaType.Companion.parse("image/png"), file));

                bb.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                // The moduleId values differ by upload kind and are sent exactly as written.
                bb.addFormDataPart("moduleId", "21");
                //创建请求参数
                RequestBody requestBody = bb.build();
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                        return ApiUtils.getApiService().uploadImg(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<UploadImgBean>> bean) {
                        List<UploadImgBean> uploadImgBeans = bean.customData;
                        if (uploadImgBeans != null && uploadImgBeans.size() > 0) {
                            UploadImgBean imgBean = bean.customData.get(0);
                            GlideUtil.setImageWithPicPlaceholder(mActivity, imgBean.getImgPath(), cardShow);
                            // Stored under the slot last tapped; a second upload for the same slot
                            // overwrites the first.
                            uploadImg.put(mPositionItemId, imgBean);
                        }
                    }
                });
            } else if (requestCode == 777) {
                // Both file branches stop silently if the picker gave no URI or no file path could
                // be resolved from it. The display name comes from the URI and the file body from
                // the resolved path.
                if (resultCode == RESULT_OK) {

                    Uri uri = data.getData();
                    Log.e("\u4e0a\u4f20\u6587\u4ef6", "\u6587\u4ef6\u8def\u5f84:\u300b\u300b" + uri);
                    if (uri == null) {
                        return;
                    }
                    FileNameResolver uriFileName = new FileNameResolver(mActivity, uri);
                    String fileName = uriFileName.getFileName();
                    Log.e("\u4e0a\u4f20\u6587\u4ef6", "\u6587\u4ef6\u540d\u79f0:\u300b\u300b" + fileName);
                    String filePathFromURI = Uri2PathUtil.getFilePathFromURI(mActivity, uri);
                    if (filePathFromURI == null) {
                        return;
                    }
                    Log.e("\u4e0a\u4f20\u6587\u4ef6", "\u771f\u5b9e\u8def\u5f84:\u300b\u300b" + filePathFromURI);
                    File file = new File(filePathFromURI);
                    MultipartBody.Builder multipartBody = new MultipartBody.Builder();
                    multipartBody.setType(MultipartBody.FORM);
                    RequestBody params = RequestBody.create(MediaType.Companion.parse("multipart/form-data"), file);

                    multipartBody.addFormDataPart("file", fileName, params);
                    multipartBody.addFormDataPart("moduleId", "23");
                    multipartBody.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                    // Last argument 0 routes the result to the authorization views and
                    // mEntAuthImg.
                    requestPermissionFile(multipartBody, fileName, 0);

                }
            } else if (requestCode == 888) {
                if (resultCode == RESULT_OK) {

                    Uri uri = data.getData();
                    Log.e("\u4e0a\u4f20\u6587\u4ef6", "\u6587\u4ef6\u8def\u5f84:\u300b\u300b" + uri);
                    if (uri == null) {
                        return;
                    }
                    FileNameResolver uriFileName = new FileNameResolver(mActivity, uri);
                    String fileName = uriFileName.getFileName();
                    Log.e("\u4e0a\u4f20\u6587\u4ef6", "\u6587\u4ef6\u540d\u79f0:\u300b\u300b" + fileName);
                    String filePathFromURI = Uri2PathUtil.getFilePathFromURI(mActivity, uri);
                    if (filePathFromURI == null) {
                        return;
                    }
                    Log.e("\u4e0a\u4f20\u6587\u4ef6", "\u771f\u5b9e\u8def\u5f84:\u300b\u300b" + filePathFromURI);
                    File file = new File(filePathFromURI);

                    MultipartBody.Builder multipartBody = new MultipartBody.Builder();
                    multipartBody.setType(MultipartBody.FORM);
                    RequestBody params = RequestBody.create(MediaType.Companion.parse("multipart/form-data"), file);

                    multipartBody.addFormDataPart("file", fileName, params);
                    multipartBody.addFormDataPart("moduleId", "21");
                    multipartBody.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                    // Last argument 1 routes the result to the document views and mDocPath.
                    requestPermissionFile(multipartBody, fileName, 1);
                }
            }
        }
    }

    // i == 0 上传授权函，否则上传经营证件
    private void requestPermissionFile(MultipartBody.Builder multipartBody, String fileName, int i) {
        // Uploads the built form; on success only the branch chosen by i is updated. If the
        // response has no data, nothing changes and the previous path stays in place.
        RequestBody requestBody = multipartBody.build();
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UploadFileBean>() {
            @Override
            public Observable<? extends BaseResult<? extends UploadFileBean>> getObservable() {
                return ApiUtils.getApiService().uploadFile(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<UploadFileBean>() {
            @Override
            public void onSuccess(BaseResult<? extends UploadFileBean> bean) {
                UploadFileBean customData = bean.customData;
                if (customData != null) {
                    Log.e("\u4e0a\u4f20\u6587\u4ef6", "onSuccess:\u300b\u300b" + customData.getDocPath());
                    if (i == 0) {
                        // The name shown is the local file name from the picker, while the stored
                        // value is the path returned by the server.
                        mUpload_power_iv.setBackgroundResource(R.mipmap.pdf_full);
                        mUpload_power_tv.setText(fileName);
                        mEntAuthImg = customData.getDocPath();
                    } else {
                        mLoadResume.setVisibility(View.GONE);
                        mLl_fileShow.setVisibility(View.VISIBLE);
                        mTv_fileName.setText(fileName);
                        mDocPath = customData.getDocPath();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.set_certificate) {
            Builder popupBuilder = new Builder(mActivity);
            // The popup width is limited to half of the value ScreenUtils.getScreenWidth() returns.
            popupBuilder.maxWidth(ScreenUtils.getScreenWidth() / 2);
            popupBuilder.isDestroyOnDismiss(true);
            SelectCardTypePopup morePopup = new SelectCardTypePopup(mActivity, 2);
            popupBuilder.asCustom(morePopup);
            morePopup.show();
            // A new card type throws away every slot and uploaded image and resets both counters,
            // so the new slots start again at tag 1, index 0. The third callback value is how many
            // slots to make; for example, 2 makes tags 1 and 2, and both need an image before
            // submit.
            morePopup.setOnSelectTypeListener(
                    new SelectCardTypePopup.OnSelectTypeListener() {
                        @Override
                        public void onSelect(String typeId, String typeName, int integer) {
                            mIdentityInfo.setVisibility(View.VISIBLE);
                            uploadImg.clear();
                            mCertificateId = typeId;
                            mTv_cardName.setText(typeName);
                            conditions.clear();
                            mCardContainer.removeAllViews();
                            itemId = 1;
                            position = 0;
                            for (int i = 0; i < integer; i++) {
                                createConditon();
                            }
                        }
                    });
        } else if (id == R.id.loadResume) {
            String mimeTypes[] = {"application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/pdf"};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            try {
                startActivityForResult(intent, 888);
            } catch (ActivityNotFoundException ex) {
                ToastUtils.showShort(getString(R.string.Error_picking));
            }
        } else if (id == R.id.iv_deleteFile) {
            // Clearing mDocPath makes the submit send an empty document path; the document is
            // optional.
            mLoadResume.setVisibility(View.VISIBLE);
            mLl_fileShow.setVisibility(View.GONE);
            mTv_fileName.setText("");
            mDocPath = "";
        } else if (id == R.id.upload_power_file) {
            // Only PDFs are offered for the authorization file; the result returns under code 777.
            String mimeTypes[] = {"application/pdf"};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, 777);
            } catch (ActivityNotFoundException ex) {
                ToastUtils.showShort(getString(R.string.Error_picking));
            }
        } else if (id == R.id.down_power_file) {
            // Fetches the template file by its fixed key and downloads it under the last segment
            // of its path.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SystemTemplateFileBean>() {
                @Override
                public Observable<? extends BaseResult<? extends SystemTemplateFileBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getSystemTemplateFile("CAF_TEMPLATE_LETTER_AUTHORIZATION"));
                    return ApiUtils.getApiService().getSystemTemplateFileBean(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<SystemTemplateFileBean>() {
                @Override
                public void onSuccess(BaseResult<? extends SystemTemplateFileBean> bean) {
                    String filePath = bean.customData.getFilePath();
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    DownloadTool.DownloadFile(filePath, fileName, mActivity);
                }
            });
        } else if (id == R.id.tv_confirm) {
            // The tap is ignored whenever JumpTo returns false.
            if (!RepeatJumpUtil.getSingleton().JumpTo(VerifyActivity.class.getName())) {
                return;
            }
            String companyName = TextUtil.getText(mEt_companyName);
            String companyPerson = TextUtil.getText(mEt_companyPerson);
            String call = TextUtil.getText(mEt_call);
            String address = TextUtil.getText(mEt_address);
            String code = TextUtil.getText(mEt_code);
            // Checks run in a fixed order and stop at the first failure, so only one toast shows
            // at a time.
            if (TextUtils.isEmpty(companyName)) {
                ToastUtils.showShort(getString(R.string.toast_company_name));
                return;
            }
            if (TextUtils.isEmpty(companyPerson)) {
                ToastUtils.showShort(getString(R.string.toast_company_person));
                return;
            }
            if (TextUtils.isEmpty(call)) {
                ToastUtils.showShort(getString(R.string.toast_company_call));
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showShort(getString(R.string.toast_company_address));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.toast_company_code));
                return;
            }
            if (TextUtils.isEmpty(mCertificateId)) {
                ToastUtils.showShort(getString(R.string.select_types));
                return;
            }
            // Both maps are keyed by slot tag, so equal sizes mean every slot has an uploaded
            // image. Example: with two slots and only tag 1 uploaded, 1 != 2 and the submit stops.
            if (uploadImg.size() != conditions.size()) {
                ToastUtils.showShort(getString(R.string.select_info));
                return;
            }
            if (TextUtils.isEmpty(mEntAuthImg)){
                ToastUtils.showShort(getString(R.string.Authorization_letter_empty));
                return;
            }
            // Copies the uploaded images out of the map in its iteration order.
            List<UploadImgBean> imgBeans = new ArrayList<>();

            Set<Map.Entry<Integer, UploadImgBean>> entries = uploadImg.entrySet();
            for (Map.Entry<Integer, UploadImgBean> imgBeanEntry : entries) {
                UploadImgBean value = imgBeanEntry.getValue();
                imgBeans.add(value);
            }


            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<?>> getObservable() {
                    // The body is built inside the provider from values captured at tap time,
                    // together with the current file paths and ids.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.entInfo(LoginInfoUtil.getUid(), call, companyName, code, address, companyPerson, imgBeans,mEntAuthImg,mCertificateId,mType,mId,mDocPath));
                    return ApiUtils.getApiService().entInfo(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> bean) {
                    // On success this opens VerifyActivity with a null argument and 1, then closes
                    // this screen.
                    VerifyActivity.invoke(null, 1);
                    finish();

                }
            });
        }
    }


}
