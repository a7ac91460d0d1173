// Stand-in for Lime's org.haxe.extension.Extension, the base class of Android extensions; the Lime host sets its fields.
package org.haxe.extension;

import android.app.Activity;
import android.os.Handler;

public class Extension {
	
	/**
	 * Lime's Extension also declares mainContext, mainView and assetManager.
	 */
	public static Activity mainActivity;
	public static Handler callbackHandler;
	
	/** The host calls this on each extension when its activity is destroyed. */
	public void onDestroy() {}
}
