/*
 * Collects a company's verification details in a form, uploads the supporting files and submits
 * everything as one record. initView reads an optional AccountInfoBean from the launch bundle,
 * which invoke fills, and either prefills the form from it or starts a new one. That bean is the
 * state every handler reads and writes. Each click handler opens a picker with its own request
 * code, and onActivityResult routes the result back by that code, uploads the chosen file as
 * multipart and stores the returned server path on the bean. Submit checks the fields in a fixed
 * order, copies the text into the bean, and sumbit posts it.
 */
package com.normeto.app.authentication.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChooseCountryCodeActivity;
import com.normeto.app.authentication.adapter.VerCardInfoAdapter;
import com.normeto.app.authentication.popup.CompanyCardTypePopup;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.model.LanguageBean;
import com.normeto.app.model.SystemTemplateFileBean;
import com.normeto.app.model.UploadFileBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DownloadTool;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.Uri2PathUtil;
import com.normeto.app.view.NormalTopView;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import v0.FileNameResolver;

// 企业公司认证信息
public class CompanyVerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Second top bar drawn over the content. It starts fully transparent, and the scroll listener
     * fades it in as the page scrolls.
     */
    private NormalTopView font_vc_topView;
    private NormalTopView top_view;
    /**
     * Underlined link that fetches the authorization letter template and downloads it.
     */
    private TextView down_power_file;
    /**
     * Hidden until a type is picked in the popup, then shows that type's remark text.
     */
    private TextView remark;
    private EditText entName;
    private EditText entAddress;
    private EditText blisCode;
    private EditText entLps;

    private EditText phone;
    /**
     * Country code label, filled from the picker result with request code 777; at submit it is
     * joined to phone with "-".
     */
    private TextView code;
    private EditText lpsAddress;
    private EditText lpsCode;


    private RecyclerView recyclerView;
    /**
     * Shows the bean's uploaded images in a three-column grid, plus one extra entry that reSetList
     * always appends.
     */
    private VerCardInfoAdapter verCardInfoAdapter;

    /**
     * Upload button for the optional attachment. It and attachment_information_view are swapped,
     * so only one of them shows at a time.
     */
    private RelativeLayout attachment_information_up_view;
    private RelativeLayout attachment_information_view;

    private TextView file_name;
    /**
     * Shows only the chosen type's name; the type id itself lives on the bean and is what submit
     * checks.
     */
    private TextView blisTypeId;

    /**
     * Single model for the whole form. Prefill reads from it, uploads and the type popup write
     * server paths and ids into it, and sumbit sends it.
     */
    private AccountInfoBean accountInfoBean;

    /**
     * Puts the bean in the bundle under "accountInfoBean", the same key initView reads. Starting
     * the activity without it makes initView create a new bean with type 0.
     */
    public static void invoke(AccountInfoBean accountInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("accountInfoBean", accountInfoBean);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, CompanyVerActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_ver_company;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initView() {
        // Null when the activity was started without a bean; the branch further down handles that
        // case.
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

        down_power_file = findViewById(R.id.down_power_file);
        // setFlags replaces all of the paint's flags, so both anti-aliasing and underline have to
        // be set together here.
        down_power_file.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        down_power_file.setOnClickListener(new ClickProxy(this));

        entName = findViewById(R.id.entName);
        entAddress = findViewById(R.id.entAddress);
        blisTypeId = findViewById(R.id.blisTypeId);
        remark = findViewById(R.id.remark);
        blisCode = findViewById(R.id.blisCode);
        entLps = findViewById(R.id.entLps);
        code = findViewById(R.id.code);
        code.setOnClickListener(this);
        phone = findViewById(R.id.phone);
        lpsAddress = findViewById(R.id.lpsAddress);
        lpsCode = findViewById(R.id.lpsCode);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        verCardInfoAdapter = new VerCardInfoAdapter();
        recyclerView.setAdapter(verCardInfoAdapter);

        attachment_information_up_view = findViewById(R.id.attachment_information_up_view);
        attachment_information_up_view.setOnClickListener(this);
        attachment_information_view = findViewById(R.id.attachment_information_view);
        file_name = attachment_information_view.findViewById(R.id.file_name);
        attachment_information_view.findViewById(R.id.delete).setOnClickListener(this);

        findViewById(R.id.upload_power_file).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.blisTypeId_view).setOnClickListener(this);

        // A new bean gets type 0. A bean passed in gets type 1 and fills the form, so the type
        // marks whether an existing record is being edited.
        if (accountInfoBean == null) {
            accountInfoBean = new AccountInfoBean();
            accountInfoBean.setType(0);
        } else {
            accountInfoBean.setType(1);

            entName.setText(accountInfoBean.getEntName());
            entAddress.setText(accountInfoBean.getEntAddress());
            blisTypeId.setText(accountInfoBean.getBlisType());
            blisCode.setText(accountInfoBean.getBlisCode());
            entLps.setText(accountInfoBean.getEntLps());

            // EntTol is stored as "code-phone" by submit. For example "+1-555" splits into code
            // "+1" and phone "555". Extra hyphens are dropped after the second part: "1-2-3" gives
            // "1" and "2". A value with no hyphen leaves both fields empty.
            String[] split = accountInfoBean.getEntTol().split("-");
            if (split.length >= 2) {
                code.setText(split[0]);
                phone.setText(split[1]);
            }
            lpsAddress.setText(accountInfoBean.getLpsAddress());
            lpsCode.setText(accountInfoBean.getLpsCode());

            // Each stored image path is wrapped as a FileListDTO and appended to the bean's
            // fileList, so the grid and the submit check can see it.
            if (accountInfoBean.getBlisArray() != null) {
                for (String s : accountInfoBean.getBlisArray()) {
                    accountInfoBean.getFileList().add(new AccountInfoBean.FileListDTO(s));
                }
            }
            // A saved attachment replaces the upload button with the attachment row.
            if (!TextUtils.isEmpty(accountInfoBean.getDocPath())) {
                attachment_information_up_view.setVisibility(View.GONE);
                attachment_information_view.setVisibility(View.VISIBLE);
                String docPath = accountInfoBean.getDocPath();
                // Long paths are cut to their last 14 characters for display. For a 20-character
                // path, the label shows characters 6 to 19.
                if (docPath.length() > 14) {
                    file_name.setText(docPath.substring(docPath.length() - 14));
                } else {
                    file_name.setText(docPath);
                }
            }
            // A saved authorization letter switches the PDF icon to its filled image and labels it
            // with the same 14-character tail.
            if (!TextUtils.isEmpty(accountInfoBean.getEntAuthImg())) {
                findViewById(R.id.pdf_img).setBackgroundResource(R.mipmap.pdf_full);
                String docPath = accountInfoBean.getEntAuthImg();
                if (docPath.length() > 14) {
                    setTextString(R.id.pdf_name, docPath.substring(docPath.length() - 14));
                } else {
                    setTextString(R.id.pdf_name, docPath);
                }
            }
        }
        // Runs after the prefill, so the grid shows the images loaded from the bean.
        reSetList();
    }

    /**
     * Rebuilds the grid from the bean's fileList after each add or remove. The adapter gets a new
     * list, so later changes to fileList only show up after another call. The loop then numbers
     * each real entry's sort by its position. For example, two images give the adapter three
     * items, and the images get sort 0 and 1.
     */
    public void reSetList() {
        List<AccountInfoBean.FileListDTO> list = new ArrayList<>();
        list.addAll(accountInfoBean.getFileList());
        // Appended after the real files, so the adapter list is always one item longer than
        // fileList.
        list.add(new AccountInfoBean.FileListDTO(false));
        verCardInfoAdapter.setList(list);

        for (int i = 0; i < accountInfoBean.getFileList().size(); i++) {
            accountInfoBean.getFileList().get(i).setSort(i);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        verCardInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the image picker with request code 188; onActivityResult uploads the
                // picked images and adds them to the list.
                if (view.getId() == R.id.add_image) {
                    PictureFileUtil.openGalleryPic(mActivity, SelectMimeType.ofImage(), 1, 1, 188);
                } else if (view.getId() == R.id.subtract_image) {
                    // The real files come first in the adapter, in the same order as fileList, so
                    // the adapter position is also the index in fileList.
                    accountInfoBean.getFileList().remove(position);
                    reSetList();
                }
            }
        });


        NestedScrollView nestScrollView = findViewById(R.id.nestScrollView);
        nestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows in step with scrolling until the bar's own bottom edge. For example,
                // with a bottom of 200 and scrollY 50 the alpha is 0.25; from 200 on it stays 1.
                int top = font_vc_topView.getBottom();
                if (scrollY <= top) {
                    font_vc_topView.setAlpha(scrollY / (float) top);
                } else {
                    font_vc_topView.setAlpha(1);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the form as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 777) {
                // Result of the country code picker started with 777.
                String countryId = data.getStringExtra("countryId");
                code.setText(countryId);
            } else if (requestCode == 999) {
                // Authorization letter chosen through upload_power_file (code 999). A null uri
                // stops here and nothing changes.
                Uri uri = data.getData();
                Log.e("上传文件", "文件路径:》》" + uri);
                if (uri == null) {
                    return;
                }
                // The display name from the uri is used both as the multipart filename and, after
                // a successful upload, as the label on screen.
                FileNameResolver r = new FileNameResolver(mActivity, uri);
                String fileName = r.getFileName();
                Log.e("上传文件", "文件名称:》》" + fileName);

                // A local path is needed because the request body is built from a File. When no
                // path can be resolved, the upload is skipped.
                String realPath = Uri2PathUtil.getFilePathFromURI(mActivity, uri);
                if (realPath == null) {
                    return;
                }

                Log.e("上传文件", "真实路径:》》" + realPath);

                File file = new File(realPath);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);

                // Sent as a form with the part "file", a fixed moduleId and the user's areaId.
                builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                builder.addFormDataPart("moduleId", "23");
                builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                MultipartBody requestBody = builder.build();

                // Only the success path is handled here. If the upload fails, EntAuthImg stays
                // unset and submit keeps asking for the letter.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UploadFileBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends UploadFileBean>> getObservable() {
                                return ApiUtils.getApiService().uploadFile(requestBody);
                            }
                        },
                        new RequestUtil.OnSuccessListener<UploadFileBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends UploadFileBean> result) {
                                UploadFileBean bean = result.customData;
                                if (bean != null) {
                                    Log.e("上传文件", "onSuccess:》》" + bean.getDocPath());
                                    findViewById(R.id.pdf_img).setBackgroundResource(R.mipmap.pdf_full);
                                    setTextString(R.id.pdf_name, fileName);
                                    // The bean stores the server's docPath, while the label shows
                                    // the local file name.
                                    accountInfoBean.setEntAuthImg(bean.getDocPath());
                                }
                            }
                        });
            } else if (requestCode == 888) {
                // Optional attachment chosen through attachment_information_up_view (code 888). It
                // takes the same steps as the letter upload but uses a different moduleId.
                Uri uri = data.getData();
                Log.e("上传文件", "文件路径:》》" + uri);
                if (uri == null) {
                    return;
                }
                FileNameResolver r = new FileNameResolver(mActivity, uri);
                String fileName = r.getFileName();

                Log.e("上传文件", "文件名称:》》" + fileName);

                String realPath = Uri2PathUtil.getFilePathFromURI(mActivity, uri);
                if (realPath == null) {
                    return;
                }

                Log.e("上传文件", "真实路径:》》" + realPath);

                File file = new File(realPath);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);

                builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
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
                                UploadFileBean bean = result.customData;
                                if (bean != null) {
                                    Log.e("上传文件", "onSuccess:》》" + bean.getDocPath());
                                    // Shows the attachment row in place of the upload button; the
                                    // delete button reverses this.
                                    attachment_information_up_view.setVisibility(View.GONE);
                                    attachment_information_view.setVisibility(View.VISIBLE);
                                    file_name.setText(fileName);
                                    accountInfoBean.setDocPath(bean.getDocPath());
                                }
                            }
                        });
            } else if (requestCode == 188) {
                // Images from the gallery (code 188). The compress path of each picked item is the
                // file that gets uploaded.
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                List<String> collect = new ArrayList<>();
                for (LocalMedia item : list) {
                    collect.add(item.getCompressPath());
                }
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);

                // Each image is added as its own "multipartFile" part with type image/png, named
                // after the last segment of its path.
                for (int i = 0; i < collect.size(); i++) {
                    File file = new File(collect.get(i));
                    String filename = file.getName();
                    builder.addFormDataPart("multipartFile", filename,
                            RequestBody.create(MediaType.parse("image/png"), file));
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
                                List<UploadImgBean> customData = result.customData;
                                // Each returned path is appended to fileList in order, and then
                                // reSetList refreshes the grid. A null or empty result leaves the
                                // list unchanged.
                                if (customData != null && customData.size() > 0) {
                                    List<AccountInfoBean.FileListDTO> trours = new ArrayList<>();
                                    for (UploadImgBean item : customData) {
                                        trours.add(new AccountInfoBean.FileListDTO(item.getImgPath()));
                                    }
                                    accountInfoBean.getFileList().addAll(trours);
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
            case R.id.down_power_file:
                // Asks for the template file with the key "CAF_TEMPLATE_LETTER_AUTHORIZATION" and
                // downloads it under the last segment of its path. For example,
                // ".../docs/letter.pdf" is saved as "letter.pdf".
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SystemTemplateFileBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends SystemTemplateFileBean>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getSystemTemplateFile("CAF_TEMPLATE_LETTER_AUTHORIZATION"));
                                return ApiUtils.getApiService().getSystemTemplateFileBean(requestBody);
                            }
                        },
                        new RequestUtil.OnSuccessListener<SystemTemplateFileBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends SystemTemplateFileBean> result) {
                                String filePath = result.customData.getFilePath();
                                DownloadTool.DownloadFile(filePath, filePath.substring(filePath.lastIndexOf("/") + 1), mActivity);
                            }
                        });
                break;
            case R.id.upload_power_file:
                String[] mimeTypes ={"application/pdf"};
                Intent powerFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                powerFileIntent.putExtra(Intent.EXTRA_MIME_TYPES,mimeTypes);
                powerFileIntent.setType("*/*");
                powerFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(powerFileIntent, 999);
                } catch (android.content.ActivityNotFoundException ex) {
                    // With no app to pick files, the user gets a short toast and nothing else
                    // happens.
                    Toast.makeText(this, getString(R.string.Error_picking),
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.delete:
                // Clears the attachment path on the bean. Submit does not check DocPath, so the
                // attachment can be left empty.
                attachment_information_up_view.setVisibility(View.VISIBLE);
                attachment_information_view.setVisibility(View.GONE);
                accountInfoBean.setDocPath(null);
                break;
            case R.id.attachment_information_up_view:
                //上传word
                String[] attachmentMimeTypes ={"application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document","application/pdf"};
                // Allows Word documents or PDF; the result comes back with code 888.
                Intent attachmentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                attachmentIntent.putExtra(Intent.EXTRA_MIME_TYPES,attachmentMimeTypes);
                attachmentIntent.setType("*/*");
                attachmentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(attachmentIntent, 888);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(this, getString(R.string.Error_picking),
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.submit:
                //提交认证
                if (TextUtils.isEmpty(entName.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.type_your_name));
                } else if (TextUtils.isEmpty(entAddress.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.fill_office_address));
                } else if (TextUtils.isEmpty(accountInfoBean.getBlisTypeId())) {
                    ToastUtils.showShort(getString(R.string.select_types));
                } else if (TextUtils.isEmpty(blisCode.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.fill_company_registration_number));
                } else if (TextUtils.isEmpty(entLps.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.fill_corporate_legal_person));
                } else if (TextUtils.isEmpty(code.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.select_phone_area_code));
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.toast_company_call));
                } else if (TextUtils.isEmpty(lpsAddress.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.fill_legal_person_contact_address));
                } else if (TextUtils.isEmpty(lpsCode.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.fill_legal_person_ID_number));
                } else if (TextUtils.isEmpty(accountInfoBean.getEntAuthImg())) {
                    ToastUtils.showShort(getString(R.string.upload_enterprise_authorization_letter));
                } else if (accountInfoBean.getFileList().size() == 0) {
                    ToastUtils.showShort(getString(R.string.upload_certificate_information));
                } else {
                    // The type id and all file paths were already written to the bean when they
                    // were chosen, so only the text fields are copied here.
                    accountInfoBean.setUserId(LoginInfoUtil.getUid());
                    accountInfoBean.setEntName(entName.getText().toString());
                    accountInfoBean.setEntAddress(entAddress.getText().toString());
                    accountInfoBean.setBlisCode(blisCode.getText().toString());
                    accountInfoBean.setEntLps(entLps.getText().toString());
                    // Joined with "-", which is the same format initView splits when it prefills
                    // the form.
                    accountInfoBean.setEntTol(code.getText().toString() + "-" + phone.getText().toString());
                    accountInfoBean.setLpsAddress(lpsAddress.getText().toString());
                    accountInfoBean.setLpsCode(lpsCode.getText().toString());

                    sumbit();
                }
                break;
            case R.id.code: {
                // The chosen code comes back with request code 777.
                startActivityForResult(new Intent(mActivity, ChooseCountryCodeActivity.class), 777);
            }
            break;
            case R.id.blisTypeId_view: {
                XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
                // The type popup is capped at half the value from ScreenUtils.getScreenHeight().
                int maxHeight = ScreenUtils.getScreenHeight() / 2;

                popupBuilder.maxHeight(maxHeight);
                popupBuilder.dismissOnTouchOutside(true);
                BasePopupView basePopupView = new CompanyCardTypePopup(mActivity);
                popupBuilder.asCustom(basePopupView);

                ((CompanyCardTypePopup) basePopupView.show()).setDataListener(new DataListener() {
                    @Override
                    public void resultData(Object data) {
                        LanguageBean languageBean = (LanguageBean) data;
                        blisTypeId.setText(languageBean.getName());
                        accountInfoBean.setBlisTypeId(languageBean.getId());

                        // Two-character "\n" sequences in the remark are turned into real line
                        // breaks before it is shown.
                        remark.setText(languageBean.getRemark().replace("\\n", "\n"));
                        remark.setVisibility(View.VISIBLE);
                    }
                });
            }
            break;
        }
    }

    /**
     * Turns the bean into request parameters and posts them to entInfo. On success it opens
     * VerResultsActivity and finishes this screen, so the back button does not return to the form.
     */
    public void sumbit() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.userInfo(accountInfoBean));
                        return ApiUtils.getApiService().entInfo(requestBody);

                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        VerResultsActivity.invoke(null, false, false);
                        finish();
                    }
                });
    }

}
