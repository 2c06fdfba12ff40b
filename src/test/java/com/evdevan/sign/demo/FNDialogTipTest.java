/*
 * Checks FNDialogTip under Robolectric: which buttons each mode shows, whether texts from the
 * chained setters reach the views, whether a single-button click reaches the overridable callback,
 * whether the back key closes the dialog and drops its view, and whether ViewTheme keeps its
 * colours for an id it does not handle.
 */
package com.evdevan.sign.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FNDialogTipTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own started MainActivity
     * and singleClicks starts at 0.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private int singleClicks;

    @Test
    public void singleButtonModeShowsTextAndReachesCallback() {
        FNDialogTip tip = new FNDialogTip(activity, FNDialogTip.mode_single_button) {
            @Override
            protected void onSingleButtonClick() {
                singleClicks++;
            }
        };
        tip.setTitle("提示").setMsg("网络错误").setSingleButtonText("确定");
        tip.show();

        ViewTip view = tip.tipView;
        assertEquals(View.VISIBLE, view.singleButton.getVisibility());
        assertEquals(View.GONE, view.leftButton.getVisibility());
        assertEquals(View.GONE, view.rightButton.getVisibility());
        // The title is reached through the id 10005 in the built view rather than through a field.
        TextView title = view.getView().findViewById(10005);
        assertEquals("提示", title.getText().toString());
        assertEquals("网络错误", view.msgView.getText().toString());
        assertEquals("确定", view.singleButton.getText().toString());
        view.singleButton.performClick();
        assertEquals(1, singleClicks);
    }

    @Test
    public void twoButtonModeAndBackKeyDismissAndRelease() {
        FNDialogTip tip = new FNDialogTip(activity, FNDialogTip.mode_two_button);
        tip.show();
        assertEquals(View.VISIBLE, tip.tipView.leftButton.getVisibility());
        assertEquals(View.VISIBLE, tip.tipView.rightButton.getVisibility());
        assertEquals(View.GONE, tip.tipView.singleButton.getVisibility());

        tip.dialog.onBackPressed();
        // Idling the main looper runs any dismissal work the back press posted before isShowing
        // and tipView are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
        assertNull(tip.tipView);
    }

    @Test
    public void unknownThemeIdKeepsColours() {
        int primary = ViewTheme.colorPrimary;
        // An id the theme does not handle must leave the static colours as they were.
        ViewTheme.setThemeId(99);
        assertEquals(primary, ViewTheme.colorPrimary);
    }
}
