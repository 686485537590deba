// Stand-in for the host platform's Activity; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.oem.OmOrderAction;

public interface Activity {
    default void createNegotiableException(String arg0, String arg1, Object arg2) {
    }

    default Activity_getCustomer getCustomer() {
        return null;
    }

    /** The activity's name in its process, as the host gave it. */
    default String getLogicalName() {
        Object name = mellano.epi.host.Instances.values(this).get("LogicalName");
        return name == null ? null : name.toString();
    }

    default <T extends OmOrderAction> T getOrderAction() {
        return (T) mellano.epi.host.Instances.values(this).get("OrderAction");
    }

    /** The process object the activity works on: its order action. */
    default ProcessObject getProcessObject() {
        return getOrderAction();
    }

    default Object getStepInstanceId() {
        return null;
    }

    default <T extends OmOrderAction> T getorderActionRef() {
        return (T) mellano.epi.host.Instances.values(this).get("OrderAction");
    }

    /** The id of the order of the activity's order action. */
    default String getorderId() {
        OmOrderAction orderAction = getOrderAction();
        return orderAction != null && orderAction.getorder() != null ? orderAction.getorder().getOrderUnitIdVal() : null;
    }

    default void preInitActivityHandler() {
    }

    default void setInNegotiation(boolean arg0) {
    }
}
