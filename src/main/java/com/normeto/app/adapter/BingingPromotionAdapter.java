/*
 * Renders promotion return entries, with the return type picking the view. Type 1 shows a
 * key/value text pair, type 2 a barcode bitmap and type 3 a QR-code bitmap, both images decoded
 * from Base64 in the value. Each case shows one of the three views and hides the other two, so a
 * recycled holder does not keep a stale view. Any other type changes nothing.
 */
package com.normeto.app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normeto.app.R;
import com.normeto.app.model.BingdingPromotionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BingingPromotionAdapter extends BaseQuickAdapter<BingdingPromotionBean.ActivityDataListDTO, BaseViewHolder> {

    /**
     * The layout id comes from the creator, but it must contain barCode, qrCode, text_view, text1
     * and text2, because convert looks up all of them.
     */
    public BingingPromotionAdapter(int layoutResId, List<BingdingPromotionBean.ActivityDataListDTO> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, BingdingPromotionBean.ActivityDataListDTO item) {
        ImageView barCode = helper.getView(R.id.barCode);
        ImageView qrCode = helper.getView(R.id.qrCode);
        LinearLayout textview = helper.getView(R.id.text_view);
        switch (item.getPromoteReturnType()) {
            case 1:
                textview.setVisibility(View.VISIBLE);
                barCode.setVisibility(View.GONE);
                qrCode.setVisibility(View.GONE);
                helper.setText(R.id.text1, item.getPromoteReturnKey()).setText(R.id.text2, item.getPromoteReturnValue());
                // Highlight flag 0 gives constant_3 text and flag 1 gives red. Any other flag
                // leaves whatever color the holder already had.
                if (item.getHightLightFlag() == 0) {
                    helper.setTextColor(R.id.text2, getContext().getResources().getColor(R.color.color_constant_3));
                } else if (item.getHightLightFlag() == 1) {
                    helper.setTextColor(R.id.text2, getContext().getResources().getColor(R.color.color_red));
                }
                break;
            case 2:
                textview.setVisibility(View.GONE);
                barCode.setVisibility(View.VISIBLE);
                qrCode.setVisibility(View.GONE);
                // The value is decoded with Base64.DEFAULT, and the resulting bytes must hold an
                // image format that BitmapFactory can read.
                byte[] bytes = Base64.decode(item.getPromoteReturnValue(), Base64.DEFAULT);
                Bitmap bit = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                helper.setImageBitmap(R.id.barCode, bit);
                break;
            case 3:
                textview.setVisibility(View.GONE);
                barCode.setVisibility(View.GONE);
                qrCode.setVisibility(View.VISIBLE);
                byte[] b = Base64.decode(item.getPromoteReturnValue(), Base64.DEFAULT);
                for (int i = 0; i < b.length; ++i) {
                    if (b[i] < 0) {
                        b[i] += 256;
                    }
                }

                Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);

                // decodeByteArray returns null when the bytes are not a decodable image; in that
                // case qrCode keeps its previous bitmap.
                if (bmp != null && !bmp.isRecycled()) {
                    qrCode.setImageBitmap(bmp);
                }
                break;
        }

    }
}
