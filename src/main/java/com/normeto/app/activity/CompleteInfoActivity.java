/*
 * Collects a user's real name, phone, address, ID number, a certificate type with one photo per
 * required slot, and an optional Word or PDF document, then submits them in one request. When an
 * existing AccountInfoBean is passed in, initData pre-fills the fields, rebuilds the photo slots
 * from its image list and keeps its id for the submit. Each slot is an inflated card_upload layout
 * tracked in conditions by a 1-based id. Uploaded images are tracked in uploadImg under the same
 * id, so confirm can check that every slot has an image. Picker results return through
 * onActivityResult, with 111 for images and 888 for documents, and are uploaded at once. The
 * server paths they return are what the final userInfo request sends.
 */
package com.normeto.app.activity;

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
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectMonthListener;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.model.UploadFileBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.popup.SelectCameraPopup;
import com.normeto.app.popup.SelectCardTypePopup;
import com.normeto.app.utils.ClickProxy;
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

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * Edit screen for account details; it handles clicks for back, certificate type, document pick,
 * document delete and confirm in onClick.
 */
public class CompleteInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView mIdentityInfo;
    private EditText mEt_realname;
    private EditText mEt_call;
    private EditText mEt_address;
    private EditText mEt_idnumber;
    private TextView mTv_cardName;
    private RelativeLayout mLl_fileShow;
    private TextView mLoadResume;
    private TextView mTv_fileName;

    // 传进来
    private AccountInfoBean mAccountInfoBean;
    /**
     * Read from the "type" extra and passed unchanged to the submit request.
     */
    private int mType = 0;
    /**
     * Stays null unless an AccountInfoBean supplies an id.
     */
    private String mId = null;


    /**
     * The bundle keys "accountInfoBean" and "type" must match the ones initView reads back.
     */
    public static void invoke(AccountInfoBean accountInfoBean, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountInfoBean", accountInfoBean);
        bundle.putInt("type", type);
        ActivityUtils.startActivity(bundle, CompleteInfoActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_complete_info;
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

    @Override
    public void initData() {
        if (mAccountInfoBean != null) {
            mEt_realname.setText(mAccountInfoBean.getRealName());
            mEt_call.setText(mAccountInfoBean.getUserTol());
            mEt_address.setText(mAccountInfoBean.getUserAddress());
            mEt_idnumber.setText(mAccountInfoBean.getBlisCode());
            mTv_cardName.setText(mAccountInfoBean.getBlisType());
            List<String> blisArray = mAccountInfoBean.getBlisArray();
            mDocPath = mAccountInfoBean.getDocPath();
            // An empty docPath shows the upload prompt; any other value shows the file row
            // instead.
            if (TextUtils.isEmpty(mDocPath)) {
                mLoadResume.setVisibility(View.VISIBLE);
                mLl_fileShow.setVisibility(View.GONE);
                mTv_fileName.setVisibility(View.INVISIBLE);
            } else {
                mLoadResume.setVisibility(View.GONE);
                mLl_fileShow.setVisibility(View.VISIBLE);
                // Shows only the part after the last slash, so "a/b/c.pdf" gives "c.pdf". With no
                // slash, lastIndexOf returns -1 and substring(0) keeps the whole path.
                int i = mDocPath.lastIndexOf("/");
                String substring = mDocPath.substring(i + 1);
                mTv_fileName.setText(substring);
            }
            if (blisArray != null) {
                // Makes one slot per stored image, so slot ids run 1..n in step with the list
                // indexes 0..n-1.
                for (int i = 0; i < blisArray.size(); i++) {
                    createConditon();
                }
                for (Integer key : conditions.keySet()) {
                    LinearLayout linearLayout = conditions.get(key);
                    FrameLayout addcard = linearLayout.findViewById(R.id.addCard);
                    int itemId = (int) addcard.getTag();
                    UploadImgBean imgBean = new UploadImgBean();
                    // Slot id key maps to list index key - 1, so slot 1 takes blisArray.get(0).
                    imgBean.setImgPath(blisArray.get(key - 1));
                    // Seeds uploadImg so that pre-filled slots count as filled when confirm
                    // compares the two map sizes.
                    uploadImg.put(itemId, imgBean);
                    ImageView cardShow = linearLayout.findViewById(R.id.cardShow);
                    GlideUtil.setImageWithPicPlaceholder(mActivity, blisArray.get(key - 1), cardShow);
                    ImageView cardSelect = linearLayout.findViewById(R.id.cardSelect);
                    cardSelect.setImageResource(R.mipmap.card_upload_white);
                }
            }
            mCertificateId = mAccountInfoBean.getBlisTypeId();
            mId = mAccountInfoBean.getId();
        }
    }

    /**
     * Parent of the inflated photo slots; cleared and refilled whenever a certificate type is
     * chosen.
     */
    private LinearLayout mCardContainer;
    //认证证件id
    private String mCertificateId;
    /**
     * Slot id to inflated slot layout. Ids start at 1 and are reset together with uploadImg.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * Next slot id to hand out, and the tag placed on that slot's addCard view.
     */
    private int itemId = 1;
    /**
     * Insertion index in mCardContainer; it advances in step with itemId, so the slot with id n
     * sits at index n-1.
     */
    private int position = 0;

    private void createConditon() {
        // Inflates one photo slot and tags its addCard view with the current id. It then registers
        // the slot in conditions and appends it to the container.
        LinearLayout ll = (LinearLayout) View.inflate(this, R.layout.card_upload, null);
        FrameLayout addCard = ll.findViewById(R.id.addCard);
        addCard.setTag(itemId);
        addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id from the clicked view's tag, because the itemId field has already
                // moved on to the next slot by the time of the click.
                int itemId = (int) v.getTag();
                mPositionItemId = itemId;
                //选择图片
                selectImage();
            }
        });
        conditions.put(itemId, ll);
        mCardContainer.addView(ll, position);
        position++;
        itemId++;
    }

    /**
     * Slot that opened the image picker. onActivityResult gets only request code 111, so it uses
     * this field to find the slot to update.
     */
    private int mPositionItemId;

    private void selectImage() {
        com.lxj.xpopup.XPopup.Builder morePopupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
        morePopupBuilder.isDestroyOnDismiss(true);
        SelectCameraPopup pop = new SelectCameraPopup(mActivity);
        morePopupBuilder.asCustom(pop);
        // The listener is set on the popup instance that show() returns. Any choice opens the
        // gallery with request code 111, and the popup is then dismissed.
        SelectCameraPopup pop1 = (SelectCameraPopup) pop.show();
        pop1.setSelectMonthListener(new OnSelectMonthListener() {
            @Override
            public void onSelect(int resId) {
                //相册
                PictureFileUtil.openGalleryPic(CompleteInfoActivity.this, SelectMimeType.ofImage(), 1, 1, 111);
                pop1.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // The extra keys must match those written in invoke. The type defaults to 0 when it is
        // absent.
        mAccountInfoBean = (AccountInfoBean) getIntent().getSerializableExtra("accountInfoBean");
        mType = getIntent().getIntExtra("type", 0);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.set_certificate).setOnClickListener(new ClickProxy(this));
        mTv_cardName = findViewById(R.id.tv_cardName);
        findViewById(R.id.tv_confirm).setOnClickListener(new ClickProxy(this));
        mEt_realname = findViewById(R.id.et_realname);
        mEt_call = findViewById(R.id.et_call);
        mEt_address = findViewById(R.id.et_address);
        mEt_idnumber = findViewById(R.id.et_idnumber);
        mCardContainer = findViewById(R.id.cardContainer);
        mIdentityInfo = findViewById(R.id.identityInfo);
        mLoadResume = findViewById(R.id.loadResume);
        mLoadResume.setOnClickListener(new ClickProxy(this));
        mLl_fileShow = findViewById(R.id.ll_fileShow);
        mTv_fileName = findViewById(R.id.tv_fileName);
        findViewById(R.id.iv_deleteFile).setOnClickListener(new ClickProxy(this));
        ViewUtils.setTextViewTouth(mEt_realname);
        ViewUtils.setTextViewTouth(mEt_idnumber);
        ViewUtils.setTextViewTouth(mEt_address);
        ViewUtils.notEditTextENTER(mEt_realname);
        ViewUtils.notEditTextENTER(mEt_idnumber);
        ViewUtils.notEditTextENTER(mEt_address);
    }

    /**
     * Slot id to uploaded image record. Confirm requires its size to equal the number of slots.
     */
    private HashMap<Integer, UploadImgBean> uploadImg = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                // Takes only the first selected item and uploads its compressed path.
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                String path = result.get(0).getCompressPath();
                LinearLayout ll = conditions.get(mPositionItemId);
                ImageView cardShow = ll.findViewById(R.id.cardShow);
                ImageView cardSelect = ll.findViewById(R.id.cardSelect);
                // The slot icon switches right away, but the preview image loads only after the
                // server returns the stored image path.
                cardSelect.setImageResource(R.mipmap.card_upload_white);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                File file = new File(path);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                builder.addFormDataPart("multipartFile", file.getName(), requestFile);
                builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                builder.addFormDataPart("moduleId", "22");
                MultipartBody requestBody = builder.build();
                // The image is sent as a multipart form with the file, area id and fixed module
                // id. On success, the first returned record is shown in the slot and stored under
                // mPositionItemId.
                RequestUtil.request(CompleteInfoActivity.this.mActivity, true, false,
                        new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                                return ApiUtils.getApiService().uploadImg(requestBody);
                            }
                        }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<UploadImgBean>> result) {
                                List<UploadImgBean> customData = result.customData;
                                UploadImgBean uploadImgBean = customData.get(0);
                                GlideUtil.setImageWithPicPlaceholder(mActivity, uploadImgBean.getImgPath(), cardShow);
                                uploadImg.put(mPositionItemId, uploadImgBean);
                            }
                        });
            } else if (requestCode == 888) {
                if (requestCode == 888 && resultCode == RESULT_OK) {
                    //系统返回的URI
                    Uri uri = data.getData();
                    Log.e("上传文件", "文件路径:》》" + uri);
                    // Returns silently when the picker gives no URI or the URI can't be turned
                    // into a file path. Nothing changes on screen in those cases.
                    if (uri == null) {
                        return;
                    }
                    // The name from FileNameResolver is used both as the multipart file name and
                    // as the label shown after a successful upload.
                    v0.FileNameResolver fileNameResolver = new v0.FileNameResolver(mActivity, uri);
                    String fileName = fileNameResolver.getFileName();
                    Log.e("上传文件", "文件名称:》》" + fileName);
                    String filePath = Uri2PathUtil.getFilePathFromURI(mActivity, uri);
                    if (filePath == null) {
                        return;
                    }
                    Log.e("上传文件", "真实路径:》》" + filePath);
                    File file = new File(filePath);
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    MediaType mediaType = MediaType.parse("multipart/form-data");
                    RequestBody requestFile = RequestBody.create(mediaType, file);
                    builder.addFormDataPart("file", fileName, requestFile);
                    builder.addFormDataPart("moduleId", "22");
                    builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                    MultipartBody requestBody = builder.build();
                    RequestUtil.request(this.mActivity, false, false, new RequestUtil.ObservableProvider<UploadFileBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends UploadFileBean>> getObservable() {
                            return ApiUtils.getApiService().uploadFile(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<UploadFileBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends UploadFileBean> result) {
                            // When the server returns data, the file row replaces the upload
                            // prompt. The returned docPath is kept for the submit; a null result
                            // leaves the screen as it was.
                            UploadFileBean customData = result.customData;
                            if (customData != null) {
                                Log.e("上传文件", "onSuccess:》》" + customData.getDocPath());
                                mLoadResume.setVisibility(View.GONE);
                                mLl_fileShow.setVisibility(View.VISIBLE);
                                mTv_fileName.setText(fileName);
                                mDocPath = customData.getDocPath();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * An empty string means no document. initData, the document upload and the delete button are
     * the places that set it.
     */
    private String mDocPath = "";

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.set_certificate) {
            com.lxj.xpopup.XPopup.Builder morePopupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
            int screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
            // Caps the type popup at half the screen width, so a 1080-pixel-wide screen gives a
            // maximum height of 540.
            int height = screenWidth / 2;
            morePopupBuilder.maxHeight(height);
            morePopupBuilder.isDestroyOnDismiss(true);
            SelectCardTypePopup pop = new SelectCardTypePopup(mActivity, 1);
            morePopupBuilder.asCustom(pop);
            SelectCardTypePopup pop1 = (SelectCardTypePopup) pop.show();
            pop1.setOnSelectTypeListener(new SelectCardTypePopup.OnSelectTypeListener() {
                @Override
                public void onSelect(String id, String ontent, int i) {
                    mIdentityInfo.setVisibility(View.VISIBLE);
                    //重新清空
                    uploadImg.clear();
                    //上传对应几个
                    mCertificateId = id;
                    mTv_cardName.setText(ontent);
                    conditions.clear();
                    mCardContainer.removeAllViews();
                    itemId = 1;
                    position = 0;
                    for (int j = 0; j < i; j++) {
                        // 创建上传身份证栏目
                        createConditon();
                    }

                }
            });
        } else if (id == R.id.loadResume) {
            // 选择附件
            final String docType = "application/msword";//doc
            final String pdfType = "application/pdf";//pdf
            final String[] mimetypes = {
                    docType, "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    pdfType
            };
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            //设置类型
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, 888);
            } catch (ActivityNotFoundException ex) {
                // With no app to handle the pick, a toast is shown instead of a crash.
                ToastUtils.showShort(getString(R.string.Error_picking));
            }

        } else if (id == R.id.iv_deleteFile) {
            // The views are reset and mDocPath is cleared, so no document is submitted on confirm.
            mLoadResume.setVisibility(View.VISIBLE);
            mLl_fileShow.setVisibility(View.GONE);
            mTv_fileName.setText("");
            mDocPath = "";
        } else if (id == R.id.tv_confirm) {
            // When RepeatJumpUtil refuses the jump, the tap is ignored before any validation runs.
            if (!RepeatJumpUtil.getSingleton().JumpTo(VerifyActivity.class.getName())) {
                return;
            }
            String trim = mEt_realname.getText().toString().trim();
            String call = mEt_call.getText().toString().trim();
            String address = mEt_address.getText().toString().trim();
            String idnumber = mEt_idnumber.getText().toString().trim();
            // Checks run in a fixed order and show a toast for the first problem only: name,
            // phone, address, ID number, certificate type, then all photo slots filled.
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showShort(getString(R.string.toast_real_name));
            } else if (TextUtils.isEmpty(call)) {
                ToastUtils.showShort(getString(R.string.toast_company_call));
            } else if (TextUtils.isEmpty(address)) {
                ToastUtils.showShort(getString(R.string.toast_company_address));
            } else if (TextUtils.isEmpty(idnumber)) {
                ToastUtils.showShort(getString(R.string.toast_code));
            } else if (TextUtils.isEmpty(mCertificateId)) {
                ToastUtils.showShort(getString(R.string.select_types));
            } else if (uploadImg.size() != conditions.size()) {
                ToastUtils.showShort(getString(R.string.select_info));
            } else {
                // Collects the uploaded records in the map's iteration order for the request.
                List<UploadImgBean> imgBeans = new ArrayList<>();
                for (Map.Entry<Integer, UploadImgBean> entry : uploadImg.entrySet()) {
                    UploadImgBean value = entry.getValue();
                    imgBeans.add(value);
                }
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        // mId is null for a new record, and mDocPath is empty when no document was
                        // attached.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.userInfo(
                                        LoginInfoUtil.getUid(),
                                        call,
                                        trim,
                                        address,
                                        idnumber,
                                        imgBeans,
                                        mCertificateId,
                                        mType, mId, mDocPath
                                ));
                        return ApiUtils.getApiService().userInfo(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        // On success, VerifyActivity opens with a null bean and type 0, and this
                        // screen closes.
                        VerifyActivity.invoke(null, 0);
                        finish();
                    }
                });
            }
        }
    }


}
