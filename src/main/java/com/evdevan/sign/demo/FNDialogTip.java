/*
 * Provides a tip dialog built from a ViewTip centered in a RelativeLayout, in single-button or
 * two-button mode. inflate runs during FNDialog's constructor and stores both tipView and view.
 * The constructor body then applies the mode and wires all three buttons to one listener, which
 * dispatches to overridable click hooks. The chainable setters write into tipView and do nothing
 * once release has cleared it after dismissal.
 */
package com.evdevan.sign.demo;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 提示对话框
 * <p>
 * 提供基本的提示窗口。窗口有两种样式：单按钮的确定提示，双按钮的选择提示。 可以对确定和取消按钮的文字进行设置。
 * <p>
 * 提供基本提示内容的设置。
 */
public class FNDialogTip extends FNDialog {
    public static final int mode_single_button = 0;//单个按钮
    public static final int mode_two_button = 1;//两个按钮

    // 基本UI
    protected ViewTip tipView;

    // 事件接口
    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == tipView.leftButton) {
                onLeftButtonClick();
            } else if (v == tipView.rightButton) {
                onRightButtonClick();
            } else if (v == tipView.singleButton) {
                onSingleButtonClick();
            }
        }
    };

    public FNDialogTip(Context context, int mode) {
        super(context);
        // tipView is null only if a subclass's inflate did not create it.
        if (tipView != null) {
            tipView.setMode(mode);
            tipView.leftButton.setOnClickListener(onClick);
            tipView.rightButton.setOnClickListener(onClick);
            tipView.singleButton.setOnClickListener(onClick);
        }
    }

    @Override
    protected int getResId() {
        // 这里使用自定义ViewTip，不需要使用布局文件
        return 0;
    }

    @Override
    protected void inflate() {
        RelativeLayout view = new RelativeLayout(context);
        ViewTip tipView = new ViewTip(context);

        RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The width comes from ViewTheme in dp and is chosen by the current orientation;
        // ScreenUtil.init must have run first, because isLandscape reads its stored context.
        rParam.width = ScreenUtil.dpiToPx(ScreenUtil.isLandscape() ? ViewTheme.width_landscape : ViewTheme.width_portrait);
        view.addView(tipView.getView(), rParam);

        this.tipView = tipView;
        this.view = view;
    }

    @Override
    protected void onBackPressed() {
        // Dismissing also fires release through FNDialog's dismiss listener, which clears tipView.
        dismiss();
    }

    @Override
    protected void release() {
        super.release();
        if (tipView != null) {
            tipView.release();
            tipView = null;
        }
    }

    public FNDialogTip setLeftButtonText(String text) {
        if (tipView != null) {
            tipView.leftButton.setText(text);
        }
        return this;
    }

    public FNDialogTip setRightButtonText(String text) {
        if (tipView != null) {
            tipView.rightButton.setText(text);
        }
        return this;
    }

    public FNDialogTip setSingleButtonText(String text) {
        if (tipView != null) {
            tipView.singleButton.setText(text);
        }
        return this;
    }

    public FNDialogTip setTitle(String text) {
        if (tipView != null) {
            tipView.titleView.setTitleText(text);
        }
        return this;
    }

    public FNDialogTip setMsg(String text) {
        if (tipView != null) {
            tipView.msgView.setText(text);
        }
        return this;
    }

    public FNDialogTip setMsgSpan(SpannableString span) {
        if (tipView != null) {
            tipView.msgView.setText(span);
        }
        return this;
    }

    /**
     * 点击左按钮操作，默认无操作，可在子类重载
     */
    protected void onLeftButtonClick() {
    }

    /**
     * 点击右按钮操作，默认无操作，可在子类重载
     */
    protected void onRightButtonClick() {
    }

    /**
     * 点击单个按钮操作，默认无操作，可在子类重载
     */
    protected void onSingleButtonClick() {
    }
}
