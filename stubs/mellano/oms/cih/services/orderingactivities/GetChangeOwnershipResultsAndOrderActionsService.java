// Stand-in for the host platform's GetChangeOwnershipResultsAndOrderActionsService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderingactivities.lib.GetChangeOwnershipResultsAndOrderActionsInput;
import com.mellano.cih.services.orderingactivities.lib.GetChangeOwnershipResultsAndOrderActionsOutput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import java.util.ArrayList;
import java.util.List;
import mellano.oms.apcore.ApController;
import mellano.oms.infra.ErrorCode;

/**
 * Validates a change of ownership: each product of the requested order actions must be assigned (the version in force);
 * the ownership rules engine is not rebuilt, so it adds no finding. The output's validation feedback holds a message
 * (388) for each product that is not.
 */
public class GetChangeOwnershipResultsAndOrderActionsService extends CihStatelessServiceBase {
    public GetChangeOwnershipResultsAndOrderActionsService() {
    }

    private final List<Message> findings = new ArrayList<>();

    public ErrorCode executeImpl() {
        for (OrderActionData data : getChangeOwnershipResultsAndOrderActionsInput.getOrderActionData())
            for (ImplementedProduct product : data.getModifiedProducts() != null ? data.getModifiedProducts() : new ImplementedProduct[0]) {
                String apId = APEnitityIDBaseIDVersionAssist.getAPID(product.getAssignedProductID());
                if (ApController.getCurrentlyAssignedItem(apId, null) != null) continue;
                Message message = new Message();
                message.setMessageID(388);
                message.setMessageText("message 388 [" + apId + "]");
                findings.add(message);
            }
        return findings.isEmpty() ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    protected Object outputMapping() {
        ValidationFeedback feedback = new ValidationFeedback();
        feedback.setMessages(findings.toArray(new Message[0]));
        feedback.setStatus(mellano.oms.cih.services.errorhandler.CihErrorHandler.mapErrorCodeToMessageSeverityRVT(getErrorCode()));
        getChangeOwnershipResultsAndOrderActionsOutput = new GetChangeOwnershipResultsAndOrderActionsOutput();
        getChangeOwnershipResultsAndOrderActionsOutput.setValidationFeedback(feedback);
        return getChangeOwnershipResultsAndOrderActionsOutput;
    }

    private GetChangeOwnershipResultsAndOrderActionsInput getChangeOwnershipResultsAndOrderActionsInput;

    public GetChangeOwnershipResultsAndOrderActionsInput getGetChangeOwnershipResultsAndOrderActionsInput() {
        return getChangeOwnershipResultsAndOrderActionsInput;
    }

    public void setGetChangeOwnershipResultsAndOrderActionsInput(GetChangeOwnershipResultsAndOrderActionsInput arg0) {
        getChangeOwnershipResultsAndOrderActionsInput = arg0;
    }

    private GetChangeOwnershipResultsAndOrderActionsOutput getChangeOwnershipResultsAndOrderActionsOutput;

    public GetChangeOwnershipResultsAndOrderActionsOutput getGetChangeOwnershipResultsAndOrderActionsOutput() {
        return getChangeOwnershipResultsAndOrderActionsOutput;
    }
}
