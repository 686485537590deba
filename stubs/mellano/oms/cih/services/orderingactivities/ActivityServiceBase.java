// Stand-in for the host platform's ActivityServiceBase; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.infra.ErrorCode;

public class ActivityServiceBase {

    /** The host's call of a service: input mapping, the service's work, output mapping. */
    public void execute() {
        inputMapping();
        executeImpl();
        outputMapping();
    }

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
