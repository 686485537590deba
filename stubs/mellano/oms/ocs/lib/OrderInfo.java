// Stand-in for the host platform's OrderInfo; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.Date;

public class OrderInfo {
    private String ossCmpOrderId;

    public String getOssCmpOrderId() {
        return ossCmpOrderId;
    }

    private Date serviceRequiredDate;

    public Date getServiceRequiredDate() {
        return serviceRequiredDate;
    }

    public void setOrderId(String arg0) {
    }
}
