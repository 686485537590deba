// Stand-in for the host platform's ComponentIfc; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.customerview.PricePlanView;

public class ComponentIfc extends PricePlanView {
    public List<mellano.oms.omsinterface.ChargeInfo> getItemChargeInfos() {
        return null;
    }

    public List<ItemIfc> getItemChildren() {
        return null;
    }
}
