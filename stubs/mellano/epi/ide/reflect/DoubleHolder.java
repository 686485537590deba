// Stand-in for the host platform's DoubleHolder; derived from this project's calls.
package mellano.epi.ide.reflect;

public class DoubleHolder {
    public double value;

    public DoubleHolder() {
    }
}
