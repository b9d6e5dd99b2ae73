package com.normeto.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Barcode scan screen that wires CaptureManager by hand so that decoding stops after a single
 * result.
 */
public class CustomCaptureActivity extends AppCompatActivity {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_capture);

        barcodeScannerView = findViewById(R.id.dbv_custom);
        BarUtils.setStatusBarLightMode(this, true);
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);

        // The local copy stands in for the field inside this method.
        CaptureManager capture = this.capture;

        DecoratedBarcodeView decoratedBarcodeView = capture.b;
        BarcodeView barcodeView = decoratedBarcodeView.a;
        // The callback wraps the manager's result handler so each decoded result goes through
        // DecoratedBarcodeView.
        DecoratedBarcodeView.WrappedCallback callback = decoratedBarcodeView.new WrappedCallback(capture.j);

        // 设置只读一次
        barcodeView.B = BarcodeView.DecodeMode.SINGLE;

        // 设置解码回调
        barcodeView.C = callback;

        // 设置解码开始
        barcodeView.k();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaptureManager capture = this.capture;
        // The flag is set before the remaining cleanup, and pending handler messages are removed
        // so none run after destroy.
        capture.e = true;
        capture.f.a();
        capture.h.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.e();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        CaptureManager capture = this.capture;
        // 250 is the camera permission request code; 0 is PackageManager.PERMISSION_GRANTED, and
        // an empty grant array counts as denied.
        if (requestCode == 250) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                capture.b.a.f();
            } else {
                capture.b();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        capture.f();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The lock is saved under the key initializeFromIntent reads from savedInstanceState.
        outState.putInt("SAVED_ORIENTATION_LOCK", capture.c);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to the scanner view first; only keys it leaves unhandled reach the default
        // handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
