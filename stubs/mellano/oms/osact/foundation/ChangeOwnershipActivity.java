// Stand-in for the host platform's ChangeOwnershipActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

public class ChangeOwnershipActivity {
    public List<String> apIDList;

    public ChangeOwnershipActivity() {
    }

    public ErrorCode check() {
        return null;
    }

    private OmOrder changeOwnerOrder;

    public <T extends OmOrder> T getChangeOwnerOrder() {
        return (T) changeOwnerOrder;
    }

    private OmOrderAction orderActionRef;

    public <T extends OmOrderAction> T getorderActionRef() {
        return (T) orderActionRef;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
    }
}
