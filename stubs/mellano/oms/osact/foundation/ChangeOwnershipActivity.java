// Stand-in for the host platform's ChangeOwnershipActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.oem.OmOrder;

/** The form activity of a change of ownership: its load, check and save are a negotiable activity's. */
public class ChangeOwnershipActivity extends NegotiableActivity {
    public List<String> apIDList;

    public ChangeOwnershipActivity() {
    }

    private OmOrder changeOwnerOrder;

    public <T extends OmOrder> T getChangeOwnerOrder() {
        return (T) changeOwnerOrder;
    }
}
