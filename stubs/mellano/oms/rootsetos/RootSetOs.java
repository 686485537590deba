// Stand-in for the host platform's RootSetOs; derived from this project's calls.
package mellano.oms.rootsetos;

import mellano.oms.oem.OmOrderAction;

public class RootSetOs {
    public RootSetOs() {
    }

    public boolean areAllOAValidForAmend() {
        return false;
    }

    private String orderActionSalesChannel;

    public String getOrderActionSalesChannel() {
        return orderActionSalesChannel;
    }

    private OmOrderAction orderActionVal;

    public <T extends OmOrderAction> T getOrderActionVal() {
        return (T) orderActionVal;
    }

    private String parentOA;

    public String getParentOA() {
        return parentOA;
    }

    public <T extends OmOrderAction> T getorderAction() {
        return (T) orderActionVal;
    }

    private boolean amend;

    public boolean isAmend() {
        return amend;
    }

    private boolean contactWithoutCBP;

    public boolean isContactWithoutCBP() {
        return contactWithoutCBP;
    }

    public boolean isCountryCodeIN(String arg0) {
        return false;
    }

    public boolean isCurrentOrderActionInGroup(String arg0) {
        return false;
    }

    private boolean customerSatisfied;

    public boolean isCustomerSatisfied() {
        return customerSatisfied;
    }

    public boolean isDeliveryMethodIN(String arg0) {
        return false;
    }

    private boolean firstBillableEvent;

    public boolean isFirstBillableEvent() {
        return firstBillableEvent;
    }

    private boolean installmentExist;

    public boolean isInstallmentExist() {
        return installmentExist;
    }

    private boolean moveWithChangeTechnology;

    public boolean isMoveWithChangeTechnology() {
        return moveWithChangeTechnology;
    }

    private boolean notifyBillingRequiredForRDOA;

    public boolean isNotifyBillingRequiredForRDOA() {
        return notifyBillingRequiredForRDOA;
    }

    public boolean isOrderModeInList(String arg0) {
        return false;
    }

    private boolean pONRPassed;

    public boolean isPONRPassed() {
        return pONRPassed;
    }

    private boolean parentDependent;

    public boolean isParentDependent() {
        return parentDependent;
    }

    private boolean prepaidAnonymousCustomer;

    public boolean isPrepaidAnonymousCustomer() {
        return prepaidAnonymousCustomer;
    }

    private boolean prepaidOffer;

    public boolean isPrepaidOffer() {
        return prepaidOffer;
    }

    private boolean prepaidOfferFromAMSS;

    public boolean isPrepaidOfferFromAMSS() {
        return prepaidOfferFromAMSS;
    }

    public boolean isPreviousProductSatusInList(String arg0) {
        return false;
    }

    public boolean isProductSatusInList(String arg0) {
        return false;
    }

    private boolean replaceOfferFlow;

    public boolean isReplaceOfferFlow() {
        return replaceOfferFlow;
    }

    private boolean replaceOfferNeeded;

    public boolean isReplaceOfferNeeded() {
        return replaceOfferNeeded;
    }

    private boolean replaceOfferRequired;

    public boolean isReplaceOfferRequired() {
        return replaceOfferRequired;
    }

    private boolean resumeOA;

    public boolean isResumeOA() {
        return resumeOA;
    }

    public boolean isReturnMethodInList(String arg0) {
        return false;
    }

    public boolean isReturnMethodInList(String arg0, OmOrderAction arg1) {
        return false;
    }

    private boolean salesChannelValidForAmend;

    public boolean isSalesChannelValidForAmend() {
        return salesChannelValidForAmend;
    }

    private boolean statusValidForAmend;

    public boolean isStatusValidForAmend() {
        return statusValidForAmend;
    }

    private boolean subscriberIDRecievedFromCM;

    public boolean isSubscriberIDRecievedFromCM() {
        return subscriberIDRecievedFromCM;
    }

    private boolean suspendORresumeForAnalogTV;

    public boolean isSuspendORresumeForAnalogTV() {
        return suspendORresumeForAnalogTV;
    }

    private boolean techRequired;

    public boolean isTechRequired() {
        return techRequired;
    }

    private boolean toCallRegisterActivity;

    public boolean isToCallRegisterActivity() {
        return toCallRegisterActivity;
    }

    private boolean upgradeEquipment;

    public boolean isUpgradeEquipment() {
        return upgradeEquipment;
    }
}
