/*
 * Holds the active visual theme as mutable static fields, so views can read colours and text sizes
 * without holding a theme object. The fields start from theme_orange. setThemeId looks up the
 * Theme constant with a matching id and copies its values into the statics. The views in this
 * document read these statics while building their layout, so a theme change only affects views
 * built after it.
 */
package com.evdevan.sign.demo;

public class ViewTheme {
	
	/**
	 * Fixed sizes in dp for portrait and landscape. ViewTip picks a button width by
	 * ScreenUtil.isLandscape() and converts it with ScreenUtil.dpiToPx.
	 */
	public static final int width_portrait = 340;
	public static final int height_portrait = 274;
	public static final int width_button_portrait = 150;
	
	public static final int width_landscape = 380;
	public static final int height_landscape = 274;
	public static final int width_button_landscape = 168;
	
	/**
	 * Last id passed to setThemeId. It is kept even when no Theme matches, so it can differ from
	 * theme.themeId.
	 */
	private static int themeId = 0;
	private static Theme theme = Theme.theme_orange;
	
	/**
	 * Public and non-final so setThemeId can overwrite them. Colours are Android ARGB ints; sizes
	 * are dp values that callers convert to pixels.
	 */
	public static int colorBackground = Theme.theme_orange.colorBackground;
	public static int colorPrimary = Theme.theme_orange.colorPrimary;
	public static int colorPrimaryShallow = Theme.theme_orange.colorPrimaryShallow;
	public static int colorPrimaryDark = Theme.theme_orange.colorPrimaryDark;
	public static int colorTextMain = Theme.theme_orange.colorTextMain;
	public static int colorTextSpecial = Theme.theme_orange.colorTextSpecial;
	public static int colorTextHint = Theme.theme_orange.colorTextHint;
	public static int colorTextOther = Theme.theme_orange.colorTextOther;
	public static int colorTextOtherPress = Theme.theme_orange.colorTextOtherPress;
	
	public static int sizeTextTitle = Theme.theme_orange.sizeTextTitle;
	public static int sizeTextMain = Theme.theme_orange.sizeTextMain;
	public static int sizeTextBigButton = Theme.theme_orange.sizeTextBigButton;
	
	/**
	 * Scans every Theme constant and, on an id match, makes it current and copies its values into
	 * the statics. With an unknown id, e.g. 5, nothing matches, so theme and the colours keep
	 * their previous values. Views built earlier keep the values they read when they were
	 * constructed.
	 */
	public static void setThemeId(int _themeId){
		themeId = _themeId;
		for(Theme thm: Theme.values()){
			if(thm.themeId == themeId){
				theme = thm;
				ViewTheme.colorBackground = thm.colorBackground;
				ViewTheme.colorPrimary = thm.colorPrimary;
				ViewTheme.colorPrimaryShallow = thm.colorPrimaryShallow;
				ViewTheme.colorPrimaryDark = thm.colorPrimaryDark;
				ViewTheme.colorTextMain = thm.colorTextMain;
				ViewTheme.colorTextSpecial = thm.colorTextSpecial;
				ViewTheme.colorTextHint = thm.colorTextHint;
				ViewTheme.sizeTextTitle = thm.sizeTextTitle;
				ViewTheme.sizeTextMain = thm.sizeTextMain;
				ViewTheme.sizeTextBigButton = thm.sizeTextBigButton;
			}
		}
	}
	
	public static Theme getTheme(){
		return theme;
	}
	
	public enum Theme{
		/**
		 * Argument order must follow the constructor: the id, then nine colours, then the title,
		 * main and big-button text sizes (here 20, 19 and 23).
		 */
		theme_orange(0, 0xffffffff, 0xffeb6000,0xfff28329,0xffc25000, 0xff000000, 0xffec6f00, 0xffb2b2b2, 0xff3598f4, 0xff2884da, 20, 19, 23); 
		
		/**
		 * Key that setThemeId matches against. If two constants shared an id, the later one would
		 * win, because the loop keeps copying after a match.
		 */
		public final int themeId;
		public final int colorBackground;
		public final int colorPrimary;
		public final int colorPrimaryShallow;
		public final int colorPrimaryDark;
		public final int colorTextMain;
		public final int colorTextSpecial;
		public final int colorTextHint;
		public final int colorTextOther;
		public final int colorTextOtherPress;
		public final int sizeTextTitle;
		public final int sizeTextMain;
		public final int sizeTextBigButton;
		Theme(int themeId,
			int colorBackground,
			int colorPrimary,
			int colorPrimaryShallow,
			int colorPrimaryDark,
			int colorTextMain,
			int colorTextSpecial,
			int colorTextHint,
			int colorTextOther,
			int colorTextOtherPress,
			int sizeTextTitle,
			int sizeTextMain,
			int sizeTextBigButton){
			this.themeId = themeId;
			this.colorBackground = colorBackground;
			this.colorPrimary = colorPrimary;
			this.colorPrimaryShallow = colorPrimaryShallow;
			this.colorPrimaryDark = colorPrimaryDark;
			this.colorTextMain = colorTextMain;
			this.colorTextSpecial = colorTextSpecial;
			this.colorTextHint = colorTextHint;
			this.colorTextOther = colorTextOther;
			this.colorTextOtherPress = colorTextOtherPress;
			this.sizeTextTitle = sizeTextTitle;
			this.sizeTextMain = sizeTextMain;
			this.sizeTextBigButton = sizeTextBigButton;
		}
	}
}
