/*
 * Changes the item status of an item's whole configuration for an order action and returns the new
 * version of the item itself. It picks the version whose configuration is read, collects that
 * configuration and, for CE and AC, extra versions, drops cancelled ones, and filters
 * subcomponents for suspend and resume. Each kept item has its active RE and SH associations
 * changed before its own status, with rules that keep suspended subcomponents suspended on
 * reestablish and CR. Error codes travel back through oStatus, and a failed association change
 * returns null at once.
 */
package mellano.oms.cust.apcore;

import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.domains.APSubStatusTPImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.phd.apcore.ApService_MiscPHD;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ApService_MiscImpl extends ApService_MiscPHD
{

	 
    @Override
    public ApItem changeConfigurationStatus(APStatusTP.APStatus iStatus, OmOrderAction iOA, ErrorCodeHolder oStatus) {

    	try {
            ApVersion version  = null;
            ApItem retItem = null;
			// parent is the item this service belongs to; suitableItem is the version whose
			// configuration gets read, and preItem is the last non-null version seen while walking
			// back.
			ApItem suitableItem = parent;
			ApItem preItem = parent;
			ListSet versions = new TypedListSet(ApVersion.class);
			ListSet partVersions = new TypedListSet(ApVersion.class);

			boolean asDom = false;
			List assocType = new TypedList(AssociationTypeTP.AssociationType.class);
			assocType.add(AssociationTypeTP.RE);
			assocType.add(AssociationTypeTP.SH);

			RoleTP.Role role = null;
			CatalogItemTypeTP.CatalogItemType catalogType = null;
			Boolean mandatory = null;
			ApItem prevItemVersion = (ApItem) suitableItem.getPreviousVersion();
			
			APStatusTP.APStatus prevFinalStatus = null;
			OmOrderAction prevOrderAction  = null;			
			APSubStatusTP.APSubStatus prevSubStatus = null; 
			APStatusTP.APStatus newStatus = null;
			// The previous version's statuses are used when it exists, else the parent's own;
			// prevSubStatus is later reused as scratch space in the reestablish branch.
			if (prevItemVersion != null) {
				prevFinalStatus = prevItemVersion.getFinalStatusVal();
				prevSubStatus = prevItemVersion.getItemSubStatusVal();
			} else {
				prevFinalStatus = suitableItem.getFinalStatusVal();
				prevSubStatus = suitableItem.getItemSubStatusVal();
			}

			//
			// In CR/RI the final status becomes SU unless the resume makes the product active.
			// Otherwise, on activation from a non-active status, walk back to the latest version
			// whose final status is the requested one (or the oldest version).
			//
			ActionTypeTP.ActionType inputActionType = iOA.getOrderTypeNameVal();
			if (((inputActionType == ActionTypeTPImpl.CR) || (inputActionType == ActionTypeTPImpl.RI))) {
			  if(!ActivityServicesImpl.getInst().isResumingMakingProductActive(parent, inputActionType))
			  {
				  newStatus = APStatusTP.SU;
				  // newStatus replaces iStatus only after collection and filtering, so versions
				  // are gathered with the requested status but marked SU.
				  parent.setFinalStatusVal(newStatus);
			  }
			}
			else if ((iStatus == APStatusTP.AC)&& (prevFinalStatus != APStatusTP.AC)) {
				// Example: with AC requested and versions v3 (parent), v2 SU and v1 AC, the walk
				// starts at v2, sees SU, moves to v1 and stops there; if no version holds AC, the
				// oldest one is used.
				suitableItem = (ApItem) suitableItem.getPreviousVersion();
				if (suitableItem == null) {
					suitableItem = preItem;
				}
				APStatusTP.APStatus suiteFinalStatus = suitableItem.getFinalStatusVal();
				while (!suiteFinalStatus.equals(iStatus)) {
					preItem = suitableItem;
					suitableItem = (ApItem) suitableItem.getPreviousVersion();
					if (suitableItem == null) {
						suitableItem = preItem;
						break;
					}
					suiteFinalStatus = suitableItem.getFinalStatusVal();
				} ///while
			}
         	ListSetHolder partVersionsH = new ListSetHolder(partVersions);
			// The configuration comes back in the holder's value, which is wrapped in a new
			// ProtectableListSet before being merged into versions.
			suitableItem.getConfiguration(suitableItem.getItemStatusVal(), partVersionsH);
			partVersions = new ProtectableListSet(partVersionsH.value);
			versions.addAll(partVersions);

			//
			// IN CASE OF CE ALSO TAKE THE SUSPENDED CONFIGURATION
			//
			if (iStatus == APStatusTP.CE) {
				partVersions.clear();
				partVersionsH = new ListSetHolder(partVersions);
				suitableItem.getConfiguration(APStatusTP.SU, partVersionsH);
				partVersions = new ProtectableListSet(partVersionsH.value);
				versions.addAll(partVersions);
			}

			if (iStatus == APStatusTP.AC && prevItemVersion != null) {
				if (prevItemVersion.getVersionStateVal() == APStateTP.OR) {
					prevOrderAction = prevItemVersion.getOrderAction();
					if (prevOrderAction != null) {
                        // Each call gets its own holder seeded with the current oStatus, and the
                        // result is copied back; every status change below uses the same pattern.
                        ErrorCodeHolder oStatusValueH = new ErrorCodeHolder(oStatus.value);
                        // A previous version still in ordered state contributes every version of
                        // its order action.
                        partVersions =  new ProtectableListSet(ApController.getAllVersions(prevOrderAction,oStatusValueH));
                        oStatus.value = oStatusValueH.value;
					}
				} else {
					partVersionsH = new ListSetHolder(partVersions);
					prevItemVersion.getConfiguration((APStatusTP.APStatus)null, partVersionsH);
					partVersions = new ProtectableListSet(partVersionsH.value);
				}
				// remove all versions that won't be part of work, which means they should not be in the list
				for (Iterator partVersionIt = partVersions.iterator(); partVersionIt.hasNext();) {
					ApVersion pv = (ApVersion) partVersionIt.next();
					// A version is kept only when it is not constant, belongs to the previous
					// version's order action (or to any, if the previous version has none), is a
					// first version, and is not already active while parent's itemStatus has
					// changed.
					if (pv.isConstant() || !(prevItemVersion.getOrderActionIdVal() == null || 
					        prevItemVersion.getOrderActionIdVal().equals(pv.getOrderActionIdVal())) ||
							!pv.isFirstVersion() || (pv.getItemStatusVal() == APStatusTP.AC && parent.hasChangedAttr("itemStatus"))) {
						partVersionIt.remove();
					}
				}
				versions.addAll(partVersions);
			}

			//remove the cancelled versions, cant activate them.
			for (Iterator cancelledIt = versions.iterator(); cancelledIt.hasNext();){
				ApVersion v = (ApVersion) cancelledIt.next();	
				if (v.getVersionStateVal() == APStateTP.CA) { 
					cancelledIt.remove();
				}
			}

			// Only suspend requests and resume order types narrow the subcomponent list.
			if ((iStatus == APStatusTP.SU) || OmHooks.isResumeOaType(iOA.getOrderTypeNameVal())) {
				OmHooksImpl.filterSubCompList(versions, parent, iStatus, iOA);
			}
			//
			// HANDLES THE CHANGE OF ITEM STATUS IN THE WHOLE FAMILY, STARTING FROM DOMINANT AND HIS CHILDREN.
			//			
			if ((newStatus != null) && (!newStatus.equals(iStatus)))
				iStatus = newStatus;

			for (Iterator versionIt = versions.iterator(); versionIt.hasNext();) {
				ApVersion v = (ApVersion) versionIt.next();
				
				//payer references are skipped on reestablish OAs
				if (v instanceof ApPayerReference){
					if (OaNameGroup.getInstance().isReestablishOA(iOA.getOrderTypeNameVal())){
						continue;
					}				
				}				
				//change the status of the item's active associations before the item itself
				if (v instanceof ApItem) {
                    // Only associations already in AC are fetched, of types RE and SH and not as
                    // dominant; the role, catalog type and mandatory filters are passed as null
                    // values.
                    ListSet assocs = new ProtectableListSet(((ApItem)v).getAssociations(asDom, assocType, EpiCollections
                            .<RoleTP.Role> singletonTypedList(RoleTP.Role.class, role),
                            EpiCollections.<CatalogItemTypeTP.CatalogItemType> singletonTypedList(
                                    CatalogItemTypeTP.CatalogItemType.class, catalogType), mandatory,
                            APStatusTP.AC));

					if (!assocs.isEmpty()) {
						for (Iterator assocIt = assocs.iterator(); assocIt.hasNext();) {
							ApVersion a = (ApVersion) assocIt.next();
              ErrorCodeHolder oStatusH = new ErrorCodeHolder( oStatus.value);
							// oStatus is refreshed only when a new association version comes back.
							version = a.changeItemStatusInConfiguration(iStatus,  iOA,oStatusH );
							if (version != null) {															
							    version.setItemSubStatusVal(OmHooks.getInstance()._calculateItemSubStatus(version,iOA));
							    oStatus.value = oStatusH.value;
							        
								//cancel the new association version when its status change is not needed
								if (oStatus.value == ErrorCode.successCN && !((ApAssociation)((Object)version)).isChangeItemStatusOfAssociationNeeded((ApItem)v)){
			                        Date currentDate = null;
			                        DateHolder currentDateH = new DateHolder(currentDate);
		                            DateTime.getCurrentDate(currentDateH);
		                            currentDate = currentDateH.value;
									oStatus.value = version.cancelVersion(currentDate);
								}								 
	                            // Any failing association stops the whole change with null before
	                            // the item itself is touched.
	                            if (oStatus.value != ErrorCode.successCN){
	                                return null;
	                            }
							}
						}
						assocs.clear();
					}

				}

                if (!v.isConstant())
                {

                    //
                    // In RE do not change status for subcomponents
                    //
                    if (OmHooks.isReestablishOaType(iOA.getOrderTypeNameVal()) && !OmHooks.reactivateAllSubComp(iOA) && (v instanceof ApItem) && (!v
                            .isMain()) && (v.getItemStatusVal() == APStatusTP.SU) && !v.isFirstVersion() && v.getItemSubStatusVal() != APSubStatusTPImpl.SC)
                    {
                        // On reestablish without full reactivation, a suspended subcomponent that
                        // is not a first version and not in sub status SC is marked SU again and
                        // keeps its existing sub status instead of a recalculated one.
                        prevSubStatus = v.getItemSubStatusVal();
                        ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus.value);
                        version = v.changeItemStatusInConfiguration(APStatusTP.SU ,iOA ,oStatusH );
                        if (version != null)
                            version.setItemSubStatusVal(prevSubStatus);
                        oStatus.value = oStatusH.value;
                        continue;
                    }
                    //
                    // In CR, suspended non-main components stay suspended unless the resume makes the product active.
                    //
                    else if ((iOA.getOrderTypeNameVal() == ActionTypeTPImpl.CR) && !OmHooks.reactivateAllSubComp(iOA) && (v instanceof ApItem)
                            && (!v.isMain()) && (v.getItemStatusVal() == APStatusTP.SU) && (v.getItemSubStatusVal() == null) && !v.isFirstVersion()
                            && !ActivityServicesImpl.getInst().isResumingMakingProductActive(parent,iOA.getOrderTypeNameVal()))
                    {
                        // Applies only when the sub status is null; a suspended subcomponent that
                        // already has one goes to the regular branch and is marked with iStatus.
                        ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus.value);
                        version = v.changeItemStatusInConfiguration(APStatusTP.SU ,iOA ,oStatusH );
                        if (version != null)
                            version.setItemSubStatusVal(OmHooks.getInstance()._calculateItemSubStatus(version,iOA));
                        oStatus.value = oStatusH.value;
                        continue;
                    }
                    //
                    // mark in a regular way.
                    //
                    else
                    {
                        ErrorCodeHolder oStatusH = new ErrorCodeHolder( oStatus.value);
                        // Regular marking applies iStatus, which is SU when the CR/RI override
                        // took place.
                        version = v.changeItemStatusInConfiguration(iStatus ,iOA ,oStatusH );
                        if (version != null)
                            version.setItemSubStatusVal(OmHooks.getInstance()._calculateItemSubStatus(version,iOA));
                        oStatus.value = oStatusH.value;
                    }
                }

                if (v == parent) {
                    // The version produced for parent is what the caller receives; if parent is
                    // not among the collected versions, null is returned.
                    retItem = (ApItem) version;
                }
			}
			return retItem;
		} catch (Exception e) {
			// Exceptions are reported on the session message stack and turned into a null result;
			// oStatus is not updated for them.
			IlMessage msg = new IlMessage(3009, e,true);
			IlSession.getSession().getMessageStack().push(msg);
	
		}
		return null;
    }
    
   
    
}
