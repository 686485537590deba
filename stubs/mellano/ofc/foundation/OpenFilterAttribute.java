// Stand-in for the host platform's OpenFilterAttribute; derived from this project's calls.
package mellano.ofc.foundation;

public class OpenFilterAttribute {
    private Object name;

    public Object getName() {
        return name;
    }

    private boolean isCaseSensitive;

    public void setIsCaseSensitive(boolean arg0) {
        isCaseSensitive = arg0;
    }
}
