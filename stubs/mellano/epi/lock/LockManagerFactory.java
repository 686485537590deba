// Stand-in for the host platform's LockManagerFactory; derived from this project's calls.
package mellano.epi.lock;

public class LockManagerFactory {
    private static final LockManager INSTANCE = new LockManager();

    public static LockManager get() {
        return INSTANCE;
    }
}
