// Stand-in for the host platform's NewUserGroupID; derived from this project's calls.
package mellano.oms.omsinterface;

public class NewUserGroupID {
    private String cUGId;

    public NewUserGroupID() {
    }

    public String getCUGId() {
        return cUGId;
    }

    public void setCUGId(String arg0) {
        cUGId = arg0;
    }
}
