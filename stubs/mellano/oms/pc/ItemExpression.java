// Stand-in for the host platform's ItemExpression; derived from this project's calls.
package mellano.oms.pc;

import mellano.oms.infra.domains.RuleRefTypeTP;

public class ItemExpression {
    private String expressionVal;
    public Object getExpressionVal() {
        return expressionVal;
    }

    private PcCatalogItem cONTEXT_ITEMVal;

    public void setCONTEXT_ITEMVal(PcCatalogItem arg0) {
        cONTEXT_ITEMVal = arg0;
    }

    private Object expressionTypeVal;

    public void setExpressionTypeVal(Object arg0) {
        expressionTypeVal = arg0;
    }

    public void setExpressionVal(String arg0) {
        expressionVal = arg0;
    }

    private String groupIdVal;

    public void setGroupIdVal(String arg0) {
        groupIdVal = arg0;
    }

    private RuleRefTypeTP.RuleRefType refType;

    public void setRefType(RuleRefTypeTP.RuleRefType arg0) {
        refType = arg0;
    }

    private Object ruleTypeVal;

    public void setRuleTypeVal(Object arg0) {
        ruleTypeVal = arg0;
    }

    private int versionIdVal;

    public void setVersionIdVal(int arg0) {
        versionIdVal = arg0;
    }
}
