/*
 * Image helpers for sizing a bitmap into a display box, grabbing a video frame, loading bitmaps
 * from a file path, URL or resource, and saving a bitmap to the device gallery. longClickListener
 * ties several of them together. A long press in the Transferee image viewer shows a save popup,
 * and confirming it downloads the image with returnBitMap on a new thread and passes the result to
 * saveToSystemGallery. The methods keep no state, and several report failures by printing the
 * stack trace and returning null.
 */
package com.normeto.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.popup.SaveToAlbumPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import com.lxj.xpopup.XPopup;

import com.hitomi.tilibrary.transfer.Transferee;

public class BitmapUtil {

    /**
     * 获取图片的高度、宽度值
     */
    public static ImageSize getImageSize(Bitmap bitmap) {
        // A null or recycled bitmap returns null rather than an ImageSize.
        ImageSize size = new ImageSize();
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded to JPEG and then decoded with inJustDecodeBounds, only to read its
        // width and height; that decode allocates no pixels.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);  //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        //比较 参数为设置的尺寸：400x400
        if (width / 400 > height / 400) {
            if (width >= 400) {
                size.setWidth(400);
                size.setHeight((400 * height) / width);
            } else {
                size.setWidth(width);
                size.setHeight(height);
            }
            //小于最小高度
            if (height < 150) {
                size.setHeight(150);
                int newWidth = (150 * width) / height;
                if (newWidth > 400) {
                    size.setWidth(400);
                } else {
                    size.setWidth(newWidth);
                }
            }
        } else {
            // For 300x500, height becomes 400 and width 400*300/500 = 240; 300 is not under 150,
            // so the result is 240x400.
            if (height >= 400) {
                size.setHeight(400);
                size.setWidth((400 * width) / height);
            } else {
                size.setHeight(height);
                size.setWidth(width);
            }
            //小于最小宽度
            if (width < 150) {
                size.setWidth(150);
                int newHeight = (150 * height) / width;
                if (newHeight > 400) {
                    size.setHeight(400);
                } else {
                    size.setHeight(newHeight);
                }
            }
        }
        return size;
    }

    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The header-map form of setDataSource accepts remote URLs. Only IllegalArgumentException
        // is caught, in which case null is returned, and release in finally frees the retriever
        // either way.
        try {
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 通过文件获取bitmap
     */
    public static Bitmap getVideoBitmap(String url) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Same steps as getNetVideoBitmap, but the single-argument setDataSource takes a local
        // path; null is returned if it rejects the path.
        try {
            //根据url获取缩略图
            retriever.setDataSource(url);
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * @param photoPath:图片绝对路径
     * @return 图片
     */
    public static Bitmap openImage(String photoPath) {
        Bitmap bitmap = null;
        // A missing file or read error is printed and null is returned, and decodeStream also
        // yields null for data it cannot decode.
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(photoPath));  //将图片文件转化为字节输入流
            bitmap = BitmapFactory.decodeStream(in);  //将字节输入流转化为Bitmap图片
            in.close();   //关闭输入流
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static final Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            //如果是本地的文件
            if (url.contains(Environment.getExternalStorageDirectory().toString())) {
                bitmap = openImage(url);
            } else {
                myFileUrl = new URL(url);
                HttpURLConnection conn;
                conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存到本地相册
     */

    public static void saveToSystemGallery(Context context, Bitmap bitmap, String fileNmae) {
        if (bitmap == null) {
            return;
        }
        // The image goes into a folder named fileNmae inside the app's external cache directory,
        // created if missing, in a file named from the current millisecond count plus ".jpg".
        File appDir = new File(context.getExternalCacheDir(), fileNmae);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // insertImage copies the file written above into the system gallery, so the write must
            // come first; a missing file is printed and the method carries on.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast and the toast below run even after an exception was caught above.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        Log.d("图片保存路径", file.getAbsolutePath());
        ToastUtils.showShort(context.getString(R.string.saved_album));
    }

    public static Bitmap getBitmapById(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Transferee.OnTransfereeLongClickListener longClickListener(Context context) {
        return new Transferee.OnTransfereeLongClickListener() {
            @Override
            public void onLongClick(ImageView imageView, String imageUri, int position) {
                // The popup spans the screen width, is at most half the screen height, and closes
                // on back press.
                XPopup.Builder builder = new XPopup.Builder(context)
                        .popupWidth(ScreenUtils.getScreenWidth())
                        .maxHeight(ScreenUtils.getScreenHeight() / 2)
                        .dismissOnBackPressed(true);
                BasePopupView popupView = new SaveToAlbumPopup(context);//自定义的布局
                builder.asCustom(popupView);
                ((SaveToAlbumPopup) popupView.show()).setCallBackListener(new CallBackListener() {
                    @Override
                    public void success() {
                        // Saving runs on a new thread because returnBitMap blocks on network I/O,
                        // and an empty folder name is passed to saveToSystemGallery.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapUtil.saveToSystemGallery(context, BitmapUtil.returnBitMap(imageUri), "");
                            }
                        }).start();
                    }
                });
            }
        };
    }
}
