// Stand-in for the host platform's JdkCompatibilityHelperFactory; derived from this project's calls.
package mellano.epi.util;

public class JdkCompatibilityHelperFactory {
    public static JdkCompatibilityHelperFactory get() {
        return mellano.epi.host.Instances.single(JdkCompatibilityHelperFactory.class);
    }

    public Double makeDouble(double arg0) {
        return arg0;
    }

    public Float makeFloat(float arg0) {
        return arg0;
    }

    public Integer makeInteger(int arg0) {
        return arg0;
    }

    public Long makeLong(long arg0) {
        return arg0;
    }
}
