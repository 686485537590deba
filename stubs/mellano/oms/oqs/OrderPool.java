// Stand-in for the host platform's OrderPool; derived from this project's calls.
package mellano.oms.oqs;

public class OrderPool {
    public static Object getcompletedCancelledDuration() {
        return null;
    }
}
