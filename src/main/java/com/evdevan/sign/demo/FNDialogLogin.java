/*
 * Turns the two-button tip dialog into a login form by replacing its message view with account and
 * password rows. inflate first lets FNDialogTip build the ViewTip. It then finds the message view
 * among tipView.layoutAll's children and puts a new vertical block at the same index, reusing the
 * old layout params. The EditText fields are assigned while the superclass constructor is still
 * running. This works only because edtName and edtPass have no initializers; giving them one would
 * reset them to null after inflate. Callers read and prefill the fields directly, as MainActivity
 * does.
 */
package com.evdevan.sign.demo;

import android.content.Context;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 登录对话框
 * <p>
 * 在提示对话框的基础上，用帐号和密码输入框替换提示内容。
 */
public class FNDialogLogin extends FNDialogTip {

    public EditText edtName;
    public EditText edtPass;

    public FNDialogLogin(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected void inflate() {
        super.inflate();

        // Stays -1 unless msgView is a direct child of layoutAll; matching is by identity, not by
        // id.
        int idx = -1;
        int cnt = tipView.layoutAll.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View v = tipView.layoutAll.getChildAt(i);
            if (v == tipView.msgView) {
                idx = i;
                break;
            }
        }

        // When the message view is not found nothing is replaced, and edtName and edtPass remain
        // null.
        if (idx >= 0) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            // The block takes the id ViewTip.msgView_id, so lookups by that id within layoutAll
            // reach the input block.
            layout.setId(ViewTip.msgView_id);
            {
                {
                    LinearLayout layoutName = new LinearLayout(context);
                    {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // dpiToPx rounds to the nearest pixel: at density 2.0, 5dp gives (int)(0.5
                        // + 10) = 10 px.
                        params.rightMargin = ScreenUtil.dpiToPx(5);
                        layoutName.setLayoutParams(params);
                    }
                    layoutName.setOrientation(LinearLayout.HORIZONTAL);
                    {
                        TextView tvName = new TextView(context);
                        tvName.setText("帐号");
                        tvName.setPadding(ScreenUtil.dpiToPx(10), 0, ScreenUtil.dpiToPx(10), 0);
                        tvName.setTextColor(0xFF333333);
                        tvName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        EditText edtName = new EditText(context);
                        edtName.setText("");
                        edtName.setTextColor(0xFF333333);
                        edtName.setBackgroundColor(0xFFF0F0F0);
                        edtName.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        edtName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        // 帐号只允许输入下划线、数字和字母
                        edtName.setKeyListener(new NumberKeyListener() {
                            @Override
                            public int getInputType() {
                                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                            }

                            @Override
                            protected char[] getAcceptedChars() {
                                return "_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                            }
                        });
                        // The local variable shadows the field; this assignment is what exposes
                        // the input to callers.
                        this.edtName = edtName;
                        layoutName.addView(tvName);
                        layoutName.addView(edtName);
                    }
                    LinearLayout layoutPass = new LinearLayout(context);
                    {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = ScreenUtil.dpiToPx(5);
                        params.topMargin = ScreenUtil.dpiToPx(5);
                        layoutPass.setLayoutParams(params);
                    }
                    layoutPass.setOrientation(LinearLayout.HORIZONTAL);
                    {
                        TextView tvPass = new TextView(context);
                        tvPass.setText("密码");
                        tvPass.setPadding(ScreenUtil.dpiToPx(10), 0, ScreenUtil.dpiToPx(10), 0);
                        tvPass.setTextColor(0xFF333333);
                        tvPass.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        EditText edtPass = new EditText(context);
                        edtPass.setText("");
                        edtPass.setTextColor(0xFF333333);
                        // Combining TYPE_CLASS_TEXT with the password variation makes the field
                        // mask its text.
                        edtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        edtPass.setBackgroundColor(0xFFF0F0F0);
                        edtPass.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        this.edtPass = edtPass;
                        layoutPass.addView(tvPass);
                        layoutPass.addView(edtPass);
                    }

                    layout.addView(layoutName);
                    layout.addView(layoutPass);
                }
            }
            // 用输入框布局替换原来的提示内容
            ViewGroup.LayoutParams msgParams = tipView.msgView.getLayoutParams();
            tipView.layoutAll.removeViewAt(idx);
            tipView.layoutAll.addView(layout, idx, msgParams);
        }
    }
}
