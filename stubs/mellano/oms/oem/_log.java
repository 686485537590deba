// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction._log; derived from this project's calls.
package mellano.oms.oem;

public class _log {
    public void debug(String arg0) {
    }

    public void error(String arg0) {
    }

    public void info(String arg0) {
    }
}
