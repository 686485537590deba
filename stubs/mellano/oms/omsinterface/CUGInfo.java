// Stand-in for the host platform's CUGInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class CUGInfo {
    private String cUGID;

    public String getCUGID() {
        return cUGID;
    }

    private String action;

    public String getaction() {
        return action;
    }

    private Object resourceName;

    public Object getresourceName() {
        return resourceName;
    }
}
