// Stand-in for the host platform's RecoveryScan; derived from this project's calls.
package mellano.oms.bpaproxy;

public class RecoveryScan {
    public boolean getIsQuantityVal() {
        return false;
    }

    public String getScannedServerVal() {
        return null;
    }
}
