// Stand-in for the Mogo ad service, which can't be had here: the same placeholders as the Waps
// stand-in, under its own name.
package com.telleria.ad.sdk;

public class MogoAdSdk extends WapsAdSdk {

	public MogoAdSdk() {
		super("mogo");
	}
}
