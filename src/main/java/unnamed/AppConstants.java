/*
 * Process-wide settings fixed when the class first loads: system properties can override both base
 * addresses, and the image address falls back to whatever the API address resolved to.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局常量。
 */
public final class AppConstants {

	/**
	 * Private, so the class is only a holder of static members.
	 */
	private AppConstants() {
	}

	/**
	 * Base address of the API, ending in '/'. The system property "api.url" sets it; the default
	 * is the server on this machine.
	 */
	public static final String DEFAULT_API_URL = System.getProperty("api.url", "http://127.0.0.1:8088/");

	/**
	 * Base address, ending in '/', that stands for the image hosts the code names (each image keeps
	 * its path). The system property "image.url" sets it; the default is the API's server.
	 */
	public static final String IMAGE_URL = System.getProperty("image.url", DEFAULT_API_URL);

	/** Shared pool for background work (local database reads and writes). */
	public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
}
