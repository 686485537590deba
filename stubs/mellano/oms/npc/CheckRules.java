// Stand-in for the host platform's CheckRules; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.infra.ErrorCode;

public class CheckRules {
    public ErrorCode execute() {
        return null;
    }

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setMainNode(NPCMainNode arg0) {
    }

    public void setRetrieveTemopraryNodes(Object arg0) {
    }

    public void setValidationStage(Object arg0) {
    }
}
