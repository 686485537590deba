// Stand-in for the host platform's APILog; derived from this project's calls.
package mellano.oms.api;

import com.mellano.datatypes.DataType;

public class APILog {
    public APILog() {
    }

    public void flush() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends APILog> T getLog(String arg0) {
        return mellano.epi.host.Instances.single(APILog.class);
    }

    private int severity;

    public int getSeverity() {
        return severity;
    }

    /** API log text goes to the host's console log. */
    public void logMessage(int arg0, int arg1, String arg2) {
        new mellano.epi.log.Log("api").debug(arg2);
    }

    public void logRequest(String arg0, DataType arg1, Object arg2) {
    }

    public void logRequest(String arg0, Object arg1, Object arg2) {
    }

    public void logResponse(String arg0, DataType arg1) {
    }

    public void logResponse(String arg0, Object arg1) {
    }
}
