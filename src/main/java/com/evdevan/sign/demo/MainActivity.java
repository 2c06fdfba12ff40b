/*
 * Demonstrates a local login and registration flow: it shows the app's meta-data and keeps
 * accounts in a private SharedPreferences file. onCreate builds the screen. The login button opens
 * an FNDialogLogin whose left and right buttons call doLogin as login or register, and logout
 * clears the remembered password. The file holds each registered account as its name mapped to its
 * password, plus the current user under the NAME and PASS keys. Because the name field accepts
 * only underscores, digits and letters from key input, a typed name cannot equal those keys.
 */
package com.evdevan.sign.demo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {

    private TextView tvMsg;
    private FNDialogLogin dlg;

    private String FILE = "fnnpnp";
    private String NAME = "**nn**";
    private String PASS = "**pp**";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any FNDialogTip is built, because the dialog's width calculation reads
        // ScreenUtil's stored context and density.
        ScreenUtil.init(this);

        String fngid = "";
        String fnpid = "";
        String fnchannel = "";
        // If the package or its meta-data cannot be read, all three strings stay empty and the
        // error is only printed.
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                fngid = getMetaData(appInfo.metaData, "com.ssjj.evdevan.FNGID");
                fnpid = getMetaData(appInfo.metaData, "com.ssjj.evdevan.FNPID");
                fnchannel = getMetaData(appInfo.metaData, "com.ssjj.evdevan.PLAT_CHANNEL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tv = new TextView(this);
        String msg = "\nfngid: " + fngid;
        msg += "\nfnpid: " + fnpid;
        msg += "\nfnchannel: " + fnchannel;
        tv.setText(msg);
        tv.setTextColor(0xFFD1D1D1);
        int dp10 = ScreenUtil.dpiToPx(10);
        tv.setPadding(dp10, dp10, dp10, dp10);

        tvMsg = new TextView(this);
        tvMsg.setPadding(dp10, dp10, dp10, dp10);
        tvMsg.setTextColor(0xFF333333);
        tvMsg.setText("未登录");

        Button btnLogin = getBtn("登录", 20, 0xFF6666CC, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLogin();
            }
        });

        Button btnLogout = getBtn("注销", 0, 0xFF999999, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logout();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFF0F0F0);
        layout.addView(tv);
        layout.addView(tvMsg);
        layout.addView(btnLogin);
        layout.addView(btnLogout);

        setContentView(layout);

    }

    /**
     * Every margin is given in dp: with topDp 20 the button gets 20dp on all sides, while topDp 0
     * keeps it flush under the button above.
     */
    private Button getBtn(String text, int topDp, int color, View.OnClickListener listener) {
        Button btn = new Button(this);
        btn.setText(text);
        btn.setOnClickListener(listener);
        btn.setBackgroundColor(color);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtil.dpiToPx(topDp);
        params.leftMargin = ScreenUtil.dpiToPx(20);
        params.rightMargin = ScreenUtil.dpiToPx(20);
        params.bottomMargin = ScreenUtil.dpiToPx(20);
        btn.setLayoutParams(params);
        return btn;
    }

    private void logout() {
        String[] user = getCurUser();
        // Keeps the account name so that the next login dialog is prefilled, but clears the
        // password.
        setCurUser(user[0], "");
        tvMsg.setText("已注销...");
        // The toast appears only if a password was stored, that is, only if someone was logged in.
        if (user[1] != null && user[1].length() > 0) {
            Toast.makeText(MainActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void showLogin() {
        // Dismissing the old dialog releases it before the new one replaces the reference.
        if (dlg != null) {
            dlg.dismiss();
        }
        dlg = new FNDialogLogin(this, FNDialogTip.mode_two_button) {
            @Override
            protected void onLeftButtonClick() {
                super.onLeftButtonClick();
                // Type 0 selects login in doLogin; any other value selects registration.
                doLogin(this, 0);
            }

            @Override
            protected void onRightButtonClick() {
                super.onRightButtonClick();
                doLogin(this, 1);
            }
        };

        dlg.setTitle("帐号登录");
        dlg.setLeftButtonText("登录");
        dlg.setRightButtonText("注册");

        String[] user = getCurUser();
        // getCurUser falls back to empty strings, so both entries are non-null here; the cursor is
        // placed after the name.
        dlg.edtName.setText(user[0]);
        dlg.edtName.setSelection(user[0].length());

        dlg.edtPass.setText(user[1]);
        dlg.show();
    }

    private void setCurUser(String name, String pass) {
        SharedPreferences sp = getSharedPreferences(FILE, Context.MODE_PRIVATE);
        sp.edit().putString(NAME, name).putString(PASS, pass).commit();
    }

    private String[] getCurUser() {
        String[] ret = {"", ""};
        SharedPreferences sp = getSharedPreferences(FILE, Context.MODE_PRIVATE);
        ret[0] = sp.getString(NAME, ret[0]);
        ret[1] = sp.getString(PASS, ret[1]);
        return ret;
    }

    private void doLogin(FNDialogLogin dlg, int type) {
        String name = dlg.edtName.getText().toString();
        String pass = dlg.edtPass.getText().toString();

        // Checks run in order and only the first failure is shown; names and passwords must be 6
        // to 20 characters long. For example, the name "abc" stops at the length-3 check with the
        // too-short message, while a 6-character name moves on to the password checks.
        if (name.length() == 0) {
            Toast.makeText(this, "请输入帐号", Toast.LENGTH_SHORT).show();
        } else if (name.length() < 6) {
            Toast.makeText(this, "帐号长度不能小于6个字符", Toast.LENGTH_SHORT).show();
        } else if (name.length() > 20) {
            Toast.makeText(this, "帐号长度不能大于20个字符", Toast.LENGTH_SHORT).show();
        } else if (pass.length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (pass.length() < 6) {
            Toast.makeText(this, "密码长度不能小于6个字符", Toast.LENGTH_SHORT).show();
        } else if (pass.length() > 20) {
            Toast.makeText(this, "密码长度不能大于20个字符", Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences sp = getSharedPreferences(FILE, Context.MODE_PRIVATE);
            // An unknown name yields "", which never equals a validated password because that has
            // at least 6 characters; so login fails, and registration is allowed.
            String p = sp.getString(name, "");
            if (type == 0) {
                // 登录
                if (pass.equals(p)) {
                    setCurUser(name, pass);
                    tvMsg.setText("登录成功：" + name);
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                    dlg.dismiss();
                } else {
                    Toast.makeText(this, "帐号或密码错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                // 注册
                if (p == null || p.length() <= 0) {
                    // Registration stores the account and also makes it the current user.
                    sp.edit().putString(name, pass).commit();
                    setCurUser(name, pass);
                    tvMsg.setText("登录成功：" + name);
                    Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
                    dlg.dismiss();
                } else {
                    Toast.makeText(this, "帐号已存在", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    private String getMetaData(Bundle metaData, String key) {
        String ret = "";
        Object value = metaData.get(key);
        if (value != null) {
            // Float values are cut to a whole number, so a Float 123.0 shows as "123"; other types
            // use their string form, and a missing key gives "".
            if (value.getClass() == Float.class) {
                ret = "" + (long) ((Float) value).floatValue();
            } else {
                ret = "" + value;
            }
        }
        return ret;
    }
}
