/*
 * Robolectric tests that drive the app's browsing screens against the local backend replacement,
 * with a fresh server and logged-in account for each test. Each test first creates listings
 * through the same ApiService release calls the publish flow uses. It then opens screens with
 * Backend.open, finds fragments and lists with the recursive fragment helper, and checks row
 * counts, shown text and started intents. Started intents are taken off the application's queue,
 * so the started helpers must be called in the order the screens were launched. One test swaps the
 * RxJava io scheduler for a held TestScheduler and restores it in a finally block.
 */
package com.normeto.app;

import static com.normeto.app.Backend.laidOut;
import static com.normeto.app.Backend.open;
import static com.normeto.app.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeto.app.activity.BindingPromotionActivity;
import com.normeto.app.activity.BusinessServicesActivity;
import com.normeto.app.activity.BusinessServicesDetailsActivity;
import com.normeto.app.activity.CarBuyDetailsActivity;
import com.normeto.app.activity.CarRentalActivity;
import com.normeto.app.activity.CarRentalDetailsActivity;
import com.normeto.app.activity.ChooseCountryActivity;
import com.normeto.app.activity.FindDetailsActivity;
import com.normeto.app.activity.HomePageActivity;
import com.normeto.app.activity.HouseKeepingDetailsActivity;
import com.normeto.app.activity.HousekeepingActivity;
import com.normeto.app.activity.IdleActivity;
import com.normeto.app.activity.IdleRecommendDetailsActivity;
import com.normeto.app.activity.LandRentDetailsActivity;
import com.normeto.app.activity.LandSaleActivity;
import com.normeto.app.activity.MeIssueActivity;
import com.normeto.app.activity.OldCarActivity;
import com.normeto.app.activity.RentingActivity;
import com.normeto.app.activity.RentingDetailsActivity;
import com.normeto.app.activity.ResumeDetailsActivity;
import com.normeto.app.activity.SearchViewActivity;
import com.normeto.app.activity.SortActivity;
import com.normeto.app.activity.SortNewsDetailsActivity;
import com.normeto.app.activity.VisaServiceActivity;
import com.normeto.app.activity.VisaServiceDetailsActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.fragment.BusinessServicesRecommendFragment;
import com.normeto.app.fragment.CarRecommendFragment;
import com.normeto.app.fragment.CarRentalRecommendFragment;
import com.normeto.app.fragment.HousekeepingRecommendFragment;
import com.normeto.app.fragment.IdleRecommendFragment;
import com.normeto.app.fragment.LandRecommendFragment;
import com.normeto.app.fragment.MainHomeFragment;
import com.normeto.app.fragment.RentingRecommendFragment;
import com.normeto.app.fragment.SortCollectFragment;
import com.normeto.app.fragment.SortNewsFragment;
import com.normeto.app.fragment.SortReadFragment;
import com.normeto.app.fragment.TabCarFragment;
import com.normeto.app.fragment.VisaServiceRecommendFragment;
import com.normeto.app.http.ApiService;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.ResultCountBean;
import com.normeto.app.purchase.activity.PurchaseActivity;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.normeto.app.purchase.fragment.PurchaseItemFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** One test a job of browsing: 18 to 31 (home feed, search, news, the module lists and details, favourites, sharing), 33 (publisher's page), 34 (scanned codes). */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @Rule
    public final Backend backend = new Backend(true);
    private ApiService api;
    private String uid;

    @Before
    public void setUp() {
        // Rules run before @Before, so api.host already points at this test's server and the saved
        // login is the fresh account.
        api = ApiUtils.getApiService();
        uid = LoginInfoUtil.getUid();
    }

    /** Puts a listing made by the module's own release call on line, as the publish flow ends. */
    private String release(int moduleId, Observable<? extends BaseResult<? extends ResultCountBean>> call) {
        // Publishing takes two calls: the module's release returns the new service id, and
        // releaseFinally with that id puts the listing online. The id is what detail screens take
        // as their intent extra.
        String id = call.blockingFirst().customData.getServiceId();
        api.releaseFinally(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseFinally(moduleId, id, id))).blockingFirst();
        return id;
    }

    /**
     * Second-hand listing under module 4, which the idle list and detail screens show.
     */
    private String idle(String title) {
        return release(4, api.releaseInfoHold(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseInfoHold("1", "CIV", uid, "11", "1", "25000",
                title, "Barely used, collect in Cocody.", "Awa", "0102030405", null, "Abidjan", null, "en", null, "1", "1", null, "1", 1))));
    }

    /**
     * Car rental listing under module 3; the favourites screens below ask for the same moduleId.
     */
    private String carRental(String title) {
        return release(3, api.carRentalRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.carRentalRelease("1", "CIV", uid, "11", "1", "1", "30000", "1",
                title, "Air conditioned, with a driver.", "Awa", "0102030405", null, "Abidjan", null, "en", null, "1", "0", "0", "1", null))));
    }

    /**
     * Land listing under module 2. Price 9000000 over area 500 gives the 18,000 per m² checked in
     * landIsBrowsed.
     */
    private String land(String title) {
        return release(2, api.landDealRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.landDealRelease("en", "1", "CIV", uid, "1", "1", "1",
                title, "Flat plot with a title deed.", "Awa", "0102030405", null, "Bingerville", "9000000", "500", null, "en", null, null))));
    }

    /**
     * Depth-first through child fragment managers, returning the first fragment of exactly this
     * class (not a subclass) whose view exists. It returns null when none matches.
     */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (f.getClass() == type && f.getView() != null) return type.cast(f);
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Fails with the fragment's name if it is not open, then lays the list out so getChildAt and
     * clicks have rows to work on.
     */
    private static RecyclerView list(FragmentActivity host, Class<? extends Fragment> type, int id) {
        Fragment page = fragment(host.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " is open", page);
        return laidOut(page.getView().findViewById(id));
    }

    /**
     * Counts the adapter's data rather than laid-out children, so the count does not depend on
     * screen size.
     */
    private static int rows(RecyclerView recycler) {
        return ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size();
    }

    /** The next screen started of that class or action (those started before it are passed over). */
    private static Intent started(String classOrAction) {
        // Drains the queue: intents ahead of the match are discarded and no later call can see
        // them. AssertionError if the queue empties first.
        Application app = ApplicationProvider.getApplicationContext();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // && binds tighter than ||, so an intent matches on its action or, when it has a
            // component, on its class name.
            if (classOrAction.equals(next.getAction()) || next.getComponent() != null && next.getComponent().getClassName().equals(classOrAction)) return next;
        }
        throw new AssertionError(classOrAction + " was not started");
    }

    private static Intent started(Class<? extends Activity> type) {
        return started(type.getName());
    }

    /**
     * A TextView containing the text decides its own branch by isShown, so a hidden match does not
     * count but sibling views are still searched.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Opens the module from its host, picks the only listing of its list and checks its detail screen. */
    private Activity browse(Class<? extends FragmentActivity> host, Class<? extends Fragment> page, int listId,
                            Class<? extends Activity> details, String title) throws Exception {
        // An empty intent, so the host starts with no extras.
        FragmentActivity module = open(host, new Intent());
        RecyclerView recycler = list(module, page, listId);
        // Exactly one row, because each test's backend holds only the listing it created.
        assertEquals(1, rows(recycler));
        // Tapping the row queues the detail intent, which is then used to open the detail screen.
        recycler.getChildAt(0).performClick();
        Activity detail = open(details, started(details));
        assertTrue(title + " is shown", shows(detail.getWindow().getDecorView(), title));
        return detail;
    }

    @Test
    public void theHomeFeedShowsModulesNewsAndGoodsAndFollowsTheCountry() throws Exception {
        // One second-hand listing, so the home goods list has one row.
        idle("Wooden desk");
        FragmentActivity main = open(MainActivity.class, new Intent());
        MainHomeFragment home = fragment(main.getSupportFragmentManager(), MainHomeFragment.class);
        View feed = home.getView();
        assertEquals(View.GONE, feed.findViewById(R.id.mask).getVisibility());
        // The backend's first article heads the news ticker.
        assertEquals("Welcome to the market", ((TextView) feed.findViewById(R.id.consultation_1_tv)).getText().toString());
        assertEquals(1, rows(list(main, MainHomeFragment.class, R.id.recyclerView)));
        RecyclerView modules = list(main, MainHomeFragment.class, R.id.head_recyclerView);
        // Index 1 of the module strip is expected to open the land screen.
        modules.getChildAt(1).performClick();
        started(LandSaleActivity.class);

        Activity countries = open(ChooseCountryActivity.class, new Intent().putExtra("language", "en"));
        laidOut(countries.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Hands the chooser's result to the home fragment under request code 777, as the country
        // picker would.
        home.onActivityResult(777, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        settle();
        assertEquals(shadowOf(countries).getResultIntent().getStringExtra("countryId"), LoginInfoUtil.getAreaID());
        assertEquals(LoginInfoUtil.getAreaID(), ((TextView) feed.findViewById(R.id.tv_selectCountry)).getText().toString());
        // The area picked has no second-hand listing, so the block's image gets no click listener.
        assertFalse("the second-hand block keeps no listing of the area left", feed.findViewById(R.id.main_home_head_module1).findViewById(R.id.image_1).hasOnClickListeners());
    }

    @Test
    public void aSearchInAModuleListsWhatMatchesAndKeepsTheTerm() throws Exception {
        idle("Blue sofa");
        idle("Red bicycle");
        // Position 4 opens the search on the second-hand tab.
        FragmentActivity search = open(SearchViewActivity.class, new Intent().putExtra("position", 4));
        TextView input = search.findViewById(R.id.et_input);
        input.setText("sofa");
        // Simulates the keyboard's search key, which runs the search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, rows(list(search, IdleRecommendFragment.class, R.id.recyclerView)));
        input.setText("bicycle");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        RecyclerView found = list(search, IdleRecommendFragment.class, R.id.recyclerView);
        assertEquals(1, rows(found));
        // The second result must replace the first rather than keep "Blue sofa".
        assertTrue("the second search shows its own result", shows(found, "Red bicycle"));

        Activity again = open(SearchViewActivity.class, new Intent().putExtra("position", 4));
        // A new search screen shows earlier terms in its history layout.
        assertTrue(shows(again.findViewById(R.id.flowLayout), "sofa"));
    }

    @Test
    public void feedbackOnAnArticleThatDidNotLoadOpensNothing() throws Exception {
        // Ids "0" match no article, and feedback is tapped before anything loads, without settle.
        Activity article = open(SortNewsDetailsActivity.class, new Intent().putExtra("articlesId", "0").putExtra("esInfoId", "0"));
        article.findViewById(R.id.tv_feedback).performClick();
        assertNull(shadowOf(article).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTranslationTabTappedBeforeTheDetailAnswersLeavesItToLoad() throws Exception {
        // Real listings for four screens; the others open with empty intents and load nothing.
        String plot = land("Plot by the river"), car = carRental("Van with driver"), desk = idle("Oak desk");
        // Each row holds the screen, its intent and the text expected once loaded, or null when
        // nothing is checked.
        Object[][] screens = {
                {SortNewsDetailsActivity.class, new Intent().putExtra("articlesId", "1").putExtra("esInfoId", "1"), "Welcome to the market"},
                {LandRentDetailsActivity.class, new Intent().putExtra("landDealId", plot), "Plot by the river"},
                {CarRentalDetailsActivity.class, new Intent().putExtra("usedCarId", car), "Van with driver"},
                {IdleRecommendDetailsActivity.class, new Intent().putExtra("rentingHouseId", desk), "Oak desk"},
                {RentingDetailsActivity.class, new Intent(), null}, {CarBuyDetailsActivity.class, new Intent(), null},
                {HouseKeepingDetailsActivity.class, new Intent(), null}, {VisaServiceDetailsActivity.class, new Intent(), null},
                {BusinessServicesDetailsActivity.class, new Intent(), null}, {ResumeDetailsActivity.class, new Intent(), null},
                {FindDetailsActivity.class, new Intent(), null}};
        // Missing, hidden or inert buttons are skipped per screen below.
        int[] buttons = {R.id.avatar, R.id.avatarHead, R.id.iv_collection, R.id.iv_share, R.id.ll_more, R.id.iv_chat, R.id.iv_phone,
                R.id.tv_feedback, R.id.annexName, R.id.ll_like, R.id.iv_release};
        // the detail requests wait until the tabs and the publisher, favourite, share (and its share-sheet option), chat, phone and report buttons are tapped
        TestScheduler held = new TestScheduler();
        // Every io request is queued on the held scheduler until triggerActions, so taps happen
        // while the detail is still empty.
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        try {
            for (Object[] screen : screens) {
                // Built without settle so that no answer arrives before the taps.
                Activity detail = Robolectric.buildActivity((Class<? extends Activity>) screen[0], (Intent) screen[1]).setup().get();
                // Both language tabs are tapped before the detail data exists.
                detail.findViewById(R.id.present_en).performClick();
                detail.findViewById(R.id.present_cn).performClick();
                TextView comment = detail.findViewById(R.id.commentEdt);
                // Only screens with a comment field get text, so a comment send has something to
                // post.
                if (comment != null) comment.setText("Nice post");
                for (int button : buttons) {
                    View view = detail.findViewById(button);
                    if (view != null && view.isShown() && view.hasOnClickListeners()) view.performClick();
                    // Lets the main looper run what each tap posted, such as a share sheet, before
                    // the next button.
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // Releases the held requests, and settle lets their answers reach the screen.
                held.triggerActions();
                settle();
                if (screen[2] != null) assertTrue(screen[2] + " is shown", shows(detail.getWindow().getDecorView(), (String) screen[2]));
            }
        } finally {
            // Restores the default schedulers even when an assertion fails, so later tests are not
            // held.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aReadAndFavouredArticleIsListedUnderItsTabs() throws Exception {
        FragmentActivity news = open(SortActivity.class, new Intent());
        // Opens the first news article from the list.
        list(news, SortNewsFragment.class, R.id.recyclerView).getChildAt(0).performClick();
        Activity article = open(SortNewsDetailsActivity.class, started(SortNewsDetailsActivity.class));
        // Marks it as a favourite; opening it already counts as read.
        article.findViewById(R.id.iv_collection).performClick();
        settle();

        FragmentActivity again = open(SortActivity.class, new Intent());
        // The favourites tab lists the one favoured article.
        again.findViewById(R.id.tab_sendLand).performClick();
        settle();
        assertEquals(1, rows(list(again, SortCollectFragment.class, R.id.recyclerView)));
        // The read tab lists the one opened article.
        again.findViewById(R.id.tab_me).performClick();
        settle();
        assertEquals(1, rows(list(again, SortReadFragment.class, R.id.recyclerView)));
    }

    @Test
    public void landIsBrowsed() throws Exception {
        land("Plot in Bingerville");
        Activity detail = browse(LandSaleActivity.class, LandRecommendFragment.class, R.id.recommend_landRecyclerView, LandRentDetailsActivity.class, "Plot in Bingerville");
        // 9,000,000 over 500 m² gives 18,000 per m².
        assertEquals("the price per unit of area", "18,000/m²", ((TextView) detail.findViewById(R.id.land_simplePrice)).getText().toString());
    }

    @Test
    public void carRentalsAreBrowsed() throws Exception {
        carRental("Toyota with driver");
        Activity detail = browse(CarRentalActivity.class, CarRentalRecommendFragment.class, R.id.recyclerView, CarRentalDetailsActivity.class, "Toyota with driver");
        // The rental's billing cycle shows as a per-hour price.
        assertTrue("the price reads per billing cycle", shows(detail.getWindow().getDecorView(), "FCFA/per hour"));
    }

    @Test
    public void secondHandGoodsAreBrowsed() throws Exception {
        // An empty quantity and null unit and quality test that absent values print nothing.
        release(4, api.releaseInfoHold(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseInfoHold("1", "CIV", uid, "11", "1", "25000",
                "Smartphone, 64 GB", "Barely used, collect in Cocody.", "Awa", "0102030405", null, "Abidjan", null, "en", null, "", null, null, null, 1))));
        Activity detail = browse(IdleActivity.class, IdleRecommendFragment.class, R.id.recyclerView, IdleRecommendDetailsActivity.class, "Smartphone, 64 GB");
        // Unit, quantity and quality texts joined must read only "FCFA/ ".
        assertEquals("a listing without quantity, unit or quality shows no \"null\"", "FCFA/ ",
                ((TextView) detail.findViewById(R.id.idle_unit)).getText() + "" + ((TextView) detail.findViewById(R.id.tv_quantityValue)).getText() + ((TextView) detail.findViewById(R.id.tv_old_news)).getText());
    }

    @Test
    public void housekeepingIsBrowsed() throws Exception {
        release(5, api.housekeepingRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.housekeepingRelease("1", "CIV", uid, "11",
                "Weekly home cleaning", "Two cleaners, products included.", "Awa", "0102030405", null, "Abidjan", null, "en", null, null))));
        browse(HousekeepingActivity.class, HousekeepingRecommendFragment.class, R.id.recyclerView, HouseKeepingDetailsActivity.class, "Weekly home cleaning");
    }

    @Test
    public void housesForRentAreBrowsed() throws Exception {
        release(6, api.rentingHouseRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.rentingHouseRelease("1", "CIV", uid, "1", "80", "2", "4", "2", "1", "1",
                "1", "250000", "Two-bedroom flat", "Near the lagoon.", "Awa", "0102030405", null, "Marcory", null, "en", null, "0", "1", "0", "0", "1", null))));
        browse(RentingActivity.class, RentingRecommendFragment.class, R.id.recyclerView, RentingDetailsActivity.class, "Two-bedroom flat");
    }

    @Test
    public void usedCarsAreBrowsed() throws Exception {
        release(7, api.useCarRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.useCarRelease("1", "CIV", uid, "1", "2", "80000", "1", "4500000", "2019-01-01", "1",
                "Peugeot 301", "One owner, full history.", "Awa", "0102030405", null, "Abidjan", null, "en", null, "1", null, "1"))));
        browse(OldCarActivity.class, CarRecommendFragment.class, R.id.recyclerView, CarBuyDetailsActivity.class, "Peugeot 301");
    }

    @Test
    public void visaServicesAreBrowsed() throws Exception {
        release(9, api.visaServicesRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.visaServicesRelease("1", "CIV", uid, "1", "5 days",
                "Schengen tourist visa", "Forms, booking and follow-up.", "Awa", "0102030405", null, "Plateau", null, "en", null, "1", null))));
        browse(VisaServiceActivity.class, VisaServiceRecommendFragment.class, R.id.recyclerView, VisaServiceDetailsActivity.class, "Schengen tourist visa");
    }

    @Test
    public void businessServicesAreBrowsed() throws Exception {
        release(10, api.businessSolutionsRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.businessSolutionsRelease("1", "CIV", "3 days", uid, "11",
                "Company registration", "Statutes, registry and tax number.", "Awa", "0102030405", null, "Plateau", null, "en", null, "1", null))));
        browse(BusinessServicesActivity.class, BusinessServicesRecommendFragment.class, R.id.recyclerView, BusinessServicesDetailsActivity.class, "Company registration");
    }

    @Test
    public void purchaseRequestsAreBrowsed() throws Exception {
        release(41, api.releaseInfoHoldRelease(BaseRequestParams.hashMapParam(RequestParamsUtils.releaseInfoHoldRelease("en", uid, "CIV", "102", "11", 200,
                "Plateau", "30", "Wanted: 200 laptops", "Delivery to Abidjan.", "0102030405", "Awa", null, null, null, "300000", "1"))));
        Activity detail = browse(PurchaseActivity.class, PurchaseItemFragment.class, R.id.recyclerView, PurchaseDetailsActivity.class, "Wanted: 200 laptops");
        // The city and the "Plateau" district are joined with a hyphen.
        assertEquals("Abidjan-Plateau", ((TextView) detail.findViewById(R.id.address)).getText().toString());
        // Id "0" loads nothing. Chat and phone are tapped on the empty screen, so the test passes
        // as long as neither throws.
        Activity gone = open(PurchaseDetailsActivity.class, new Intent().putExtra("serviceId", "0"));
        gone.findViewById(R.id.iv_chat).performClick();
        gone.findViewById(R.id.iv_phone).performClick();
    }

    @Test
    public void aFavouredListingIsInMyFavouritesAndHistory() throws Exception {
        String id = carRental("Minibus for events");
        Activity detail = open(CarRentalDetailsActivity.class, new Intent().putExtra("usedCarId", id));
        // Favouring it here, after opening it, adds it to both lists below.
        detail.findViewById(R.id.iv_collection).performClick();
        settle();

        // Type 1 lists favourites and type 2 lists history, both filtered to module 3.
        Activity favourites = open(MeIssueActivity.class, new Intent().putExtra("title", "Favourites").putExtra("moduleId", 3).putExtra("type", 1));
        assertEquals(1, rows(favourites.findViewById(R.id.recyclerView)));
        Activity history = open(MeIssueActivity.class, new Intent().putExtra("title", "History").putExtra("moduleId", 3).putExtra("type", 2));
        assertEquals(1, rows(history.findViewById(R.id.recyclerView)));
    }

    @Test
    public void tenFavouritesStayListedWhenLoadingMoreFindsNoMore() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten car rentals favoured directly through the API, giving a first page that may look
            // full.
            api.insertFavorite(BaseRequestParams.hashMapParam(RequestParamsUtils.insertFavorite(uid, carRental("Minibus " + i), 3, null))).blockingFirst();
        }
        Activity favourites = open(MeIssueActivity.class, new Intent().putExtra("title", "Favourites").putExtra("moduleId", 3).putExtra("type", 1));
        ((SmartRefreshLayout) favourites.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        // A load-more that finds nothing must leave all ten rows in place.
        assertEquals(10, rows(favourites.findViewById(R.id.recyclerView)));
    }

    @Test
    public void theCarTabPickedOnUsedCarsOpenedOnMineStaysOnReturn() throws Exception {
        // Opened on the used-car screen in its "mine" mode.
        ActivityController<OldCarActivity> screen = Robolectric.buildActivity(OldCarActivity.class,
                new Intent().putExtra("type", "usedCar").putExtra("param", "mine")).setup();
        settle();
        screen.get().findViewById(R.id.tab_car).performClick();
        // Pause and resume must not reset the chosen tab.
        screen.pause().resume();
        settle();
        assertFalse(fragment(screen.get().getSupportFragmentManager(), TabCarFragment.class).isHidden());
    }

    @Test
    public void aListingIsSharedAsALinkOrAPoster() throws Exception {
        String id = land("Plot by the sea");
        Activity detail = open(LandRentDetailsActivity.class, new Intent().putExtra("landDealId", id));
        // The share popup opens; ll_more then picks the system share option.
        detail.findViewById(R.id.iv_share).performClick();
        settle();
        detail.getWindow().getDecorView().findViewById(R.id.ll_more).performClick();
        settle();
        Intent chooser = started(Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the title followed directly by the listing's link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Plot by the seahttp://"));

        detail.findViewById(R.id.iv_share).performClick();
        settle();
        // Sharing a second time and choosing the image option builds the poster.
        detail.getWindow().getDecorView().findViewById(R.id.ll_img).performClick();
        settle();
        assertNotNull("the poster shows the QR code", ((ImageView) detail.getWindow().getDecorView().findViewById(R.id.qrCode)).getDrawable());
    }

    @Test
    public void aPublishersPageListsTheirListings() throws Exception {
        String id = land("Plot near the airport");
        Activity detail = open(LandRentDetailsActivity.class, new Intent().putExtra("landDealId", id));
        // The publisher's avatar opens their page, which lists their one listing.
        detail.findViewById(R.id.avatarHead).performClick();
        Activity page = open(HomePageActivity.class, started(HomePageActivity.class));
        assertEquals(1, rows(page.findViewById(R.id.recyclerView)));
    }

    @Test
    public void aScannedShareLinkOpensTheListing() throws Exception {
        String id = land("Plot on the hill");
        // The backend creates the link a scan of the listing's code would give.
        String url = api.generateAppPromoteUrl(BaseRequestParams.hashMapParam(RequestParamsUtils.generateAppPromoteQrCode(2, id))).blockingFirst().customData.getUrl();
        FragmentActivity main = open(MainActivity.class, new Intent());
        // Hands it in as a scan result under request code 200. The check follows without settle,
        // so the detail must already have been started.
        fragment(main.getSupportFragmentManager(), MainHomeFragment.class).onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("result", url));
        assertEquals(id, started(LandRentDetailsActivity.class).getStringExtra("landDealId"));
    }

    @Test
    public void aScannedPromotionCodeIsBound() throws Exception {
        // uid is the first account. account() logs a second one in and returns its ids, and logIn
        // then switches to a third account that does the scanning.
        String promoter = uid, other = backend.account()[0];
        backend.logIn();
        FragmentActivity main = open(MainActivity.class, new Intent());
        // a second promoter's code leaves the first binding in place
        for (String by : new String[]{promoter, other}) {
            // A promotion code carries the promoter's user id in JSON and is read Base64-encoded.
            String code = "{\"qrCodeType\":\"QRCodeInvitationPromote\",\"promoteRebateUserId\":\"" + by + "\"}";
            fragment(main.getSupportFragmentManager(), MainHomeFragment.class).onActivityResult(200, Activity.RESULT_OK,
                    new Intent().putExtra("result", Base64.encodeToString(code.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
            settle();
            Activity bound = open(BindingPromotionActivity.class, started(BindingPromotionActivity.class));
            // Both scans must show the first promoter, so the later code does not replace the
            // binding.
            assertTrue(shows(bound.getWindow().getDecorView(), "Bound to user" + promoter));
        }
    }
}
