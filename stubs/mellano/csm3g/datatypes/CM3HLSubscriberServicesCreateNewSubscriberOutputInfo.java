// Stand-in for the host platform's CM3HLSubscriberServicesCreateNewSubscriberOutputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM3HLSubscriberServicesCreateNewSubscriberOutputInfo {
    private SubscriberIdsInfo subscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutput;

    public CM3HLSubscriberServicesCreateNewSubscriberOutputInfo() {
    }

    public void completeNotAssignedData() {
    }

    public SubscriberIdsInfo getSubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutput() {
        return subscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutput;
    }

    private boolean subscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutputNull;

    public boolean isSubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutputNull() {
        return subscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutputNull;
    }

    public void setSubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutput(SubscriberIdsInfo arg0) {
        subscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutput = arg0;
    }

    public void setUnAssignedAll() {
    }
}
