// Stand-in for the host platform's RelationsParameters; derived from this project's calls.
package mellano.oms.pc;

import mellano.oms.infra.domains.BooleanValTP;

public class RelationsParameters {
    public static RelationsParameters createRelationsParameters(Relation arg0, Relation arg1, Object arg2, Object arg3, Object arg4, BooleanValTP.BooleanVal arg5) {
        return null;
    }
}
