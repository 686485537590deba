// Stand-in for the host platform's AutoLaunchScan; derived from this project's calls.
package mellano.oms.bpaproxy;

public class AutoLaunchScan {
    public static boolean autoUseBusCal;
}
