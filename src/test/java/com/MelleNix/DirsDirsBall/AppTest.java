/*
 * Checks the built APK against the generated BuildConfig and R classes by matching text printed by
 * aapt2 dump.
 */
package com.MelleNix.DirsDirsBall;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class AppTest {
	private static String dump(String what) throws Exception {
		Process p = new ProcessBuilder("aapt2", "dump", what, "target/app.apk").start();
		// Returns the tool's standard output, decoded with the platform default charset.
		return new String(p.getInputStream().readAllBytes());
	}

	@Test
	public void badgingShowsBuildConfig() throws Exception {
		String badging = dump("badging");
		assertTrue(badging, badging.startsWith("package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='" + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
	}

	@Test
	public void resourcesHaveRIds() throws Exception {
		// Dots become underscores so dumped names match R field names.
		String resources = dump("resources").replace('.', '_');
		for (Class<?> type : R.class.getClasses())
			for (Field field : type.getFields()) {
				// For example, field app_name with value 0x7f010000 in nested class string gives
				// "0x7f010000 string/app_name".
				String entry = String.format("0x%08x %s/%s\n", field.getInt(null), type.getSimpleName(), field.getName());
				assertTrue(entry, resources.contains(entry));
			}
	}
}
