// Stand-in for the host platform's QTaxContextInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class QTaxContextInfo {
    public QTaxContextInfo() {
    }

    private int businessEntity;

    public void setBusinessEntity(int arg0) {
        businessEntity = arg0;
    }

    private Date contextDate;

    public void setContextDate(Date arg0) {
        contextDate = arg0;
    }

    public void setUnAssignedAll() {
    }
}
