// Stand-in for the host platform's UamsWrapper; derived from this project's calls.
package mellano.oms.connector;

public class UamsWrapper {
    public static boolean isTicketValid(Object arg0) {
        return false;
    }
}
