/*
 * Checks two settings screens: switching language saves it and restarts the app from its launcher
 * entry, and the release notes list the backend's Android releases and offer an older install the
 * newest one to download. Both tests read what the app asks the system to do, started activities
 * and download requests, through Robolectric shadows, and set the package manager's answers
 * beforehand.
 */
package com.normeto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.normeto.app.Backend;
import com.normeto.app.R;
import com.seldenex.android.module_library.model.LanguageInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rules of the activity S-Z screens that the settings job rests on. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySZTest {

    /**
     * A fresh Backend is built for every test.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Language setting: the saved language only closes the list; another is saved and restarts the app. */
    @Test
    public void switchingLanguageSavesItAndRestartsTheApp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        // When the package manager knows no launcher entry for the app, SetPrivacyActivity is
        // registered with MAIN and LAUNCHER, so the restart intent checked later has a component.
        if (pm.getLaunchIntentForPackage(context.getPackageName()) == null) {
            ComponentName launcher = new ComponentName(context, SetPrivacyActivity.class);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(launcher, filter);
        }
        // English is stored first, so tapping en picks the language already saved.
        LanguageInfo.saveLanguageInfo("en", "English");

        SwitchLanguageActivity same = open();
        row(same, "en").performClick();
        // Picking the saved language only finishes the screen and leaves the stored id as en.
        assertTrue(same.isFinishing());
        assertEquals("en", LanguageInfo.getLanguageId());

        SwitchLanguageActivity other = open();
        row(other, "fr").performClick();
        // Picking fr stores it and starts the launcher component with FLAG_ACTIVITY_CLEAR_TASK
        // set.
        assertEquals("fr", LanguageInfo.getLanguageId());
        Intent restart = shadowOf(other).getNextStartedActivity();
        assertEquals(pm.getLaunchIntentForPackage(context.getPackageName()).getComponent(), restart.getComponent());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Release notes: the Android releases are listed, newest first, and one opens with its notes; an older install is offered the newest to download. */
    @Test
    public void theReleaseNotesListTheAndroidReleases() throws Exception {
        SystemNotificationActivity notes = Backend.open(SystemNotificationActivity.class);
        RecyclerView list = Backend.laidOut(notes.findViewById(R.id.recyclerView));
        // The backend has two Android releases; the first row's notes, loaded as WebView data, end
        // with the current release's text.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        SystemNotification2Activity detail = Backend.open(SystemNotification2Activity.class, shadowOf(notes).getNextStartedActivity());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.endsWith("Current release"));

        Context context = ApplicationProvider.getApplicationContext();
        // The installed version code is lowered so the install counts as older than the newest
        // release on the backend.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 25010101;
        // With installs allowed, the update button goes straight to a download.
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        AboutAppActivity about = Backend.open(AboutAppActivity.class);
        Backend.click(about, R.id.checkVersion);
        Backend.popup(about).findViewById(R.id.tv_update).performClick();
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The message comes first; the last download request's URI must use the backend server's
        // port.
        assertEquals("an older install downloads the newest release", backend.server.port(),
                shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().getPort());

        // The request count is kept so the download after the settings round trip can be counted
        // alone.
        int before = shadowOf(downloads).getRequestCount();
        // With installs refused, the update button starts a settings screen instead; installs are
        // then allowed and that screen answers RESULT_CANCELED.
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(false);
        Backend.click(about, R.id.checkVersion);
        Backend.popup(about).findViewById(R.id.tv_update).performClick();
        Intent settings = shadowOf(about).getNextStartedActivity();
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(about).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        // Even on a cancelled answer, the allowed installs lead to exactly one more download
        // request.
        assertEquals("installs allowed in the settings, which answer cancelled, download it too", before + 1, shadowOf(downloads).getRequestCount());
    }

    /**
     * Builds the screen and idles the main looper twenty times with 50 ms pauses, about a second,
     * so work that finishes off the main thread can post its list back.
     */
    private static SwitchLanguageActivity open() throws InterruptedException {
        SwitchLanguageActivity activity = Robolectric.buildActivity(SwitchLanguageActivity.class).setup().visible().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    private static View row(SwitchLanguageActivity activity, String languageId) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list is measured and laid out at exactly 1080 by 1920, so every row has a view
        // holder before one is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        com.normeto.app.adapter.SwitchLanguageAdapter adapter = (com.normeto.app.adapter.SwitchLanguageAdapter) list.getAdapter();
        // The row is found by its language id in the adapter's data; an id with no row ends the
        // test with an AssertionError.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(languageId)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + languageId);
    }
}
