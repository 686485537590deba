/*
 * Extends the base assigned-product retrieval by marking every returned product, and every product
 * included in it, with whether it is a closed-user-group service. outputMapping takes the base
 * output and walks each root product recursively. For each product it loads the stored ApTechPHD
 * by ID and version and checks its catalog item for the CUGInd property. When the check passes,
 * the IDs of the product's active member groups are copied into its details; otherwise the
 * indicator is set to false.
 */
package mellano.oms.phd.cih.services.assignedproduct;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApFilter;
import mellano.oms.cih.services.assignedproduct.RetrieveAssignedProductService;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.phd.apcore.ApMemberGroupReferencePHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProduct;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAssignedProductOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Populates field: AssignedProductDetails#CUGIndicator.
 */
public class RetrieveAssignedProductServicePHD 
    extends RetrieveAssignedProductService 
{
    /**
     * assign cug indicator to each assigned product.
     */
    @Override
    protected Object outputMapping() throws CihBaseException {
        // The base mapping must run first, because it builds the products that are annotated here.
        RetrieveAssignedProductOutput apOutput = 
            (RetrieveAssignedProductOutput)super.outputMapping();
        
        // for each 'directly assigned' (aka root) assigned product
        for (AssignedProduct ap : apOutput.getAssignedProducts()) {
            traverseAssignedProductRec(ap);
        }
        return apOutput;
    }

    /**
     * Identify each AP that is a CUG-ed service.
     */
    protected void traverseAssignedProductRec(AssignedProduct ap) 
      throws RuntimeException
    {
        AssignedProductID apId = ap.getAssignedProductID();
        String apIdStr = APEnitityIDBaseIDVersionAssist.getAPID(apId);
        String apVersionId = APEnitityIDBaseIDVersionAssist.getAPVersionID(apId);

        try
        {
            // Each product, root or nested, costs one primary-key lookup. Any exception here is
            // rethrown as an unchecked RuntimeException, which aborts the mapping of the whole
            // output.
            ApTechPHD apTech = (ApTechPHD) 
                DataManagerFactory.get().queryByPrimaryKey(
                    ApTech.class, ApFilter.twoKeysToObjName(apIdStr, apVersionId));

            if (isCugableItem(apTech.getCatalogItem())) {
                ap.getAssignedProductDetails().setCUGIndicatorX1(true);
                
                // Only groups in AC status are collected. Two active groups give a two-element ID
                // array; no active groups give an empty array while the indicator stays true.
                ListSet groupsList = apTech.getMemberGroupByStatus(APStatusTP.AC);
                List<String> cugIdsList = new ArrayList<String>();
                
                for (Iterator it = groupsList.iterator(); it.hasNext(); ) {
                    ApMemberGroupReferencePHD apGroupRef = 
                        (ApMemberGroupReferencePHD)it.next();
                    
                    cugIdsList.add(apGroupRef.getCUGIdVal());
                }
                
                String[] cugIdsArray = new String[cugIdsList.size()];
                cugIdsList.toArray(cugIdsArray);
                ap.getAssignedProductDetails().setUserGroupIDsX1(cugIdsArray);
            } else {
                ap.getAssignedProductDetails().setCUGIndicatorX1(false);
            }
        } catch (DataManagerException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // for each sub-assigned-product
        AssignedProduct[] subApsList = ap.getIncludedAssignedProducts();
        // A null sub-product array ends this branch of the walk. The recursion goes as deep as the
        // products are nested.
        if (subApsList != null) {
            for (AssignedProduct subAp : subApsList) {
                traverseAssignedProductRec(subAp);
            }
        }
    }
    
    /**
     * specs: CUG-able service ==
     *            catalog item (aka service) has a dyn-prop
     *            with name == 'CUGInd' && value == 'true'.
     */
    protected boolean isCugableItem(PcCatalogItem item) {
        List dynBillPropList = item.getdynBillProps();
        
        // A catalog item with no dynamic property list is treated as not CUG-able.
        if (dynBillPropList != null) {
            for (Iterator it=dynBillPropList.iterator(); it.hasNext();) {
                PcDynBillProp dynProp = (PcDynBillProp)it.next();

                // Both the name and the value must match exactly, including case, so a value of
                // "True" does not qualify. The first matching property ends the search.
                if (dynProp.getPropertyNameVal().equals("CUGInd") &&
                    dynProp.getValueVal().equals("true")) {
                    
                    return true;
                }
            }
        }
        
        return false;
    }
}
