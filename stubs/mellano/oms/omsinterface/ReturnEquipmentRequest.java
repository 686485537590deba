// Stand-in for the host platform's ReturnEquipmentRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Collection;

public class ReturnEquipmentRequest {
    public ReturnEquipmentRequest() {
    }

    public void addOrderActionRequest(OrderActionRequest arg0) {
        if (orderActionRequest == null) orderActionRequest = new java.util.ArrayList<>();
        orderActionRequest.add(arg0);
    }

    private Collection orderActionRequest;

    public Collection getOrderActionRequest() {
        return orderActionRequest;
    }

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }
}
