// Stand-in for the host platform's OpenFilterAttribute; derived from this project's calls.
package mellano.ofc.foundation;

public class OpenFilterAttribute {
    public Object getName() {
        return null;
    }

    public void setIsCaseSensitive(boolean arg0) {
    }
}
