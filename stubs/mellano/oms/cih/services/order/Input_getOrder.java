// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.order.Input.getOrder(...); derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.order.lib.CreditEvaluationInfo;
import com.mellano.cih.services.order.lib.OrderDetails;
import java.util.HashMap;

public class Input_getOrder {
    public String getAddressIDX9() {
        return null;
    }

    public HashMap getCeasePortOutMapX11() {
        return null;
    }

    public CheckCustomerCreditX9 getCheckCustomerCreditX9() {
        return null;
    }

    public String getCollectionAgencyCodeX9() {
        return null;
    }

    public ContactResult getContact() {
        return null;
    }

    public String getCpdPromoFlagX11() {
        return null;
    }

    public CreditEvaluationInfo getCreditEvaluationInfoX9() {
        return null;
    }

    public String getDeMigrationIndX9() {
        return null;
    }

    public OrderDetails getOrderDetails() {
        return null;
    }

    public String getRefOrderIDX9() {
        return null;
    }

    public boolean isUpgradeEquipmentProvide() {
        return false;
    }
}
