// Stand-in for the host platform's OrderInfo; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.Date;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;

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

    public void setServiceRequiredDate(Date arg0) {
        serviceRequiredDate = arg0;
    }

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String arg0) {
        orderId = arg0;
    }

    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String arg0) {
        customerId = arg0;
    }

    private String salesChannel;

    public String getSalesChannel() {
        return salesChannel;
    }

    public void setSalesChannel(String arg0) {
        salesChannel = arg0;
    }

    private DynOrderModeTP.DynOrderMode orderMode;

    public DynOrderModeTP.DynOrderMode getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(DynOrderModeTP.DynOrderMode arg0) {
        orderMode = arg0;
    }
}
