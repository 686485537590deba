// Stand-in for the host platform's CreateNewOrder; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.Date;
import mellano.oms.infra.ErrorCode;

public class CreateNewOrder extends mellano.ofc.process.AbstractActivity {
    public CreateNewOrder() {
    }

    private Object m_omOrder;

    public <T> T getm_omOrder() {
        return (T) m_omOrder;
    }

    protected ErrorCode initializeOMOrderMember(String arg0, Date arg1) {
        return null;
    }
}
