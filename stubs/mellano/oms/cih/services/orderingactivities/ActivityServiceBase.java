// Stand-in for the host platform's ActivityServiceBase; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.infra.ErrorCode;

public class ActivityServiceBase {
    public ActivityServiceBase() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        return null;
    }
}
