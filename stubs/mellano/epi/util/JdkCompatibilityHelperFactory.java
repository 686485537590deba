// Stand-in for the host platform's JdkCompatibilityHelperFactory; derived from this project's calls.
package mellano.epi.util;

public class JdkCompatibilityHelperFactory {
    public static JdkCompatibilityHelperFactory get() {
        return null;
    }

    public Double makeDouble(double arg0) {
        return null;
    }

    public Float makeFloat(float arg0) {
        return null;
    }

    public Integer makeInteger(int arg0) {
        return null;
    }

    public Long makeLong(long arg0) {
        return null;
    }
}
