package com.normeto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.activity.IdleAddressActivity;
import com.normeto.app.activity.IdleAddressNewActivity;
import com.normeto.app.activity.QrCodeLoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import backend.Server;

/** Jobs of the activity I-R screens: 7 (approve a QR login) and 48 (delivery addresses). */
@RunWith(RobolectricTestRunner.class)
public class ActivityIRJobsTest {

    private static Server server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Server.start(0, Files.createTempDirectory("backend"));
        System.setProperty("api.host", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("api.host");
    }

    @Test
    public void aNewAddressIsListed() throws Exception {
        OpenScreensTest.logIn(server);
        Activity form = Robolectric.buildActivity(IdleAddressNewActivity.class).setup().get();
        OpenScreensTest.settle();
        ((TextView) form.findViewById(R.id.name)).setText("Awa Kone");
        form.findViewById(R.id.city).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("countryId", "ABJ").putExtra("countryName", "Abidjan"));
        form.findViewById(R.id.code).performClick();
        picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("countryId", "225").putExtra("countryName", "CIV"));
        ((TextView) form.findViewById(R.id.tel)).setText("0102030405");
        ((TextView) form.findViewById(R.id.address)).setText("12 rue des Jardins");
        form.findViewById(R.id.submit).performClick();
        OpenScreensTest.settle();
        assertTrue("the form closes once the address is kept", form.isFinishing());

        Activity list = Robolectric.buildActivity(IdleAddressActivity.class).setup().get();
        OpenScreensTest.settle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aScannedLoginIsApprovedOnlyAfterTheScan() throws Exception {
        OpenScreensTest.logIn(server);
        Intent intent = new Intent().putExtra("qrCodeTempToken", "web-token-1").putExtra("qrCodePlant", "web");
        Activity unscanned = Robolectric.buildActivity(QrCodeLoginActivity.class, intent).setup().get();
        unscanned.findViewById(R.id.login).performClick();
        OpenScreensTest.settle();
        assertFalse("a code that was not scanned is refused", unscanned.isFinishing());

        ApiUtils.getApiService().qrCodeScan(BaseRequestParams.hashMapParam(RequestParamsUtils.qrCodeScan("web-token-1"))).blockingFirst();
        Activity scanned = Robolectric.buildActivity(QrCodeLoginActivity.class, intent).setup().get();
        scanned.findViewById(R.id.login).performClick();
        OpenScreensTest.settle();
        assertTrue(scanned.isFinishing());
    }
}
