// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.order.StartOrderService.getOrder(...); derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.order.lib.OrderDetails;
import com.mellano.cih.services.order.lib.OrderID;

public class OrderResult {
    public String getAddressIDX9() {
        return null;
    }

    public <T> T getBiometricSettingsX11() {
        return null;
    }

    public String getCampaignDescX9() {
        return null;
    }

    public String getCampaignIDX9() {
        return null;
    }

    public String getCreditApprovalIDX11() {
        return null;
    }

    public <T> T getCustomersInfoListX11() {
        return null;
    }

    public String getExternalOrderIdX9() {
        return null;
    }

    public String getOnBehalfDealerCodeX9() {
        return null;
    }

    public String getOnBehalfLoginNameX11() {
        return null;
    }

    public String getOnBehalfUIDX9() {
        return null;
    }

    public OrderDetails getOrderDetails() {
        return null;
    }

    public OrderID getOrderID() {
        return null;
    }

    public String getRefOrderIDX9() {
        return null;
    }
}
