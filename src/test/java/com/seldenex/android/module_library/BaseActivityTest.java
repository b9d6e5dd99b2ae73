/*
 * Checks two rules of BaseActivity through a bare subclass. A permission request runs its listener
 * only once the permission is held, and RepeatJumpUtil refuses a second jump to a screen until
 * that screen has opened. The permission name is a static field on BaseActivity, so it is set
 * before requestPermissions and stays set for later tests in the same JVM.
 */
package com.seldenex.android.module_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class ScreenActivity extends BaseActivity {
        @Override
        protected int getContentView() {
            return R.layout.dialog_waiting;
        }

        @Override
        protected void initView() {}

        @Override
        protected void initData() {}
    }

    private ScreenActivity open() {
        return Robolectric.buildActivity(ScreenActivity.class).setup().get();
    }

    @Test
    public void permissionRequestRunsTheListenerOnlyOnceGranted() {
        ScreenActivity activity = open();
        AtomicInteger runs = new AtomicInteger();
        BaseActivity.permissionName = Manifest.permission.CAMERA;

        BaseActivity.requestPermissions(activity, runs::incrementAndGet);
        assertEquals(0, runs.get());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // denied: nothing runs
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // A denied result, passed with the same request code, leaves the listener unrun.
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, runs.get());

        // The permission is granted to the application before the granted result arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, runs.get());

        // already held: runs at once
        BaseActivity.requestPermissions(activity, runs::incrementAndGet);
        // Once the permission is held, requestPermissions runs the listener at once, so the count
        // goes from 1 to 2.
        assertEquals(2, runs.get());
    }

    @Test
    public void repeatJumpIsRefusedUntilTheTargetScreenOpens() {
        RepeatJumpUtil guard = RepeatJumpUtil.getSingleton();
        String target = ScreenActivity.class.getName();
        // The first jump is allowed and leaves a mark, and a second jump to the same screen is
        // refused while that mark stands.
        assertTrue(guard.JumpTo(target));
        assertFalse(guard.JumpTo(target));

        open();
        // Opening the screen cleared the mark, so the jump is allowed again.
        assertTrue(guard.JumpTo(target));
        guard.cleanJump(target);
        assertTrue(guard.JumpTo(target));
        // The mark left by the last JumpTo is cleared so that the singleton does not refuse jumps
        // in other tests.
        guard.cleanJump(target);
    }
}
