// Stand-in for uCrop as PictureSelector's crop engine (com.yalantis.ucrop, lucksiege fork): shows the source
// image cut to the aspect ratio (centred, or whole with free-style crop) and, on OK, writes that cut as a JPEG
// to the output Uri and returns it with its size the way PictureSelector reads a crop result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("StatusBarColor")) getWindow().setStatusBarColor(extras.getInt("StatusBarColor"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.END);
        bar.setBackgroundColor(extras.getInt("ToolbarColor", 0xFF333333));
        bar.addView(button(android.R.string.cancel, extras, false));
        bar.addView(button(android.R.string.ok, extras, true));
        root.addView(bar);
        setContentView(root);
        Uri source = extras.getParcelable(UCrop.EXTRA_INPUT_URI);
        int size = getResources().getDisplayMetrics().widthPixels;
        if (UCrop.imageEngine != null) UCrop.imageEngine.loadImage(this, source, size, size, bitmap -> show(image, bitmap, extras));
        else try (InputStream in = getContentResolver().openInputStream(source)) {
            show(image, BitmapFactory.decodeStream(in), extras);
        } catch (Exception e) {
            show(image, null, extras);
        }
    }

    private void show(ImageView image, Bitmap bitmap, Bundle extras) {
        // A source that fails to load leaves cropped null, so OK finishes with no result set and
        // the caller sees a cancel. uCrop instead returns result code 96 with the error.
        if (bitmap == null) return;
        float x = extras.getFloat("AspectRatioX"), y = extras.getFloat("AspectRatioY");
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // The cut is fixed with no pan, zoom or rotation, unlike uCrop. For example, a 4000x3000
        // image at 1:1 has 4000 > 3000, so w becomes 3000 and the cut starts at x 500, y 0.
        if (x > 0 && y > 0 && !extras.getBoolean("FreeStyleCrop")) {
            if (w * y > h * x) w = (int) (h * x / y);
            else h = (int) (w * y / x);
        }
        cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        image.setImageBitmap(cropped);
    }

    private Button button(int text, Bundle extras, boolean ok) {
        Button b = new Button(this);
        b.setText(text);
        b.setTextColor(extras.getInt("ToolbarWidgetColor", 0xFFFFFFFF));
        b.setBackgroundColor(0);
        b.setOnClickListener(v -> {
            if (ok) save();
            finish();
        });
        return b;
    }

    private void save() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (cropped == null || output == null) return;
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, getIntent().putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .putExtra("com.yalantis.ucrop.ImageWidth", cropped.getWidth())
                    .putExtra("com.yalantis.ucrop.ImageHeight", cropped.getHeight())
                    .putExtra("com.yalantis.ucrop.CropAspectRatio", cropped.getWidth() / (float) cropped.getHeight()));
        } catch (Exception e) {
            setResult(96, getIntent().putExtra("com.yalantis.ucrop.Error", e));
        }
    }
}
