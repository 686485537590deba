// Stand-in for the host platform's CUGInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class CUGInfo {
    public String getCUGID() {
        return null;
    }

    public String getaction() {
        return null;
    }

    public Object getresourceName() {
        return null;
    }
}
