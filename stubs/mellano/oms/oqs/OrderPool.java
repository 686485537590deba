// Stand-in for the host platform's OrderPool; derived from this project's calls.
package mellano.oms.oqs;

public class OrderPool {
    /** The days a completed or cancelled assignment stays in the pool's grids: the host's setting host.orderPool.completedCancelledDuration. */
    public static Object getcompletedCancelledDuration() {
        return Long.getLong("host.orderPool.completedCancelledDuration");
    }
}
