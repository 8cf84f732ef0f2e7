/*
 * Stand-in for the Titanium runtime's Log, which no registry serves: only the member that
 * AssetCryptImpl calls, handed on to Android's own log.
 */
package org.appcelerator.kroll.common;

public class Log
{
	public static int e(String tag, String msg)
	{
		return android.util.Log.e(tag, msg);
	}
}
