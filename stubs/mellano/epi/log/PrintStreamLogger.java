// Stand-in for the host platform's PrintStreamLogger; derived from this project's calls.
package mellano.epi.log;

import java.io.PrintStream;

public class PrintStreamLogger {
    public PrintStream output;

    public PrintStreamLogger() {
    }

    public void log(LogLevel arg0, String arg1, Throwable arg2, boolean arg3) {
    }
}
