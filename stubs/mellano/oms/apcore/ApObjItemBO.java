// Stand-in for the host platform's ApObjItemBO; derived from this project's calls.
package mellano.oms.apcore;

public class ApObjItemBO {
    private ApItem lastVersion;

    public ApItem getLastVersion() {
        return lastVersion;
    }

    public ApItem getVersion(String arg0) {
        return null;
    }
}
