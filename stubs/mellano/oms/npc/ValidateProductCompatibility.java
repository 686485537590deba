// Stand-in for the host platform's ValidateProductCompatibility; derived from this project's calls.
package mellano.oms.npc;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;

/** The host's compatibility check of a negotiated product: the rules of its main node, their messages kept. */
public class ValidateProductCompatibility {
    public boolean isConfirmed;
    public NPCMainNode mainNode;
    public ArrayList messages;

    public ValidateProductCompatibility() {
    }

    public ErrorCode execute() {
        return executeImpl();
    }

    /** The main node's rules at completion (the rules check the factory names); their messages are the service's. */
    protected ErrorCode executeImpl() {
        messages = new ArrayList();
        CheckRules checkRules = mellano.epi.host.Instances.create(CheckRules.class);
        checkRules.setMainNode(mainNode);
        checkRules.setValidationStage(mellano.oms.infra.domains.ValidationStageTP.COMPLETION);
        ErrorCode status = checkRules.execute();
        if (checkRules.getResult() != null && checkRules.getResult().getRuleMessage() != null) messages.addAll(checkRules.getResult().getRuleMessage());
        return status;
    }

    public List getMessages() {
        return messages;
    }

    private Object confirmed;

    public void setConfirmed(Object arg0) {
        confirmed = arg0;
    }

    public void setMainNode(NPCMainNode arg0) {
        this.mainNode = arg0;
    }

    protected boolean skipMandatoryResourceCheck(NPCAttribute arg0) {
        return false;
    }
}
