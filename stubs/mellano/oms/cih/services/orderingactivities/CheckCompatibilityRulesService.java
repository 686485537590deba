// Stand-in for the host platform's CheckCompatibilityRulesService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.orderingactivities.lib.CheckCompatibilityRulesInput;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.NPCMainNode;

/**
 * Checks the compatibility rules of the input's products: the main node of each product's configuration (the version
 * in force, in the order action of the session's negotiation) is loaded with its tree, and the compatibility rules of
 * its tree run (RuleServices, the rules its run's catalog items hold); each failed rule's message is a message of the
 * validation feedback; a product not assigned is refused.
 */
public class CheckCompatibilityRulesService extends CihStatelessServiceBase {
    public java.util.List<NPCMainNode> mainNodesList = new java.util.ArrayList<>();
    public Output output;

    public CheckCompatibilityRulesService() {
    }

    private CheckCompatibilityRulesInput checkCompatibilityRulesInput;

    public void setCheckCompatibilityRulesInput(CheckCompatibilityRulesInput arg0) {
        checkCompatibilityRulesInput = arg0;
    }

    protected void inputMapping() {
        if (checkCompatibilityRulesInput == null || checkCompatibilityRulesInput.getAssignedProducts() == null) return;
        for (AssignedProductRef ref : checkCompatibilityRulesInput.getAssignedProducts()) {
            String apId = APEnitityIDBaseIDVersionAssist.getAPID(ref.getAssignedProductID());
            ApItem item = ApController.getCurrentlyAssignedItem(apId, null);
            if (item == null) throw new com.mellano.cih.exception.EntityKeyNotFoundException("assigned product " + apId);
            NPCMainNode node = mellano.epi.host.Instances.create(NPCMainNode.class);
            node.setItem(item);
            // configured in the session's negotiation: its order action
            mellano.ofc.process.Activity activity = mellano.oms.infra.IlSession.getSession().getActivityVal();
            if (activity != null && activity.getOrderAction() != null) {
                node.setOrderAction(activity.getOrderAction());
                node.setOaType(activity.getOrderAction().getOrderTypeNameVal());
            }
            node.init();
            mainNodesList.add(node);
        }
    }

    public ErrorCode executeImpl() {
        ErrorCode status = ErrorCode.successCN;
        java.util.List<com.mellano.cih.common.datatypes.Message> messages = new java.util.ArrayList<>();
        for (Object each : mainNodesList) {
            NPCMainNode node = (NPCMainNode) each;
            mellano.oms.omsinterface.ProductResult product = new mellano.oms.omsinterface.ProductResult();
            ErrorCode rules = mellano.oms.apcore.rule_services.rules.RuleServices.activateCompatibilityRulesRecursivelyFilterByGUIFormName(node, null, null, null, true,
                    product, mellano.oms.apcore.rule_services.rules.RulesParameters.createRulesParameters(node.getActivityName(), null));
            status = ErrorCode.computeMostSevereSeverity(status, rules);
            for (mellano.oms.omsinterface.RuleMessage rule : product.getRuleMessage()) {
                com.mellano.cih.common.datatypes.Message message = new com.mellano.cih.common.datatypes.Message();
                message.setMessageID(rule.getMessageID());
                message.setMessageText(rule.getMessageText());
                message.setMessageSeverity(mellano.oms.cih.services.errorhandler.CihErrorHandler.mapErrorCodeToMessageSeverityRVT(ErrorCode.valueOf(rule.getseverityAsInt())));
                messages.add(message);
            }
        }
        if (!messages.isEmpty()) {
            com.mellano.cih.common.datatypes.ValidationFeedback feedback = new com.mellano.cih.common.datatypes.ValidationFeedback();
            feedback.setMessages(messages.toArray(new com.mellano.cih.common.datatypes.Message[0]));
            setValidationFeedback(feedback);
        }
        return status;
    }

    protected Object outputMapping() {
        output = new Output();
        return output;
    }
}
