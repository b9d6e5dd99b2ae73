/*
 * Scanner screen that decodes one barcode with DecoratedBarcodeView and returns its text with
 * RESULT_OK; back closes it without setting a result.
 */
package com.normeto.app.activity;

import android.content.Intent;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

/**
 * QR scanner: the first code read is handed back to the starter as the "result" extra.
 */
public class ScanQRCodeActivity extends BaseActivity {

    private DecoratedBarcodeView mBarcodeView;

    @Override
    protected int getContentView() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(v -> finish()));
        mBarcodeView = findViewById(R.id.barcode_view);
        mBarcodeView.setStatusText(getString(R.string.scan_qr_code_warn));
        // decodeSingle delivers one result, so the result is set and the screen finished once.
        mBarcodeView.decodeSingle(result -> {
            setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
            finish();
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner's camera follows the activity lifecycle: it is resumed here and paused again
        // in onPause.
        mBarcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBarcodeView.pause();
    }
}
