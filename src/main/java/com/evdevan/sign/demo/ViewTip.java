/*
 * Builds a dialog-style tip panel in code: a ViewTitle on top, a message TextView below it, and
 * buttons below the message, all in one RelativeLayout that getView returns. The three buttons are
 * created once. setMode switches between one full-width button and a left/right pair by changing
 * their visibility. Colours and sizes are read from ViewTheme during construction.
 */
package com.evdevan.sign.demo;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewTip extends ViewBase {
	
	/**
	 * Buttons start with empty text, so their labels have to be set after construction through
	 * these public fields.
	 */
	public Button 
		leftButton, 
		rightButton, 
		singleButton;
	
	public RelativeLayout layoutAll;
	
	public TextView msgView;
	
	public ViewTitle titleView;

	/**
	 * These ids let the RelativeLayout BELOW rules refer to sibling views, so each must be unique
	 * within layoutAll.
	 */
	private int titleView_id = 12013;
	public static int msgView_id = 12014;
	private int leftButton_id = 12015;
	private int rightButton_id = 12016;
	private int singleButton_id = 12017;

	/**
	 * Defaults to 0, so a new ViewTip starts in mode_single_button.
	 */
	private int mode;
	
	public static final int mode_single_button = 0;
	public static final int mode_two_button = 1;
	
	public ViewTip(Context context) {
		super(context);
		initView();
		// Must run after initView, because setMode calls setVisibility on the buttons and would
		// hit null references before they exist.
		setMode(this.mode);
	}
	
	private void initView() {
		layoutAll = new RelativeLayout(context);
		layoutAll.setBackgroundColor(ViewTheme.colorBackground);
		layoutAll.setPadding(
			ScreenUtil.dpiToPx(16), 
			ScreenUtil.dpiToPx(6), 
			ScreenUtil.dpiToPx(16), 
			ScreenUtil.dpiToPx(12));

		titleView = new ViewTitle(context);
		titleView.setId(titleView_id);
		RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutAll.addView(titleView.getView(), rParam);

		msgView = new TextView(context);
		msgView.setId(msgView_id);
		// The theme's dp value is converted here and passed in px, so setTextSize does not scale
		// it a second time.
		msgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dpiToPx(ViewTheme.sizeTextMain));
		msgView.setTextColor(ViewTheme.colorTextMain);
		RelativeLayout.LayoutParams rParam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rParam1.addRule(RelativeLayout.BELOW, titleView_id);
		rParam1.setMargins(ScreenUtil.dpiToPx(3), ScreenUtil.dpiToPx(10), 0, 0);
		layoutAll.addView(msgView, rParam1);
		
		initButton();
	}
	
	private void initButton() {
		leftButton = ViewBase.newConfirmButton(context, "", ViewTheme.sizeTextBigButton);
		leftButton.setId(leftButton_id);
		RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Width is fixed when the view is built: 168 dp in landscape, 150 dp in portrait. A later
		// rotation does not resize the button.
		rParam.width = ScreenUtil.isLandscape()?ScreenUtil.dpiToPx(ViewTheme.width_button_landscape):ScreenUtil.dpiToPx(ViewTheme.width_button_portrait);
		rParam.height = ScreenUtil.dpiToPx(50);
		rParam.setMargins(0, ScreenUtil.dpiToPx(30), 0, 0);
		// All three buttons sit in the same row under the message. setMode decides which of them
		// are shown.
		rParam.addRule(RelativeLayout.BELOW, msgView_id);
		layoutAll.addView(leftButton, rParam);

		rightButton = ViewBase.newConfirmButton(context, "", ViewTheme.sizeTextBigButton);
		rightButton.setId(rightButton_id);
		RelativeLayout.LayoutParams rParam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rParam1.width = ScreenUtil.isLandscape()?ScreenUtil.dpiToPx(ViewTheme.width_button_landscape):ScreenUtil.dpiToPx(ViewTheme.width_button_portrait);
		rParam1.height = ScreenUtil.dpiToPx(50);
		rParam1.setMargins(0, ScreenUtil.dpiToPx(30), 0, 0);
		rParam1.addRule(RelativeLayout.BELOW, msgView_id);
		// leftButton has no horizontal rule, so it stays at the left and the two buttons sit at
		// opposite sides.
		rParam1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutAll.addView(rightButton, rParam1);

		singleButton = ViewBase.newConfirmButton(context, "", ViewTheme.sizeTextBigButton);
		singleButton.setId(singleButton_id);
		// MATCH_PARENT makes the single button span the padded panel instead of using the
		// orientation-based width.
		RelativeLayout.LayoutParams rParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rParam2.height = ScreenUtil.dpiToPx(50);
		rParam2.setMargins(0, ScreenUtil.dpiToPx(30), 0, 0);
		rParam2.addRule(RelativeLayout.BELOW, msgView_id);
		layoutAll.addView(singleButton, rParam2);
		// Hidden at first. The constructor's setMode call decides the final visibility.
		singleButton.setVisibility(View.GONE);
	}

	@Override
	public View getView() {
		return layoutAll;
	}

	/**
	 * Values other than the two mode constants are ignored, leaving both the stored mode and the
	 * button visibility unchanged.
	 */
	public void setMode(int mode) {
		if (mode == ViewTip.mode_single_button) {
			this.mode = mode;
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			singleButton.setVisibility(View.VISIBLE);
		} else if (mode == ViewTip.mode_two_button) {
			this.mode = mode;
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			singleButton.setVisibility(View.GONE);
		}
	}
}
