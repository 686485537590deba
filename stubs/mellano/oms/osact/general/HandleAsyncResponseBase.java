// Stand-in for the host platform's HandleAsyncResponseBase; derived from this project's calls.
package mellano.oms.osact.general;

import mellano.ofc.process.AbstractActivity;
import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.oem.OmOrderAction;

public class HandleAsyncResponseBase extends AbstractActivity {
    public HandleAsyncResponseBase() {
    }

    public void addassociationTypes(Object arg0) {
        if (associationTypes == null) associationTypes = new java.util.ArrayList();
        associationTypes.add(arg0);
    }

    public void additemTypes(CatalogItemTypeTP.CatalogItemType arg0) {
        itemTypesVal.add(arg0);
    }

    public void addrelationRoles(Object arg0) {
        relationRolesVal.add(arg0);
    }

    public void createActivityFailedException(Exception arg0) {
    }

    private Object baseItemForRulesVal;

    public Object getBaseItemForRulesVal() {
        return baseItemForRulesVal;
    }

    /** The process object the activity works on: its order action. */
    public OmOrderAction getProcessObject() {
        return getOrderAction();
    }

    private Object stepInstanceIdVal;

    public Object getStepInstanceIdVal() {
        return stepInstanceIdVal;
    }

    private Object baseItemForRules;

    public Object getbaseItemForRules() {
        return baseItemForRules;
    }

    /** The catalog item types the rules run on (one property with setItemTypesVal). */
    public List getitemTypes() {
        return itemTypesVal;
    }

    /** The id of the activity's order action. */
    public Object getorderActionId() {
        return getOrderAction() != null ? getOrderAction().getOrderUnitIdVal() : null;
    }

    /** The relation roles the rules run on (one property with setRelationRolesVal). */
    public List getrelationRoles() {
        return relationRolesVal;
    }

    /**
     * Each external message goes to the activity's message handler, which gives its error code for the activity's order
     * action: the completion status of that code completes the activity when the activity takes it as one
     * (unsubscribeAndComplete); with any other status the activity goes on waiting.
     */
    public ErrorCode handleExternalMessages(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        if (externalMessages == null || getMessageHandler() == null) return ErrorCode.successCN;
        for (Object message : externalMessages) {
            Object code;
            try {
                java.lang.reflect.Method errorCode = com.mellano.ordering.mapping.AsyncMsgHandlerBase.class.getDeclaredMethod("getErrorCode",
                        mellano.ofc.async.ExternalMessage.class, OmOrderAction.class);
                errorCode.setAccessible(true);
                code = errorCode.invoke(getMessageHandler(), message, getOrderAction());
            } catch (java.lang.reflect.InvocationTargetException e) {
                createActivityFailedException((Exception) e.getCause());
                return ErrorCode.errorCN;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ActivityCompletionStatusTP.ActivityCompletionStatus status = code == null ? null : ActivityCompletionStatusTP.def.findByCode(code.toString());
            if (isCompletionStatus(status)) return unsubscribeAndComplete(status, null, arg0, arg1);
        }
        return ErrorCode.successCN;
    }

    /** The handler of the activity's responses (the project's activities name theirs). */
    protected com.mellano.ordering.mapping.AsyncMsgHandlerBase getMessageHandler() {
        return null;
    }

    /** Whether a response's status completes the activity. */
    protected boolean isCompletionStatus(ActivityCompletionStatusTP.ActivityCompletionStatus arg0) {
        return false;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return ErrorCode.successCN;
    }

    public ErrorCode processAllOtherSyncActivities() {
        return ErrorCode.successCN;
    }

    /** The activity has subscribed for its response and waits for it: it stays open. */
    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return ErrorCode.successCN;
    }

    public ErrorCode runRulesForAutomatic() {
        return ErrorCode.successCN;
    }

    private List externalMessages;

    public void setExternalMessages(List arg0) {
        externalMessages = arg0;
    }

    private List itemTypesVal = new java.util.ArrayList();

    public void setItemTypesVal(List arg0) {
        itemTypesVal = arg0;
    }

    private boolean oneLevelSubTreeVal;

    public void setOneLevelSubTreeVal(boolean arg0) {
        oneLevelSubTreeVal = arg0;
    }

    private TypedList relationRolesVal = new TypedList(Object.class);

    public void setRelationRolesVal(TypedList arg0) {
        relationRolesVal = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return ErrorCode.successCN;
    }

    public ErrorCode setSyncStepCompletionStatus(String arg0, Object arg1) {
        return ErrorCode.successCN;
    }

    private List associationTypes;

    public void setassociationTypes(List arg0) {
        associationTypes = arg0;
    }

    private Object createOptionalItems;

    public void setcreateOptionalItems(Object arg0) {
        createOptionalItems = arg0;
    }

    private boolean rulesAllowed;

    public void setrulesAllowed(boolean arg0) {
        rulesAllowed = arg0;
    }

    /** No more responses are awaited: the activity completes with that status. */
    protected ErrorCode unsubscribeAndComplete(ActivityCompletionStatusTP.ActivityCompletionStatus arg0, SubscribeInput arg1, BooleanHolder arg2, ActivityCompletionStatusHolder arg3) {
        arg2.value = true;
        arg3.value = arg0;
        return ErrorCode.successCN;
    }
}
