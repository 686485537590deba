// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.order.Input.getOrder(...); derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.order.lib.CreditEvaluationInfo;
import com.mellano.cih.services.order.lib.OrderDetails;
import java.util.HashMap;

public class Input_getOrder {
    private String addressIDX9;

    public String getAddressIDX9() {
        return addressIDX9;
    }

    private HashMap ceasePortOutMapX11;

    public HashMap getCeasePortOutMapX11() {
        return ceasePortOutMapX11;
    }

    private CheckCustomerCreditX9 checkCustomerCreditX9;

    public CheckCustomerCreditX9 getCheckCustomerCreditX9() {
        return checkCustomerCreditX9;
    }

    private String collectionAgencyCodeX9;

    public String getCollectionAgencyCodeX9() {
        return collectionAgencyCodeX9;
    }

    private ContactResult contact;

    public ContactResult getContact() {
        return contact;
    }

    private String cpdPromoFlagX11;

    public String getCpdPromoFlagX11() {
        return cpdPromoFlagX11;
    }

    private CreditEvaluationInfo creditEvaluationInfoX9;

    public CreditEvaluationInfo getCreditEvaluationInfoX9() {
        return creditEvaluationInfoX9;
    }

    private String deMigrationIndX9;

    public String getDeMigrationIndX9() {
        return deMigrationIndX9;
    }

    private OrderDetails orderDetails;

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    private String refOrderIDX9;

    public String getRefOrderIDX9() {
        return refOrderIDX9;
    }

    private boolean upgradeEquipmentProvide;

    public boolean isUpgradeEquipmentProvide() {
        return upgradeEquipmentProvide;
    }
}
