// Stand-in for the host platform's ItemExpression; derived from this project's calls.
package mellano.oms.pc;

import mellano.oms.infra.domains.RuleRefTypeTP;

public class ItemExpression {
    private String hostExpressionVal;
    public Object getExpressionVal() {
        return (Object) (Object) hostExpressionVal;
    }

    public void setCONTEXT_ITEMVal(PcCatalogItem arg0) {
    }

    public void setExpressionTypeVal(Object arg0) {
    }

    public void setExpressionVal(String arg0) {
        hostExpressionVal = arg0;
    }

    public void setGroupIdVal(String arg0) {
    }

    public void setRefType(RuleRefTypeTP.RuleRefType arg0) {
    }

    public void setRuleTypeVal(Object arg0) {
    }

    public void setVersionIdVal(int arg0) {
    }
}
