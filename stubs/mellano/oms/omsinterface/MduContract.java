// Stand-in for the host platform's MduContract; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;
import mellano.epi.util.TypedCollection;

public class MduContract extends TypedCollection {
    private Object hostvalidityStartAsDate;
    private Object hostvalidityEndAsDate;
    private Object hostlob;
    private Object hosteligibilityAttribute;
    private Object hostdescription;
    private Object hostcontractId;
    private Object hostanalogTier;
    private Object hostagreementType;
    public MduContract() {
    }

    public String getagreementType() {
        return (String) (Object) hostagreementType;
    }

    public String getanalogTier() {
        return (String) (Object) hostanalogTier;
    }

    public String getcontractId() {
        return (String) (Object) hostcontractId;
    }

    public String getdescription() {
        return (String) (Object) hostdescription;
    }

    public String geteligibilityAttribute() {
        return (String) (Object) hosteligibilityAttribute;
    }

    public String getlob() {
        return (String) (Object) hostlob;
    }

    public Date getvalidityEndAsDate() {
        return (Date) (Object) hostvalidityEndAsDate;
    }

    public Date getvalidityStartAsDate() {
        return (Date) (Object) hostvalidityStartAsDate;
    }

    public void setagreementType(Object arg0) {
        hostagreementType = arg0;
    }

    public void setanalogTier(Object arg0) {
        hostanalogTier = arg0;
    }

    public void setcontractId(Object arg0) {
        hostcontractId = arg0;
    }

    public void setdescription(Object arg0) {
        hostdescription = arg0;
    }

    public void seteligibilityAttribute(Object arg0) {
        hosteligibilityAttribute = arg0;
    }

    public void setlob(Object arg0) {
        hostlob = arg0;
    }

    public void setvalidityEndAsDate(Object arg0) {
        hostvalidityEndAsDate = arg0;
    }

    public void setvalidityStartAsDate(Object arg0) {
        hostvalidityStartAsDate = arg0;
    }
}
