package com.ssos.pay;

/**
 * Plain data of the shop's order table: items, their pay points and each point's key per pay SDK.
 */
public class SSOrderInfo {

	/**
	 * Pay SDKs in key-table order; SSPointInfo.pointKeys is indexed by their ordinal.
	 */
	public enum PaySdk {
		Skymobi, Letu, Snowfish, Jolopay, Dnpay, Zhangzhifu, Upay, Geilifu, Jubao, Weipay, CMBilling, Unipay, Izcpay, EGame, Lemi, JiauConfirm
	}

	public static class SSPointInfo {
		public String pointName;
		public String pointDesc;
		public int amount;
		public String extData;
		public String[] pointKeys = new String[PaySdk.values().length];
	}

	public static class SSPayPoint {
		public SSPointInfo pointInfo;
		public Object extData;

		public SSPayPoint(SSPointInfo pointInfo, Object extData) {
			this.pointInfo = pointInfo;
			this.extData = extData;
		}
	}

	public static class SSItemOrder {
		public int itemId;
		public String itemName;
		public String itemDesc;
		public int totalAmount;
		public SSPayPoint[] payPoints;
	}
}
