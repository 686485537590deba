// Stand-in for the host platform's Activity; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.oem.OmOrderAction;

public interface Activity {
    default void createNegotiableException(String arg0, String arg1, Object arg2) {
    }

    default Activity_getCustomer getCustomer() {
        return null;
    }

    default String getLogicalName() {
        return null;
    }

    default <T extends OmOrderAction> T getOrderAction() {
        return (T) mellano.epi.host.Instances.values(this).get("OrderAction");
    }

    default ProcessObject getProcessObject() {
        return null;
    }

    default Object getStepInstanceId() {
        return null;
    }

    default <T extends OmOrderAction> T getorderActionRef() {
        return (T) mellano.epi.host.Instances.values(this).get("OrderAction");
    }

    default String getorderId() {
        return null;
    }

    default void preInitActivityHandler() {
    }

    default void setInNegotiation(boolean arg0) {
    }
}
