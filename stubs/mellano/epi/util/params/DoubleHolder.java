// Stand-in for the host platform's DoubleHolder; derived from this project's calls.
package mellano.epi.util.params;

public class DoubleHolder {
    public int value;

    public DoubleHolder() {
    }
}
