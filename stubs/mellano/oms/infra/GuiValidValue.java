// Stand-in for the host platform's GuiValidValue; derived from this project's calls.
package mellano.oms.infra;

public class GuiValidValue {
    public String getcode() {
        return null;
    }

    public Object getdecode() {
        return null;
    }
}
