/*
 * Drives MainActivity's account flow through its views under Robolectric: the launch info and
 * status lines, the dialog opened by the screen's third child, registering and logging in through
 * that dialog, logging out with the fourth child, and the input checks. Helpers find views by
 * position, so they depend on layout order, and openDialog must run before field or submit, which
 * use the dialog it stores.
 */
package com.evdevan.sign.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The account is 6 characters long and the password exactly 20, the upper bound the input
     * checks accept.
     */
    private static final String NAME = "user_1";
    private static final String PASS = "12345678901234567890";

    private MainActivity activity;
    private ViewGroup screen;
    private Dialog dialog;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content frame is the activity's own root layout, and its children
        // are read by index below.
        screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private String status() {
        return ((TextView) screen.getChildAt(1)).getText().toString();
    }

    private void openDialog() {
        screen.getChildAt(2).performClick();
        // The latest dialog shown is taken to be the one this click opened.
        dialog = ShadowDialog.getLatestDialog();
    }

    private EditText field(int row) {
        ViewGroup fields = dialog.findViewById(ViewTip.msgView_id);
        // Each row under the message view holds its EditText as the second child; row 0 is the
        // account and row 1 the password.
        return (EditText) ((ViewGroup) fields.getChildAt(row)).getChildAt(1);
    }

    /** Fills the open dialog and clicks 登录 (12015) or 注册 (12016). */
    private void submit(String name, String pass, int buttonId) {
        field(0).setText(name);
        field(1).setText(pass);
        dialog.findViewById(buttonId).performClick();
    }

    @Test
    public void launchShowsManifestValuesAndNotLoggedIn() {
        String info = ((TextView) screen.getChildAt(0)).getText().toString();
        assertTrue(info, info.contains("fngid: 1001") && info.contains("fnpid: 2002") && info.contains("fnchannel: demo"));
        assertEquals("未登录", status());
    }

    @Test
    public void registerSavesNewAccountOnce() {
        openDialog();
        submit(NAME, PASS, 12016);
        assertEquals("登录成功：" + NAME, status());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Registering the same name again is refused even with another password, and the dialog
        // stays open for a retry.
        openDialog();
        submit(NAME, "another", 12016);
        assertEquals("帐号已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void loginChecksSavedPassword() {
        openDialog();
        submit(NAME, PASS, 12016);
        openDialog();
        // Reopening after a register prefills both fields from what was saved.
        assertEquals(NAME, field(0).getText().toString());
        assertEquals(PASS, field(1).getText().toString());
        screen.getChildAt(3).performClick();

        openDialog();
        submit(NAME, "wrong_pass", 12015);
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("已注销...", status());
        // A wrong password leaves the user logged out and the dialog open, so the next submit
        // reuses the same dialog.
        assertTrue(dialog.isShowing());

        submit(NAME, PASS, 12015);
        assertEquals("登录成功：" + NAME, status());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputChecksRefuseBadLengthsAndSaveNothing() {
        openDialog();
        // Each case is account, password and expected toast; lengths outside 6 to 20 fail, so
        // "abcde" with 5 characters, the 21-character account and PASS + "1" at 21 are all
        // refused.
        String[][] cases = {
                {"", PASS, "请输入帐号"},
                {"abcde", PASS, "帐号长度不能小于6个字符"},
                {"abcdefghijklmnopqrstu", PASS, "帐号长度不能大于20个字符"},
                {NAME, "", "请输入密码"},
                {NAME, "12345", "密码长度不能小于6个字符"},
                {NAME, PASS + "1", "密码长度不能大于20个字符"},
        };
        for (String[] c : cases) {
            submit(c[0], c[1], 12016);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("未登录", status());
        // Refused input must write nothing to the fnnpnp preferences.
        assertTrue(activity.getSharedPreferences("fnnpnp", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void logoutClearsSavedPassword() {
        openDialog();
        submit(NAME, PASS, 12016);
        screen.getChildAt(3).performClick();
        assertEquals("已注销...", status());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());

        openDialog();
        assertEquals(NAME, field(0).getText().toString());
        // Logout keeps the saved account name but clears the password.
        assertEquals("", field(1).getText().toString());

        // Logging out while already logged out shows no toast, so the count must not change.
        int toasts = ShadowToast.shownToastCount();
        screen.getChildAt(3).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void accountFieldTakesOnlyLettersDigitsAndUnderscore() {
        openDialog();
        EditText name = field(0);
        name.requestFocus();
        int[] keys = {KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_AT};
        for (int key : keys) {
            name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // Shift with minus types an underscore, which is kept, while the plain minus, space and @
        // keys were dropped.
        name.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MINUS, 0, KeyEvent.META_SHIFT_ON));
        assertEquals("a1_", name.getText().toString().toLowerCase());
    }
}
