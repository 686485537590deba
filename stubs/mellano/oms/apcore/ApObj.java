// Stand-in for the host platform's ApObj; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.oms.oem.OmOrderAction;

public class ApObj {
    public String getAPIdVal() {
        return null;
    }

    public int getAllVersionsSize() {
        return 0;
    }

    public ListSet getAllVersionsVal() {
        return null;
    }

    public ListSet getCancelledVersions() {
        return null;
    }

    public FirstVersion getFirstVersion() {
        return null;
    }

    public ApVersion getLastCancelledVersion() {
        return null;
    }

    public <T extends ApItem> T getLastVersion() {
        return null;
    }

    public ApItem getLastVersionWithProposals() {
        return null;
    }

    public ListSet getNonCancelledVersionHeaders() {
        return null;
    }

    public List getNonCancelledVersions() {
        return null;
    }

    public static ApObj getObjById(String arg0) {
        return null;
    }

    public static ApObj getObjByIdAndType(String arg0, String arg1) {
        return null;
    }

    public String getObjName() {
        return null;
    }

    public Object getSubItems() {
        return null;
    }

    public ApItem getVersion(String arg0) {
        return null;
    }

    public <T extends ApVersion> T getVersionByContext(OmOrderAction arg0, Date arg1, boolean arg2, boolean arg3) {
        return null;
    }

    public ApItem getVersionByInputOA(OmOrderAction arg0) {
        return null;
    }

    public ApVersionInterface getVersionHeaderByInputOA(OmOrderAction arg0) {
        return null;
    }

    public ListSet getVersionHeaders() {
        return null;
    }

    public void setUndetermined(Object arg0) {
    }
}
