// Stand-in for the host platform's Query; derived from this project's calls.
package mellano.oms.alcore;

import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;

public class Query {
    public static ErrorCode getAssignmentsByOAIdAndActivityName(String arg0, String arg1, ListSetHolder arg2) {
        return null;
    }
}
