// Stand-in for the host platform's RTNTemporaryID; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

public class RTNTemporaryID {
    private static final java.util.concurrent.atomic.AtomicLong LAST = new java.util.concurrent.atomic.AtomicLong();

    /** A temporary id not given before in this run (TMP-1, TMP-2 ...). */
    public static Object getNewID() {
        return "TMP-" + LAST.incrementAndGet();
    }
}
