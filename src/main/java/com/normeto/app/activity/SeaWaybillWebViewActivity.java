/*
 * Hosts a DSBridge web page whose URL arrives in the "url" extra, and exposes a JavaScript object
 * through which the page can start WeChat or Alipay payments and open download links. Payment
 * progress goes back to the page through its "dsWebCallResult" handler. When the page's file input
 * fires, onShowFileChooser stores the WebView callback, asks for camera permission and then opens
 * one chooser that offers both gallery and camera. onActivityResult returns the picked or captured
 * Uri to that stored callback and clears the field afterwards. Scan results are pushed to
 * "dsWebGetQRCode", and the back key is handed to the page instead of closing the activity.
 */
package com.normeto.app.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.popup.PermissionHintPopup;
import com.normeto.app.utils.MyWebViewClient;
import com.normeto.app.utils.PayHelper;
import com.normeto.app.view.PermissionInterceptor;
import com.normeto.app.web.H5OperateListener;
import com.normeto.app.web.MySeaWayApi;
import com.google.gson.Gson;
import com.seldenex.android.module_library.app.BaseActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class SeaWaybillWebViewActivity extends BaseActivity {
    /**
     * Assigned in initView and used from initData on, so initView must run first.
     */
    private DWebView mWebView;
    /**
     * Read from the "url" extra in initView and loaded as the last step of initData; it is null if
     * the activity was started without that extra.
     */
    private String url;

    /**
     * 网页选择文件的回调
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * 相机拍照后图片的Uri
     */
    public Uri imageUri;
    /**
     * 选择文件的请求码
     */
    private final int REQUEST_CODE_FILE_CHOOSER = 123;

    /**
     * Set only when the permission interceptor calls success and shows the hint popup; it is
     * dismissed on both grant and denial and may still be null at that point.
     */
    private PermissionHintPopup mPermissionHintPopup;

    /**
     * Puts the URL under the same "url" key that initView reads back.
     */
    public static void invoke(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ActivityUtils.startActivity(bundle, SeaWaybillWebViewActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_sea_waybill_web_view;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        mWebView = findViewById(R.id.webView);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void initData() {
        // Remote debugging of web contents is a process-wide static switch, turned on here only
        // when the app is built with the debuggable flag.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Registers the bridge object under an empty namespace, so the page calls wxPay, aliPay
        // and downLoad without a prefix.
        mWebView.addJavascriptObject(new MySeaWayApi(this, new H5OperateListener() {
            //微信支付
            @Override
            public void wxPay(String data) {
                LogUtils.getConfig();
                // Priority 6 is Android's error log level, so payment payloads show up even when
                // lower levels are filtered out.
                LogUtils.log(6, "", new Object[]{"海运微信支付>>>" + data});
                Gson gson = new Gson();
                // The WeChat payload is also parsed into AliPayBean; its wxmap holds the
                // parameters for the WeChat call, and the trade number is saved under
                // "WX_ORDER_ID" before the payment starts.
                AliPayBean bean = (AliPayBean) gson.fromJson(data, AliPayBean.class);
                SPUtils.getInstance().put("WX_ORDER_ID", bean.getOutTradeNo());
                PayHelper.getInstance().WexPay(bean.getWxmap(), mActivity,"sea");
                // The page is told "wx" right after the payment is launched, not when it
                // completes.
                mWebView.callHandler("dsWebCallResult", new Object[]{"wx"}, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                    }
                });
            }

            //支付宝
            @Override
            public void aliPay(String data) {
                LogUtils.getConfig();
                LogUtils.log(6, "", new Object[]{"海运支付宝支付>>>" + data});
                // Alipay payloads are parsed with fastjson rather than Gson.
                AliPayBean bean = (AliPayBean) com.alibaba.fastjson.JSON.parseObject(data, AliPayBean.class);
                PayHelper.getInstance().AliPay(mActivity, bean);
                // "ali" is sent at once; the order id or an empty string follows later through the
                // listener registered below.
                mWebView.callHandler("dsWebCallResult", new Object[]{"ali"}, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                    }
                });
                // Each aliPay call replaces the previous listener: success passes the order id to
                // the page and failure passes an empty string.
                PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                    @Override
                    public void onSuccess(String orderId) {
                        mWebView.callHandler("dsWebCallResult", new Object[]{orderId}, new OnReturnValue<String>() {
                            @Override
                            public void onValue(String retValue) {

                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        mWebView.callHandler("dsWebCallResult", new Object[]{""}, new OnReturnValue<String>() {
                            @Override
                            public void onValue(String retValue) {

                            }
                        });
                    }
                });
            }

            //文件下载
            @Override
            public void downLoad(String data) {
                LogUtils.getConfig();
                LogUtils.log(6, "", new Object[]{"文件地址>>>" + data});
                // Opens the given URL in whatever app handles ACTION_VIEW; if no app handles it,
                // startActivity throws ActivityNotFoundException.
                Intent i_download = new Intent();
                i_download.setAction(Intent.ACTION_VIEW);
                i_download.setData(Uri.parse(data));
                startActivity(i_download);
            }
        }), "");

        mWebView.setWebChromeClient(new WebChromeClient() {
            /**
             * 网页通过input标签选择文件时回调
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the result will come through
                // filePathCallback; a second call overwrites any callback still pending.
                mUploadCallBackAboveL = filePathCallback;
                openFileChooserImplForAndroid5();
                return true;
            }
        });
        mWebView.loadUrl(url);

    }

    /**
     * 5.0以上选择文件
     */
    private void openFileChooserImplForAndroid5() {

        // Photos go to a "MyApp" folder under the public Pictures directory, which is created on
        // first use; the result of mkdirs is not checked.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The name is IMG_ followed by the current time in milliseconds and ".jpg", so each
        // chooser opening gets a new target file.
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Kept in imageUri so the result handlers can fall back to it when the camera returns no
        // data; the camera app writes the file through this FileProvider Uri.
        imageUri = FileProvider.getUriForFile(this, "com.normeto.app.provider", file);
        //////////////////////  调用相机//////////////////////
        List<Intent> cameraIntents = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One explicit capture intent is built per installed camera app, each carrying
        // EXTRA_OUTPUT so the photo lands at imageUri.
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        //////////////////////  调用相机//////////////////////

        //////////////////////  调用图库//////////////////////
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The gallery intent becomes the chooser, and the camera intents are added as initial
        // intents so both kinds of source appear in one list.
        Intent chooserIntent = Intent.createChooser(intent, "Image Chooser");
        //////////////////////  调用图库//////////////////////

        // 将相机加入图库选择器的备选列表
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        ///////////////////////申请相机权限

        XXPermissions mPermission = XXPermissions.with(this);
        // Camera permission is requested before the chooser opens, even if the user then picks
        // from the gallery.
        mPermission.permission(Manifest.permission.CAMERA);
        // The interceptor shows a popup explaining the camera request, pushed down by the status
        // bar height and destroyed when dismissed.
        mPermission.interceptor(new PermissionInterceptor(new CallBackListener() {
            @Override
            public void success() {
                int navBarHeight = BarUtils.getStatusBarHeight();

                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                builder.isDestroyOnDismiss(true).offsetY(navBarHeight);
                BasePopupView popupView = new PermissionHintPopup(mActivity, getString(R.string.camera_title), getString(R.string.camera_content));
                builder.asCustom(popupView);
                mPermissionHintPopup = (PermissionHintPopup) popupView.show();
            }
        }));
        mPermission.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
                // The chooser opens only when every requested permission was granted.
                if (all) {
                    startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtils.showShort(getString(R.string.permission_hint));
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
                // Answering null releases the page's file input so it can be used again; the field
                // is cleared so the callback is not answered twice.
                if (mUploadCallBackAboveL != null) {
                    mUploadCallBackAboveL.onReceiveValue(null);
                    mUploadCallBackAboveL = null;
                }
            }
        });
    }
    /**
     * Results that carry this request code and RESULT_OK are treated as scan results and forwarded
     * to the page.
     */
    public int SCAN_REQUEST_CODE=200;
    /**
     * 处理扫码和选择文件的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode==SCAN_REQUEST_CODE&&resultCode==RESULT_OK){
            // The scanned text is read from the "result" extra.
            String result = intent.getStringExtra("result");
            qRCode(result);
        }
        // A successful chooser result is handed to onActivityResultAboveL when a callback is
        // waiting; if none is waiting, the result is dropped.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
                if (null == mUploadCallBackAboveL) {
                    return;
                }
                Uri result = null;
                if (null != intent && resultCode == Activity.RESULT_OK) {
                    //处理选择单张照片的返回逻辑
                    result = intent.getData();
                }
                if (null != mUploadCallBackAboveL) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                }
            }
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (mUploadCallBackAboveL != null) {
                mUploadCallBackAboveL.onReceiveValue(null);
                mUploadCallBackAboveL = null;
            }
        }
    }

    /**
     * 把选择的图片或拍照结果返回给网页
     */

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || mUploadCallBackAboveL == null) {
            return;
        }
        Uri[] results = null;
        //拍照
        //相机返回参数
        if (resultCode == Activity.RESULT_OK) {
            // A camera started with EXTRA_OUTPUT usually returns no intent, so the prepared
            // imageUri is used.
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result arrives as ClipData, and each item's Uri is copied in
                // order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                //单张相片返回
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // If nothing usable came back, for example an intent with neither data nor clip items, the
        // camera target Uri is returned.
        if (results == null) {
            results = new Uri[]{imageUri};
        }
        // The callback is answered once and then cleared.
        mUploadCallBackAboveL.onReceiveValue(results);
        mUploadCallBackAboveL = null;
    }

    public void qRCode(String result){
        // Sends the scanned text to the page handler and shows whatever string the page returns as
        // a toast.
        mWebView.callHandler("dsWebGetQRCode", new Object[]{result}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                ToastUtils.showShort(retValue);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the WebView cache, disk files included, when the activity is destroyed.
        mWebView.clearCache(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView exists, the back key is always consumed and passed to the page's
        // "phoneBackButtonListener", so the page decides what back means.
        if (mWebView != null && keyCode == KeyEvent.KEYCODE_BACK) {
            mWebView.callHandler("phoneBackButtonListener", new Object[]{}, new OnReturnValue<Object>() {
                @Override
                public void onValue(Object retValue) {
                    // 这里能获取到js的返回值（如果有）

                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
