// Stand-in for the host platform's Logger; derived from this project's calls.
package mellano.core.logging;

public class Logger {
    public static Logger getLogger(String arg0) {
        return null;
    }

    public boolean isLoggable(Object arg0) {
        return false;
    }

    public void log(Object arg0, Object arg1) {
    }
}
