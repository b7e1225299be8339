/*
 * Serves a 200 by 100 PNG from a local HTTP server and passes its address to a.a().a with the
 * value 100 and an ImageView. It then polls the main looper until a bitmap is shown. The test
 * expects the bitmap to be scaled, shared by a second view without a new download, and not set at
 * all for a non-HTTP address.
 */
package com.umeng.fb.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	private static Bitmap shown(ImageView view) throws InterruptedException {
		// The loop polls up to 100 times, 50 ms apart, which is about five seconds, and runs
		// posted main-thread work each time. If no drawable appears, getBitmap throws
		// NullPointerException.
		for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void imageIsDownloadedScaledShownAndThenCached() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
		AtomicInteger requests = new AtomicInteger();
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		// Backlog 0 uses the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			// The byte length is given up front, so the response is sent with a fixed length.
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
			ImageView first = new ImageView(RuntimeEnvironment.getApplication());
			a.a().a(url, first, 100);
			Bitmap bitmap = shown(first);
			assertEquals(100, bitmap.getWidth());
			// 200 by 100 scaled to a width of 100 keeps the 2:1 ratio, which gives a height of 50.
			assertEquals(50, bitmap.getHeight());

			ImageView second = new ImageView(RuntimeEnvironment.getApplication());
			a.a().a(url, second, 100);
			// The same Bitmap object, together with a request count of 1, shows that the second
			// view was served without another download.
			assertTrue(bitmap == shown(second));
			assertEquals(1, requests.get());

			ImageView other = new ImageView(RuntimeEnvironment.getApplication());
			a.a().a("ftp://127.0.0.1/icon.png", other, 100);
			// An ftp address is expected to leave the view's tag unset.
			assertNull(other.getTag());
		} finally {
			// The server is stopped in finally, so its port is freed even when an assertion fails.
			server.stop(0);
		}
	}
}
