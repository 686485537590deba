// Stand-in for the host platform's NameValuePair; derived from this project's calls.
package mellano.epi.xml;

public class NameValuePair {
    public String getName() {
        return null;
    }

    public String getValue() {
        return null;
    }
}
