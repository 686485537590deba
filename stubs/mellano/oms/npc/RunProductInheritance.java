// Stand-in for the host platform's RunProductInheritance; derived from this project's calls.
package mellano.oms.npc;

import mellano.ofc.process.Activity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.osact.foundation.ProductConfigurationActivity;

public class RunProductInheritance {
    public static RunProductInheritance.InheritanceMode InheritanceMode;
    public Activity activity;
    public Object affectingProducts;
    public Object glpComponents;
    public RunProductInheritance.InheritanceMode inheritanceMode;
    public RunProductInheritance_mainNode mainNode;
    public RunProductInheritance_orderAction orderAction;

    public RunProductInheritance() {
    }

    public ErrorCode execute() {
        return null;
    }

    public void setActivity(ProductConfigurationActivity arg0) {
    }

    public void setMainNode(NPCMainNode arg0) {
    }

    public static class InheritanceMode {
        public RunProductInheritance.InheritanceMode FULL;
        public RunProductInheritance.InheritanceMode NONE;
    }
}
