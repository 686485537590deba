// Stand-in for the host platform's ApCreationServices; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

import mellano.oms.apcore.ApItem;
import mellano.oms.oem.OmOrderAction;
import java.util.List;

public class ApCreationServices {
    public ApCreationServices() {
    }

    public void _createItemsRecursively(ApCreationServices.CreateItemsRequest arg0) {
    }

    public void updateConfigurationAccordingToNegotiatedProduct(NegotiatedProduct arg0) throws DynamicProductCreationException, InputValidationException {
    }

    public void updateItemForReplaceOffer(ApItem arg0, int arg1, String arg2, int arg3) {
    }

    public static class CreateItemsRequest {
        public CreateItemsRequest(ApCreationServices arg0, OmOrderAction arg1, ApItem arg2, Object arg3, Object arg4, Object arg5, List arg6) {
        }
    }
}
