/*
 * Stand-in for ti.cloak's native key holder, which cannot be had. It holds and derives no key:
 * it hands back only the key that a run sets in the system property "ti.cloak.key" (hex, 32
 * digits for AES-128), whatever the salt, and null when that is unset.
 */
package ti.cloak;

import java.util.HexFormat;

public class Binding
{
	public static byte[] getKey(byte[] salt)
	{
		String key = System.getProperty("ti.cloak.key");
		return key == null ? null : HexFormat.of().parseHex(key);
	}
}
