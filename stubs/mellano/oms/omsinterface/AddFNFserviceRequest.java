// Stand-in for the host platform's AddFNFserviceRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class AddFNFserviceRequest {
    public TypedCollection getFNFNumber() {
        return null;
    }

    public String getNumberOfFriends() {
        return null;
    }

    public int getNumberOfFriendsAsInt() {
        return 0;
    }

    public String getServiceType() {
        return null;
    }

    public String getTypeOfEvent() {
        return null;
    }

    public String getsubscriberIdentifier() {
        return null;
    }
}
