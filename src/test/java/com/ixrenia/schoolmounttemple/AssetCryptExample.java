package com.ixrenia.schoolmounttemple;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Titanium runtime's part when the app starts, and no more, then reads the paths named
 * in -Dpaths. Its name keeps it out of the test run; the README's run command starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetCryptExample
{
	@Test
	public void run()
	{
		// So that the class's own log lines show beside what is read.
		ShadowLog.stream = System.out;
		KrollAssetHelper.init(RuntimeEnvironment.getApplication());
		AssetCryptImpl crypt = new AssetCryptImpl();
		System.out.println(crypt.getAssetPaths().size() + " names listed");
		// -Dpaths is split on commas, and only Resources/app.js is read when it is unset. A name
		// that is not served prints null.
		for (String path : System.getProperty("paths", "Resources/app.js").split(",")) {
			System.out.println(path + ":");
			System.out.println(crypt.readAsset(path));
		}
	}
}
