/*
 * Caches display metrics once and converts between dp, sp and pixels with them. init must run
 * before the conversions give values correct for the device; until then density defaults to 2.0
 * and scaleDensity to 1.0. isLandscape needs init because it reads the stored application context.
 */
package com.evdevan.sign.demo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;

/**
 * 屏幕工具类，提供屏幕宽高加载等
 */
public class ScreenUtil {
    private static Context context;

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int densityDpi = 1;
    public static float density = 2.0f;
    public static float scaleDensity = 1.0f;

    // 屏幕适配初始化
    public static void init(Context context) {
        // Only the first call with a non-null context takes effect; later calls keep the first
        // metrics, so the cached width and height do not follow rotation.
        if (context != null && ScreenUtil.context == null) {
            ScreenUtil.context = context.getApplicationContext();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;
            density = dm.density;
            scaleDensity = dm.scaledDensity;
        }
    }

    // dip 转 px
    public static int dpiToPx(float dp) {
        // Adds 0.5 before truncating in order to round: density 1.5 and 5 dp give (int)(7.5 + 0.5)
        // = 8 px.
        return (int) (0.5f + density * dp);
    }

    // px 转 dip
    public static int pxToDpi(float px) {
        return (int) (0.5f + px / density);
    }

    // sp 转 px
    public static int spToPx(float sp) {
        return (int) (0.5f + scaleDensity * sp);
    }

    // px 转 sp
    public static int pxToSp(float px) {
        return (int) (0.5f + px / scaleDensity);
    }

    // 判断屏幕是否横屏
    public static boolean isLandscape() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Reads the live metrics rather than screenWidth, so the result reflects the current
        // orientation.
        return dm.widthPixels > dm.heightPixels;
    }

    /**
     * 根据普通、按下和获取焦点时的颜色生成ColorStateList
     * 
     * @param normal
     * @param pressed
     * @param focused
     */
    public static ColorStateList createColorStateList(int normal, int pressed, int focused) {
        // ColorStateList uses the first state set that matches, so order matters. Pressed and
        // enabled gives pressed; enabled and focused gives focused; enabled alone gives normal;
        // focused while disabled gives focused; and the empty set catches everything else as
        // normal.
        int[] colors = new int[] { pressed, focused, normal, focused, normal };
        int[][] states = new int[5][];
        states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
        states[1] = new int[] { android.R.attr.state_enabled, android.R.attr.state_focused };
        states[2] = new int[] { android.R.attr.state_enabled };
        states[3] = new int[] { android.R.attr.state_focused };
        states[4] = new int[] {};
        return new ColorStateList(states, colors);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

}
