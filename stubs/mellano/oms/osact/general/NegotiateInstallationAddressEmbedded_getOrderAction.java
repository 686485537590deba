// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.NegotiateInstallationAddressEmbedded.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.general;

import java.util.Date;
import mellano.oms.apcore.ApItem;

public class NegotiateInstallationAddressEmbedded_getOrderAction {
    private Date serviceRequiredDateVal;

    private APITEM_RELValResult aPITEM_RELVal;

    public APITEM_RELValResult getAPITEM_RELVal() {
        return aPITEM_RELVal;
    }

    private ApItem impItemOfFictitiousOA;

    public ApItem getImpItemOfFictitiousOA() {
        return impItemOfFictitiousOA;
    }

    private Object orderTypeNameVal;

    public Object getOrderTypeNameVal() {
        return orderTypeNameVal;
    }

    public Date getServiceRequiredDateVal() {
        return serviceRequiredDateVal;
    }

    private NegotiateInstallationAddressEmbedded_getOrderAction_getorder order;

    public NegotiateInstallationAddressEmbedded_getOrderAction_getorder getorder() {
        return order;
    }

    private boolean iCS;

    public boolean isICS() {
        return iCS;
    }

    private Date dueDateVal;

    public void setDueDateVal(Date arg0) {
        dueDateVal = arg0;
    }

    public void setServiceRequiredDateVal(Date arg0) {
        serviceRequiredDateVal = arg0;
    }
}
