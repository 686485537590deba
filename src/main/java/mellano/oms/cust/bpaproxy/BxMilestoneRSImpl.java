/*
 * Decides whether a milestone step must keep waiting, adding two checks that apply only to
 * Completed milestones on top of the base dependency check. isDependent reports a dependency if
 * the base check, isGLPDependent or isEquipmentDependent finds one. isGLPDependent waits on other
 * unfinished order actions in the same order. isEquipmentDependent waits on the NotifyBillingImpl
 * assignments of the order action that owns the dominant item of the main item's first RE
 * association. isAssignmentCompleted does the assignment check for it.
 */
package mellano.oms.cust.bpaproxy;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.ahi.Assignment;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.BxMilestoneRs;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.NotifyBillingImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrderAction;

import java.util.Iterator;
import java.util.List;

/**
 * Milestone step that overrides isDependent behavior
 */
public abstract class BxMilestoneRSImpl extends BxMilestoneRs {
    private static final Log log = LogManagerFactory.get().find(BxMilestoneRSImpl.class);

    @Override
    public boolean isDependent (){
        log.error("Step instance id = " + this.getStepInstanceId() + " | isDependent() - start");
        // The conditions short-circuit: once the base check finds a dependency, neither extra
        // check runs, and isEquipmentDependent runs only when the first two both return false.
        if (!super.isDependent() && !isGLPDependent()&&!isEquipmentDependent()) {
            log.error("Step instance id = " + this.getStepInstanceId() + " | isDependent() - return false");
            return false;
        }

        // Reached only when a dependency is found, so the early date is reset to the current date
        // on every call that keeps the step waiting.
        setEarlyDate(DateTime.getDate ());
        log.error("Step instance id = " + this.getStepInstanceId() + " | isDependent() - return true");
        return true;
    }



    /**
     * A null main item skips the group test below but leaves assItems null, so it ends at the
     * final return false.
     */
    private boolean isEquipmentDependent (){
        if(this.getmilestoneType() != MilestoneTypeTP.Completed){
            log.error("Step instance id = " + this.getStepInstanceId() + " | BxMilestoneRSImpl:isDependent():MilestoneTypeTP.Completed:false");
            return false;
        }

        ApItem mainItem = this.getorderAction().getAPITEM_RELVal();
        if (mainItem != null && !mainItem.isBelongToGroup(ApConstants.grpDepProdCN)) {
            return false;
        }


        ListSet assItems = null;
        if (mainItem != null) {
            // Asks for associations of type RE with status AC, passing empty role and catalog item
            // type lists and Boolean.TRUE.
            assItems = mainItem.getAssociations(false,
                    EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, AssociationTypeTP.RE),
                    new TypedList(RoleTP.Role.class),
                    new TypedList(CatalogItemTypeTP.CatalogItemType.class),
                    Boolean.TRUE, APStatusTP.AC);
        }


        if(assItems != null && !assItems.isEmpty()) {
            // Only the first returned association is examined; any others are ignored.
            ApAssociation assApItem = (ApAssociation)assItems.get(0);
            ApItem dominantItem = assApItem.getDominantItem();
            if (dominantItem==null){
                return false;
            }
            OmOrderAction oa = dominantItem.getOrderActionVal();
            // Waits when that order action is not DO and its NotifyBillingImpl assignments are not
            // all in CO. Example: status not DO and one of two matching assignments not CO gives
            // true. With no matching assignment at all, isAssignmentCompleted is false, so the
            // step also waits.
            if (oa.getStatus() != OrderActionStatusTP.DO && !this.isAssignmentCompleted(NotifyBillingImpl.class,oa)){
                log.error("Step instance id = " + this.getStepInstanceId() + " | BxMilestoneRSImpl:isDependent(). Completed milestone "+this.getStepInstanceId()+" in order action "+this.getOrderActionVal()+" will stay in waiting since NotifyBilling assignment found in order action "+oa.getOrderUnitIdVal() +" for assotiated product "+dominantItem.getAPIdVal()+" still not completed.");
                return true;
            }
            log.error("Step instance id = " + this.getStepInstanceId() + " | BxMilestoneRSImpl:isDependent(). NotifyBilling assignment found in order action "+oa.getOrderUnitIdVal() +" for assotiated product "+dominantItem.getAPIdVal()+" is completed");
            return false;
        }

        return false;
    }



    public boolean isGLPDependent (){

        log.error("Step instance id = " + this.getStepInstanceId() + " | BxMilestoneRSImpl:isDependent()");
        if(this.getmilestoneType() != MilestoneTypeTP.Completed){
            log.error("Step instance id = " + this.getStepInstanceId() + " | BxMilestoneRSImpl:isDependent():MilestoneTypeTP.Completed:false");
            return false;
        }

        ApItem mainItem = this.getorderAction().getAPITEM_RELVal();
        // Only main items whose service type code is "BCB", or which are group level, can create
        // this dependency.
        if (mainItem != null && ("BCB".equals(mainItem.getServiceTypeVal().getCode()) || mainItem.isGroupLevel())) {
            OmOrderActionImpl oa = (OmOrderActionImpl) mainItem.getOrderAction();
            // For wireline service types, an ApTechImpl main item whose "GLP Deployment Ind"
            // property is "N" never waits.
            if(oa.isWirelineServiceType()){
                if((mainItem instanceof ApTechImpl)){
                    ApTechImpl mItem = (ApTechImpl) mainItem;
                    String deployInd = mItem.getBODynamicPropertyValue("GLP Deployment Ind");
                    if(Utils.isNotEmpty(deployInd) && "N".equals(deployInd)){
                        return false;
                    }
                }
            }
            // Scans every order action in the order except the main item's own. The first one that
            // is not group level and whose status is neither DO nor CA makes the step wait.
            // Example: siblings in DO and CA only give false.
            List<OmOrderAction> orderActionList = mainItem.getOrderAction().getorder().getChildProcessObjects();
            OmOrderAction currOA = null;
            for (Iterator it = orderActionList.iterator(); it.hasNext(); ) {

                currOA = (OmOrderAction) it.next();

                if (!mainItem.getOrderActionIdVal().equals(currOA.getorderUnitId())){
                    if(!currOA.getAPITEM_RELVal().isGroupLevel() && currOA.getStatus() != OrderActionStatusTP.DO && currOA.getStatus() != OrderActionStatusTP.CA) {
                        log.error("Step instance id = " + this.getStepInstanceId() + " | BxMilestoneRSImpl:isDependent():OrderActionStatusTP.DO:true");
                        return true;
                    }
                }
            }
        }

        log.error("Step instance id = " + this.getStepInstanceId() + " | BxMilestoneRSImpl:isDependent():false");
        return false;
    }

    /**
     * Matches assignments whose step implementation function equals the class's fully qualified
     * name. Returns true only when at least one matches and every match is in CO. Zero matches
     * gives false, and three matches with one not CO also gives false.
     */
    public boolean isAssignmentCompleted (Class clazz,OmOrderAction orderAction){
        String className = clazz.getName();
        int counter = 0;
        boolean isCompleted = true;
        // The cast means the order action must be an OmOrderActionImpl, or a ClassCastException is
        // thrown.
        for (Iterator iter = ((OmOrderActionImpl) orderAction).getAllOA_Assignments().iterator(); iter.hasNext(); ) {
            Assignment assg = (Assignment) iter.next();
            if (className.equals(assg.getStepImplementationFunction())) {
                counter++;
                if (assg.getAssignmentState() != AssignmentStateTP.CO) {
                    isCompleted = false;
                }
            }
        }
        return counter != 0 && isCompleted;
    }

}
