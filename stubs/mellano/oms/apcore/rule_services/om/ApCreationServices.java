// Stand-in for the host platform's ApCreationServices; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

import mellano.oms.apcore.ApItem;

public class ApCreationServices {
    public ApCreationServices() {
    }

    public void _createItemsRecursively(Object arg0) {
    }

    public void updateConfigurationAccordingToNegotiatedProduct(NegotiatedProduct arg0) throws DynamicProductCreationException, InputValidationException {
    }

    public void updateItemForReplaceOffer(ApItem arg0, int arg1, String arg2, int arg3) {
    }
}
