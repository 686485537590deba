// Stand-in for the host platform's OrderInfo; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.Date;

public class OrderInfo {
    public String getOssCmpOrderId() {
        return null;
    }

    public Date getServiceRequiredDate() {
        return null;
    }

    public void setOrderId(String arg0) {
    }
}
