// Stand-in for the host platform's ExceptionUtil; derived from this project's calls.
package mellano.epi.util;

public class ExceptionUtil {
    /** The calling thread's stack, one frame a line. */
    public static Object getStackTrace() {
        StringBuilder text = new StringBuilder();
        for (StackTraceElement frame : Thread.currentThread().getStackTrace()) text.append(frame).append('\n');
        return text.toString();
    }
}
