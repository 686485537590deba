// Stand-in for the host platform's Order; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;
import mellano.oms.api.ProcessingException;

public class Order {

    private String orderID;
    public Order() {
    }

    public String getcontactID() {
        return null;
    }

    public String getcustomerID() {
        return null;
    }

    public void setOUAttribute(TypedList arg0) {
    }

    public void setorderID(String arg0) {
    }

    public void setrefOrderID(String arg0) throws ProcessingException {
    }

    public String getorderID() {
        return orderID;
    }
}
