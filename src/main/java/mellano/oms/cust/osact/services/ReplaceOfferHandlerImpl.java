/*
 * Extends offer replacement so that, after the base class swaps the configuration, a configuration
 * setting can trim optional children in the new configuration back toward their minimum quantity.
 * It pushes one message per removed catalog type and remembers that alignment happened, so
 * executeNew raises the result to at least informational severity. The load hooks switch the order
 * type to HC for reason AUTLP, set quote options, and pass the reason ID to an affiliate main
 * node. Item details copy the sub status, taking it from the previous item for a ceased main item.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.MessageStack;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.AlignDefaultOptionalModeTP;
import mellano.oms.cust.npc.LoadConfigurationImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.osact.services.ReplaceOfferParameters;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.Relation;
import mellano.oms.phd.osact.services.ReplaceOfferHandlerPHD;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

public class ReplaceOfferHandlerImpl extends ReplaceOfferHandlerPHD {
	/**
	 * Set by replaceConfiguration and read by executeNew. Nothing shown resets it, so once true it
	 * stays true for this handler.
	 */
	private boolean anyAlignmentDone = false;


	private static final Log _log = LogManagerFactory.get().find(
			ReplaceOfferHandlerImpl.class);

	@Override
	protected void replaceConfiguration(NPCMainNode curMainNode,
			NPCMainNode newMainNode) {
		super.replaceConfiguration(curMainNode, newMainNode);

		// Alignment runs only when the config value AlignDefaultOptionalFromPreviousOfferMode
		// decodes to ALIGN_OPTIONAL_DEFAULT.
		if (AlignDefaultOptionalModeTP.def
				.findByCode(ConfigItemServices.getConfigValueByName("AlignDefaultOptionalFromPreviousOfferMode")) == 
						AlignDefaultOptionalModeTP.ALIGN_OPTIONAL_DEFAULT) {
			Set<PcCatalogItem> removedItemsTypes = alignWithPrevious(newMainNode);
			
			MessageStack messageStack = IlSession.getSession().getMessageStack();
			
			// remember whether any item was removed by the alignment
			anyAlignmentDone = anyAlignmentDone || !removedItemsTypes.isEmpty();			
			
			for (PcCatalogItem componentType : removedItemsTypes) {
				messageStack.push(new IlMessage(MsgImpl.ChildWasRemovedDueToPreviousOffer, componentType.getNameForGUIVal(), newMainNode.getNameForMessage()));
			}
		}
	}

	/**
	 * Depth-first walk: each component child is aligned before its parent. Optional children
	 * (previous relation not mandatory) are grouped by their relation to the parent. When the
	 * default quantity is at least the group size and the minimum is below it, up to size minus
	 * minimum children that have no item are removed.
	 */
	protected Set<PcCatalogItem> alignWithPrevious(NPCNode current) {
		// A node without an item has nothing to align, and its children are not visited.
		if (current.getItem() == null) {
			return Collections.emptySet();
		}

		Set<PcCatalogItem> removedItemsTypes = new HashSet<PcCatalogItem>();
		Map<Relation, Set<NPCNode>> optionalChildren = new HashMap<Relation, Set<NPCNode>>();

		for (NPCNode child : current.getChildren()) {
			if (child.isComponent()) {
				// first children, then parent
				removedItemsTypes.addAll(alignWithPrevious(child));

				// non mandatory children will be checked latter
				if (child.getPreviousRelationVal().getIsMandatoryVal() == BooleanValTP._0) {
					Set<NPCNode> childrenByReleation = optionalChildren.get(child.getRelationToParent());

					if (childrenByReleation == null) {
						childrenByReleation = new HashSet<NPCNode>();
						optionalChildren.put(child.getRelationToParent(), childrenByReleation);
					}

					childrenByReleation.add(child);
				}
			}
		}

		for (Map.Entry<Relation, Set<NPCNode>> entry : optionalChildren.entrySet()) {
			Relation relationToParent = entry.getKey();
			Set<NPCNode> children = entry.getValue();

			// Example: default 3, minimum 1, three optional children gives up to 2 removals. If
			// only one child lacks an item, only that one is removed.
			if (relationToParent.getDefaultQuantityVal() >= children.size() 
					&& relationToParent.getMinimumQuantityVal() < children.size()) {
				int numChildrenToRemove = children.size() - relationToParent.getMinimumQuantityVal();

				for (NPCNode child : children) {
					if (child.getItem() == null) {
						child.removeItem();
						numChildrenToRemove--;
						// A set, so each child catalog type is reported once even when several
						// children of it are removed.
						removedItemsTypes.add(relationToParent.getCHILDVal());
						
						// stop once enough children have been removed
						if (numChildrenToRemove == 0) {
							break;
						}
					}
				}
			}
		}

		return removedItemsTypes;
	}

	/**
	 * Return severity 'informational' if at least one alignment from previous offer was done.
	 */
	@Override
	public ErrorCode executeNew(List<ObjectHolder> oBillingExceptionHList) {
		ErrorCode errorCode = super.executeNew(oBillingExceptionHList);
		
		if (anyAlignmentDone) {
			// Keeps the more severe of the base result and informational, so an error from the
			// base is not downgraded.
			errorCode = ErrorCode.computeMostSevereSeverity(errorCode, ErrorCode.informationalCN);
		}
		
		return errorCode;
	}

	protected void preLoadConfigurationHook() {
		if (_log.canLogDebug()) {
			_log.debug("==> Enter ReplaceOfferHandlerImpl preLoadConfigurationHook==>");
		}
		
		// Reason AUTLP loads the configuration with order type HC.
		if (null != getROParameters() && "AUTLP".equals(getROParameters().getReasonID())
				&& null != loadConfiguration) {
			loadConfiguration.setOaType(ActionTypeTPImpl.HC);
		}
		final ReplaceOfferParameters roParams = getROParameters();
		if (null != roParams) {
			// Quote-on-load follows the parameters; tax is always included in the quote.
			loadConfiguration.setQuoteOnLoad(roParams.isPerformQuote());
			((LoadConfigurationImpl)loadConfiguration).setQuoteWithTax(true);
		}

	}
	
	@Override
	protected void performActionOnItemDetails(NPCComponentNode curComp,	NPCComponentNode newComp) {
		super.performActionOnItemDetails(curComp, newComp);
		APStatusTP.APStatus status = curComp.getItemStatus();
		APSubStatusTP.APSubStatus subStatus = curComp.getItemSubStatus();
		// a ceased main item takes the sub status of its previous item
 		if(curComp.isMain() && status == APStatusTP.CE) {
 			ApItem prevItem = curComp.getItem().getPreviousItem();
 			if(prevItem != null ) {
 				subStatus = prevItem.getItemSubStatusVal();
 			} else { 			
 				subStatus = null;
 			}
 		}
		newComp.setItemSubStatus(subStatus);
	}
	
	
	@Override
	protected void postLoadConfigurationHook() {
		super.postLoadConfigurationHook();
		// The reason ID is handed on only to an affiliate main node, and only when it is
		// non-empty.
		if(null != loadConfiguration.getMainNode() && loadConfiguration.getMainNode() instanceof NPCMainNodeAffiliate){
			if(null != getROParameters()&& !StringUtil.isEmptyOrNull(getROParameters().getReasonID())) {
				((NPCMainNodeAffiliate) loadConfiguration.getMainNode()).setReasonId(getROParameters().getReasonID());
			}
		}
	}

}
