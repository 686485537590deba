// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apbiz.ApPricePlanExtended.log; derived from this project's calls.
package mellano.oms.apbiz;

public class LogResult {
    public void debug(String arg0) {
    }

    public void error(String arg0) {
    }
}
