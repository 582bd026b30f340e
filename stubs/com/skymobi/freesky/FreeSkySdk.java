/* Stand-in for the skymobi update-check SDK, which can't be had here: it does nothing. */
package com.skymobi.freesky;

import android.content.Context;

public class FreeSkySdk {
	private static final FreeSkySdk instance = new FreeSkySdk();

	public static FreeSkySdk getInstance() {
		return instance;
	}

	public void init(Context context) {
	}

	public void doCheckUpdate() {
	}
}
