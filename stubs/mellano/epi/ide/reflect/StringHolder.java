// Stand-in for the host platform's StringHolder; derived from this project's calls.
package mellano.epi.ide.reflect;

public class StringHolder {
    public String value;

    public StringHolder() {
    }
}
