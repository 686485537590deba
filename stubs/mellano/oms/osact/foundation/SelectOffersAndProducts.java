// Stand-in for the host platform's SelectOffersAndProducts; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.npc.MainItem;
import mellano.oms.oem.OmOrderAction;

public class SelectOffersAndProducts extends MainItem {
    public SelectOffersAndProducts() {
    }

    private OmOrderAction orderActionRef;

    public <T extends OmOrderAction> T getorderActionRef() {
        return (T) orderActionRef;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
    }
}
