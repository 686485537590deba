// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.replaceoffer.ApplyReplaceOfferAndGetCurrentStepService.applyReplaceOfferAndGetCurrentStepInput; derived from this project's calls.
package mellano.oms.cih.services.replaceoffer;

import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;
import java.util.Map;

public class ApplyReplaceOfferAndGetCurrentStepInput {
    public Map getAdditionalFieldsMapX11() {
        return null;
    }

    public <T> T getBiometricSettingsX11() {
        return null;
    }

    public CheckCustomerCreditContractOutputForSDO getCheckCustomerCreditX9() {
        return null;
    }

    public String getCreditScoreX11() {
        return null;
    }

    public String getCustomerApprovalX9() {
        return null;
    }

    public <T> T getCustomersInfoListX11() {
        return null;
    }

    public String getExternalOrderIdX11() {
        return null;
    }

    public Map getProductOffersWithRCX11() {
        return null;
    }

    public boolean isUpgradeEquipmentX9() {
        return false;
    }
}
