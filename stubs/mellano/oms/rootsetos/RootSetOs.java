// Stand-in for the host platform's RootSetOs; derived from this project's calls.
package mellano.oms.rootsetos;

import mellano.oms.oem.OmOrderAction;

public class RootSetOs {
    public RootSetOs() {
    }

    public boolean areAllOAValidForAmend() {
        return false;
    }

    public String getOrderActionSalesChannel() {
        return null;
    }

    public <T extends OmOrderAction> T getOrderActionVal() {
        return null;
    }

    public String getParentOA() {
        return null;
    }

    public <T extends OmOrderAction> T getorderAction() {
        return null;
    }

    public boolean isAmend() {
        return false;
    }

    public boolean isContactWithoutCBP() {
        return false;
    }

    public boolean isCountryCodeIN(String arg0) {
        return false;
    }

    public boolean isCurrentOrderActionInGroup(String arg0) {
        return false;
    }

    public boolean isCustomerSatisfied() {
        return false;
    }

    public boolean isDeliveryMethodIN(String arg0) {
        return false;
    }

    public boolean isFirstBillableEvent() {
        return false;
    }

    public boolean isInstallmentExist() {
        return false;
    }

    public boolean isMoveWithChangeTechnology() {
        return false;
    }

    public boolean isNotifyBillingRequiredForRDOA() {
        return false;
    }

    public boolean isOrderModeInList(String arg0) {
        return false;
    }

    public boolean isPONRPassed() {
        return false;
    }

    public boolean isParentDependent() {
        return false;
    }

    public boolean isPrepaidAnonymousCustomer() {
        return false;
    }

    public boolean isPrepaidOffer() {
        return false;
    }

    public boolean isPrepaidOfferFromAMSS() {
        return false;
    }

    public boolean isPreviousProductSatusInList(String arg0) {
        return false;
    }

    public boolean isProductSatusInList(String arg0) {
        return false;
    }

    public boolean isReplaceOfferFlow() {
        return false;
    }

    public boolean isReplaceOfferNeeded() {
        return false;
    }

    public boolean isReplaceOfferRequired() {
        return false;
    }

    public boolean isResumeOA() {
        return false;
    }

    public boolean isReturnMethodInList(String arg0) {
        return false;
    }

    public boolean isReturnMethodInList(String arg0, OmOrderAction arg1) {
        return false;
    }

    public boolean isSalesChannelValidForAmend() {
        return false;
    }

    public boolean isStatusValidForAmend() {
        return false;
    }

    public boolean isSubscriberIDRecievedFromCM() {
        return false;
    }

    public boolean isSuspendORresumeForAnalogTV() {
        return false;
    }

    public boolean isTechRequired() {
        return false;
    }

    public boolean isToCallRegisterActivity() {
        return false;
    }

    public boolean isUpgradeEquipment() {
        return false;
    }
}
