// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.VersionManager.getPCVersionManager(...); derived from this project's calls.
package mellano.oms.pc;

public class PCVersionManager {
    private int currentVersionIdVal;

    public int getCurrentVersionIdVal() {
        return currentVersionIdVal;
    }
}
