// Stand-in for the host platform's Order; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;
import mellano.oms.api.ProcessingException;

public class Order {

    private String orderID;
    public Order() {
    }

    private String contactID;

    public String getcontactID() {
        return contactID;
    }

    private String customerID;

    public String getcustomerID() {
        return customerID;
    }

    public void setcustomerID(String arg0) {
        customerID = arg0;
    }

    private TypedList oUAttribute;

    public void setOUAttribute(TypedList arg0) {
        oUAttribute = arg0;
    }

    public void setorderID(String arg0) {
        this.orderID = arg0;
    }

    private String refOrderID;

    public void setrefOrderID(String arg0) throws ProcessingException {
        refOrderID = arg0;
    }

    public String getorderID() {
        return orderID;
    }
}
