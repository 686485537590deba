// Stand-in for the host platform's CreateRuleTreeNode; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.builders.ActivityData;
import mellano.oms.apcore.rule_services.om.DynamicProductCreationException;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.GetNegotiatedProductRequest;
import mellano.oms.osact.foundation.ProductConfigurationActivity;

public class CreateRuleTreeNode {
    public CreateRuleTreeNode() {
    }

    public RuleTreeNode getAssignedProductConfiguration(OmOrderAction arg0, String arg1, String arg2, String arg3, ActivityData arg4, List arg5) throws DynamicProductCreationException {
        return null;
    }

    public RuleTreeNode getNegotiatedProductNode(String arg0, String arg1, GetNegotiatedProductRequest arg2, List arg3, ApItem arg4, ProductConfigurationActivity arg5) throws DynamicProductCreationException {
        return null;
    }
}
