// Stand-in for the host platform's ProductMessages; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;

public class ProductMessages {
    public ValidationFeedback getMessages() {
        return null;
    }

    public AssignedProductRef getProductReference() {
        return null;
    }
}
