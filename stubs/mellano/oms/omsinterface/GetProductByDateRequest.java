// Stand-in for the host platform's GetProductByDateRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;

public class GetProductByDateRequest {
    public GetProductByDateRequest() {
    }

    public void setapId(String arg0) {
    }

    public void setdateAsDate(Date arg0) {
    }

    public void setretrieveActionsAsInt(int arg0) {
    }
}
