// Stand-in for the host platform's IoUtil; derived from this project's calls.
package mellano.epi.util;

public class IoUtil {
    public static Object getStackTrace(Exception arg0) {
        java.io.StringWriter text = new java.io.StringWriter();
        arg0.printStackTrace(new java.io.PrintWriter(text));
        return text.toString();
    }
}
