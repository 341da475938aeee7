package com.jalvatec.Adtator;

public final class AppResources {

	/**
	 * Wrapper class holding view IDs
	 *
	 */
	public static final class Id {
		public static int ad_image = 0x7f0c0000;
		public static int textView = 0x7f0c0003;
		
		public static int ad_banner = 0x7f0c0001;
		public static int imageView=0x7f0c0002;
		public static int modelView=0x7f0c0007;
		public static int thumbView=0x7f0c0008;
		public static int labelView=0x7f0c0009;
		public static int titleView=0x7f0c000a;
		public static int videoView=0x7f0c000b;
		public static int adBanner=0x7f0c0004;
		
		public static int frameLayout= 0x7f0c000c;
		public static int btnPrevious=0x7f0c000d;
		public static int btnNext=0x7f0c000e;
		public static int btnAction=0x7f0c000f;
		public static int setWall=0x7f0c0010;
		public static int full_widget=0x7f0c0005;
		public static int logo=0x7f0c0006;
		
		public static int more=0x7f0c0014;
		public static int rate=0x7f0c0013;
		public static int share=0x7f0c0011;
		public static int save=0x7f0c0012;
		public static int previous_game=0x7f0c0015;
		public static int next_game=0x7f0c0017;
		
		public static int fav=0x7f0c0016;
		public static int menu_item_share=0x7f0c0018;
	}

	/**
	 * Wrapper class holding layout IDs
	 *
	 */
	public static final class Layout {
		public static int ad_banner = 0x7f030000;
		public static int main = 0x7f030004;
		public static int model_list_item = 0x7f030005;
		public static int video_list_item = 0x7f030007;
		public static int sub = 0x7f030006;
		public static int wallpaper=0x7f030008;
		public static int icon_widget=0x7f030003;
		public static int content=0x7f030002;
		public static int airpush_notify=0x7f030001;
	
	}
}
