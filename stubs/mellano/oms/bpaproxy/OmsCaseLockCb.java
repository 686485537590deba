// Stand-in for the host platform's OmsCaseLockCb; derived from this project's calls.
package mellano.oms.bpaproxy;

public class OmsCaseLockCb {
    public static OmsBpaCase LockAndLoad(String arg0) {
        return null;
    }
}
