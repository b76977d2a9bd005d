/*
 * The constructor checks whether the java.runtime.name property starts with Android Runtime, and
 * leaves the cache empty and enabled false.
 */
package app.prefs2;

import java.util.HashMap;

import flags.FlagHolder;

public final class Resolver {
	public final HashMap cache;
	public boolean enabled;
	public Resolver() {
		final FlagHolder abool_resolver = new FlagHolder();
		final HashMap profile_map = new HashMap();
		cache = new HashMap();
		enabled = false;
		// Detect once whether we run on the Android runtime
		if (abool_resolver.value == null) {
			// A missing property makes getProperty return null, which counts as not Android.
			final String s = System.getProperty("java.runtime.name");
			abool_resolver.value = s != null && s.startsWith("Android Runtime");
		}
		((Boolean) abool_resolver.value).booleanValue();
	}
}
