// Stand-in for the host platform's PcDynBillProp; derived from this project's calls.
package mellano.oms.pc;

public class PcDynBillProp {
    public Object getElementIdVal() {
        return null;
    }

    public String getPropertyNameVal() {
        return null;
    }

    public String getValueVal() {
        return null;
    }

    public String getpropertyName() {
        return null;
    }

    public String getvalue() {
        return null;
    }
}
