// Stand-in for the host platform's ItemDetails; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;

public class ItemDetails {
    private String itemStatusCode;
    private Object itemSubStatus;

    private String derivedStatusCode;

    public String getDerivedStatusCode() {
        return derivedStatusCode;
    }

    public String getItemStatusCode() {
        return itemStatusCode;
    }

    public Object getItemSubStatus() {
        return itemSubStatus;
    }

    public void setFirstInstallationDateAsDate(Date arg0) {
    }

    public void setItemStatus(String arg0) {
    }

    public void setItemStatusCode(String arg0) {
        itemStatusCode = arg0;
    }

    public void setItemSubStatus(Object arg0) {
        itemSubStatus = arg0;
    }

    public void setItemSubStatusCode(String arg0) {
    }

    public void setendDateAsDate(Date arg0) {
    }

    public void setstartDateAsDate(Date arg0) {
    }
}
