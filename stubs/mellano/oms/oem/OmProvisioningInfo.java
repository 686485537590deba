// Stand-in for the host platform's OmProvisioningInfo; derived from this project's calls.
package mellano.oms.oem;

import java.util.Date;
import java.util.List;
import mellano.oms.infra.domains.ProvisioningStatusTP;

public class OmProvisioningInfo {
    private Object billingStartDateVal;
    private Object billingEndDateVal;
    private ProvisioningStatusTP.ProvisioningStatus provisioningStatus;
    public static OmProvisioningInfo createProvisioningInfoObj(String arg0) {
        return null;
    }

    public Date getBillingEndDateVal() {
        return (Date) billingEndDateVal;
    }

    public Date getBillingStartDateVal() {
        return (Date) billingStartDateVal;
    }

    public ProvisioningStatusTP.ProvisioningStatus getProvisioningStatus() {
        return provisioningStatus;
    }

    private List fulfillmentMessagesVal;

    public List getFulfillmentMessagesVal() {
        return fulfillmentMessagesVal;
    }

    private Object orderUnitIdVal;

    public Object getOrderUnitIdVal() {
        return orderUnitIdVal;
    }

    public void setBillingEndDateVal(Object arg0) {
        billingEndDateVal = arg0;
    }

    public void setBillingStartDateVal(Object arg0) {
        billingStartDateVal = arg0;
    }

    public void setProvisioningStatus(ProvisioningStatusTP.ProvisioningStatus arg0) {
        provisioningStatus = arg0;
    }
}
