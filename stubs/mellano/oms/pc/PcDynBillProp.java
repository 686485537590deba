// Stand-in for the host platform's PcDynBillProp; derived from this project's calls.
package mellano.oms.pc;

public class PcDynBillProp {
    private Object elementIdVal;

    public Object getElementIdVal() {
        return elementIdVal;
    }

    private String propertyNameVal;

    public String getPropertyNameVal() {
        return propertyNameVal;
    }

    public String getValueVal() {
        return value;
    }

    public String getpropertyName() {
        return propertyNameVal;
    }

    private String value;

    public String getvalue() {
        return value;
    }
}
