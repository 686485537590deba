// Stand-in for the host platform's ResolveDependenciesService; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;

public class ResolveDependenciesService {
    private List dISPLAY_REMOVED_COMPONENTs;

    public List getDISPLAY_REMOVED_COMPONENTs() {
        return dISPLAY_REMOVED_COMPONENTs;
    }

    private boolean doContinue;

    public void setdoContinue(boolean arg0) {
        doContinue = arg0;
    }
}
