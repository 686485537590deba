// Stand-in for the host platform's NameValuePair; derived from this project's calls.
package mellano.epi.xml;

public class NameValuePair {
    private String name;

    public NameValuePair() {
    }

    NameValuePair(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    private Object value;

    public Object getValue() {
        return value;
    }

    /** The pair as text: its value. */
    public String toString() {
        return String.valueOf(value);
    }
}
