// Stand-in for the host platform's Initializer; derived from this project's calls.
package mellano.oms.osact;

public class Initializer {
    public static int getWaitTimeForSetPortInNumber() {
        return 0;
    }

    public static int getmaxNumberLength() {
        return 0;
    }

    public static boolean isWaitUntilBillingDate() {
        return false;
    }
}
