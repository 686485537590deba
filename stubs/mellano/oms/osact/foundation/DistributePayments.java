// Stand-in for the host platform's DistributePayments; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.HashMap;
import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderHolder;

public class DistributePayments implements Activity {
    private List hostassociationTypes;
    public DistributePayments() {
    }

    private HashMap charges4Distribution;

    public HashMap getCharges4Distribution() {
        return charges4Distribution;
    }

    private String gUIFormNamesVal;

    public String getGUIFormNamesVal() {
        return gUIFormNamesVal;
    }

    public Object getOrder(OmOrderHolder arg0) {
        return null;
    }

    private String orderActionIdVal;

    public String getOrderActionIdVal() {
        return orderActionIdVal;
    }

    private List<mellano.oms.oem.OmOrderAction> orderActions4Distribution;

    /** The order actions whose charges the activity distributes: those of its synchronized steps, else its own order action. */
    public List<mellano.oms.oem.OmOrderAction> getOrderActions4Distribution() {
        if (orderActions4Distribution != null) return orderActions4Distribution;
        List<mellano.oms.oem.OmOrderAction> found = new java.util.ArrayList<>();
        if (getSynchronizedProcessObjects() != null) found.addAll(getSynchronizedProcessObjects());
        if (found.isEmpty() && getorderActionRef() != null) found.add(getorderActionRef());
        return found;
    }

    private String orderIdVal;

    public String getOrderIdVal() {
        return orderIdVal;
    }

    private List synchronizedProcessObjects;

    public List getSynchronizedProcessObjects() {
        return synchronizedProcessObjects;
    }

    public java.util.List getassociationTypes() {
        return (java.util.List) (Object) hostassociationTypes;
    }

    private java.util.List itemTypes;

    public java.util.List getitemTypes() {
        return itemTypes;
    }

    private Object orderActionId;

    public Object getorderActionId() {
        return orderActionId;
    }

    private java.util.List relationRoles;

    public java.util.List getrelationRoles() {
        return relationRoles;
    }

    private boolean inRedoMode;

    public boolean isInRedoMode() {
        return inRedoMode;
    }

    /** The charges of the activity's order actions for distribution (the charge distribution service's); the form is shown. */
    public ErrorCode load(BooleanHolder arg0) {
        charges4Distribution = mellano.oms.osact.services.ChargeDistributionService.getInstance().getCharges4Distribution(getOrderActions4Distribution());
        if (arg0 != null) arg0.value = true;
        return ErrorCode.successCN;
    }

    /** Each order action's distribution is applied (its payers set on its charges). */
    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        if (charges4Distribution != null)
            for (Object each : charges4Distribution.values()) ((mellano.oms.osact.services.OrderActionChargesDistribution) each).apply();
        return ErrorCode.successCN;
    }

    private List itemTypesVal;

    public void setItemTypesVal(List arg0) {
        itemTypesVal = arg0;
    }

    private boolean oneLevelSubTreeVal;

    public void setOneLevelSubTreeVal(boolean arg0) {
        oneLevelSubTreeVal = arg0;
    }

    private TypedList relationRolesVal;

    public void setRelationRolesVal(TypedList arg0) {
        relationRolesVal = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    public ErrorCode setSyncStepCompletionStatus(String arg0, Object arg1) {
        return null;
    }

    public void setassociationTypes(List arg0) {
        hostassociationTypes = arg0;
    }

    private Object createOptionalItems;

    public void setcreateOptionalItems(Object arg0) {
        createOptionalItems = arg0;
    }

    protected boolean shouldSkipActivity() {
        return false;
    }
}
