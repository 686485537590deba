// Stand-in for the host platform's RunProductInheritance; derived from this project's calls.
package mellano.oms.npc;

import mellano.ofc.process.Activity;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import java.util.List;

public class RunProductInheritance {
    public Activity activity;
    public List<ApItem> affectingProducts;
    public List<ApItem> glpComponents;
    public RunProductInheritance.InheritanceMode inheritanceMode;
    public RunProductInheritance_mainNode mainNode;
    public RunProductInheritance_orderAction orderAction;

    public RunProductInheritance() {
    }

    public ErrorCode execute() {
        return null;
    }

    private ProductConfigurationActivity hostActivity;

    public void setActivity(ProductConfigurationActivity arg0) {
        hostActivity = arg0;
    }

    private NPCMainNode hostMainNode;

    public void setMainNode(NPCMainNode arg0) {
        hostMainNode = arg0;
    }

    public enum InheritanceMode { FULL, NONE }
}
