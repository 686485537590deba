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

    public int getAllVersionsSize() {
        return getAllVersionsVal().size();
    }

    private ListSet allVersionsVal;

    /** The product's versions: those it was given, else the stored versions of its AP id. */
    public ListSet getAllVersionsVal() {
        if (allVersionsVal != null && !allVersionsVal.isEmpty()) return allVersionsVal;
        ListSet versions = new ListSet();
        versions.addAll(mellano.epi.host.Store.where(ApItem.class, aPIdVal, "getAPIdVal"));
        return versions;
    }

    /** The stored product of that AP id, made (and stored) for an id that has versions but no product yet. */
    public static ApObj of(String apId) {
        return of(apId, null);
    }

    /**
     * The stored product of that AP id, else a new one (stored): a technical product's (the item, or a stored version, is
     * an ApTech) of the class factory.properties names for ApObjTech, started by its init; another's a plain one.
     */
    static ApObj of(String apId, ApItem item) {
        ApObj obj = mellano.epi.host.Store.first(ApObj.class, apId, "getAPIdVal");
        if (obj == null && apId != null) {
            if (item instanceof mellano.oms.osproduct.ApTech || !mellano.epi.host.Store.where(mellano.oms.osproduct.ApTech.class, apId, "getAPIdVal").isEmpty()) {
                obj = mellano.epi.host.Instances.create(ApObjTech.class);
                ((ApObjTech) obj).init();
            } else obj = new ApObj();
            obj.aPIdVal = apId;
            mellano.epi.host.Instances.put(ApObj.class, apId, obj);
        }
        return obj;
    }

    /**
     * Of the versions, the one in force at that date (the latest started and not ended; a cancelled one never, and with
     * assigned only, only an assigned one), or null.
     */
    public <T extends ApVersion> T inForce(Date date, boolean assigned) {
        ApVersion found = null;
        for (Object each : getAllVersionsVal()) {
            ApVersion v = (ApVersion) each;
            boolean started = v.getStartDateVal() == null || !v.getStartDateVal().after(date);
            boolean ended = v.getEndDateVal() != null && !v.getEndDateVal().after(date);
            boolean state = v.getVersionStateVal() != mellano.oms.infra.domains.APStateTP.CA
                    && (!assigned || v.getVersionStateVal() == null || v.getVersionStateVal() == mellano.oms.infra.domains.APStateTP.AS);
            if (started && !ended && state && (found == null || found.getStartDateVal() == null
                    || v.getStartDateVal() != null && !v.getStartDateVal().before(found.getStartDateVal())))
                found = v;
        }
        return (T) found;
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

    /** The version given as the last, else the latest started of the versions. */
    public <T extends ApItem> T getLastVersion() {
        if (lastVersion != null) return (T) lastVersion;
        ApItem last = null;
        for (Object each : getAllVersionsVal()) {
            ApItem v = (ApItem) each;
            if (last == null || last.getStartDateVal() == null || v.getStartDateVal() != null && !v.getStartDateVal().before(last.getStartDateVal())) last = v;
        }
        return (T) last;
    }

    private ApItem lastVersionWithProposals;

    public ApItem getLastVersionWithProposals() {
        return lastVersionWithProposals != null ? lastVersionWithProposals : getLastVersion();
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
    /** The stored product of that AP id (made for an id whose versions are stored), or null. */
    public static ApObj getObjById(String arg0) {
        ApObj obj = mellano.epi.host.Store.first(ApObj.class, arg0, "getAPIdVal");
        return obj != null || mellano.epi.host.Store.where(ApItem.class, arg0, "getAPIdVal").isEmpty() ? obj : of(arg0);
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

    /** The version of that version id, or null. */
    public ApItem getVersion(String arg0) {
        for (Object each : getAllVersionsVal())
            if (arg0 != null && arg0.equals(((ApItem) each).getVersionIdVal())) return (ApItem) each;
        return null;
    }

    /** The version the order action acts on, else (no order action) the version in force at the date (now when none). */
    public <T extends ApVersion> T getVersionByContext(OmOrderAction arg0, Date arg1, boolean arg2, boolean arg3) {
        if (arg0 == null) return (T) inForce(arg1 != null ? arg1 : new Date(), arg2);
        for (Object each : getAllVersionsVal())
            if (((ApItem) each).isOf(arg0)) return (T) each;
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
