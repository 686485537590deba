// Stand-in for the host platform's HLFServicesRenewSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.gen3g.exceptions.InvalidDataException;

public class HLFServicesRenewSubscriberInputInfo {
    public void checkData() throws InvalidDataException {
    }

    private SubscriberServicesRenewCancelledSubscriberInputInfo subscriberServicesRenewCancelledSubscriberInputInfo;

    public SubscriberServicesRenewCancelledSubscriberInputInfo getSubscriberServicesRenewCancelledSubscriberInputInfo() {
        return subscriberServicesRenewCancelledSubscriberInputInfo;
    }
}
