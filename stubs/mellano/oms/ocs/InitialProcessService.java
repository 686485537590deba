// Stand-in for the host platform's InitialProcessService; derived from this project's calls.
package mellano.oms.ocs;

import mellano.oms.apcore.ApItem;

public class InitialProcessService {
    public InitialProcessService() {
    }

    protected void copyProducts(ApItem arg0, ApItem arg1) {
    }

    public static class OrderActionCreationInfo {
    }
}
