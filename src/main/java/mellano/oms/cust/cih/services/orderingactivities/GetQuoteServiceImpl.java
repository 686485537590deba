/*
 * Prepares billing and discount data before the inherited quote calculation, then adds dates and
 * installation address details to the result. executeImpl sets up a CMAPIInvokerService from the
 * order action's customer, order, root relation and main nodes, and then populates discounts for
 * each main node. It then runs the base calculation and, only if that succeeds, computes
 * commitment and promotion end dates per main node. outputMapping runs the base mapping, then
 * attaches the installation address header, and any effective MDU contract description, to the
 * feedback entry for the main item. mainNodesList, getActivity and output come from the base
 * class.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.apcore.ApItem;
import mellano.oms.cih.mapping.CihExternalDatatypesFilter;
import mellano.oms.cih.services.orderingactivities.GetQuoteService;
import mellano.oms.cust.apcore.rule_services.rules.MduContractHelper;
import mellano.oms.cust.billingconnectorImpl.CMAPIInvokerService;
import mellano.oms.cust.discount.DiscountServices;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.MduContract;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.MlCustomer;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.address.lib.MDUContract;
import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;

public class GetQuoteServiceImpl extends GetQuoteService {

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		// The invoker is set up for a quote rather than an estimated bill, and every input is set
		// before init is called.
		CMAPIInvokerService cmApiSvc = new CMAPIInvokerService();
		cmApiSvc.setEstimatedBill(false);
		OmOrderAction orderAction = getActivity().getorderActionRef();
		ApItem mainItem_temp = orderAction.getAPITEM_RELVal();
		cmApiSvc.setCustomer(
				MlCustomer.GetCustomerByCustomerId(mainItem_temp.getCustomerIdVal()));
		// The order must be an OmOrderImpl, or this cast throws ClassCastException.
		cmApiSvc.setOrder((OmOrderImpl) orderAction.getorder());
		cmApiSvc.setProduct2OfferRelation(mainItem_temp.getRootRelationVal());
		cmApiSvc.setActivityForNPC(getActivity());
		cmApiSvc.setGetQuote(true);
		cmApiSvc.setMainNodesList(mainNodesList);
		cmApiSvc.init();
		
		// Populate discounts for main nodes
		for (NPCMainNode mainNode: mainNodesList) {
	        ErrorCode errCode=DiscountServices.populateDiscountedServicesAndBO(mainNode);	
	        if (errCode!= ErrorCode.successCN){
                return errCode;
	        }
		}
		// Dates are computed only after the base quote calculation returns success.
		ErrorCode status= super.executeImpl();
		if (status!=ErrorCode.successCN){
			return status;
		}

		calculateDates();
		return ErrorCode.successCN;
	}

	private void calculateDates() {
		for (NPCMainNode mainNode: mainNodesList) {
			OmOrderAction oa=mainNode.getOrderAction();
			// A main node without its own order action falls back to the activity's order action
			// for the commitment. The promotion end date always uses the activity's order action.
			if (oa==null) {
				oa= getActivity().getorderActionRef();
			}
			// These casts require the concrete ApTechImpl item and NPCMainNodeImpl node types.
			ActivityServicesImpl.getInst().calculateCommitment((ApTechImpl)mainNode.getItem(),oa,(NPCMainNodeImpl)mainNode);
			ActivityServicesImpl.calculatePromotionEndDate(getActivity().getorderActionRef(),(NPCMainNodeImpl)mainNode);
		}
	}



	@Override
	protected Object outputMapping() throws CihBaseException {	
		super.outputMapping();
	
		
		String addrId = getActivity().getorderActionRef().getAPITEM_RELVal().getInstallationAddressIdVal();
		// Enrichment is skipped when the main item has no installation address id or no header can
		// be built from it.
		if (addrId != null) {
			PhysicalAddressHeader addrHeader = CihExternalDatatypesFilter.addressID2PhysicalAddressHeader(addrId);
			if (addrHeader != null) {
				for (ImplementedProductFeedback impProdFeedback : getImplementedProductFeedbacks()) {
					AssignedProductID apID = impProdFeedback.getImplementedProduct().getAssignedProductID();
					// Only feedback entries whose assigned product id equals the main item's AP id
					// get the address. If several entries match, each gets the same header object.
					if (APEnitityIDBaseIDVersionAssist.getAPID(apID).equals(getActivity().getorderActionRef().getAPITEM_RELVal().getAPIdVal())) {
						impProdFeedback.getImplementedProduct().setInstallationAddress(addrHeader);
							// The contract is looked up for each matching entry. When one is
							// effective, only its description is copied into a new MDUContract on
							// the header.
							MduContract effectiveMDUContract = MduContractHelper.getEffectiveContract(false,true,addrId,getActivity().getorderActionRef());
							if (effectiveMDUContract!=null) {
								MDUContract mduContract = new MDUContract();
								mduContract.setMDUDescriptionX2(effectiveMDUContract.getDescription());
								addrHeader.setEffectiveMDUContractX2(mduContract);
							}
					}
				}
			}
		}
		// Returns the inherited output field, while the return value of super.outputMapping is
		// ignored.
		return output;
	}	

}
