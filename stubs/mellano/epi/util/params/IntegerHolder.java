// Stand-in for the host platform's IntegerHolder; derived from this project's calls.
package mellano.epi.util.params;

public class IntegerHolder {
    public int value;

    public IntegerHolder() {
    }

    public IntegerHolder(int arg0) {
        value = arg0;
    }
}
