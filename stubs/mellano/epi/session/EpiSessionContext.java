// Stand-in for the host platform's EpiSessionContext; derived from this project's calls.
package mellano.epi.session;

import mellano.epi.datamanager.Transaction;
import mellano.oms.infra.IlSession;

public class EpiSessionContext extends IlSession {
    public static EpiSessionContext create() {
        return new EpiSessionContext();
    }

    private Transaction transaction;

    /** The session's transaction (one for the session). */
    public Transaction getTransaction() {
        if (transaction == null) transaction = new Transaction();
        return transaction;
    }

    public static boolean isSessionSet() {
        return true;
    }

    /** Runs the task in the current session. */
    public static void run(Runnable arg0) {
        arg0.run();
    }

    public void setCurrentSession() throws InvalidSessionIdException {
        setCurrentIlSession();
    }
}
