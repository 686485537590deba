// Stand-in for the host platform's ExistingUserGroupID; derived from this project's calls.
package mellano.oms.omsinterface;

public class ExistingUserGroupID {
    private String cUGId;

    public ExistingUserGroupID() {
    }

    public String getCUGId() {
        return cUGId;
    }

    public void setCUGId(String arg0) {
        cUGId = arg0;
    }
}
