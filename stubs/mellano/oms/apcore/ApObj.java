// Stand-in for the host platform's ApObj; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.oms.oem.OmOrderAction;

public class ApObj {
    private String aPIdVal;

    public String getAPIdVal() {
        return aPIdVal;
    }

    private int allVersionsSize;

    public int getAllVersionsSize() {
        return allVersionsSize;
    }

    private ListSet allVersionsVal;

    public ListSet getAllVersionsVal() {
        return allVersionsVal;
    }

    private ListSet cancelledVersions;

    public ListSet getCancelledVersions() {
        return cancelledVersions;
    }

    private FirstVersion firstVersion;

    public FirstVersion getFirstVersion() {
        return firstVersion;
    }

    private ApVersion lastCancelledVersion;

    public ApVersion getLastCancelledVersion() {
        return lastCancelledVersion;
    }

    private ApItem lastVersion;

    public <T extends ApItem> T getLastVersion() {
        return (T) lastVersion;
    }

    private ApItem lastVersionWithProposals;

    public ApItem getLastVersionWithProposals() {
        return lastVersionWithProposals;
    }

    private ListSet nonCancelledVersionHeaders;

    public ListSet getNonCancelledVersionHeaders() {
        return nonCancelledVersionHeaders;
    }

    private List nonCancelledVersions;

    public List getNonCancelledVersions() {
        return nonCancelledVersions;
    }

    /** The stored assigned product of that id. */
    public static ApObj getObjById(String arg0) {
        return mellano.epi.host.Store.first(ApObj.class, arg0, "getAPIdVal");
    }

    public static ApObj getObjByIdAndType(String arg0, String arg1) {
        return null;
    }

    private String objName;

    public String getObjName() {
        return objName;
    }

    private Object subItems;

    public Object getSubItems() {
        return subItems;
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

    private ListSet versionHeaders;

    public ListSet getVersionHeaders() {
        return versionHeaders;
    }

    private Object undetermined;

    public void setUndetermined(Object arg0) {
        undetermined = arg0;
    }
}
