// Stand-in for the host platform's StringHolder; derived from this project's calls.
package mellano.epi.util.params;

public class StringHolder {
    public String value;

    public StringHolder() {
    }

    public StringHolder(Object arg0) {
        value = arg0 == null ? null : arg0.toString();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String arg0) {
        value = arg0;
    }
}
