// Stand-in for the host platform's RetrieveGlobalParams; derived from this project's calls.
package mellano.oms.cih.services.base;

import mellano.oms.infra.ErrorCode;

public class RetrieveGlobalParams extends CihStatelessServiceBase {
    public RetrieveGlobalParams() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    protected Object outputMapping() {
        return new com.mellano.cih.services.oms.lib.GlobalParametersOutput();
    }
}
