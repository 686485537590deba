// Stand-in for the host platform's ProductMessages; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;

public class ProductMessages {
    private ValidationFeedback messages;

    public ValidationFeedback getMessages() {
        return messages;
    }

    private AssignedProductRef productReference;

    public AssignedProductRef getProductReference() {
        return productReference;
    }
}
