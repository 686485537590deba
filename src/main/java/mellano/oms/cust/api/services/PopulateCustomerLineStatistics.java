/*
 * Builds one customer's line statistics object in three stages: per-gama totals from a named
 * native query, lists of ceased, suspended and post-to-prepaid lines, and the customer's open
 * retention cases from the CRM interface. Query rows are folded into two nested maps keyed by
 * gama, one holding five running counters and one holding line counts per plan subtype. Those maps
 * are then flattened into a GamaStatistics array on a new CustomerLineStatistics, which the later
 * stages fill further. The customer id must be set before execution, and the maps and counters are
 * never reset, so a second run on the same instance adds to the earlier totals.
 */
package mellano.oms.cust.api.services;

import mellano.bpm.DbUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.cust.aif.consumer.CustomerLineStatistics;
import mellano.oms.cust.aif.consumer.DisactivationInfo;
import mellano.oms.cust.aif.consumer.DisactiveProductsInfo;
import mellano.oms.cust.aif.consumer.GamaStatistics;
import mellano.oms.cust.aif.consumer.GetOpenCasesListRequest;
import mellano.oms.cust.aif.consumer.GetOpenCasesListResponse;
import mellano.oms.cust.aif.consumer.OrderActionAndProductsStatistics;
import mellano.oms.cust.aif.consumer.PlanCategoryLines;
import mellano.oms.cust.aif.consumer.RetentionCase;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.AccumulatedLinesPerGama;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osproduct.ApTech;
import mellano.oms.phd.api.services.JdbcBridgePHD;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs as an inner service: executeImpl delegates to populateCustomerLineStatistics, and callers
 * read the results through the getters afterwards.
 */
public class PopulateCustomerLineStatistics extends  InnerServiceBase{
	 /**
	  * Keys of the inner counter map kept per gama; populateValue matches on these exact strings,
	  * so they only need to agree within this class.
	  */
	 private static final String TOTAL_PENDING_PROVIDE = "TotalPendindProvide";
	 private static final String TOTAL_ACTIVE_LINES = "TotalActiveLines";
	 private static final String TOTAL_ASSIGNED_LINES = "TotalAssignedLines";
	 private static final String TOTAL_ACTIVE_LINES_NO_CREDIT_STUDY = "TotalActiveLinesNoCreditStudy";
	 private static final String TOTAL_PENDING_CEASE_LINES = "TotalPendingCeaseLines";
	 /**
	  * Product state and order-action type codes passed to the PHD product lookup: assigned
	  * products whose action is cease, or suspend.
	  */
	 private static final String STATE_ASSIGN = APStatusTP.AS.getCode();
	 private static final String STATUS_CEASE = ActionTypeTP.CE.getCode();
	 private static final String STATUS_SUSPEND = ActionTypeTP.SU.getCode();
	 /**
	  * Look-back window in days, passed as text to the cease lookup and parsed as an int for the
	  * post-to-prepaid version check.
	  */
	 private static final String NUMBER_OF_DAYS = "60";
	 /**
	  * Credit study flag value that routes a Provide row into the no-credit-study counter as well.
	  */
	 private static final String CREDIT_STUDY_NO = "N";
	 /**
	  * Name of the native query fetched through IlQuery.getTheQuery; it takes the customer id as
	  * its one parameter and is also the parameter of failure message 180.
	  */
	 private static final String NativeQueryMethodId = "GamaStatisticsByCustomerId";
	 
	 private String customerId;
	 /**
	  * Maps gama to counter name to running sum; each inner map starts with all five counters at
	  * zero so updateTotalValue can unbox the previous value.
	  */
	 private Map<String,HashMap<String,Integer>> gamaStatisticsMap = new HashMap<String,HashMap<String,Integer>>() ;
	 /**
	  * Maps gama to plan subtype to PlanCategoryLines, filled only from Provide rows; the line
	  * count is kept as a decimal string.
	  */
	 private Map<String,HashMap<String,PlanCategoryLines>>gamaStatisticsPlanCategoryMap = new HashMap<String,HashMap<String,PlanCategoryLines>>() ;
	 private CustomerLineStatistics customerLineStatistics = null;
	 /**
	  * Filled in HashMap iteration order, so the order of gamas in the output is not defined.
	  */
	 private GamaStatistics[] gamaStatisticsArr ;
	 private OrderActionAndProductsStatistics orderActionAndProductsStatistics;
	 /**
	  * Customer-wide sums of the two counters that have no field on GamaStatistics; populateValue
	  * adds to them and the order-action step copies them out as strings.
	  */
	 int totalActiveLinesNoCreditStudy = 0;
	 int totalPendingCeaseLines = 0;
     /**
      * Fixed slots: 0 ceased, 1 suspended, 2 post-to-prepaid.
      */
     private DisactiveProductsInfo[] disactiveProductsInfo = new DisactiveProductsInfo[3];
     

    public PopulateCustomerLineStatistics() {
        super();
    }
    
    /**
     * Must be called before execution; a null id makes the gama query step return an empty list,
     * which yields empty gama statistics rather than an error.
     */
    public void setCustomerId(String customerId) {
    	this.customerId = customerId;
    }
    
    public CustomerLineStatistics getCustomerLineStatistics(){
    	return   	this.customerLineStatistics;
    }
    
    public int getTotalActiveLinesNoCreditStudy(){
    	return   	this.totalActiveLinesNoCreditStudy;
    }
    public int getTotalPendingCeaseLines(){
    	return   	this.totalPendingCeaseLines;
    }
    
    /**
     * Returns the live map held by this instance, so changes made by a caller are seen by later
     * steps.
     */
    public Map<String,HashMap<String,Integer>> getGamaStatisticsMap(){
    	return this.gamaStatisticsMap;
    }
    
    public Map<String,HashMap<String,PlanCategoryLines>> getGamaStatisticsPlanCategoryMap(){
    	return this.gamaStatisticsPlanCategoryMap;
    }

    
	@Override
	protected ErrorCode executeImpl() {
		ErrorCode status = ErrorCode.successCN;
		status = populateCustomerLineStatistics();
		return status;
	}


	/**
	 * The order is required. populateGamaStatisticsObject creates customerLineStatistics and
	 * accumulates the two customer totals, and the later steps set fields on that object and read
	 * those totals. A failed gama step returns its status at once; after that each step overwrites
	 * status, so only the retention case result is returned.
	 */
	public ErrorCode populateCustomerLineStatistics(){
		ErrorCode status = ErrorCode.successCN;
		
		// A null list from a failed query makes the next step return errorCN, which stops the
		// sequence here.
		List<AccumulatedLinesPerGama> accumulatedLinesPerGamaList =  getAccumulatedLinesPerGamaByCustomerId(customerId);
		status = populateGamaStatisticsObject (accumulatedLinesPerGamaList);
		if(status != ErrorCode.successCN){
			return status;
		}
		// On an SQLException this leaves customerLineStatistics without order-action statistics,
		// yet the retention step still runs.
		status = populateOrderActionAndProductsStatisticsObject(customerId);
		status = populateRetentionCase();

		return status;
	}

    /**
     * Returns an empty list for a null id, null when the query cannot be fetched, bound or run
     * (after pushing message 180), and otherwise the rows the native query writes into output.
     */
    public List<AccumulatedLinesPerGama> getAccumulatedLinesPerGamaByCustomerId(String customerId) {
    	 if (customerId == null)
             return Collections.<AccumulatedLinesPerGama>emptyList();
         List<AccumulatedLinesPerGama> output = new ArrayList<AccumulatedLinesPerGama>();
         NativeQuery query = null;
         TypedList msgParams = new TypedList(String.class); 
         // The holder starts with a null query; getTheQuery fills holder.value, which is read back
         // and cast to NativeQuery.
         IlQueryHolder queryH = new IlQueryHolder(query);
         ErrorCode oStatus = IlQuery.getTheQuery(NativeQueryMethodId, queryH);
         query = (NativeQuery) queryH.value;
         msgParams.add(NativeQueryMethodId);
         if (ErrorCode.successCN == oStatus && null != query) {
             oStatus = query.addParameter(customerId);
             if (oStatus != ErrorCode.successCN) {
                 IlMessage queryFailedMsg = new IlMessage(180,msgParams);
                 IlSession.getSession().getMessageStack().push(queryFailedMsg );
                 return null;
             }
             oStatus = query.executeQuery(output);
             if (oStatus != ErrorCode.successCN) {
                 IlMessage queryFailedMsg = new IlMessage(180,msgParams);
                 IlSession.getSession().getMessageStack().push(queryFailedMsg);
                 return null;
             }
         } else {
             IlMessage queryFailedMsg = new IlMessage(180,msgParams);
             IlSession.getSession().getMessageStack().push(queryFailedMsg);
             return null;
         }
         return output;
     }
    
 
    /**
     * Folds each row into the counter map, and Provide rows also into the plan category map, then
     * flattens both into customerLineStatistics. Only a null list or a failed flatten gives
     * errorCN; the statuses from the per-row folds are replaced by the next assignment.
     */
    public ErrorCode populateGamaStatisticsObject(List<AccumulatedLinesPerGama> accumulatedLinesPerGamaList){
    	ErrorCode status = ErrorCode.successCN;
    	if(accumulatedLinesPerGamaList == null){
    		return ErrorCode.errorCN;
    	}    	
        
        Iterator itr = accumulatedLinesPerGamaList.iterator();
        
        while(itr.hasNext()){
        	AccumulatedLinesPerGama accumulatedLinesPerGama = (AccumulatedLinesPerGama)itr.next();
        	String gamaType = accumulatedLinesPerGama.getGAMA();
        	status = populateAccumulatedLinesPerGamaToMap(accumulatedLinesPerGama,gamaType);
        	// Only Provide rows carry plan-subtype line counts; Suspend and Cease rows feed the
        	// counters alone.
        	if (accumulatedLinesPerGama.getOA_GROUP_TYPE().equals("Provide")) {
        		status = populateAccumulatedLinesPerGamaPlanCategoryToMap(accumulatedLinesPerGama ,gamaType );
        	}
        }
        status = populateGamaStatisticsToRequest();
        if(status != ErrorCode.successCN){
        	return ErrorCode.errorCN;
        }
  	
		return status;
    	
    }
    
    /**
     * Adds one row's counts to its gama's counters. Provide with credit study N adds
     * TOTAL_ASSIGNED to no-credit-study, active and assigned, and TOTAL_PENDING to pending
     * provide; other Provide rows do the same without the no-credit-study counter; Suspend adds to
     * assigned only; Cease adds TOTAL_PENDING to pending cease; other group types add nothing.
     * Example: a Provide row with credit study N, assigned 3, pending 1 on a fresh gama gives
     * active 3, assigned 3, no-credit-study 3, pending provide 1, pending cease 0.
     */
    private ErrorCode populateAccumulatedLinesPerGamaToMap(AccumulatedLinesPerGama accumulatedLinesPerGama, String gamaType)
    {  
        ErrorCode status = ErrorCode.successCN;         
    	HashMap<String,Integer> innerGamaStatisticsMap;  
    	
    	// The first row for a gama creates all five counters at zero, so updateTotalValue always
    	// finds its key.
    	if (gamaStatisticsMap.get(gamaType) == null ){
    		innerGamaStatisticsMap = new HashMap<String,Integer>();
            innerGamaStatisticsMap.put(TOTAL_PENDING_PROVIDE,0);
        	innerGamaStatisticsMap.put(TOTAL_ACTIVE_LINES,0);
        	innerGamaStatisticsMap.put(TOTAL_ASSIGNED_LINES,0);
        	innerGamaStatisticsMap.put(TOTAL_ACTIVE_LINES_NO_CREDIT_STUDY,0);
        	innerGamaStatisticsMap.put(TOTAL_PENDING_CEASE_LINES,0);
    		gamaStatisticsMap.put(gamaType, innerGamaStatisticsMap);  
    	}
    	     	        
        Set gameStatisticsSet = gamaStatisticsMap.entrySet();
        Iterator iterator = gameStatisticsSet.iterator();
        // Walks every gama entry but changes only the one whose key equals gamaType;
        // innerGamaStatisticsMap is reassigned to each entry's value along the way.
        while(iterator.hasNext()){
        	Map.Entry gamaStatisticsEntry = (Map.Entry)iterator.next();
        	HashMap value = (HashMap)gamaStatisticsEntry.getValue();
        	innerGamaStatisticsMap = value;
        	if (gamaStatisticsEntry.getKey().equals(gamaType)){
        		
        		
            // getCREDIT_STUDY is read only for Provide rows, since && skips its second test when
            // the first is false.
            if (accumulatedLinesPerGama.getOA_GROUP_TYPE().equals("Provide") && accumulatedLinesPerGama.getCREDIT_STUDY().equals(CREDIT_STUDY_NO)){
        		
        		status = updateTotalValue(TOTAL_ACTIVE_LINES_NO_CREDIT_STUDY,innerGamaStatisticsMap,accumulatedLinesPerGama.getTOTAL_ASSIGNED());
        		status = updateTotalValue(TOTAL_PENDING_PROVIDE,innerGamaStatisticsMap,accumulatedLinesPerGama.getTOTAL_PENDING());

        		status = updateTotalValue(TOTAL_ACTIVE_LINES,innerGamaStatisticsMap,accumulatedLinesPerGama.getTOTAL_ASSIGNED());
        		status = updateTotalValue(TOTAL_ASSIGNED_LINES,innerGamaStatisticsMap,accumulatedLinesPerGama.getTOTAL_ASSIGNED());
        	}else if(accumulatedLinesPerGama.getOA_GROUP_TYPE().equals("Provide")){   
        		
        		status = updateTotalValue(TOTAL_PENDING_PROVIDE,innerGamaStatisticsMap,accumulatedLinesPerGama.getTOTAL_PENDING()); 
        		status = updateTotalValue(TOTAL_ACTIVE_LINES,innerGamaStatisticsMap,accumulatedLinesPerGama.getTOTAL_ASSIGNED()); 
        		status = updateTotalValue(TOTAL_ASSIGNED_LINES,innerGamaStatisticsMap,accumulatedLinesPerGama.getTOTAL_ASSIGNED()); 

        	}else if(accumulatedLinesPerGama.getOA_GROUP_TYPE().equals("Suspend")){ 
        		status = updateTotalValue(TOTAL_ASSIGNED_LINES,innerGamaStatisticsMap,accumulatedLinesPerGama.getTOTAL_ASSIGNED()); 
        	}
        	else if(accumulatedLinesPerGama.getOA_GROUP_TYPE().equals("Cease")){ 
        		status = updateTotalValue(TOTAL_PENDING_CEASE_LINES,innerGamaStatisticsMap,accumulatedLinesPerGama.getTOTAL_PENDING()); 
        	}
        		
        		
        	// Re-puts the same inner map under the same key; the counters were already changed in
        	// place.
        	gamaStatisticsMap.put(gamaType, innerGamaStatisticsMap);   
        		
        	}
        	}
      
        // Returns the status of the last updateTotalValue call for the row, errorCN when that call
        // got a null value, or successCN when no branch matched.
        return status;         	                 
    }
    
    /**
     * Adds one Provide row's TOTAL_ASSIGNED to the line count of its plan subtype within its gama.
     * The first row for a gama creates that gama's inner map with a single entry and returns at
     * once; later rows go through updatePlanCategoryValues, which either adds a new subtype entry
     * or sums into the existing one.
     */
    private ErrorCode populateAccumulatedLinesPerGamaPlanCategoryToMap(AccumulatedLinesPerGama accumulatedLinesPerGama, String gamaType)
    {  
        ErrorCode status = ErrorCode.successCN;    
        String planSubType =  accumulatedLinesPerGama.getPLAN_SUB_TYPE();
        HashMap<String,PlanCategoryLines> innerGamaStatisticsPlanCategoryMap;  
        
    	if (gamaStatisticsPlanCategoryMap.get(gamaType) == null ){	
    		PlanCategoryLines planCategoryLine = new PlanCategoryLines();
    		planCategoryLine.setmPlanCategory(planSubType);
    		planCategoryLine.setmTotalLines(accumulatedLinesPerGama.getTOTAL_ASSIGNED());
    		innerGamaStatisticsPlanCategoryMap = new HashMap<String,PlanCategoryLines>();
    		innerGamaStatisticsPlanCategoryMap.put(accumulatedLinesPerGama.getPLAN_SUB_TYPE(),planCategoryLine );
    		gamaStatisticsPlanCategoryMap.put(gamaType, innerGamaStatisticsPlanCategoryMap);
    		return status;
    	}
    	     	        
        Set gameStatisticsSet = gamaStatisticsPlanCategoryMap.entrySet();
        Iterator iterator = gameStatisticsSet.iterator();
        while(iterator.hasNext()){
        	Map.Entry gamaStatisticsEntry = (Map.Entry)iterator.next();
        	HashMap value = (HashMap)gamaStatisticsEntry.getValue();
        	innerGamaStatisticsPlanCategoryMap = value;
        	if (gamaStatisticsEntry.getKey().equals(gamaType)){
        		status = updatePlanCategoryValues(gamaType,innerGamaStatisticsPlanCategoryMap,accumulatedLinesPerGama,planSubType);
        		gamaStatisticsPlanCategoryMap.put(gamaType, innerGamaStatisticsPlanCategoryMap);   
        	}
         }
        return status;     
    }
   
	/**
	 * Turns each gama's counter map into one GamaStatistics, passing every counter through
	 * populateValue as a string; that call also adds the two customer-wide counters to their
	 * fields. Plan categories are attached before customerLineStatistics is created, so any step
	 * that writes into that object must run after this one.
	 */
	public ErrorCode populateGamaStatisticsToRequest() {
		ErrorCode status = ErrorCode.successCN;
		// Sized to the number of gamas, so the loop below fills every slot.
		gamaStatisticsArr = new GamaStatistics[gamaStatisticsMap.size()];
        int index = 0;
		
		for (Map.Entry<String,HashMap<String,Integer>> entry : gamaStatisticsMap.entrySet()){
			GamaStatistics gamaStatistics = new GamaStatistics();
			String gamaType = entry.getKey();	
	        HashMap<String,Integer> value = entry.getValue();
	        for (Map.Entry<String,Integer> innerEntry : value.entrySet()) {
	        		String innerKey = innerEntry.getKey();
	        			String innerValue = String.valueOf(innerEntry.getValue()); 
	        			gamaStatistics = populateValue (gamaStatistics,innerKey,innerValue);
	        				}
	        gamaStatistics.setmGamaType(gamaType);
	        
	        gamaStatisticsArr[index] = gamaStatistics;
	        index++;
	        }
		// Must run after gamaStatisticsArr is filled, since it matches plan categories to its
		// entries by gama type.
		status = populatePlanCategoryOnGamaStatisticsToRequest();
        // Creates a new object on each call, replacing any earlier one together with the fields
        // later steps had set on it.
        customerLineStatistics = new CustomerLineStatistics();
        customerLineStatistics.setmGamaStatistics(gamaStatisticsArr);
        return status;
	}

	/**
	 * Copies each gama's plan category entries into an array in map order and hands it to the
	 * matching GamaStatistics; the status returned is that of the last gama processed, or
	 * successCN when there were no Provide rows.
	 */
	public ErrorCode populatePlanCategoryOnGamaStatisticsToRequest() {
		ErrorCode status = ErrorCode.successCN;
		// populate Plan Category on gama statistics
		for (Map.Entry<String,HashMap<String,PlanCategoryLines>> entry : gamaStatisticsPlanCategoryMap.entrySet()){
			String gamaType = entry.getKey();	
		    HashMap<String,PlanCategoryLines> value = entry.getValue();
		    PlanCategoryLines[] planCategoryLinesArr = new PlanCategoryLines[value.size()];
		    int index = 0;
		        for (Map.Entry<String,PlanCategoryLines> innerEntry : value.entrySet()) {
		        	planCategoryLinesArr[index] = innerEntry.getValue();
		            index++;
		       }
		        status = populatePlanCatgoryOnGamaStatisticsObj(gamaType,planCategoryLinesArr);
		      }
		return status;
	}

	/**
	 * Sets the array on each GamaStatistics whose type equals gamaType; every gama in the plan
	 * category map also has a counter entry, since both maps are fed from the same Provide rows.
	 */
	public ErrorCode populatePlanCatgoryOnGamaStatisticsObj(String gamaType,PlanCategoryLines[] planCategoryArr) {
		ErrorCode status = ErrorCode.successCN;
		
		// Gives errorCN only when called before populateGamaStatisticsToRequest has built the
		// array.
		if(gamaStatisticsArr == null){
			return ErrorCode.errorCN;
		}
		for (GamaStatistics gamaStatistics : gamaStatisticsArr) {
			if (gamaStatistics.getmGamaType().equals(gamaType)){
			gamaStatistics.setmPlanCategoryLines(planCategoryArr);
			}
		}
		return status;
	}
		  
	/**
	 * Adds a row's count, given as a decimal string, to a counter that must already exist. A null
	 * count returns errorCN and leaves the counter unchanged; a non-numeric string makes
	 * Integer.valueOf throw NumberFormatException. Example: counter 4 and value "3" give 7.
	 */
	private ErrorCode updateTotalValue(String totalKey,HashMap<String,Integer> innerGamaStatisticsMap,String totalValue){
		   	
	    	ErrorCode status = ErrorCode.successCN;
	    	if(totalValue == null){
	    		status = ErrorCode.errorCN;
	    	}else{
	    	Integer previousTotalvalue = innerGamaStatisticsMap.get(totalKey);
			int totalPendingProvide = Integer.valueOf(totalValue) + previousTotalvalue;
			innerGamaStatisticsMap.put(totalKey, totalPendingProvide);
	    	}
			return status;
	}	
	
	/**
	 * Either adds a subtype entry holding the row's TOTAL_ASSIGNED string as given, or parses the
	 * stored count and the row's count and stores their sum back as a string. Example: stored "5"
	 * plus row "2" becomes "7".
	 */
	private ErrorCode updatePlanCategoryValues(String gamaType,HashMap<String,PlanCategoryLines> innerGamaStatisticsPlanCategoryMap,AccumulatedLinesPerGama accumulatedLinesPerGama,String planSubType){
		
		ErrorCode status = ErrorCode.successCN;
		
    	if(accumulatedLinesPerGama == null){
    		status = ErrorCode.errorCN;
    		return status;
    	}
		
    	if (innerGamaStatisticsPlanCategoryMap.get(planSubType) == null ){	
    		PlanCategoryLines planCategoryLine = new PlanCategoryLines();
    		planCategoryLine.setmPlanCategory(planSubType);
    		planCategoryLine.setmTotalLines(accumulatedLinesPerGama.getTOTAL_ASSIGNED());
    		innerGamaStatisticsPlanCategoryMap.put(planSubType, planCategoryLine );
    		gamaStatisticsPlanCategoryMap.put(gamaType, innerGamaStatisticsPlanCategoryMap);

    		return status;
    	}else{
    	   PlanCategoryLines planCategoryLine = innerGamaStatisticsPlanCategoryMap.get(planSubType);
    	   int previousTotalvalue = Integer.valueOf(planCategoryLine.getmTotalLines());
           int totalPendingProvide = Integer.valueOf(accumulatedLinesPerGama.getTOTAL_ASSIGNED()) + previousTotalvalue;
    	   planCategoryLine.setmTotalLines(String.valueOf(totalPendingProvide));
    	   innerGamaStatisticsPlanCategoryMap.put(planSubType, planCategoryLine);
    	}
    	
	return status;
	}
	
	
	/**
	 * Maps one counter onto its GamaStatistics field; the no-credit-study and pending-cease
	 * counters have no field there and are instead summed across all gamas into this instance's
	 * totals, so gamas holding 2 and 3 add 5 in all. Unknown keys are ignored, and the same object
	 * is returned.
	 */
	public GamaStatistics populateValue (GamaStatistics gamaStatistics,String innerKey,String innerValue){
		
		GamaStatistics gs = gamaStatistics;
		
		if(innerKey.equals(TOTAL_PENDING_PROVIDE)){
			gs.setmTotalPendingProvide(innerValue);
		}else if(innerKey.equals(TOTAL_ACTIVE_LINES)){
			
			gs.setmTotalActiveLines(innerValue);
		}else if(innerKey.equals(TOTAL_ASSIGNED_LINES)){
			
			gs.setmTotalAssignedLines(innerValue);
		}else if(innerKey.equals(TOTAL_ACTIVE_LINES_NO_CREDIT_STUDY)){
			
			totalActiveLinesNoCreditStudy += Integer.valueOf(innerValue);
		}
		else if(innerKey.equals(TOTAL_PENDING_CEASE_LINES)){
			
			totalPendingCeaseLines += Integer.valueOf(innerValue);
		}
		
		return gs;
		
		
	}


	/**
	 * Fills the three slots of disactiveProductsInfo from separate lookups: assigned products with
	 * a cease action, passing the 60-day window; assigned products with a suspend action, passing
	 * no day count; and post-to-prepaid lines found from product versions. It then attaches them
	 * with the two customer-wide totals to customerLineStatistics. An SQLException pushes message
	 * 3009 and returns errorCN, and the finally block hands the connection to
	 * DbUtil.closeDbResources either way.
	 */
	public ErrorCode populateOrderActionAndProductsStatisticsObject(String customerId) {
		ErrorCode status = ErrorCode.successCN;
		Map<String,String> resultMap = null;
		Connection conn = null;
		try{
		conn = JdbcBridgePHD.getConnection();
		// Created anew on each call and attached only at the end, so a failure part-way leaves
		// customerLineStatistics without it.
		orderActionAndProductsStatistics = (OrderActionAndProductsStatistics) Factory.create(OrderActionAndProductsStatistics.class);
		resultMap = JdbcBridgePHD.getProductsByCustomerId(conn, customerId, STATE_ASSIGN, STATUS_CEASE, null, NUMBER_OF_DAYS);
		
		List<DisactivationInfo> disactivationInfoList = createDisactivationInfoList(resultMap);
		disactiveProductsInfo[0] = populateOrderActionAndProductStatisticsObject(disactivationInfoList,"Ceased");
		
		resultMap = JdbcBridgePHD.getProductsByCustomerId(conn, customerId, STATE_ASSIGN, STATUS_SUSPEND, null, null);
		disactivationInfoList = createDisactivationInfoList(resultMap);
		disactiveProductsInfo[1] = populateOrderActionAndProductStatisticsObject(disactivationInfoList,"Suspend");
		// This source goes through the product controller rather than the JDBC connection, so it
		// cannot raise the SQLException handled below.
		resultMap = retrivePost2PreOaForStatistics(customerId);	
		disactivationInfoList = createDisactivationInfoList(resultMap);
		disactiveProductsInfo[2] = populateOrderActionAndProductStatisticsObject(disactivationInfoList,"Post2Pre");
		orderActionAndProductsStatistics.setmDisactiveProductsInfo(disactiveProductsInfo);
		orderActionAndProductsStatistics.setmTotalActiveLinesNoCreditStudy(String.valueOf(totalActiveLinesNoCreditStudy));
		orderActionAndProductsStatistics.setmTotalPendingCeaseLines(String.valueOf(totalPendingCeaseLines));
        // customerLineStatistics must already exist here, which a successful
        // populateGamaStatisticsObject ensures.
        customerLineStatistics.setmOrderActionAndProductsStatistics(orderActionAndProductsStatistics);
		}catch(SQLException e){
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}finally{
		
			DbUtil.closeDbResources(conn, null, null);
		}
		return status;
	}

	/**
	 * Turns each service id to reason entry into a DisactivationInfo, skipping only entries where
	 * both are null, so a line with a null reason is kept. resultMap must not be null.
	 */
	public List<DisactivationInfo> createDisactivationInfoList(Map<String,String> resultMap) {
		List<DisactivationInfo> disactivationInfos= new ArrayList<DisactivationInfo>();
		 for (Map.Entry<String,String> entry : resultMap.entrySet()) {
			 DisactivationInfo disactivationInfo = new DisactivationInfo();
        	String serviceId = entry.getKey();
        	String reason = entry.getValue();
        	if(serviceId == null && reason == null){
        		continue;
        	}
        	disactivationInfo.setmMsisdn(serviceId);
        	disactivationInfo.setmReason(reason);
        	disactivationInfos.add(disactivationInfo);
		 }		
		return disactivationInfos;
	}
	
	/**
	 * Copies each entry into a fresh DisactivationInfo in list order and wraps the array with the
	 * status label; an empty list yields an empty array, not null. The local disactiveProductsInfo
	 * shadows the field of the same name.
	 */
	public DisactiveProductsInfo populateOrderActionAndProductStatisticsObject(List<DisactivationInfo> disactivationInfoList,String productStatus){
		
		DisactiveProductsInfo disactiveProductsInfo = new DisactiveProductsInfo();
		DisactivationInfo[] disactivationInfoArray = new DisactivationInfo[disactivationInfoList.size()];
		 int index = 0;
	        Iterator itr = disactivationInfoList.iterator();
		while(itr.hasNext()){
			DisactivationInfo disactivationInfo = (DisactivationInfo)itr.next();
			DisactivationInfo dai = new DisactivationInfo();
			dai.setmMsisdn(disactivationInfo.getmMsisdn());
			dai.setmReason(disactivationInfo.getmReason());
			disactivationInfoArray[index] = dai;
			 index++;
		}
		disactiveProductsInfo.setmDisactivationInfo(disactivationInfoArray);
		disactiveProductsInfo.setmProductStatus(productStatus);	
		return disactiveProductsInfo;
	}
	
	/**
	 * Collects post-to-prepaid lines by walking every product the customer owns as of the maximum
	 * time, using the partition key derived from the customer id. If the product lookup fails or
	 * returns null, an empty map comes back and this source adds no lines.
	 */
	private Map<String,String> retrivePost2PreOaForStatistics(String customerId) {
        ErrorCode oStatus=null;
        Map<String,String> resultMap = new HashMap<String,String>();
        ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
        List<ApTechImpl> allProducts = null;
        int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
       allProducts = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW, DateTime.getMaxTime(), false, partitionKey, oStatusH);
        
        if (oStatusH.value == ErrorCode.successCN && allProducts != null) {
            for (ApTechImpl product : allProducts) {
                filterPostToPreProductRec(product, resultMap);
            }    
        }
        return resultMap;
    }
	
	/**
	 * Walks back through a product's versions until it finds a version that started more than 60
	 * days ago or a change action whose order action is post-to-prepaid; the latter records
	 * service id to reason code and stops. Any other version recurses to its previous item, and a
	 * null previous item ends the walk. Example: a change version from 10 days ago that is not
	 * post-to-prepaid moves on to the version before it.
	 */
	protected void filterPostToPreProductRec(ApTech product,Map<String,String> resultMap) {
        ApTech previousProductVersion = null;
           if (product == null || resultMap == null)
               return;
               //check if the product version was started in the last XDays
               if (!isProductOAstartedinLastXdays(product,Integer.parseInt(NUMBER_OF_DAYS)))
                   return;
               if (product.getOrderActionType()!= ActionTypeTP.CH )
               {
                   previousProductVersion = (ApTech) product.getPreviousItem();
                   filterPostToPreProductRec(previousProductVersion, resultMap);
               }
               else {
                   OmOrderActionImpl oa = (OmOrderActionImpl) product.getOrderAction();
                   if (oa.isPostToPreOA())
                   {
                	 if (product.getReasonVal() != null){
                    //the order action of this version is Post2Pre
                	  resultMap.put(product.getserviceId(), product.getReasonVal().getCode());  //  adds the msisdn to the result
                	 }
                	 else{
                		 // A null reason still records the line; createDisactivationInfoList keeps
                		 // it unless the service id is null too.
                		 resultMap.put(product.getserviceId(), null); 
                	 }
                   }
                   else //OA is not Post2Pre, check the previous version
                   {
                       previousProductVersion = (ApTech) product.getPreviousItem();
                       filterPostToPreProductRec(previousProductVersion, resultMap);
                   }
               }
           }
       
    
    /**
     * Adds xDays to the version's start date and compares the current date with that limit; only a
     * positive result, the current date lying past the limit, gives false. Example: a start date
     * 10 days ago with xDays 60 gives a limit 50 days ahead, so the result is true.
     */
    public boolean isProductOAstartedinLastXdays(ApTech product,int xDays) {
        Date compareToDate =  DateTime.addDays(product.getStartDateVal(), xDays);
            int retValue = DateTime.compare(DateTime.getDate(), compareToDate);
            if(retValue>0) 
                return false;
        return true;
    }

	/**
	 * Asks the CRM interface for the customer's open cases of the type named by the
	 * Retention_Case_Type_Level1 config item and copies each case id and subscription id into a
	 * RetentionCase. A CRM failure returns its status without touching customerLineStatistics; a
	 * null response sets a one-element array holding an empty RetentionCase, so on success the
	 * field is always set.
	 */
	public ErrorCode populateRetentionCase() {
		ErrorCode status = ErrorCode.successCN;
		GetOpenCasesListRequest route = new GetOpenCasesListRequest();
		GetOpenCasesListResponse[] response = null;
		 AnyObjectHolder out = new AnyObjectHolder();
		// populate getOpenCaseList request
		route.setCBPId(customerId);
		route.setCaseType1(ConfigItemServices.getConfigValueByName("Retention_Case_Type_Level1"));

		// retrive retention case
		status = CrmInterfaceImpl.getCrmInstanceImpl().getOpenCasesList(route, out);
		if(status != ErrorCode.successCN){
			return status;
		}
		// The CRM call returns its cases through the holder, cast here to the response array.
		response = (GetOpenCasesListResponse[])out.value;
		if(null != response){
		// An empty response array yields an empty case array, not the single placeholder used for
		// a null response.
		RetentionCase[] retentionCaseArr = new RetentionCase[response.length];
		int index = 0;
		for (GetOpenCasesListResponse getOpenCasesListResponse : response) { 
		        RetentionCase retentionCase = new RetentionCase();
		        String retentionCaseId = getOpenCasesListResponse.getCaseId();
		        String retentionMsisdn = getOpenCasesListResponse.getSubscriptionId();
		        retentionCase.setmRetentionCaseId(retentionCaseId);
		        retentionCase.setmRetentionMsisdn(retentionMsisdn);
		        retentionCaseArr[index] = retentionCase;
		        index++;
		      }
		customerLineStatistics.setmRetentionCase(retentionCaseArr);	
		}else{
			RetentionCase[] retentionCaseArr = new RetentionCase[1];
			retentionCaseArr[0] = new RetentionCase();
			customerLineStatistics.setmRetentionCase(retentionCaseArr);
		}
		
		return status;
	}

}
