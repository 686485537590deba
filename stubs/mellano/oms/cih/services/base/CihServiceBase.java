// Stand-in for the host platform's CihServiceBase; derived from this project's calls.
package mellano.oms.cih.services.base;

import mellano.oms.infra.ErrorCode;

public class CihServiceBase {
    public CihServiceBase() {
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
