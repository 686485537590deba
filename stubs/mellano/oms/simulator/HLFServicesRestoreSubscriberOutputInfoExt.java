// Stand-in for the host platform's HLFServicesRestoreSubscriberOutputInfoExt; derived from this project's calls.
package mellano.oms.simulator;

import mellano.crossabp.datatypes.HLFServicesRestoreSubscriberOutputInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberOutputInfo;

public class HLFServicesRestoreSubscriberOutputInfoExt extends HLFServicesRestoreSubscriberOutputInfo {
    public HLFServicesRestoreSubscriberOutputInfoExt() {
    }

    private SubscriberServicesUpdateSubscriberOutputInfo subscriberServicesUpdateSubscriberOutputInfo;

    public void setSubscriberServicesUpdateSubscriberOutputInfo(SubscriberServicesUpdateSubscriberOutputInfo arg0) {
        subscriberServicesUpdateSubscriberOutputInfo = arg0;
    }

    public void setUnAssignedAll() {
    }
}
