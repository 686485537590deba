// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.GetCustomerContactDetailsByContactId.getGetCustomerContactDetailsByContactIdRequest(...); derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetCustomerContactDetailsByContactIdRequest {
    private TypedCollection orderContact;

    public TypedCollection getOrderContact() {
        return orderContact;
    }
}
