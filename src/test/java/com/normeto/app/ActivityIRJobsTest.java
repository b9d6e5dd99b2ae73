/*
 * Drives two screens end to end against one backend shared by the whole class. A new delivery
 * address is filled in, its city and code pickers are answered as finished results, and after
 * submit the address list is read back. A QR login is tried before and after its token is marked
 * as scanned through the API. Each test registers its own account first, so its lists start empty
 * even though the server is shared.
 */
package com.normeto.app;

import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.settle;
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

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs of the activity I-R screens: 7 (approve a QR login) and 48 (delivery addresses). */
@RunWith(RobolectricTestRunner.class)
public class ActivityIRJobsTest {

    @ClassRule
    public static final Backend backend = new Backend();

    @Test
    public void aNewAddressIsListed() throws Exception {
        backend.logIn();
        Activity form = open(IdleAddressNewActivity.class);
        ((TextView) form.findViewById(R.id.name)).setText("Awa Kone");
        form.findViewById(R.id.city).performClick();
        // The click starts the picker for a result; its intent is taken so the form can be
        // answered as if the picker had returned a chosen entry.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("countryId", "ABJ").putExtra("countryName", "Abidjan"));
        form.findViewById(R.id.code).performClick();
        picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("countryId", "225").putExtra("countryName", "CIV"));
        ((TextView) form.findViewById(R.id.tel)).setText("0102030405");
        ((TextView) form.findViewById(R.id.address)).setText("12 rue des Jardins");
        form.findViewById(R.id.submit).performClick();
        settle();
        assertTrue("the form closes once the address is kept", form.isFinishing());

        Activity list = open(IdleAddressActivity.class);
        // The account is new to this test, so exactly one row means the address just saved.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aScannedLoginIsApprovedOnlyAfterTheScan() throws Exception {
        backend.logIn();
        Intent intent = new Intent().putExtra("qrCodeTempToken", "web-token-1").putExtra("qrCodePlant", "web");
        Activity unscanned = Robolectric.buildActivity(QrCodeLoginActivity.class, intent).setup().get();
        unscanned.findViewById(R.id.login).performClick();
        settle();
        assertFalse("a code that was not scanned is refused", unscanned.isFinishing());

        // Marks the token as scanned directly through the API, as a scanning device would, and
        // blocks until the answer arrives.
        ApiUtils.getApiService().qrCodeScan(BaseRequestParams.hashMapParam(RequestParamsUtils.qrCodeScan("web-token-1"))).blockingFirst();
        // A fresh screen with the same extras, so only the scan differs between the two attempts.
        Activity scanned = Robolectric.buildActivity(QrCodeLoginActivity.class, intent).setup().get();
        scanned.findViewById(R.id.login).performClick();
        settle();
        assertTrue(scanned.isFinishing());
    }
}
