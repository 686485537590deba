// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.order.StartOrderService.getOrder(...); derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.order.lib.OrderDetails;
import com.mellano.cih.services.order.lib.OrderID;

public class OrderResult {
    private String addressIDX9;

    public String getAddressIDX9() {
        return addressIDX9;
    }

    private Object biometricSettingsX11;

    public <T> T getBiometricSettingsX11() {
        return (T) biometricSettingsX11;
    }

    private String campaignDescX9;

    public String getCampaignDescX9() {
        return campaignDescX9;
    }

    private String campaignIDX9;

    public String getCampaignIDX9() {
        return campaignIDX9;
    }

    private String creditApprovalIDX11;

    public String getCreditApprovalIDX11() {
        return creditApprovalIDX11;
    }

    private Object customersInfoListX11;

    public <T> T getCustomersInfoListX11() {
        return (T) customersInfoListX11;
    }

    private String externalOrderIdX9;

    public String getExternalOrderIdX9() {
        return externalOrderIdX9;
    }

    private String onBehalfDealerCodeX9;

    public String getOnBehalfDealerCodeX9() {
        return onBehalfDealerCodeX9;
    }

    private String onBehalfLoginNameX11;

    public String getOnBehalfLoginNameX11() {
        return onBehalfLoginNameX11;
    }

    private String onBehalfUIDX9;

    public String getOnBehalfUIDX9() {
        return onBehalfUIDX9;
    }

    private OrderDetails orderDetails;

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    private OrderID orderID;

    public OrderID getOrderID() {
        return orderID;
    }

    private String refOrderIDX9;

    public String getRefOrderIDX9() {
        return refOrderIDX9;
    }
}
