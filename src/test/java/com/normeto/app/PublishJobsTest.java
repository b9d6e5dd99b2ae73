/*
 * Runs the publishing screens in Robolectric against a Backend rule built with true. The flows
 * covered are choosing a module on the publish hub, filling a listing form, the text check, paying
 * and managing one's own listings. Tests arrange listings through ApiUtils, click through the
 * activities, and read the outcome back from views, started intents and the backend's "mine"
 * queries. next() asserts which activity a screen started and builds it from that intent. pick()
 * and entries() find clickable entries inside the popup shown last.
 */
package com.normeto.app;

import static com.normeto.app.Backend.laidOut;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.popup;
import static com.normeto.app.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.normeto.app.activity.OrderCenterActivity;
import com.normeto.app.activity.PaymentActivity;
import com.normeto.app.activity.PaymentSecondActivity;
import com.normeto.app.activity.PreviewOrderActivity;
import com.normeto.app.activity.SendCarActivity;
import com.normeto.app.activity.SendHomeActivity;
import com.normeto.app.activity.SendIdleActivity;
import com.normeto.app.activity.SendLandActivity;
import com.normeto.app.activity.SendRecruitActivity;
import com.normeto.app.activity.SendResumeActivity;
import com.normeto.app.activity.ServiceTypeActivity;
import com.normeto.app.activity.TabReleaseActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CheckInfoBean;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.OrderCenterBean;
import com.normeto.app.model.ResultCountBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.purchase.activity.SendPurchaseActivity;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test a job: 35 (choose what to publish), 36 (publish a listing), 37 (pay for it), 38 (manage my listings). */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    /**
     * Shared listing body of exactly ten words; the payment test counts them toward its word
     * total.
     */
    private static final String CONTENT = "Two hectares beside the lagoon, fenced, with water and power.";

    @Rule
    public final Backend backend = new Backend(true);

    /**
     * Number of items the list's adapter holds, not how many rows are laid out, so it counts
     * entries that are off screen too.
     */
    private static int rows(View page) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    /** Taps the n-th entry of the list popup that the screen shows last. */
    private static void pick(Activity activity, int n) {
        // Indexes count clickable leaf views in depth-first order, so n refers to the n-th
        // tappable entry across the whole popup, whatever its nesting.
        List<View> entries = new ArrayList<>();
        entries(popup(activity), entries);
        entries.get(n).performClick();
    }

    /**
     * Recurses into every ViewGroup and keeps only leaf views with click listeners; a clickable
     * group is not added itself, only clickable leaves inside it.
     */
    private static void entries(View view, List<View> out) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) entries(((ViewGroup) view).getChildAt(i), out);
        } else if (view.hasOnClickListeners()) {
            out.add(view);
        }
    }

    /**
     * Fails if no activity was started, since the intent is then null, and fails if the wrong
     * screen was started. setup() takes the built screen through create, start and resume.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A land listing written and checked, waiting for its payment step. */
    private static ResultCountBean unpaidLand(String title) {
        // The image path points at the loopback host, so the listing carries a photo without any
        // upload.
        UploadImgBean photo = new UploadImgBean();
        photo.setImgPath("http://127.0.0.1/files/land.png");
        // Released as the current caller, in country CIV, with the shared body. The result holds
        // the service id and counts that the payment step needs.
        return ApiUtils.getApiService().landDealRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.landDealRelease("en", "1", "CIV",
                LoginInfoUtil.getUid(), "1", "1", "1", title, CONTENT, "Awa", "0102030405", null, "Bingerville", "2000000", "2",
                Arrays.asList(photo), "en", Arrays.asList(1), null))).blockingFirst().customData;
    }

    /**
     * The caller's land listings, page 1 with up to 10 entries; the flag is passed straight
     * through as isExpired, and 0 or 1 picks the list read.
     */
    private static List<OrderCenterBean.PageBreakListDTO> myLand(int isExpired) {
        return ApiUtils.getApiService().landDealMine(BaseRequestParams.hashMapParam(RequestParamsUtils.landDealMine(
                LoginInfoUtil.getUid(), null, isExpired, 1, 10, null))).blockingFirst().customData.getPageBreakList();
    }

    @Test
    public void aModuleChosenOnThePublishHubOpensItsCountryAndCityChoice() throws Exception {
        Activity hub = open(TabReleaseActivity.class);
        // The hub offers 11 modules; tapping the second opens the country and city choice with
        // moduleId 2.
        RecyclerView modules = laidOut(hub.findViewById(R.id.recyclerView));
        assertEquals(11, modules.getAdapter().getItemCount());
        modules.getChildAt(1).performClick();
        settle();
        assertEquals(2, next(hub, SendHomeActivity.class).getIntent().getIntExtra("moduleId", 0));
    }

    @Test
    public void aLandListingGoesFromTheFormThroughTheCheckToThePaymentStep() throws Exception {
        // Sets the caller's focus country before the choice screen opens; the choice screen then
        // shows its first country and first area to be tapped.
        ApiUtils.getApiService().updateFocusCountry(BaseRequestParams.hashMapParam(RequestParamsUtils.updateFocusCountry("CIV", LoginInfoUtil.getUid()))).blockingFirst();
        Activity where = open(SendHomeActivity.class, new Intent().putExtra("moduleId", 2).putExtra("mark", 3));
        // Countries are laid out and the first tapped; the area list is only filled after
        // settling, so it is read after that.
        laidOut(where.findViewById(R.id.countryRecyclerView)).getChildAt(0).performClick();
        settle();
        laidOut(where.findViewById(R.id.areaRecyclerView)).getChildAt(0).performClick();
        where.findViewById(R.id.tv_next).performClick();
        SendLandActivity form = next(where, SendLandActivity.class);
        form.findViewById(R.id.tv_selectType).performClick();
        settle();
        // Each picker is opened, allowed to load its choices, then given an entry by index: the
        // first type, the second unit and the first price flag.
        pick(form, 0);
        form.findViewById(R.id.tv_selectUnit).performClick();
        settle();
        pick(form, 1);
        form.findViewById(R.id.tv_priceFlag).performClick();
        settle();
        pick(form, 0);
        form.findViewById(R.id.tv_selectLabel).performClick();
        settle();
        // The label popup is a list, so its first row is tapped directly and then confirmed.
        laidOut(popup(form).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        popup(form).findViewById(R.id.tv_confirm).performClick();
        ((TextView) form.findViewById(R.id.et_landArea)).setText("2");
        ((TextView) form.findViewById(R.id.et_salePrice)).setText("2000000");
        ((TextView) form.findViewById(R.id.et_address)).setText("Bingerville");
        ((TextView) form.findViewById(R.id.et_title)).setText("Land by the lagoon");
        ((TextView) form.findViewById(R.id.et_content)).setText(CONTENT);
        ((TextView) form.findViewById(R.id.et_contract)).setText("Awa");
        ((TextView) form.findViewById(R.id.et_phone)).setText("0102030405");
        File photo = File.createTempFile("land", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = LocalMedia.generateLocalMedia(form, photo.getPath());
        // The photo is handed straight to onActivityResult with the picker's result intent, so no
        // picker screen runs; request code 188 is passed with it.
        form.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        settle();
        form.findViewById(R.id.tv_next).performClick();
        settle();

        // The check screen echoes the form's title before anything is paid.
        PaymentSecondActivity check = next(form, PaymentSecondActivity.class);
        assertEquals("Land by the lagoon", ((TextView) check.findViewById(R.id.tv_title)).getText().toString());
        check.findViewById(R.id.select_fr).performClick();
        check.findViewById(R.id.tv_confirm).performClick();
        settle();
        // Confirming on the check screen opens the payment step, and the listing already exists on
        // the server with status 0, not yet paid.
        next(check, PaymentActivity.class);
        OrderCenterBean.PageBreakListDTO mine = myLand(0).get(0);
        assertEquals("Land by the lagoon", mine.getOrgMap().getTitle());
        assertEquals(0, mine.getStatus());
    }

    @Test
    public void aResumeFormOffersThePositionsOfTheChosenJob() throws Exception {
        Activity form = open(SendResumeActivity.class, new Intent().putExtra("areaId", "CIV").putExtra("cityId", "102"));
        // Wanted job, then position, then job type, each with its first entry; the title field
        // becomes the chosen position's name.
        for (int id : new int[]{R.id.jobHope, R.id.jobPosition, R.id.tvJob}) {
            form.findViewById(id).performClick();
            settle();
            pick(form, 0);
        }
        assertEquals("Java developer", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aCheckedResumeIsReleasedAsAResume() throws Exception {
        // The check result comes from the backend and is passed in the intent, as the form would
        // pass it.
        CheckInfoBean checked = ApiUtils.getApiService().CheckWordAndOriginal(BaseRequestParams.hashMapParam(
                RequestParamsUtils.CheckWordAndOriginal("Java developer", CONTENT))).blockingFirst().customData;
        Activity check = Robolectric.buildActivity(PaymentSecondActivity.class, new Intent().putExtra("areaId", "CIV").putExtra("cityId", "102")
                .putExtra("title", "Java developer").putExtra("content", CONTENT).putExtra("checkInfoBean", checked).putExtra("position", 8)
                .putExtra("jobStatusId", "1").putExtra("jobNatureId", "1").putExtra("positionId", "11")).setup().get();
        check.findViewById(R.id.tv_confirm).performClick();
        settle();
        // The released listing must be filed under resumes, not job posts, so the job list is
        // empty.
        assertEquals(0, ApiUtils.getApiService().recruitingInfoMine(BaseRequestParams.hashMapParam(RequestParamsUtils.recruitingInfoMine(
                LoginInfoUtil.getUid(), null, 0, 1, 10, null))).blockingFirst().customData.getPageBreakList().size());
        // The single resume gets status 7, the same status a paid land listing reaches in the
        // payment test below.
        assertEquals(7, ApiUtils.getApiService().resumeInfoMine(BaseRequestParams.hashMapParam(RequestParamsUtils.resumeInfoMine(
                LoginInfoUtil.getUid(), null, 0, 1, 10, null))).blockingFirst().customData.getPageBreakList().get(0).getStatus());
    }

    @Test
    public void aUsedCarWithInsuranceIsPreviewedWithIt() throws Exception {
        // Created through the API with the insurance flag, then previewed from the caller's own
        // list with moduleId 7.
        ApiUtils.getApiService().useCarRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.useCarRelease("102", "CIV", LoginInfoUtil.getUid(),
                "1", "1", "1200", "1", "900000", "2020-01-01", "1", "Saloon for sale", CONTENT, "Awa", "0102030405", null, "Abidjan",
                new ArrayList<>(), "en", null, "1", null, "1"))).blockingFirst();
        OrderCenterBean.PageBreakListDTO car = ApiUtils.getApiService().usedCarMine(BaseRequestParams.hashMapParam(RequestParamsUtils.usedCarMine(
                LoginInfoUtil.getUid(), null, 0, 1, 10, null))).blockingFirst().customData.getPageBreakList().get(0);
        FragmentActivity preview = Robolectric.buildActivity(PreviewOrderActivity.class,
                new Intent().putExtra("pageBreakListDTO", car).putExtra("moduleId", 7).putExtra("currentTab", 1)).setup().get();
        settle();
        // The preview shows the insurance choice as "Yes".
        assertEquals("Yes", ((TextView) preview.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_insure)).getText().toString());
    }

    @Test
    public void leavingTheBatchCountryPickerWithBackKeepsTheUsedCarForm() throws Exception {
        // A batch form opened with a single country bean; leaving the country picker with a
        // cancelled result and no data must not close the form.
        Activity form = open(SendCarActivity.class, new Intent().putExtra("batch", true).putExtra("position", 7)
                .putParcelableArrayListExtra("beans", new ArrayList<>(Arrays.asList(new CountryBean("CIV", "Cote d'Ivoire", true)))));
        form.findViewById(R.id.tv_country).performClick();
        // Delivering RESULT_CANCELED with null data is what the back key produces.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(form.isFinishing());
    }

    @Test
    public void aTypePickedWithoutTappingItsGroupComesBackWithTheGroupShownChosen() throws Exception {
        // The type screen is opened from the form, and a type in the second list is tapped without
        // first choosing its group.
        SendIdleActivity form = open(SendIdleActivity.class, new Intent().putExtra("areaId", "CIV").putExtra("cityId", "102"));
        form.findViewById(R.id.tv_type).performClick();
        Activity types = open(ServiceTypeActivity.class, shadowOf(form).getNextStartedActivity());
        laidOut(types.findViewById(R.id.twoRecyclerview)).getChildAt(0).performClick();
        // The result still names a group id, taken from the group the type belongs to.
        assertNotNull(shadowOf(types).getResultIntent().getStringExtra("mFirstId"));
    }

    @Test
    public void aTextWithABannedWordIsShownMaskedAndSentBackToTheForm() throws Exception {
        // The check on "No scam here" is asked of the backend and handed to the check screen in
        // the intent.
        CheckInfoBean checked = ApiUtils.getApiService().CheckWordAndOriginal(BaseRequestParams.hashMapParam(
                RequestParamsUtils.CheckWordAndOriginal("No scam here", CONTENT))).blockingFirst().customData;
        Intent intent = new Intent().putExtra("title", "No scam here").putExtra("content", CONTENT).putExtra("checkInfoBean", checked).putExtra("position", 2);
        Activity check = Robolectric.buildActivity(PaymentSecondActivity.class, intent).setup().get();
        // The flagged word is masked with as many asterisks as it has letters.
        assertEquals("No **** here", ((TextView) check.findViewById(R.id.tv_title)).getText().toString());
        check.findViewById(R.id.tv_confirm).performClick();
        settle();
        // Confirming sends the user back to the form, so nothing is published and the caller has
        // no land listing.
        assertTrue(check.isFinishing());
        assertEquals(0, myLand(0).size());
    }

    @Test
    public void aPurchaseRequestHasItsOwnFormAndPreview() throws Exception {
        ApiUtils.getApiService().updateFocusCountry(BaseRequestParams.hashMapParam(RequestParamsUtils.updateFocusCountry("CIV", LoginInfoUtil.getUid()))).blockingFirst();
        // Module 41 with mark 1 leads from the country choice to the purchase form rather than the
        // general listing form.
        Activity where = open(SendHomeActivity.class, new Intent().putExtra("moduleId", 41).putExtra("mark", 1));
        laidOut(where.findViewById(R.id.countryRecyclerView)).getChildAt(0).performClick();
        settle();
        laidOut(where.findViewById(R.id.areaRecyclerView)).getChildAt(0).performClick();
        where.findViewById(R.id.tv_next).performClick();
        assertEquals(SendPurchaseActivity.class.getName(), shadowOf(where).getNextStartedActivity().getComponent().getClassName());

        // A purchase request is then created through the API and previewed with the same module
        // id.
        ApiUtils.getApiService().releaseInfoHoldRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseInfoHoldRelease("en", LoginInfoUtil.getUid(),
                "CIV", "1", "1", 20, "Abidjan", "2026-12-31", "Cement bags wanted", CONTENT, "0102030405", "Awa", null, new ArrayList<>(), null, "5000", "1"))).blockingFirst();
        OrderCenterBean.PageBreakListDTO mine = ApiUtils.getApiService().purchaseMine(BaseRequestParams.hashMapParam(RequestParamsUtils.purchaseMine(
                LoginInfoUtil.getUid(), null, 0, 1, 10, null))).blockingFirst().customData.getPageBreakList().get(0);
        FragmentActivity preview = Robolectric.buildActivity(PreviewOrderActivity.class,
                new Intent().putExtra("pageBreakListDTO", mine).putExtra("moduleId", 41).putExtra("currentTab", 1)).setup().get();
        settle();
        View shown = preview.getSupportFragmentManager().getFragments().get(0).getView();
        // The purchase preview places its title inside the preview_purchase_type section, so the
        // field is looked up there.
        assertEquals("Cement bags wanted", ((TextView) shown.findViewById(R.id.preview_purchase_type).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aConfirmedPaymentReleasesTheListingAndOpensMyListings() throws Exception {
        // Uses a redemption code first; the final assertion expects a package balance of 10000
        // before this listing's words are deducted.
        ApiUtils.getApiService().useRedemptionCode(BaseRequestParams.hashMapParam(RequestParamsUtils.useRedemptionCode(LoginInfoUtil.getUid(), "WELCOME2026"))).blockingFirst();
        ResultCountBean written = unpaidLand("Land by the lagoon");
        Intent intent = new Intent().putExtra("serviceId", written.getServiceId()).putExtra("resultCountBean", written)
                .putExtra("position", 2).putExtra("mark", 1);
        Activity pay = open(PaymentActivity.class, intent);
        // Two translation choices are offered; picking the second of them uses the machine
        // translation.
        assertEquals(2, ((RecyclerView) pay.findViewById(R.id.translate_recyclerView)).getAdapter().getItemCount());
        // The four title words plus the ten of CONTENT give 14.
        assertEquals("the words of title and content", "14", ((TextView) pay.findViewById(R.id.tv_count)).getText().toString());
        laidOut(pay.findViewById(R.id.translate_recyclerView)).getChildAt(1).performClick();
        settle();
        pay.findViewById(R.id.tv_confirm).performClick();
        // Confirming opens a dialog, and its create button performs the payment.
        popup(pay).findViewById(R.id.tv_create).performClick();
        settle();
        // The listings screen opens on the tab position passed in, here 2.
        assertEquals(2, next(pay, OrderCenterActivity.class).getIntent().getIntExtra("position", 0));
        assertEquals(7, myLand(0).get(0).getStatus());
        // 10000 - 14 = 9986 words left on the package after the translation.
        assertEquals("the machine translation used the package", 10000 - 14, ApiUtils.getApiService().findRestProductByTansWay(BaseRequestParams.hashMapParam(
                RequestParamsUtils.findRestProductByTansWay(LoginInfoUtil.getUid(), "2", 14, 2))).blockingFirst().customData.getRestTransVOList().get(0).getSurplusNum());
    }

    /**
     * Pays for a land listing, then previews, edits, takes it offline and deletes it from the
     * listings screen; it also publishes a second-hand item and checks its type shown in preview.
     */
    @Test
    public void myListingIsPreviewedEditedTakenOfflineAndDeleted() throws Exception {
        ResultCountBean written = unpaidLand("Land by the lagoon");
        // Pays through the API so the listing shows up under the published tab.
        ApiUtils.getApiService().payment(BaseRequestParams.hashMapParam(RequestParamsUtils.payment(LoginInfoUtil.getUid(),
                written.getServiceId(), 2, "1", 0))).blockingFirst();
        FragmentActivity center = Robolectric.buildActivity(OrderCenterActivity.class,
                new Intent().putExtra("position", 2).putExtra("mark", 1)).setup().get();
        settle();
        View page = center.getSupportFragmentManager().getFragments().get(0).getView();
        // Row 0 is the only listing; the same row view is reused below for edit and cancel.
        View row = laidOut(page.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Land by the lagoon", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.tv_watch).performClick();
        FragmentActivity preview = next(center, PreviewOrderActivity.class);
        settle();
        View shown = preview.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("Land by the lagoon", ((TextView) shown.findViewById(R.id.et_title)).getText().toString());

        row.findViewById(R.id.tv_edit).performClick();
        SendLandActivity edit = next(center, SendLandActivity.class);
        settle();
        ((TextView) edit.findViewById(R.id.et_title)).setText("Land by the lagoon, fenced");
        edit.findViewById(R.id.tv_save).performClick();
        // The edit is saved to the server, not only to the form, as the re-read title shows.
        settle();
        assertEquals("Land by the lagoon, fenced", myLand(0).get(0).getOrgMap().getTitle());

        // Taking the listing offline removes it from the current tab once the dialog is confirmed.
        row.findViewById(R.id.tv_cancel).performClick();
        popup(center).findViewById(R.id.tv_create).performClick();
        settle();
        assertEquals(0, rows(page));
        ((ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(7);
        settle();
        page = ((FragmentPagerAdapter) ((ViewPager) center.findViewById(R.id.viewPager)).getAdapter()).getItem(7).getView();
        laidOut(page.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        popup(center).findViewById(R.id.tv_create).performClick();
        settle();
        // After deleting, the tab list and the expired list from the server are both empty.
        assertEquals(0, rows(page));
        assertEquals(0, myLand(1).size());

        SendIdleActivity form = open(SendIdleActivity.class, new Intent().putExtra("areaId", "CIV").putExtra("cityId", "102"));
        form.findViewById(R.id.tv_type).performClick();
        Intent pickType = shadowOf(form).getNextStartedActivity();
        Activity types = open(ServiceTypeActivity.class, pickType);
        settle();
        laidOut(types.findViewById(R.id.twoRecyclerview)).getChildAt(0).performClick();
        // The type screen's result is handed back to the form by hand, as in the type test above.
        shadowOf(form).receiveResult(pickType, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        form.findViewById(R.id.tv_priceUnit).performClick();
        settle();
        pick(form, 0);
        ((TextView) form.findViewById(R.id.et_price)).setText("25000");
        ((TextView) form.findViewById(R.id.et_title)).setText("Used phone");
        ((TextView) form.findViewById(R.id.et_content)).setText(CONTENT);
        ((TextView) form.findViewById(R.id.et_contract)).setText("Awa");
        File photo = File.createTempFile("phone", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The photo reaches the form through onActivityResult with request code 188, as in the
        // land form.
        form.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(LocalMedia.generateLocalMedia(form, photo.getPath())))));
        settle();
        form.findViewById(R.id.tv_next).performClick();
        settle();
        PaymentSecondActivity check = next(form, PaymentSecondActivity.class);
        check.findViewById(R.id.select_fr).performClick();
        check.findViewById(R.id.tv_confirm).performClick();
        settle();
        // The published item is read from the caller's own second-hand list and previewed with
        // moduleId 4.
        OrderCenterBean.PageBreakListDTO item = ApiUtils.getApiService().unusedItemMine(BaseRequestParams.hashMapParam(RequestParamsUtils.unusedItemMine(
                LoginInfoUtil.getUid(), null, 0, 1, 10, null))).blockingFirst().customData.getPageBreakList().get(0);
        preview = Robolectric.buildActivity(PreviewOrderActivity.class, new Intent().putExtra("pageBreakListDTO", item).putExtra("moduleId", 4)).setup().get();
        settle();
        shown = preview.getSupportFragmentManager().getFragments().get(0).getView();
        // The preview joins the group and type names with a space.
        assertEquals("Electronics Phones", ((TextView) shown.findViewById(R.id.idleTypeValue)).getText().toString());
    }

    @Test
    public void anEditedJobPostKeepsItsCurrency() throws Exception {
        // Posted through the API with money unit "3"; the edit screen is opened on that service id
        // and saved without changes.
        String id = ApiUtils.getApiService().recruitingInfoRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.recruitingInfoRelease("102", "CIV",
                LoginInfoUtil.getUid(), "1", "11", "2000", "2500", "2", "2", "3", "3", "Java developer", CONTENT, "Awa", "225-0700000001",
                "jobs@example.org", "Plateau", "en", "2", Arrays.asList(1), null, null, 0, 1))).blockingFirst().customData.getServiceId();
        Activity edit = open(SendRecruitActivity.class, new Intent().putExtra("areaId", "CIV").putExtra("cityId", "102").putExtra("position", 8)
                .putExtra("languageId", "en").putExtra("serviceId", id).putExtra("isEdit", true).putExtra("mark", 2));
        edit.findViewById(R.id.tv_save).performClick();
        settle();
        // Saving closes the edit screen, and the post read back from the server still has money
        // unit "3".
        assertTrue(edit.isFinishing());
        assertEquals("the euro stays the post's currency", "3", ApiUtils.getApiService().getRecruitMineDetail(BaseRequestParams.hashMapParam(
                RequestParamsUtils.getRecruitMineDetail(null, id))).blockingFirst().customData.getMoneyUnitId());
    }
}
