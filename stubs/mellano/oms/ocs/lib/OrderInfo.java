// Stand-in for the host platform's OrderInfo; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.Date;

public class OrderInfo {
    private String ossCmpOrderId;

    public String getOssCmpOrderId() {
        return ossCmpOrderId;
    }
    public void setOssCmpOrderId(String arg0) { ossCmpOrderId = arg0; }

    private Date serviceRequiredDate;

    public Date getServiceRequiredDate() {
        return serviceRequiredDate;
    }

    private String orderId;

    public void setOrderId(String arg0) {
        orderId = arg0;
    }
}
