// Stand-in for the host platform's APIInitializer; derived from this project's calls.
package mellano.oms.api;

public class APIInitializer {
    public static String getLogDirName() {
        return null;
    }
}
