// Stand-in for the host platform's Payable; derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import mellano.oms.oem.OmOrderAction;

public class Payable {
    private OmOrderAction contextOrderAction;

    public <T extends OmOrderAction> T getContextOrderAction() {
        return (T) contextOrderAction;
    }

    private List previouslyAssignedPayers;

    public List getPreviouslyAssignedPayers() {
        return previouslyAssignedPayers;
    }
}
