/*
 * Serves as a base for helper classes that each own one view and a context. It offers null-checked
 * pass-throughs for id and visibility, and a release that drops the context. Its static factory
 * builds a rounded confirm button whose background changes with state, using ScreenUtil for sizing
 * and ViewTheme for colors.
 */
package com.evdevan.sign.demo;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

/**
 * view基类，主要提供一个上下文，持有一个句柄
 */
public abstract class ViewBase {
    protected Context context = null;

    public ViewBase(Context context) {
        super();
        this.context = context;
    }

    /**
     * 获取当前持有的这个view，每个子类只需要持有一个view即可
     * 
     * @return View 当前持有的view
     */
    public abstract View getView();

    /**
     * 设置view的ID
     * 
     * @param id
     *            id
     */
    public void setId(int id) {
        // Skips the call when the subclass has no view yet; setVisibility below works the same
        // way.
        if (getView() != null) {
            getView().setId(id);
        }
    }

    /**
     * 设置view的可视情况
     * 
     * @param visibility
     *            可视
     */
    public void setVisibility(int visibility) {
        if (getView() != null) {
            getView().setVisibility(visibility);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        this.context = null;
    }

    // 生成确认按钮
    public static Button newConfirmButton(Context context, String text, int sizeText) {
        Button confirmButton = new Button(context);
        confirmButton.setText(text);
        confirmButton.setTextColor(0xFFFFFFFF);
        confirmButton.setGravity(Gravity.CENTER);
        // sizeText is in dp and converted to pixels, so at density 2.0 a size of 16 becomes 32 px,
        // applied with COMPLEX_UNIT_PX.
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dpiToPx(sizeText));
        confirmButton.setPadding(0, 0, 0, 0);
        // 普通状态
        GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { ViewTheme.colorPrimaryShallow, ViewTheme.colorPrimaryShallow });
        normal.setCornerRadius(ScreenUtil.dpiToPx(6));
        // 点击状态
        GradientDrawable pressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { ViewTheme.colorPrimary, ViewTheme.colorPrimary });
        pressed.setCornerRadius(ScreenUtil.dpiToPx(6));
        // 使用selector
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[] { android.R.attr.state_pressed }, pressed);// 按下状态
        // The minus sign negates the state, so this entry matches only when the button is
        // disabled.
        d.addState(new int[] { -(android.R.attr.state_enabled) }, normal);// 不可用状态
        confirmButton.setBackgroundDrawable(d);
        return confirmButton;
    }
}
