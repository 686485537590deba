// Stand-in for the host platform's OmProvisioningInfo; derived from this project's calls.
package mellano.oms.oem;

import java.util.Date;
import java.util.List;
import mellano.oms.infra.domains.ProvisioningStatusTP;

public class OmProvisioningInfo {
    private Object hostBillingStartDateVal;
    private Object hostBillingEndDateVal;
    private ProvisioningStatusTP.ProvisioningStatus hostProvisioningStatus;
    public static OmProvisioningInfo createProvisioningInfoObj(String arg0) {
        return null;
    }

    public Date getBillingEndDateVal() {
        return (Date) (Object) hostBillingEndDateVal;
    }

    public Date getBillingStartDateVal() {
        return (Date) (Object) hostBillingStartDateVal;
    }

    public ProvisioningStatusTP.ProvisioningStatus getProvisioningStatus() {
        return hostProvisioningStatus;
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
        hostBillingEndDateVal = arg0;
    }

    public void setBillingStartDateVal(Object arg0) {
        hostBillingStartDateVal = arg0;
    }

    public void setProvisioningStatus(ProvisioningStatusTP.ProvisioningStatus arg0) {
        hostProvisioningStatus = arg0;
    }
}
