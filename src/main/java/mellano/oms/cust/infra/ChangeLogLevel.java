/*
 * Lets a management bean add, change or remove log filter entries at runtime. It reaches into the
 * log manager's private filterMap field and its private static createLog method through
 * reflection. Each public method gets the manager from LogManagerFactory, reads the map, changes
 * it in place and writes the same map back to the field. modifyLogLevel falls back to addLogLevel
 * when no entry matches the name, and getLogLevel turns level strings into LogLevel constants with
 * info as the default. Every failure is caught and printed, so callers never see an exception.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogLevel;
import mellano.epi.log.LogManagerCls;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.log.Logger;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChangeLogLevel extends ConfigurableCls implements
		ChangeLogLevelMBean {

	/**
	 * These names must equal the members declared in LogManagerCls, because getDeclaredField and
	 * getDeclaredMethod look them up by exact name; they are not final, so a reassignment changes
	 * every later lookup.
	 */
	public static String CREATE_LOG_METHOD = "createLog";
	public static String FILTER_MAP_FIELD = "filterMap";

	public ChangeLogLevel(HashMap initialSettings) throws ManagementException {
		super(initialSettings);
	}

	/**
	 * Adds an entry only when none exists under the created Log's name; an existing entry keeps
	 * its old level, and modifyLogLevel is the way to change it.
	 */
	public void addLogLevel(String logName, String level,
			boolean printStackTrace, boolean logsPerformance, long threshold) {
		try {
			LogManagerCls mng = (LogManagerCls) LogManagerFactory.get();
			Field field = LogManagerCls.class
					.getDeclaredField(FILTER_MAP_FIELD);
			field.setAccessible(true);
			Map filterMap = (Map) field.get(mng);
			Log newLog = createNewLogObj(logName, level, printStackTrace,
					logsPerformance, threshold);
			if (newLog != null) {
				Log existingLog = (Log) filterMap.get(newLog.getName());
				if (existingLog == null) {
					filterMap.put(newLog.getName(), newLog);
					field.set(mng, filterMap);
				}
			}
		} catch (Exception e) {
			// Reflection, cast and creation failures all end here and are only printed, so the map
			// may be left as it was with no signal to the caller.
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the entry whose name matches logName, ignoring case, at the new level; if nothing
	 * matches, it adds one with stack traces and performance logging off and threshold 0.
	 */
	public void modifyLogLevel(String logName, String logLevel) {
		try {
			LogManagerCls mng = (LogManagerCls) LogManagerFactory.get();
			Field field = LogManagerCls.class
					.getDeclaredField(FILTER_MAP_FIELD);
			field.setAccessible(true);
			Map filterMap = (Map) field.get(mng);
			Log newLog = getUpdatedLogObj(logName, logLevel, filterMap);

			if (newLog != null) {
				// The key is the name of the existing log, because updateLogLevel keeps it; so
				// "Foo" given for an entry named "foo" replaces "foo" and adds no second key.
				filterMap.put(newLog.getName(), newLog);
				field.set(mng, filterMap);
			} else {
				addLogLevel(logName, logLevel, false, false, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void removeLog(String logName) {
		try {
			LogManagerCls mng = (LogManagerCls) LogManagerFactory.get();
			Field field = LogManagerCls.class
					.getDeclaredField(FILTER_MAP_FIELD);
			field.setAccessible(true);
			Map filterMap = (Map) field.get(mng);
			// Removal needs the exact key, unlike modifyLogLevel's case-insensitive match; an
			// unknown name leaves the map unchanged.
			filterMap.remove(logName);
			field.set(mng, filterMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans all values in turn and returns the rebuilt Log for the first case-insensitive name
	 * match, or null when none matches, which sends the caller down the add path.
	 */
	private Log getUpdatedLogObj(String logName, String logLevel, Map filterMap)
			throws Exception {
		Iterator iterator = filterMap.values().iterator();
		Log newLog = null;
		while (iterator.hasNext()) {
			Log log = (Log) iterator.next();
			if (logName.equalsIgnoreCase(log.getName())) {
				newLog = updateLogLevel(log, logLevel);
				filterMap.remove(log);
				break;
			}
		}

		return newLog;
	}

	private Log createNewLogObj(String logName, String logLevel,
			boolean printStackTrace, boolean logsPerformance, long threshold)
			throws Exception {

		LogLevel logLevelObj = getLogLevel(logLevel);
		Logger loggerObj = Log.getDefaultLogger();

		return createLog(logName, logLevelObj, loggerObj, printStackTrace,
				logsPerformance, threshold);
	}

	private Log createLog(String logName, LogLevel logLevelObj, Logger logger,
			boolean printStackTrace, boolean logsPerformance, long threshold)
			throws Exception {

		// The parameter types must match the declared signature exactly, including primitive
		// boolean and long; invoke unboxes the wrapper values passed below, and the null receiver
		// works only because the method is static.
		Method createLog = LogManagerCls.class.getDeclaredMethod(
				CREATE_LOG_METHOD, new Class[] { String.class,
						mellano.epi.log.LogLevel.class, Logger.class,
						boolean.class, boolean.class, long.class });
		createLog.setAccessible(true);
		return (Log) createLog.invoke(null, new Object[] { logName, logLevelObj,
				logger, printStackTrace ? Boolean.TRUE : Boolean.FALSE,
				logsPerformance ? Boolean.TRUE : Boolean.FALSE,
				new Long(threshold) });
	}

	/**
	 * Only the name and logger carry over; printStackTrace and logsPerformance become false and
	 * threshold 0, whatever the old entry had.
	 */
	private Log updateLogLevel(Log log, String logLevel) throws Exception {
		LogLevel logLevelObj = getLogLevel(logLevel);
		return createLog(log.getName(), logLevelObj, log.getLogger(), false,
				false, 0);
	}

	/**
	 * Matching is exact and case-sensitive: "debug" gives debugCN, while "DEBUG", "info", an
	 * unknown word, null or a blank string all give infoCN.
	 */
	private LogLevel getLogLevel(String logLevel) {

		if (logLevel == null || logLevel.trim().length() == 0)
			return LogLevel.infoCN;

		else {
			if (logLevel.equals("debug"))
				return LogLevel.debugCN;
			else if (logLevel.equals("error"))
				return LogLevel.errorCN;
			else if (logLevel.equals("fatal"))
				return LogLevel.fatalCN;
			else if (logLevel.equals("warning"))
				return LogLevel.warningCN;
			else if (logLevel.equals("verbose"))
				return LogLevel.verboseCN;
		}
		return LogLevel.infoCN;
	}
}
