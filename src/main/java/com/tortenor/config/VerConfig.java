/*
 * Holds global build and runtime switches as mutable public static fields, with the build flavour
 * chosen at start-up from the application's meta-data. init reads the GAME_VERSION key to set
 * gameVer and, for some flavours, gameVersionCode, then reads SSPAY_DUMMY to switch billing to
 * dummy data. Other classes read these fields directly. SSOrderConfig reads gameVer when it is
 * first initialised, so init should run before that.
 */
package com.tortenor.config;

import android.content.Context;

import com.belnetec.lib.StringUtil;
import com.ssos.lib.content.pm.PackageUtil;

public class VerConfig {

    // ////////////////////////////////////////////////////////////////////////////
    // 各版本标识区分
    // ////////////////////////////////////////////////////////////////////////////
    static public enum GameVer {
        /**
         * One value per build flavour. Several meta-data strings map to the same value in
         * readGameVersion, for example all of the jiaupay10 and jiaupay11 variants map to
         * VER_JIAUPAY10.
         */
        VER_SKYMOBI_ZHIYIFU, VER_SKYMOBI_DAIJI, VER_YIJIE, VER_LETU, VER_LETU_OUXIN, VER_YUANLANG, VER_MMBILLING, VER_DNPAY, VER_JIAUPAY10, VER_TELECOM, VER_CMGC, VER_WJY, VER_UNIPAY
    }

    static public enum GameUiVer {
        DV00, DEFAULT, // 默认版本
        DV01,
        DV02,
        NV01,
        NV02
    }

    /**
     * This default stays in effect when GAME_VERSION matches no known string or init is never
     * called.
     */
    static public GameVer gameVer = GameVer.VER_SKYMOBI_ZHIYIFU;

    /**
     * Only readGameVersion sets this, and only ever to true. Other code reads it through
     * isSspayDummy.
     */
    static private boolean sspayDummy = false; // 计费使用假数据

    /////////////////////////////////////////////////////////////////////////////
    // 各版本结束
    // ////////////////////////////////////////////////////////////////////////////

    /** 是否计费开关 **/
    static public boolean isBillingEnabled = false;

    /** 是否试玩版 **/
    static public boolean isFreeTrial = false;

    /** 关闭音效 **/
    static public boolean isSoundOff = false;

    /** 关闭震动 **/
    static public boolean isVibrateOff = false;

    /** 广告开关 **/
    static public boolean isAdsEnabled = false;

    /** 是否调试模式 **/
    static public boolean isDebugMode = false;

    /** 是否开启日志记录 **/
    static public boolean isLogEnabled = true;

    /** 是否以夜间模式游戏 **/
    static public boolean isNightMode = false;

    /** 触控是否被触发 **/
    static public boolean isTouchEnabled = false;

    /** 是否播放背景音乐 **/
    static public boolean isMusicEnabled = true;

    /** 是否显示一些提示信息 */
    static public boolean isExitPrompt = false;

    /** gameVersionCode **/
    static public int gameVersionCode = 9999;

    /** ui版本 **/
    static public GameUiVer gameUiVer = GameUiVer.DEFAULT; // 默认版本

    /**
     * Needs a Context whose package carries the meta-data read below. Calling it again re-runs the
     * mapping, but it cannot turn sspayDummy back off.
     */
    public static void init(Context context) {
        readGameVersion(context);
    }

    public static boolean isSspayDummy() {
        return sspayDummy;
    }

    private static void readGameVersion(Context context) {

    	String gameVersion = PackageUtil.getMetaData(context, "GAME_VERSION");

    	// Matching ignores case. Branches that do not set gameVersionCode leave its previous
    	// value, which is 9999 on the first call; for example, happyfarm_letu_ouxin gives
    	// VER_LETU_OUXIN with code 9999.
    	if (gameVersion.equalsIgnoreCase("happyfarm_skymobi_zhiyifu")) {
    		gameVer = GameVer.VER_SKYMOBI_ZHIYIFU;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_skymobi_daiji")) {
    		gameVer = GameVer.VER_SKYMOBI_DAIJI;
    		gameVersionCode = 21;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_mmbilling")) {
    		gameVer = GameVer.VER_MMBILLING;
    		gameVersionCode = 83;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_letu")) {
    		gameVer = GameVer.VER_LETU;
    		gameVersionCode = 24;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_letu_ouxin")) {
    		gameVer = GameVer.VER_LETU_OUXIN;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_yijie")) {
    		gameVer = GameVer.VER_YIJIE;
    		gameVersionCode = 23;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_jiaupay2")) {
    		// The jiaupay2 string maps to VER_YUANLANG rather than to VER_JIAUPAY10.
    		gameVer = GameVer.VER_YUANLANG;
    		gameVersionCode = 25;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_cmgc")) {
    		gameVer = GameVer.VER_CMGC;
    		gameVersionCode = 80;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_telecom")) {
    		gameVer = GameVer.VER_TELECOM;
    		gameVersionCode = 82;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_unipay")) {
    		gameVer = GameVer.VER_UNIPAY;
    		gameVersionCode = 81;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_jiaupay10")) {
    		// Nine strings, from here down to the wifi variant, all map to VER_JIAUPAY10, and none
    		// of them changes gameVersionCode.
    		gameVer = GameVer.VER_JIAUPAY10;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_jiaupay10_noservicetel")) {
    		gameVer = GameVer.VER_JIAUPAY10;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_jiaupay10_tel183")) {
    		gameVer = GameVer.VER_JIAUPAY10;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_jiaupay11_noservicetel")) {
    		gameVer = GameVer.VER_JIAUPAY10;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_jiaupay_4in1")) {
    		gameVer = GameVer.VER_JIAUPAY10;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_jiaupay_5in1")) {
    		gameVer = GameVer.VER_JIAUPAY10;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_jiaupay11_tel183")) {
    		gameVer = GameVer.VER_JIAUPAY10;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_jiaupay11_zxly_tel183")) {
    		gameVer = GameVer.VER_JIAUPAY10;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_jiaupay11_wifi_tel183")) {
    		gameVer = GameVer.VER_JIAUPAY10;
    	} else if (gameVersion.equalsIgnoreCase("happyfarm_wjy")) {
    		gameVer = GameVer.VER_WJY;
    	}

    	String sspayDummyString = PackageUtil.getMetaData(context, "SSPAY_DUMMY");

    	// The empty check handles a null or blank value before the comparison. Only the text true,
    	// in any letter case, enables dummy billing; any other value leaves the flag as it was.
    	if (!StringUtil.isEmpty(sspayDummyString) && sspayDummyString.equalsIgnoreCase("true")) {
    		sspayDummy = true;
    	}
    }
}
