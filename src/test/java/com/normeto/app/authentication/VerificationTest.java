package com.normeto.app.authentication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.authentication.activity.PersonalVerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules of the verification form that the identity job rests on. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    /** Submit checks the fields in screen order and names the first one missing. */
    @Test
    public void submitNamesTheFirstMissingField() {
        PersonalVerActivity activity = Robolectric.buildActivity(PersonalVerActivity.class).setup().get();
        assertEquals(activity.getString(R.string.type_your_name), submit(activity));
        ((EditText) activity.findViewById(R.id.name)).setText("Awa");
        assertEquals(activity.getString(R.string.select_phone_area_code), submit(activity));
        ((TextView) activity.findViewById(R.id.code)).setText("225");
        ((EditText) activity.findViewById(R.id.phone)).setText("0700000000");
        assertEquals(activity.getString(R.string.toast_company_address), submit(activity));
        ((EditText) activity.findViewById(R.id.address)).setText("Abidjan");
        assertEquals(activity.getString(R.string.select_types), submit(activity));
    }

    private static String submit(PersonalVerActivity activity) {
        activity.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
