// Stand-in for the host platform's CM3HLSubscriberServicesCreateNewSubscriberInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM3HLSubscriberServicesCreateNewSubscriberInputInfo {
    public CM3HLSubscriberServicesCreateNewSubscriberInputInfo() {
    }

    private SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo subscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInput;

    public void setSubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInput(SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo arg0) {
        subscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInput = arg0;
    }

    public void setUnAssignedAll() {
    }
}
