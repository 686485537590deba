// Stand-in for the host platform's Transaction; derived from this project's calls.
package mellano.epi.datamanager;

public class Transaction {
    /** Ends the transaction: what was read or created in it, and what has changed since it was read, is written back. */
    public void commit() {
        mellano.epi.host.Tables.end(true);
    }

    /** Ends the transaction and drops what changed in it. */
    public void rollback() {
        mellano.epi.host.Tables.end(false);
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
