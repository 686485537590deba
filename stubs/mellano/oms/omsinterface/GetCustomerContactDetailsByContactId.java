// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface._Interface.getGetCustomerContactDetailsByContactId(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCustomerContactDetailsByContactId {
    private GetCustomerContactDetailsByContactIdRequest getCustomerContactDetailsByContactIdRequest;

    public GetCustomerContactDetailsByContactIdRequest getGetCustomerContactDetailsByContactIdRequest() {
        return getCustomerContactDetailsByContactIdRequest;
    }
}
