// Stand-in for the host platform's Log; derived from this project's calls.
package mellano.epi.log;

public class Log {
    /** Levels: 0 debug, 1 info, 2 warning, 3 error; the system property host.log sets the lowest printed (default info). */
    private static final int LEVEL = java.util.Arrays.asList("debug", "info", "warning", "error").indexOf(System.getProperty("host.log", "info"));
    private final String name;
    /** This log's own lowest printed level (as LEVEL counts), or the host's (-1). */
    private final int own;

    public Log() {
        this("default");
    }

    public Log(String name) {
        this(name, null, null);
    }

    /** A log of its own level (verbose counts as debug, fatal as error). */
    Log(String name, LogLevel level, Logger logger) {
        this.name = name;
        this.logger = logger;
        own = java.util.Arrays.asList(LogLevel.debugCN, LogLevel.infoCN, LogLevel.warningCN, LogLevel.errorCN).indexOf(
                level == LogLevel.verboseCN ? LogLevel.debugCN : level == LogLevel.fatalCN ? LogLevel.errorCN : level);
    }

    private int lowest() {
        return own >= 0 ? own : LEVEL;
    }

    private void print(int level, String label, Object message, Throwable t) {
        if (level < lowest()) return;
        System.out.println("[" + label + "] " + name + ": " + message + (t == null ? "" : " (" + t + ")"));
    }
    public boolean canLogDebug() {
        return 0 >= lowest();
    }

    public boolean canLogError() {
        return 3 >= lowest();
    }

    public boolean canLogInfo() {
        return 1 >= lowest();
    }

    public boolean canLogPerformance() {
        return false;
    }

    public boolean canLogPerformance(long arg0) {
        return false;
    }

    public boolean canLogWarning() {
        return 2 >= lowest();
    }

    public void debug(Object arg0) {
        print(0, "DEBUG", arg0, null);
    }

    public void debug(String arg0, Exception arg1) {
        print(0, "DEBUG", arg0, arg1);
    }

    public void error(Object arg0) {
        print(3, "ERROR", arg0, null);
    }

    public void error(String arg0, Throwable arg1) {
        print(3, "ERROR", arg0, arg1);
    }

    public static Logger getDefaultLogger() {
        return null;
    }

    private Logger logger;

    public Logger getLogger() {
        return logger;
    }

    public String getName() {
        return name;
    }

    public void info(Object arg0) {
        print(1, "INFO", arg0, null);
    }

    public void info(String arg0, Throwable arg1) {
        print(1, "INFO", arg0, arg1);
    }

    public void performance(long arg0, String arg1) {
    }

    public void warning(String arg0) {
        print(2, "WARNING", arg0, null);
    }
}
