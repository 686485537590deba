// Stand-in for the host platform's MduContract; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Date;
import mellano.epi.util.TypedCollection;

public class MduContract extends TypedCollection {
    public MduContract() {
    }

    public String getagreementType() {
        return null;
    }

    public String getanalogTier() {
        return null;
    }

    public String getcontractId() {
        return null;
    }

    public String getdescription() {
        return null;
    }

    public String geteligibilityAttribute() {
        return null;
    }

    public String getlob() {
        return null;
    }

    public Date getvalidityEndAsDate() {
        return null;
    }

    public Date getvalidityStartAsDate() {
        return null;
    }

    public void setagreementType(Object arg0) {
    }

    public void setanalogTier(Object arg0) {
    }

    public void setcontractId(Object arg0) {
    }

    public void setdescription(Object arg0) {
    }

    public void seteligibilityAttribute(Object arg0) {
    }

    public void setlob(Object arg0) {
    }

    public void setvalidityEndAsDate(Object arg0) {
    }

    public void setvalidityStartAsDate(Object arg0) {
    }
}
