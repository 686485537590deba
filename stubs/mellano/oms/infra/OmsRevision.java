// Stand-in for the host platform's OmsRevision; derived from this project's calls.
package mellano.oms.infra;

public class OmsRevision {
    public OmsRevision() {
    }

    private String versionID;

    public String getVersionID() {
        return versionID;
    }
}
