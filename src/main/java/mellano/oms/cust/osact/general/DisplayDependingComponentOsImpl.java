/*
 * Customises depending-component handling during removals. It can harden a dependency into a
 * mandatory one that blocks continuing, for Magazine line-of-business items and DL, eMTA or OUTLET
 * service types whose proposed solution creates an order action. After the parent's formatting, it
 * flags unresolved dependencies and blocks continuing when a still-active item loses its last
 * active RE dominant and no resolved solution covers it. Errors are pushed to the session message
 * stack as message 3009 instead of being thrown.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApDependencySolution;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.osact.general.DisplayDependingComponentOs;
import mellano.oms.osproduct.ResolveServiceOs;

import java.util.Iterator;
import java.util.List;

public abstract class DisplayDependingComponentOsImpl extends DisplayDependingComponentOs {

	public DisplayDependingComponentOsImpl() {
		super();
	}

	@Override
	public Boolean checkIfDependencyExist() {
		// Starts from the parent's answer and returns it unchanged unless the special-case
		// conditions below all hold. A null proposed solution also leaves it unchanged.
		Boolean dependencyExists = super.checkIfDependencyExist();
		String lineOfBusiness = getDependingItemVal().getAttribute("Line_of_Business");
		DynServiceTypeTP.DynServiceType srvType = getDependingItemVal().getserviceType();
		if("Magazine".equals(lineOfBusiness) || 
		   DynServiceTypeTPImpl.DL == srvType ||
		   DynServiceTypeTPImpl.eMTA == srvType ||
		   DynServiceTypeTPImpl.OUTLET == srvType){
			ApDependencySolution.ResolveActionType resolveType = null;
			ApDependencySolution proposedSolution = getProposedSolutionVal();
			if(proposedSolution != null){
				resolveType = proposedSolution.getResolveTypeVal();
				if(resolveType == ApDependencySolution.ResolveActionType.resolveCreateOrderActionCN
						|| resolveType == ApDependencySolution.ResolveActionType.resolveCreateOaForAssociatedProductCN){
					// Both resolve types create an order action, so continuing is disabled, the
					// relation becomes mandatory and the dependency is reported as existing.
					setAllowContinueVal(false);
					setisEnabledAllowContinue(false);
					setIsMandatoryRelationVal(true);
					dependencyExists = Boolean.TRUE;
				}
			}
		}
		return dependencyExists;
	}

	@Override
	protected void formatDDC(ApItem iRemovedItem, ApItem iDependingItem,
			ErrorCodeHolder status) {
		try {
			super.formatDDC(iRemovedItem, iDependingItem, status);
			// Restricts the dominant lookup to RE associations with active (AC) status.
			List assocTypes = EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, AssociationTypeTP.RE);
			ListSet dominants = iDependingItem.getDominants(assocTypes, null, null, true, APStatusTP.AC);
			// Removes the removed item's previous item from the set, so it is not counted as a
			// remaining dominant.
			dominants.remove(iRemovedItem.getPreviousItem());
			
			if(dominants.isEmpty())
			{
				// If a resolved solution already targets the same depending item, matched by AP
				// id, nothing more is flagged and the method returns.
				if (!getresolveService().getResolvedSolutionsVal().isEmpty()) {
					ListSet solutions = getresolveService().getResolvedSolutionsVal();
					Iterator itr = solutions.iterator();
					while (itr.hasNext()) {
						ApDependencySolution solution = (ApDependencySolution) itr
								.next();
						if (solution.getDependingItemVal()
								.getAPIdVal().equals(getDependingItemVal().getAPIdVal())) {
							return;
						}
					}
				}
 		       //If the item stays Active while all its related items are being removed and nothing
 		       //resolves it, mark the dependencies as unresolved and do not allow continuing.
				if(iDependingItem.getFinalStatusVal().equals(APStatusTP.AC) &&
					! OaNameGroup.getInstance().isChangeOwnershipOA(getRemovalOrderAction().getOrderTypeNameVal()) )
				{
					((ResolveServiceOs)getresolveService()).setunresolvedDependencies(true);
					// Change-ownership removals skip this block, so they never set the unresolved
					// flag here.
					setAllowContinueVal(false);
					
				}
			}
		} catch (Exception e) {
			// Failures from the parent call or the lookups are swallowed after pushing message
			// 3009; flags already set before the failure remain.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

}
