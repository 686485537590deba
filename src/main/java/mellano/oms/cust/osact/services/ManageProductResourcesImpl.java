/*
 * Decides which resources an order action should handle. Allocation is refused on a move when the
 * old and new items share an attribute value. For a cancel, MSISDN and SIM resources get different
 * activity names. getChangedApItemAndResToConsume takes the changed items from this order action,
 * or from its parent order action when cancelling. For reason "FBE" it also adds the SIM card
 * item. It keeps only items that pass the isItemCancelled / isItemActiveOrSuspend checks and
 * gathers resource infos from their full attributes or from their value changes. The methods share
 * the inherited fields oa and resourcesToHandle.
 */
package mellano.oms.cust.osact.services;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.HandleResourceTypeTP;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnitHolder;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osact.services.ApResourceAttrInfo;
import mellano.oms.osact.services.ManageProductResources;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ManageProductResourcesImpl extends ManageProductResources
{

    /**
     * Returns the inherited field itself, so callers work on the same list instance.
     */
    @Override
    public List<DispResource> getResourcesToHandle() {
        return this.resourcesToHandle;
    }
    
    /**
     * Returns false to stop handling the attribute in two cases: "ICCID" on an upgrade-equipment
     * provide, and a move cease or move provide where both moved items hold equal values. Any
     * other action type returns true.
     */
    protected boolean isValidFromMoveMigrateConsideration(final ApItem iItem, final Apattribute iApAttr) {
        if (ActivityServicesImpl.getInst().isUpgradeEquipmentProvide((OmOrderActionImpl)this.oa) && "ICCID".equals(iApAttr.getName())) {
            return false;
        }

        boolean validFromMoveMigrate = true;
        ActionTypeTP.ActionType oaType = this.oa.getOrderTypeNameVal();
        boolean isCeasePartOfMoveOA = OaNameGroup.getInstance().isCeasePartOfMoveOA(oaType);
        boolean isProvidePartOfMoveOA = OaNameGroup.getInstance().isProvidePartOfMoveOA(oaType);
        if (isCeasePartOfMoveOA || isProvidePartOfMoveOA) {
            // for move, the resource attribute value should differ between the moved from and moved to items
            boolean isSameValue = false;
            ApVersion movedToItem = null;
            ApVersion movedFromItem = null;
            // iItem is moved from by this OA, get the moved to
            if (isCeasePartOfMoveOA) {
                movedToItem = iItem.getService_Move().getMovedToItemVal();
                movedFromItem = iItem;
            }
            // iItem is moved to by this OA, get the moved from
            if (isProvidePartOfMoveOA) {
                movedToItem = iItem;
                movedFromItem = iItem.getService_Move().getMovedFromItemVal();
            }
            // if one of the items is null, resource allocation is allowed
            if (movedToItem != null && movedFromItem != null) {
                String oldValue = movedFromItem.getAttribute(iApAttr.getName());
                String newValue = movedToItem.getAttribute(iApAttr.getName());
                // A null value on the moved-from item counts as different, so allocation stays
                // allowed.
                isSameValue = newValue.equals(oldValue);
            }
            if (isSameValue) {
                validFromMoveMigrate = false;
            }
        }
        return validFromMoveMigrate;
    }
    
    
    /**
     * Always passes true, whatever the caller's flag, so missing resources are ignored.
     */
    @Override
    protected List<ApResourceAttrInfo> collectResources(boolean ignoreMissing) { return super.collectResources(true); }
    

    /**
     * Always false, so no item is treated as needing a port-in.
     */
    public boolean isPortInRequired( ApItem resourceItem)
    {
        return false; 
    }

    @Override
    protected ApResourceAttrInfo createResourceAttrInfo(final ApItem apObj, final Apattribute apAttr, final Apattribute tempNumberAttr, final Apattribute portInIndAttr, final String resourceType)
    {
        final ApResourceAttrInfo resourceAttrInfo = super.createResourceAttrInfo(apObj, apAttr, tempNumberAttr, portInIndAttr, resourceType);
        // On a cancel, the resource type string is compared with the English decode of MSISDN
        // (sets RE) and of SIM (sets LI). Other types keep the activity name set by the
        // superclass.
        if (resourceAttrInfo.getOa().isCancel() == BooleanValTP.TRUE)
        {
            if ( resourceAttrInfo.getResourceType().equals(HandleResourceTypeTP.MSISDN.getDecode(Locale.ENGLISH)))
                resourceAttrInfo.setResourceActivityName(ResourceActivityNameTP.RE);
            else if (resourceAttrInfo.getResourceType().equals(HandleResourceTypeTP.SIM.getDecode(Locale.ENGLISH)))
                resourceAttrInfo.setResourceActivityName(ResourceActivityNameTP.LI);
                
        }
        return resourceAttrInfo;
    }

    @Override
    protected List<ApResourceAttrInfo> findResourcesFromItemAttrs(final ApItem changedAP, final boolean ignoreMissing)
    {
        return super.findResourcesFromItemAttrs(changedAP, ignoreMissing);
    }

    /**
     * Appends to the caller's list instead of returning one. findFromItemAttrs is a parameter
     * copy, so forcing it for "FBE" does not reach the caller.
     */
    protected void getChangedApItemAndResToConsume(final boolean ignoreMissing, final boolean isCancel, boolean findFromItemAttrs, final List<ApResourceAttrInfo> resourceInfosToConsume)
    {
        List<ApVersion> changedAPList = null;
        if (!isCancel)
        {
            changedAPList = this.oa.getAP_VERSIONsVal();
        }
        else
        {
            // The parent order unit is returned through the holder's value field and cast to an
            // order action.
            OmOrderUnitHolder oaHolder = new OmOrderUnitHolder();
            this.oa.getParentOrderUnit(oaHolder);
            OmOrderAction parentOA = (OmOrderAction)oaHolder.value;

            changedAPList = parentOA.getAP_VERSIONsVal();
        }
        // For FBE, the SIM item is added and resources are taken from the item attributes
         final String reasonIdVal = this.oa.getReasonIdVal();
         // The literal is the receiver, so a null reason id simply skips this block.
         if ("FBE".equals(reasonIdVal))
         {
             findFromItemAttrs = true;

             final ApItem equipmentAndSimItem = ((ApTechImpl)this.oa.getAPITEM_RELVal()).getComponentByCaption("Equipment_SIM");
             if (null != equipmentAndSimItem)
             {
                 final ApItem simItem = ((ApTechImpl)equipmentAndSimItem).getComponentByCaption("SIM_CARD");
                 if (null != simItem)
                     changedAPList.add(simItem);
             }
         }

        ApItem changedApItem = null;

        for (final Iterator iterator = changedAPList.iterator(); iterator.hasNext();)
        {
            final ApVersion changedAP = (ApVersion)iterator.next();
            // Versions that are not items are skipped.
            if (changedAP.isItem())
            {

                changedApItem = (ApItem)changedAP;
                
                // to allocate for non-cancelled item in Cancel OA
                // to allocate for Active/Suspended item
                if ((isCancel && !isItemCancelled(changedApItem)) || isItemActiveOrSuspend(changedApItem))
                {

                    // A first version always reads every resource attribute. Later versions do so
                    // only when findFromItemAttrs is set, for example for "FBE"; otherwise they
                    // read just the changed attribute values.
                    if (changedApItem.isFirstVersion())
                    {
                        resourceInfosToConsume.addAll(findResourcesFromItemAttrs(changedApItem, ignoreMissing));
                    }
                    else if (findFromItemAttrs)
                    {
                        resourceInfosToConsume.addAll(findResourcesFromItemAttrs(changedApItem, ignoreMissing));
                    }
                    else
                    {
                        resourceInfosToConsume.addAll(findResourcesFromValueChanges(changedApItem, false));
                    }
                }
            }
        }
    }

    
    public boolean isItemCancelled( final ApItem changedApItem )
    {
        // True only when the version state is CA.
        boolean isItemCancelled = changedApItem.getVersionStateVal() == APStateTP.CA;
        return isItemCancelled;
    }

    
    public boolean isItemActiveOrSuspend( final ApItem changedApItem )
    {
        boolean isItemActive = super.isItemActive(changedApItem);
        // A suspended item whose version state is CA is not counted as suspended.
        boolean isItemSuspended = (changedApItem.getItemStatusVal() == APStatusTP.SU && changedApItem.getVersionStateVal() != APStateTP.CA);
        return isItemActive || isItemSuspended;
    }

    
}
