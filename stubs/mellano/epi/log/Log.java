// Stand-in for the host platform's Log; derived from this project's calls.
package mellano.epi.log;

public class Log {
    public boolean canLogDebug() {
        return false;
    }

    public boolean canLogError() {
        return false;
    }

    public boolean canLogInfo() {
        return false;
    }

    public boolean canLogPerformance() {
        return false;
    }

    public boolean canLogPerformance(long arg0) {
        return false;
    }

    public boolean canLogWarning() {
        return false;
    }

    public void debug(Object arg0) {
    }

    public void debug(String arg0, Exception arg1) {
    }

    public void error(Object arg0) {
    }

    public void error(String arg0, Throwable arg1) {
    }

    public static Logger getDefaultLogger() {
        return null;
    }

    public Logger getLogger() {
        return null;
    }

    public String getName() {
        return null;
    }

    public void info(Object arg0) {
    }

    public void info(String arg0, Throwable arg1) {
    }

    public void performance(long arg0, String arg1) {
    }

    public void warning(String arg0) {
    }
}
