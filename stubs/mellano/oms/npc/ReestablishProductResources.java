// Stand-in for the host platform's ReestablishProductResources; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.infra.ErrorCode;

public class ReestablishProductResources {
    public MainNodeResult mainNode;

    public ReestablishProductResources() {
    }

    public ErrorCode execute() {
        return null;
    }

    public void findResources(MainNodeResult arg0, List arg1, boolean arg2) {
    }
}
