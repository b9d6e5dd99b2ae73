/*
 * Walks the identity check through MainActivity's account tab against a Backend rule made fresh
 * for each test, and separately checks the personal form's field validation. The first test
 * follows the state the backend keeps for the account. Unverified, the menu leads to the personal
 * form; once the form is sent, the review screen shows and the form reloads its saved fields;
 * after MainActivity resumes, the same menu entry opens the company form. menu, cardType and
 * submit are the shared steps, and each settles or idles the looper so that backend calls or
 * posted toasts finish before anything is asserted.
 */
package com.normeto.app.authentication;

import static com.normeto.app.Backend.laidOut;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.popup;
import static com.normeto.app.Backend.settle;
import static com.normeto.app.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.normeto.app.Backend;
import com.normeto.app.MainActivity;
import com.normeto.app.R;
import com.normeto.app.authentication.activity.CompanyVerActivity;
import com.normeto.app.authentication.activity.PersonalVerActivity;
import com.normeto.app.authentication.activity.VerResultsActivity;
import com.normeto.app.fragment.AccountFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Job 15 (verify identity as a person, then as a company) and the rules of the verification form it rests on. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Rule
    public final Backend backend = new Backend(true);

    /** An unverified account is sent to verify itself first; its personal record is under review once sent; the company form then opens. */
    @Test
    public void aPersonIsVerifiedBeforeItsCompany() throws Exception {
        SPUtils.getInstance().put("FIRST_LOGIN", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // ll_tab_five switches MainActivity to the tab that holds AccountFragment, which menu then
        // looks up.
        main.get().findViewById(R.id.ll_tab_five).performClick();
        settle();
        menu(main.get(), 1);
        // For an unverified account, entry 1 starts an intent carrying jump_persional true, while
        // entry 4 opens the personal form itself.
        assertTrue(started().getBooleanExtra("jump_persional", false));
        menu(main.get(), 4);
        Intent form = started();
        assertEquals(PersonalVerActivity.class.getName(), form.getComponent().getClassName());
        PersonalVerActivity person = open(PersonalVerActivity.class, form);
        ((EditText) person.findViewById(R.id.name)).setText("Awa");
        ((TextView) person.findViewById(R.id.code)).setText("225");
        ((EditText) person.findViewById(R.id.phone)).setText("0700000000");
        ((EditText) person.findViewById(R.id.address)).setText("Abidjan");
        // cardType also leaves the first card type selected on the form, which the later submit
        // needs.
        assertEquals("Both sides of the card,\nwith its number readable", cardType(person));
        // A temporary .png file is used as the card photo, and its compress path is set to the
        // same file.
        File image = File.createTempFile("card", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = LocalMedia.generateLocalMedia(image.getPath(), "image/png");
        media.setCompressPath(image.getPath());
        // The photo reaches the form as a result under request code 188, with the media list in
        // extra_result_media, and settle lets the form take it in.
        person.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
        settle();
        ((EditText) person.findViewById(R.id.blisCode)).setText("CI0012345");
        person.findViewById(R.id.submit).performClick();
        settle();
        // An accepted submit starts VerResultsActivity, where a visible apply view marks the
        // record as under review.
        Activity result = open(VerResultsActivity.class, started());
        assertEquals(View.VISIBLE, result.findViewById(R.id.apply).getVisibility());
        result.findViewById(R.id.submit).performClick();
        // The result screen's submit reopens the personal form, which loads the sent record and
        // shows the typed address and the chosen card type.
        PersonalVerActivity edit = open(PersonalVerActivity.class, started());
        assertEquals("Abidjan", ((EditText) edit.findViewById(R.id.address)).getText().toString());
        assertEquals("Identity card", ((TextView) edit.findViewById(R.id.blisTypeId)).getText().toString());

        // Menu entry 1 is only tried again after this pause and resume, and after it the entry
        // opens the company form.
        main.pause().resume();
        settle();
        menu(main.get(), 1);
        Intent company = started();
        assertEquals(CompanyVerActivity.class.getName(), company.getComponent().getClassName());
        // The company form's first card type shows a different remark from the personal form's.
        assertEquals("A photo of the whole licence,\nwith its number readable", cardType(open(CompanyVerActivity.class, company)));
    }

    /** Clicks an entry of the account tab's menu grid. */
    private static void menu(MainActivity main, int position) throws InterruptedException {
        View account = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The last AccountFragment found wins. If there is none, account stays null and the
            // lookup below throws.
            if (fragment instanceof AccountFragment) account = fragment.getView();
        }
        RecyclerView grid = laidOut(account.findViewById(R.id.menu).findViewById(R.id.recyclerView));
        // findViewHolderForAdapterPosition only returns holders of rows that are laid out, so the
        // grid is scrolled and laid out again. Without this, an entry off screen would give null.
        grid.scrollToPosition(position);
        laidOut(grid).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view).performClick();
        settle();
    }

    /** Picks the first card type of the form's popup and returns the remark shown under it. */
    private static String cardType(Activity form) throws InterruptedException {
        form.findViewById(R.id.blisTypeId_view).performClick();
        settle();
        View sheet = popup(form);
        // Only the first card type is ever picked, and tv_confirm must be clicked for the form to
        // take it.
        laidOut(sheet.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        settle();
        return ((TextView) form.findViewById(R.id.remark)).getText().toString();
    }

    /** Submit checks the fields in screen order and names the first one missing. */
    @Test
    public void submitNamesTheFirstMissingField() throws InterruptedException {
        PersonalVerActivity activity = Robolectric.buildActivity(PersonalVerActivity.class).setup().get();
        settle();
        // Each expected message comes from the form's own string resources, so the test holds in
        // any language.
        assertEquals(activity.getString(R.string.type_your_name), submit(activity));
        ((EditText) activity.findViewById(R.id.name)).setText("Awa");
        // The area code and phone are filled together, so no check on the phone number alone is
        // ever reached.
        assertEquals(activity.getString(R.string.select_phone_area_code), submit(activity));
        ((TextView) activity.findViewById(R.id.code)).setText("225");
        ((EditText) activity.findViewById(R.id.phone)).setText("0700000000");
        assertEquals(activity.getString(R.string.toast_company_address), submit(activity));
        ((EditText) activity.findViewById(R.id.address)).setText("Abidjan");
        // With name, area code, phone and address set, the card type is the next field checked.
        assertEquals(activity.getString(R.string.select_types), submit(activity));
    }

    private static String submit(PersonalVerActivity activity) {
        activity.findViewById(R.id.submit).performClick();
        // The click posts the toast, so the main looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A toast built with a custom view keeps its text in that view's android.R.id.message; a
        // plain toast only reports its text through ShadowToast.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
