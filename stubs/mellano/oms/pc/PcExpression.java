// Stand-in for the host platform's PcExpression; derived from this project's calls.
package mellano.oms.pc;

import mellano.epi.util.ListSet;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.infra.ErrorCodeHolder;

public class PcExpression {
    public boolean evaluate(RuleAuxInterface arg0, Object arg1, Object arg2, Object arg3, Object arg4, ErrorCodeHolder arg5) {
        return false;
    }

    public Object getExpression() {
        return expressionVal;
    }

    private Object expressionVal;

    public Object getExpressionVal() {
        return expressionVal;
    }

    private ListSet onFailure;

    public ListSet getOnFailure() {
        return onFailure;
    }

    private ListSet onSuccess;

    public ListSet getOnSuccess() {
        return onSuccess;
    }

    public static int sortExpressionBySequence(PcExpression arg0, PcExpression arg1) {
        return 0;
    }
}
