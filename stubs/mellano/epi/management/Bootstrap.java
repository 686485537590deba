// Stand-in for the host platform's Bootstrap; derived from this project's calls.
package mellano.epi.management;

public class Bootstrap {
    /** Whether the host's start has ended (with true: after waiting for it). */
    public static boolean isStarted(boolean arg0) {
        return mellano.epi.host.Start.isStarted(arg0);
    }
}
