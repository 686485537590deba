// Stand-in for the host platform's Logger; derived from this project's calls.
package mellano.core.logging;

public class Logger {
    private static final java.util.Map<String, Logger> LOGGERS = new java.util.concurrent.ConcurrentHashMap<>();
    private final mellano.epi.log.Log log;

    private Logger(String name) {
        log = new mellano.epi.log.Log(name);
    }

    /** One logger a name, printing through the host's log. */
    public static Logger getLogger(String arg0) {
        return LOGGERS.computeIfAbsent(arg0, Logger::new);
    }

    /** The levels the project asks for (DEBUG, FINE) are the host log's debug level. */
    public boolean isLoggable(Object arg0) {
        return log.canLogDebug();
    }

    public void log(Object arg0, Object arg1) {
        if (isLoggable(arg0)) log.debug(arg1);
    }
}
