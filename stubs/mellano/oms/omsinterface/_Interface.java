// Stand-in for the host platform's _Interface; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.xml.XmlElement;

public class _Interface extends XmlElement {
    private CreateSubscriber createSubscriber;
    private GetAvailableResources getAvailableResources;
    private GetCUGDetails getCUGDetails;
    private GetOrganizationStructure getOrganizationStructure;
    private GetResourceDetails getResourceDetails;
    private HandleResources handleResources;
    private ReestablishSubscriber reestablishSubscriber;
    private RequestService requestService;
    private ResumeSubscriber resumeSubscriber;
    private UpdateCPEDetails updateCPEDetails;

    private CeaseSubscriber ceaseSubscriber;
    private GetCycleInfo getCycleInfo;
    private GetEstimatedBill getEstimatedBill;
    private GetOccurrenceNumber getOccurrenceNumber;
    private GetSubscriberDistribution getSubscriberDistribution;
    private NotifyOrderActionCancellation notifyOrderActionCancellation;
    private NotifySubscriberGroup notifySubscriberGroup;
    private SuspendSubscriber suspendSubscriber;
    private ReceiveSubscriberOwnership receiveSubscriberOwnership;
    private UpdateSubscriber updateSubscriber;

    public _Interface() {
    }

    public CreateSubscriber getCreateSubscriber() {
        return createSubscriber;
    }

    public GetAvailableResources getGetAvailableResources() {
        return getAvailableResources;
    }

    public GetCUGDetails getGetCUGDetails() {
        return getCUGDetails;
    }

    private GetCustomerContactDetailsByContactId getCustomerContactDetailsByContactId;

    public GetCustomerContactDetailsByContactId getGetCustomerContactDetailsByContactId() {
        return getCustomerContactDetailsByContactId;
    }

    public GetOrganizationStructure getGetOrganizationStructure() {
        return getOrganizationStructure;
    }

    public GetResourceDetails getGetResourceDetails() {
        return getResourceDetails;
    }

    private GetUserInfo getUserInfo;

    public GetUserInfo getGetUserInfo() {
        return getUserInfo;
    }

    private HandleMassOperationResult handleMassOperation;

    public HandleMassOperationResult getHandleMassOperation() {
        return handleMassOperation;
    }

    public HandleResources getHandleResources() {
        return handleResources;
    }

    private NotifyOrder notifyOrder;

    public NotifyOrder getNotifyOrder() {
        return notifyOrder;
    }

    private NotifyPayment notifyPayment;

    public NotifyPayment getNotifyPayment() {
        return notifyPayment;
    }

    public ReceiveSubscriberOwnership getReceiveSubscriberOwnership() {
        return receiveSubscriberOwnership;
    }

    public ReestablishSubscriber getReestablishSubscriber() {
        return reestablishSubscriber;
    }

    public RequestService getRequestService() {
        return requestService;
    }

    public ResumeSubscriber getResumeSubscriber() {
        return resumeSubscriber;
    }

    public UpdateCPEDetails getUpdateCPEDetails() {
        return updateCPEDetails;
    }

    public UpdateSubscriber getUpdateSubscriber() {
        return updateSubscriber;
    }

    public void putElement(String arg0, XmlElement arg1) {
        super.putElement(arg0, arg1);
    }

    /** The ChangeMSISDN contract element of an incoming request, or null. */
    public ChangeMSISDN getChangeMSISDN() {
        try {
            mellano.epi.xml.NameValuePair element = (mellano.epi.xml.NameValuePair) getElements().get("ChangeMSISDN");
            return element == null ? null : (ChangeMSISDN) element.getValue();
        } catch (mellano.epi.xml.IllegalValueException e) {
            return null;
        }
    }

    public void setCreateSubscriber(CreateSubscriber arg0) {
        createSubscriber = arg0;
    }

    public void setGetAvailableResources(GetAvailableResources arg0) {
        getAvailableResources = arg0;
    }

    public void setGetCUGDetails(GetCUGDetails arg0) {
        getCUGDetails = arg0;
    }

    public void setGetOrganizationStructure(GetOrganizationStructure arg0) {
        getOrganizationStructure = arg0;
    }

    public void setGetResourceDetails(GetResourceDetails arg0) {
        getResourceDetails = arg0;
    }

    public void setHandleResources(HandleResources arg0) {
        handleResources = arg0;
    }

    public void setReestablishSubscriber(ReestablishSubscriber arg0) {
        reestablishSubscriber = arg0;
    }

    public void setRequestService(RequestService arg0) {
        requestService = arg0;
    }

    public void setResumeSubscriber(ResumeSubscriber arg0) {
        resumeSubscriber = arg0;
    }

    private ReturnEquipment returnEquipment;

    public ReturnEquipment getReturnEquipment() {
        return returnEquipment;
    }

    public void setReturnEquipment(ReturnEquipment arg0) {
        returnEquipment = arg0;
    }

    public void setUpdateCPEDetails(UpdateCPEDetails arg0) {
        updateCPEDetails = arg0;
    }

    public CeaseSubscriber getCeaseSubscriber() {
        return ceaseSubscriber;
    }

    public GetCycleInfo getGetCycleInfo() {
        return getCycleInfo;
    }

    public GetEstimatedBill getGetEstimatedBill() {
        return getEstimatedBill;
    }

    public GetOccurrenceNumber getGetOccurrenceNumber() {
        return getOccurrenceNumber;
    }

    public GetSubscriberDistribution getGetSubscriberDistribution() {
        return getSubscriberDistribution;
    }

    public NotifyOrderActionCancellation getNotifyOrderActionCancellation() {
        return notifyOrderActionCancellation;
    }

    public NotifySubscriberGroup getNotifySubscriberGroup() {
        return notifySubscriberGroup;
    }

    public SuspendSubscriber getSuspendSubscriber() {
        return suspendSubscriber;
    }

    public void setCeaseSubscriber(CeaseSubscriber arg0) {
        ceaseSubscriber = arg0;
    }

    public void setGetCycleInfo(GetCycleInfo arg0) {
        getCycleInfo = arg0;
    }

    public void setGetEstimatedBill(GetEstimatedBill arg0) {
        getEstimatedBill = arg0;
    }

    public void setGetOccurrenceNumber(GetOccurrenceNumber arg0) {
        getOccurrenceNumber = arg0;
    }

    public void setGetSubscriberDistribution(GetSubscriberDistribution arg0) {
        getSubscriberDistribution = arg0;
    }

    public void setNotifyOrderActionCancellation(NotifyOrderActionCancellation arg0) {
        notifyOrderActionCancellation = arg0;
    }

    public void setNotifySubscriberGroup(NotifySubscriberGroup arg0) {
        notifySubscriberGroup = arg0;
    }

    public void setReceiveSubscriberOwnership(ReceiveSubscriberOwnership arg0) {
        receiveSubscriberOwnership = arg0;
    }

    public void setSuspendSubscriber(SuspendSubscriber arg0) {
        suspendSubscriber = arg0;
    }

    public void setUpdateSubscriber(UpdateSubscriber arg0) {
        updateSubscriber = arg0;
    }
}
