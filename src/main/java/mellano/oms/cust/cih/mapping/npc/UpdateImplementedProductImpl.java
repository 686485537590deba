package mellano.oms.cust.cih.mapping.npc;

import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.ItemActionTypeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.Relation;
import mellano.oms.phd.cih.mapping.npc.UpdateImplementedProductPHD;

import com.mellano.cih.services.invoicing.lib.ChargeEntityType;
import com.mellano.cih.services.invoicing.lib.ExternalRecord;
import com.mellano.cih.services.invoicing.lib.QuoteCustomerOffer;
import com.mellano.cih.services.orderingactivities.lib.ChargeOverrideInformation;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingproductcatalog.lib.OPCEntityIDBaseAssist;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Applies client-side pricing, aligned components and price plan add/remove to the NPC tree.
 */
public class UpdateImplementedProductImpl extends UpdateImplementedProductPHD
{

	/**
	 * Update Runtime Prices Charge for Main Node.
	 * 
	 * @param ppNode
	 *            PricePlan NPC Node
	 * @param cihPP
	 *            ImplementedPricingReference Object
	 */
	@Override
	protected void updatePricePlanCharges(NPCPricePlanNode ppNode, ImplementedPricingReference cihPP)
	{
		super.updatePricePlanCharges(ppNode, cihPP);

		// Overrides apply only when the pricing reference carries charges and override data exists
		// and is allowed. Only the first recurring charge info, in getChargeInfos order, gets
		// isFirstCharge set to true.
		if (doesPricingReferenceHaveCharges(cihPP))
		{
			ChargeOverrideInformation overrideInformation = cihPP.getRecurringChargesOverrideInformationX1();
			if (doesOverrideDataExistAndAllowed(overrideInformation))
			{
				boolean isFirstCharge = true;

				for (ChargeInfo ci : ppNode.getChargeInfos())
				{
					if (ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode()))
					{
						updateChargeInfoWithOverrideInformation(ci, overrideInformation, isFirstCharge);
						isFirstCharge = false;
					}
				}
			}
		}
	}

	/**
	 * True when the offer has at least one one-time or recurring charge. A null offer, or lists
	 * that are null or empty, give false.
	 */
	protected boolean doesPricingReferenceHaveCharges(ImplementedPricingReference cihPP)
	{
		boolean retVal = false;
		QuoteCustomerOffer allCharges = cihPP.getQuoteCustomerOffer();

		if (allCharges != null)
		{
			ChargeEntityType[] ocCharges = allCharges.getOneTimeChargeList();
			ExternalRecord[] rcCharges = allCharges.getRecurringChargeList();
			if ((ocCharges != null && ocCharges.length > 0) || (rcCharges != null && rcCharges.length > 0))
				retVal = true;
		}
		return retVal;
	}

	/**
	 * <pre>
	 * Called while building the ImplemntedTree and called for every ImplementedProduct that was retrived from the client
	 * - for the root ImpemlentedProduct it was called with the TopLevel component
	 * - for all retrieved SubImpelementedProducts it will be called for each with it SubComponent node.
	 * 
	 * Tries to add the aligned Set-Up Box bundle in case relevant
	 * 
	 </pre>
	 * 
	 * @param cmpNode
	 *            the parent component node that was retrived
	 * @param subImplProd
	 *            the ImplementedProduct that the cmpNode represesnts
	 */
	@Override
	protected void addComponent2Parent(NPCComponentNode cmpNode, ImplementedProduct subImplProd)
	{
		super.addComponent2Parent(cmpNode, subImplProd);

		// -----------------------------------------------------------------------------------------------------
		/*
		 * This part handle the added Aligned Components (meaning component that does not exists in offer)
		 */
		boolean isAligned = false;
		String propName = null;
		String attrValue = null;
		if (subImplProd.getImplementedAttributes() != null)
		{
			for (ImplementedAttribute impAttr : subImplProd.getImplementedAttributes())
			{
				if (impAttr.getCatalogAttribute().getCatalogAttributeDetails() != null)
				{
					propName = impAttr.getCatalogAttribute().getCatalogAttributeDetails()
							.getPropertyNameX1();
					attrValue = impAttr.getSelectedValue();

					// Any single attribute whose property name and selected value both match
					// Aligned_CN marks the product as aligned. Later attributes do not clear the
					// mark. Attributes without catalog details are skipped.
					if (AlignmentCriteraForSTB.Aligned_CN.getNameOfAttribute().equals(propName)
							&& AlignmentCriteraForSTB.Aligned_CN.getValue().equals(attrValue))
					{
						isAligned = true;
					}
				}
			}
		}
		// Products that are not aligned should NOT be added to the AddedAlignedComponents
		if (false == isAligned)
			return;

		// register every child node whose relation matches the aligned product
		String relationID = subImplProd.getAvailableProduct().getAvailableProductID();
		// Each child whose relation ID equals the available product ID adds one entry to the main
		// node's added aligned components.
		for (NPCNode compNode : cmpNode.getChildren())
		{
			if (compNode.getRelationToParent().getRelationIdVal().equals(relationID))
			{
				((NPCMainNodeImpl) mainNode).getAddedAlignedComponents().add(null);
			}
		}
	}

	/**
	 * <pre>
	 * 
	 * Update Runtime Prices from given MainNode and ImplementedProduct Object.
	 * - The method update existing NPCPricePlanNodes with CIH Implemented Pricing information or
	 * - Create new NPCPricePlanNode
	 * base on given ImplementedProduct/Node datails.
	 * 
	 * Expect:
	 * This method is expecting that the given Implemented Product has only the
	 * fields updated and the others field will be null.(not like the
	 * implemented product that built by NPC)
	 * 
	 * @param cmpNode
	 *            Mainnode orderaction parent node that will was passed to
	 *            the NPC rules
	 * @param implProd
	 *            ImplementedProduct Object passed from the client
	 * 
	 * </pre>
	 */
	@SuppressWarnings("unchecked")
	protected void updatePricePlans(NPCComponentNode cmpNode, ImplementedProduct implProd)
	{
		// Relation IDs of the existing plans in the map. They stop a new node from being created
		// for a relation that already has one.
		List<String> ppRelationIdList = new ArrayList<String>();
		Map<String, NPCPricePlanNode> ppNodeMap = createPricePlanMap(cmpNode);
		ImplementedPricingReference cihPPList[] = implProd.getImplementedPricings();
		// Add price plans to the map; invisible ones only when retrieveInvisible is set
		for (NPCNode childNode : cmpNode.getChildren())
		{
			if (childNode.isPricePlan())
			{
				NPCPricePlanNode ppNode = (NPCPricePlanNode) childNode;
				PcPricePlan pcPP = (PcPricePlan) ppNode.getRelationToParent().getCHILDVal();
				if (pcPP == null)
				{
					// When the relation has no child, the catalog item of the node's item is used
					// instead.
					pcPP = (PcPricePlan) ppNode.getItemVal().getCatalogItem();
				}
				if (pcPP.getisVisible() == false && !retrieveInvisible)
				{
					continue;
				}
				// Keyed by relation ID. A later child with the same ID replaces the earlier one in
				// the map, but the list keeps both.
				ppNodeMap.put(childNode.getRelationToParent().getRelationIdVal(),
						(NPCPricePlanNode) childNode);
				ppRelationIdList.add(childNode.getRelationToParent().getRelationIdVal());
			}
		}

		// with no pp for this category the existing ones are removed below since ppNodeMap is not empty
		if (cihPPList != null && cihPPList.length != 0)
		{
			// get the pp relation list to map the items to the PP that is under the component
			List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
			itemTypes.add(CatalogItemTypeTP.PP);

			List<Relation> subRelList = cmpNode.getRelevantRelations(null, itemTypes);

			/* --------------- Update prices for every price plan -------------- */
			for (int i = 0; i < cihPPList.length; i++)
			{
				// Find best match to update - if no match created new
				ImplementedPricingReference cihPP = cihPPList[i];
				// Matched nodes are taken out of the map, so whatever is left at the end is absent
				// from the client input.
				NPCPricePlanNode ppNode = getPricePlanAndRemoveFromMap(cihPP, ppNodeMap);

				if (null == ppNode)
				{ /* -- new price plan based on given details -- */
					// A node is created for every relation in subRelList whose ID matches the
					// pricing's relation. The rules flag is reset even when no relation matches.
					if (!ppRelationIdList.contains(getRelationIdFromImplementPricing(cihPP)))
					{

						// find a relation with the same ID as a new relation to add to the system
						for (Relation rel : subRelList)
						{
							if (rel.getRelationIdVal().equals(
									OPCEntityIDBaseAssist.getOPCRelationID(cihPP.getCatalogPricing()
											.getCatalogPricingID())))
							{
								ppNode = (NPCPricePlanNode) Factory.CreateAnon(NPCPricePlanNode.class);

								ppNode.setRelationToParent(rel);
								ppNode.setParent(cmpNode);
								ppNode.setMainNode(mainNode);
								ppNode.init();
								cmpNode.addChild(ppNode);
							}
						}
						// mark the rule calculation flag
						mainNode.setRulesUpdated(false);
					}
				}
				else
				{ /* -- Update existing price plan with given implemented details -- */
					updatePricePlanCharges(ppNode, cihPP);
				}

				// fill the existingPPsPerRelationsIDs map - we nedd it to send to the rules (for checking specific PPs)
				if (null != existingPPsPerRelationsIDs)
				{
					String relationID = cmpNode.getRelationToParent().getRelationIdVal();
					Set<String> ppCIDs = (Set<String>) existingPPsPerRelationsIDs.get(relationID);
					if (null == ppCIDs)
					{
						ppCIDs = new HashSet<String>();
						existingPPsPerRelationsIDs.put(relationID, ppCIDs);
					}
					if (null != ppNode)
					{
						ppCIDs.add(ppNode.getRelationToParent().getchildId());
					}
				}

			}
		}
		// Any existing price plan that was not included in original list should
		// be removed
		if (!ppNodeMap.isEmpty())
		{
			for (NPCPricePlanNode ppNode : ppNodeMap.values())
			{
				ppNode.setItemActionType(ItemActionTypeTP.MANUALLY_REMOVED);
				cmpNode.removeChild(ppNode);
				mainNode.setRulesUpdated(false);
			}
		}

	}
	
	/**
	 * Requires non-null catalog pricing on the reference.
	 */
	protected String getRelationIdFromImplementPricing(ImplementedPricingReference cihPP)
    {
		String cihRelID = OPCEntityIDBaseAssist.getOPCRelationID(cihPP.getCatalogPricing().getCatalogPricingID());
        return cihRelID;
    }
}
