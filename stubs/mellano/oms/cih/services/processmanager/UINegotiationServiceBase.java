// Stand-in for the host platform's UINegotiationServiceBase; derived from this project's calls.
package mellano.oms.cih.services.processmanager;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;

public class UINegotiationServiceBase extends CihStatelessServiceBase {
    public Object m_currentActivity;
    public ErrorCode m_errorCode;

    public UINegotiationServiceBase() {
    }
}
