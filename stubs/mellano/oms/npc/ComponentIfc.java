// Stand-in for the host platform's ComponentIfc; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.customerview.PricePlanView;

public class ComponentIfc extends PricePlanView {
    private List<mellano.oms.omsinterface.ChargeInfo> itemChargeInfos;

    public List<mellano.oms.omsinterface.ChargeInfo> getItemChargeInfos() {
        return itemChargeInfos;
    }

    private List<ItemIfc> itemChildren;

    public List<ItemIfc> getItemChildren() {
        return itemChildren;
    }
}
