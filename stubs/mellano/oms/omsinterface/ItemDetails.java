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

    private Date firstInstallationDateAsDate;

    public void setFirstInstallationDateAsDate(Date arg0) {
        firstInstallationDateAsDate = arg0;
    }

    private String itemStatus;

    public void setItemStatus(String arg0) {
        itemStatus = arg0;
    }

    public void setItemStatusCode(String arg0) {
        itemStatusCode = arg0;
    }

    public void setItemSubStatus(Object arg0) {
        itemSubStatus = arg0;
    }

    private String itemSubStatusCode;

    public void setItemSubStatusCode(String arg0) {
        itemSubStatusCode = arg0;
    }

    private Date endDateAsDate;

    public void setendDateAsDate(Date arg0) {
        endDateAsDate = arg0;
    }

    private Date startDateAsDate;

    public void setstartDateAsDate(Date arg0) {
        startDateAsDate = arg0;
    }
}
