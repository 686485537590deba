// Stand-in for the host platform's HLFServicesCreateSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class HLFServicesCreateSubscriberInputInfo {

    private SubscriberServicesCreateNewActivateSubscriberInputInfo subscriberServicesCreateNewActivateSubscriberInputInfo;

    public SubscriberServicesCreateNewActivateSubscriberInputInfo getSubscriberServicesCreateNewActivateSubscriberInputInfo() {
        return subscriberServicesCreateNewActivateSubscriberInputInfo;
    }
}
