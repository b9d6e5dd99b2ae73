/*
 * Runs under Robolectric so that SPUtils has an Android preferences store, then checks in one
 * ordered sequence that LoginInfoUtil reads its login state, uid, token and area from that store;
 * each assertion depends on what the previous save or removal left there.
 */
package com.seldenex.android.module_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginInfoUtilTest {

    @Test
    public void loginStateFollowsTheSavedToken() {
        // Clearing first gives an empty start whatever earlier tests saved, so isLogin is false
        // and getAreaID falls back to CIV.
        SPUtils.getInstance().clear();
        assertFalse(LoginInfoUtil.isLogin());
        assertEquals("CIV", LoginInfoUtil.getAreaID());

        LoginInfoUtil.saveLoginInfo("7", "token-7", "FRA");
        assertTrue(LoginInfoUtil.isLogin());
        assertEquals("7", LoginInfoUtil.getUid());
        assertEquals("FRA", LoginInfoUtil.getAreaID());

        // a refreshed token keeps the area
        LoginInfoUtil.saveLoginInfo("7", "token-8");
        assertEquals("token-8", LoginInfoUtil.getToken());
        assertEquals("FRA", LoginInfoUtil.getAreaID());

        // logging out removes the token only
        SPUtils.getInstance().remove("KEY_TOKEN");
        assertFalse(LoginInfoUtil.isLogin());
        assertTrue(LoginInfoUtil.isHaveUid());
    }
}
