// Stand-in for the host platform's HLFServicesRestoreSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.gen3g.exceptions.InvalidDataException;

public class HLFServicesRestoreSubscriberInputInfo {
    public void checkData() throws InvalidDataException {
    }

    private HLFServicesUpdateSubscriberInputInfo hLFServicesUpdateSubscriberInputInfo;

    public HLFServicesUpdateSubscriberInputInfo getHLFServicesUpdateSubscriberInputInfo() {
        return hLFServicesUpdateSubscriberInputInfo;
    }
}
