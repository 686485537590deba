// Stand-in for the host platform's Log; derived from this project's calls.
package mellano.oms.connector;

public class Log {
    public Log() {
    }

    public void flush() {
    }

    public static Log getLog(String arg0) {
        return mellano.epi.host.Instances.single(Log.class);
    }

    /** Connector log text goes to the host's console log. */
    public void logMessage(int arg0, int arg1, String arg2) {
        new mellano.epi.log.Log("connector").debug(arg2);
    }
}
