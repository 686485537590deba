// Stand-in for the host platform's PrintStreamLogger; derived from this project's calls.
package mellano.epi.log;

import java.io.PrintStream;
import java.util.HashMap;

/** A log device writing each record on its stream; the log manager sets it up with its settings ({@link #init}). */
public class PrintStreamLogger {
    public PrintStream output;

    public PrintStreamLogger() {
    }

    /** The log manager's set-up of the device from its settings: the device's own initialisation. */
    public void init(HashMap settings) {
        childInit(settings);
    }

    protected void childInit(HashMap settings) {
    }

    /** Writes the record (its text and, when asked, the throwable's stack trace) on the device's stream. */
    public void log(LogLevel arg0, String arg1, Throwable arg2, boolean arg3) {
        if (output == null) return;
        output.println(arg1 + (arg2 != null && !arg3 ? " " + arg2 : ""));
        if (arg2 != null && arg3) arg2.printStackTrace(output);
        output.flush();
    }
}
