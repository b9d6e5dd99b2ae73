/*
 * Builds a share card from a QrCodeShareBean: user avatar and nickname, cover image and title from
 * the release info, and a QR code decoded from a Base64 string. createViewBitmap renders the card
 * layout to a bitmap, which can then be shared or saved. Sharing inserts the bitmap into the media
 * store and opens a send chooser. Saving writes a JPEG on a worker thread, then passes its path
 * through handler back to the popup's thread, which adds it to the gallery, shows a toast and
 * dismisses.
 */
package com.normeto.app.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.model.QrCodeShareBean;
import com.normeto.app.utils.GlideUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;


public class ShowShareWindowCenterPopup extends CenterPopupView {
    private Activity              mContext;
    private QrCodeShareBean       mQrCodeShareBean;

    public ShowShareWindowCenterPopup(Activity context, QrCodeShareBean shareBean) {
        super(context);
        mContext = context;
        mQrCodeShareBean = shareBean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_share;
    }

    /**
     * 注意：createViewBitmap方法需要确保View必须要至少经历过measure()调用后，才能够正常使用
     */
    public Bitmap createViewBitmap(View v) {
        // Uses the view's current laid-out size, and Bitmap.createBitmap throws when either side
        // is 0; ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 card needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw() paints the view and its children into the bitmap-backed canvas, including any
        // images that have loaded by then.
        v.draw(canvas);
        return bitmap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout ll_shareImg = findViewById(R.id.ll_shareImg);
        RoundedImageView ivAvatar = findViewById(R.id.avatar);
        TextView tvNickName = findViewById(R.id.nickName);
        ImageView ivCoverImg = findViewById(R.id.coverImg);
        TextView tvPriceValue = findViewById(R.id.priceValue);
        TextView tvTitleValue = findViewById(R.id.titleValue);
        ImageView ivQrCode = findViewById(R.id.qrCode);
        QrCodeShareBean.UserInfoDTO userInfo = mQrCodeShareBean.getUserInfo();
        // When user or release info is missing, those views keep their layout defaults.
        if (userInfo != null) {
            tvNickName.setText(userInfo.getPetName());
            GlideUtil.setImageWithAvatarPlaceholder(mContext, userInfo.getAvatarPath(), ivAvatar);
        }
        QrCodeShareBean.ReleaseInfoDTO releaseInfo = mQrCodeShareBean.getReleaseInfo();
        if (releaseInfo != null) {
            Glide.with(mContext).load(releaseInfo.getCoverImg()).placeholder(R.drawable.logo_placeholder)
                    .error(R.drawable.logo_placeholder).into(ivCoverImg);
            String title = releaseInfo.getTitle();
            // When the title contains a backslash, each two-character sequence of backslash and n
            // becomes a real line break, so a server string such as Line1\nLine2 shows on two
            // lines.
            if (title.contains("\\")) {
                tvTitleValue.setText(title.replace("\\n", "\n"));
            } else {
                tvTitleValue.setText(title);
            }
            if (TextUtils.isEmpty(releaseInfo.getMoneyUnitFlag())) {
                tvPriceValue.setVisibility(View.GONE);
            } else {
                tvPriceValue.setVisibility(View.GONE);
            }
        }
        String qrCode = mQrCodeShareBean.getQrCode();
        if (!TextUtils.isEmpty(qrCode)) {
            byte[] bytes = Base64.decode(qrCode, Base64.DEFAULT);
            for (int i = 0; i < bytes.length; ++i) {
                if (bytes[i] < 0) {// 调整异常数据
                    bytes[i] += 256;
                }
            }
            // decodeByteArray returns null for data it cannot read, and the QR view is then left
            // unchanged.
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bmp != null && !bmp.isRecycled()) {
                ivQrCode.setImageBitmap(bmp);
            }
        }
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is rendered from ll_shareImg and inserted into the media store; the
                // returned content URI goes as EXTRA_STREAM on an image send intent shown through
                // a chooser.
                ShowShareWindowCenterPopup.this.dismiss();
                Uri imageUri =
                        Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), createViewBitmap(ll_shareImg), null, null));
                Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, imageUri);
                mContext.startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
        findViewById(R.id.iv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rendering happens here on the UI thread; only the file write moves to the worker
                // thread in saveMyBitmap.
                saveMyBitmap("share", createViewBitmap(ll_shareImg));
            }
        });
    }

    public void saveMyBitmap(final String bitName, final Bitmap mBitmap) {
        // Disk work runs on a new thread, and the saved path is handed to handler so the gallery
        // insert, toast and dismiss happen on the popup's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取SD根目录
                String sdRoot = Environment.getExternalStorageDirectory().getPath();
                String imgPath = mContext.getExternalCacheDir() + bitName + ".jpg";
                File file = new File(imgPath);
                try {
                    boolean newFile = file.createNewFile();
                    // JPEG at quality 100 keeps the most detail but drops any transparency in the
                    // card.
                    FileOutputStream fos = new FileOutputStream(file);
                    // 格式为 JPEG
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    final Message msg = Message.obtain();
                    msg.obj = file.getPath();
                    handler.sendMessage(msg);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the popup, and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            // The last path segment becomes the gallery title; for example, a/b/c.jpg gives c.jpg.
            String[] split = path.split("/");
            String fileName = split[split.length - 1];
            try {
                MediaStore.Images.Media.insertImage(mContext.getApplicationContext().getContentResolver(), path, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Runs whether or not the insert threw, because that exception is only printed.
            ToastUtils.showShort(getContext().getString(R.string.picture_saved_successfully));

            ShowShareWindowCenterPopup.this.dismiss();
        }
    };

}
