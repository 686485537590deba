// Stand-in for the host platform's IDElement; derived from this project's calls.
package mellano.oms.omsinterface;

public class IDElement {
    private String type;
    private String value;

    public IDElement() {
    }

    private String outgoingOperatorType;

    public String getoutgoingOperatorType() {
        return outgoingOperatorType;
    }

    public String gettype() {
        return type;
    }

    public String getvalue() {
        return value;
    }

    public void settype(String arg0) {
        type = arg0;
    }

    public void setvalue(String arg0) {
        value = arg0;
    }
}
