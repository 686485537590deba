// Stand-in for the host platform's OmOrderUnitHolder; derived from this project's calls.
package mellano.oms.oem;

public class OmOrderUnitHolder {
    public OmOrderUnit value;

    public OmOrderUnitHolder() {
    }

    public OmOrderUnitHolder(OmOrderUnit arg0) {
        value = arg0;
    }
}
