// Stand-in for the host platform's HLFServicesMoveSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.gen3g.exceptions.InvalidDataException;

public class HLFServicesMoveSubscriberInputInfo {
    public void checkData() throws InvalidDataException {
    }

    private SubscriberServicesMoveSubscriberInputInfo subscriberServicesMoveSubscriberInputInfo;

    public SubscriberServicesMoveSubscriberInputInfo getSubscriberServicesMoveSubscriberInputInfo() {
        return subscriberServicesMoveSubscriberInputInfo;
    }
}
