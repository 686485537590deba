package mellano.oms.cust.apcore;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApService_Indicators;
import mellano.oms.cust.osact.foundation.ProductDependenciesService;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.Relation;

/**
 * Decides whether a sub item may be associated with a dominant item, based on the caption of the
 * relation's child: eMTA and Outlet_Main children need free ports, and any other caption is
 * selectable.
 */
public class ApService_IndicatorsImpl extends ApService_Indicators
{
    // Caption of the eMTA relation.
    public static final String ETMA_RELATION = "eMTA";

    public boolean selectAssociatedProductHook(ApItem iDomItem, OmOrderAction iOA, ApItem iSubItem, Relation rel)
    {
        boolean isSelectable = true;
        //
        // Check eMTA first
        //
        if ((rel.getCHILDVal().getCaptionVal() != null) && (rel.getCHILDVal().getCaptionVal().equals(ETMA_RELATION)))
        {
            // Returns at once, while the outlet branch falls through to the shared return; both
            // end the same way.
            isSelectable = ProductDependenciesService.getInstance().isEMTAHasFreePorts(iSubItem, iDomItem);
            return isSelectable;
        }
        else if ((rel.getCHILDVal().getCaptionVal() != null) && ("Outlet_Main".equals(rel.getCHILDVal().getCaptionVal())))
        {
            // Check if Outlet has free ports.
            isSelectable = ProductDependenciesService.getInstance().isOutletHasFreePorts(iSubItem, iDomItem);
        }

        return isSelectable;
    }

}
