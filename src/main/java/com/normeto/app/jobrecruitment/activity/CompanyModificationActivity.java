/*
 * Lets a user edit a company profile: a cover image, an introduction text and up to six
 * environment pictures. initData loads the profile for the "userId" extra into jobEntBean, which
 * every handler then edits, and reSetList mirrors that bean's picture list into the grid adapter.
 * Picked images come back to onActivityResult under request code 188, are uploaded as a multipart
 * form, and the returned paths become the cover or are added to the pictures, depending on
 * SelectCoverImg. The system back key, the back icon and the save button each lead to
 * showSavePopup, where confirming checks and submits the bean and cancelling closes the screen.
 */
package com.normeto.app.jobrecruitment.activity;

import android.content.Intent;
import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.adapter.CompanyModificationAdapter;
import com.normeto.app.jobrecruitment.model.JobEntBean;
import com.normeto.app.jobrecruitment.popup.JobSaveModificationPopup;
import com.normeto.app.listener.CallBackWithCancelListener;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class CompanyModificationActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private CompanyModificationAdapter modificationAdapter;
    /**
     * Starts as an empty bean so handlers have an object before the load finishes; a non-null load
     * result replaces it.
     */
    private JobEntBean jobEntBean = new JobEntBean();
    private RoundedImageView coverImgPath;
    private ImageView subtract_image;
    private String userId;
    private View select_coverImgPath;
    private TextView name, address;
    private EditText entInfo;
    private TextView length_sign;
    private TextView image_count;
    /**
     * Set just before the gallery opens, true from the cover picker and false from the grid's add
     * cell; the upload callback reads it to decide where the returned paths go.
     */
    private Boolean SelectCoverImg = true;
    private List<JobEntBean.EntInfoImgsDTO> entInfoImgsDTOS;

    /**
     * Stores userId under "userId", the key initView reads back.
     */
    public static void invoke(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        ActivityUtils.startActivity(bundle, CompanyModificationActivity.class);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down, hides the soft keyboard when KeyBoardUtil judges the touch to be
        // outside the focused view; the event is still dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, event)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        findViewById(R.id.tv_save).setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        // Pictures are laid out three per row, so six cells fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        modificationAdapter = new CompanyModificationAdapter();
        recyclerView.setAdapter(modificationAdapter);


        coverImgPath = findViewById(R.id.coverImgPath);
        subtract_image = findViewById(R.id.subtract_image);
        subtract_image.setOnClickListener(this);
        select_coverImgPath = findViewById(R.id.select_coverImgPath);
        select_coverImgPath.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        name = findViewById(R.id.name);
        address = findViewById(R.id.address);
        entInfo = findViewById(R.id.entInfo);
        length_sign = findViewById(R.id.length_sign);
        entInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 500, e.g. 120 characters gives "(120/500)"; the
                // watcher only updates this label.
                length_sign.setText("(" + editable.length() + "/500)");
            }
        });
        image_count = findViewById(R.id.image_count);


    }

    @Override
    public void initListener() {
        modificationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match the bean's picture list because reSetList puts the stored
                // pictures first, in list order, and the add cell last.
                switch (view.getId()) {
                    case R.id.add_image:
                        SelectCoverImg = false;
                        startSelectPic(6);
                        break;
                    case R.id.subtract_image:
                        // Removes the picture from the bean itself; reSetList then rebuilds the
                        // grid and renumbers the sort order.
                        jobEntBean.getEntInfoImgs().remove(position);
                        reSetList();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first lambda builds the request for this userId and the second handles the parsed
        // result.
        RequestUtil.request(mActivity, false, false, () -> {
            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectEntInfo(userId));
            return ApiUtils.getApiService().selectEntInfo(requestBody);
        }, result -> {
            Object customData = result.customData;
            if (customData != null) {
                jobEntBean = (JobEntBean) customData;
                entInfoImgsDTOS = jobEntBean.getEntInfoImgs();
                GlideUtil.setImageWithAvatarPlaceholder(CompanyModificationActivity.this, jobEntBean.getAvatarPath(), findViewById(R.id.avatar));
                name.setText(jobEntBean.getEntName());
                address.setText(jobEntBean.getEntAddress());
                entInfo.setText(jobEntBean.getEntIntroduce());
                // With no cover path the remove button hides and the picker shows; with a path the
                // image loads and the remove button shows. The same pair is toggled by onClick and
                // by the upload callback.
                if (TextUtils.isEmpty(jobEntBean.getCoverImgPath())) {
                    subtract_image.setVisibility(View.GONE);
                    select_coverImgPath.setVisibility(View.VISIBLE);
                } else {
                    GlideUtil.setImageWithPicPlaceholder(CompanyModificationActivity.this, jobEntBean.getCoverImgPath(), coverImgPath);
                    subtract_image.setVisibility(View.VISIBLE);
                    select_coverImgPath.setVisibility(View.GONE);
                }
            }
            //还要赋值recyclerview
            reSetList();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code startSelectPic passes to the gallery, and -1 is
        // Activity.RESULT_OK, so a cancelled pick does nothing.
        if (requestCode == 188 && resultCode == -1) {
            List<LocalMedia> originalList = PictureSelector.obtainSelectorList(data);
            ArrayList<String> selectList = new ArrayList<>();
            for (LocalMedia media : originalList) {
                // Takes each item's compressed path, so the compressed file is what gets uploaded.
                selectList.add(media.getCompressPath());
            }
            // multipart form with the selected images
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (int i = 0; i < selectList.size(); i++) {
                File file = new File(selectList.get(i));
                String fileName = file.getName();
                // Each file becomes its own "multipartFile" part under its file name, sent with
                // media type image/png.
                builder.addFormDataPart("multipartFile", fileName, RequestBody.create(MediaType.parse("image/png"), file));
            }
            // The area id from the login info and the module id "8" travel as plain form fields
            // beside the files.
            builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
            builder.addFormDataPart("moduleId", "8");
            MultipartBody requestBody = builder.build();
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                    return ApiUtils.getApiService().uploadImg(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<UploadImgBean>> result) {
                    List<UploadImgBean> customData = result.customData;
                    // In cover mode the first returned path is shown and stored as the cover;
                    // otherwise every returned path is wrapped as a new picture entry.
                    if (SelectCoverImg) {
                        subtract_image.setVisibility(View.VISIBLE);
                        select_coverImgPath.setVisibility(View.GONE);
                        GlideUtil.setImageWithPicPlaceholder(CompanyModificationActivity.this, customData.get(0).getImgPath(), coverImgPath);
                        jobEntBean.setCoverImgPath(customData.get(0).getImgPath());
                    } else {
                        if (customData != null && customData.size() > 0) {
                            List<JobEntBean.EntInfoImgsDTO> newImages = new ArrayList<>();
                            for (UploadImgBean uploadImgBean : customData) {
                                newImages.add(new JobEntBean.EntInfoImgsDTO(uploadImgBean.getImgPath()));
                            }
                            // New entries go after the existing ones, so reSetList gives them the
                            // next sort numbers.
                            jobEntBean.getEntInfoImgs().addAll(newImages);
                            reSetList();
                        }
                    }
                }
            });

        }

    }

    /**
     * The back key does not close the screen directly; it asks through the save popup.
     */
    @Override
    public void onBackPressed() {
        showSavePopup();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                showSavePopup();
                break;
            case R.id.select_coverImgPath:
                SelectCoverImg = true;
                startSelectPic(1);
                break;
            case R.id.subtract_image:
                // Clearing the path makes save() refuse to submit until a new cover is uploaded.
                jobEntBean.setCoverImgPath(null);
                coverImgPath.setImageBitmap(null);
                subtract_image.setVisibility(View.GONE);
                select_coverImgPath.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_company_modification;
    }

    /**
     * Opens the image gallery with request code 188, which onActivityResult checks; callers pass 1
     * for the cover and 6 from the grid's add cell.
     */
    private void startSelectPic(int type) {
        if (type == 6 && jobEntBean.getEntInfoImgs() != null) {
            int size = jobEntBean.getEntInfoImgs().size();
        }
        PictureFileUtil.openGalleryPic(CompanyModificationActivity.this, SelectMimeType.ofImage(), 1, 1, 188);
    }

    /**
     * Builds the adapter list from the bean: each stored picture is flagged as an image, and while
     * there are fewer than six a trailing placeholder flagged false is added for the add cell. For
     * example, four pictures give five cells and "(4/6)", and six pictures give six cells with no
     * add cell.
     */
    public void reSetList() {
        List<JobEntBean.EntInfoImgsDTO> list = new ArrayList<>();
        List<JobEntBean.EntInfoImgsDTO> entInfoImgs = jobEntBean.getEntInfoImgs();
        if (entInfoImgs != null && entInfoImgs.size() > 0) {
            for (int i = 0; i < entInfoImgs.size(); i++) {
                JobEntBean.EntInfoImgsDTO entInfoImgsDTO = entInfoImgs.get(i);
                entInfoImgsDTO.setImage(true);
                list.add(entInfoImgsDTO);
            }
            image_count.setText("(" + jobEntBean.getEntInfoImgs().size() + "/6)");
        }
        if (list.size() < 6) {
            list.add(new JobEntBean.EntInfoImgsDTO(false));
        }
        modificationAdapter.setList(list);
        // Renumbers sort from 0 in list order, so removing the middle of [a, b, c] leaves a = 0
        // and c = 1.
        for (int j = 0; j < jobEntBean.getEntInfoImgs().size(); j++) {
            jobEntBean.getEntInfoImgs().get(j).setSort(j);
        }
    }

    /**
     * Checks in order the cover, a non-blank introduction and at least one picture; the first
     * failure shows a toast and returns, leaving the screen open, and only when all pass does it
     * submit.
     */
    public void save() {
        if (TextUtils.isEmpty(jobEntBean.getCoverImgPath())) {
            ToastUtils.showShort(getString(R.string.select_company_cover));
            return;
        }
        if (TextUtils.isEmpty(entInfo.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.enter_company_profile));
            return;
        }
        int size = 0;
        if (jobEntBean.getEntInfoImgs() != null) size = jobEntBean.getEntInfoImgs().size();
        if (size < 1) {
            ToastUtils.showShort(getString(R.string.select_company_environment_picture));
            return;
        }
        submit();
    }

    /**
     * Sends the whole bean, including the cover, pictures with their sort numbers and
     * introduction; on success it shows a toast and closes the screen.
     */
    private void submit() {
        RequestUtil.request(mActivity, false, false, () -> {
            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.completeEntInfo(jobEntBean));
            return ApiUtils.getApiService().completeEntInfo(requestBody);
        }, result -> {
            ToastUtils.showShort(getString(R.string.successfully_saved));
            finish();
        });
    }

    public void showSavePopup() {
        // Copies the edited text into the bean first, so that submit sends what is on screen.
        jobEntBean.setEntIntroduce(entInfo.getText().toString());
        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
        // The popup cannot be dismissed by touching outside it, so the user must choose save or
        // cancel.
        popupBuilder.dismissOnTouchOutside(false);
        JobSaveModificationPopup jobSaveModificationPopup = new JobSaveModificationPopup(mActivity);
        popupBuilder.asCustom(jobSaveModificationPopup);
        ((JobSaveModificationPopup) jobSaveModificationPopup.show()).setCallBackListener(new CallBackWithCancelListener() {
            @Override
            public void success() {
                save();
            }

            @Override
            public void cancel() {
                // Cancel closes without sending anything, discarding the edits.
                finish();
            }
        });
    }
}
