// Stand-in for the host platform's SubscriberServicesUpdateSubscriberInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberServicesUpdateSubscriberInputInfo {
    public ChangeSubscriberOffersWithRelatedOffersInputInfoResult getChangeSubscriberOffersWithRelatedOffersInputInfo() {
        return null;
    }

    public void setL7ChangeSubscriberGeneralInputInfo(SubscriberGeneralInfo arg0) {
    }
}
