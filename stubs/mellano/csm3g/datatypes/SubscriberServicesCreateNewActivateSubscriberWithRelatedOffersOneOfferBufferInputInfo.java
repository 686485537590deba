// Stand-in for the host platform's SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

/**
 * Each setter keeps the array or pay-channel id it is given, without copying it, and nothing reads
 * it back; setUnAssignedAll does nothing.
 */
public class SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo {
    public SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo() {
    }

    private AddressInfo[] addressInfo;

    public void setAddressInfo(AddressInfo[] arg0) {
        addressInfo = arg0;
    }

    private ChargeDistributionDetailsInfo[] chargeDistributionDetailsInfo;

    public void setChargeDistributionDetailsInfo(ChargeDistributionDetailsInfo[] arg0) {
        chargeDistributionDetailsInfo = arg0;
    }

    private PayChannelIdInfo defaultOCPayChannelInfo;

    public void setDefaultOCPayChannelInfo(PayChannelIdInfo arg0) {
        defaultOCPayChannelInfo = arg0;
    }

    private PayChannelIdInfo defaultRCPayChannelIdInfo;

    public void setDefaultRCPayChannelIdInfo(PayChannelIdInfo arg0) {
        defaultRCPayChannelIdInfo = arg0;
    }

    private EventDistributionDetailsInfo[] eventDistributionDetailsInfo;

    public void setEventDistributionDetailsInfo(EventDistributionDetailsInfo[] arg0) {
        eventDistributionDetailsInfo = arg0;
    }

    private LogicalResourceInfo[] logicalResourceInfo;

    public void setLogicalResourceInfo(LogicalResourceInfo[] arg0) {
        logicalResourceInfo = arg0;
    }

    private SrvAgrInfo[] offers;

    public void setOffers(SrvAgrInfo[] arg0) {
        offers = arg0;
    }

    private ParameterInfo[] parameterInfo;

    public void setParameterInfo(ParameterInfo[] arg0) {
        parameterInfo = arg0;
    }

    private PhysicalResourceInfo[] physicalResourceInfo;

    public void setPhysicalResourceInfo(PhysicalResourceInfo[] arg0) {
        physicalResourceInfo = arg0;
    }

    private PayChannelIdInfo primaryEventPayChannelIdInfo;

    public void setPrimaryEventPayChannelIdInfo(PayChannelIdInfo arg0) {
        primaryEventPayChannelIdInfo = arg0;
    }

    public void setUnAssignedAll() {
    }
}
