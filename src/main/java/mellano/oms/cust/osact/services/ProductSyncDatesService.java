/*
 * Groups order items by due date and pulls the due dates of related dominant and subordinate items
 * together so they land in the same group. getAllApitems collects the items of an order into a map
 * from item to due date. createAndValidateGroups passes that map to createGroupsByDD, which turns
 * it into groups keyed by an end-of-day date in each item's time zone, and then to
 * ValidateGroupCorrectness. ValidateGroupCorrectness rewrites due dates both on the items' order
 * actions and in the caller's map, and rebuilds the groups when alignDates changed anything.
 * Association lookups run under a temporary ApContext user that is reset in a finally block.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.UniqueList;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObjAssociation;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Holds no per-call state; the only fields are the static singleton and the static logger, so the
 * same instance can serve any number of grouping runs.
 */
public class ProductSyncDatesService {

	/**
	 * Created on the first getInstance call and kept for the life of the class.
	 */
	private static ProductSyncDatesService  instance = null;
	
    /**
     * Synchronized so that two threads calling this for the first time still get a single instance
     * from Factory.CreateAnon.
     */
    public static synchronized ProductSyncDatesService getInstance() {
        if (instance == null) {
        	instance  = (ProductSyncDatesService) Factory.CreateAnon(ProductSyncDatesService.class);
        }
        return instance;
    }	

    private static Log log = LogManagerFactory.get().find(ProductSyncDatesService.class);
    
	/**
	 * Builds a map from a normalized date to the list of items due on it, in three passes. Pass
	 * one groups every input item by its given date. Pass two gathers the items related to the
	 * inputs and aligns ceased items to the inputs. Pass three groups those related items by their
	 * own order action due dates. When mode is not "NegotiateDueDate", the due date of each
	 * related item's order action is raised to its service required date before it is grouped.
	 */
	public HashMap <Date ,ListSet> createGroupsByDD( HashMap <ApItem, Date> apitems , String mode) {

		HashMap <Date ,ListSet> groups = new HashMap<Date ,ListSet>();
		ListSet tempList;
		Date tempDate;
		ApItem subApitem;
		ListSet ceasedApitems;
		Set <ApItem> keysSet;
		// A view over the input map; this method only reads the input map, so the view and keysSet
		// stay the same throughout.
		Set<Map.Entry<ApItem, Date>> elements = apitems.entrySet();		
		Iterator iter_sub;
    	Iterator iter_sub_sub;
		String tzId;

		ApItem tempSubApitem;
		// Collects the subordinates of dominant inputs and the dominants of subordinate inputs;
		// pass three works through it.
		ListSet subDomApitems = new UniqueList();
		TimeZone customerZone = null;

		tzId = null;
		
    	// Pass one: each input item is grouped by the date supplied in the map, not by its order
    	// action's due date.
    	for (Map.Entry<ApItem, Date> e : elements) {
        	ApItem apitem = e.getKey();
        	// Every item must be an ApTechImpl; any other ApItem type fails here with a
        	// ClassCastException.
        	tzId = ((ApTechImpl)apitem).getTimeZoneIdVal();
    		// A null or empty zone id falls back to the JVM default zone, so items without a zone
    		// are normalized in the server's zone.
    		if (StringUtil.isEmptyOrNull(tzId)) {
    			customerZone = TimeZone.getDefault();
    		} else 
    			customerZone = TimeZone.getTimeZone(tzId);    		    		

			// The group key is whatever toEndOfDayWithTimeZone returns for this date and zone; two
			// items whose dates give equal keys share one list.
			tempDate = DateTimeImpl.toEndOfDayWithTimeZone(e.getValue(), customerZone);

    		// A null key leaves the item out of every group.
    		if (tempDate != null) {		
	    		// Remove, add, then put back works as a get-or-create on the list for this date.
	    		tempList = groups.remove(tempDate);
	    		if (tempList == null) {
	    			tempList = new UniqueList();	    			
	    		}
	    		tempList.add(apitem);
	    		groups.put(tempDate, tempList);
    		}
    	}

    	// Live key view of the input map, used both to visit every input and, in pass three, to
    	// skip items already grouped in pass one.
    	keysSet =  apitems.keySet();
    	for (ApItem ap : keysSet) {

    		// Reset on each item so that ceased items found for one input are never applied to
    		// another.
    		ceasedApitems = new UniqueList();

    		// A dominant with a change (CM) order action has its subordinates read inside an extra
    		// user context. A failure there is only logged, so that dominant adds no subordinates
    		// and the loop goes on.
    		if (isDominant(ap)){
    		    if ((ap.getOrderActionVal() != null) && (ap.getOrderActionType() == ActionTypeTP.CM)) {
    		        boolean isUserSet = false;

    		        try {
    		            ApContext.setUser("createGroupsByDD");
    		            isUserSet = true; // The user has been configured successfully
    		            ap.setDefaultContext();
    		            // getSubApitems sets and resets its own user as well; the outer reset in
    		            // the finally block runs only if the outer setUser succeeded.
    		            subDomApitems.addAll(getSubApitems(ap));
    		        } catch (Exception e) {
    		            log.error("ProductSyncDatesService.createGroupsByDD :: " + e.getMessage());
    		        } finally {
    		            if (isUserSet) {
    		                ApContext.resetUser();
    		            }
    		        }
    		    } else {
     			subDomApitems.addAll(getSubApitems(ap));
    		    }
    		}
    		
    		// A subordinate adds its dominants to the related list. For a non-DL subordinate, the
    		// ceased items around those dominants take this item's input date, unless the item's
    		// own order action type is CE.
    		if (isSubordinate(ap)){
        		//get all the relevant dominants and insert into the sub_dom list
    			ceasedApitems = new UniqueList();
    			tempList =  getDomApitems(ap.getDomAssociations(), ap);
    			if ((tempList != null) && (!tempList.isEmpty())) {
    				subDomApitems.addAll(tempList);
    				if (!ap.getServiceTypeVal().equals(DynServiceTypeTPImpl.DL)) {
		    			// check if there is a ceased SIR to align to
	    				ceasedApitems = getAllCeasedApitems(ap, tempList);
		
		    			// For example, if this item maps to the 12th and a dominant's final status
		    			// is CE, that dominant's order action due date becomes the 12th.
		    			if (ap.getOrderActionVal() != null && ap.getOrderActionVal().getorderTypeName() != ActionTypeTP.CE && ceasedApitems != null && !ceasedApitems.isEmpty()) {
		    				alignCeasedDates(apitems.get(ap), ceasedApitems);
		    			}
		    		}
    			}
    		}
    	}

    	// Pass three: groups related items that were not inputs themselves.
    	iter_sub = subDomApitems.iterator();
    	while (iter_sub.hasNext()) {
    		subApitem = (ApItem) iter_sub.next();
    		
    		// Items already currently assigned, as judged by isItemAssigned, are not grouped.
    		if (!keysSet.contains(subApitem) && !isItemAssigned(subApitem)) {
        		tzId = ((ApTechImpl)subApitem).getTimeZoneIdVal();
        		if (StringUtil.isEmptyOrNull(tzId)) {
        			customerZone = TimeZone.getDefault();
        		} else 
        			customerZone = TimeZone.getTimeZone(tzId);    		   

        		if (subApitem.getOrderActionVal() != null) {
        			// For example, with a service required date of the 10th and a due date of the
        			// 5th, the due date is moved to the 10th before grouping, except in
        			// NegotiateDueDate mode.
        			if (subApitem.getOrderActionVal().getServiceRequiredDateVal().after(subApitem.getOrderActionVal().getDueDateVal()) && !mode.equals("NegotiateDueDate"))  
        				subApitem.getOrderActionVal().setDueDateVal(subApitem.getOrderActionVal().getServiceRequiredDateVal());
        			if (null==subApitem.getOrderActionVal()) {
            			tempDate = DateTimeImpl.toEndOfDayWithTimeZone(null, customerZone);
        			}else{
        			tempDate = DateTimeImpl.toEndOfDayWithTimeZone(subApitem.getOrderActionVal().getDueDateVal(), customerZone);
        			}

	        		if (tempDate != null) {		
			    		tempList = groups.remove(tempDate);
			    		if (tempList == null) {
			    			tempList = new UniqueList();
			    		}
			    		tempList.add(subApitem);
			    		groups.put(tempDate, tempList);
  
		    			// Dominants of this related subordinate that are not inputs are grouped
		    			// too, which can add further entries to groups.
		    			if (isSubordinate(subApitem))
		    				
		    				addDominantsIfNecessary(subApitem, keysSet, groups, apitems, mode);
		    			
		    			// For a TN item, its DL sub-items that are not inputs are grouped by their
		    			// own due dates as well; unlike the other related items, these are not
		    			// checked with isItemAssigned.
		    			if ( subApitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.TN)) {
		    				// add the DL sub-items of a TN item to their groups
		    				ListSet subApitems = getSubApitems(subApitem);
		    				iter_sub_sub = subApitems.iterator();
		    				while (iter_sub_sub.hasNext()) {
		    					tempSubApitem = (ApItem) iter_sub_sub.next();
		    					if ( tempSubApitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.DL)) {
		    						if (!keysSet.contains(tempSubApitem)) {

        		    					tzId = ((ApTechImpl)tempSubApitem).getTimeZoneIdVal();
        		    		    		if (StringUtil.isEmptyOrNull(tzId)) {
        		    		    			customerZone = TimeZone.getDefault();
        		    		    		} else 
        		    		    			customerZone = TimeZone.getTimeZone(tzId);    		    		
        		    		
		    		    			if (tempSubApitem.getOrderActionVal() != null) {
		    		    				
		    		    				if (tempSubApitem.getOrderActionVal().getServiceRequiredDateVal().after(tempSubApitem.getOrderActionVal().getDueDateVal()) && 
		    		    						!mode.equals("NegotiateDueDate")) 
		    		    							tempSubApitem.getOrderActionVal().setDueDateVal(tempSubApitem.getOrderActionVal().getServiceRequiredDateVal());
		    		    				 
		    		    				if (null==tempSubApitem.getOrderActionVal()) {
			    		    		    			tempDate = DateTimeImpl.toEndOfDayWithTimeZone(null, customerZone);
			    		    				} else {
		    		    				tempDate = DateTimeImpl.toEndOfDayWithTimeZone(tempSubApitem.getOrderActionVal().getDueDateVal(), customerZone);
		    		    				}
		    		    		        if (tempDate != null) {
					    		    		tempList = groups.remove(tempDate);
					    		    		if (tempList == null) {
					    		    			tempList = new UniqueList();			    		    			
					    		    		}
					    		    		tempList.add(tempSubApitem);
					    		    		groups.put(tempDate, tempList);
		    		    		        }
	    		    				}  

	    		    			}
		    					}//dl
		    				}//while
		    			}//tn          
		    		} //tempdate
    			}//if
    		}
    	}//while
		// Only the input items and the related items with a non-null normalized date appear in the
		// result.
		return groups;
	}

	/**
	 * Sets the due date of every ceased item's order action to the given date; items without an
	 * order action are left as they are.
	 */
	private void alignCeasedDates(Date date,ListSet ceasedApitems) {
		ApItem ceasedApitem;
    	Iterator ceased_iter;
    	
		ceased_iter = ceasedApitems.iterator();
		while(ceased_iter.hasNext()) {
			ceasedApitem = (ApItem) ceased_iter.next();
			if (ceasedApitem.getOrderActionVal() != null)
				ceasedApitem.getOrderActionVal().setDueDateVal(date);
		}
		
	}

	/**
	 * Returns the dominants whose final status is CE, together with those dominants' subordinates
	 * whose order action type is CE. The item ap itself is never included, even when it is such a
	 * subordinate.
	 */
	private ListSet getAllCeasedApitems(ApItem ap, ListSet domApitems) {
		ApItem subApitem;
		ListSet subApitems;
		ApItem domApitem;
		Iterator iter;
		Iterator iter_sub;
		ListSet ceasedApitems = new UniqueList();

		iter = domApitems.iterator();
		while (iter.hasNext()) {
		
			domApitem = (ApItem) iter.next();

			if (domApitem.getFinalStatusVal() == APStatusTP.CE)
				ceasedApitems.add(domApitem);			

			// get all the sub items of this dominant items that are CEs
			subApitems = getSubApitems(domApitem);
			
			iter_sub = subApitems.iterator();
			while (iter_sub.hasNext()) {
				subApitem = (ApItem) iter_sub.next();
				if (subApitem.getOrderActionVal() != null && !subApitem.equals(ap) && subApitem.getOrderActionVal().getorderTypeName() == ActionTypeTP.CE)
					ceasedApitems.add(subApitem);
			}
		}
		return ceasedApitems;
	}

	/**
	 * Groups each dominant of subApitem that is not an input by its order action due date, raised
	 * to the service required date as in pass three. Dominants without an order action are
	 * skipped.
	 */
	private void addDominantsIfNecessary(ApItem subApitem, Set<ApItem> keysSet, HashMap<Date, ListSet> groups,
			HashMap<ApItem, Date> apitems, String mode) {
		
		ListSet domApitems = new UniqueList();
		ApItem domApitem;
		ListSet tempList;
		Date tempDate;
		Iterator iter;
		TimeZone customerZone = null;
		String tzId = null;
		
		domApitems.addAll(getDomApitems(subApitem.getDomAssociations(), subApitem));
		iter = domApitems.iterator();
		while (iter.hasNext()) {
			domApitem = (ApItem) iter.next();

			if (!keysSet.contains(domApitem)) {
				
				tzId = ((ApTechImpl)domApitem).getTimeZoneIdVal();
	    		    		if (StringUtil.isEmptyOrNull(tzId)) {
	    		    			customerZone = TimeZone.getDefault();
	    		    		} else 
	    		    			customerZone = TimeZone.getTimeZone(tzId);
	    		    		
					    		if (domApitem.getOrderActionVal() != null) {
					    			// Raising the date writes to the order action itself, so the
					    			// change outlives this grouping call.
					    			if (domApitem.getOrderActionVal().getServiceRequiredDateVal().after(domApitem.getOrderActionVal().getDueDateVal()) && !mode.equals("NegotiateDueDate")) {
					    				domApitem.getOrderActionVal().setDueDateVal(domApitem.getOrderActionVal().getServiceRequiredDateVal());
					    			}

					    			tempDate = DateTimeImpl.toEndOfDayWithTimeZone(domApitem.getOrderActionVal().getDueDateVal(), customerZone);
					    			if (tempDate != null) {		
					    			tempList = groups.remove(tempDate);
					    			if (tempList == null) {
					    				tempList = new UniqueList();
					    			}
					    			tempList.add(domApitem);
					    			groups.put(tempDate, tempList);

					    			}
			    		}
			}
		}
	}

	/**
	 * Checks the groups and realigns due dates, writing to the item order actions and to
	 * apitemsWithNewDates. Pass one calls alignDates for DL items, for every item in
	 * NegotiateDueDate mode, and for any other subordinate only when none of its dominants is in
	 * its own group. Pass two moves dominants to a subordinate's date. The result is successCN
	 * unless a same-date message is pushed, which sets errorCN.
	 */
	public ErrorCode ValidateGroupCorrectness(HashMap <Date ,ListSet> groups, HashMap <ApItem, Date> apitemsWithNewDates, String mode) {

		
		// Stays successCN unless a same-date message is pushed.
		ErrorCode errCode = ErrorCode.successCN;
		ApItem apitem;
		ApItem domItem;
		ApItem subItem;
		ListSet apitems;
		ListSet domItems;
		ListSet subItems;
		boolean foundDomInGroup;
		Date tempDate;

		Set<Map.Entry<Date, ListSet>> elements = groups.entrySet();		
		// Set when any alignment changed dates, which triggers a rebuild of the groups before pass
		// two.
		boolean ifAligned = false;

		Iterator iter_Group;
		Iterator iter;
		Iterator dom_iter;

		ApItem sameDateApitem = null;


		iter_Group = elements.iterator();
		while (iter_Group.hasNext()) {
			Map.Entry<Date,ListSet> e = (Map.Entry<Date, ListSet>) iter_Group.next();

			apitems = e.getValue();

			iter = apitems.iterator();
			while(iter.hasNext()) {
				apitem = (ApItem) iter.next();

				if (!apitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.DL)&&(!mode.equals("NegotiateDueDate"))) {
						
				if (isSubordinate(apitem)) {

					foundDomInGroup = false;
					
					domItems = getDomApitems(apitem.getDomAssociations(), apitem);
					dom_iter = domItems.iterator();
					// The scan stops at the first dominant found in the same group; alignment is
					// considered only once the last dominant has also been checked and missed.
					while(!foundDomInGroup && dom_iter.hasNext()) {
						domItem = (ApItem) dom_iter.next();
						
						if (apitems.contains(domItem))
							foundDomInGroup = true;
						else if (!dom_iter.hasNext() && apitem.getOrderActionVal() != null) {
							if (mode.equals("NegotiateDueDate") && (apitem.getOrderActionVal().getorderTypeName() != ActionTypeTP.CW)) {
								sameDateApitem = findSameDateApitem(apitem,apitemsWithNewDates);

								if (sameDateApitem.getOrderActionVal() != null) {
									
									if ((!((OmOrderActionImpl) sameDateApitem.getOrderActionVal()).isTechRequired()))
			    					{
			    						if (apitemsWithNewDates.get(apitem) != null)
			    	    				{
			    	    					sameDateApitem.getOrderActionVal().setDueDateVal(apitemsWithNewDates.get(apitem));
			    	    					apitemsWithNewDates.put(sameDateApitem, apitemsWithNewDates.get(apitem));
			    	    				}
			    						else
			    						{
			    							sameDateApitem.getOrderActionVal().setDueDateVal(apitem.getOrderActionVal().getDueDateVal());
			    		    				apitemsWithNewDates.put(sameDateApitem, (apitem.getOrderActionVal().getDueDateVal()));
			    						}


			    					}
									ifAligned = true;
									
								}
								else {
									setSameDateMessage(sameDateApitem, apitem, mode);
									errCode = ErrorCode.errorCN;
								}
							} else {
								//align
			    				if (alignDates(apitemsWithNewDates, groups, apitem)) 
			    					ifAligned = true;
							}
						}

					}
				}
				} else {
					if (alignDates(apitemsWithNewDates, groups, apitem)) 
    					ifAligned = true;
				}
			}
		}

		// The rebuild only replaces the local reference; the caller's groups map is not changed,
		// but pass two compares against the rebuilt groups.
		if (ifAligned)
			// recreate the groups
			groups =  createGroupsByDD(apitemsWithNewDates, mode);

    	elements = groups.entrySet();		
    	// Pass two: a dominant with an order action is compared with each of its subordinates that
    	// has one. The dates it compares come from the groups as they stand now, so a dominant
    	// moved here keeps its old group for the rest of the loop.
    	for (Map.Entry<Date ,ListSet> dom_e : elements) {
    		apitems = dom_e.getValue();

			iter = apitems.iterator();

			while(iter.hasNext()) {
				apitem = (ApItem) iter.next();


				if (apitem.getOrderActionVal() != null && isDominant(apitem)) {
					
					subItems = getSubApitems(apitem);
					Iterator sub_iter = subItems.iterator();

					while(sub_iter.hasNext()) {
						subItem = (ApItem) sub_iter.next();
						if(subItem.getOrderActionVal()!= null){						
						// This case applies when the subordinate is CE or the dominant is not CW.
						// A dominant grouped before a non-DL subordinate moves to that
						// subordinate's date. For example, a dominant on the 3rd with its
						// subordinate on the 5th ends up due on the 5th.
						if ((subItem.getOrderActionVal().getorderTypeName() == ActionTypeTP.CE) || (apitem.getOrderActionVal().getorderTypeName() != ActionTypeTP.CW)) {

							if ((getApitemGroupDate(groups,subItem) != null) && (getApitemGroupDate(groups,apitem) != null) &&(getApitemGroupDate(groups,apitem).before(getApitemGroupDate(groups, subItem))) && ( !apitem.equals(sameDateApitem))) {

								tempDate = apitemsWithNewDates.get(apitem);
								if (!subItem.getServiceTypeVal().equals(DynServiceTypeTPImpl.DL))
								{
									apitemsWithNewDates.remove(apitem);
									// The subordinate's new date from the map takes precedence;
									// otherwise its current order action due date is used.
									if (apitemsWithNewDates.get(subItem) != null)
									{
										apitem.getOrderActionVal().setDueDateVal(apitemsWithNewDates.get(subItem));
										apitemsWithNewDates.put(apitem, apitemsWithNewDates.get(subItem));
									}
									else
									{
										apitem.getOrderActionVal().setDueDateVal(subItem.getOrderActionVal().getDueDateVal());
										apitemsWithNewDates.put(apitem, subItem.getOrderActionVal().getDueDateVal());         	

									}

								}
							}
						} else {
							// This case applies when the subordinate is not CE and the dominant is
							// CW. Any difference in group date, earlier or later, moves the
							// dominant, but only if the dominant already has an entry in the map.
							if (((getApitemGroupDate(groups,subItem) != null) && 
									(getApitemGroupDate(groups, apitem).compareTo(getApitemGroupDate(groups, subItem)) != 0)
									&& !apitem.equals(sameDateApitem))) {

								tempDate = apitemsWithNewDates.get(apitem);
								if (tempDate != null && !subItem.getServiceTypeVal().equals(DynServiceTypeTPImpl.DL))
								{
									apitemsWithNewDates.remove(apitem);

									if (apitemsWithNewDates.get(subItem) != null)
									{
										apitem.getOrderActionVal().setDueDateVal(apitemsWithNewDates.get(subItem));
										apitemsWithNewDates.put(apitem, apitemsWithNewDates.get(subItem));
									}
									else
									{
										apitem.getOrderActionVal().setDueDateVal(subItem.getOrderActionVal().getDueDateVal());
										apitemsWithNewDates.put(apitem, subItem.getOrderActionVal().getDueDateVal());
									}

								} 
							}
						}
					     }
					}
				}
			}
       
		}

		return errCode;
	}
	
    /**
     * Entry point that groups the items and validates the groups. The map passed in is updated
     * with every realigned date, so the caller sees the final dates in it.
     */
    public ErrorCode createAndValidateGroups(HashMap <ApItem, Date> apitems, String mode) {

    	HashMap <Date ,ListSet> groups;
    	
    	groups = createGroupsByDD( apitems, mode);
    	
    	return ValidateGroupCorrectness(groups, apitems, mode);	 
    }


    
	/**
	 * Moves due dates so that apitem and the items around it share a date, and returns true when
	 * anything was moved. A non-DL CW item pushes its date onto all of its dominants. Any other
	 * non-DL item pushes its date onto its tech-required dominants, or onto its earliest dominant
	 * when none of those is in the map. A DL item is instead aligned to an eMTA sibling under its
	 * chosen dominant.
	 */
	private boolean alignDates(HashMap <ApItem, Date>   apitems, HashMap <Date ,ListSet> groups, ApItem apitem) {
		
		ApItem domApitem;
		boolean retVal = false;
		ApItem earliestDomApitem = null;
		ApItem subApitem;
		ListSet domApitems = new UniqueList();
		ListSet subApitems = new UniqueList();
		OmOrderActionImpl omOrderAction = null;
		Iterator iter;
		Iterator iter_sub;
		Date tempDate = new Date();
		OmOrderActionImpl subOmOrderAction = null;
		

		if (apitem.getOrderActionVal() != null && apitem.getOrderActionVal().getorderTypeName() == ActionTypeTP.CW
				&& !apitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.DL)) { // tn case
			// CW branch: this always returns true, even when apitem has no dominants.
			domApitems = getDomApitems(apitem.getDomAssociations(), apitem);

			iter = domApitems.iterator();
			while (iter.hasNext()) {
				domApitem = (ApItem) iter.next();

				omOrderAction = (OmOrderActionImpl) domApitem.getOrderActionVal();
				
				// A dominant without an order action is removed here and never put back, so a
				// later rebuild will not treat it as an input item.
				apitems.remove(domApitem);

				if (omOrderAction != null){
					// The date in the map wins over the order action's due date, because the map
					// holds dates already realigned in this run.
					if (apitems.get(apitem) != null)
					{
						omOrderAction.setDueDateVal(apitems.get(apitem));
						apitems.put(domApitem, apitems.get(apitem));
					}
					else
					{
						omOrderAction.setDueDateVal(apitem.getOrderActionVal().getDueDateVal());
						apitems.put(domApitem, apitem.getOrderActionVal().getDueDateVal());
					}
				}

				// The DL sub-items of a TN dominant follow apitem's date whenever their group date
				// differs from apitem's group date.
				if (domApitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.TN)) {
    				subApitems = getSubApitems(domApitem);
    				iter_sub = subApitems.iterator();
    				while (iter_sub.hasNext()) {
    					subApitem = (ApItem) iter_sub.next();
    					if ( subApitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.DL) && (getApitemGroupDate(groups, subApitem) != null)) {
    						if (getApitemGroupDate(groups, subApitem).compareTo(getApitemGroupDate(groups, apitem)) != 0) {
    							apitems.remove(subApitem);
    							if (subApitem.getOrderActionVal() != null)
    								subApitem.getOrderActionVal().setDueDateVal(apitems.get(apitem));
    			    			apitems.put(subApitem, apitems.get(apitem));
    						}
    					}
    				}
				}
			}
			retVal = true;
		}
		else
		{
    		if (!apitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.DL)) { // tn case


    			domApitems = getDomApitems(apitem.getDomAssociations(), apitem);


        				iter = domApitems.iterator();
        				while (iter.hasNext()) {	
        					domApitem = (ApItem) iter.next();

        					omOrderAction = (OmOrderActionImpl) domApitem.getOrderActionVal();
        					subOmOrderAction = (OmOrderActionImpl) apitem.getOrderActionVal();

							// Only tech-required dominants that are already in the map with a
							// non-null date are realigned here, and apitem's own order action gets
							// the same date.
							if (omOrderAction != null && omOrderAction.isTechRequired()) {
								if (apitems.containsKey(domApitem))	
								{
									tempDate = apitems.get(domApitem);
									if (tempDate != null)
									{
									apitems.remove(domApitem);
									if (apitems.get(apitem) != null)
									{
										omOrderAction.setDueDateVal(apitems.get(apitem));
										if (subOmOrderAction != null)
											subOmOrderAction.setDueDateVal(apitems.get(apitem));	
										apitems.put(domApitem, apitems.get(apitem));
									}
									else
									{
										omOrderAction.setDueDateVal(apitem.getOrderActionVal().getDueDateVal());
										if (subOmOrderAction != null)
										{
											subOmOrderAction.setDueDateVal(apitem.getOrderActionVal().getDueDateVal());
											apitems.put(domApitem, apitem.getOrderActionVal().getDueDateVal());
										}
										
									}
									}



									if (domApitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.TN)) {
	        					    		subApitems = getSubApitems(domApitem);
	        	    				iter_sub = subApitems.iterator();
	        	    				while (iter_sub.hasNext()) {
	        	    					subApitem = (ApItem) iter_sub.next();
	        	    					if ( subApitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.DL) && (getApitemGroupDate(groups, subApitem) != null)) {
	        	    						if (getApitemGroupDate(groups, subApitem).compareTo(getApitemGroupDate(groups, apitem)) != 0) {
	        	    							tempDate = apitems.get(domApitem);
	        	    							if (tempDate != null) {
	        	    								apitems.remove(subApitem);
	        	    								if (subApitem.getOrderActionVal() != null)
	        	    									subApitem.getOrderActionVal().setDueDateVal(apitems.get(apitem));
	        	    				    			apitems.put(subApitem, apitems.get(apitem));
	        	    							}
	        	    						}
	        	    					}
	        	    				}
	        					}
								retVal = true;
								}

							}

							// Tracks the dominant with the earliest date in the map. For example,
							// dominants dated the 7th and the 4th leave the one dated the 4th.
							if (earliestDomApitem == null && apitems.containsKey(domApitem))
								earliestDomApitem = domApitem;
								else if (apitems.containsKey(domApitem) && apitems.get(domApitem)!=null && apitems.get(domApitem).before(apitems.get(earliestDomApitem))) {
									earliestDomApitem = domApitem;
								}
        			}

        				// align dominant
        			    if (earliestDomApitem != null && !retVal) {
        			    	// Fallback used only when no tech-required dominant was aligned above.
        			    	tempDate = apitems.get(earliestDomApitem);
        			    	if (tempDate != null)
        			    	{
        			    	apitems.remove(earliestDomApitem);
        			    	if (apitems.get(apitem) != null)
        			    	{
        			    		if (earliestDomApitem.getOrderActionVal() != null)
        			    			earliestDomApitem.getOrderActionVal().setDueDateVal(apitems.get(apitem));
        			    		apitems.put(earliestDomApitem, apitems.get(apitem));
        			    	}
        			    	else	
        			    	{
        			    		if (apitem.getOrderActionVal() != null) {
        			    			if (earliestDomApitem.getOrderActionVal() != null)
        			    				earliestDomApitem.getOrderActionVal().setDueDateVal(apitem.getOrderActionVal().getDueDateVal());
        			    			apitems.put(earliestDomApitem, apitem.getOrderActionVal().getDueDateVal());
        			    		}
        			    	}
        			    	}
        							    if (earliestDomApitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.TN)) {
        							    	subApitems = getSubApitems(earliestDomApitem);
        					    			iter_sub = subApitems.iterator();
        					    			while (iter_sub.hasNext()) {
        					    				subApitem = (ApItem) iter_sub.next();
        					    				if ( subApitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.DL) && (getApitemGroupDate(groups, subApitem) != null)) {
        					    					if (getApitemGroupDate(groups, subApitem).compareTo(getApitemGroupDate(groups, apitem)) != 0) {
        					    						tempDate = apitems.get(subApitem);
        					    						if (tempDate != null) {
        					    							apitems.remove(subApitem);
        					    							if (subApitem.getOrderActionVal() != null)
        					    								subApitem.getOrderActionVal().setDueDateVal(apitems.get(apitem));
        					    							apitems.put(subApitem, apitems.get(apitem));
        					    						}
        					    					}
        					    				}
        					    			}
        							    }
        			    			retVal = true;
        			    }
    		}else{

				// DL branch: a DL item with no dominants is left unchanged and the call returns
				// false.
				domApitems = getDomApitems(apitem.getDomAssociations(), apitem);
				if ((domApitems == null) || domApitems.isEmpty())
					;
				else{
					// The eMTA sub-items of the chosen dominant supply the date to align to.
					domApitem = getCorrectDomItem(apitem, domApitems);
					// get the sub-items of the chosen dominant item
					subApitems = getSubApitems(domApitem);
					iter_sub = subApitems.iterator();
					while (iter_sub.hasNext()) {
						subApitem = (ApItem) iter_sub.next();
						if ( subApitem.getServiceTypeVal().equals(DynServiceTypeTPImpl.eMTA) && (getApitemGroupDate(groups, subApitem) != null)) {
							if (getApitemGroupDate(groups, subApitem).compareTo(getApitemGroupDate(groups, apitem)) != 0) {
								// For example, if the eMTA maps to the 9th while this DL is
								// grouped on the 6th, the DL, the eMTA and the dominant all become
								// due on the 9th.
								tempDate = apitems.get(subApitem);
								if (tempDate != null) {
									apitems.remove(apitem);
									if (apitem.getOrderActionVal() != null)
										apitem.getOrderActionVal().setDueDateVal(tempDate);
									if (subApitem.getOrderActionVal() != null)
										subApitem.getOrderActionVal().setDueDateVal(tempDate);
									if (domApitem.getOrderActionVal() != null)
										domApitem.getOrderActionVal().setDueDateVal(tempDate);
									apitems.put(apitem, tempDate);
									// Align the other dominants of the sub-item
									ListSet allDomRHP = getDomApitems(subApitem.getDomAssociations(), subApitem);
									iter = allDomRHP.iterator();
									while (iter.hasNext())
									{
										ApItem  rHPItem = (ApItem) iter.next();
										if (rHPItem.getServiceTypeVal().equals(DynServiceTypeTPImpl.TN) && (apitems.containsKey(rHPItem)) && (getApitemGroupDate(groups, rHPItem).compareTo(tempDate)!= 0))
										{
											apitems.remove(rHPItem);
											if (rHPItem.getOrderActionVal() != null)
											{
												rHPItem.getOrderActionVal().setDueDateVal(tempDate);
												apitems.put(rHPItem, tempDate);
											}
										}
									}
									retVal = true;
								}
							}
						}
					}
				}
			}

    	}

		return retVal;
	}

		
/**
 * Returns the first dominant whose order action type matches apitem's when there are several;
 * otherwise it returns the first in the list. The list must not be empty.
 */
private  ApItem getCorrectDomItem(ApItem apitem, ListSet domApitems) {

		ApItem domApitem; 
		Iterator iter_sub;
		
		if (apitem != null && domApitems.size()>1){
	    	iter_sub = domApitems.iterator();
			while (iter_sub.hasNext()) 
			{
				domApitem = (ApItem) iter_sub.next();
				if  (apitem.getOrderActionType() == domApitem.getOrderActionType()){
					return domApitem;
				} 
			}
		}

		return (ApItem) domApitems.get(0);
		
	}
    
		
	
	/**
	 * True when the item has at least one dominant association, whatever kind it is.
	 */
	public boolean isSubordinate(ApItem apitem) {
		ListSet apitems;
		
		apitems = apitem.getDomAssociations();
		if (apitems != null && !apitems.isEmpty())
			return true;
		
		return false;
	}
	
	/**
	 * True when the item has at least one subordinate association.
	 */
	public boolean isDominant(ApItem apitem) {
		ListSet apitems;
		
		apitems = apitem.getSubAssociations();
		if (apitems != null && !apitems.isEmpty())
			return true;
		
		return false;
	}

	
	/**
	 * Pushes a same-date message naming both order actions onto the session message stack, with an
	 * appointment variant in NegotiateDueDate mode. Nothing is pushed if either item has no order
	 * action.
	 */
	private void setSameDateMessage(ApItem domApitem, ApItem subApitem, String mode) {
		IlMessage msg;
		IlSession ses;
		

		if (domApitem.getOrderActionVal() != null && subApitem.getOrderActionVal() != null) {
			
			if (mode.equals("NegotiateDueDate")) {
				msg = new IlMessage(MsgImpl.RescheduleSameSRDAppoint, domApitem.getOrderActionIdVal(), subApitem.getOrderActionIdVal());
				ses = IlSession.getSession();
				ses.getMessageStack().push(msg);
			} else {
				msg = new IlMessage(MsgImpl.RescheduleSameSRD, domApitem.getOrderActionIdVal(), subApitem.getOrderActionIdVal());
				ses = IlSession.getSession();
				ses.getMessageStack().push(msg);
			}

		}
	}
	
	/**
	 * Same as setSameDateMessage but with the later-date message texts.
	 */
	private void setLaterDateMessage(ApItem domApitem, ApItem subApitem, String mode) {
		IlMessage msg;
		IlSession ses;
		
		if (domApitem.getOrderActionVal() != null && subApitem.getOrderActionVal() != null) {
			if (mode.equals("NegotiateDueDate")) {
				msg = new IlMessage(MsgImpl.RescheduleSameLaterSRDAppoint, domApitem.getOrderActionIdVal(), subApitem.getOrderActionIdVal());
				ses = IlSession.getSession();
				ses.getMessageStack().push(msg);
			} else {
				msg = new IlMessage(MsgImpl.RescheduleSameLaterSRD, domApitem.getOrderActionIdVal(), subApitem.getOrderActionIdVal());
				ses = IlSession.getSession();
				ses.getMessageStack().push(msg);
			}

		}
	}

	
	/**
	 * Reads the item's RE-type associations and returns their non-null subordinate items. When the
	 * lookup throws, an error message built from the exception is pushed onto the session stack
	 * and an empty list is returned instead of the exception.
	 */
	public ListSet  getSubApitems(ApItem ap) {
		
		ListSet associations = null;
		ApItem subItem = null;
		ListSet subItems = new UniqueList();
		IlMessage msg;
		IlSession ses;
		
		boolean isUserSet = false; 
		
		try { 
			// isUserSet is set only after setUser returns, so resetUser is never called for a user
			// that was not set.
			ApContext.setUser("getSubApitems");
			isUserSet = true; //The user has been configured successfully
			ap.setDefaultContext(); 

			associations = ap.getAssociations(true, EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, AssociationTypeTP.RE), 
		                                    new TypedList(RoleTP.Role.class), 
		                                    new TypedList(CatalogItemTypeTP.CatalogItemType.class), 
		                                    Boolean.TRUE, 
		                                    null); 
		 }
         catch (Exception e)
         {
             msg = new IlMessage(3009, e, true);
             ses = IlSession.getSession();
             ses.getMessageStack().push(msg);

         } finally { 
			if (isUserSet){ 
				ApContext.resetUser(); 
			}	 
          }
		
		if (associations != null && !associations.isEmpty()) {
	    	Iterator iter = associations.iterator();

			while(iter.hasNext()) {
				subItem = ((ApAssociation) iter.next()).getSubordinateItem();
				if (subItem == null)
					;
				else
					subItems.add(subItem);
			}
		}
		
		return subItems;
		
	}

	/**
	 * For each association, takes the dominant item of its last version, or else the item related
	 * to that version's order action. Associations with neither are skipped. The dominants list
	 * must not be null.
	 */
	public ListSet getDomApitems(ListSet dominants, ApItem ap) {
		ApObjAssociation assoc;
		ListSet domItems = new UniqueList();
		Iterator iter = dominants.iterator();

		while (iter.hasNext()) {
			assoc = (ApObjAssociation) iter.next();
			if (assoc.getLastVersion() != null && assoc.getLastVersion().getDominantItem() != null)
				domItems.add(assoc.getLastVersion().getDominantItem());
				else if (assoc.getLastVersion() != null && assoc.getLastVersion().getOrderAction() != null &&
						assoc.getLastVersion().getOrderAction().getAPITEM_RELVal() != null) {
					domItems.add(assoc.getLastVersion().getOrderAction().getAPITEM_RELVal());
			}
		}

		return domItems;
	}

	/**
	 * Returns the first tech-required dominant found in the map. Otherwise it starts from the
	 * first dominant and replaces it with any dominant in the map that has an earlier date. The
	 * subordinate must have at least one dominant, or get(0) fails.
	 */
	private ApItem findSameDateApitem(ApItem subApitem, HashMap <ApItem, Date> apitems) {
		
		ApItem earliestApitem = null;
		ApItem domApitem;
		ListSet domApitems;
		OmOrderActionImpl omOrderAction = null;
		Iterator iter;
		
		domApitems = getDomApitems(subApitem.getDomAssociations(), subApitem);
		earliestApitem = (ApItem) domApitems.get(0);
			
		iter = domApitems.iterator();
		while (iter.hasNext()) {
			domApitem = (ApItem) iter.next();

			omOrderAction = (OmOrderActionImpl) domApitem.getOrderActionVal();
			if (omOrderAction != null && omOrderAction.isTechRequired())
				if (apitems.containsKey(domApitem))
					return domApitem;

			if (earliestApitem == null && apitems.containsKey(domApitem))
				earliestApitem = domApitem;
			else if (apitems.containsKey(domApitem) && earliestApitem != null && apitems.get(domApitem).before(apitems.get(earliestApitem)))
						earliestApitem = domApitem;
		}

		return earliestApitem;
	}
	/**
	 * Linear scan that returns the key of the first group containing the item, or null when the
	 * item is in no group; each call costs one pass over all groups.
	 */
	private Date getApitemGroupDate(HashMap <Date, ListSet> groups, ApItem apitem)
	{
		ListSet tempList;
		Set<Map.Entry<Date, ListSet>> elements = groups.entrySet();
	
	for (Map.Entry<Date, ListSet> e : elements)
	{
		tempList = e.getValue();
		if (tempList.contains(apitem))
			return e.getKey();
	}
	return null;
	}
	
	/**
	 * Builds the item-to-due-date map for an order from the latest version of each order action's
	 * item, plus the related subordinates and dominants that belong to the same order. An item
	 * already in the map keeps its first recorded date.
	 */
	public HashMap <ApItem, Date> getAllApitems (OmOrder order){
		HashMap <ApItem, Date>  apitems = new HashMap <ApItem, Date>();
		Iterator it ;
		Iterator it_sub;
		Iterator it_dom;
		OmOrderAction omOrderAction;
		Date tempDate;
		ApItem apitem;
		ApItem subApitem;
		ListSet domApitems;
		ApItem domApitem;
		ListSet subApitems;
		ListSet orderActionsList = order.getOMORDER_ACTION_CHILDs();
		
		
		it = orderActionsList.iterator();
		while (it.hasNext()) {
			apitem = null;
			omOrderAction = (OmOrderAction) it.next();
			if (omOrderAction.getAPITEM_RELVal().getLastVersion() != null)
				apitem = omOrderAction.getAPITEM_RELVal().getLastVersion().getItemVal();
			if (apitem != null) 
			{				
				// An item without an order action is not added itself, but its related items are
				// still examined.
				if (!apitems.containsKey(apitem) && apitem.getOrderActionVal() != null)
				{
					tempDate = apitem.getOrderActionVal().getDueDateVal();
					apitems.put(apitem, tempDate);
				}
			
				if (isDominant(apitem)) {
					subApitems = getSubApitems(apitem);
					it_sub = subApitems.iterator();
					while (it_sub.hasNext())
					{
						subApitem = (ApItem) it_sub.next();
						if (!apitems.containsKey(subApitem)) {
							if (null != subApitem.getOrderActionIdVal()){
								// Related items whose order action belongs to another order are
								// left out, which keeps the map to this order's items.
								if (subApitem.getOrderActionVal().getorder().getId().equals(order.getId())){
									apitems.put(subApitem, subApitem.getOrderActionVal().getDueDateVal()); 
								}
							}
						}
					}
				}
				if (isSubordinate(apitem)) {
					domApitems = getDomApitems(apitem.getDomAssociations(), apitem);
					it_dom = domApitems.iterator();
					while (it_dom.hasNext())
					{
						domApitem = (ApItem) it_dom.next();
						if (!apitems.containsKey(domApitem)) {
							if (null != domApitem.getOrderActionIdVal()){
								if (domApitem.getOrderActionVal().getorder().getId().equals(order.getId())){
										apitems.put(domApitem, domApitem.getOrderActionVal().getDueDateVal());
								}
							}
						}
					}
				}
			}
		}
		

		return apitems;
	}



	/**
	 * True only for an item that is in version state AS and status AC, whose start date is
	 * strictly before now and whose end date is strictly after now. For example, start yesterday
	 * and end tomorrow gives true, while a null end date gives false.
	 */
	public boolean isItemAssigned(ApItem item)
	{
		if(item != null && item.getVersionStateVal() == APStateTP.AS && item.getItemStatusVal() == APStatusTP.AC &&
				item.getStartDateVal()!=null && item.getStartDateVal().before(ApDatetime.getCurrent())&&
				item.getEndDateVal() != null && item.getEndDateVal().after(ApDatetime.getCurrent())) 
			return true;
		else
		return false;
	}

}
