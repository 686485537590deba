// Stand-in for the host platform's ValidateProductCompatibility; derived from this project's calls.
package mellano.oms.npc;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;

public class ValidateProductCompatibility {
    public boolean isConfirmed;
    public NPCMainNode mainNode;
    public ArrayList messages;

    public ValidateProductCompatibility() {
    }

    public ErrorCode execute() {
        return null;
    }

    protected ErrorCode executeImpl() {
        return null;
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
