// Stand-in for the host platform's _Interface; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.xml.XmlElement;

public class _Interface {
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

    public GetCustomerContactDetailsByContactId getGetCustomerContactDetailsByContactId() {
        return null;
    }

    public GetOrganizationStructure getGetOrganizationStructure() {
        return getOrganizationStructure;
    }

    public GetResourceDetails getGetResourceDetails() {
        return getResourceDetails;
    }

    public GetUserInfo getGetUserInfo() {
        return null;
    }

    public HandleMassOperationResult getHandleMassOperation() {
        return null;
    }

    public HandleResources getHandleResources() {
        return handleResources;
    }

    public NotifyOrder getNotifyOrder() {
        return null;
    }

    public NotifyPayment getNotifyPayment() {
        return null;
    }

    public ReceiveSubscriberOwnershipResult getReceiveSubscriberOwnership() {
        return null;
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

    public UpdateSubscriberResult getUpdateSubscriber() {
        return null;
    }

    public void putElement(String arg0, XmlElement arg1) {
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

    public void setReturnEquipment(ReturnEquipment arg0) {
    }

    public void setUpdateCPEDetails(UpdateCPEDetails arg0) {
        updateCPEDetails = arg0;
    }
}
