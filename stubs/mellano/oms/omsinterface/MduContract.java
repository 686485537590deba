// Stand-in for the host platform's MduContract; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;
import mellano.epi.util.TypedCollection;

public class MduContract extends TypedCollection {
    private Object validityStartAsDate;
    private Object validityEndAsDate;
    private Object lob;
    private Object eligibilityAttribute;
    private Object description;
    private Object contractId;
    private Object analogTier;
    private Object agreementType;
    public MduContract() {
    }

    public String getagreementType() {
        return (String) agreementType;
    }

    public String getanalogTier() {
        return (String) analogTier;
    }

    public String getcontractId() {
        return (String) contractId;
    }

    public String getdescription() {
        return (String) description;
    }

    public String geteligibilityAttribute() {
        return (String) eligibilityAttribute;
    }

    public String getlob() {
        return (String) lob;
    }

    public Date getvalidityEndAsDate() {
        return (Date) validityEndAsDate;
    }

    public Date getvalidityStartAsDate() {
        return (Date) validityStartAsDate;
    }

    public void setagreementType(Object arg0) {
        agreementType = arg0;
    }

    public void setanalogTier(Object arg0) {
        analogTier = arg0;
    }

    public void setcontractId(Object arg0) {
        contractId = arg0;
    }

    public void setdescription(Object arg0) {
        description = arg0;
    }

    public void seteligibilityAttribute(Object arg0) {
        eligibilityAttribute = arg0;
    }

    public void setlob(Object arg0) {
        lob = arg0;
    }

    public void setvalidityEndAsDate(Object arg0) {
        validityEndAsDate = arg0;
    }

    public void setvalidityStartAsDate(Object arg0) {
        validityStartAsDate = arg0;
    }
}
