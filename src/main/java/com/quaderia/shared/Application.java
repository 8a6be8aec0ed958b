/*
 * Fills a static Properties table from a class-path resource when the class initializes, and each
 * getter reads one key from that table. A key that is absent, or a load that failed, makes the
 * getter return null.
 */
package com.quaderia.shared;

import java.io.InputStream;
import java.util.Properties;

/**
 * Application-wide settings, read once from application.properties on the class path.
 */
public class Application {
	private static final Properties settings = new Properties();

	static {
		try {
			InputStream in = Application.class.getResourceAsStream("/application.properties");
			settings.load(in);
			in.close();
		} catch (Exception e) {
			// A missing resource makes getResourceAsStream return null and load throw; the error
			// is only printed, so the class still initializes with an empty table.
			e.printStackTrace(System.out);
		}
	}

	public static String getSMTPServerLocation() {
		return settings.getProperty("smtp.server.location");
	}

	public static String getNoRelaySMTPServerLocation() {
		return settings.getProperty("norelay.smtp.server.location");
	}

	public static String getEnvironmentType() {
		return settings.getProperty("environment.type");
	}
}
