// Stand-in for the host platform's RE; derived from this project's calls.
package mellano.epi.util;

import java.util.Locale;

public class RE {
    public RE(String arg0) {
    }

    public static RE buildRegexp(String arg0, int arg1) {
        return null;
    }

    private Object code;

    public Object getCode() {
        return code;
    }

    public String getDecode(Locale arg0) {
        return null;
    }

    public String getParen(int arg0) {
        return null;
    }

    public boolean match(Object arg0) {
        return false;
    }
}
