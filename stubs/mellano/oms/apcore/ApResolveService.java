// Stand-in for the host platform's ApResolveService; derived from this project's calls.
package mellano.oms.apcore;

public class ApResolveService {
    public ApResolveService() {
    }

    public boolean isOACreatedByReferenced(ApItem arg0) {
        return false;
    }
}
