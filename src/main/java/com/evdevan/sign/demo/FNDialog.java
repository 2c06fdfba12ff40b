/*
 * Builds a full-window Android Dialog around a FrameLayout host and lets subclasses supply the
 * content. The constructor stores context data and calls init. init creates the window with
 * getDialog, ties dismissal to release, and then runs initView. initView takes a layout from
 * getResId, or lets inflate set view, and attaches the result. All of this happens inside the
 * constructor, so a subclass's inflate runs before that subclass's field initializers and
 * constructor body. The two static flags are read only when a dialog is created.
 */
package com.evdevan.sign.demo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class FNDialog {
    /**
     * Both flags are shared by all instances and read in getDialog, so a change applies only to
     * dialogs built after it.
     */
    private static boolean mIsFullScreen = true;
    private static boolean mIsNoTitleBar = true;

    protected Context context;
    protected int orientation;
    protected Resources resources;
    protected String packageName;
    protected Dialog dialog;
    protected FrameLayout layoutAll;
    protected View view;

    /**
     * FNDialog构造函数
     * 
     * @param context
     *            对话框所在的上下文
     */
    public FNDialog(Context context) {
        this.context = context;
        this.orientation = context.getResources().getConfiguration().orientation;
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
        // Runs last so that resources and packageName are ready when the subclass's inflate runs.
        init();
    }

    /**
     * 获取布局文件资源ID 无布局文件时，返回0
     * 
     * @return int 布局文件ID
     */
    protected abstract int getResId();

    /**
     * 初始化界面，生成界面，这里可以按照自己的需要生成界面
     */
    protected abstract void inflate();

    /**
     * 进行对话框的初始化
     */
    private void init() {
        dialog = getDialog(context);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal, whether from dismiss() or a touch outside, ends in release, which
                // drops the context.
                release();
            }
        });
        initView();
    }

    /**
     * 初始化对话框的View
     */
    private void initView() {
        layoutAll = new FrameLayout(context) {

            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {
                super.onWindowFocusChanged(hasWindowFocus);

                // Re-applies the full-window size whenever focus is gained; dialog is null after
                // dismiss(), hence the check.
                if (hasWindowFocus && dialog != null) {
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(params);
                }
            }
        };

        int resId = getResId();
        // Zero means no layout file, and inflate must then set view itself, as FNDialogTip does.
        if (resId != 0) {
            view = LayoutInflater.from(context).inflate(resId, null);
        }

        inflate();
        if (view != null) {
            FrameLayout.LayoutParams fParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutAll.addView(view, fParam);
        }

        dialog.setContentView(layoutAll);
    }

    public static void setFullScreen(boolean isFullScreen) {
        FNDialog.mIsFullScreen = isFullScreen;
    }

    public static void setNoTitleBar(boolean isNoTitleBar) {
        FNDialog.mIsNoTitleBar = isNoTitleBar;
    }

    /**
     * 生成dialog，这里只需要修改背景透明度等，不需要更改
     * 
     * @return dialog
     */
    protected Dialog getDialog(Context context) {
        int gravity = Gravity.CENTER;
        int theme = 0;

        // Because super is not called, the back key never closes the dialog on its own; the
        // subclass hook decides.
        Dialog dlg = new Dialog(context, theme) {
            @Override
            public void onBackPressed() {
                FNDialog.this.onBackPressed();
            }
        };

        Window window = dlg.getWindow();

        // requestWindowFeature has to come before setContentView, which initView calls only after
        // this method returns.
        if (FNDialog.mIsNoTitleBar) {
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        if (FNDialog.mIsFullScreen) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (theme > 0) {
            dlg.getContext().setTheme(theme);
        }

        // Full screen, no margins or weights, fully opaque; together with the null background and
        // the transparent, unpadded decor view below, only layoutAll's content is drawn.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = gravity;
        params.horizontalMargin = 0;
        params.verticalMargin = 0;
        params.horizontalWeight = 0;
        params.verticalWeight = 0;
        params.alpha = 1.0f;

        window.setAttributes(params);
        window.setBackgroundDrawable(null);
        dlg.onWindowAttributesChanged(params);
        dlg.setCanceledOnTouchOutside(true);

        View view = window.getDecorView();
        view.setBackgroundColor(0x00000000);
        view.setPadding(0, 0, 0, 0);

        return dlg;
    }

    /**
     * 用于在子类设置窗口类型
     * 
     * @return int flag of window
     */
    protected int getDialogWindowType() {
        return WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    /** 在对话框顶级View中查找指定ID的View */
    protected <T extends View> T findViewById(int id) {
        if (view != null) {
            // Searches only within view, not layoutAll, and returns null when no view was built.
            return view.findViewById(id);
        }
        return null;
    }

    /** 显示对话框 */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /** 隐藏对话框 */
    public void hide() {
        // hide keeps the dialog, so release is not triggered and show can display it again.
        if (dialog != null && dialog.isShowing()) {
            dialog.hide();
        }
    }

    /** 关闭对话框 */
    public void dismiss() {
        // Dismissing fires init's listener, so release runs before dialog is cleared; afterwards
        // show and hide do nothing and isShowing returns false. A dialog that was not showing at
        // this point is not released here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** dialog是否正在显示 */
    public boolean isShowing() {
        boolean ret = false;
        if (dialog != null && dialog.isShowing()) {
            ret = true;
        }
        return ret;
    }

    /** 拦截返回键，由子类实现具体操作 */
    protected abstract void onBackPressed();

    /** 释放资源 */
    protected void release() {
        this.context = null;
    }
}
