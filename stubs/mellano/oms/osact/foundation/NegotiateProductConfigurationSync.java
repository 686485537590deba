// Stand-in for the host platform's NegotiateProductConfigurationSync; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.oms.ahi.ahsynch.SyncGroup;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.ReleaseAndReserveProposedResources;
import mellano.oms.osact.resource.DispResource;

/**
 * The host's negotiation of a product's configuration: its load builds the main node of the order action's product
 * (the load of the configuration the factory names) and runs the project's hooks.
 */
public class NegotiateProductConfigurationSync extends ProductConfigurationActivity implements Activity {
    private Object hostResourceListForRelease;
    public LoadConfiguration loadConfiguration;
    public NPCMainNode mainNode;
    public ReleaseAndReserveProposedResources releaseAndReserveProposedResources;

    public NegotiateProductConfigurationSync() {
    }

    public ErrorCode check() {
        return null;
    }

    private boolean isConfirmedVal;

    public boolean getIsConfirmedVal() {
        return isConfirmedVal;
    }

    public <T extends NPCMainNode> T getMainNode() {
        return (T) mainNode;
    }

    private NegotiateProductConfigurationSync parentSyncActivity;

    public <T extends NegotiateProductConfigurationSync> T getParentSyncActivity() {
        return (T) parentSyncActivity;
    }

    public List<DispResource> getResourceListForRelease() {
        return (List<DispResource>) hostResourceListForRelease;
    }

    private SyncGroup syncGroup;

    public SyncGroup getSyncGroup() {
        return syncGroup;
    }

    private String orderActionId;

    public String getorderActionId() {
        return orderActionId;
    }

    private GetproductRefResult productRef;

    public GetproductRefResult getproductRef() {
        return productRef;
    }

    private boolean stayOpen;

    public boolean getstayOpen() {
        return stayOpen;
    }

    private boolean applyPressed;

    public boolean isApplyPressed() {
        return applyPressed;
    }

    private boolean confirmed;

    public boolean isConfirmed() {
        return confirmed;
    }

    private boolean rulesAllowed;

    public boolean isRulesAllowed() {
        return rulesAllowed;
    }

    /** The form's load: the configuration is loaded (newLoadInner) and the form is shown unless the load failed. */
    public ErrorCode load(BooleanHolder arg0) {
        ErrorCode status = newLoadInner();
        if (arg0 != null) arg0.value = status != ErrorCode.errorCN && status != ErrorCode.fatalCN;
        return status;
    }

    /**
     * The configuration of the order action's product: the load (the factory's) of its main item with the order, the
     * order action's type and customer, the product's relation to its offer and this activity; its main node is the
     * activity's, then the project's postLoadConfigurationHook.
     */
    public ErrorCode newLoadInner() {
        mellano.oms.oem.OmOrderAction oa = getorderActionRef() != null ? getorderActionRef() : getOrderAction();
        loadConfiguration = mellano.epi.host.Instances.create(LoadConfiguration.class);
        loadConfiguration.setOrderAction(oa);
        loadConfiguration.activity = this;
        loadConfiguration.setActivityName(getLogicalName());
        if (oa != null) {
            loadConfiguration.setOrder(oa.getorder());
            loadConfiguration.setOaType(oa.getOrderTypeNameVal());
            loadConfiguration.setCustomer(mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(oa.getcustomerId()));
            if (oa.getAPITEM_RELVal() != null) loadConfiguration.setProduct2OfferRelaiton(oa.getAPITEM_RELVal().getRootRelationVal());
        }
        ErrorCode status = loadConfiguration.execute();
        mainNode = loadConfiguration.getMainNode();
        postLoadConfigurationHook();
        return status;
    }

    public ErrorCode postActivityCheckDataInSync() {
        return null;
    }

    protected void postLoadConfigurationHook() {
    }

    public void postReleaseAndReserveProposedResourcesHook() {
    }

    public void preReleaseAndReserveProposedResourcesHook() {
    }

    /** The form's save: the main node's configuration is saved to its items and the step completes with Success. */
    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        try {
            if (mainNode != null) mainNode.saveConfiguration();
        } catch (mellano.oms.apcore.rule_services.om.ApItemCreationException e) {
            mellano.oms.infra.IlSession.getSession().getMessageStack().push(new mellano.oms.infra.IlMessage(3009, e, true));
            return ErrorCode.errorCN;
        }
        if (arg0 != null) arg0.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
        return ErrorCode.successCN;
    }

    public ErrorCode saveActivityData(NegotiateProductConfigurationSync arg0, boolean arg1) {
        return null;
    }

    private List itemTypesVal;

    public void setItemTypesVal(List arg0) {
        itemTypesVal = arg0;
    }

    private boolean oneLevelSubTreeVal;

    public void setOneLevelSubTreeVal(boolean arg0) {
        oneLevelSubTreeVal = arg0;
    }

    public void setRelationRolesVal(TypedList arg0) {
        relationRolesVal = arg0;
    }

    public void setResourceListForRelease(Object arg0) {
        hostResourceListForRelease = arg0;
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

    private boolean performCihExceptionHandling;

    public void setperformCihExceptionHandling(boolean arg0) {
        performCihExceptionHandling = arg0;
    }

    public ErrorCode startRules() {
        return null;
    }

    public ErrorCode updateOrderTmpDiscounts() {
        return null;
    }
}
