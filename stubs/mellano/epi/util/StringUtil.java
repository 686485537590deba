// Stand-in for the host platform's StringUtil; derived from this project's calls.
package mellano.epi.util;

public class StringUtil {
    public static boolean isEmptyOrNull(Object arg0) {
        return arg0 == null || arg0.toString().isEmpty();
    }
}
