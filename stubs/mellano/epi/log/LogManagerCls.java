// Stand-in for the host platform's LogManagerCls; derived from this project's calls.
package mellano.epi.log;

public class LogManagerCls {
    /** The logs given a level of their own, by name (the project's ChangeLogLevel edits it). */
    private java.util.Map<String, Log> filterMap = new java.util.concurrent.ConcurrentHashMap<>();

    /** The class's log: the one of its name given a level, else one of the host's level. */
    public Log find(Class arg0) {
        Log log = filterMap.get(arg0.getName());
        return log != null ? log : new Log(arg0.getName());
    }

    public static Log findLog(Class arg0) {
        return LogManagerFactory.get().find(arg0);
    }

    public Log findPerformance(Class arg0) {
        return new Log(arg0.getName());
    }

    private static Log createLog(String name, LogLevel level, Logger logger, boolean printStackTrace, boolean logsPerformance, long threshold) {
        return new Log(name, level, logger);
    }
}
