// Stand-in for the host platform's CheckRules; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.infra.ErrorCode;

public class CheckRules {
    /** Runs the rules of the main node's product in the main node's activity (the host's rules engine, RuleServices) and keeps their messages. */
    public ErrorCode execute() {
        mellano.oms.omsinterface.ProductResult product = new mellano.oms.omsinterface.ProductResult();
        java.util.List stages = validationStage instanceof java.util.List ? (java.util.List) validationStage : null;
        ErrorCode status = mellano.oms.apcore.rule_services.rules.RuleServices.activateCompatibilityRulesRecursivelyFilterByGUIFormName(mainNode, null, null, null, true,
                product, mellano.oms.apcore.rule_services.rules.RulesParameters.createRulesParameters(mainNode.getActivityName(), stages));
        result = new Result(product.getRuleMessage());
        return status;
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
