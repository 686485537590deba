// Stand-in for the host platform's GetProductByDateRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;

public class GetProductByDateRequest {
    public GetProductByDateRequest() {
    }

    private String apId;

    public String getapId() {
        return apId;
    }

    public void setapId(String arg0) {
        apId = arg0;
    }

    private Date dateAsDate;

    public Date getdateAsDate() {
        return dateAsDate;
    }

    public void setdateAsDate(Date arg0) {
        dateAsDate = arg0;
    }

    private int retrieveActionsAsInt;

    public void setretrieveActionsAsInt(int arg0) {
        retrieveActionsAsInt = arg0;
    }
}
