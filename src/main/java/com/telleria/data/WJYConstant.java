/*
 * Holds shared string constants: an encoding name, ad SDK names, analytics event IDs with their
 * keys and values, manifest meta-data keys, online and local config keys, a config file path and
 * resource-style names. It has no methods and no mutable state; every member is a public static
 * final String that other code reads by name.
 */
package com.telleria.data;

public class WJYConstant {
	/**
	 * Java charset lookups ignore case, so this lowercase name matches UTF-8 wherever a charset
	 * name is accepted.
	 */
	public static final String ENCODING = "utf-8";
	
	// 推广联盟广告SDK
	public static final String ADSDK_NAME_WAPS = "waps";

	/**
	 * Has the same value as ADSDK_NAME_WAPS, but the two are separate constants, so changing one
	 * leaves the other as it is.
	 */
	public static final String UMENG_EVENT_ID_WAPS = "waps";
	public static final String UMENG_EVENT_ID_MOGO = "mogo";
	
	// 来自友盟的事件ID
	public static final String UMENG_EVENT_KEY_OFFERS = "Offers";						// 积分墙
	public static final String UMENG_EVENT_KEY_BANNER_AD = "BannerAd";					// 联盟Banner广告
	public static final String UMENG_EVENT_KEY_POP_AD = "PopAd";	// 随机弹广告
	public static final String UMENG_EVENT_KEY_QUIT_AD = "QuitAd";	// 出退弹广告
	/**
	 * The three Mogo banner keys share the BannerAd prefix with UMENG_EVENT_KEY_BANNER_AD but are
	 * all distinct strings, so each counts as its own event key.
	 */
	public static final String UMENG_EVENT_KEY_MOGO_BANNER_REQUEST = "BannerAdRequest";	// 请求Mogo联盟Banner
	public static final String UMENG_EVENT_KEY_MOGO_BANNER_RECEIVED = "BannerAdReceived";	// 收到Mogo联盟Banner通知
	public static final String UMENG_EVENT_KEY_MOGO_BANNER_CLICK = "BannerAdClick";	// 点击Mogo联盟Banner

	// 来自友盟的事件VALUE
	public static final String UMENG_EVENT_VALUE_EXIT_BUTTON = "exitBtn";				// “退出”按钮
	public static final String UMENG_EVENT_VALUE_MORE_BUTTON = "moreBtn";				// “更多游戏”按钮
	public static final String UMENG_EVENT_VALUE_CLOSE = "close";				// 积分墙被关掉
	public static final String UMENG_EVENT_VALUE_INITED = "inited";			// SDK初始化成功
	public static final String UMENG_EVENT_VALUE_CANCEL_BUTTON = "cancelBtn";	// 关闭悬浮Banner广告
	public static final String UMENG_EVENT_VALUE_CLOSE_BUTTON = "closeBtn";	// 随机弹广告关闭按钮
	public static final String UMENG_EVENT_VALUE_CREATE = "create"; //初始化Mogo Banner广告成功（悬浮窗）
	public static final String UMENG_EVENT_VALUE_NO_DATA = "noData";		// 随机弹广告noData回调功能
	public static final String UMENG_EVENT_VALUE_NO_FINISHED = "noFinished";		// 随机弹广告未下载完成
	public static final String UMENG_EVENT_VALUE_SHOW = "show";						// 随机弹广告展示
	public static final String UMENG_EVENT_VALUE_CLICK = "click";					// 随机弹广告点击
	public static final String UMENG_EVENT_VALUE_REAL_CLICK = "realClick";			// 随机弹广告真实的点击（不包括没点到广告而点到子控件的情况）
	public static final String UMENG_EVENT_VALUE_CLOSE_DIALOG = "closeDlg";		// 随机弹广告关闭那个Dialog了

	// 从元数据META-DATA中读取的Key
	public static final String METADATA_KEY_WAPS_CHANNEL = "APP_PID";	// waps渠道号的key
	/**
	 * These meta-data keys are looked up by exact string, so a key here must match the manifest
	 * entry character for character.
	 */
	public static final String METADATA_KEY_UMENG_CHANNEL = "UMENG_CHANNEL";	// 读取友盟渠道号的key
	public static final String METADATA_KEY_WJY_AD_ENABLE = "WJY_AD_ENABLE";	// 打开或是关闭广告
	
	// Online Config Key
	public static final String UMENG_ONLINE_CONFIG_KEY_IS_AUDITED = "isAudited";	// 是否处于审核期

	// WJY控制策略
	public static final String WJY_CONFIG_PATH = "wjy/config";						// 配置文件路径
	/**
	 * These local config keys carry a WJY_ prefix, unlike the online key isAudited above, so the
	 * two audit keys are different strings.
	 */
	public static final String WJY_CONFIG_KEY_WHITELIST = "WJY_WHITELIST";			// 白名单
	public static final String WJY_CONFIG_KEY_IS_SUPPORT_SIGNCHECK = "WJY_IS_SUPPORT_SIGNCHECK";	// 是否支持签名校验
	public static final String WJY_CONFIG_KEY_IS_AUDITED = "WJY_IS_AUDITED";			// 是否处于审核期
	
	//获取应用的icon
	public static final String WJY_ICON = "wjy_icon";
	
	// 读取应用的name
	public static final String WJY_NAME = "wjy_name";
	/**
	 * Shares the wjy_ prefix with WJY_ICON and WJY_NAME.
	 */
	public static final String WJY_URL = "wjy_url";
}
