// Stand-in for the host platform's OmOrderUnit; derived from this project's calls.
package mellano.oms.oem;

import mellano.epi.util.ListSet;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.IlEntity;

public class OmOrderUnit extends mellano.ofc.process.ProcessObject {
    protected String hostorderUnitId;

    public static void getNextReferenceNumber(Object arg0, StringHolder arg1) {
    }

    /** The stored order actions of that reference number. */
    public static ListSet getOrderActionByReferenceNumber(Object arg0) {
        ListSet found = new ListSet();
        found.addAll(mellano.epi.host.Store.where(OmOrderAction.class, arg0, "getReferenceNumberVal", "getreferenceNumber"));
        return found;
    }

    /** The stored order action of that id. */
    public static <T extends OmOrderAction> T getOrderActionByUnitId(Object arg0) {
        return mellano.epi.host.Store.first(OmOrderAction.class, arg0, "getOrderUnitIdVal", "getorderUnitId");
    }

    /** The stored orders of that id. */
    public static java.util.List<OmOrder> getOrderByOUId(String arg0) {
        return mellano.epi.host.Store.where(OmOrder.class, arg0, "getOrderUnitIdVal", "getorderUnitId");
    }

    public static void getOrderUnitByUnitId(String arg0, boolean arg1, OmOrderUnitHolder arg2) {
        arg2.value = mellano.epi.host.Store.first(OmOrderUnit.class, arg0, "getOrderUnitIdVal", "getorderUnitId");
    }

    public String getOrderUnitIdVal() {
        return hostorderUnitId;
    }

    private String customerId;

    public String getcustomerId() {
        return customerId;
    }

    public String getorderUnitId() {
        return hostorderUnitId;
    }
}
