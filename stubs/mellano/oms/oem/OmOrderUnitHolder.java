// Stand-in for the host platform's OmOrderUnitHolder; derived from this project's calls.
package mellano.oms.oem;

public class OmOrderUnitHolder {
    public OmOrderAction value;

    public OmOrderUnitHolder() {
    }

    public OmOrderUnitHolder(OmOrderUnit arg0) {
    }
}
