// Stand-in for the host platform's NameValuePair; derived from this project's calls.
package mellano.epi.xml;

public class NameValuePair {
    private String name;

    public String getName() {
        return name;
    }

    private String value;

    public String getValue() {
        return value;
    }
}
