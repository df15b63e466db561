/*
 * Application subclass whose onCreate override performs no setup.
 */
package com.mellevex.StickmanSoccer;

import android.app.Application;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
	}
}
