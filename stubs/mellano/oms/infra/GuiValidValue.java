// Stand-in for the host platform's GuiValidValue; derived from this project's calls.
package mellano.oms.infra;

public class GuiValidValue {
    private String code;

    public String getcode() {
        return code;
    }

    private Object decode;

    public Object getdecode() {
        return decode;
    }
}
