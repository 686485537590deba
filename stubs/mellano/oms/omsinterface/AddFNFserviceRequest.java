// Stand-in for the host platform's AddFNFserviceRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class AddFNFserviceRequest {
    private TypedCollection fNFNumber;

    public TypedCollection getFNFNumber() {
        return fNFNumber;
    }

    private String numberOfFriends;

    public String getNumberOfFriends() {
        return numberOfFriends;
    }

    /** The number of friends, read as a number. */
    public int getNumberOfFriendsAsInt() {
        return Integer.parseInt(numberOfFriends);
    }

    private String serviceType;

    public String getServiceType() {
        return serviceType;
    }

    private String typeOfEvent;

    public String getTypeOfEvent() {
        return typeOfEvent;
    }

    private String subscriberIdentifier;

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }
}
