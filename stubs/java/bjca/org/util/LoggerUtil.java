/*
 * Stand-in for the outside logging library's LoggerUtil, which cannot be had here.
 * Only the members this client calls; it hands each message on to java.util.logging.
 */
package bjca.org.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggerUtil {

	private static final Logger logger = Logger.getLogger("bjca.org.util.LoggerUtil");

	public static void debuglog(String msg) {
		logger.log(Level.FINE, msg);
	}

	public static void debuglog(String msg, Throwable e) {
		logger.log(Level.FINE, msg, e);
	}

	public static void errorlog(String msg, Throwable e) {
		logger.log(Level.SEVERE, msg, e);
	}

	public static void systemlog(String msg) {
		logger.log(Level.INFO, msg);
	}
}
