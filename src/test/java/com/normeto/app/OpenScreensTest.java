/*
 * A smoke test that opens every activity the manifest declares, and every listed fragment through
 * its host screen, logged in and against the Backend class rule. Both tests give a screen the
 * extras its caller would pass, looked up in EXTRAS by full class name. Neither test stops at the
 * first broken screen: each catches the failure, adds it to a list, and asserts once at the end,
 * so one run reports every screen that fails. The fragment test walks the FRAGMENTS table. It
 * skips hosts the manifest lacks, clicks the listed views, gathers the fragment tree and checks
 * that each expected class is in it.
 */
package com.normeto.app;

import static com.normeto.app.Backend.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.normeto.app.model.BingdingPromotionBean;
import com.normeto.app.model.CountryBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Opens every activity of the manifest, and every fragment through the screen that hosts it, logged
 * in, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenScreensTest {

    /**
     * Fragment hosts: the host activity, its intent extras (key, value, ...), the views clicked in
     * turn, then the fragments that must be open afterwards (class names, so that a screen not yet
     * built fails here rather than the whole test class).
     */
    private static final Object[][] FRAGMENTS = {
            {"com.normeto.app.MainActivity", new String[0], new int[]{R.id.ll_tab_four, R.id.ll_tab_five},
                    "fragment.MainHomeFragment", "fragment.TabNewsFragment", "fragment.AccountFragment"},
            {"com.normeto.app.activity.ChatNewsActivity", new String[0], new int[0], "fragment.TabNewsFragment"},
            {"com.normeto.app.activity.IdleActivity", new String[0], new int[]{R.id.tab_shopping_cart, R.id.tab_me},
                    "fragment.TabIdleFragment", "fragment.IdleRecommendFragment", "fragment.IdleShoppingCartFragment", "fragment.TabLandMeFragment"},
            {"com.normeto.app.activity.LandSaleActivity", new String[0], new int[]{R.id.tab_me},
                    "fragment.TabLandFragment", "fragment.LandRecommendFragment", "fragment.TabLandMeFragment"},
            {"com.normeto.app.activity.CarRentalActivity", new String[0], new int[]{R.id.tab_me},
                    "fragment.CarRentalFragment", "fragment.CarRentalRecommendFragment", "fragment.TabLandMeFragment"},
            {"com.normeto.app.activity.HousekeepingActivity", new String[0], new int[]{R.id.tab_me},
                    "fragment.HousekeepingFragment", "fragment.HousekeepingRecommendFragment", "fragment.TabLandMeFragment"},
            {"com.normeto.app.activity.RentingActivity", new String[0], new int[]{R.id.tab_me},
                    "fragment.TabRentingFragment", "fragment.RentingRecommendFragment", "fragment.TabLandMeFragment"},
            {"com.normeto.app.activity.OldCarActivity", new String[0], new int[]{R.id.tab_me},
                    "fragment.TabCarFragment", "fragment.CarRecommendFragment", "fragment.TabLandMeFragment"},
            {"com.normeto.app.activity.VisaServiceActivity", new String[0], new int[]{R.id.tab_me},
                    "fragment.VisaServiceFragment", "fragment.VisaServiceRecommendFragment", "fragment.TabLandMeFragment"},
            {"com.normeto.app.activity.BusinessServicesActivity", new String[0], new int[]{R.id.tab_me},
                    "fragment.BusinessServicesFragment", "fragment.BusinessServicesRecommendFragment", "fragment.TabLandMeFragment"},
            {"com.normeto.app.activity.RecruitmentActivity", new String[0], new int[]{R.id.tab_me},
                    "fragment.TabRecruitFragment", "fragment.RecruitRecommendFragment", "fragment.TabLandMeFragment"},
            {"com.normeto.app.activity.SortActivity", new String[0], new int[]{R.id.tab_sendLand, R.id.tab_me},
                    "fragment.SortFragment", "fragment.SortNewsFragment", "fragment.SortCollectFragment", "fragment.SortReadFragment"},
            {"com.normeto.app.activity.LoginActivity", new String[0], new int[0], "fragment.PhoneLoginFragment", "fragment.EmailLoginFragment"},
            {"com.normeto.app.activity.ResetPasswordsActivity", new String[0], new int[0], "fragment.PhoneRecoveryFragment", "fragment.EmailRecoveryFragment"},
            {"com.normeto.app.activity.OrderCenterActivity", new String[0], new int[0], "fragment.OrderCenterFragment"},
            {"com.normeto.app.activity.MeCodeActivity", new String[0], new int[0], "fragment.MeCodeConvertFragment", "fragment.MeCodeInquiryFragment"},
            {"com.normeto.app.activity.MeCouponActivity", new String[0], new int[0], "fragment.MeCouponAllFragment"},
            {"com.normeto.app.activity.PreviewOrderActivity", new String[0], new int[0], "fragment.PreviewOrderFragment"},
    };

    /** The extras each activity's starting screen passes, by class name. */
    private static final Map<String, Consumer<Intent>> EXTRAS = new HashMap<>();

    static {
        // Most keys share this prefix. Screens in other packages are keyed with the app prefix
        // below or spelled out in full. A key must equal the manifest's activity name exactly, or
        // getOrDefault finds nothing and the screen starts with no extras.
        String activity = "com.normeto.app.activity.";
        // putParcelableArrayListExtra takes only a list of Parcelable elements, so CountryBean has
        // to be Parcelable. The codes "CIV" and "FRA" are the same area codes used as areaId
        // elsewhere in this map.
        EXTRAS.put(activity + "BatchActivity", i -> i.putExtra("moduleId", 2).putExtra("mark", 1).putParcelableArrayListExtra("beans",
                new ArrayList<>(Arrays.asList(new CountryBean("CIV", "Cote d'Ivoire", true), new CountryBean("FRA", "France", false)))));
        // Gson reading "{}" yields an instance with no field set from JSON, so the screen gets a
        // non-null bean that carries no data.
        EXTRAS.put(activity + "BindingPromotionActivity", i -> i.putExtra("bingdingPromotionBean", new Gson().fromJson("{}", BingdingPromotionBean.class)));
        EXTRAS.put(activity + "ChooseCityActivity", i -> i.putExtra("countryId", "CIV").putExtra("language", "en"));
        EXTRAS.put(activity + "ChooseCountryActivity", i -> i.putExtra("language", "en"));
        EXTRAS.put(activity + "ChooseCountryCodeActivity", i -> i.putExtra("language", "en"));
        // AccountInfoBean is also passed as a Parcelable further down, so it is both Serializable
        // and Parcelable. A plain putExtra of it would match two overloads; the cast picks the
        // Serializable one. The same consumer serves two screens, with type 1.
        Consumer<Intent> verify = i -> i.putExtra("accountInfoBean", (java.io.Serializable) new Gson().fromJson("{}", com.normeto.app.model.AccountInfoBean.class)).putExtra("type", 1);
        EXTRAS.put(activity + "CompanyAttestActivity", verify);
        EXTRAS.put(activity + "CompleteInfoActivity", verify);
        // plant and petName are plain strings; the screen only needs them present.
        EXTRAS.put(activity + "AccountOperationDetail2Activity", i -> i.putExtra("plant", "Android").putExtra("petName", "me"));
        // The detail screens below each take a record id of "1" and the area code "CIV".
        EXTRAS.put(activity + "BusinessServicesDetailsActivity", i -> i.putExtra("businessSolutionsId", "1").putExtra("areaId", "CIV"));
        EXTRAS.put(activity + "CarBuyDetailsActivity", i -> i.putExtra("usedCarId", "1").putExtra("areaId", "CIV"));
        EXTRAS.put(activity + "CarRentalDetailsActivity", i -> i.putExtra("usedCarId", "1").putExtra("areaId", "CIV"));
        EXTRAS.put(activity + "HouseKeepingDetailsActivity", i -> i.putExtra("houseKeepingId", "1").putExtra("areaId", "CIV"));
        // FindDetailsActivity takes the list position of the item, here the first.
        EXTRAS.put(activity + "FindDetailsActivity", i -> i.putExtra("discoverId", "1").putExtra("position", 0));
        // An empty avatarPath stands for a user without an avatar picture.
        EXTRAS.put(activity + "FindHomePageActivity", i -> i.putExtra("userId", "1").putExtra("name", "me").putExtra("avatarPath", ""));
        EXTRAS.put(activity + "FansActivity", i -> i.putExtra("userId", "1").putExtra("type", 1));
        EXTRAS.put(activity + "FollowActivity", i -> i.putExtra("userId", "1"));
        EXTRAS.put(activity + "HomePageActivity", i -> i.putExtra("userId", "1").putExtra("name", "me").putExtra("moduleId", 3));
        // ChatActivity needs the other side's queue name as otherMq.
        EXTRAS.put(activity + "ChatActivity", i -> i.putExtra("otherMq", "CA-Users-2"));
        // The JSON gives resultCountBean a translateWay list with exactly one entry, so the
        // payment screen has one way to show rather than an empty list.
        EXTRAS.put(activity + "PaymentActivity", i -> i.putExtra("serviceId", "1").putExtra("resultCountBean", new Gson().fromJson("{\"translateWay\":[{\"id\":\"1\",\"way\":\"Free\"}]}", com.normeto.app.model.ResultCountBean.class)).putExtra("mark", 1));
        // Only originalLanguage is set on checkInfoBean; every other field keeps its default.
        EXTRAS.put(activity + "PaymentSecondActivity", i -> i.putExtra("areaId", "CIV").putExtra("cityId", "1").putExtra("title", "Title").putExtra("mark", 1)
                .putExtra("checkInfoBean", new Gson().fromJson("{\"originalLanguage\":\"en\"}", com.normeto.app.model.CheckInfoBean.class)));
        // One consumer serves both bill detail screens, which live in different packages but read
        // the same ResultListDTO extra.
        Consumer<Intent> bill = i -> i.putExtra("resultListDTO", new Gson().fromJson("{}", com.seldenex.android.module_library.model.ConsumerBillBean.ResultListDTO.class));
        EXTRAS.put("com.normeto.app.domestic.activity.ConsumerBillDetailActivity", bill);
        EXTRAS.put("com.normeto.app.vip.activity.ConsumeDetailActivity", bill);
        EXTRAS.put("com.normeto.app.express.activity.ConfirmPortActivity", i -> i.putExtra("portOrderBean", new Gson().fromJson("{}", com.normeto.app.express.model.PortOrderBean.class)));
        // The order carries status 0, the only field set.
        EXTRAS.put("com.normeto.app.express.activity.PortOrderDetailsActivity", i -> i.putExtra("resultListDTO", new Gson().fromJson("{\"status\":0}", com.normeto.app.express.model.AirOrderBean.ResultListDTO.class)));
        EXTRAS.put("com.normeto.app.jobrecruitment.activity.CreateResumeActivity", i -> i.putExtra("mLocal", "en"));
        // The message is the text the hint screen displays.
        EXTRAS.put(activity + "EmptyHintActivity", i -> i.putExtra("message", "Logged in elsewhere"));
        EXTRAS.put(activity + "ChangeMailActivity", i -> i.putExtra("flag", 1));
        // about:blank keeps the web view from loading any remote page.
        EXTRAS.put(activity + "WebViewActivity", i -> i.putExtra("url", "about:blank").putExtra("title", "Agreement"));
        EXTRAS.put(activity + "EditFocusCountryActivity", i -> i.putExtra("mark", 1));
        EXTRAS.put(activity + "FeedbackActivity", i -> i.putExtra("serviceId", "1").putExtra("moduleId", 3).putExtra("releaseUserId", "1"));
        EXTRAS.put(activity + "HelpPhoneActivity", i -> i.putExtra("title", "Help").putExtra("helpServiceId", 1));
        EXTRAS.put(activity + "MemberBenefitsActivity", i -> i.putExtra("vipChildNodeBean", new Gson().fromJson("{}", com.seldenex.android.module_library.model.VipChildNodeBean.class)));
        EXTRAS.put(activity + "PreviewOrderActivity", i -> i.putExtra("pageBreakListDTO", new Gson().fromJson("{}", com.normeto.app.model.OrderCenterBean.PageBreakListDTO.class)).putExtra("moduleId", 2));
        EXTRAS.put(activity + "MyFeedbackDetailActivity", i -> i.putExtra("pageBreakListDTO", new Gson().fromJson("{}", com.normeto.app.model.MyFeedbackBean.PageBreakListDTO.class)));
        // Prefix for screens outside the activity package. The part after it names the sub-package
        // and class.
        String app = "com.normeto.app.";
        // "persional" is the extra's key as the screen reads it. Here the AccountInfoBean is cast
        // to Parcelable, the other overload from the one used above, and isAudited is set to 1.
        EXTRAS.put(app + "authentication.activity.VerResultsActivity", i -> i.putExtra("persional", true).putExtra("accountInfoBean",
                (android.os.Parcelable) new Gson().fromJson("{\"isAudited\":1}", com.normeto.app.model.AccountInfoBean.class)));
        EXTRAS.put(app + "jobrecruitment.activity.IntroduceYourselfActivity", i -> i.putExtra("content", "").putExtra("language", "en"));
        EXTRAS.put(app + "express.activity.AddExpressActivity", i -> i.putExtra("recordType", 1));
        EXTRAS.put(app + "express.activity.ExpressDetailsActivity", i -> i.putExtra("companyName", "DHL").putExtra("orderNumber", "1234"));
        // searchId and title are the fields the help detail screen gets; all others stay at their
        // defaults.
        EXTRAS.put(app + "help.activity.ServiceHelpDetailActivity", i -> i.putExtra("helpServiceListDTO",
                new Gson().fromJson("{\"searchId\":1,\"title\":\"Help\"}", com.normeto.app.model.HelpServiceBean.HelpServiceListDTO.class)));
        EXTRAS.put(app + "help.activity.ServiceHelpListActivity", i -> i.putExtra("allModuleBean", new Gson().fromJson("{\"id\":8,\"name\":\"Jobs\"}", com.normeto.app.model.AllModuleBean.class)));
        // getUid() runs when the consumer is applied, not when the map is filled. Both tests log
        // in first, so the id is the logged-in user's.
        EXTRAS.put(app + "jobrecruitment.activity.CompanyModificationActivity", i -> i.putExtra("userId", LoginInfoUtil.getUid()));
        EXTRAS.put(app + "jobrecruitment.activity.CompanyDetailsActivity", i -> i.putExtra("userId", LoginInfoUtil.getUid()));
        EXTRAS.put(app + "jobrecruitment.activity.JobHistoryCollectActivity", i -> i.putExtra("title", "History").putExtra("tag", "history"));
        EXTRAS.put(app + "jobrecruitment.activity.JobZoneActivity", i -> i.putExtra("tag", "Rush"));
        EXTRAS.put(app + "purchase.activity.PurHistoryCollectActivity", i -> i.putExtra("tag", "history"));
        EXTRAS.put(app + "express.activity.PortOrderActivity", i -> i.putExtra("flag", 1));
        EXTRAS.put(activity + "ServiceTypeActivity", i -> i.putExtra("flag", 4));
        // An empty list, not a missing extra, so the cart screen opens with nothing in it.
        EXTRAS.put(activity + "ShoppingCartActivity", i -> i.putExtra("dealTagsBeans", new ArrayList<com.seldenex.android.module_library.model.LandDealTagsBean>()));
        // The path is only a string handed to the screen; the video trimmer below gets the same
        // one.
        EXTRAS.put(activity + "ShowVideoActivity", i -> i.putExtra("path", "/sdcard/DCIM/video.mp4"));
        EXTRAS.put(activity + "SystemNotification2Activity", i -> i.putExtra("id", 1));
        EXTRAS.put(activity + "UploadCredentialsActivity", i -> i.putExtra("outTradeNo", "1"));
        EXTRAS.put(activity + "VIPBenefitsActivity", i -> i.putExtra("memberLevelId", "1"));
        EXTRAS.put("com.normeto.app.trim.VideoTrimmerActivity", i -> i.putExtra("path", "/sdcard/DCIM/video.mp4"));
        EXTRAS.put(activity + "SMSVerifyActivity", i -> i.putExtra("plant", "Robolectric"));
        // phoneHide is already masked, because the screen shows it as given.
        EXTRAS.put(activity + "SafeReplaceActivity", i -> i.putExtra("phoneHide", "225 07****00"));
        // A loopback URL keeps the sea-waybill web view off the network.
        EXTRAS.put(activity + "SeaWaybillWebViewActivity", i -> i.putExtra("url", "http://127.0.0.1/"));
        EXTRAS.put(activity + "SearchViewActivity", i -> i.putExtra("position", 1));
        EXTRAS.put(activity + "SendHomeActivity", i -> i.putExtra("moduleId", 2).putExtra("mark", 1));
        EXTRAS.put(activity + "SortNewsDetailsActivity", i -> i.putExtra("articlesId", "1").putExtra("esInfoId", "1"));
        EXTRAS.put(activity + "VerifyActivity", i -> i.putExtra("mark", 1));
        EXTRAS.put("com.normeto.app.vip.activity.MemberRightsActivity", i -> i.putExtra("vipInfoBean",
                new Gson().fromJson("{\"discountDetail\":\"9\",\"isRecruiting\":\"1\"}", com.normeto.app.vip.model.VipInfoBean.class)).putExtra("mark", 1));
        EXTRAS.put(activity + "VipCenterActivity", i -> i.putExtra("mMineInfoBean", new Gson().fromJson("{}", com.normeto.app.model.MineInfoBean.class)));
        EXTRAS.put(activity + "VisaServiceDetailsActivity", i -> i.putExtra("visaServicesId", "1").putExtra("areaId", "CIV"));
        // Ten sending screens share one set of extras. Each key is the prefix, the name and
        // "Activity", e.g. SendCarActivity.
        for (String send : new String[]{"SendBusinessServices", "SendCar", "SendCarRental", "SendHomeDetails", "SendHouseKeeping", "SendIdle", "SendLand",
                "SendRecruit", "SendResume", "SendVisaService"}) {
            // Every sending screen gets the same area, city and mark 1.
            EXTRAS.put(activity + send + "Activity", i -> i.putExtra("areaId", "CIV").putExtra("areaName", "Cote d'Ivoire").putExtra("cityId", "1").putExtra("mark", 1));
        }
    }

    /**
     * One Backend for both tests. EXTRAS is static and also shared, so a consumer must build fresh
     * values each time it is applied.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOfTheManifestOpens() throws Exception {
        // The login comes first: the screens open as for a logged-in user, and the getUid-based
        // extras read its id.
        backend.logIn();
        Context context = ApplicationProvider.getApplicationContext();
        // The activities array is filled only because GET_ACTIVITIES is requested. It lists every
        // activity the package declares.
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // A manifest name with no class behind it makes Class.forName throw, and the catch
                // below records it with the rest.
                Intent intent = new Intent(context, Class.forName(info.name));
                // An activity missing from EXTRAS gets a no-op consumer and starts with the bare
                // intent.
                EXTRAS.getOrDefault(info.name, i -> { }).accept(intent);
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), intent).setup();
                settle();
                // Tearing down runs pause, stop and destroy as well, so shutdown code is exercised
                // and each screen ends before the next one is built.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                // Catching Throwable also keeps Errors, such as a failed static initialiser, from
                // ending the loop; the class name and the exception are recorded.
                failed.add(info.name + ": " + e);
            }
        }
        // Joining an empty list gives "", so the assertion passes only when nothing failed.
        // Otherwise the message lists every failure, one per line.
        assertEquals("", String.join("\n", failed));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyFragmentOpensInItsHost() throws Exception {
        // Hosts are opened logged in, as in the test above, so logged-in tabs and getUid-based
        // extras are available.
        backend.logIn();
        Context context = ApplicationProvider.getApplicationContext();
        List<String> built = new ArrayList<>();
        for (ActivityInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // These names are what decides below whether a FRAGMENTS row can be run in this build.
            built.add(info.name);
        }
        List<String> failed = new ArrayList<>();
        for (Object[] host : FRAGMENTS) {
            // a host that the manifest does not declare yet is not in the build yet
            if (!built.contains((String) host[0])) {
                continue;
            }
            try {
                // Class.forName is reached only for hosts the manifest declares, so a missing
                // class here points to the manifest naming a class that is absent.
                Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Class.forName((String) host[0]));
                String[] extras = (String[]) host[1];
                // The table's extras are key and value pairs, read two at a time. An odd count
                // would throw ArrayIndexOutOfBoundsException, which the catch records for that
                // host.
                for (int i = 0; i < extras.length; i += 2) {
                    intent.putExtra(extras[i], extras[i + 1]);
                }
                // EXTRAS is applied after the table's pairs, so for a key both supply, the EXTRAS
                // value is the one the intent keeps.
                EXTRAS.getOrDefault((String) host[0], i -> { }).accept(intent);
                FragmentActivity activity = Robolectric.buildActivity(
                        (Class<? extends FragmentActivity>) Class.forName((String) host[0]), intent).setup().get();
                settle();
                // Views are clicked in table order, e.g. for MainActivity the fourth tab and then
                // the fifth, with settle() after each as after setup. An id missing from the
                // layout gives null and a NullPointerException for that host.
                for (int id : (int[]) host[2]) {
                    activity.findViewById(id).performClick();
                    settle();
                }
                List<String> open = new ArrayList<>();
                // The whole tree is gathered, so a fragment nested inside another fragment counts
                // as open.
                collect(activity.getSupportFragmentManager(), open);
                for (int i = 3; i < host.length; i++) {
                    // Table entries are relative: "fragment.TabNewsFragment" becomes
                    // com.normeto.app.fragment.TabNewsFragment, which is compared with
                    // Class.getName().
                    String name = "com.normeto.app." + host[i];
                    // Only presence is checked, so extra fragments do no harm. A tab that was only
                    // hidden by a later click still counts, because hiding keeps a fragment added
                    // with its view.
                    if (!open.contains(name)) {
                        failed.add(host[0] + " does not show " + name + " (open: " + open + ")");
                    }
                }
            } catch (Throwable e) {
                // A throw at any step records the host with the exception, and the remaining rows
                // still run.
                failed.add(host[0] + ": " + e);
            }
        }
        assertEquals("", String.join("\n", failed));
    }

    /** The fragments of the manager and of their children that are added and have a view. */
    private static void collect(FragmentManager manager, List<String> open) {
        // Traversal is depth first, each parent before its children. Children of a fragment
        // without a view are not visited. A class added twice appears twice, which contains() does
        // not mind.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isAdded() && fragment.getView() != null) {
                open.add(fragment.getClass().getName());
                collect(fragment.getChildFragmentManager(), open);
            }
        }
    }
}
