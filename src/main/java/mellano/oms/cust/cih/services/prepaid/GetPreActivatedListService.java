/*
 * Looks up pre-activated prepaid kits that match the caller's filter and sort criteria, and
 * returns one page of them as PrepaidKit records. inputMapping checks the input and rewrites
 * filter field keys to attribute names. It then requires an equal-match filter on MSISDN, IMEI or
 * ICCID, and builds the open filter and the row limit. executeImpl loads the named native query,
 * adds the ORDER BY clause, marks some attributes case-insensitive, applies the filter and runs
 * the query into dbRecords; outputMapping cuts the requested page out of dbRecords. These steps
 * hand their state to each other through instance fields, so they must run in that order on one
 * instance.
 */
package mellano.oms.cust.cih.services.prepaid;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.ofc.foundation.OpenFilterAttribute;
import mellano.ofc.foundation.OpenFilterAttributeValue;
import mellano.ofc.foundation.OpenFilterBase;
import mellano.oms.api.ui.search.SearchUtility;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.NativeQuery;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.CihSortInfo;
import com.mellano.cih.common.core.CihStringOperator;
import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.CihRunTimeException;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.prepaid.GetPreActivatedKitsServiceOutput;
import com.mellano.cih.services.prepaid.PrepaidKit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses can reshape the search through the protected prepare methods and the two execution
 * hooks at the end of the class.
 */
public class GetPreActivatedListService extends CihStatelessServiceBase {
	protected static final Log LOG = LogManagerFactory.get().find(GetPreActivatedListService.class);
    // output
    protected Collection<PrepaidKitInfo> dbRecords = null;
    /**
     * Holds the native query loaded by executeImpl; the same object is handed to both execution
     * hooks.
     */
    protected NativeQuery query=null;
    protected Map<String,List<CihFilterInfo>>mFilterValuesMap=new HashMap<String,List<CihFilterInfo>>();
    protected Map<String,Integer> mFilterOperatorsMap=new HashMap<String,Integer>();
	
    /**
     * Replaced by a new object on every outputMapping call, so a value given through the setter
     * does not survive it.
     */
    protected GetPreActivatedKitsServiceOutput mGetPreActivatedKitsServiceOutput;
    public SelectionCriteria getSelectionCriteria() {
        return mSelectionCriteria;
    }
    
    /**
     * Required: inputMapping rejects a null value or one without filter criteria, and its filter
     * fields are rewritten in place to attribute names.
     */
    protected SelectionCriteria mSelectionCriteria;
    /**
     * Must be set before inputMapping, which stores the query name in it; getQuery later looks the
     * query up by that name.
     */
    protected SearchInfo mSearchInfo;
    protected PaginationInfo mPaginationInfo;
    protected MaskInfo mMaskInfo;
    /**
     * Row limit set by inputMapping: the positive max list size from pagination info, or else the
     * open filter's max rows. outputMapping uses it as the page size only when pagination info is
     * absent.
     */
    protected int mMaxRecord;
    /**
     * Built in inputMapping from the converted filter criteria; executeImpl reads it, so
     * inputMapping must run first.
     */
    protected OpenFilterBase openFilter = null;

    // constants
	protected static final String ATR_SALE_DATE_CN = "SaleTimeStamp";
	/**
	 * Attribute names that filter fields are converted to; CASE_INSENSITIVE_SET is matched against
	 * these names, not against the field keys.
	 */
	protected static final String ATR_OA_ID_CN = "SaleOrderActionID";
	protected static final String ATR_ORDER_ID_CN = "SaleOrderID";
	protected static final String ATR_STATUS_CN = "Status";
	protected static final String ATR_PREACTIVATIONDATE_CN = "PreActivationDate";
	protected static final String ATR_DEALER_CODE_CN = "DealerCode";
	protected static final String ATR_MODEL_CN = "Model";
	protected static final String ATR_MAKE_CN = "Make";
	protected static final String ATR_SKU_CN = "EquipmentSKU";
	protected static final String ATR_IMEI_CN = "IMEI";
	protected static final String ATR_OFFER_DESC_CN = "ProductOfferingDescription";
	protected static final String ATR_OFFER_ID_CN = "ProductOfferingId";
	protected static final String ATR_ICCID_CN = "ICCID";
	protected static final String ATR_MSISDN_CN = "MSISDN";
	
    
	/**
	 * Field keys as they arrive in filter and sort criteria; the two maps below translate them to
	 * attribute names and to column names.
	 */
	protected static final String KEY_MSISDN ="MSISDNX9";
	protected static final String KEY_ICCID ="ICCIDX9";
	protected static final String KEY_OFFER_ID ="OfferIDX9";
	protected static final String KEY_OFFER_DESCRIPTION ="OfferDescriptionX9";
	protected static final String KEY_IMEI ="IMEIX9";
	protected static final String KEY_SKU ="SKUX9";
	protected static final String KEY_MAKE ="MakeX9";
	protected static final String KEY_MODEL ="ModelX9";
	protected static final String KEY_DEALER_CODE ="DealerCodeX9";
	protected static final String KEY_PREACTIVATION_DATE ="PreactivationDateX9";
	protected static final String KEY_STATUS ="StatusX9";
	protected static final String KEY_ORDER_ID ="OrderIDX9";
	protected static final String KEY_OA_ID ="OAIDX9";
	protected static final String KEY_SALE_DATE ="SaleDateX9";
	
	/**
	 * Stored in the search info by inputMapping and used by getQuery to find the query.
	 */
	protected static final String DEFAULT_QUERY_NAME = "fetchPreActivatedKits";
	//Column names for the fields which will appear in sort criteria.
	protected static final String COL_SALE_DATE_CN = "SALE_TIMESTAMP";
	protected static final String COL_OA_ID_CN = "SALE_ORDER_ACTION_ID";
	protected static final String COL_ORDER_ID_CN = "SALE_ORDER_ID";
	protected static final String COL_STATUS_CN = "STATUS";
	protected static final String COL_PREACTIVATIONDATE_CN = "PRE_ACTIVATION_DATE";
	protected static final String COL_DEALER_CODE_CN = "DEALER_CODE";
	protected static final String COL_MODEL_CN = "MODEL";
	protected static final String COL_MAKE_CN = "MAKE";
	protected static final String COL_SKU_CN = "EQUIPMENT_SKU";
	protected static final String COL_IMEI_CN = "IMEI";
	protected static final String COL_OFFER_DESC_CN = "PRODUCT_OFFERING_DESC";
	protected static final String COL_OFFER_ID_CN = "PRODUCT_OFFERING_ID";
	protected static final String COL_ICCID_CN = "ICCID";
	protected static final String COL_MSISDN_CN = "MSISDN";
	
	/**
	 * Columns that addSortOrderToQuery wraps in to_number, so they sort by numeric value rather
	 * than by character order, for example 9 before 10.
	 */
	protected Set<String>  prepareNumericValueColumnNameSet(){
		Set<String> criteriaSet = new HashSet<String>();
		criteriaSet.add(COL_OA_ID_CN);
		criteriaSet.add(COL_ORDER_ID_CN);
		criteriaSet.add(COL_IMEI_CN);
		criteriaSet.add(COL_OFFER_ID_CN);
		criteriaSet.add(COL_ICCID_CN);
		criteriaSet.add(COL_MSISDN_CN);

		return criteriaSet;
	}
	
	/**
	 * Maps sort field keys to the column names placed in ORDER BY; a key that is not listed maps
	 * to null.
	 */
	protected Map<String,String>  prepareCriteriaFieldToColumnNameMap(){
		Map<String,String> map =  new HashMap<String,String>();
		map.put(KEY_MSISDN,COL_MSISDN_CN);
		map.put(KEY_ICCID,COL_ICCID_CN);
		map.put(KEY_OFFER_ID,COL_OFFER_ID_CN);
		map.put(KEY_OFFER_DESCRIPTION,COL_OFFER_DESC_CN);
		map.put(KEY_IMEI,COL_IMEI_CN);
		map.put(KEY_SKU,COL_SKU_CN);
		map.put(KEY_MAKE,COL_MAKE_CN);
		map.put(KEY_MODEL,COL_MODEL_CN);
		map.put(KEY_DEALER_CODE,COL_DEALER_CODE_CN);
		map.put(KEY_PREACTIVATION_DATE,COL_PREACTIVATIONDATE_CN);
		map.put(KEY_STATUS,COL_STATUS_CN);
		map.put(KEY_ORDER_ID,COL_ORDER_ID_CN);
		map.put(KEY_OA_ID,COL_OA_ID_CN);
		map.put(KEY_SALE_DATE,COL_SALE_DATE_CN);
		
		return map;
	}
	
	/**
	 * Maps filter field keys to attribute names for convertFilterfieldToAttributeNames; it holds
	 * the same fourteen keys as the column map.
	 */
	protected Map<String,String>  prepareCriteriaFieldToAttributesMap (){
		Map<String,String> map = new HashMap<String,String>();
		map.put(KEY_MSISDN,ATR_MSISDN_CN);
		map.put(KEY_ICCID,ATR_ICCID_CN);
		map.put(KEY_OFFER_ID,ATR_OFFER_ID_CN);
		map.put(KEY_OFFER_DESCRIPTION,ATR_OFFER_DESC_CN);
		map.put(KEY_IMEI,ATR_IMEI_CN);
		map.put(KEY_SKU,ATR_SKU_CN);
		map.put(KEY_MAKE,ATR_MAKE_CN);
		map.put(KEY_MODEL,ATR_MODEL_CN);
		map.put(KEY_DEALER_CODE,ATR_DEALER_CODE_CN);
		map.put(KEY_PREACTIVATION_DATE,ATR_PREACTIVATIONDATE_CN);
		map.put(KEY_STATUS,ATR_STATUS_CN);
		map.put(KEY_ORDER_ID,ATR_ORDER_ID_CN);
		map.put(KEY_OA_ID,ATR_OA_ID_CN);
		map.put(KEY_SALE_DATE,ATR_SALE_DATE_CN);
		return map;
	}
	
    /**
     * Set the selection criteria input
     * @param MSelectionCriteria SelectionCriteria
     */
    public void setSelectionCriteria(SelectionCriteria MSelectionCriteria) {
        this.mSelectionCriteria = MSelectionCriteria;
    }
	
    /**
     * Get GetPreActivatedKitsServiceOutput
     * @return GetPreActivatedKitsServiceOutput
     */
    public GetPreActivatedKitsServiceOutput getGetPreActivatedKitsServiceOutput() {
        return mGetPreActivatedKitsServiceOutput;
    }
	
	 /**
     * Set GetPreActivatedKitsServiceOutput
     * @param getPreActivatedKitsServiceOutput GetPreActivatedKitsServiceOutput
     */
    public void setGetPreActivatedKitsServiceOutput(
			GetPreActivatedKitsServiceOutput getPreActivatedKitsServiceOutput) {
		this.mGetPreActivatedKitsServiceOutput = getPreActivatedKitsServiceOutput;
	}
	
    /**
     * Get SearchInfo
     * @return SearchInfo
     */
    public SearchInfo getSearchInfo() {
        return mSearchInfo;
    }
    
    /**
     * Set SearchInfo
     * @param MSearchInfo SearchInfo
     */
    public void setSearchInfo(SearchInfo MSearchInfo) {
        this.mSearchInfo = MSearchInfo;
    }

    /**
     * Get PaginationInfo
     * @return PaginationInfo
     */
    public PaginationInfo getPaginationInfo() {
        return mPaginationInfo;
    }

    /**
     * Set PaginationInfo
     * @param MPaginationInfo PaginationInfo
     */
    public void setPaginationInfo(PaginationInfo MPaginationInfo) {
        this.mPaginationInfo = MPaginationInfo;
    }

    /**
     * Get MaskInfo
     * @return MaskInfo
     */
    @Override
    public MaskInfo getMaskInfo() {
        return mMaskInfo;
    }

    /**
     * Set MaskInfo
     * @param MMaskInfo MaskInfo
     */
    @Override
    public void setMaskInfo(MaskInfo MMaskInfo) {
        this.mMaskInfo = MMaskInfo;
    }
    
    // primary criteria 
    protected final Set<String> PRIMARY_CRITERIA_SET = preparePrimaryCriteriaSet();
    
	// Parameter names for the missing parameter error messages
	protected static final String SELECTION_CRITERIA_PARAMETER="Selection criteria";
	protected static final String FILTER_CRITERIA_PARAMETER="Filter criteria";
	protected static final String PRIMARY_CRITERIA="Primary criteria";
	/**
	 * Attribute names whose filters match without regard to case; see setCaseInsensitiveFields.
	 */
	protected final Set<String> CASE_INSENSITIVE_SET = prepareCaseInsensitiveCriteriaSet();
	protected final Map<String,String> criteriaFieldToAttributesMap = prepareCriteriaFieldToAttributesMap();
	protected final Map<String,String> criteriaFieldToColumnNameMap = prepareCriteriaFieldToColumnNameMap();
	protected final Set<String> NUMERICVALUE_COLUMN_SET = prepareNumericValueColumnNameSet();
	


	/**
	 * Validates the request and prepares the filter, and must run before executeImpl. Both null
	 * checks throw InvalidUsageException with message 1000391, naming the part that is missing.
	 */
	protected void inputMapping() throws CihBaseException {		
		
		// input null check
		if (mSelectionCriteria == null){
			IlMessage msg = new IlMessage(1000391, SELECTION_CRITERIA_PARAMETER);
			throw new InvalidUsageException(msg.getMsgText());
		}
		if (mSelectionCriteria.getFilterCriteria() == null){
			IlMessage msg = new IlMessage(1000391, FILTER_CRITERIA_PARAMETER);
			throw new InvalidUsageException(msg.getMsgText());
		}
		
		// Must come before the map and the filter are built, so both see attribute names; a key
		// not in the map leaves a null field.
		convertFilterfieldToAttributeNames(mSelectionCriteria);
		
		HashMap<String,List<CihFilterInfo>> filtersHashMap = SearchUtility.getMapForFilterInfo(mSelectionCriteria.getFilterCriteria());
		// Throws unless MSISDN, IMEI or ICCID carries an equal filter.
		validateInput(filtersHashMap,PRIMARY_CRITERIA_SET);
		// Overwrites any query name already in the search info.
		mSearchInfo.setQueryName(DEFAULT_QUERY_NAME);
        try {
			// Rethrown as CihRunTimeException with only the message, so the original exception is
			// not kept as a cause.
			openFilter = SearchUtility.getFilter(
							mSearchInfo, mSelectionCriteria.getFilterCriteria(),null,null);
		} catch (DataManagerException e) {
			throw new CihRunTimeException(e.getMessage());
		}
		
		
		// A zero or negative max list size counts as absent; for example 0 falls back to the
		// filter's max rows.
		if (mPaginationInfo != null && mPaginationInfo.getMaxListSize()>0)
			mMaxRecord=mPaginationInfo.getMaxListSize();
		else
			mMaxRecord=openFilter.getMaxRows();
		
	}
	
	/**
	 * Rewrites each filter field in place, for example MSISDNX9 becomes MSISDN; when called from
	 * inputMapping the parameter is the same object as mSelectionCriteria.
	 */
	protected void convertFilterfieldToAttributeNames(SelectionCriteria mSelectionCriteria2) {
	
		CihFilterInfo[] filterInfoArr = mSelectionCriteria2.getFilterCriteria();
		for(CihFilterInfo cihFilterInfo : filterInfoArr){
			cihFilterInfo.setFilterField(criteriaFieldToAttributesMap.get(cihFilterInfo.getFilterField()));
		}

		
	}

	
	/**
	 * Depends on the query name that inputMapping stored in mSearchInfo.
	 */
	protected NativeQuery getQuery() throws CihBaseException, DataManagerException {
		// Looks up the query named in the search info
		NativeQuery query = (NativeQuery) SearchUtility.getQuery(mSearchInfo);
		return query;
	}
	
	 /**
	  * Uses the openFilter built by inputMapping and leaves its results in dbRecords for
	  * outputMapping. It returns success whenever it does not throw.
	  */
	 protected ErrorCode executeImpl() throws CihBaseException {

	    	//Initialize the returnStatus
	        ErrorCode returnStatus = ErrorCode.successCN;
	    	//prepare query
	    	try {
	    		query=getQuery();
	    	} catch (DataManagerException e) {
				throw new CihRunTimeException(e.getMessage());
			}
	    	// Sort criteria are still read as X9 keys here, because inputMapping converts only the
	    	// filter fields.
	    	addSortOrderToQuery(query);
	    	// Changes attributes held by openFilter, so it needs the filter that inputMapping
	    	// built.
	    	setCaseInsensitiveFields(openFilter,CASE_INSENSITIVE_SET);
	    	// Append filter to query
	    	SearchUtility.getFilteredQuery(getSearchInfo(),openFilter,query);
	    		    
	        // executing the query
	        try {
	        	// The try/finally makes onAfterExecutinQuery run even when the pre-hook or the
	        	// query throws.
	        	onBeforeExecutinQuery(query);
	            dbRecords = SearchUtility.performQuery(getSearchInfo(),query,openFilter);
	        } finally {
	            onAfterExecutinQuery(query);
	        }
	        return returnStatus;
	 }
	
	 /**
	  * 
	  * @return GetPreActivatedKitsServiceOutput
	  */
	@Override
	protected Object outputMapping() throws CihBaseException {
		// Builds the response from dbRecords, which executeImpl must already have filled, and
		// returns only the page that the pagination info asks for.
		PrepaidKit prepaidKit = null;
		PrepaidKit[] prepaidKitArr = null;
        int prepaidkitListSize=0; 
        int lastPageIndex=0;
        int pageNumber=0;
        int pageSize=0;
        int startIndex=0;
        int resultSize=0;
        List<PrepaidKitInfo> prepaidKitList;
        PrepaidKitInfo prepaidKitInfo=null;
        // The page size is one less than the requested max list size, so a max list size of 11
        // gives pages of 10 records. Without pagination info the records found, up to the max rows
        // from inputMapping (none: no limit), are the first page. A max list size of 1
        // gives a page size of zero, which the division below cannot take.
        pageSize=(getPaginationInfo()!=null ? getPaginationInfo().getMaxListSize()-1 : (mMaxRecord>0 ? mMaxRecord : Integer.MAX_VALUE));
        mGetPreActivatedKitsServiceOutput = new GetPreActivatedKitsServiceOutput();
        
        // prepare response
        //if there are no records we will set the prepaidKitArray with default value as null
        if (dbRecords != null && !dbRecords.isEmpty()) {
        	prepaidkitListSize=dbRecords.size(); 
        	// Index of the page that holds the trailing partial page: with 25 records and a page
        	// size of 10 it is 25/10 = 2.
        	lastPageIndex=prepaidkitListSize/pageSize;
        	// Page numbers arrive one-based, so page 1 becomes index 0; without pagination info
        	// the first page is used.
        	pageNumber=(getPaginationInfo()!=null ? getPaginationInfo().getPageNumber()-1 : 0);
        	// With 25 records and a page size of 10, page index 0 or 1 gets 10 records, index 2
        	// gets 25%10 = 5, and index 3 or higher gets 0. With exactly 20 records, index 2 gets
        	// 20%10 = 0.
        	resultSize=((lastPageIndex==pageNumber)? (prepaidkitListSize%pageSize) : (pageNumber>lastPageIndex ? 0 : pageSize));
        	prepaidKitArr = new PrepaidKit[resultSize];
        	// Copied into a list so records can be fetched by position, in the order the
        	// collection's iterator gives.
        	prepaidKitList = new ArrayList<PrepaidKitInfo>(dbRecords);
            startIndex=pageSize*pageNumber; 
        	// The second bound keeps every index inside the record list.
        	for (int counter = 0; counter < resultSize && prepaidkitListSize>(startIndex + counter); counter++) {
	            prepaidKitInfo=prepaidKitList.get(startIndex + counter);
	            prepaidKit = new PrepaidKit();
	            doMapping(prepaidKit, prepaidKitInfo);
	            prepaidKitArr[counter] = prepaidKit;
        	}
        } else {
        	LOG.info("GetPreActivatedListService => No records found in table X_TBPREPAID_INFO");
        }

        // Receives null when no records were found, and an empty array when the requested page
        // lies past the end.
        mGetPreActivatedKitsServiceOutput.setPrepaidKitListX9(prepaidKitArr);
        return mGetPreActivatedKitsServiceOutput;
	
	}

	/**
	 * Copies each record field to its X9 setter; the status is set, as its code, only when the
	 * record has one.
	 */
	protected void doMapping(PrepaidKit prepaidKit,PrepaidKitInfo prepaidKitInfo){
        prepaidKit.setDealerCodeX9(prepaidKitInfo.getDealerCode());
        prepaidKit.setSKUX9(prepaidKitInfo.getEquipmentSKU());
        prepaidKit.setICCIDX9(prepaidKitInfo.getICCID());
        prepaidKit.setIMEIX9(prepaidKitInfo.getIMEI());
        prepaidKit.setMakeX9(prepaidKitInfo.getMake());
        prepaidKit.setModelX9(prepaidKitInfo.getModel());
        prepaidKit.setMSISDNX9(prepaidKitInfo.getMSISDN());
        prepaidKit.setOfferDescriptionX9(prepaidKitInfo.getProductOfferingDescription());
        prepaidKit.setOfferIDX9(prepaidKitInfo.getProductOfferingId());
        prepaidKit.setOAIDX9(prepaidKitInfo.getSaleOrderActionID());
        prepaidKit.setOrderIDX9(prepaidKitInfo.getSaleOrderID());
        prepaidKit.setPreactivationDateX9(prepaidKitInfo.getPreActivationDate());
        prepaidKit.setSaleDateX9(prepaidKitInfo.getSaleTimeStamp());
        if(prepaidKitInfo.getStatus()!=null){
        prepaidKit.setStatusX9(prepaidKitInfo.getStatus().getCode());
        // For PRA status the order ID and order action ID become empty strings and the sale date
        // becomes null, replacing the values copied above.
        if(prepaidKitInfo.getStatus().equals(PreActivationPrepaidStatusTP.PRA)){
        	prepaidKit.setOrderIDX9("");
        	prepaidKit.setOAIDX9("");
        	prepaidKit.setSaleDateX9(null);
        }
        }

	}
	/**
	 * checks that at least one primary criteria is given with the equal operator
	 * 
	 * @throws InvalidUsageException
	 */
	protected void validateInput(HashMap<String,List<CihFilterInfo>> filtersHashMap,Set<String>  primaryCriteriaSet) throws InvalidUsageException{
	
	    boolean primaryCriteriaExists=false;
	    // Stops at the first primary field that has an equal filter; the set's iteration order
	    // does not change the outcome.
	    for(Iterator<String> it=primaryCriteriaSet.iterator();it.hasNext();){
	    	String fieldName=it.next();
	    	List<CihFilterInfo> filterInfoList=filtersHashMap.get(fieldName);	    	
	    	primaryCriteriaExists=checkPrimaryFilterOp(filterInfoList);
	    	if(primaryCriteriaExists){
	    		break;
	    	}
	    }
	    if(!primaryCriteriaExists){
	    	// Uses the same message number as the null checks in inputMapping, this time naming
	    	// the primary criteria.
	    	IlMessage msg = new IlMessage(1000391, PRIMARY_CRITERIA);
	    	throw new InvalidUsageException(msg.getMsgText());
		}
	}
	/**
	 * A null list, meaning there is no filter on that field, gives false; other operators on the
	 * field do not count.
	 */
	protected boolean checkPrimaryFilterOp(List<CihFilterInfo> filterInfoList){
		if(filterInfoList!=null){
			for(Iterator<CihFilterInfo> it= filterInfoList.iterator();it.hasNext();){
				CihFilterInfo currFilterInfo=it.next();
				if(currFilterInfo.getFilterOpCode()== CihStringOperator.EQUAL.getOpCode()){
		    		return true;
				}
				
			}
		}
		return false;
	}
	/**
	 * @return a set of primary criteria
	 */
	protected Set<String>  preparePrimaryCriteriaSet(){
		Set<String> criteriaSet = new HashSet<String>();
		criteriaSet.add(COL_MSISDN_CN);
		criteriaSet.add(COL_IMEI_CN);
		criteriaSet.add(COL_ICCID_CN);

		return criteriaSet;
	}
	
	
	/** 
	 * Sets the sort order on the query based on the sort criteria
	 * @param query
	 */
	protected void addSortOrderToQuery(NativeQuery query){
		// Relies on inputMapping having rejected a null selection criteria.
		CihSortInfo [] sortCriteriaArr= getSelectionCriteria().getSortCriteria();
		String orderBy=null;
		StringBuilder orderByAll= new StringBuilder("");
		// With no sort criteria the query's order-by is left untouched.
		if (sortCriteriaArr!=null && sortCriteriaArr.length>0) {
			for (int i = 0; i < sortCriteriaArr.length; i++) {
				orderBy=sortCriteriaArr[i].getSortField();
				orderBy=criteriaFieldToColumnNameMap.get(orderBy);
				// For sort keys MSISDNX9 ascending and MakeX9 descending, the loop builds
				// "to_number( MSISDN )" and then " , MAKE DESC", giving "to_number( MSISDN ) ,
				// MAKE DESC".
				if (NUMERICVALUE_COLUMN_SET.contains(orderBy)) {
					if (i > 0) {
						orderBy = " , to_number( " + orderBy + " )";
					} else {
						orderBy = "to_number( " + orderBy + " )";
					}
				} else {
					if (i > 0) {
						orderBy = " , " + orderBy;
					}
				}
				// An ascending sort adds no keyword.
				if (!sortCriteriaArr[i].getSortAscOrder()) {
					orderBy += " DESC";
				}
				orderByAll.append(orderBy);
			}
	    	query.setorderBy(orderByAll.toString());
		}
	    	
	}
	protected Set<String> prepareCaseInsensitiveCriteriaSet() {
		Set<String> criteriaSet = new HashSet<String>();
		criteriaSet.add(ATR_OFFER_DESC_CN);
		criteriaSet.add(ATR_MAKE_CN);
		criteriaSet.add(ATR_MODEL_CN);
		criteriaSet.add(ATR_STATUS_CN);

		return criteriaSet;
	}
	/**
	 * The set parameter is only checked for null; membership is tested against
	 * CASE_INSENSITIVE_SET. The names compared are attribute names, because the filter was built
	 * from converted fields.
	 */
	protected void setCaseInsensitiveFields(OpenFilterBase openFilter,Set<String> caseInsensitiveSet){
		if(caseInsensitiveSet!=null){
			ListSet fieldsList=openFilter.getAttributesValuesList();
			for(Iterator<OpenFilterAttributeValue> it=fieldsList.iterator();it.hasNext();){
				OpenFilterAttributeValue currField=it.next();
				OpenFilterAttribute currAttr=currField.getFilterAttribute();
				if (CASE_INSENSITIVE_SET.contains(currAttr.getName())){
					currAttr.setIsCaseSensitive(false);
				}
				
			}
			
		}
	}
	
	/**
	 * Runs just before the query executes; it does nothing here.
	 */
	protected void onBeforeExecutinQuery(NativeQuery query) {
		// Pre process hook for derived services
	}
	
	/**
	 * Runs from the finally block after execution, including when the query fails.
	 */
	protected void onAfterExecutinQuery(NativeQuery query) {
		// Post process hook for derived services
	}

	
}
