// Stand-in for the host platform's QTaxCustomerInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.Date;

public class QTaxCustomerInfo {
    public QTaxCustomerInfo() {
    }

    private AttributeInfo[] dynamicAttributeList;

    public void setDynamicAttributeList(AttributeInfo[] arg0) {
        dynamicAttributeList = arg0;
    }

    private Object effectiveDate;

    public void setEffectiveDate(Object arg0) {
        effectiveDate = arg0;
    }

    private String entityId;

    public void setEntityId(String arg0) {
        entityId = arg0;
    }

    private byte entityType;

    public void setEntityType(byte arg0) {
        entityType = arg0;
    }

    private Date expirationDate;

    public void setExpirationDate(Date arg0) {
        expirationDate = arg0;
    }

    public void setUnAssignedAll() {
    }
}
