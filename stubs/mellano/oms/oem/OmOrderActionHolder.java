// Stand-in for the host platform's OmOrderActionHolder; derived from this project's calls.
package mellano.oms.oem;

public class OmOrderActionHolder {
    public OmOrderAction value;

    public OmOrderActionHolder() {
    }

    public OmOrderActionHolder(OmOrderAction arg0) {
        value = arg0;
    }

    public <T extends OmOrderAction> T getValue() {
        return (T) value;
    }

    public void setValue(Object arg0) {
        value = (OmOrderAction) arg0;
    }
}
