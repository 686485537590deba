// Stand-in for the host platform's VoUtil; derived from this project's calls.
package mellano.core.util;

public class VoUtil {
    public static String object2String(Object arg0, int arg1) {
        return null;
    }
}
