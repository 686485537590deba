// Stand-in for the host platform's ExceptionUtil; derived from this project's calls.
package mellano.epi.util;

public class ExceptionUtil {
    public static Object getStackTrace() {
        return null;
    }
}
