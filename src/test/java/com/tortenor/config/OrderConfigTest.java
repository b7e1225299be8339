/*
 * Runs VerConfig.init on the Robolectric application and checks the version fields it reads from
 * the manifest metadata. It then changes the SSPAY_DUMMY value in that metadata and runs init
 * again. It finishes by checking the shape of SSOrderConfig's item table and a few sample entries.
 */
package com.tortenor.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.ssos.pay.SSOrderInfo.PaySdk;
import com.ssos.pay.SSOrderInfo.SSItemOrder;
import com.ssos.pay.SSOrderInfo.SSPointInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderConfigTest {

	@Test
	public void metaDataPicksTheVersionAndTheOrderTableFollowsIt() {
		Application app = RuntimeEnvironment.getApplication();
		VerConfig.init(app);
		assertEquals(VerConfig.GameVer.VER_TELECOM, VerConfig.gameVer);
		assertEquals(82, VerConfig.gameVersionCode);
		assertFalse(VerConfig.isSspayDummy());
		// The shadow package manager hands back the PackageInfo that getPackageManager serves, so
		// this change is seen by the next init. The value "True", with a capital letter, is
		// expected to turn the dummy mode on.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("SSPAY_DUMMY", "True");
		VerConfig.init(app);
		assertTrue(VerConfig.isSspayDummy());

		SSItemOrder[] orders = SSOrderConfig.itemOrders;
		assertEquals(18, orders.length);
		for (SSItemOrder order : orders) {
			// Every order has one pay point, and that point's amount must equal the order's total.
			assertEquals(1, order.payPoints.length);
			SSPointInfo point = order.payPoints[0].pointInfo;
			assertEquals(order.totalAmount, point.amount);
			for (PaySdk sdk : PaySdk.values()) {
				// Each PaySdk needs a key except JiauConfirm, which must have none. The keys are
				// indexed by ordinal, so the order of the enum constants matters.
				if (sdk != PaySdk.JiauConfirm) {
					assertNotNull(order.itemName + " " + sdk, point.pointKeys[sdk.ordinal()]);
				}
			}
			assertNull(point.pointKeys[PaySdk.JiauConfirm.ordinal()]);
		}
		// At index 4 the array position matches itemId 4.
		SSItemOrder luxury = orders[4];
		assertEquals(4, luxury.itemId);
		assertEquals("豪华礼包", luxury.itemName);
		assertEquals(2000, luxury.totalAmount);
		assertTrue(luxury.itemDesc.contains("铲子x3"));
		assertEquals("6", luxury.payPoints[0].pointInfo.pointKeys[PaySdk.Skymobi.ordinal()]);
		assertEquals("005", luxury.payPoints[0].pointInfo.pointKeys[PaySdk.Lemi.ordinal()]);
		// The item at index 6 costs 10, which is far below the 2000 checked at index 4.
		assertEquals(10, orders[6].totalAmount);
	}
}
