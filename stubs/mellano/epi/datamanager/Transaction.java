// Stand-in for the host platform's Transaction; derived from this project's calls.
package mellano.epi.datamanager;

public class Transaction {
    public void commit() {
    }

    public static void resume() {
    }

    public void start() {
    }

    public static void suspend() {
    }

    public static boolean isSuspended() {
        return false;
    }
}
