// Stand-in for the host platform's RuleServices; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.omsinterface.ProductResult;
import mellano.oms.omsinterface.RuleMessage;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcExpression;

/**
 * The host's rules engine, plain: it runs the rules the catalog holds for a node's catalog item (its expressions of the
 * activity the parameters name), in their order, on the node and, recursively, on the nodes below it. A rule that fails
 * puts its message on the product's result; the expressions of its failure or success run after it. The status is the
 * most severe of the messages and evaluations. No rule, no message.
 */
public class RuleServices {
    public RuleServices() {
    }

    public static List activateCompatibilityRulesOnProducts(HashSet arg0, String arg1, Object arg2) {
        return null;
    }

    /** The rules of the node (when its catalog item is of those types, all when none given) and, recursively, of the nodes below it. */
    public static ErrorCode activateCompatibilityRulesRecursivelyFilterByGUIFormName(RuleAuxMethodsInterface arg0, List arg1, List arg2, List arg3, boolean arg4, ProductResult arg5, RulesParameters arg6) {
        ErrorCode status = ErrorCode.successCN;
        PcCatalogItem catalogItem = arg0.getCatalogItem();
        if (catalogItem != null && (arg1 == null || arg1.isEmpty() || arg1.contains(catalogItem.getitemType()))) {
            List<PcExpression> rules = new ArrayList<PcExpression>(catalogItem.getRelevantExpressionsFilterByGUIFormName(arg6));
            rules.sort(PcExpression::sortExpressionBySequence);
            for (PcExpression rule : rules) {
                ErrorCodeHolder evaluation = new ErrorCodeHolder(ErrorCode.successCN);
                boolean holds = rule.evaluate(arg0, arg6.getCustomer(), null, null, arg6.getUser(), evaluation);
                status = ErrorCode.computeMostSevereSeverity(status, evaluation.value);
                if (!holds && (rule.getMessageIdVal() != 0 || rule.getMessageTextVal() != null)) {
                    arg5.getRuleMessage().add(new RuleMessage(String.valueOf(rule.getMessageIdVal()), rule.getMessageTextVal(), rule.getSeverityVal(),
                            catalogItem.getCIdVal(), arg0.getItemVal() != null ? arg0.getItemVal().getAPIdVal() : null));
                    status = ErrorCode.computeMostSevereSeverity(status, ErrorCode.valueOf(rule.getSeverityVal()));
                }
                for (Object then : holds ? rule.getOnSuccess() : rule.getOnFailure())
                    ((PcExpression) then).evaluate(arg0, arg6.getCustomer(), null, null, arg6.getUser(), evaluation);
            }
        }
        if (arg4)
            for (Object child : children(arg0))
                status = ErrorCode.computeMostSevereSeverity(status, activateCompatibilityRulesRecursivelyFilterByGUIFormName((RuleAuxMethodsInterface) child, arg1, arg2, arg3, true, arg5, arg6));
        return status;
    }

    /** The nodes below a node: a negotiation node's children, else the subordinates of its sub-associations (the rules' view). */
    private static List children(RuleAuxMethodsInterface node) {
        List children = new ArrayList();
        if (node instanceof NPCNode && ((NPCNode) node).getChildren() != null && !((NPCNode) node).getChildren().isEmpty())
            children.addAll(((NPCNode) node).getChildren());
        else if (node.getSubAssociationsForRules() != null)
            for (Object association : node.getSubAssociationsForRules())
                children.add(((RuleInterface) association).getSubordinateItemExt());
        return children;
    }

    /** The rule message of a message the project's code raised on the main node. */
    public static RuleMessage createRuleMessage(NPCMainNode arg0, IlMessage arg1) {
        return new RuleMessage(arg1.getMsgCode(), arg1.getMsgText(), arg1.getErrorSeverity().getValue(), arg0.getCatalogItem() != null ? arg0.getCatalogItem().getCIdVal() : null, arg0.getAPIdVal());
    }
}
