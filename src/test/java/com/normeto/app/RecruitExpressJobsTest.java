/*
 * Runs the recruitment, air express and sea waybill screens end to end under Robolectric, against
 * the backend that the Backend rule provides. Helpers first seed data through the real ApiUtils
 * service using blocking calls. Each test then opens activities, clicks views and follows started
 * intents with next. It checks the outcome either on screen or by asking the service again. settle
 * follows clicks and launches so that pending work ends before anything is read. After
 * backend.logIn, LoginInfoUtil reports another user, so anything posted before it belongs to the
 * earlier user.
 */
package com.normeto.app;

import static com.normeto.app.Backend.laidOut;
import static com.normeto.app.Backend.loadMoreAfterAFailure;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.page;
import static com.normeto.app.Backend.popup;
import static com.normeto.app.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.normeto.app.activity.SeaWaybillWebViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.express.activity.AddExpressActivity;
import com.normeto.app.express.activity.AirExpressActivity;
import com.normeto.app.express.activity.PortOrderActivity;
import com.normeto.app.express.model.AirOrderBean;
import com.normeto.app.express.model.PortOrderBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.jobrecruitment.activity.CompanyDetailsActivity;
import com.normeto.app.jobrecruitment.activity.CompanyModificationActivity;
import com.normeto.app.jobrecruitment.activity.JobBrecruitmentActivity;
import com.normeto.app.jobrecruitment.activity.JobMeApplyActivity;
import com.normeto.app.jobrecruitment.activity.MyResumeActivity;
import com.normeto.app.jobrecruitment.activity.ResumeManagementActivity;
import com.normeto.app.jobrecruitment.model.MyResumeBean;
import com.normeto.app.jobrecruitment.activity.JobResumeDetailsActivity;
import com.normeto.app.jobrecruitment.activity.PostsDetailActivity;
import com.normeto.app.jobrecruitment.model.SendResumeBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** One test a job: 52-56 (jobs, resumes, applications, the company page), 57-58 (air express), 59 (sea waybill page). */
@RunWith(RobolectricTestRunner.class)
public class RecruitExpressJobsTest {

    @Rule
    public final Backend backend = new Backend(true);

    /** A full-time job post of the logged-in user, released. */
    private static String postJob(String title) {
        // The arguments are positional, so their order must match recruitingInfoRelease. Only the
        // title varies between calls, and the returned serviceId is the handle later calls use for
        // this post.
        String id = ApiUtils.getApiService().recruitingInfoRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.recruitingInfoRelease("101", "CIV",
                LoginInfoUtil.getUid(), "1", "11", "200000", "250000", "2", "2", "3", "1", title, "Build our app", "Awa", "225-0700000001",
                "jobs@example.org", "Plateau", "en", "2", null, null, null, null, 1))).blockingFirst().customData.getServiceId();
        // The same id fills both id slots of releaseFinally. Only after this second call does
        // postJob return the id, so every caller gets a post that has been through both release
        // steps.
        ApiUtils.getApiService().releaseFinally(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(8, id, id))).blockingFirst();
        return id;
    }

    /** A resume of the logged-in user, as the resume form sends it. */
    private static void postResume(String name) {
        // Gson parses this lenient JSON into SendResumeBean, so the resume carries the form's
        // fields. The name is spliced between single quotes and must not contain one. userId is
        // read at call time, so the resume belongs to whoever is logged in then.
        ApiUtils.getApiService().releaseResumeInfoHold(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseInfoHold(new Gson().fromJson(
                "{areaId:CIV,cityId:'101',avatar:'/files/a.png',contacts:'" + name + "',title:'Developer',genderId:1,yearDay:'1990-01-01',"
                        + "mail:'me@example.org',tel:'225-0700000002',degreeRequired:3,jobSearchingStatus:1,workNature:1,workExpId:'2',industryId:'1',"
                        + "positionId:'11',moneyUnitId:'1',expectSalary:'300000',billingCycleId:2,selfIntroduction:'I build apps',workStation:'Abidjan',"
                        + "originalLanguageId:en,isHide:0,userId:'" + LoginInfoUtil.getUid() + "'}", SendResumeBean.class)))).blockingFirst();
    }

    /**
     * Reads the recyclerView of the tab's first child fragment. get(0) throws if no child fragment
     * is attached yet, which is why callers settle first.
     */
    private static RecyclerView list(Fragment tab) {
        return tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Robolectric records started intents instead of launching them. This takes the next recorded
     * intent and builds the activity its component names, with that intent as its extras, through
     * setup. getNextStartedActivity removes the intent it returns, so each call takes the
     * following one, and a missing intent throws here.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        settle();
        return next;
    }

    /**
     * The company address is set before the job is posted, so the detail page has an address to
     * show beside the job's title.
     */
    @Test
    public void aPostedJobOpensIsInItsZoneAndAFilterHidesIt() throws Exception {
        // Gives the logged-in user a company address. The detail page later shows it after the
        // name_address1 prefix.
        ApiUtils.getApiService().entInfo(BaseRequestParams.hashMapParam(Map.of("entName", "Kone Apps SARL", "entAddress", "Rue 12, Plateau"))).blockingFirst();
        postJob("Java developer");
        FragmentActivity host = open(JobBrecruitmentActivity.class);
        Fragment jobs = host.getSupportFragmentManager().getFragments().get(0);
        // The posted job is the only one, so it is row 0 of the jobs tab.
        laidOut(list(jobs)).getChildAt(0).performClick();
        Activity detail = next(host);
        assertEquals(PostsDetailActivity.class, detail.getClass());
        assertEquals("Java developer", ((TextView) detail.findViewById(R.id.positionName)).getText().toString());
        assertEquals(detail.getString(R.string.name_address1) + "Rue 12, Plateau", ((TextView) detail.findViewById(R.id.entAddress)).getText().toString());

        // The full-time zone opens its own activity, whose list must hold exactly the one job
        // posted above.
        jobs.getView().findViewById(R.id.zone_full_time).performClick();
        Activity zone = next(host);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) zone.findViewById(R.id.recyclerView)).getAdapter()).getData().size());

        jobs.getView().findViewById(R.id.filter).performClick();
        settle();
        // In the drawer, child 1 holds an outer list of filter groups, and each group has an inner
        // recyclerView of options. Option 2 of the first group is the one the final message calls
        // a part-time filter.
        RecyclerView groups = laidOut(((ViewGroup) host.findViewById(R.id.drawer)).getChildAt(1).findViewById(R.id.recyclerView));
        laidOut(groups.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        // Applies the chosen filter. The jobs tab reloads its list, and after settle that list
        // must be empty.
        host.findViewById(R.id.tv_select).performClick();
        settle();
        assertEquals("a part-time filter hides the full-time job", 0, ((BaseQuickAdapter<?, ?>) list(jobs).getAdapter()).getData().size());
    }

    @Test
    public void aResumeIsListedInTalentAndOpens() throws Exception {
        postResume("Awa Kone");
        FragmentActivity host = open(JobBrecruitmentActivity.class);
        host.findViewById(R.id.tab_recruit).performClick();
        settle();
        laidOut(list(host.getSupportFragmentManager().getFragments().get(1))).getChildAt(0).performClick();
        Activity detail = next(host);
        assertEquals(JobResumeDetailsActivity.class, detail.getClass());
        assertEquals("Awa Kone", ((TextView) detail.findViewById(R.id.tv_petName)).getText().toString());
        assertEquals("resumes alike are listed", 1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.business_recyclerView)).getAdapter()).getData().size());
    }

    /**
     * Fetches page 1, up to 10 rows, of the current user's resumes and returns the first row. It
     * throws if that user has none. The 7 and 0 are passed as is.
     */
    private static MyResumeBean.PageBreakListDTO myResume() {
        return ApiUtils.getApiService().getMyResume(BaseRequestParams.hashMapParam(RequestParamsUtils.getMyResume(7, 0, LoginInfoUtil.getUid(), 1, 10)))
                .blockingFirst().customData.getPageBreakList().get(0);
    }

    @Test
    public void anEditedResumeKeepsItsNewName() throws Exception {
        postResume("Awa Kone");
        // The authentication key is stored before MyResumeActivity opens, so the screen reads 1
        // from the start.
        SPUtils.getInstance().put("authentication", 1);
        Activity mine = open(MyResumeActivity.class);
        laidOut(mine.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.edit).performClick();
        Activity form = next(mine);
        assertEquals("Awa Kone", ((TextView) form.findViewById(R.id.name)).getText().toString());
        ((TextView) form.findViewById(R.id.name)).setText("Awa Kone Traore");
        // The two pickers are used in this order. The last assertion expects the position picked
        // second, Sales, to be stored.
        form.findViewById(R.id.jobPosition).performClick();
        choose(form, "Trade");
        form.findViewById(R.id.tvJob).performClick();
        choose(form, "Sales");
        form.findViewById(R.id.submit).performClick();
        settle();
        // Submit only raises a confirmation popup. Its own submit sends the edit, and only after
        // that does the form finish.
        popup(form).findViewById(R.id.submit).performClick();
        settle();
        assertTrue(form.isFinishing());
        // Reads from the service rather than the form, so this checks what was saved, not what was
        // typed.
        assertEquals("Awa Kone Traore", myResume().getContacts());
        assertEquals("Sales", myResume().getPositionName());
    }

    /** Taps the entry of the list popup shown last that reads text. */
    private static void choose(Activity activity, String text) throws Exception {
        settle();
        ArrayList<View> found = new ArrayList<>();
        // TextView matching in findViewsWithText ignores case and accepts text contained in a
        // longer string. The size check of 1 therefore fails when the text also appears inside
        // another entry.
        popup(activity).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        settle();
    }

    @Test
    public void anApplicationIsListedInMyApplications() throws Exception {
        // The job belongs to the first user. After logIn, the resume and the application belong to
        // a second user, so the detail page shows another user's job.
        String job = postJob("Java developer");
        backend.logIn();
        postResume("Awa Kone");
        SPUtils.getInstance().put("authentication", 1);
        // Opened directly with serviceId and userId extras, not through a list. userId is read
        // after logIn, so it is the second user's id.
        Activity detail = Robolectric.buildActivity(PostsDetailActivity.class, new Intent()
                .putExtra("serviceId", job).putExtra("userId", LoginInfoUtil.getUid())).setup().get();
        settle();
        assertEquals("another's job is among those alike", 1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.business_recyclerView)).getAdapter()).getData().size());
        detail.findViewById(R.id.submit).performClick();
        settle();
        // Submit opens a popup whose toudi button sends the resume. After that, the submit button
        // must read delivered.
        popup(detail).findViewById(R.id.toudi).performClick();
        settle();
        assertEquals(detail.getString(R.string.delivered), ((TextView) detail.findViewById(R.id.submit)).getText().toString());

        // Lists the current user's applications, and the one sent above must be its only row.
        Activity applied = open(JobMeApplyActivity.class);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) applied.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }

    @Test
    public void aResumePageThatFailedToLoadIsListedOnTheNextTry() throws Exception {
        // Eleven resumes are posted so the list spans more than one page. The test passes only if
        // all 11 end up in the adapter once the failed page is loaded again.
        for (int i = 0; i < 11; i++) postResume("Awa Kone " + i);
        // Fully qualified because this MyResumeActivity is not the jobrecruitment one imported
        // above. It is opened with a mail extra.
        Activity mine = open(com.normeto.app.activity.MyResumeActivity.class, new Intent().putExtra("mail", "jobs@example.org"));
        SmartRefreshLayout refresh = mine.findViewById(R.id.refreshLayout);
        loadMoreAfterAFailure(refresh);
        assertEquals(11, ((BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }

    @Test
    public void aReceivedResumeOpensAndIsDropped() throws Exception {
        String job = postJob("Java developer"), other = postJob("Android developer");
        String[] employer = {LoginInfoUtil.getUid(), LoginInfoUtil.getToken(), LoginInfoUtil.getAreaID()};
        backend.logIn();
        postResume("Awa Kone");
        for (String to : new String[]{job, other})
            ApiUtils.getApiService().sendResume(BaseRequestParams.hashMapParam(RequestParamsUtils.sendResume("awa@example.org", myResume().getServiceId(), to, "en"))).blockingFirst();
        LoginInfoUtil.saveLoginInfo(employer[0], employer[1], employer[2]);
        Activity received = open(ResumeManagementActivity.class);
        RecyclerView rows = laidOut(received.findViewById(R.id.recyclerView));
        // The resume's workExpId of '2' must show as this label on the employer's row.
        assertEquals("1-3 years", ((TextView) rows.getChildAt(0).findViewById(R.id.WorkExp)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.cardView).performClick();
        assertEquals("Awa Kone", ((TextView) next(received).findViewById(R.id.tv_petName)).getText().toString());

        // A wall-clock pause, not Robolectric's scheduler, so it adds 600 ms to the run between
        // the card click and the delete click.
        Thread.sleep(600);
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        settle();
        // Both sends show as one row, so dropping that row empties the list. Reopening the screen
        // then checks that the server also lists nothing.
        assertEquals("the resume sent to two jobs is one row", 0, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        Activity again = open(ResumeManagementActivity.class);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }

    private static Intent picked() throws Exception {
        File image = File.createTempFile("office", ".png");
        // Writes a few bytes into a temporary file so the picked media points at a real file.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = LocalMedia.generateLocalMedia(image.getPath(), "image/png");
        // The compress path is the same file, so the screen finds a file whether it reads the
        // original or the compressed path.
        media.setCompressPath(image.getPath());
        // Shaped like a picker result: the media list goes under the extra_result_media key.
        return new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media)));
    }

    @Test
    public void aCompanyPageIsSavedWithItsPictures() throws Exception {
        ApiUtils.getApiService().userInfo(BaseRequestParams.hashMapParam(Map.of("userName", "Awa Kone", "address", "Cocody"))).blockingFirst();
        ApiUtils.getApiService().entInfo(BaseRequestParams.hashMapParam(Map.of("entName", "Kone Apps SARL", "entAddress", "Rue 12, Plateau"))).blockingFirst();
        CompanyModificationActivity form = Robolectric.buildActivity(CompanyModificationActivity.class,
                new Intent().putExtra("userId", LoginInfoUtil.getUid())).setup().get();
        settle();
        form.findViewById(R.id.select_coverImgPath).performClick();
        // Delivers the picker result by calling onActivityResult with request code 188 and
        // RESULT_OK, without running a picker. The cover is picked first.
        form.onActivityResult(188, Activity.RESULT_OK, picked());
        settle();
        // add_image in the first row of the image list picks a second picture, this time for the
        // gallery that the last assertion counts.
        laidOut(form.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.add_image).performClick();
        form.onActivityResult(188, Activity.RESULT_OK, picked());
        settle();
        ((TextView) form.findViewById(R.id.entInfo)).setText("We build apps in Abidjan.");
        // With unsaved edits, back must not close the form.
        form.findViewById(R.id.iv_back).performClick();
        assertFalse(form.isFinishing());
        // tv_save raises a confirmation popup. Its submit saves the page, and only then does the
        // form finish.
        form.findViewById(R.id.tv_save).performClick();
        popup(form).findViewById(R.id.submit).performClick();
        settle();
        assertTrue(form.isFinishing());
        Activity page = open(CompanyDetailsActivity.class, new Intent().putExtra("userId", LoginInfoUtil.getUid()));
        assertEquals("We build apps in Abidjan.", ((TextView) page.findViewById(R.id.content)).getText().toString());
        assertEquals(page.getString(R.string.name_address1) + "Rue 12, Plateau", ((TextView) page.findViewById(R.id.entAddress)).getText().toString());
        // Two pictures were picked, yet exactly one gallery image is expected. The cover picture
        // is not among getEntInfoImgs.
        assertEquals(1, ApiUtils.getApiService().selectEntInfo(BaseRequestParams.hashMapParam(RequestParamsUtils.selectEntInfo(LoginInfoUtil.getUid())))
                .blockingFirst().customData.getEntInfoImgs().size());
    }

    /** Fills the sender or recipient form that the booking screen opens, and hands its record back. */
    private static void addRecord(Activity booking, int row, String name) throws Exception {
        booking.findViewById(row).performClick();
        settle();
        // The form is opened for a result, so it is read from getNextStartedActivityForResult.
        // That entry also keeps the intent that receiveResult later matches against.
        Intent form = shadowOf(booking).getNextStartedActivityForResult().intent;
        Activity add = Robolectric.buildActivity(AddExpressActivity.class, form).setup().get();
        ((TextView) add.findViewById(R.id.name)).setText(name);
        ((TextView) add.findViewById(R.id.country)).setText("Abidjan");
        ((TextView) add.findViewById(R.id.code)).setText("225");
        ((TextView) add.findViewById(R.id.tel)).setText("0700000003");
        ((TextView) add.findViewById(R.id.address)).setText("12 rue des Jardins");
        add.findViewById(R.id.submit).performClick();
        settle();
        // Hands the form's result intent to the booking screen as the answer to that same request,
        // the way a finished form would.
        shadowOf(booking).receiveResult(form, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    /** Opens a picker of the booking screen and takes its first row. */
    private static void pick(Activity booking, int row, int confirm) throws Exception {
        // Opening the picker shows a popup. settle runs first so that popup holds the laid-out
        // list read below.
        booking.findViewById(row).performClick();
        settle();
        View popup = popup(booking);
        View first = laidOut(popup.findViewById(R.id.recyclerView)).getChildAt(0);
        (confirm == 0 ? first.findViewById(R.id.content_view) : first).performClick();
        if (confirm != 0) popup.findViewById(confirm).performClick();
        settle();
    }

    /**
     * Fetches page 1, up to 10 rows, of the current user's air express orders. The trailing 0 is
     * passed as is.
     */
    private static java.util.List<AirOrderBean.ResultListDTO> myExpress() {
        return ApiUtils.getApiService().findMyAirExpressList(BaseRequestParams.hashMapParam(RequestParamsUtils.findMyAirExpressList(LoginInfoUtil.getUid(), 1, 10, 0)))
                .blockingFirst().customData.getResultList();
    }

    @Test
    public void aBookedShipmentIsPricedAndLeftUnpaid() throws Exception {
        Activity booking = Robolectric.buildActivity(AirExpressActivity.class).setup().get();
        pick(booking, R.id.type, R.id.tv_confirm);
        // One press of add takes the price from 7,500 to 15,000 on the next check, so each step
        // adds 7,500.
        assertEquals("7,500 FCFA", ((TextView) booking.findViewById(R.id.price)).getText().toString());
        booking.findViewById(R.id.add).performClick();
        settle();
        assertEquals("15,000 FCFA", ((TextView) booking.findViewById(R.id.price)).getText().toString());
        // The port picker takes confirm 0: a tap on its first row's content_view chooses the port
        // with no confirm button.
        pick(booking, R.id.address, 0);
        pick(booking, R.id.express_name, R.id.tv_confirm);
        addRecord(booking, R.id.order_from, "Awa Kone");
        addRecord(booking, R.id.order_to, "Jean Yao");
        ((TextView) booking.findViewById(R.id.order_number_tv)).setText("CI-2026-1");
        booking.findViewById(R.id.check_view).performClick();
        booking.findViewById(R.id.submit).performClick();
        Activity confirm = next(booking);
        assertEquals("Jean Yao", ((TextView) confirm.findViewById(R.id.recipientName)).getText().toString());
        confirm.findViewById(R.id.submit).performClick();
        settle();
        // The confirm screen's submit shows a list popup, and its first row is tapped. The order
        // is placed but never paid.
        laidOut(popup(confirm).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        settle();

        assertTrue("an unpaid booking is not among my orders", myExpress().isEmpty());
    }

    @Test
    public void anotherItemTypeAsksForThePortAgain() throws Exception {
        Activity booking = Robolectric.buildActivity(AirExpressActivity.class).setup().get();
        // The port is picked between two item type picks. With a second type chosen, submit must
        // refuse with the select_a_port toast.
        pick(booking, R.id.type, R.id.tv_confirm);
        pick(booking, R.id.address, 0);
        pick(booking, R.id.type, R.id.tv_confirm);
        booking.findViewById(R.id.submit).performClick();
        // ShadowToast keeps the latest toast, and its text sits in the standard
        // android.R.id.message view.
        assertEquals(booking.getString(R.string.select_a_port), ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aPaidShipmentIsListedAndTracked() throws Exception {
        PortOrderBean booking = new Gson().fromJson("{userId:'" + LoginInfoUtil.getUid() + "',userOrderId:'CI-2026-1',portAddressId:1,itemTypeId:2,weight:2,"
                + "senderName:'Awa Kone',recipientName:'Jean Yao',recipientPhone:'0700000004',userOrderCompany:'1'}", PortOrderBean.class);
        // Produces the order and marks it paid by the outTradeNo the service returned. The
        // identical order produced next is left unpaid.
        backend.server.markPaid(ApiUtils.getApiService().produceAirExpressOrder(BaseRequestParams.hashMapParam(RequestParamsUtils.produceAirExpressOrder(booking, 1, null)))
                .blockingFirst().customData.getOutTradeNo());
        ApiUtils.getApiService().produceAirExpressOrder(BaseRequestParams.hashMapParam(RequestParamsUtils.produceAirExpressOrder(booking, 1, null))).blockingFirst();
        FragmentActivity orders = open(PortOrderActivity.class, new Intent().putExtra("flag", 0));
        // Tab 0 must list only the paid order of the two.
        assertEquals("the order left unpaid is not listed", 1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) page(orders, 0).findViewById(R.id.recyclerView)).getAdapter()).getData().size());
        View collected = orders.getSupportFragmentManager().getFragments().get(1).getView();
        // The first row of the fragment at index 1 opens the order's details, which must show the
        // recipient.
        laidOut(collected.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity details = next(orders);
        assertEquals("Jean Yao", ((TextView) details.findViewById(R.id.recipientName)).getText().toString());
        // The port's phone is expected as the code and number joined by " - ".
        assertEquals("225 - 0700000000", ((TextView) details.findViewById(R.id.item_air_port).findViewById(R.id.tel)).getText().toString());
        details.findViewById(R.id.track).performClick();
        // Tracking must show the carrier name and two tracking entries.
        Activity tracking = next(details);
        assertEquals("Post office", ((TextView) tracking.findViewById(R.id.name)).getText().toString());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) tracking.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }

    @Test
    public void theSeaWaybillPageReachesTheAppThroughItsBridge() throws Exception {
        String url = ApiUtils.getApiService().getMineInside(BaseRequestParams.hashMapParam(RequestParamsUtils.getMineInside(LoginInfoUtil.getUid())))
                .blockingFirst().customData.getSeaTransportUrl();
        // The service hands back a URL on the local backend's own port.
        assertEquals("http://127.0.0.1:" + backend.server.port() + "/sea/order", url);
        Activity sea = Robolectric.buildActivity(SeaWaybillWebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView page = sea.findViewById(R.id.webView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Robolectric records each object passed to addJavascriptInterface under its name, so the
        // bridge the page would see is fetched as _dsbridge.
        Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the reflective call go through even if the bridge class itself is not
        // public.
        call.setAccessible(true);
        // Called with empty JSON arguments, dsAppGetUserID must answer with text that contains the
        // current uid.
        assertTrue(((String) call.invoke(bridge, "dsAppGetUserID", "{}")).contains(LoginInfoUtil.getUid()));
        // The data field is itself a JSON string, so it is escaped twice. Unescaped, it is
        // {"pageType":"airExpress"}, which must start AirExpressActivity.
        call.invoke(bridge, "dsAppJump", "{\"data\":\"{\\\"pageType\\\":\\\"airExpress\\\"}\"}");
        assertEquals(AirExpressActivity.class.getName(), shadowOf(sea).getNextStartedActivity().getComponent().getClassName());
    }
}
