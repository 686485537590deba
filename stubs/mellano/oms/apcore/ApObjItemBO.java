// Stand-in for the host platform's ApObjItemBO; derived from this project's calls.
package mellano.oms.apcore;

/** An assigned product's object: its versions are those of the stored product of its AP id. */
public class ApObjItemBO {
    private ApItem lastVersion;
    private ApObj obj;

    public ApObjItemBO() {
    }

    ApObjItemBO(ApObj arg0) {
        obj = arg0;
    }

    public ApItem getLastVersion() {
        return lastVersion != null || obj == null ? lastVersion : obj.getLastVersion();
    }

    /** The version of that version id, or null. */
    public ApItem getVersion(String arg0) {
        return obj == null ? null : obj.getVersion(arg0);
    }
}
