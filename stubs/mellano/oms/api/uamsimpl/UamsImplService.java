// Stand-in for the host platform's UamsImplService; derived from this project's calls.
package mellano.oms.api.uamsimpl;

public class UamsImplService {
    public UamsImplService() {
    }

    public static UamsImplService getInstance() {
        return mellano.epi.host.Instances.create(UamsImplService.class);
    }

    public boolean isTicketValid(Object arg0) {
        return false;
    }

    public boolean isTicketValid(String arg0) {
        return false;
    }
}
