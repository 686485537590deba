// Stand-in for the host platform's BooleanHolder; derived from this project's calls.
package mellano.epi.util.params;

public class BooleanHolder {
    public boolean value;

    public BooleanHolder() {
    }

    public BooleanHolder(Boolean arg0) {
        value = Boolean.TRUE.equals(arg0);
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(Boolean arg0) {
        value = arg0;
    }
}
