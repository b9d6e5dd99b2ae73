/*
 * Collects a personal verification form (name, phone with area code, address, a type chosen from a
 * popup, a code, uploaded certificate images and an optional Word or PDF document) and posts it to
 * the server. Every value ends up in the single accountInfoBean, which initView takes from the
 * launching intent or getData fetches when none was passed. Picker results come back through
 * onActivityResult, whose upload callbacks add image paths or a document path to that bean and
 * rebuild the image grid through reSetList. The submit click checks the fields in a fixed order,
 * copies them into the bean and hands it to sumbit, which posts it and moves on to the results
 * screen.
 */
package com.normeto.app.authentication.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChooseCountryCodeActivity;
import com.normeto.app.authentication.adapter.VerCardInfoAdapter;
import com.normeto.app.authentication.popup.PersionCardTypePopup;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.model.LanguageBean;
import com.normeto.app.model.UploadFileBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.Uri2PathUtil;
import com.normeto.app.view.NormalTopView;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * The click handler serves the country code field, the type row, the document upload and delete
 * views and the submit button. initListener uses verCardInfoAdapter, which only initView creates,
 * so initView has to run before initListener.
 */
public class PersonalVerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared form state: prefilled from the intent extra or replaced by getData, then filled by
     * the pickers and upload callbacks and read by submit validation and sumbit.
     */
    private AccountInfoBean accountInfoBean;
    private NormalTopView top_view;
    /**
     * Second top bar that starts fully transparent and is faded in by the scroll listener as the
     * page scrolls.
     */
    private NormalTopView font_vc_topView;
    private EditText name;
    private TextView code;
    private EditText phone;
    /**
     * Shows only the chosen type's name; its id is kept in accountInfoBean, and the submit check
     * reads that id, not this text.
     */
    private TextView blisTypeId;
    private EditText address;
    private EditText blisCode;
    /**
     * Hidden until a type is picked, then shows that type's remark text.
     */
    private TextView remark;
    private RecyclerView recyclerView;
    private VerCardInfoAdapter verCardInfoAdapter;

    /**
     * Upload prompt for the document; shown while no document is attached and swapped with
     * attachment_information_view once one is.
     */
    private RelativeLayout attachment_information_up_view;
    private RelativeLayout attachment_information_view;
    private TextView file_name;

    /**
     * Puts the bean under the "accountInfoBean" key that initView reads; passing null makes
     * initView fetch the user's info instead of prefilling.
     */
    public static void invoke(AccountInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("accountInfoBean", bean);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, PersonalVerActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_ver_persional;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Positions index the adapter list, which reSetList builds as the file list plus one
        // trailing entry, so a subtract position is also the index into getFileList. The add tile
        // opens the gallery for one image with request code 188, and onActivityResult handles that
        // result.
        verCardInfoAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.add_image:
                        PictureFileUtil.openGalleryPic(mActivity, SelectMimeType.ofImage(), 1, 1, 188);
                        break;
                    case R.id.subtract_image:
                        accountInfoBean.getFileList().remove(position);
                        reSetList();
                        break;
                }
            }
        });
        NestedScrollView nestedScrollView = findViewById(R.id.nestScrollView);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fade distance is the bar's bottom edge, read on every scroll. With a bottom of
                // 200 px, scrollY 50 gives alpha 50/200 = 0.25, and any scroll past 200 keeps it
                // opaque.
                int height = font_vc_topView.getBottom();
                if (scrollY <= height) {
                    float scale = (float) scrollY / height;// 算出滑动距离比例
                    font_vc_topView.setAlpha(scale);
                } else {
                    font_vc_topView.setAlpha(1);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Null when invoke was called without a bean, which sends initView to the getData branch
        // below.
        accountInfoBean = getIntent().getParcelableExtra("accountInfoBean");
        BarUtils.transparentStatusBar(mActivity);
        top_view = findViewById(R.id.top_view);
        top_view.setBackActivity(this);
        // The status bar is transparent, so both bars are padded by its height to keep their
        // content below it.
        top_view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        font_vc_topView = findViewById(R.id.font_vc_topView);
        font_vc_topView.setBackActivity(this);
        font_vc_topView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        font_vc_topView.setAlpha(0);

        name = findViewById(R.id.name);
        code = findViewById(R.id.code);
        code.setOnClickListener(this);
        phone = findViewById(R.id.phone);
        blisTypeId = findViewById(R.id.blisTypeId);
        address = findViewById(R.id.address);
        blisCode = findViewById(R.id.blisCode);
        remark = findViewById(R.id.remark);

        recyclerView = findViewById(R.id.recyclerView);
        // Certificate images are laid out in three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(PersonalVerActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        verCardInfoAdapter = new VerCardInfoAdapter();
        recyclerView.setAdapter(verCardInfoAdapter);

        attachment_information_up_view = findViewById(R.id.attachment_information_up_view);
        attachment_information_up_view.setOnClickListener(this);
        attachment_information_view = findViewById(R.id.attachment_information_view);
        file_name = attachment_information_view.findViewById(R.id.file_name);
        attachment_information_view.findViewById(R.id.delete).setOnClickListener(this);

        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.blisTypeId_view).setOnClickListener(this);

        // A passed-in bean is edited in place and marked type 1; without one, getData loads or
        // creates the bean and marks it type 0.
        if (accountInfoBean == null) {
            getData();
        } else {
            accountInfoBean.setType(1);
            name.setText(accountInfoBean.getRealName());
            String userTol = accountInfoBean.getUserTol();
            // The stored phone is "code-number": "86-12345" gives code "86" and phone "12345". The
            // phone is taken after the first dash only, so "1-555-0100" gives phone "555-0100".
            // With no dash, both fields stay empty.
            String[] split = userTol.split("-");
            if (split.length >= 2) {
                code.setText(split[0]);
                phone.setText(accountInfoBean.getUserTol().substring(split[0].length() + 1, accountInfoBean.getUserTol().length()));
            }
            address.setText(accountInfoBean.getUserAddress());
            blisTypeId.setText(accountInfoBean.getBlisType());
            blisCode.setText(accountInfoBean.getBlisCode());
            // Each image URL from the bean becomes a FileListDTO in the file list, so the grid and
            // the submit check see them as uploaded certificates.
            if (accountInfoBean.getBlisArray() != null) {
                for (String url : accountInfoBean.getBlisArray()) {
                    accountInfoBean.getFileList().add(new AccountInfoBean.FileListDTO(url));
                }
            }
            if (!TextUtils.isEmpty(accountInfoBean.getDocPath())) {
                attachment_information_up_view.setVisibility(View.GONE);
                attachment_information_view.setVisibility(View.VISIBLE);
                String docPath = accountInfoBean.getDocPath();
                // Long document paths show only their last 14 characters; a 20-character path
                // shows characters 6 to 19.
                if (docPath.length() > 14) {
                    file_name.setText(docPath.substring(docPath.length() - 14));
                } else {
                    file_name.setText(docPath);
                }
            }
            reSetList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; each request code matches the one its picker was started
        // with in this class.
        if (resultCode == Activity.RESULT_OK) {
            // 777 is the country code screen, which returns the chosen code in the "countryId"
            // extra.
            if (requestCode == 777) {
                String countryId = data.getStringExtra("countryId");
                code.setText(countryId);
            } else if (requestCode == 888) {
                Uri uri = data.getData();
                Log.e("上传文件", "文件路径:》》" + uri);
                if (uri == null) {
                    return;
                }
                String fileNameFromUri = new v0.FileNameResolver(mActivity, uri).getFileName();
                Log.e("上传文件", "文件名称:》》" + fileNameFromUri);
                String filePath = Uri2PathUtil.getFilePathFromURI(mActivity, uri);
                if (filePath == null) {
                    return;
                }
                Log.e("上传文件", "真实路径:》》" + filePath);
                File file = new File(filePath);
                //文件上传（RequestBody）
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("file", fileNameFromUri, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                builder.addFormDataPart("moduleId", "21");
                builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                MultipartBody requestBody = builder.build();

                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UploadFileBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends UploadFileBean>> getObservable() {
                                return ApiUtils.getApiService().uploadFile(requestBody);
                            }
                        },
                        new RequestUtil.OnSuccessListener<UploadFileBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends UploadFileBean> result) {
                                // The view shows the picked file's own name, while the server's
                                // docPath is stored on the bean for submission; a null payload
                                // leaves the prompt showing.
                                UploadFileBean uploadImgBean = result.customData;
                                if (uploadImgBean != null) {
                                    Log.e("上传文件", "onSuccess:》》" + uploadImgBean.getDocPath());
                                    attachment_information_up_view.setVisibility(View.GONE);
                                    attachment_information_view.setVisibility(View.VISIBLE);
                                    file_name.setText(fileNameFromUri);
                                    accountInfoBean.setDocPath(uploadImgBean.getDocPath());
                                }
                            }
                        });
            } else if (requestCode == 188) {
                List<LocalMedia> obtainSelectorList = PictureSelector.obtainSelectorList(data);
                ArrayList<String> fileList = new ArrayList<>();
                for (LocalMedia localMedia : obtainSelectorList) {
                    fileList.add(localMedia.getCompressPath());
                }
                //文件上传（RequestBody）
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < fileList.size(); i++) {
                    File file = new File(fileList.get(i));
                    builder.addFormDataPart("multipartFile", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                }
                builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                builder.addFormDataPart("moduleId", "8");
                MultipartBody requestBody = builder.build();

                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                                return ApiUtils.getApiService().uploadImg(requestBody);
                            }
                        },
                        new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<UploadImgBean>> result) {
                                List<UploadImgBean> uploadImgBeans = result.customData;
                                // Server paths are appended after any existing images, then
                                // reSetList renumbers them; a null or empty result leaves the list
                                // unchanged.
                                if (uploadImgBeans != null && uploadImgBeans.size() > 0) {
                                    List<AccountInfoBean.FileListDTO> fileListDTOList = new ArrayList<>();
                                    for (UploadImgBean uploadImgBean : uploadImgBeans) {
                                        fileListDTOList.add(new AccountInfoBean.FileListDTO(uploadImgBean.getImgPath()));
                                    }
                                    accountInfoBean.getFileList().addAll(fileListDTOList);
                                    reSetList();

                                }
                            }
                        });

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blisTypeId_view:
                // build and show the card type popup
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                // The popup height is set to half of the value returned by ScreenUtils.getScreenHeight().
                builder.maxHeight(ScreenUtils.getScreenHeight() / 2);
                builder.dismissOnTouchOutside(true);
                BasePopupView popupView = new PersionCardTypePopup(mActivity);
                builder.asCustom(popupView);
                ((PersionCardTypePopup) popupView.show()).setDataListener(new DataListener() {
                    @Override
                    public void resultData(Object o) {
                        LanguageBean languageBean = (LanguageBean) o;
                        blisTypeId.setText(languageBean.getName());
                        accountInfoBean.setBlisTypeId(languageBean.getId());
                        remark.setText(languageBean.getRemark().replace("\\n", "\n"));
                        remark.setVisibility(View.VISIBLE);

                    }
                });
                break;
            case R.id.attachment_information_up_view:
                String[] mimeTypes = {"application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                        "application/pdf"};
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(intent, 888);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.Error_picking), Toast.LENGTH_SHORT).show();
                }
                break;
            // Removing the document clears docPath, so a later submit sends no document.
            case R.id.delete:
                attachment_information_up_view.setVisibility(View.VISIBLE);
                attachment_information_view.setVisibility(View.GONE);
                accountInfoBean.setDocPath(null);
                break;
            case R.id.code:
                startActivityForResult(new Intent(mActivity, ChooseCountryCodeActivity.class), 777);
                break;
            case R.id.submit:
                // Checks run in form order and stop at the first failure with its own toast; the
                // type is checked through the bean's id, and at least one uploaded image is
                // required.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.type_your_name));
                    return;
                }
                if (TextUtils.isEmpty(code.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.select_phone_area_code));
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.toast_company_call));
                    return;
                }
                if (TextUtils.isEmpty(address.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.toast_company_address));
                    return;
                }
                if (TextUtils.isEmpty(accountInfoBean.getBlisTypeId())) {
                    ToastUtils.showShort(getString(R.string.select_types));
                    return;
                }
                if (TextUtils.isEmpty(blisCode.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.toast_code));
                    return;
                }
                if (accountInfoBean.getFileList().size() == 0) {
                    ToastUtils.showShort(getString(R.string.upload_certificate_information));
                    return;
                }
                // The phone is stored again as "code-number", the same format initView splits
                // apart when prefilling.
                accountInfoBean.setUserId(LoginInfoUtil.getUid());
                accountInfoBean.setRealName(name.getText().toString());
                accountInfoBean.setUserTol(code.getText().toString() + "-" + phone.getText().toString());
                accountInfoBean.setAddress(address.getText().toString());
                accountInfoBean.setBlisCode(blisCode.getText().toString());
                // Only reached when every check passed; the request body is built from the bean
                // just filled above.
                sumbit();
                break;
        }
    }

    /**
     * The adapter gets a fresh copy of the file list plus a trailing FileListDTO(false) entry, so
     * the bean's own list never holds that entry. Each real file's sort is set to its index; after
     * removing the middle of three images, the remaining two get 0 and 1.
     */
    public void reSetList() {
        List<AccountInfoBean.FileListDTO> fileListDTOList = new ArrayList<>();
        fileListDTOList.addAll(accountInfoBean.getFileList());
        fileListDTOList.add(new AccountInfoBean.FileListDTO(false));
        verCardInfoAdapter.setList(fileListDTOList);

        for (int i = 0; i < accountInfoBean.getFileList().size(); i++) {
            accountInfoBean.getFileList().get(i).setSort(i);
        }
    }

    /**
     * Loads the current user's info by uid; on success or failure the grid is rebuilt around the
     * new bean.
     */
    public void getData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AccountInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                        RequestBody content = BaseRequestParams.hashMapParam(RequestParamsUtils.getUserInfo(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().getUserInfo(content);
                    }
                },
                new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                        // The fetched bean, or an empty one when none comes back, replaces any
                        // current one, and its type is set to 0 before the grid is rebuilt.
                        accountInfoBean = result.customData;
                        if (accountInfoBean == null) {
                            accountInfoBean = new AccountInfoBean();
                        }
                        accountInfoBean.setType(0);
                        reSetList();
                        // A bean without an audit state stays on this form.
                        if (accountInfoBean.getIsAudited() != null) {
                            int isAudited = accountInfoBean.getIsAudited();
                            // Audit states 0, 1 and 4 jump straight to the results screen and
                            // close this one; any other state stays here so the form can be filled
                            // in, as does a bean without one.
                            switch (isAudited) {
                                case 0:
                                case 1:
                                case 4:
                                    VerResultsActivity.invoke(accountInfoBean, true);
                                    finish();
                                    break;
                            }
                        }
                        // Runs after every successful fetch, whether or not the switch above
                        // opened the results screen.
                        RepeatJumpUtil.getSingleton().cleanJump(VerResultsActivity.class.getName());
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String msg) {
                        // On failure an empty type 0 bean replaces the current one, so the form
                        // can still be filled in from scratch.
                        accountInfoBean = new AccountInfoBean();
                        accountInfoBean.setType(0);
                        reSetList();
                    }
                });
    }

    /**
     * Posts the whole bean, including the type set earlier (1 when passed through invoke, 0 when
     * fetched). On success it opens the results screen with no bean and closes this one; on
     * failure it stays here.
     */
    public void sumbit() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody content = BaseRequestParams.hashMapParam(RequestParamsUtils.userInfo(accountInfoBean));
                        return ApiUtils.getApiService().userInfo(content);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        VerResultsActivity.invoke(null, true, false);
                        finish();
                    }
                });
    }
}
