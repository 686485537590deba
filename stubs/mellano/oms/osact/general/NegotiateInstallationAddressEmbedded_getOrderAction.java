// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.NegotiateInstallationAddressEmbedded.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.general;

import java.util.Date;
import mellano.oms.apcore.ApItem;

public class NegotiateInstallationAddressEmbedded_getOrderAction {
    private Date serviceRequiredDateVal;

    public APITEM_RELValResult getAPITEM_RELVal() {
        return null;
    }

    public ApItem getImpItemOfFictitiousOA() {
        return null;
    }

    public Object getOrderTypeNameVal() {
        return null;
    }

    public Date getServiceRequiredDateVal() {
        return serviceRequiredDateVal;
    }

    public NegotiateInstallationAddressEmbedded_getOrderAction_getorder getorder() {
        return null;
    }

    public boolean isICS() {
        return false;
    }

    public void setDueDateVal(Date arg0) {
    }

    public void setServiceRequiredDateVal(Date arg0) {
        serviceRequiredDateVal = arg0;
    }
}
