/*
 * Builds a screen that publishes a new post, or edits an existing one, made of text, a country, a
 * type tag and either up to six images or one video. Images are uploaded as soon as they are
 * picked, and the returned entries collect in mImgBeanList. A new video is uploaded only on
 * submit: compressVideo compresses it, then postVideo uploads it, and the single server path it
 * returns replaces that list. Submit posts message 123 to mHandler, which runs editFind or
 * postFind. After checking the form, these send the list with sendType through sendImages or
 * editImage. The fields mLocalMedia, editVideoPath, compressPath and sendType together record
 * which media mode is active, and every path that clears the video resets them together.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.adapter.GridImageAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.OnSelectOneListener;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.FindMeBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.popup.PermissionHintPopup;
import com.normeto.app.popup.SelectCaputerPopup;
import com.normeto.app.trim.StorageUtil;
import com.normeto.app.trim.VideoTrimmerActivity;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.CheckInfoUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.PictureFileUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FullyGridLayoutManager;
import com.normeto.app.view.ImageFileCompressEngine;
import com.normeto.app.view.PermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.util.Base64Util;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;

import io.github.lizhangqu.coreprogress.ProgressRequestBody;
import io.github.lizhangqu.coreprogress.ProgressUIListener;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.LogPrinter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.vincent.videocompressor.VideoCompress;

public class FindPostActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = FindPostActivity.class.getSimpleName();
    /**
     * Kept so that both permission outcomes can dismiss the hint popup that the permission
     * interceptor shows. It stays null until that popup has been shown once.
     */
    private PermissionHintPopup mPermissionHintPopup;
    private RecyclerView mRecyclerView;
    private GridImageAdapter mAdapter;
    /**
     * Holds the uploaded media entries that are sent with the post. It stays the same list object
     * throughout, because the adapter is handed this list in initData and in the image upload
     * callback. In video mode it is cleared and left with exactly one entry.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    private TextView mTv_country, mTv_type, mTv_submit;
    private EditText mEt_content;
    /**
     * The ids of the chosen type tag and country, filled from the bottom-list popups or from the
     * edited post. Both must be non-empty before anything is submitted.
     */
    private String mTypeId;
    private String mCountryId;
    /**
     * The post being edited. It is read from the "resultListDTO" extra and used only when mIsEdit
     * is true, both to prefill the form and to supply the discover id to updateDiscover.
     */
    private FindMeBean.AllDiscoverListDTO.ResultListDTO mResultListDTO;
    private RelativeLayout video_view;
    private ImageView video_iv;
    /**
     * The server path of the video already attached to the edited post. It is empty when there is
     * none, or once a new video is picked or the video is deleted. A non-empty value makes
     * editFind resend that path instead of a new upload.
     */
    private String editVideoPath = "";
    private boolean mIsEdit;
    /**
     * Tells the request builders which media kind the post carries: "video", "img", or empty after
     * the video is removed.
     */
    private String sendType = "";
    /**
     * The single progress dialog shared by compression, upload and the final submit callbacks.
     * Whichever of them ends the flow dismisses it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Creates the dialog lazily with ProgressDialog.show, so the first call already displays it.
     * Later calls reuse the same instance and only change its message. Callers chain .show() so
     * that a dialog dismissed earlier appears again with the new text.
     */
    private ProgressDialog buildDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", message);
        }
        mProgressDialog.setMessage(message);
        return mProgressDialog;
    }

    /**
     * The video newly picked in the selector. Null means no new video is waiting, so submit goes
     * straight to sendImages or editImage and skips compression and upload.
     */
    private LocalMedia mLocalMedia;

    // 添加图片回调
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectImgOrVideo();
        }
    };
    /**
     * The local file that compressVideo reads and that the preview activity plays. It is the
     * compressed, real or fallback path of the picked video, or the file cut by the trimmer.
     */
    private String compressPath;

    /**
     * Starts this screen through the "resultListDTO" and "isEdit" extras, which initView reads
     * back. When isEdit is false the DTO may be null, because only the edit branches read it.
     */
    public static void invoke(FindMeBean.AllDiscoverListDTO.ResultListDTO resultListDTO, boolean isEdit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultListDTO", resultListDTO);
        bundle.putBoolean("isEdit", isEdit);
        ActivityUtils.startActivity(bundle, FindPostActivity.class);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_find_post;
    }

    @Override
    public void initData() {
        // Fills the form from the edited post. It relies on the views and extras that initView has
        // stored, so it must run after initView. In create mode it does nothing.
        if (mIsEdit) {
            mEt_content.setText(mResultListDTO.getContent());
            mTv_country.setText(mResultListDTO.getCountryName());
            mCountryId = mResultListDTO.getAreaId();
            mTv_type.setText(mResultListDTO.getTagName());
            mTypeId = mResultListDTO.getTagId();
            List<FindMeBean.FileListDTO> fileList = mResultListDTO.getFileList();
            // A post whose only file has annex type "video" opens in video mode. The grid is
            // hidden, and the stored path is used both as editVideoPath and as the source of the
            // preview frame.
            if (fileList != null && mResultListDTO.getFileList().size() == 1 && mResultListDTO.getFileList().get(0).getAnnexType().equals("video")) {
                sendType = "video";
                video_view.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                editVideoPath = mResultListDTO.getFileList().get(0).getImgPath();
                Bitmap videoBitmap = BitmapUtil.getVideoBitmap(editVideoPath);
                Glide.with(this).load(videoBitmap).centerCrop().placeholder(R.color.app_color_f6).into(video_iv);
            } else {
                // Any other file list is treated as images, and each one is copied into
                // mImgBeanList with its server path and sort value. An empty or null list leaves
                // sendType empty and the grid empty.
                List<FindMeBean.FileListDTO> fileList1 = mResultListDTO.getFileList();
                if (fileList1 != null && fileList1.size() > 0) {
                    sendType = "img";
                    for (int i = 0; i < fileList1.size(); i++) {
                        FindMeBean.FileListDTO fileListDTO = fileList1.get(i);
                        String imgPath = fileListDTO.getImgPath();
                        UploadImgBean uploadImgBean = new UploadImgBean();
                        uploadImgBean.setImgPath(imgPath);
                        uploadImgBean.setSort(fileListDTO.getSort());
                        mImgBeanList.add(uploadImgBean);
                    }
                    // setList receives the shared list itself, which is why the later upload
                    // callbacks can extend the grid by adding to mImgBeanList.
                    mAdapter.setList(mImgBeanList);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void initView() {
        //初始化RecyclerView
        mResultListDTO = (FindMeBean.AllDiscoverListDTO.ResultListDTO) getIntent().getSerializableExtra("resultListDTO");
        // Defaults to create mode when the "isEdit" extra is absent.
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.rv_country).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.rv_type).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new ClickProxy(this));
        mTv_submit = findViewById(R.id.tv_submit);
        mTv_submit.setOnClickListener(new ClickProxy(this));
        mTv_country = findViewById(R.id.tv_country);
        mTv_type = findViewById(R.id.tv_type);
        mEt_content = findViewById(R.id.et_content);
        video_view = findViewById(R.id.video_view);
        video_iv = findViewById(R.id.video_iv);
        video_iv.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_del).setOnClickListener(new ClickProxy(this));
        // A three-column grid. The span lookup below lets the adapter's view type 3 take the whole
        // row: it returns span 3, so that item fills all three columns, while every other item
        // takes one column.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // 类型为3的条目占满一整行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mRecyclerView.getAdapter().getItemViewType(position) == 3) {
                    return 3;
                }
                return 1;
            }
        });
        // Adds 9 dp of spacing between the three columns, converted to pixels for this device. The
        // false argument leaves the outer edges without spacing.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 9), false));
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, false, false);
        // 设置最多可以选择图片数
        mAdapter.setSelectMax(6);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Only ACTION_DOWN is checked, so the keyboard hides once per touch that starts outside the
     * focused input. The event is still passed to super, so the tap also reaches the view under
     * it.
     */
    public boolean dispatchTouchEvent(MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_DOWN) { //把操作放在用户点击的时候
            View v = getCurrentFocus();      //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (KeyBoardUtil.isShouldHideKeyboard(v, me)) { //判断用户点击的是否是输入框以外的区域
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);   //收起键盘
            }
        }
        return super.dispatchTouchEvent(me);
    }

    // 回到主线程执行提交
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Message 123 arrives here from the submit thread. The handler was created with the
        // activity's own looper, so the form reads, toasts and request starts in editFind and
        // postFind happen on the main thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 123:
                    if (mIsEdit) {
                        editFind();
                    } else {
                        postFind();
                    }
                    break;
            }
        }
    };


    private void compressVideo(String content) {
        // Every compression writes to the same compress.mp4 in the cache directory, so a new run
        // overwrites the file from the previous one.
        final String out = StorageUtil.getCacheDir() + File.separator + "compress.mp4";
        // Reads compressPath at the moment of the call. It must already have been set by the
        // picker or the trimmer result.
        String path = compressPath;
        VideoCompress.CompressListener callback = new VideoCompress.CompressListener() {
            @Override
            public void onSuccess() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                postVideo(out, content);
            }

            @Override
            public void onFail() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ToastUtils.showShort(getString(R.string.compress_failed));
            }

            @Override
            public void onProgress(float progress) {
                // The compressor reports progress as a float, and the cast cuts the fraction off,
                // so 42.7 is shown as 42 after the "compressing" text. The shared dialog is
                // reused, so repeated reports only change its message.
                buildDialog(getResources().getString(R.string.compressing) + (int) progress + " %").show();
            }

            @Override
            public void onStart() {

            }
        };
        // Runs the low-quality compression from compressPath into out. On success, onSuccess hands
        // out and the validated text to postVideo. On failure only a toast is shown, and nothing
        // is submitted.
        VideoCompress.compressVideoLow(path, out, callback);
    }


    private void editFind() {
        // Edit mode goes through the same checks as postFind, in the same order. Only the first
        // failing check shows its toast, and nothing is sent until all four pass.
        String content = mEt_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.toast_content));
        } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
            ToastUtils.showShort(getString(R.string.content_between20_10000characters));
        } else if (TextUtils.isEmpty(mCountryId)) {
            ToastUtils.showShort(getString(R.string.toast_country));
        } else if (TextUtils.isEmpty(mTypeId)) {
            ToastUtils.showShort(getString(R.string.toast_type));
        } else {
            // Keeping the existing video means resending its stored path as the only media entry.
            // mImgBeanList is cleared first, so no leftover image entries travel with it.
            if (editVideoPath.length() > 0) {
                UploadImgBean uploadImgBean = new UploadImgBean();
                uploadImgBean.setImgPath(editVideoPath);
                mImgBeanList.clear();
                mImgBeanList.add(uploadImgBean);
            }
            // Without a newly picked video the request goes straight out. A new video first goes
            // through upLoadVideo, which compresses and uploads it, and postVideo then calls
            // editImage itself.
            if (mLocalMedia == null) {
                editImage(content);
            } else {
                upLoadVideo(content, mEt_content);
            }
        }
    }

    private void postFind() {
        // Validates the new post in the same order as editFind: content, then length, then
        // country, then type.
        String content = mEt_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.toast_content));
        } else if (!CheckInfoUtil.verify(content, "[\\s\\S]{20,10000}$")) {
            ToastUtils.showShort(getString(R.string.toast_font));
        } else if (TextUtils.isEmpty(mCountryId)) {
            ToastUtils.showShort(getString(R.string.toast_country));
        } else if (TextUtils.isEmpty(mTypeId)) {
            ToastUtils.showShort(getString(R.string.toast_type));
        } else {
            // Image posts are sent with the entries already uploaded when they were picked. A new
            // video is compressed and uploaded first, and postVideo then calls sendImages.
            if (mLocalMedia == null) {
                sendImages(content);
            } else {
                upLoadVideo(content, mEt_content);
            }
        }
    }

    private void postVideo(final String compressPath, final String content) {
        // A new client is built for every upload, and the token from LoginInfoUtil is sent as the
        // Authorization header.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Authorization", LoginInfoUtil.getToken());
        builder.addHeader("accessSysCode", "SAMPLEAPP_INFO_ANDROID");
        // The multipart form carries the video as "file", with the user's area id and a module id
        // of "11", and it is sent to uploadVideoFile on the configured base URL.
        builder.url(ApiUtils.getBaseUrl() + "user/v1/upload/uploadVideoFile");
        MultipartBody.Builder builder2 = new MultipartBody.Builder();
        builder2.setType(MultipartBody.FORM);
        File file = new File(compressPath);
        String fileName = file.getName();
        RequestBody fileBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        //添加请求参数
        builder2.addFormDataPart("file", fileName, fileBody);
        builder2.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
        builder2.addFormDataPart("moduleId", "11");
        MultipartBody requestBody = builder2.build();
        // ProgressRequestBody reports upload progress to this listener. The listener reuses the
        // shared dialog, so the compression text gives way to the wait text.
        ProgressUIListener listener = new ProgressUIListener() {

            @Override
            public void onUIProgressChanged(long numValue, long totalValue, float percent, float speed) {
                Log.e("TAG", "=============start===============");
                Log.e("TAG", "numBytes:" + numValue);
                Log.e("TAG", "totalBytes:" + totalValue);
                Log.e("TAG", "percent:" + percent);
                Log.e("TAG", "speed:" + speed);
                Log.e("TAG", "============= end ===============");
                // Multiplies the fraction by 100 and truncates it, so a percent of 0.356 is shown
                // as 35 %.
                buildDialog(getResources().getString(R.string.please_wait) + (int) (percent * 100) + " %").show();
            }

            /**
             * 可选，在UI线程中执行
             */
            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                Log.e("TAG", "onUIProgressFinish:" + "");
            }

            /**
             * 可选，在UI线程中执行
             * 准备开始上传
             *
             * @param totalValue 总共要上传的字节数
             */
            @Override
            public void onUIProgressStart(long totalValue) {
                super.onUIProgressStart(totalValue);
                Log.e("TAG", "onUIProgressStart:" + totalValue);
            }
        };
        builder.method("POST", new ProgressRequestBody(requestBody, listener));
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "=============onFailure===============");
                e.printStackTrace();
                // OkHttp calls back on a worker thread, so the dialog is closed and the failure
                // shown on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("TAG", "=============onResponse===============");
                Log.e("TAG", "request headers:" + response.request().headers().names());
                Log.e("TAG", "response headers:" + response.headers());
                // The answer is unwrapped in three levels. The outer JSON gives "data",
                // Base64Util.decodeData turns that into a second JSON object, and that object's
                // "customData" string is parsed again to reach "videoPath".
                JSONObject jsonObject = JSON.parseObject(response.body().string());
                String data = jsonObject != null ? jsonObject.getString("data") : null;
                data = Base64Util.decodeData(data);
                LogPrinter.print("数据解密==>>" + data);
                JSONObject jsonObject2 = JSON.parseObject(data);
                String customData = jsonObject2 != null ? jsonObject2.getString("customData") : null;
                // A null at any level makes customData null here instead of throwing, which sends
                // the response to the check below.
                customData = !TextUtils.isEmpty(customData) ? JSON.parseObject(customData).getString("videoPath") : null;
                // An error envelope has no data or videoPath; it fails as above, with the server's
                // message.
                if (TextUtils.isEmpty(customData)) {
                    onFailure(call, new IOException(jsonObject != null ? jsonObject.getString("message") : null));
                    return;
                }
                // The uploaded video becomes the only media entry, and its server path is stored
                // as the image path. Any picked images or edit-mode video entry are dropped first.
                UploadImgBean uploadImgBean = new UploadImgBean();
                uploadImgBean.setImgPath(customData);
                uploadImgBean.setVideoPath("");
                mImgBeanList.clear();
                mImgBeanList.add(uploadImgBean);
                // Hands over to the same request that an image post uses. The mode chooses between
                // updating the existing post and creating a new one.
                if (mIsEdit) {
                    editImage(content);
                } else {
                    sendImages(content);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The trimmer result (777) is handled whatever the result code, so backing out of it still
        // reaches its branch. The picker and preview results are handled only on RESULT_OK.
        if (resultCode == RESULT_OK || requestCode == 777) {
            if (requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Only a selection of exactly one item can switch to video mode. Several items, or
                // a single image, fall through to the image upload below.
                if (selectList.size() == 1) {
                    Log.i(TAG, "是否压缩:" + (selectList.get(0).isCompressed()));
                    Log.i(TAG, "压缩:" + (selectList.get(0).getCompressPath()));
                    Log.i(TAG, "原图:" + (selectList.get(0).getPath()));
                    Log.i(TAG, "绝对路径:" + (selectList.get(0).getRealPath()));
                    Log.i(TAG, "是否裁剪:" + (selectList.get(0).isCut()));
                    Log.i(TAG, "裁剪:" + (selectList.get(0).getCutPath()));
                    Log.i(TAG, "是否开启原图:" + (selectList.get(0).isOriginal()));
                    Log.i(TAG, "原图路径:" + (selectList.get(0).getOriginalPath()));
                    Log.i(TAG, "宽高: " + selectList.get(0).getWidth() + "x" + selectList.get(0).getHeight());
                    Log.i(TAG, "Size: " + selectList.get(0).getSize());
                    String mimeType = selectList.get(0).getMimeType();
                    // Picking a video clears editVideoPath, so in edit mode the new file replaces
                    // the old video, and the grid is hidden in favour of the preview.
                    if (mimeType.contains("video")) {
                        sendType = "video";
                        editVideoPath = "";
                        mLocalMedia = selectList.get(0);
                        video_view.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        // Integer division of the duration by 1000, compared against the 25-second
                        // recording limit. 31000 gives 31 and opens the trimmer, while 25999 gives
                        // 25 and is kept as it is. In the trimmer case the preview and
                        // compressPath are set later, from the 777 result.
                        if (mLocalMedia.getDuration() / 1000 > 25) {
                            VideoTrimmerActivity.invoke(mActivity, mLocalMedia.getRealPath(), 777);
                        } else {
                            Bitmap videoBitmap;
                            // A compressed copy is preferred. Otherwise the real path is used,
                            // with getPath as the fallback when the real path is empty. The same
                            // choice is made again below for compressPath.
                            if (selectList.get(0).isCompressed()) {
                                videoBitmap = BitmapUtil.getVideoBitmap(mLocalMedia.getCompressPath());
                            } else {
                                videoBitmap = BitmapUtil.getVideoBitmap(TextUtils.isEmpty(mLocalMedia.getRealPath()) ? mLocalMedia.getPath() : mLocalMedia.getRealPath());
                            }
                            Glide.with(this).load(videoBitmap).centerCrop().placeholder(R.color.app_color_f6).into(video_iv);
                            if (selectList.get(0).isCompressed()) {
                                compressPath = mLocalMedia.getCompressPath();
                            } else {
                                compressPath = TextUtils.isEmpty(mLocalMedia.getRealPath()) ? mLocalMedia.getPath() : mLocalMedia.getRealPath();
                            }
                        }
                        // Returning here keeps the image upload below from running on the video.
                        return;
                    }
                }
                // Reaching this point means images, so any earlier picked video is dropped. The
                // loop sets sendType to "img" for each item.
                mLocalMedia = null;
                List<String> imgPathList = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    sendType = "img";
                    Log.i(TAG, "是否压缩:" + (media.isCompressed()));
                    Log.i(TAG, "压缩:" + (media.getCompressPath()));
                    Log.i(TAG, "原图:" + (media.getPath()));
                    Log.i(TAG, "绝对路径:" + (media.getRealPath()));
                    Log.i(TAG, "是否裁剪:" + (media.isCut()));
                    Log.i(TAG, "裁剪:" + (media.getCutPath()));
                    Log.i(TAG, "是否开启原图:" + (media.isOriginal()));
                    Log.i(TAG, "原图路径:" + (media.getOriginalPath()));
                    Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                    Log.i(TAG, "Size: " + media.getSize());
                    if (media.isCompressed()) {
                        imgPathList.add(media.getCompressPath());
                    } else {
                        // Each image contributes its compressed copy when there is one. Otherwise
                        // it contributes its real path, or getPath when the real path is empty.
                        imgPathList.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
                    }
                }

                // All picked files go into one multipart request as repeated "multipartFile"
                // parts, each declared as image/png, followed by the area id and module id 11.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < imgPathList.size(); i++) {
                    File file = new File(imgPathList.get(i));
                    String fileName = file.getName();
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
                    builder.addFormDataPart("multipartFile", fileName, fileBody);
                }
                builder.addFormDataPart("areaId", LoginInfoUtil.getAreaID());
                builder.addFormDataPart("moduleId", "11");
                MultipartBody requestBody = builder.build();
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                        return ApiUtils.getApiService().uploadImg(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<UploadImgBean>> result) {
                        // The returned entries are appended to the entries already in the list
                        // rather than replacing them, so repeated picks add up. The picker limit
                        // keeps the total at six. An empty or null reply changes nothing.
                        List<UploadImgBean> customData = result.customData;
                        if (customData != null && customData.size() > 0) {
                            mImgBeanList.addAll(customData);
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else if (requestCode == 258) {
                // The preview activity asks for the video's removal through a true "delete" extra.
                // This resets the same state as the delete button.
                if (data != null && data.hasExtra("delete") && data.getBooleanExtra("delete", false)) {
                    sendType = "";
                    editVideoPath = "";
                    mLocalMedia = null;
                    video_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 777) {
                // The trimmer returns the cut file under "cutPath", which becomes the file that
                // compressVideo reads; backing out of it returns no data and drops the over-long
                // video, as the delete button does.
                if (data != null) {
                    // The trimmed file replaces compressPath, and a frame from it is shown as the
                    // preview.
                    String path = data.getStringExtra("cutPath");
                    compressPath = path;
                    Bitmap videoBitmap = BitmapUtil.getVideoBitmap(path);
                    Glide.with(this).load(videoBitmap).centerCrop().placeholder(R.color.app_color_f6).into(video_iv);
                } else {
                    // No data from the trimmer clears the video state. Unlike the delete button,
                    // it leaves editVideoPath as it was, and the 188 branch has already cleared
                    // that anyway.
                    sendType = "";
                    mLocalMedia = null;
                    video_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back reports RESULT_OK with an empty Intent before closing, while cancel closes without
        // setting a result.
        if (id == R.id.iv_back) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (id == R.id.rv_country) {
            getCountry();
        } else if (id == R.id.rv_type) {
            getDiscoverTags();
        } else if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_submit) {
            // Submit does no work on this thread. It only posts message 123 back to mHandler, so
            // validation and the request start on the main thread.
            Runnable networkTask = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 123;
                    mHandler.sendMessage(message);
                }
            };
            new Thread(networkTask).start();
        } else if (id == R.id.video_iv) {
            // The preview opens only when there is either a newly picked video or an existing one.
            if (mLocalMedia == null && editVideoPath.length() <= 0) {
                return;
            }
            Intent intent = new Intent(mActivity, ShowVideoActivity.class);
            // An existing video is previewed from its server path, and a new one from the local
            // file that will be compressed. The result comes back as request 258.
            intent.putExtra("path", mLocalMedia == null ? editVideoPath : compressPath);
            startActivityForResult(intent, 258);
        } else if (id == R.id.iv_del) {
            // Clears every piece of video state together and shows the image grid again. Entries
            // already in mImgBeanList are kept.
            sendType = "";
            editVideoPath = "";
            mLocalMedia = null;
            video_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 选择拍照或者图库
     */
    public void selectImgOrVideo() {
        // The chooser popup is as wide as the screen and at most half its height. It is destroyed
        // when dismissed, so each tap builds a fresh one.
        XPopup.Builder builder = new XPopup.Builder(mActivity);
        builder.popupWidth(ScreenUtils.getScreenWidth()).maxHeight(ScreenUtils.getScreenHeight() / 2).isDestroyOnDismiss(true);//使用isDestroyOnDismiss，那么在对话框隐藏的时候就会销毁对话框
        // The popup is told whether media entries already exist. The position it reports later
        // picks the action: 0 takes a photo, 1 records a video, 2 opens the gallery.
        boolean hasImg = mImgBeanList != null && mImgBeanList.size() > 0;
        SelectCaputerPopup popup = new SelectCaputerPopup(mActivity, hasImg);
        builder.asCustom(popup);
        popup = (SelectCaputerPopup) popup.show();
        popup.setCallBackListener(new OnSelectOneListener() {
            @Override
            public void onNoSelect() {

            }

            @Override
            public void onSelect(int position, String value) {

                // Every choice, the gallery included, first asks for the camera permission.
                XXPermissions permissionRequest = XXPermissions.with(mActivity);
                permissionRequest.permission(Permission.CAMERA);
                // The interceptor's success callback puts a hint popup at the top of the screen,
                // shifted down by the status bar height. Its reference is kept so that the grant
                // and denial callbacks can close it.
                permissionRequest.interceptor(new PermissionInterceptor(new CallBackListener() {
                    @Override
                    public void success() {
                        int statusHeight = BarUtils.getStatusBarHeight();
                        XPopup.Builder builder = new XPopup.Builder(mActivity);
                        builder.isViewMode(true)
                                .isClickThrough(true)
                                .offsetY(statusHeight);
                        PermissionHintPopup popup = new PermissionHintPopup(mActivity, getString(R.string.camera_title), getString(R.string.camera_content));
                        builder.asCustom(popup);
                        mPermissionHintPopup = (PermissionHintPopup) popup.show();
                    }
                }));
                // On denial a toast is shown and any hint popup is closed. Nothing is opened.
                permissionRequest.request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean isNever) {
                        ToastUtils.showShort(getString(R.string.permission_hint));
                        if (mPermissionHintPopup != null) {
                            mPermissionHintPopup.dismiss();
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean isAll) {
                        if (mPermissionHintPopup != null) {
                            mPermissionHintPopup.dismiss();
                        }
                        // The picker opens only when every requested permission was granted. All
                        // three choices return under request code 188.
                        if (isAll) {
                            if (position == 0) {
                                PictureSelector.create(FindPostActivity.this)
                                        .openCamera(SelectMimeType.ofImage())
                                        .setCompressEngine(new ImageFileCompressEngine())
                                        .forResultActivity(188);
                            } else if (position == 1) {
                                PictureSelector.create(FindPostActivity.this)
                                        .openCamera(SelectMimeType.ofVideo())
                                        .setRecordVideoMaxSecond(25)
                                        .forResultActivity(188);
                            } else if (position == 2) {
                                // The gallery may add only the free slots out of six. With 4
                                // entries, count is 2. With 6 or more, the method returns and
                                // nothing opens.
                                int count = 6 - mImgBeanList.size();
                                if (count <= 0) {
                                    return;
                                }
                                PictureFileUtil.openGalleryPic(FindPostActivity.this, SelectMimeType.ofAll(), count,1, 188);
                            }
                        }
                    }
                });
            }
        });
    }


    public void upLoadVideo(String content, View view) {
        // Without a newly picked video there is nothing to compress, so nothing happens.
        if (mLocalMedia == null) {
            return;
        }
        compressVideo(content);
    }

    public void editImage(String content) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                // The update request identifies the post by its discover id and sends the current
                // country, user, type, text, the media entries and sendType.
                String map = RequestParamsUtils.updateDiscover(mResultListDTO.getDiscoverId(), mCountryId, LoginInfoUtil.getUid(), mTypeId, content, mImgBeanList, sendType);
                return ApiUtils.getApiService().updateDiscover(BaseRequestParams.hashMapParam(map));
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                // On success the server's message is shown, the shared dialog is closed, and
                // result code 1 is returned to the caller before the screen closes. A failure only
                // closes the dialog, so the form stays open for another try.
                ToastUtils.showShort(result.message);
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                setResult(1);
                finish();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    public void sendImages(String content) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                // Builds the create request from the same fields as the edit request, except for
                // the discover id.
                String map = RequestParamsUtils.releaseMovement(mCountryId, LoginInfoUtil.getUid(), mTypeId, content, mImgBeanList, sendType);
                return ApiUtils.getApiService().releaseMovement(BaseRequestParams.hashMapParam(map));
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                ToastUtils.showShort(result.message);
                // The later setResult(1) replaces this result, so the caller receives code 1, the
                // same as after an edit.
                setResult(RESULT_OK, new Intent());
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                setResult(1);
                finish();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the country list each time the row is tapped and shows it as a bottom list. A null
     * list shows nothing.
     */
    private void getCountry() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CountryBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                String map = RequestParamsUtils.country();
                return ApiUtils.getApiService().country(BaseRequestParams.hashMapParam(map));
            }
        }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CountryBean>> result) {
                List<CountryBean> dealTagsBeans = result.customData;
                if (dealTagsBeans != null) {
                    String[] dealTags = new String[dealTagsBeans.size()];
                    for (int i = 0; i < dealTagsBeans.size(); i++) {
                        dealTags[i] = dealTagsBeans.get(i).getName();
                    }
                    new XPopup.Builder(mActivity)
                            .maxHeight(ScreenUtils.getScreenHeight() / 2)
                            .asBottomList(getString(R.string.toast_country), dealTags, null, -1,  (position, text) -> {
                                mTv_country.setText(text);
                                // The popup position is also the list index, which is what ties
                                // the chosen name to its id.
                                mCountryId = dealTagsBeans.get(position).getId();
                            }).show();
                }

            }
        });
    }

    /**
     * 获取发布热点的标签
     */
    private void getDiscoverTags() {
        // Works like getCountry for type tags. A choice stores the tag's name in the type row and
        // its id in mTypeId.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                String map = RequestParamsUtils.getDiscoverTags();
                return ApiUtils.getApiService().getDiscoverTags(BaseRequestParams.hashMapParam(map));
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                List<LandDealTagsBean> dealTagsBeans = result.customData;
                if (dealTagsBeans != null) {
                    String[] dealTags = new String[dealTagsBeans.size()];
                    for (int i = 0; i < dealTagsBeans.size(); i++) {
                        dealTags[i] = dealTagsBeans.get(i).getName();
                    }
                    new XPopup.Builder(mActivity)
                            .maxHeight(ScreenUtils.getScreenHeight() / 2)
                            .asBottomList(getString(R.string.select_type), dealTags, null, -1,  (position, text) -> {
                                mTv_type.setText(text);
                                // The id is taken by position from the same list the names were
                                // built from, so the two always stay in the same order.
                                mTypeId = dealTagsBeans.get(position).getId();
                            }).show();
                }
            }
        });
    }
}
