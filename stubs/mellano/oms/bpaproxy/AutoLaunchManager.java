// Stand-in for the host platform's AutoLaunchManager; derived from this project's calls.
package mellano.oms.bpaproxy;

public class AutoLaunchManager {
    public static boolean autoUseBusCal;
}
