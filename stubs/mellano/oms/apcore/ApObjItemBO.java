// Stand-in for the host platform's ApObjItemBO; derived from this project's calls.
package mellano.oms.apcore;

public class ApObjItemBO {
    public ApItem getLastVersion() {
        return null;
    }

    public ApItem getVersion(String arg0) {
        return null;
    }
}
