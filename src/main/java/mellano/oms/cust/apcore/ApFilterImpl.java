/*
 * Static helpers that split names joined with "__" into key parts, copy the first two parts onto
 * tech and charge-info rows, build such names from four keys, and read a commitment flag off main
 * tech items. Every failure is pushed onto the session message stack as code 3009; the row setters
 * then swallow it, while the parser and the builder rethrow.
 */
package mellano.oms.cust.apcore;

import mellano.epi.error.AssertionException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.RE;
import mellano.oms.apcore.ApFilter;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.db.TBAP_CHARGE_INFO_IMPL;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.osproduct.db.TBAP_TECH_IMPL;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.phd.apcore.ApFilterPHD;

public class ApFilterImpl extends ApFilterPHD implements ValueMapFilter {

	/**
	 * The groups are greedy, so "a__b__c__d__e__f" gives a__b, c, d, e, f: any extra separators
	 * end up in the first key.
	 */
	private static final String objectName5Keys = "^(.*)__(.*)__(.*)__(.*)__(.*)$";
	
	private static final Log _log = LogManagerFactory.get().find(ApFilterImpl.class);

	/**
	 * Shared by all callers; it stays null if compiling the pattern fails during class
	 * initialization, and that failure is only reported on the message stack.
	 */
	static RE objectName5KeysPT = null;

	static {
		try {
			objectName5KeysPT = new RE(objectName5Keys);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}
	
	public static void objNameToApId_VersionId(String objName, TBAP_TECH_IMPL objTBAP_TECH_IMPL) {
		try {			
			String[] twoKeys = ApFilter.objNameToTwoKeys(objName);			
			objTBAP_TECH_IMPL.setAP_ID(twoKeys[0]);
			objTBAP_TECH_IMPL.setAP_VERSION_ID(twoKeys[1]);
		} catch (Exception e) {		
			IlMessage msg = new IlMessage(3009, e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	public static void objNameToAP_ID_n_AP_VERSION_ID(String objName, TBAP_CHARGE_INFO_IMPL trgObj){
		try{
			String[] twoKeys = objNameToTwoKeys(objName);
			trgObj.setAP_ID(twoKeys[0]);
			trgObj.setAP_VERSION_ID(twoKeys[1]);
		}
		catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	
	public static String[] objNameToFiveKeys(String io_objName) throws Exception{

		// If the name does not match, all five slots stay null and no exception is thrown.
		String[] fiveKeys = new String[]{null,null,null,null,null};

		try{
			// RE keeps the groups of its last match, so the match and the five getParen reads must
			// happen under one lock; otherwise another thread's match could replace the groups
			// between these calls.
			synchronized (objectName5KeysPT) {
			if(objectName5KeysPT.match(io_objName)){
				fiveKeys[0] = objectName5KeysPT.getParen(1); 
				fiveKeys[1] = objectName5KeysPT.getParen(2); 
				fiveKeys[2] = objectName5KeysPT.getParen(3); 
				fiveKeys[3] = objectName5KeysPT.getParen(4); 
				fiveKeys[4] = objectName5KeysPT.getParen(5); 
			}
			}
			return fiveKeys;
		}catch(Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw e;
		}
	}
	
	
	/**
	 * Gives three possible results: null for items that are not main or not ApTechImpl, and
	 * otherwise the tech item's own flag.
	 */
	public static Boolean isCommitmentValid(ApItem item) {
		Boolean isCommitmentValid = null;		
		if(item.isMain() && (item instanceof ApTechImpl)) {
			isCommitmentValid = ((ApTechImpl)item).isCommitmentValid();
		}
		return isCommitmentValid;
	}

	public static String threeKeysPlusPartitionKeyToObjName(String comp_ap_id, 
			String main_ap_id, 
			String msisdn,
			Integer partitionKey) throws Exception
	{
		try{
			if(comp_ap_id == null || msisdn == null 
					|| main_ap_id == null || partitionKey == null)
				throw new AssertionException("one apId and/or apVersion is null");
			else
				return comp_ap_id + "__" + main_ap_id + "__" + msisdn + "__" + partitionKey; 
		}catch(Exception e){
			IlMessage msg = new IlMessage(3009, e,true);
			IlSession.getSession().getMessageStack().push(msg);
			throw e;
		}
	}
	
	

}
