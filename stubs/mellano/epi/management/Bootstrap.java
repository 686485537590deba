// Stand-in for the host platform's Bootstrap; derived from this project's calls.
package mellano.epi.management;

public class Bootstrap {
    public static boolean isStarted(boolean arg0) {
        return true;
    }
}
