package mellano.oms.cust.cih.mapping.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListHolder;
import mellano.ofc.foundation.AppInitializer;
import mellano.oms.cust.discount.DiscountServices;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.Relation;
import mellano.oms.phd.cih.mapping.npc.CreateAvailableTreePHD;

import com.mellano.cih.common.datatypes.ValidValue;
import com.mellano.cih.services.oms.rvt.catalog.name.OrderingCatalogProductNameRVT;
import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds the available-product tree. It adds caption overrides, optional sorting of valid values,
 * and extra eligibility rules for TIER and special-discount components.
 */
public class CreateAvailableTreeImpl extends CreateAvailableTreePHD
{

	private static Log _log = LogManagerFactory.get().find(CreateAvailableTreeImpl.class);

	/**
	 * Contains Map<String, String> ComponentId captions.
	 */
	protected Map<String, String> componentCaptionMap = Collections.EMPTY_MAP;

	public void setComponentCaptionMap(Map<String, String> componentCaptionMap)
	{
		this.componentCaptionMap = componentCaptionMap;
	}

	/**
	 * Used for dynamic discount availability.
	 */
	private String specialDiscountInd = null;

	public void setSpecialDiscount(String specialDiscount)
	{
		specialDiscountInd = specialDiscount;
	}

	   /**
     * Used for dependent TV products. When true, components of service type "TIER" are not eligible.
     */
	protected boolean isDependentTVProduct = false;
	
    public void setisDependentTVProduct( boolean iValue )
    {
      isDependentTVProduct = iValue;
    }

	/**
	 * Méthode createAvailableProductRec.
	 * Called recursively after a relation tree is given, which each relation represents an implemented
	 * product. For a relation it creates the available product class, and the available
	 * child products classes that are connected to the input node through the input relation.
	 *
	 * @param rel Relation
	 * @param parentAvail AvailableProduct
	 * @param rlevel int
	 * @return AvailableProduct
	 */
	@Override
	protected AvailableProduct createAvailableProductRec(Relation rel, AvailableProduct parentAvail, int rlevel)
	{
		AvailableProduct availProd = super.createAvailableProductRec(rel, parentAvail, rlevel);
		// Sorting is applied to each node as the recursion creates it, so the whole tree ends up
		// sorted.
		if(AppInitializer.getSortDomainValidValues())
		{
			sortValidValuesInAttributes(availProd);
		}
		// The caption is looked up by relation id but attached to the child id, so the same child
		// can get different captions under different relations.
		String name = componentCaptionMap.get(rel.getRelationIdVal());
		if (name != null)
		{
			OrderingCatalogProductNameRVT nameRVT = new OrderingCatalogProductNameRVT(rel.getchildId(), name);
			availProd.getCatalogProduct().getCatalogProductDetails().setCatalogProductName(nameRVT);
		}
		return availProd;
	}

    /**
     * Checks if component is eligible.
     * This method decides whether to continue in the recursion or not, and can cut a whole branch.
     *
     * @param rel Relation
     * @return boolean
     */
    @Override
    protected boolean isComponentEligible(Relation rel)
    {
        PcCatalogItem child = rel.getCHILDVal();
        // This check runs first, so TIER components are cut for dependent TV products whatever
        // their item type.
        if( (isDependentTVProduct) && (child instanceof PcComponentDefinition) &&
        	((PcComponentDefinition)child).getServiceType().getCode().equals( "TIER" ) )
        {
        	return false;
        }
        else if ( child.getitemType() != CatalogItemTypeTP.PP )
        {
            return true;
        }
		else
		{
        	// A PP is eligible unless a special discount is set and its parent has service type
        	// SDIS. In that case DiscountServices decides for the child's id.
        	if (null != specialDiscountInd) {
           	    // get the parent component
           	    PcComponentDefinition discountParent = (PcComponentDefinition) rel.getPARENT();
        	    if (discountParent.getServiceType().getCode().equals("SDIS")) {
          		  return DiscountServices.isBillingOfferEligible(specialDiscountInd, child.getcId());
        	    }
            }
		}

        return true;
    }

	/**
	 * Sort the valid values inside attributes according to their data type.
	 *
	 * @param availProd AvailableProduct
	 */
	public void sortValidValuesInAttributes(AvailableProduct availProd)
	{
		OrderingCatalogAttribute attr = null;
		OrderingCatalogAttribute availAttribList[] = null;
		if(availProd != null
			&& availProd.getCatalogProduct() != null 
			&& availProd.getCatalogProduct().getCatalogProductDetails() != null 
			&& availProd.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes() != null)
		{
			availAttribList = availProd.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes();	
			for(int i=0; i<availAttribList.length; i++)
			{
				attr = availAttribList[i];
				if(attr != null 
					&& attr.getCatalogAttributeDetails() != null 
					&& attr.getCatalogAttributeDetails().getAttributeDataType() != null
					&& attr.getCatalogAttributeDetails().getAttributeDataType().getAttributeDataTypeDetails() != null)
				{
					ValidValue[] vv = attr.getCatalogAttributeDetails().getAttributeDataType().getAttributeDataTypeDetails().getValidValues();
					if(vv != null)
					{
						// Copied into an ArrayList because Arrays.asList is fixed-size and backed
						// by the original array.
						List<ValidValue> vvList = new ArrayList<ValidValue>(Arrays.asList(vv));
						ListHolder validValuesHolder = new ListHolder(vvList);
						// The sorted list is written back only on successCN. Otherwise the
						// original order is kept.
						if(ActivityServicesImpl.sortValidValues(validValuesHolder, attr.getCatalogAttributeDetails().getAttributeDataType().getAttributeDataTypeDetails().getDataType()) == ErrorCode.successCN)
						{
							attr.getCatalogAttributeDetails().getAttributeDataType().getAttributeDataTypeDetails().setValidValues(vvList.toArray(new ValidValue[vvList.size()]));
						}
					}
				}
			}
			availProd.getCatalogProduct().getCatalogProductDetails().setCatalogAttributes(availAttribList);
		}
	}
}
