/*
 * Builds the static purchase catalogue for the payment layer. The catalogue is one SSItemOrder per
 * sellable item, each with a single SSPayPoint whose SSPointInfo carries the name, description,
 * amount and a billing key per SDK. All the work happens during class initialisation, in textual
 * order. The first static block picks telecom prices. PointInfo turns its Points enum and the
 * per-SDK key tables into SSPointInfo objects, ItemOrder wraps each one in a one-element
 * SSPayPoint array, and the last block copies Items data into itemOrders. VerConfig.gameVer is
 * read only once, when this class is first initialised, so VerConfig.init should run before
 * anything touches this class.
 */
package com.tortenor.config;

import com.ssos.pay.SSOrderInfo.PaySdk;
import com.ssos.pay.SSOrderInfo.SSItemOrder;
import com.ssos.pay.SSOrderInfo.SSPayPoint;
import com.ssos.pay.SSOrderInfo.SSPointInfo;

public class SSOrderConfig {

    /**
     * The LUXURY_GIFT constants in both enums read this default. The telecom block below runs
     * before itemOrders is initialised, so the overrides are already in place when the catalogue
     * is built through itemOrders.
     */
    private static int luxuryGiftPrice = 2900;
    private static String luxuryGiftDesc = "支付X.XX元，获得铲子x5、肥料x5、小推车x5、龙卷风x1、无限体力2小时（即时生效）。";

    /**
     * The TORNADO_TRY constants in both enums read these two fields, under the same ordering rule
     * as the luxury gift values above.
     */
    private static int tornadoTryPrice = 1;
    private static String tornadoTryDesc = "支付X.XX元，获得龙卷风x1";

    // 电信版本的豪华礼包和体验龙卷风计费不同
    static {
        // This runs once, at class initialisation, so changing gameVer later does not update these
        // values or the enum constants built from them. For example, a telecom build sells the
        // luxury gift at 2000 instead of 2900 and the trial tornado at 10 instead of 1.
        if (VerConfig.gameVer == VerConfig.GameVer.VER_TELECOM) {
            luxuryGiftPrice = 2000;
            luxuryGiftDesc = "支付X.XX元，获得铲子x3、肥料x3、小推车x3、龙卷风x1、无限体力2小时（即时生效）。";
            tornadoTryPrice = 10;
            tornadoTryDesc = "支付X.XX元，获得龙卷风x1";
        }
    }

    /**
     * Holds one SSPointInfo per Points constant, indexed by ordinal. The class is private and is
     * reached only from ItemOrder's static block.
     */
    private static class PointInfo {
        /**
         * Sized from Points, so adding a constant grows this array automatically, but it does not
         * grow the key tables.
         */
        private static SSPointInfo[] pointInfos = new SSPointInfo[Points.values().length];

        /**
         * The constant order is the shared index for pointInfos, every key table below, and
         * ItemOrder.Items. Inserting or reordering a constant means updating all of them together.
         * Constructor arguments are amount, name, description and extra data.
         */
        private enum Points {
            SIXTY_DIAMOND(60 * 10, "60钻石", "支付X.XX元，获得60钻石", ""),
            HUNDRED_FIFTY_DIAMOND(60 * 20, "150钻石", "支付X.XX元，获得150钻石.", ""),
            THREE_HUNDRED_DIAMOND(2000, "300钻石", "支付X.XX元，获得300钻石。", ""),

            STAMINA_GIFT(60 * 20, "体力礼包", "支付X.XX元，获得小体力瓶x10、中体力瓶x5。", ""),
            /**
             * Uses the outer class's luxury values, so it sees whatever the first static block
             * left there. The same applies to TORNADO_TRY below.
             */
            LUXURY_GIFT(luxuryGiftPrice, "豪华礼包", luxuryGiftDesc, ""),

            TORNADO(60 * 10, "龙卷风", "支付X.XX元，获得龙卷风x1。", ""),
            TORNADO_TRY(tornadoTryPrice, "体验龙卷风", tornadoTryDesc, ""),

            /** 道具计费点：200 **/
            SPADE(200, "铲子", "支付2元，获得铲子x1。", ""),

            FERTILIZER(200, "肥料", "支付X.XX元，获得肥料x1。", ""),

            GLOVE(200, "手套", "支付X.XX元，获得手套x1。", ""),

            PUSH(200, "小推车", "支付X.XX元，获得小推车x1。", ""),

            REVIVAL_STEP5(200, "复活加5步", "支付X.XX元，立即获得加5步。", ""),

            REVIVAL_SECONDS15(200, "复活加15秒", "支付X.XX元，立即获得加15秒。", ""),

            LIMITED_GIFT(300, "限时礼包", "支付X.XX元，获得铲子x1、肥料x1、手套x1、小推车x1。", ""),
            WEEKEND_GIFT(1600, "周末礼包", "支付X.XX元，获得金币x18888、铲子x2、肥料x2、龙卷风x2、无限体力1小时（即时生效）。",
                    ""),

            FIRST_PAY_GIFT(200, "首充礼包", "支付X.XX元，获得铲子x1、手套x1、小体力瓶x2、中体力瓶x1、10钻石、8888金币。", ""),

            LIFE_COMMON(200, "中体力瓶", "支付X.XX元，获得中体力瓶x1。", ""),

            LIFE_BIG(60 * 20, "大体力瓶", "支付X.XX元，获得大体力瓶x1。", ""),
            ;

            private String pointName;
            private String pointDesc;
            private int amount;
            private String extData;

            private Points(int amount, String pointName, String pointDesc, String extData) {
                this.amount = amount;
                this.pointName = pointName;
                this.pointDesc = pointDesc;
                this.extData = extData;
            }

        }

        static {

            // Creates the objects first, because the mapping loop below only writes fields into
            // existing SSPointInfo instances.
            for (int i = 0, len = Points.values().length; i < len; i++) {
                pointInfos[i] = new SSPointInfo();
            }

            // Each key table is positional: entry i is the key for Points constant i, and each
            // needs at least one entry per constant. A shorter table makes the lookup in the
            // mapping loop throw during class initialisation. Example: skymobiKeys[7] is "1", the
            // key for SPADE, the eighth constant.
            String[] skymobiKeys = new String[] {
              /* 60钻石 */
                    "12",
                    /* 150钻石 */
                    "4",
                    /* 300钻石 */
                    "10",
                    /* 体力礼包 */
                    "3",
                    /* 豪华礼包 */
                    "6",
                    /* 龙卷风 */
                    "8",
                    /* 体验龙卷风 */
                    "7",
                    /* 铲子 */
                    "1",
                    /* 肥料 */
                    "2",
                    /* 手套 */
                    "11",
                    /* 小推车 */
                    "9",
                    /* 复活加5步 */
                    "5",
                    /* 复活加15秒 */
                    "15",
                    /* 限时礼包 */
                    "14",
                    /* 周末礼包 */
                    "16",
                    /* 首充礼包 */
                    "13",
                    /* 中体力瓶 */
                    "17",
                    /* 大体力瓶 */
                    "7", };

            // Follows the same positional layout as skymobiKeys, one labelled entry per Points
            // constant.
            String[] letuKeys = new String[] {
                    /* 60钻石 */
                    "12",
                    /* 150钻石 */
                    "4",
                    /* 300钻石 */
                    "10",
                    /* 体力礼包 */
                    "3",
                    /* 豪华礼包 */
                    "6",
                    /* 龙卷风 */
                    "8",
                    /* 体验龙卷风 */
                    "7",
                    /* 铲子 */
                    "1",
                    /* 肥料 */
                    "2",
                    /* 手套 */
                    "6",
                    /* 小推车 */
                    "9",
                    /* 复活加5步 */
                    "5",
                    /* 复活加15秒 */
                    "15",
                    /* 限时礼包 */
                    "14",
                    /* 周末礼包 */
                    "16",
                    /* 首充礼包 */
                    "13",
                    /* 中体力瓶 */
                    "17",
                    /* 大体力瓶 */
                    "7", };
            String[] snowfishKeys = new String[] {
                    /* 60钻石 */
                    "11",
                    /* 150钻石 */
                    "3",
                    /* 300钻石 */
                    "9",
                    /* 体力礼包 */
                    "2",
                    /* 豪华礼包 */
                    "5",
                    /* 龙卷风 */
                    "7",
                    /* 体验龙卷风 */
                    "6",
                    /* 铲子 */
                    "0",
                    /* 肥料 */
                    "1",
                    /* 手套 */
                    "10",
                    /* 小推车 */
                    "8",
                    /* 复活加5步 */
                    "4",
                    /* 复活加15秒 */
                    "14",
                    /* 限时礼包 */
                    "13",
                    /* 周末礼包 */
                    "15",
                    /* 首充礼包 */
                    "12",
                    /* 中体力瓶 */
                    "16",
                    /* 大体力瓶 */
                    "6", };

            // The tables from here on have no per-entry labels but follow the same positional
            // order. Each one shown has 18 entries, matching the 18 Points constants.
            String[] jolopayKeys = new String[] { "11", "3", "9", "2", "5", "7", "6", "0", "1", "10", "8", "4", "14",
                    "13", "15", "12",
                    "17", "6", };

            String[] dnpayKeys = new String[] { "004W", "004O", "004U", "004N", "004Q", "004S",
                    "004R", "004L", "004M",
                    "004V", "004T", "004P", "004Z", "004Y", "0050",
                    "004X", "004X", "004R", };

            String[] zhangzhifuKeys = new String[] { "6485", "6477", "6483", "6476", "6479", "6481",
                    "6480", "6474", "6475",
                    "6484", "6482", "6478", "6488", "6487", "6489",
                    "6486", "6490", "6474", };

            String[] upayKeys = new String[] { "happyPlay", "immeResu", "happySale", "addTurnip", "addRunning",
                    "addCheck", "addMagnet", "unlockDesert", "unlockSnow", "limmitDis", "beforeStart",
                    "unlockDress", "passDirectly", "winnerPack", "memoryStar", "firstPass",
                    "newerPack", "vipGift", };

            String[] geilifuKeys = new String[] { "C0P001001", "C0P001002", "C0P001005", "C0P001005", "C0P001005",
                    "C0P001005", "C0P001005", "C0P001005", "C0P001005", "C0P001005", "C0P001005", "C0P001005",
                    "C0P001005", "C0P001005", "C0P001005", "C0P001005",
                    "C0P001005", "C0P001005", };

            String[] jubaoKeys = new String[] { "0.01", "1", "2", "10", "10", "10",
                    "10", "10", "10", "10", "10", "10", "10", "10", "10", "10",
                    "10", "10", };

            String[] weipayKeys = new String[] { "10", "10", "10", "10", "10", "10",
                    "10", "10", "10", "10", "10", "10", "10", "10", "10", "10",
                    "10", "10", };

            String[] cmBillingKeys = new String[] { "001", "002", "003", "004", "005", "006",
                    "007", "008", "008", "008", "008", "009", "009",
                    "010", "011", "012",
                    "013", "014", };

            String[] unipayKeys = new String[] { "001", "002", "003", "004", "005", "006",
                    "007", "008", "008", "008", "008", "009", "009",
                    "010", "011", "012",
                    "013", "014", };

            String[] izcpayKeys = new String[] { "10", "10", "10", "10", "10", "10",
                    "10", "10", "10", "10", "10", "10", "10", "10", "10", "10",
                    "10", "10", };

            String[] eGameKeys = new String[] { "TOOL1", "TOOL2", "TOOL3",
                    "TOOL4", "TOOL5", "TOOL6", "TOOL7",
                    "TOOL8", "TOOL8", "TOOL8", "TOOL8",
                    "TOOL9", "TOOL9", "TOOL10", "TOOL11", "TOOL12", "TOOL13",
                    "TOOL14", };

            String[] lemiKeys = new String[] { "001", "002", "003",
                    "004", "005", "006", "007",
                    "008", "009", "010", "011",
                    "012", "013", "014", "015", "016", "017",
                    "018", };

            // Rows are indexed by PaySdk ordinal and columns by Points ordinal, so a key is looked
            // up as sdkPointKeys[sdk][point].
            String[][] sdkPointKeys = new String[PaySdk.values().length][];

            // 先为每个SDK初始化，未单独配置的SDK不会是空数组引用
            for (PaySdk sdk : PaySdk.values()) {
                sdkPointKeys[sdk.ordinal()] = new String[Points.values().length];
            }

            // Replaces the placeholder rows for the SDKs that have real tables. Any SDK not
            // assigned here keeps its row of nulls, so its key for every point comes out null.
            sdkPointKeys[PaySdk.Skymobi.ordinal()] = skymobiKeys;
            sdkPointKeys[PaySdk.Letu.ordinal()] = letuKeys;
            sdkPointKeys[PaySdk.Snowfish.ordinal()] = snowfishKeys;
            sdkPointKeys[PaySdk.Jolopay.ordinal()] = jolopayKeys;
            sdkPointKeys[PaySdk.Dnpay.ordinal()] = dnpayKeys;
            sdkPointKeys[PaySdk.Zhangzhifu.ordinal()] = zhangzhifuKeys;
            sdkPointKeys[PaySdk.Upay.ordinal()] = upayKeys;
            sdkPointKeys[PaySdk.Geilifu.ordinal()] = geilifuKeys;
            sdkPointKeys[PaySdk.Jubao.ordinal()] = jubaoKeys;
            sdkPointKeys[PaySdk.Weipay.ordinal()] = weipayKeys;
            sdkPointKeys[PaySdk.CMBilling.ordinal()] = cmBillingKeys;
            sdkPointKeys[PaySdk.Unipay.ordinal()] = unipayKeys;
            sdkPointKeys[PaySdk.Izcpay.ordinal()] = izcpayKeys;
            sdkPointKeys[PaySdk.EGame.ordinal()] = eGameKeys;
            sdkPointKeys[PaySdk.Lemi.ordinal()] = lemiKeys;

            // Copies each constant's data into the SSPointInfo with the same ordinal, then fills
            // in that object's key for each SDK.
            for (Points points : Points.values()) {
                pointInfos[points.ordinal()].pointName = points.pointName;
                pointInfos[points.ordinal()].pointDesc = points.pointDesc;
                pointInfos[points.ordinal()].amount = points.amount;
                pointInfos[points.ordinal()].extData = points.extData;

                for (PaySdk sdk : PaySdk.values()) {

                    // The loop stops at JiauConfirm, so no key is written here for that SDK or for
                    // any SDK declared after it in PaySdk. Their pointKeys slots keep whatever
                    // SSPointInfo starts with.
                    if (PaySdk.JiauConfirm == sdk) {
                        break;
                    }

                    // Requires SSPointInfo.pointKeys to already have a slot for every PaySdk
                    // ordinal before JiauConfirm.
                    pointInfos[points.ordinal()].pointKeys[sdk.ordinal()] = sdkPointKeys[sdk.ordinal()][points
                            .ordinal()];
                }
            }
        }

    }

    /**
     * The Items enum here defines the catalogue order. The static block pairs each item with the
     * pay point of the same ordinal.
     */
    public static class ItemOrder {
        /**
         * Each row becomes a one-element array, so every item is sold through exactly one pay
         * point.
         */
        private static SSPayPoint[][] payPoints = new SSPayPoint[Items.values().length][];

        /**
         * Must list the same constants, in the same order, as PointInfo.Points, because the static
         * block and the outer catalogue match them by ordinal, not by name.
         */
        public static enum Items {
            //@formatter:off
            SIXTY_DIAMOND(60 * 10, "60钻石", "支付X.XX元，获得60钻石" ),
            HUNDRED_FIFTY_DIAMOND(60 * 20, "150钻石", "支付X.XX元，获得150钻石." ),
            THREE_HUNDRED_DIAMOND(2000, "300钻石", "支付X.XX元，获得300钻石。" ),

            STAMINA_GIFT(60 * 20, "体力礼包", "支付X.XX元，获得小体力瓶x10、中体力瓶x5。" ),
            LUXURY_GIFT(luxuryGiftPrice, "豪华礼包", luxuryGiftDesc ),

            TORNADO(60 * 10, "龙卷风", "支付X.XX元，获得龙卷风x1。" ),
            TORNADO_TRY(tornadoTryPrice, "体验龙卷风", tornadoTryDesc ),

            /** 道具计费点：200 **/
            SPADE(200, "铲子", "支付X.XX元，获得铲子x1。" ),

            FERTILIZER(200, "肥料", "支付X.XX元，获得肥料x1。" ),

            GLOVE(200, "手套", "支付X.XX元，获得手套x1。" ),

            PUSH(200, "小推车", "支付X.XX元，获得小推车x1。" ),

            REVIVAL_STEP5(200, "复活加5步", "支付X.XX元，立即获得加5步。" ),

            REVIVAL_SECONDS15(200, "复活加15秒", "支付X.XX元，立即获得加15秒。" ),

            LIMITED_GIFT(300, "限时礼包", "支付X.XX元，获得铲子x1、肥料x1、手套x1、小推车x1。" ),
            WEEKEND_GIFT(1600, "周末礼包", "支付X.XX元，获得金币x18888、铲子x2、肥料x2、龙卷风x2、无限体力1小时（即时生效）。" ),

            FIRST_PAY_GIFT(200, "首充礼包", "支付X.XX元，获得铲子x1、手套x1、小体力瓶x2、中体力瓶x1、10钻石、8888金币。" ),

            LIFE_COMMON(200, "中体力瓶", "支付X.XX元，获得中体力瓶x1。" ),

            LIFE_BIG(60 * 20, "大体力瓶", "支付X.XX元，获得大体力瓶x1。" ),

            ;
            //@formatter:on

            private int totalAmount;
            private String itemName;
            private String itemDesc;

            /**
             * The total amount is copied as given, including the telecom-adjusted values for
             * LUXURY_GIFT and TORNADO_TRY.
             */
            private Items(int totalAmount, String itemName, String itemDesc) {
                this.totalAmount = totalAmount;
                this.itemName = itemName;
                this.itemDesc = itemDesc;
            }

        }

        static {

            // Each row is allocated before it is filled, because the loop below indexes into it at
            // slot 0.
            for (int i = 0, len = Items.values().length; i < len; i++) {
                payPoints[i] = new SSPayPoint[1];
            }

            // Iterates over Points, not Items. If Points were longer, this would index past
            // payPoints; if Items were longer, the extra rows would keep a null pay point.
            // Example: GLOVE has ordinal 9 in both enums and gets pointInfos[9].
            for (PointInfo.Points points : PointInfo.Points.values()) {
                payPoints[points.ordinal()][0] = new SSPayPoint(PointInfo.pointInfos[points.ordinal()], null);
            }
        }

    }

    /**
     * The public catalogue: one SSItemOrder per Items constant, indexed by ordinal. It is declared
     * after the telecom block, so it is initialised with the adjusted prices.
     */
    public static SSItemOrder[] itemOrders = new SSItemOrder[ItemOrder.Items.values().length];

    static {

        for (int i = 0, len = ItemOrder.Items.values().length; i < len; i++) {
            // Every slot is filled before the copy loop, which only assigns fields on existing
            // objects.
            itemOrders[i] = new SSItemOrder();
        }

        for (ItemOrder.Items item : ItemOrder.Items.values()) {
            // itemId is the Items ordinal, so reordering or inserting a constant shifts the id of
            // every item after it.
            itemOrders[item.ordinal()].itemId = item.ordinal();
            itemOrders[item.ordinal()].itemName = item.itemName;
            itemOrders[item.ordinal()].itemDesc = item.itemDesc;
            itemOrders[item.ordinal()].totalAmount = item.totalAmount;

            // Assigns the array reference rather than a copy, so itemOrders and
            // ItemOrder.payPoints share the same SSPayPoint arrays.
            itemOrders[item.ordinal()].payPoints = ItemOrder.payPoints[item.ordinal()];
        }
    }
}
