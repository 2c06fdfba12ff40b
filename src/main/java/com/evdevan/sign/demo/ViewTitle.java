/*
 * Builds a title bar in code: a title TextView pinned to the top of a RelativeLayout, and below it
 * a thin rounded bar filled with the theme's primary colour. Theme values are read once, during
 * construction. Afterwards the setters change only the title's text, its colour or its click
 * handlers.
 */
package com.evdevan.sign.demo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewTitle extends ViewBase{
	
	RelativeLayout layoutAll;
	
	private int titleTV_id = 10005;
	private int divideV_id = 10010;

	private TextView titleTV;
	private View divideV;
	public ViewTitle(Context context) {
		super(context);
		initView();
	}

	protected void initView() {
		layoutAll = new RelativeLayout(context);
		
		titleTV = new TextView(context);
		titleTV.setId(titleTV_id);
		// Combines the main text colour with the dark primary colour into a state-dependent colour
		// list.
		ColorStateList colorList = ScreenUtil.createColorStateList(ViewTheme.colorTextMain, ViewTheme.colorPrimaryDark, ViewTheme.colorPrimaryDark);
		titleTV.setTextColor(colorList);
		titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dpiToPx(ViewTheme.sizeTextTitle));
		titleTV.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The fixed 30 dp height together with centre gravity keeps the text vertically centred in
		// the bar.
		rParam.height = ScreenUtil.dpiToPx(30);
		rParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rParam.setMargins(ScreenUtil.dpiToPx(3), 0, 0, 0);
		layoutAll.addView(titleTV, rParam);

		divideV = new View(context);
		divideV.setId(divideV_id);
		int corner = ScreenUtil.dpiToPx(2.5f);
		// Both gradient stops use the same colour, so the drawable is a solid rounded bar.
		GradientDrawable gd = new GradientDrawable(
				Orientation.TOP_BOTTOM, new int[] { ViewTheme.colorPrimary, ViewTheme.colorPrimary });
		// The eight values are x/y radius pairs for the four corners, all equal here.
		gd.setCornerRadii(new float[] { corner, corner, corner, corner, corner,
				corner, corner, corner });
		divideV.setBackgroundDrawable(gd);
		RelativeLayout.LayoutParams rParam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// An explicit height is needed because WRAP_CONTENT would give a content-less View no
		// height.
		rParam1.height = ScreenUtil.dpiToPx(6);
		rParam1.addRule(RelativeLayout.BELOW, titleTV_id);
		rParam1.setMargins(0, ScreenUtil.dpiToPx(10), 0, 0);
		layoutAll.addView(divideV, rParam1);
	}

	@Override
	public View getView() {
		return layoutAll;
	}
	
	/**
	 * The listener goes on the text only, so taps on the divider or on empty space beside the
	 * title do not reach it.
	 */
	public void setTitleClickListener(OnClickListener listener){
		titleTV.setOnClickListener(listener);
	}
	
	public void setTitleLongClickListener(OnLongClickListener listener){
		titleTV.setOnLongClickListener(listener);
	}
	
	public void setTitleText(String text) {
		titleTV.setText(text);
	}
	
	/**
	 * Replaces the state colour list from initView with one colour for every state.
	 */
	public void setTitleColor(int color) {
		titleTV.setTextColor(color);
	}
}
