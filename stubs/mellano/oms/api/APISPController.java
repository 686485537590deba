// Stand-in for the host platform's APISPController; derived from this project's calls.
package mellano.oms.api;

import mellano.oms.infra.IlSession;

public class APISPController {
    public IlSession GetAvailableClient(boolean arg0) {
        return IlSession.getSession();
    }

    public void MakeClientAvailable(IlSession arg0) {
    }

    public static APISPController getController() {
        return new APISPController();
    }
}
