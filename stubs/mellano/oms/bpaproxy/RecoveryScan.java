// Stand-in for the host platform's RecoveryScan; derived from this project's calls.
package mellano.oms.bpaproxy;

public class RecoveryScan {
    private boolean isQuantityVal;

    public boolean getIsQuantityVal() {
        return isQuantityVal;
    }

    private String scannedServerVal;

    public String getScannedServerVal() {
        return scannedServerVal;
    }
}
