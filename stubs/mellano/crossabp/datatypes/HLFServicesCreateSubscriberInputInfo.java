// Stand-in for the host platform's HLFServicesCreateSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class HLFServicesCreateSubscriberInputInfo {

    public SubscriberServicesCreateNewActivateSubscriberInputInfo getSubscriberServicesCreateNewActivateSubscriberInputInfo() {
        return null;
    }
}
