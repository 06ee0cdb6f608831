/*
 * Public Integer constants: DEFAULT_OFFSET of 0 and TIMEOUT_MS of 30000.
 */
package app.client.mobile.core;

public final class Limits {

	public static final Integer DEFAULT_OFFSET = 0;
	public static final Integer TIMEOUT_MS = 30000;

}
