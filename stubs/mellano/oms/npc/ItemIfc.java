// Stand-in for the host platform's ItemIfc; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.domains.APStatusTP;

/** An item of a product's configuration: a node of the negotiation tree or an item of the customer's view of a product. */
public interface ItemIfc extends RuleAuxMethodsInterface {
    default ParentItem getParentItem() {
        return null;
    }

    default List<mellano.oms.omsinterface.ChargeInfo> getItemChargeInfos() {
        return null;
    }

    default String getAPId() {
        return null;
    }

    default String getCatalogID() {
        return null;
    }

    default APStatusTP.APStatus getItemStatus() {
        return null;
    }

    default boolean isComponent() {
        return false;
    }

    default boolean isPricePlan() {
        return false;
    }
}
