package mellano.oms.cust.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.npc.HandleProductResourcesBase;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.ReestablishProductResources;
import mellano.oms.osact.osswitch.SnCriteria;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/*This class is created to give the customized implementation of reestablis resources */
public class ReestablishProductResourcesImpl extends ReestablishProductResources {
    
protected final static Log _log = LogManagerFactory.get().find( ReestablishProductResourcesImpl.class );
	private String customerID;
	private List<DispResourceImpl> cancelledResourceListToReserve;
	private List<DispResourceImpl> resourcesCannotBeReserved;
	private StringBuffer resourceCantBeResVals = new StringBuffer();
	
	
	public List<DispResourceImpl> getCancelledResourceListToReserve() {
		return cancelledResourceListToReserve;
	}

	public List<DispResourceImpl> getResourcesCannotBeReserved() {
		return resourcesCannotBeReserved;
	}
	
	public StringBuffer getResourceCantBeResVals() {
		return resourceCantBeResVals;
	}

	public void setResourceCantBeResVals(StringBuffer resourceCantBeResVals) {
		this.resourceCantBeResVals = resourceCantBeResVals;
	}
	
	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	/*(non-Javadoc)
	 * @see mellano.oms.npc.ReestablishProductResources#execute()
	 * This method is overridden to first get the details of the resource which has to be reestablish from SRM
	 * And use this details to decide if the resource should be reestablish or not.
	 */
	@Override
	public ErrorCode execute() {
		// The resource lists used below are local to this call. Nothing here fills the fields of
		// the same names, so their getters return whatever was set elsewhere.
		_log.info("===> Enter method ReestablishProductResourcesImpl.execute ");
		
		ErrorCode retStatus = ErrorCode.successCN;
		/*This if part will be executed only when resource has to be reestablish*/
		if(isNeedToReserveForReestablish()){
			_log.debug("@@@ Inside ReestablishProductResourcesImpl.execute: Reestablising resources");
			List<HandleProductResourcesBase.ResourceComponentInfo> resourcesToReestablish = new ArrayList<HandleProductResourcesBase.ResourceComponentInfo>();
			List<DispResourceImpl> resourceValues = new ArrayList<DispResourceImpl>();
			List<DispResourceImpl> resourcesCannotBeReserved = new ArrayList<DispResourceImpl>();
			List<DispResourceImpl> cancelledResourceListToReserve = new ArrayList<DispResourceImpl>();
			_log.debug("@@@ Inside ReestablishProductResourcesImpl.execute: Finding resource to restablish");
			findResources(mainNode, resourcesToReestablish, false);
			/*Converting resources to reestablish to DispResourceImpl so that below methods can work on it*/
			List<DispResourceImpl> dispResList = convertToDispResources(resourcesToReestablish);
			/*Looping through all the resources*/
			resourceLoop:
			for (DispResourceImpl reestablishedResource : dispResList) {
				if (reestablishedResource != null) {
					SnCriteria criteria = (SnCriteria) mellano.oms.infra.Factory.CreateAnon( SnCriteria.class );
					DispResourceImpl resource = (DispResourceImpl) mellano.oms.infra.Factory
							.CreateAnon(DispResourceImpl.class);
					/*Decide who will take care of reestablising resource, the Resource Manager or the Network*/
					if (reestablishedResource.getexternalTypeVal().equals("C")) {
						/*Get the details from resource manager*/
						/*Preparing the inputs to getResourceDetails method of SRM*/
						resource.setexternalType("MSISDN");
						resource.setvalue(reestablishedResource.getvalue());
						/*Calling getResourceDetails to get the details of resource to be reestablish*/
						_log.debug("@@@ Inside ReestablishProductResourcesImpl.execute: Getting resource details from SRM for resource "+reestablishedResource.getvalue());
						resourceValues.clear();
						ErrorCode rmStatus = OssInterfaceImpl
								.getOssImplInstance().getResourceDetails(null,
										criteria, resource, resourceValues);
						/*The resource doesn't exist in SRM*/
						if (resourceValues.isEmpty()) {
							_log.info(("@@@ Inside ReestablishProductResourcesImpl.execute: The resource "+ resource.getvalueVal() + " doesn't exist in SRM"));
							// Message 2000298 is pushed before the clear is tried, so it stays on
							// the stack whichever way the clear goes.
							IlMessage msg = new IlMessage(MsgImpl.OldTNNotAvailableCN);
					        IlSession.getSession().getMESSAGE_STACKVal().push(msg);
					        /*Clearing resource*/
					        if(clearPhoneNumber(reestablishedResource, resourcesToReestablish)){
					        	return ErrorCode.informationalCN;
					        }
					        continue;
						}else{
							if (!resourceValues.isEmpty()) {
								DispResourceImpl outputResource = resourceValues.get(0);
								/*If the resource is not aging, the MSISDN of the main node is cleared*/
								if (!"AGING".equals(outputResource.getstatus())) {							
									// Any status other than AGING (matched case-sensitively here)
									// clears MSISDN on the main node. This is separate from
									// clearPhoneNumber, which clears the component's own node.
									mainNode.setAttribute("MSISDN", null);
						        }
							}
						}
						// The SRM status is checked only after the empty-result branch. An empty
						// result therefore takes the not-found path above even when the call also
						// reported an error.
						if(((Object) rmStatus).equals(ErrorCode.errorCN)){
							_log.info("@@@ Info for ReestablishProductResourcesImpl.execute: The call to getResourceDetails of SRM gives error status");
							_log.debug("<=== Exit method ReestablishProductResourcesImpl.execute ");
							IlMessage msg = new IlMessage(1000356);
							IlSession.getSession().getMessageStack().push(msg);
							retStatus = ErrorCode.errorCN;
							// Returning here leaves every remaining resource, and the
							// cancelled-resource calls, unprocessed.
							return retStatus;
						}				
						// Every record returned must be AGING. The first one that is not clears
						// the number, then either returns or moves on to the next resource through
						// the labelled continue.
						Iterator itr = resourceValues.iterator();
						while(itr.hasNext()){
							DispResourceImpl sampleResource = (DispResourceImpl) itr.next();
							if ("AGING".equalsIgnoreCase(sampleResource.getstatus())) {
								_log.info("@@@ Inside ReestablishProductResourcesImpl.execute: The resource "+ sampleResource.getvalueVal() + " is in aging");
							} else {
								_log.info("@@@ Inside ReestablishProductResourcesImpl.execute: The resource "+ sampleResource.getvalueVal() + " is in aging but was assigned to someone else");
								/*Clearing resource*/
								if(clearPhoneNumber(reestablishedResource, resourcesToReestablish)){
									IlMessage msg = new IlMessage(MsgImpl.OldMsisdnNotValidCN);
									IlSession.getSession().getMESSAGE_STACKVal().push(msg);
									return ErrorCode.informationalCN;
								}
								continue resourceLoop;
							}
						}
						if (resourcesCannotBeReserved.size() > 0) {
								// This drops the last character, taken as a trailing separator, so
								// the buffer must hold at least one character at this point.
								resourceCantBeResVals.deleteCharAt(resourceCantBeResVals.length() - 1);
								IlMessage msg = new IlMessage( MsgImpl.ResourceCantBeResCN, 
										resourceCantBeResVals);
								IlSession.getSession().getMessageStack().push(msg);
								retStatus = ErrorCode.informationalCN;
						}
					}
					else {
						_log.info("@@@ Info for ReestablishProductResourcesImpl.execute: The resource to re-establis is null");
					}
				}	
				/*Call the handleResources method of SRM for each cancelled resource*/	
				if (cancelledResourceListToReserve != null && cancelledResourceListToReserve.size() > 0) {
					// Each cancelled resource is sent alone in a one-element list. The first error
					// stops the loop, and later resources are not sent.
					Iterator itr = cancelledResourceListToReserve.iterator();
					while (itr.hasNext()) {
						DispResourceImpl dispResource = (DispResourceImpl)itr.next();
						ArrayList<DispResourceImpl> reestablish = new ArrayList<DispResourceImpl> ();
						reestablish.add(dispResource);
						ErrorCode rmStatus = OssInterfaceImpl.getOssImplInstance().handleResources(reestablish);
						if (((Object) rmStatus).equals(ErrorCode.errorCN)) {
							_log.info("@@@ Info for ReestablishProductResourcesImpl.execute: The call to handleResources of SRM gives error status");
							_log.debug("<=== Exit method ReestablishProductResourcesImpl.execute ");
							IlMessage msg = new IlMessage(1000356);
							IlSession.getSession().getMessageStack().push(msg);
							retStatus = ErrorCode.errorCN;
							return retStatus;
						}		
					}
				}
				if (resourcesCannotBeReserved.size() > 0) {
					IlMessage msg = new IlMessage( MsgImpl.ResourceCantBeResCN, 
							resourcesCannotBeReserved.get(0).getvalueVal());
                     IlSession.getSession().getMessageStack().push(msg);
                     retStatus = ErrorCode.informationalCN;
				}
			}		
		} 
		else {
			_log.info("@@@ Info for ReestablishProductResourcesImpl.execute: There was no need to reestablis in this OA");
		}
		_log.debug("<=== Exit method ReestablishProductResourcesImpl.execute ");
		return retStatus;
	}

	/**
	 * <p>Drescription: This method converts resources to reestablish list to DipResource so that it can be used by other methods of resource manager.
	 */
	private List<DispResourceImpl> convertToDispResources(List<ResourceComponentInfo> resourcesToReestablish) {
		_log.debug("===> Enter method ReestablishProductResourcesImpl.convertToDispResources ");
		List<DispResourceImpl> dispResList = new ArrayList<DispResourceImpl>();
		// The activity name is decoded once for the session locale and shared by every converted
		// resource.
		String activityName = ResourceActivityNameTP.RR.getDecode(IlSession.getSession().getLocale());
		// One entry is made per resource attribute, ordered by component and then by attribute. A
		// component with two resource attributes gives two entries.
		for (ResourceComponentInfo resCompInfo : resourcesToReestablish) {
			for (HandleProductResourcesBase.ResourceAttributeInfo resAtrinfo : resCompInfo.getResourceAttributes()) {
				DispResourceImpl dispResource = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
				dispResource.setactivityName(activityName);
				dispResource.setexternalType(resAtrinfo.getResourceType());
				dispResource.setvalueVal(resAtrinfo.getResourceAttr().getSelectedValue());
				dispResList.add(dispResource);
			}
		}
		_log.debug("<=== Exit method ReestablishProductResourcesImpl.convertToDispResources ");
		return dispResList;
	}

	/**
	 * Returns null when no component holds the value, when the item has no previous version, when
	 * Aging_End_Date is absent, or when parsing fails. A parse failure pushes message 3009 instead
	 * of throwing.
	 */
	public Date getAgingEndDate(DispResourceImpl reestablishedResource, List<ResourceComponentInfo> resourcesToReestablish) {
		Date agingEndDate = null;
		String currentResourceVal = reestablishedResource.getvalueVal();
		ResourceComponentInfo currentResourceComponent = null;
		/*The first component holding the current resource value is used*/
		componentLoop:
		for (ResourceComponentInfo compInfo : resourcesToReestablish) {
			for (ResourceAttributeInfo atrInfo : compInfo.getResourceAttributes()) {
				if (atrInfo.getResourceAttr().getSelectedValue() != null) {
					if (atrInfo.getResourceAttr().getSelectedValue().equals(currentResourceVal)) {
						currentResourceComponent = compInfo;
						break componentLoop;
					}
				}
			}
		}
		/*If the current resource component is not null then we looking for the aging period for the resource*/
		if (currentResourceComponent != null) {
			 ApItem currentItem = currentResourceComponent.getResourceComp().getItemVal();
			 String agingEndDateStr = null;
			 if (currentItem != null) {
				 ApItem prevApItem = (ApItem) currentItem.getPreviousVersion();
				 if (prevApItem != null) {
					 /*Aging end date is taken from the previous version of the item*/
					 agingEndDateStr = prevApItem.getAttribute("Aging_End_Date");
				 }
			 } 
			/*If AgingEndDate is found then converting it into a Date object*/
			if (agingEndDateStr != null) {
				// The pattern is day first with a 24-hour clock. SimpleDateFormat is lenient by
				// default, so out-of-range fields roll over rather than failing. A new instance
				// per call also avoids sharing a formatter that is not thread-safe.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"dd/MM/yyyy HH:mm:ss");
				try {
					agingEndDate = simpleDateFormat.parse(agingEndDateStr);
				} catch (ParseException e) {
					IlMessage msg = new IlMessage( 3009, e
							.getMessage(), true);
					IlSession.getSession().getMessageStack().push(msg);
				}
			}
		}
		return agingEndDate;
	}

	/**
	 * Unlike getAgingEndDate, the break below leaves only the inner loop. When several components
	 * hold the value, the last one wins. Returns true only when a matching component with a
	 * non-null node was cleared.
	 */
	private boolean clearPhoneNumber(DispResourceImpl reestablishedResource, List<ResourceComponentInfo> resourcesToReestablish) {
		boolean resultFlag = false;
		String currentResourceVal = reestablishedResource.getvalueVal();
		ResourceComponentInfo currentResourceComponent = null;
		for (ResourceComponentInfo compInfo : resourcesToReestablish) {
			List<ResourceAttributeInfo> atrInfo = compInfo.getResourceAttributes();
			int j = atrInfo.size();
			for(int i=0; i<j; i++){
				if (atrInfo.get(i).getResourceAttr().getSelectedValue() != null) {
					if (atrInfo.get(i).getResourceAttr().getSelectedValue().equals(currentResourceVal)) {
						currentResourceComponent = compInfo;
						break;
					}
				}
			}
		}
		/*If the current resource component is not null*/
		if (currentResourceComponent != null) {
			/*The node is taken from the resource component info, as it may not be present in the main node in case of nested oa*/
			NPCComponentNode node = currentResourceComponent.getResourceComp();
			if (node != null) {
				// The Wireless_Main caption uses the MSISDN attribute. Every other component uses
				// Phone_Number.
				if ("Wireless_Main".equals(node.getCatalogItem().getCaptionVal())) {
					node.setAttribute("MSISDN", null);
				} else {
					node.setAttribute("Phone_Number", null);
				}
				resultFlag = true;
			}
		}
		return resultFlag;
	}
	
	/**
	 * Always true here, so execute always reestablishes. Subclasses override this to skip that
	 * work.
	 */
	protected boolean isNeedToReserveForReestablish() {
		return true;
	}
}
