// Stand-in for the host platform's QTaxCustomerInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class QTaxCustomerInfo {
    public QTaxCustomerInfo() {
    }

    public void setDynamicAttributeList(AttributeInfo[] arg0) {
    }

    public void setEffectiveDate(Object arg0) {
    }

    public void setEntityId(String arg0) {
    }

    public void setEntityType(byte arg0) {
    }

    public void setExpirationDate(Date arg0) {
    }

    public void setUnAssignedAll() {
    }
}
