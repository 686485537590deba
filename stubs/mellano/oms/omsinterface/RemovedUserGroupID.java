// Stand-in for the host platform's RemovedUserGroupID; derived from this project's calls.
package mellano.oms.omsinterface;

public class RemovedUserGroupID {
    private String cUGId;

    public RemovedUserGroupID() {
    }

    public String getCUGId() {
        return cUGId;
    }

    public void setCUGId(String arg0) {
        cUGId = arg0;
    }
}
