// Stand-in for the host platform's QTaxContextInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class QTaxContextInfo {
    public QTaxContextInfo() {
    }

    public void setBusinessEntity(int arg0) {
    }

    public void setContextDate(Date arg0) {
    }

    public void setUnAssignedAll() {
    }
}
