// Stand-in for the host platform's CancelOAInfo; derived from this project's calls.
package mellano.oms.ocs.lib;

import mellano.oms.oem.OmOrderAction;

public class CancelOAInfo {
    /** The info of cancelling that order action. */
    public static CancelOAInfo createByOrderAction(OmOrderAction arg0, boolean arg1) {
        CancelOAInfo info = new CancelOAInfo();
        info.orderActionIDVal = arg0.getOrderUnitIdVal();
        return info;
    }

    private String orderActionIDVal;

    public String getOrderActionIDVal() {
        return orderActionIDVal;
    }

    private Object orderActionRefIDVal;

    public Object getOrderActionRefIDVal() {
        return orderActionRefIDVal;
    }

    private String cancelReasonVal;

    public void setCancelReasonVal(String arg0) {
        cancelReasonVal = arg0;
    }
}
