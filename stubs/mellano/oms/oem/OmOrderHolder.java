// Stand-in for the host platform's OmOrderHolder; derived from this project's calls.
package mellano.oms.oem;

public class OmOrderHolder {
    public OmOrder value;

    public OmOrderHolder() {
    }

    public <T extends OmOrder> T getValue() {
        return (T) value;
    }
}
