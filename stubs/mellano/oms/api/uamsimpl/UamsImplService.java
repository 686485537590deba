// Stand-in for the host platform's UamsImplService; derived from this project's calls.
package mellano.oms.api.uamsimpl;

public class UamsImplService {
    public UamsImplService() {
    }

    public static UamsImplService getInstance() {
        return mellano.epi.host.Instances.single(UamsImplService.class);
    }

    public boolean isTicketValid(Object arg0) {
        return arg0 != null && isTicketValid(arg0.toString());
    }

    /** The sign-in service is not part of this host: a ticket is valid when the setting host.tickets (comma-separated) lists it. */
    public boolean isTicketValid(String arg0) {
        return arg0 != null && !arg0.isEmpty() && java.util.Arrays.asList(System.getProperty("host.tickets", "").split(",")).contains(arg0);
    }
}
