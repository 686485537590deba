// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.AutomaticActivity._plog; derived from this project's calls.
package mellano.oms.ahi;

public class _plog {
    public boolean canLogPerformance() {
        return false;
    }

    public boolean canLogPerformance(long arg0) {
        return false;
    }

    public void performance(long arg0, String arg1) {
    }
}
