/*
 * Customizes the mediation interface hook: it picks which previous product version counts as
 * active, decides per item whether new and old product data are populated for the interface named
 * in the current session, and extends the assigned-payer list for one order-action type. Both
 * populate checks first test the item's state and order action. They then look up the session's
 * current interface name in the map from fetchNewProductInterfaceNames or
 * fetchOldProductInterfaceNames.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataStoreException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.Payable;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.InterfaceHook;

import java.util.List;
import java.util.Map;

/**
 * Customer-specific implementation of the OSMediation interface hooks.
**/
public abstract class InterfaceHookImpl extends InterfaceHook {
	/**
	 * Used only by logPayableDetails, which writes every trace line at error level.
	 */
	private static final Log LOG = LogManagerFactory.get().find(InterfaceHookImpl.class);

	/**
	 * Prefers the previous version that carries proposals and falls back to the superclass's
	 * choice only when there is none.
	 */
	public ApItem getPreviousActiveVersion(ApItem product) throws DataStoreException {
		ApItem prevVersionWithProposals = (ApItem) product.getPreviousVersionWithProposals();
		
		if(null != prevVersionWithProposals) {
			return prevVersionWithProposals;
		} else {
			return super.getPreviousActiveVersion(product);
		}
	}
	
	protected boolean _mPopulateNewProduct(ApItem item, OmOrderAction orderAction) {
		boolean blnRetVal = false;
		Map interfaceNames = null;
		String currentInterfaceName = null;
		
		// Only items in state OR, or with an active order action, can qualify; isActive is
		// consulted only when the state is not OR.
		if (item != null && (item.getVersionStateVal() == APStateTP.OR || orderAction.isActive())) {
			// A final status other than CE qualifies outright; CE qualifies only for listed
			// interfaces. Example: status CE, map keys {X}, session interface X gives true,
			// interface Y gives false, and a null or empty map gives false.
			if(item.getFinalStatusVal() == APStatusTP.CE){
				interfaceNames = fetchNewProductInterfaceNames();
		
				if (interfaceNames != null && interfaceNames.size() > 0) {
					currentInterfaceName = IlSession.getSession().getXmlContext().getinterfaceName();
					
					if (interfaceNames.containsKey(currentInterfaceName))
						blnRetVal = true;
				}
			} else {
				blnRetVal = true;
			}
		}
		
		return blnRetVal;
	}

	protected boolean _mPopulateOldProduct(ApItem item, OmOrderAction orderAction) {
		boolean blnRetVal = true;
		Map interfaceNames = null;
		String currentInterfaceName = null;
		List oaGroupNames = new TypedList(String.class);
		
		// Provide and Reestablish order actions on items in state OR, or with an active order
		// action, never populate the old product.
		if (item != null && orderAction != null && (item.getVersionStateVal() == APStateTP.OR || orderAction.isActive())) {
			oaGroupNames.add("Reestablish");
			oaGroupNames.add("Provide");
			
			if (OaNameGroup.getInstance().isOATypeInGroup(oaGroupNames, orderAction.getOrderTypeNameVal()) )
				blnRetVal = false;
			
		}
		
		// The interface check applies independently: map keys {X} with session interface X give
		// false even for other order types.
		if (blnRetVal) {
			interfaceNames = fetchOldProductInterfaceNames();
			
			if (interfaceNames != null && interfaceNames.size() > 0) {
				currentInterfaceName = IlSession.getSession().getXmlContext().getinterfaceName();
				if (interfaceNames.containsKey(currentInterfaceName))
					blnRetVal = false;
			}
		}
		
		return blnRetVal;
	}
	
	/**
	 * getAssignedPayersHook is a hook method for customization of
	 * getAssignedPayers
	 * method 
	 */
	protected List _getAssignedPayersHook(Payable payable, List assignedPayers) {
		// The returned list is built from assignedPayers as passed in, after the superclass hook
		// has run.
		super._getAssignedPayersHook(payable, assignedPayers); 
		logPayableDetails(payable);
		// Only CW order actions flagged isPostToPreOA take on previously assigned payers; the cast
		// assumes the context order action is an OmOrderActionImpl.
		if( payable.getContextOrderAction() != null && ActionTypeTP.CW.equals(payable.getContextOrderAction().getOrderTypeNameVal()) && ((OmOrderActionImpl)payable.getContextOrderAction()).isPostToPreOA()){
			 if( null != assignedPayers && null != payable.getPreviouslyAssignedPayers()){
				 assignedPayers.addAll((List)payable.getPreviouslyAssignedPayers());
			 }else if( null != payable.getPreviouslyAssignedPayers()){
				 // With no incoming list, the list object from getPreviouslyAssignedPayers is
				 // returned as is.
				 assignedPayers = payable.getPreviouslyAssignedPayers();
			 }
		}
		return assignedPayers;
	}

	/**
	 * Logs each part of the condition used by _getAssignedPayersHook, stopping after the first
	 * line when there is no context order action.
	 */
	private void logPayableDetails(Payable payable) {
		StringBuilder sb = new StringBuilder(); 
		sb.append(payable.getContextOrderAction() != null);
		LOG.error("InterfaceHookImpl :: logPayableDetails :: For Condition -> payable.getContextOrderAction() != null => " + sb.toString());
		sb.setLength(0);
		
		if( payable.getContextOrderAction() == null){
			return;
		}

		sb.append(payable.getContextOrderAction().getOrderTypeNameVal());
		LOG.error("InterfaceHookImpl :: logPayableDetails :: For Condition -> payable.getContextOrderAction().getOrderTypeNameVal() => " + sb.toString());
		sb.setLength(0);
		
		OmOrderActionImpl oa = ((OmOrderActionImpl)payable.getContextOrderAction());
		
		LOG.error("InterfaceHookImpl :: logPayableDetails :: Printing logs for Order Action => " + oa.getOrderUnitIdVal());
		
		sb.append(oa.isPostToPreOA());
		LOG.error("InterfaceHookImpl :: logPayableDetails :: For Condition -> (payable.getContextOrderAction()).isPostToPreOA() => " + sb.toString());
		sb.setLength(0);
		
		// Repeats the condition in _getAssignedPayersHook; keep both in step when changing either.
		boolean overallCondition = payable.getContextOrderAction() != null && ActionTypeTP.CW.equals(payable.getContextOrderAction().getOrderTypeNameVal()) && ((OmOrderActionImpl)payable.getContextOrderAction()).isPostToPreOA();
		LOG.error("InterfaceHookImpl :: logPayableDetails :: OverallCondtion => " + overallCondition);
		if( overallCondition){
			List previouslyAssignedPayers = (List)payable.getPreviouslyAssignedPayers();
			
			sb.append(previouslyAssignedPayers != null );
			LOG.error("InterfaceHookImpl :: logPayableDetails :: Previous assigned Payer is not null => " +sb.toString());
			sb.setLength(0);
			sb.append(previouslyAssignedPayers != null && !previouslyAssignedPayers.isEmpty());
			LOG.error("InterfaceHookImpl :: logPayableDetails :: Previous assigned Payer is not empty => " +sb.toString());

		}
	}

	
	
}
