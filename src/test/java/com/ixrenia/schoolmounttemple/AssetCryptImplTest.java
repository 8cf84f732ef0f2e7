/*
 * Checks how AssetCryptImpl reads encrypted bundled assets under Robolectric. Each test builds a
 * fresh instance after KrollAssetHelper.init, then compares the decoded text or bytes with the
 * expected content, or checks what was logged under the AssetCryptImpl tag. The list of served
 * names is static and shared, so a test that adds a name removes it in a finally block. The
 * wrong-key test swaps the ti.cloak.key system property that Binding reads, then puts it back.
 */
package com.ixrenia.schoolmounttemple;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/**
 * Goes through KrollAssetHelper.init and the constructor as the runtime does, against the assets
 * in src/test/assets, made with the README's openssl command and the pom's default key.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetCryptImplTest
{
	/**
	 * The expected plain text of app.js. Its non-ASCII letters make a wrong charset show up as a
	 * mismatch.
	 */
	private static final String APP_JS = "// Test script: the é shows that the text is decoded as UTF-8.\n"
		+ "var greeting = \"Café\";\n"
		+ "Ti.API.info(greeting);\n";

	private AssetCryptImpl crypt;

	@Before
	public void start()
	{
		KrollAssetHelper.init(RuntimeEnvironment.getApplication());
		// A new instance for each test, made after init so that the asset manager is already set.
		crypt = new AssetCryptImpl();
	}

	@Test
	public void readAssetGivesTheTextOfListedScriptsAndJson()
	{
		assertEquals(APP_JS, crypt.readAsset("Resources/app.js"));
		assertEquals("{\"scripts\": [\"app.js\"]}\n", crypt.readAsset("Resources/ti.internal/bootstrap.json"));
	}

	@Test
	public void openAssetReadsToTheScriptsBytes() throws IOException
	{
		try (InputStream input = crypt.openAsset("Resources/app.js")) {
			assertArrayEquals(APP_JS.getBytes(StandardCharsets.UTF_8), input.readAllBytes());
		}
	}

	@Test
	public void getAssetPathsIsTheListThatIsServed()
	{
		Collection<String> paths = crypt.getAssetPaths();
		assertTrue(paths.contains("Resources/app.js"));
		// The list is static: the name is removed again so that no other test sees it.
		paths.add("Resources/unlisted.js");
		try {
			assertEquals("Ti.API.info(\"bundled but not listed\");\n", crypt.readAsset("Resources/unlisted.js"));
		} finally {
			paths.remove("Resources/unlisted.js");
		}
	}

	@Test
	public void anUnlistedNameIsNotServedThoughItsFileIsBundled()
	{
		assertNull(crypt.readAsset("Resources/unlisted.js"));
		// Expects a refusal with no log line, unlike a listed name whose file is missing.
		assertTrue(logs().isEmpty());
	}

	@Test
	public void aListedNameWithNoFileIsLoggedUnderTheFileName()
	{
		assertNull(crypt.readAsset("Resources/ti.main.js"));
		// The message names the .bin file that was looked for, not the requested path.
		assertEquals("Could not decrypt 'Resources/ti.main.js.bin'", logs().get(0).msg);
	}

	@Test
	public void aWrongKeyFailsWhileReading()
	{
		String key = System.getProperty("ti.cloak.key");
		System.setProperty("ti.cloak.key", "000102030405060708090a0b0c0d0e0f");
		try {
			assertNull(crypt.readAsset("Resources/app.js"));
		} finally {
			// Restored before the log assertion, so that a failing check cannot leave the wrong
			// key in place for later tests.
			System.setProperty("ti.cloak.key", key);
		}
		assertEquals("Could not decrypt 'Resources/app.js'", logs().get(0).msg);
	}

	private static List<LogItem> logs()
	{
		return ShadowLog.getLogsForTag("AssetCryptImpl");
	}
}
