// Stand-in for the host platform's CihServiceBase; derived from this project's calls.
package mellano.oms.cih.services.base;

import mellano.oms.infra.ErrorCode;

public class CihServiceBase {
    public CihServiceBase() {
    }

    /** The host's call of a service: input mapping, the service's work, output mapping. */
    public void execute() {
        inputMapping();
        executeImpl();
        outputMapping();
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
