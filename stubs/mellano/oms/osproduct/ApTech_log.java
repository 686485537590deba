// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osproduct.ApTech.log; derived from this project's calls.
package mellano.oms.osproduct;

public class ApTech_log {
    public boolean canLogDebug() {
        return false;
    }

    public void debug(String arg0) {
    }

    public void error(String arg0) {
    }
}
