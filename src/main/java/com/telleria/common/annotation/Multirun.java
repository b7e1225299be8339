/*
 * Loops forever: it builds a HowswapCL over the libs folder under the working directory, loads a
 * class, instantiates it, and invokes its public no-argument Output method. It then sleeps 500 ms.
 * The first exception prints a stack trace and ends the loop.
 */
package com.telleria.common.annotation;

import java.lang.reflect.Method;

class Multirun implements Runnable {
	@Override
	public void run() {
		while (true) {
			try {
				String urlpath = System.getProperty("user.dir") + "/libs";
				HowswapCL loader = new HowswapCL(urlpath, new String[] { "" });
				Class<?> c = loader.loadClass("");
				Object obj = c.newInstance();
				Method method = obj.getClass().getMethod("Output");
				method.invoke(obj);
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}
}
