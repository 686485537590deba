// Stand-in for the host platform's LStr; derived from this project's calls.
package mellano.core;

public class LStr {
    public static Object make(String arg0, Object[] arg1) {
        return null;
    }
}
