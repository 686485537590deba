// Stand-in for the host platform's HandleFulfillmentResponse; derived from this project's calls.
package mellano.oms.osact.general;

import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.AsyncMessageSubscription;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ApTech;

public class HandleFulfillmentResponse {
    private ApTech hostBaseItemForRulesVal;
    public HandleFulfillmentResponse() {
    }

    public void addassociationTypes(Object arg0) {
    }

    public void additemTypes(CatalogItemTypeTP.CatalogItemType arg0) {
    }

    private ActivityObjRefVal activityObjRefVal;

    public ActivityObjRefVal getActivityObjRefVal() {
        return activityObjRefVal;
    }

    public Object getBaseItemForRulesVal() {
        return (Object) hostBaseItemForRulesVal;
    }

    protected ActivityCompletionStatusTP.ActivityCompletionStatus getCompleteonStatus(AsyncMessageSubscription arg0) {
        return null;
    }

    private OmOrderAction orderAction;

    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderAction;
    }

    private OmOrderAction processObject;

    public OmOrderAction getProcessObject() {
        return processObject;
    }

    private Object stepInstanceIdVal;

    public Object getStepInstanceIdVal() {
        return stepInstanceIdVal;
    }

    private OmOrderAction orderActionRef;

    public OmOrderAction getorderActionRef() {
        return orderActionRef;
    }

    protected ErrorCode handleExternalMessages(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }

    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }

    public ErrorCode runRulesForAutomatic() {
        return null;
    }

    public void setBaseItemForRulesVal(ApTech arg0) {
        hostBaseItemForRulesVal = arg0;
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

    private boolean rulesAllowedVal;

    public void setRulesAllowedVal(boolean arg0) {
        rulesAllowedVal = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    private List associationTypes;

    public void setassociationTypes(List arg0) {
        associationTypes = arg0;
    }

    private Object createOptionalItems;

    public void setcreateOptionalItems(Object arg0) {
        createOptionalItems = arg0;
    }

    protected ErrorCode unsubscribeAndComplete(ActivityCompletionStatusTP.ActivityCompletionStatus arg0, SubscribeInput arg1, BooleanHolder arg2, ActivityCompletionStatusHolder arg3) {
        return null;
    }
}
