// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.replaceoffer.ApplyReplaceOfferAndGetCurrentStepService.applyReplaceOfferAndGetCurrentStepInput; derived from this project's calls.
package mellano.oms.cih.services.replaceoffer;

import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;
import java.util.Map;

public class ApplyReplaceOfferAndGetCurrentStepInput {
    private Map additionalFieldsMapX11;

    public Map getAdditionalFieldsMapX11() {
        return additionalFieldsMapX11;
    }

    private Object biometricSettingsX11;

    public <T> T getBiometricSettingsX11() {
        return (T) biometricSettingsX11;
    }

    private CheckCustomerCreditContractOutputForSDO checkCustomerCreditX9;

    public CheckCustomerCreditContractOutputForSDO getCheckCustomerCreditX9() {
        return checkCustomerCreditX9;
    }

    private String creditScoreX11;

    public String getCreditScoreX11() {
        return creditScoreX11;
    }

    private String customerApprovalX9;

    public String getCustomerApprovalX9() {
        return customerApprovalX9;
    }

    private Object customersInfoListX11;

    public <T> T getCustomersInfoListX11() {
        return (T) customersInfoListX11;
    }

    private String externalOrderIdX11;

    public String getExternalOrderIdX11() {
        return externalOrderIdX11;
    }

    private Map productOffersWithRCX11;

    public Map getProductOffersWithRCX11() {
        return productOffersWithRCX11;
    }

    private boolean upgradeEquipmentX9;

    public boolean isUpgradeEquipmentX9() {
        return upgradeEquipmentX9;
    }
}
