// Stand-in for the host platform's SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo {
    public SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo() {
    }

    public void setAddressInfo(AddressInfo[] arg0) {
    }

    public void setChargeDistributionDetailsInfo(ChargeDistributionDetailsInfo[] arg0) {
    }

    public void setDefaultOCPayChannelInfo(PayChannelIdInfo arg0) {
    }

    public void setDefaultRCPayChannelIdInfo(PayChannelIdInfo arg0) {
    }

    public void setEventDistributionDetailsInfo(EventDistributionDetailsInfo[] arg0) {
    }

    public void setLogicalResourceInfo(LogicalResourceInfo[] arg0) {
    }

    public void setOffers(SrvAgrInfo[] arg0) {
    }

    public void setParameterInfo(ParameterInfo[] arg0) {
    }

    public void setPhysicalResourceInfo(PhysicalResourceInfo[] arg0) {
    }

    public void setPrimaryEventPayChannelIdInfo(PayChannelIdInfo arg0) {
    }

    public void setUnAssignedAll() {
    }
}
