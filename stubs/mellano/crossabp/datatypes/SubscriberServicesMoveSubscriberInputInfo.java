// Stand-in for the host platform's SubscriberServicesMoveSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.csm3g.datatypes.SubscriberGeneralInfo;
import mellano.csm3g.datatypes.UserGroupResourceInfo;

public class SubscriberServicesMoveSubscriberInputInfo {

    private SubscriberGeneralInfo subscriberGeneralInfo;
    private SrvAgrInfo[] offersToAdd;

    public SrvAgrInfo[] getOffersToAdd() {
        return offersToAdd;
    }

    public SubscriberGeneralInfo getSubscriberGeneralInfo() {
        return subscriberGeneralInfo;
    }

    private Object subscriberIdInfo;

    public Object getSubscriberIdInfo() {
        return subscriberIdInfo;
    }

    private UserGroupResourceInfo[] userGroupResourcesToAdd;

    public void setUserGroupResourcesToAdd(UserGroupResourceInfo[] arg0) {
        userGroupResourcesToAdd = arg0;
    }

    private UserGroupResourceInfo[] userGroupResourcesToRemove;

    public void setUserGroupResourcesToRemove(UserGroupResourceInfo[] arg0) {
        userGroupResourcesToRemove = arg0;
    }

    private Object addressInfo;

    public void setAddressInfo(Object arg0) {
        addressInfo = arg0;
    }

    public void setSubscriberGeneralInfo(SubscriberGeneralInfo arg0) {
        subscriberGeneralInfo = arg0;
    }
}
