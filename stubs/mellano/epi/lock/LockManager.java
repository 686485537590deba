// Stand-in for the host platform's LockManager; derived from this project's calls.
package mellano.epi.lock;

import mellano.epi.session.EpiSessionContext;

public class LockManager {
    public Lock createLock(Object arg0) {
        return null;
    }

    public boolean isOwner(EpiSessionContext arg0, Object arg1, Object arg2) {
        return false;
    }

    public void lock(EpiSessionContext arg0, Object arg1, Object arg2, Object arg3) {
    }

    public byte[] marshalKey(Object arg0, String arg1) {
        return null;
    }

    public void unlock(EpiSessionContext arg0, Object arg1, Object arg2) {
    }
}
