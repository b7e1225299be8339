/*
 * Reads device and SIM identifiers, looks for dual-SIM support, and can ask a remote service for
 * the line number that belongs to an IMSI. A single TelephonyManager is fetched lazily into the
 * static _tm and shared by most methods, using whichever Context reaches it first. For IMSI values
 * and the dual-SIM check, it tries four reflective probes into hidden telephony APIs in a fixed
 * order and stops at the first non-empty answer. A probe reports dual SIM only when every one of
 * its reflective steps completes. The identifier getters turn a null answer into an empty string.
 */
package com.belnetec.lib.content.pm;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.belnetec.lib.StringUtil;
import com.belnetec.lib.net.HttpUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtil {
	
	/**
	 * This field is public and static, so it stays cached across calls, and code outside this
	 * class can replace it.
	 */
	public static TelephonyManager _tm = null;
	
	public static String getMac(Context context) {
		WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		String mac = "";
		if (wm != null) {
			mac = wm.getConnectionInfo().getMacAddress();
		}
		
		if (mac == null)
			mac = "";
			
		return mac;
	}
	
	public static String getImei(Context context) {
		if (_tm == null) {
			_tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		String imei = "";
		if (_tm != null) {
			imei = _tm.getDeviceId();
		}
		
		if (imei == null)
			imei = "";
			
		return imei;
	}
	
	public static String getImsi(Context context) {
		if (_tm == null) {
			_tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		}

		String imsi = "";
		if (_tm != null) {
			imsi = _tm.getSubscriberId();
			// When the subscriber ID is empty, getSimOperator supplies the operator code (MCC plus
			// MNC), which is shorter than a full IMSI.
			if (StringUtil.isEmpty(imsi)) {
				imsi = _tm.getSimOperator();
			}
		}
		
		// The fallback order is the first Mtk probe, then the second Mtk probe, the Spread probe
		// and the Qualcomm probe. Each probe repeats its full reflective lookup on every call.
		if (StringUtil.isEmpty(imsi)) {	
			imsi = getMtkDoubleSimInfo1(context).imsi_1;
			if (StringUtil.isEmpty(imsi)) {
				imsi = getMtkDoubleSimInfo2(context).imsi_1;
				if (StringUtil.isEmpty(imsi)) {
					imsi = getSpreadDoubleSimInfo(context).imsi_1;
					if (StringUtil.isEmpty(imsi)) {
						imsi = getQualcommDoubleSimInfo(context).imsi_1;
						if (StringUtil.isEmpty(imsi) && imsi == null)
							imsi = "";
					}
				}
			}
		}
		
		return imsi;
	}
	
	public static String getImsiSim2(Context context) {
		// SIM 2 has no standard API to fall back on, so unless a probe fills imsi_2, the result
		// stays empty.
		String imsi = getMtkDoubleSimInfo1(context).imsi_2;
		if (StringUtil.isEmpty(imsi)) {
			imsi = getMtkDoubleSimInfo2(context).imsi_2;
			if (StringUtil.isEmpty(imsi)) {
				imsi = getSpreadDoubleSimInfo(context).imsi_2;
				if (StringUtil.isEmpty(imsi)) {
					imsi = getQualcommDoubleSimInfo(context).imsi_2;
					if (StringUtil.isEmpty(imsi) && imsi == null)
						imsi = "";
				}
			}
		}
		
		return imsi;
	}
	
	public static String getIccid(Context context) {
		if (_tm == null) {
			_tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		String iccid = "";
		if (_tm != null) {
			iccid = _tm.getSimSerialNumber();
		}
		
		if (iccid == null)
			iccid = "";
			
		return iccid;
	}
	
	public static String getPhoneModel() {
		return Build.MODEL;
	}
	
	public static String getPhoneNum(Context context) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNum = "";
		if (tm != null) {
			phoneNum = tm.getLine1Number();
		}
		
		if (phoneNum == null)
			phoneNum = "";
		
		return phoneNum;
	}
	
	/**
	 * isDoubleSim becomes true as soon as one probe finishes without an exception. That shows the
	 * hidden API exists on the device, not that two cards are inserted.
	 */
	public static boolean isDoubleSim(Context context) {
		boolean sign = false;
		
		//先尝试MTK方式
		sign = getMtkDoubleSimInfo1(context).isDoubleSim;
		if (!sign) {
			sign = getMtkDoubleSimInfo2(context).isDoubleSim;
			if (!sign) {
				sign = getSpreadDoubleSimInfo(context).isDoubleSim;
				if (!sign) {
					sign = getQualcommDoubleSimInfo(context).isDoubleSim;
					if (!sign)
						sign = false;
				}
			}
		}
		
		return sign;
	}
	
	/**
	 * Every field starts as "" and isDoubleSim starts as false. A probe that fails therefore
	 * returns empty strings, while a probe that succeeds may store null from a reflective call.
	 */
	private static class DoubleSimInfo {
		public boolean isDoubleSim = false;
		public String imsi_1 = "";
		public String imei_1 = "";
		public String iccid_1 = "";
		public String phoneNum_1 = "";
		public String imsi_2 = "";
		public String imei_2 = "";
		public String iccid_2 = "";
		public String phoneNum_2 = "";
	}
	
	private static DoubleSimInfo getMtkDoubleSimInfo1(Context context) {
		DoubleSimInfo dsi = new DoubleSimInfo();
		
		if (_tm == null) {
			_tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		if (_tm != null) {
			try {
				//取sim1和sim2
				Class<?> c = Class.forName("com.android.internal.telephony.Phone");
				Field fields1 = c.getField("GEMINI_SIM_1");
				fields1.setAccessible(true);
				// The slot ids come from static constants of the hidden Phone class, so they take
				// whatever values the platform defines.
				int simId_1 = (Integer) fields1.get(null);
				Field fields2 = c.getField("GEMINI_SIM_2");
				fields2.setAccessible(true);
				int simId_2 = (Integer) fields2.get(null);
				
				//imsi
				Method method1 = TelephonyManager.class.getDeclaredMethod("getSubscriberIdGemini", int.class);
				method1.setAccessible(true);
				dsi.imsi_1 = (String) method1.invoke(_tm, simId_1);
				dsi.imsi_2 = (String) method1.invoke(_tm, simId_2);
				
				//imei
				Method method2 = TelephonyManager.class.getDeclaredMethod("getDeviceIdGemini", int.class);
				method2.setAccessible(true);
				dsi.imei_1 = (String) method2.invoke(_tm, simId_1);
				dsi.imei_2 = (String) method2.invoke(_tm, simId_2);
			} catch (Exception e) {
				e.printStackTrace();
				return dsi;
			}
			
			dsi.isDoubleSim = true;
		}
		
		return dsi;
	}
	
	private static DoubleSimInfo getMtkDoubleSimInfo2(Context context) {
		DoubleSimInfo dsi = new DoubleSimInfo();
		
		if (_tm == null) {
			_tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		if (_tm != null) {
			try {
				//取sim1和sim2
				Class<?> c = Class.forName("com.android.internal.telephony.Phone");
				Field fields1 = c.getField("GEMINI_SIM_1");
				fields1.setAccessible(true);
				int simId_1 = (Integer) fields1.get(null);
				Field fields2 = c.getField("GEMINI_SIM_2");
				fields2.setAccessible(true);
				int simId_2 = (Integer) fields2.get(null);
		        
		        Method getDefault = TelephonyManager.class.getMethod("getDefault", int.class);
		        getDefault.setAccessible(true);
		        // getDefault gives a separate TelephonyManager for each slot id, and the public
		        // getters are then called on each one. A null result would throw here and end up
		        // in the catch.
		        TelephonyManager tm1 = (TelephonyManager) getDefault.invoke(_tm, simId_1);
		        TelephonyManager tm2 = (TelephonyManager) getDefault.invoke(_tm, simId_2);
		        
		        dsi.imsi_1 = tm1.getSubscriberId();
		        dsi.imsi_2 = tm2.getSubscriberId();
		        
		        dsi.imei_1 = tm1.getDeviceId();
		        dsi.imei_2 = tm2.getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
				return dsi;
			}
			
			dsi.isDoubleSim = true;
		}
			
		return dsi;
	}
	
	private static DoubleSimInfo getSpreadDoubleSimInfo(Context context) {
		DoubleSimInfo dsi = new DoubleSimInfo();
		
		if (_tm == null) {
			_tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		if (_tm != null) {
			try {
				String phoneFactoryClass = "com.android.internal.telephony.PhoneFactory";
				// Slot index 1 asks getServiceName for the service name of the second SIM, which
				// is then looked up through getSystemService. The first SIM is read from the
				// default _tm.
				int simId2 = 1;
				Class<?> phoneFactory = Class.forName(phoneFactoryClass);		
				Method method = phoneFactory.getMethod("getServiceName", String.class, int.class);		
				method.setAccessible(true);		
				String phone = (String) method.invoke(phoneFactory, Context.TELEPHONY_SERVICE, simId2);
		        
		        dsi.imsi_1 = _tm.getSubscriberId();
		        dsi.imei_1 = _tm.getDeviceId();
		        
		        TelephonyManager teleMgr = (TelephonyManager) context.getSystemService(phone);		
		        
		        dsi.imsi_2 = teleMgr.getSubscriberId();
		        dsi.imei_2 = teleMgr.getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
				return dsi;
			}
			
			dsi.isDoubleSim = true;
		}
		
		return dsi;
	}
	
	private static DoubleSimInfo getQualcommDoubleSimInfo(Context context) {
		DoubleSimInfo dsi = new DoubleSimInfo();
		
		if (_tm == null) {
			_tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		if (_tm != null) {
			try {
				Class<?> c = Class.forName("android.telephony.MSimTelephonyManager");
				// Indexes 0 and 1 select the two slots of the "phone_msim" service. The IMEIs are
				// read before the IMSIs, so a failure in the IMSI calls still leaves both IMEIs
				// filled.
				Object obj = context.getSystemService("phone_msim");
				Method md1 = c.getMethod("getDeviceId", int.class);
				md1.setAccessible(true);
				Method md2 = c.getMethod("getSubscriberId", int.class);
				md2.setAccessible(true);
				dsi.imei_1 = (String)md1.invoke(obj, 0);
				dsi.imei_2 = (String)md1.invoke(obj, 1);
				dsi.imsi_1 = (String)md2.invoke(obj, 0);
				dsi.imsi_2 = (String)md2.invoke(obj, 1);
			} catch (Exception e) {
				e.printStackTrace();
				return dsi;
			}
			
			dsi.isDoubleSim = true;
		}
		
		return dsi;
	}
	
	// Queries the phone number for the given imsi from the remote service
	private static String getPhoneNumOnline(String imsi, String appPkgName) {
		String phoneNum = "";
		
		StringBuffer params = new StringBuffer();
		params.append("http://203.0.113.10:8080/sample_platform/ReadMobile?");
		params.append("imsi="+"I"+imsi);
		params.append(appPkgName);
		String jsonstr = HttpUtil.execUrl(params.toString(), HttpUtil.HttpMethod.GET, "", HttpUtil.HttpContentType.KEY_VALUE_PAIR);
		// A reply that is null or empty skips parsing, and the method returns "".
		if (!StringUtil.isEmpty(jsonstr)) {
			JSONObject body = null;
			try {
				body = new JSONObject(jsonstr);
				// "mob" is read only when resultCode parses to 0. Any other code, one that is not a
				// number, or a JSON error leaves the result "".
				if (Integer.parseInt(body.getString("resultCode").trim()) == 0 && !"".equals(body.get("resultCode")) && body.get("resultCode") != null) {
					phoneNum = body.getString("mob");
					if (StringUtil.isEmpty(phoneNum))
						phoneNum = "";
				}
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return phoneNum;
	}
}
