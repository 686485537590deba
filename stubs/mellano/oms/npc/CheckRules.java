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

    private NPCMainNode mainNode;

    public void setMainNode(NPCMainNode arg0) {
        mainNode = arg0;
    }

    private Object retrieveTemopraryNodes;

    public void setRetrieveTemopraryNodes(Object arg0) {
        retrieveTemopraryNodes = arg0;
    }

    private Object validationStage;

    public void setValidationStage(Object arg0) {
        validationStage = arg0;
    }
}
