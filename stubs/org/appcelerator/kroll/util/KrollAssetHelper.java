/*
 * Stand-in for the Titanium runtime's KrollAssetHelper, which no registry serves: the interface
 * that AssetCryptImpl implements, and the members that it calls to open and read assets.
 */
package org.appcelerator.kroll.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import android.content.Context;
import android.content.res.AssetManager;

public class KrollAssetHelper
{
	public interface AssetCrypt
	{
		InputStream openAsset(String path);

		Collection<String> getAssetPaths();

		String readAsset(String path);
	}

	private static AssetManager assetManager;

	/**
	 * The runtime calls this when the app starts, so that assets are opened from the app's own
	 * package.
	 */
	public static void init(Context context)
	{
		assetManager = context.getAssets();
	}

	public static AssetManager getAssetManager()
	{
		return assetManager;
	}

	/**
	 * Reads the stream to its end and leaves it open: it is the caller's.
	 */
	public static ByteArrayOutputStream readInputStream(InputStream input) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		input.transferTo(bytes);
		return bytes;
	}
}
