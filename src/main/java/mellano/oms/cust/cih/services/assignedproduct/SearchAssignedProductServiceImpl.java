/*
 * Customizes the assigned-product search. Before the parent maps the input, it pulls the
 * Serial_Number, MAC_Address and Listed_Unlisted filters out of the selection criteria. When the
 * parent builds its query, it turns them, plus a CouponID filter, into extra SQL tables and
 * conditions. EffectiveSinceDate values are converted from UTC to the server time zone on the way
 * in. The special filters are kept in lstRemoveFilterInfo, which inputMapping fills and
 * extendQuery, handleSubLevelReturnInd and isSpecialFilterUsed read, so inputMapping must run
 * first on each request. On the way out, main products get their allowed order actions, plan type
 * and order action type, and main nodes get a subscription header with a technology and an
 * installation address ID.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListHolder;
import mellano.ofc.foundation.OpenFilterAttributeValue;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cih.mapping.CihExternalDatatypesFilter;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cih.services.assignedproduct.RetrieveAvailableActionsForAssignedProductService;
import mellano.oms.cih.services.assignedproduct.SearchAssignedProductService;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OAMenuTP;
import mellano.oms.infra.domains.ProvideContextTP;
import mellano.oms.oqs.OqsSearchAssignedProductsService;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.osproduct.ApTech;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.CihStringOperator;
import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.datatypes.AssignedProductUserAction;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.address.lib.PhysicalAddressID;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductHeader;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductsForRetrieveAvailableActions;
import com.mellano.cih.services.assignedproduct.lib.SearchAssignedProduct;
import com.mellano.cih.services.assignedproduct.lib.SearchAssignedProductHierarchy;
import com.mellano.cih.services.assignedproduct.lib.SearchAssignedProductOutput;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.subscription.lib.SubscriptionHeader;
import com.mellano.cih.services.subscription.lib.SubscriptionID;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the parent search's input-mapping, query-building, sub-level and output-mapping hooks,
 * sharing the special-filter list between them.
 */
public class SearchAssignedProductServiceImpl extends SearchAssignedProductService {
    
    /**
     * Filter field name matched exactly (case-sensitive) in extendQuery; its first value "true" or
     * "false" picks one of the two conditions below.
     */
    private static final String IS_COUPONID_POPULATED = "CouponID";
    /**
     * Both coupon conditions join TBAP_TECH_IMPL through AP_ID, so they only work once
     * TABLE_TBAP_TECH_IMPL has been added to the query.
     */
    private static final String QUERY_COUPONID_POPULATED = "ap_tech_impl.AP_ID=ap.AP_ID and ap_tech_impl.coupon_code is not null";
    /**
     * nvl maps a null coupon_code to '' before comparing, so rows with no coupon and rows with an
     * empty coupon are both selected.
     */
    private static final String QUERY_COUPONID_EMPTY = "ap_tech_impl.AP_ID=ap.AP_ID and nvl(ap_tech_impl.coupon_code,'')=''";
    private static final String TABLE_TBAP_TECH_IMPL= "TBAP_TECH_IMPL ap_tech_impl";
    private static final String SERIAL_NUMBER_ID = "Serial_Number";
    private static final String MAC_ADDRESS_ID = "MAC_Address";
    private static final String LISTED_UNLISTED = "Listed_Unlisted";
    private static final String TABLE_TBAP_ASSOCIATION = "tbap_association assoc";
    private static final String TABLE_DIRECTORY_LISTING = "tbap_item ap_dl";
    private static final String PHONE_NUMBER = "Phone_Number";
    /**
     * Offset used by Oracle's 1-based substr to skip the attribute name and its '+' separator:
     * "Phone_Number" is 12 characters, so 12 + 2 = 14, and substr('Phone_Number+5551234', 14)
     * yields '5551234'.
     */
    private static final int PHONE_NUMBER_LENGTH = PHONE_NUMBER.length() + 2;
    private static final String MAIN_TN = "Main_TN";
    /**
     * Same offset rule: "Main_TN" is 7 characters, so the value starts at position 9, just after
     * "Main_TN+".
     */
    private static final int MAIN_TN_LENGTH = MAIN_TN.length() + 2;
    private static final String SUB_LIST_PHONE = "Sub_List_Phone";
    /**
     * "Sub_List_Phone" is 14 characters, so the value starts at position 16.
     */
    private static final int SUB_LIST_PHONE_LENGTH = SUB_LIST_PHONE.length() + 2;
    private static final String LOB_EQUALS_PHONE = "Line_of_Business+Phone";
    /**
     * service_type value that marks the subordinate item as a directory listing in both listing
     * conditions.
     */
    private static final String SERVICE_TYPE_DIRECTORY_LISTING = "BLIF";
    private static final String DISTINCTIVE_RING_CAPTION = "Distinctive_Ring";
    
    /**
     * Parses and formats EffectiveSinceDate filter values in inputMapping, using a 12-hour clock
     * with an AM/PM marker.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
    
    /**
     * Selects listed numbers. The first branch takes a phone-line item that is the dominant side
     * of an association with a BLIF listing item whose Main_TN or Sub_List_Phone equals the line's
     * Phone_Number. The second branch takes a Distinctive_Ring item whose main item is a phone
     * line and whose own Phone_Number equals the listing's Sub_List_Phone. regexp_substr pulls
     * "Name+value" up to the next ';' from the attribute list. The ap_dl and assoc aliases come
     * from addTableNamesForListedIndicator.
     */
    private static final String LISTED_TNS = 
            "\t\t(ap.item_atrs_list like '%" + LOB_EQUALS_PHONE + "%' " +
            "\t\t and ap_dl.ap_id = assoc.ap_id_subordinate " +
            "\t\t and ap_dl.service_type = '" + SERVICE_TYPE_DIRECTORY_LISTING + "' " +
            "\t\t and ap.AP_ID = assoc.ap_id_dominant " +
            "\t\t and " +
            "\t\t (    " +
            "\t\t     to_char(substr(regexp_substr(ap.item_atrs_list, '" + PHONE_NUMBER + "\\+[^;]+')," + PHONE_NUMBER_LENGTH + "))  " +
            "\t\t     =  " +
            "\t\t     to_char(substr(regexp_substr(ap_dl.item_atrs_list, '" + MAIN_TN + "\\+[^;]+')," + MAIN_TN_LENGTH + "))   " +
            "\t\t    or " +
            "\t\t     to_char(substr(regexp_substr(ap.item_atrs_list, '" + PHONE_NUMBER + "\\+[^;]+')," + PHONE_NUMBER_LENGTH + "))  " +
            "\t\t     = " +
            "\t\t     to_char(substr(regexp_substr(ap_dl.item_atrs_list, '" + SUB_LIST_PHONE + "\\+[^;]+')," + SUB_LIST_PHONE_LENGTH + ")) " +
            "\t\t ) " +
            "\t\t)   " +
            "\t\tor " +
            "\t\t( " +
            "\t\t ap_cat.caption = '" + DISTINCTIVE_RING_CAPTION + "' " +
            "\t\t and ap_main.item_atrs_list like '%" + LOB_EQUALS_PHONE + "%'  " +
            "\t\t and ap_dl.ap_id = assoc.ap_id_subordinate " +
            "\t\t and ap_dl.service_type = '" + SERVICE_TYPE_DIRECTORY_LISTING + "' " +
            "\t\t and ap_main.AP_ID = assoc.ap_id_dominant " +
            "\t\t and  " +
            "\t\t (  to_char(substr(regexp_substr(ap.item_atrs_list, '" + PHONE_NUMBER + "\\+[^;]+')," + PHONE_NUMBER_LENGTH + "))  " +
            "\t\t    = " +
            "\t\t    to_char(substr(regexp_substr(ap_dl.item_atrs_list, '" + SUB_LIST_PHONE + "\\+[^;]+')," + SUB_LIST_PHONE_LENGTH + ")) " +
            "\t\t )  " +
            "\t\t) ";
    
    /**
     * Negation of LISTED_TNS with the same two branches. NVL replaces a missing listing attribute
     * with the attribute's own name, so the <> test still returns true instead of SQL unknown. For
     * example, a listing with no Main_TN compares '5551234' <> 'Main_TN', and the row is kept.
     */
    private static final String UNLISTED_TNS = 
            "\t\t(ap.item_atrs_list like '%" + LOB_EQUALS_PHONE + "%' " +
            "\t\t and ap_dl.ap_id = assoc.ap_id_subordinate " +
            "\t\t and ap_dl.service_type = '" + SERVICE_TYPE_DIRECTORY_LISTING + "' " +
            "\t\t and ap.AP_ID = assoc.ap_id_dominant " +
            "\t\t and " +
            "\t\t (    " +
            "\t\t     to_char(substr(regexp_substr(ap.item_atrs_list, '" + PHONE_NUMBER + "\\+[^;]+')," + PHONE_NUMBER_LENGTH + "))  " +
            "\t\t     <>  " +
            "\t\t     NVL(to_char(substr(regexp_substr(ap_dl.item_atrs_list, '" + MAIN_TN + "\\+[^;]+')," + MAIN_TN_LENGTH + ")), '" + MAIN_TN + "' )   " +
            "\t\t    and " +
            "\t\t     to_char(substr(regexp_substr(ap.item_atrs_list, '" + PHONE_NUMBER + "\\+[^;]+')," + PHONE_NUMBER_LENGTH + "))  " +
            "\t\t     <> " +
            "\t\t     NVL(to_char(substr(regexp_substr(ap_dl.item_atrs_list, '" + SUB_LIST_PHONE + "\\+[^;]+')," + SUB_LIST_PHONE_LENGTH + ")),'" + SUB_LIST_PHONE + "') " +
            "\t\t ) " +
            "\t\t)   " +
            "\t\tor " +
            "\t\t( " +
            "\t\t ap_cat.caption = '" + DISTINCTIVE_RING_CAPTION + "' " +
            "\t\t and ap_main.item_atrs_list like '%" + LOB_EQUALS_PHONE + "%'  " +
            "\t\t and ap_dl.ap_id = assoc.ap_id_subordinate " +
            "\t\t and ap_dl.service_type = '" + SERVICE_TYPE_DIRECTORY_LISTING + "' " +
            "\t\t and ap_main.AP_ID = assoc.ap_id_dominant " +
            "\t\t and  " +
            "\t\t (  to_char(substr(regexp_substr(ap.item_atrs_list, '" + PHONE_NUMBER + "\\+[^;]+')," + PHONE_NUMBER_LENGTH + "))  " +
            "\t\t    <> " +
            "\t\t    NVL(to_char(substr(regexp_substr(ap_dl.item_atrs_list, '" + SUB_LIST_PHONE + "\\+[^;]+')," + SUB_LIST_PHONE_LENGTH + ")),'" + SUB_LIST_PHONE + "') " +
            "\t\t )  " +
            "\t\t) ";
    
    /**
     * set the filter list, in this scenario the filter list will be used for saving the 
     * special filters (Serial_Number/MAC_Address/Listed_Unlisted) if they exist.
     */
    private List<CihFilterInfo> lstRemoveFilterInfo = new TypedListSet<CihFilterInfo>(CihFilterInfo.class);
    
    /**
     * Splits the incoming filters before the parent sees them. Special filters go into
     * lstRemoveFilterInfo; every other filter is written back into selectionCriteria.
     */
    @Override
    protected void inputMapping() throws CihBaseException
    {
        List<CihFilterInfo> lstRemainFilterInfo = new TypedListSet<CihFilterInfo>(CihFilterInfo.class);
        // Clearing the field first keeps special filters from a previous call on the same instance
        // out of this request.
        lstRemoveFilterInfo.clear();
        lstRemainFilterInfo.clear();
        CihFilterInfo[] filters = selectionCriteria.getFilterCriteria();
        for(CihFilterInfo filter:filters)
        {
            String filterName = filter.getFilterField();
            // Names are compared case-insensitively here, so "serial_number" is also treated as
            // special and removed from the parent's criteria.
            if(!filterName.equalsIgnoreCase(SERIAL_NUMBER_ID) && 
               !filterName.equalsIgnoreCase(MAC_ADDRESS_ID)   && 
               !filterName.equalsIgnoreCase(LISTED_UNLISTED)
              )
            {
                lstRemainFilterInfo.add(filter);
            }
            else
            {
                //record the special filter(Serial_Number/MAC_Address/Listed_Unlisted) to lstRemoveFilterInfo 
                lstRemoveFilterInfo.add(filter);
            }
        }
        
        //Convert EffectiveSinceDate from UTC to the server's timezone
        filters = lstRemainFilterInfo.toArray(new CihFilterInfo[lstRemainFilterInfo.size()]);
        String obj;
        for (CihFilterInfo filter : filters) {
            String filterName = filter.getFilterField();
            if (filterName.equalsIgnoreCase("EffectiveSinceDate")) {
                Object[] filterValues = filter.getFilterValueList();

                for (int i = 0; i < filterValues.length; i++) {
                    // Each EffectiveSinceDate value is assumed to be a String in the dateFormatter
                    // pattern; the converted string replaces it in place.
                    obj = (String)filterValues[i]; 
                    obj = DateTimeImpl.convertUTCDateStrToServerDateStr(obj, dateFormatter);
                    filterValues[i] = obj;                      
                }
                filter.setFilterValueList(filterValues);
            }
        }
        // Only the remaining filters are stored, so the parent's mapping and query never see
        // Serial_Number, MAC_Address or Listed_Unlisted.
        selectionCriteria.setFilterCriteria(filters);
            
        // The parent mapping runs last so it works on the reduced, time-converted criteria.
        super.inputMapping();
    }
    
    /**
     * Lets the parent build its query first, then appends tables and conditions for CouponID and
     * for the special filters saved by inputMapping. Each filter's first value is the only one
     * used.
     */
    @Override
    protected void extendQuery(NativeQuery query, 
                               SearchInfo searchInfo,
                               boolean filterByEffectiveDate)
    {
        super.extendQuery(query, searchInfo, filterByEffectiveDate);
        CihFilterInfo[] filters = selectionCriteria.getFilterCriteria();
        for (CihFilterInfo filter : filters) {
            String filterName = filter.getFilterField();
            String filterValue = filter.getFilterValueList()[0].toString();
            // For CouponID the tech-impl table is added whatever the value. Only "true" or "false"
            // (any case) add a condition, so another value joins the table without restricting
            // coupons.
            if(filterName.equals(IS_COUPONID_POPULATED)) {
                query.addTableName(TABLE_TBAP_TECH_IMPL);
                if (String.valueOf(true).equalsIgnoreCase(filterValue)) {
                    query.addCondition(QUERY_COUPONID_POPULATED);
                } else if (String.valueOf(false).equalsIgnoreCase(filterValue)) {
                    query.addCondition(QUERY_COUPONID_EMPTY);
                }
            }
        }
        
        // The special filters were removed from selectionCriteria, so they are applied here from
        // the field instead.
        for (CihFilterInfo filter : lstRemoveFilterInfo) {
            String filterName = filter.getFilterField();
            String filterValue = filter.getFilterValueList()[0].toString();
            int filterOpCode = filter.getFilterOpCode();
            // quotes are doubled so the value stays inside the SQL string literal
            String escapedValue = filterValue.replace("'", "''");
            
            // The pattern '%Serial_Number+value%' matches the name/value pair anywhere in the main
            // item's attribute list. EQUAL and STARTS_WITH build the same pattern, so ABC also
            // matches Serial_Number+ABC123. Any other operator code produces "not like".
            if (filterName.equalsIgnoreCase(SERIAL_NUMBER_ID)) {
                if (filterOpCode == CihStringOperator.EQUAL.getOpCode()) {
                    query.addCondition("ap_main.ITEM_ATRS_LIST like '%" + SERIAL_NUMBER_ID +
                    "+" + escapedValue + "%'");
                } else if (filterOpCode == CihStringOperator.STARTS_WITH.getOpCode()) {
                    query.addCondition("ap_main.ITEM_ATRS_LIST like '%" + SERIAL_NUMBER_ID +
                    "+" + escapedValue + "%'");                    
                } else {
                query.addCondition("ap_main.ITEM_ATRS_LIST not like '%" + SERIAL_NUMBER_ID +
                    "+" + escapedValue + "%'");
                }
            } else if (filterName.equalsIgnoreCase(MAC_ADDRESS_ID)) {
                // Same three-way choice as for Serial_Number, applied to the MAC_Address pair in
                // the main item's attribute list.
                if (filterOpCode == CihStringOperator.EQUAL.getOpCode()) {
                    query.addCondition("ap_main.ITEM_ATRS_LIST like '%" + MAC_ADDRESS_ID +
                    "+" + escapedValue + "%'");
                } else if (filterOpCode == CihStringOperator.STARTS_WITH.getOpCode()) {
                    query.addCondition("ap_main.ITEM_ATRS_LIST like '%" + MAC_ADDRESS_ID +
                    "+" + escapedValue + "%'");                    
                } else {
                query.addCondition("ap_main.ITEM_ATRS_LIST not like '%" + MAC_ADDRESS_ID +
                    "+" + escapedValue + "%'");
                }                
                
            } else if (LISTED_UNLISTED.equals(filterName)) {
                // Tables must be added before the condition, because LISTED_TNS and UNLISTED_TNS
                // refer to the ap_dl and assoc aliases. Here the name is matched with exact case.
                addTableNamesForListedIndicator(query);
                addConditionForListedIndicator(query, filterValue, filterOpCode);
            } 
         }
    }
        
    /**
     * Hook run just before the query executes. It narrows the customer-ID product-state queries by
     * excluding main items whose service type contains PRDS.
     */
    protected void onBeforeExecutinQuery(NativeQuery query)
    {
        String currentQueryName = searchInfo.getQueryName();
        if (!Utils.isNullOrEmpty(currentQueryName) &&  
            ( 
             !currentQueryName.equals("queryProductStateASByServiceID") || 
             !currentQueryName.equals("queryProductStateBOByServiceID") 
            )
          ) 
        {
            // The two AS customer-ID queries filter on the AP_MAIN alias.
            if (currentQueryName.equals("queryProductStateASByCustomerIDWithoutPP") ||
                currentQueryName.equals("queryProductStateASByCustomerID")) 
            {
                query.addCondition("AP_MAIN.Service_Type not like '%PRDS%'");
            }
            // The two BO customer-ID queries filter on the ap_main_max alias instead.
            if (currentQueryName.equals("queryProductStateBOByCustomerID_WithoutPricing") ||
                currentQueryName.equals("queryProductStateBOByCustomerID"))
            {
                query.addCondition("ap_main_max.Service_Type not like '%PRDS%'");
            }
        }
    }
    
    /**
     * When a Listed_Unlisted filter was saved, this forces subLevelReturnInd to "MH" and drops any
     * SubLevelReturnInd entry from the map. It returns without calling the parent, so the caller's
     * own indicator is ignored. Otherwise the parent handles the map as usual.
     */
    @Override
    protected void handleSubLevelReturnInd(HashMap<String, List<CihFilterInfo>> filtersHashMap) {
        for (CihFilterInfo filter : lstRemoveFilterInfo) {
            String filterName = filter.getFilterField();
            if (LISTED_UNLISTED.equals(filterName)) {
                //set subLevelReturnInd to "MH" if the Listed_Unlisted filter exists
                subLevelReturnInd = "MH";
                // Removing the key keeps the caller-supplied indicator from being processed later
                // from the map.
                filtersHashMap.remove("SubLevelReturnInd");
                return;
            }
         }

        super.handleSubLevelReturnInd(filtersHashMap);
     }
	
    /**
     * addTableNamesForListedIndicator
     * @param query
     */    
    private void addTableNamesForListedIndicator(NativeQuery query) {
        // Adds the listing item and association tables under the aliases ap_dl and assoc, which
        // the listing conditions join on.
        query.addTableName(TABLE_DIRECTORY_LISTING);
        query.addTableName(TABLE_TBAP_ASSOCIATION);
    }
    
    
    /**
     * addConditionForListedIndicator
     * @param query
     */
    private void addConditionForListedIndicator(NativeQuery query, String filterValue, int filterOpCode) {
        // Values are compared case-sensitively. LISTED with EQUAL, or UNLISTED with NOT_EQUAL,
        // selects listed numbers.
        if ((filterValue.equals("LISTED") && filterOpCode == CihStringOperator.EQUAL.getOpCode()) || (filterValue.equals("UNLISTED") && filterOpCode == CihStringOperator.NOT_EQUAL.getOpCode())) { 
            query.addCondition(LISTED_TNS);
        }
        // The opposite pairs select unlisted numbers. Any other value or operator adds no
        // condition, even though the listing tables were already joined.
        if ((filterValue.equals("UNLISTED") && filterOpCode == CihStringOperator.EQUAL.getOpCode()) || (filterValue.equals("LISTED") && filterOpCode == CihStringOperator.NOT_EQUAL.getOpCode())) {
            query.addCondition(UNLISTED_TNS);
        }
    }
    
    
    /**
     * Reports whether the last inputMapping found any Serial_Number, MAC_Address or
     * Listed_Unlisted filter.
     */
    protected boolean isSpecialFilterUsed(){
        if( lstRemoveFilterInfo != null && lstRemoveFilterInfo.size() > 0){
            return true;
        }else{
            return false;
        }
    }  
    
    
    /**
     * After the parent builds the output, looks up each parent product's item by its OMS master ID
     * and enriches the header of main items only. Lookups that fail or return nothing leave that
     * header as the parent built it.
     */
    @Override
    protected Object outputMapping() throws CihBaseException
    {
        IlSession session = IlSession.getSession();
        String salesChannel = session.getsalesChannel();
        SalesChannelBehaviorRef.getGeneralBehavior(salesChannel);
        
        // call parent outputMapping
        SearchAssignedProductOutput output = (SearchAssignedProductOutput)super.outputMapping();

        ErrorCode result = null;
        ListHolder apItemsHolder = new ListHolder(); 
        AssignedProductHeader apHeader = null;
        AssignedProductID apId = null;
        ApItem apItem = null;
        SearchAssignedProductHierarchy[] searchAssignedProductHierarchiesList = output.getSearchAssignedProductHierarchies();
        for (int i = 0; i < searchAssignedProductHierarchiesList.length; i++) {
            
            apHeader = searchAssignedProductHierarchiesList[i].getParentAssignedProduct().getAssignedProductHeader();
            apId = apHeader.getAssignedProductID();
            // The holder is reused across iterations; only element 0 of the list filled by this
            // lookup is read.
            result = ApTech.getAPITEMbyApId(EntityIDBaseAssist.getOMSMasterId(apId), null, apItemsHolder);
            if (        result == ErrorCode.successCN  && 
                        apItemsHolder != null          && 
                        apItemsHolder.value != null    && 
                        apItemsHolder.value.size() > 0        ) {
                apItem = (ApItem)apItemsHolder.value.get(0);
                // Non-main items get none of the extra fields.
                if (apItem.isMain()) {
                    
                    // The action list may be null when no relevant order actions come back.
                    AssignedProductUserAction[] apUserActionList = executeRetrieveAvailableActionsForAssignedProductService(apItem, apId);
                    apHeader.setApUserActionsX2(apUserActionList);
                    
                    String planType = EPCDependentServices.getInstance().getAtr_PlanType((ApTechImpl)apItem.getMainItem());
                    apHeader.setPlanTypeX2(planType);
                    
                    // Stores the order action type's code, not the type object.
                    apHeader.setOrderActionTypeX2(apItem.getOrderActionType().getCode());
                    
                    searchAssignedProductHierarchiesList[i].getParentAssignedProduct().setAssignedProductHeader(apHeader);
                }
            }
        }
        
        return output;
    }
    
    /**
     * Runs the available-actions service for this one product. It then builds the returned list
     * from the order actions that ApManager reports as relevant, and marks each one allowed.
     */
    protected AssignedProductUserAction[] executeRetrieveAvailableActionsForAssignedProductService(ApItem currProduct, AssignedProductID apId) throws CihBaseException {
        RetrieveAvailableActionsForAssignedProductService service =
            (RetrieveAvailableActionsForAssignedProductService)Factory.CreateAnon(RetrieveAvailableActionsForAssignedProductService.class);

        AssignedProductsForRetrieveAvailableActions srvInput = new AssignedProductsForRetrieveAvailableActions();
        AssignedProductRef apRef = new AssignedProductRef();
        ListHolder oValidOrderActionsCodes = new ListHolder();
        ListHolder oValidOrderActionsDecodes = new ListHolder();                
        String actionCode = null;
        OrderActionTypeRVT actionRVT = null;
        AssignedProductUserAction apAction = null;
        AssignedProductUserAction[] apUserActionList = null;
        
        apRef.setAssignedProductID(apId);
        // The service takes an array of references; a one-element array scopes it to this product.
        AssignedProductRef[] apRefAraay = new AssignedProductRef[1];
        apRefAraay[0] = apRef;
        
        srvInput.setAssignedProductRef(apRefAraay);
        service.setAssignedProductsForRetrieveAvailableActions(srvInput);
        service.setOrderingContext(getOrderingContext());
        
        //Execute the service.
        service.execute();

        List<String> iIds = new ArrayList<String>();
        ProvideContextTP.ProvideContext provideContext = null;
        // A product in OR state is looked up by its order action ID in OR context; any other state
        // uses the product ID in PR context.
        if (currProduct.getVersionStateVal() == APStateTP.OR) {
            provideContext = ProvideContextTP.OR;
            iIds.add(currProduct.getOrderActionIdVal());
        } 

        else {
            provideContext = ProvideContextTP.PR; 
            iIds.add(currProduct.getAPIdVal());
        }

        // Fills oValidOrderActionsCodes with order action type codes; the decodes holder is filled
        // but not read here.
        ApManager.getRelevantOAs(iIds, provideContext, OAMenuTP.AP, oValidOrderActionsCodes, oValidOrderActionsDecodes);
        // A null code list makes the method return null; an empty list returns an empty array.
        if (oValidOrderActionsCodes.value != null) {
            apUserActionList = new AssignedProductUserAction[oValidOrderActionsCodes.value.size()];
            for (int i = 0; i < oValidOrderActionsCodes.value.size(); i++) {
                actionCode = (String)oValidOrderActionsCodes.value.get(i);
                // Each code string is converted to the CIH order-action type before it is wrapped.
                actionRVT = CihOmsIntermediateFilter.orderActionTypeStr2OrderActionTypeRVT(actionCode); 

                apAction = new AssignedProductUserAction();
                apAction.setAction(actionRVT);                
                apAction.setAllowed(true);
                apUserActionList[i] = apAction;
            }

        }
        return apUserActionList;
    }
    
    /**
     * Takes the parent's status and overrides it in two cases: AC for an active main product, and
     * the SU variant for a suspended main product whose pending action is a resume or change.
     */
    @Override
    protected String mapOrderDetails(OqsSearchAssignedProductsService dbQueryRecord, 
                                     SearchAssignedProduct searchAP) {
        // Order details are ';'-separated and need at least three fields; the third holds the
        // order action type code, e.g. "a;b;CH" gives "CH".
        String[] temp = dbQueryRecord.getOrderDetails().split(";"); 
        String orderActionTypeStr = temp[2];
        
        ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(orderActionTypeStr);
        
        // The parent's result is returned unchanged when neither override applies.
        String status = super.mapOrderDetails(dbQueryRecord, searchAP);
        
        // An active main product reports AC whatever its order details say.
        if (dbQueryRecord.getMainProductStatus().equals(APStatusTP.AC.getCode())) {
            status = APStatusTP.AC.getCode();
        } else if(dbQueryRecord.getMainProductStatus().equals(ActionTypeTP.SU.getCode())
                &&(OaNameGroup.getInstance().isResumeOA(actionType)||OaNameGroup.getInstance().isChangeOA(actionType))) 
        {
            // Suspended product with a resume or change order action: report SU,
            // or the pending form ("P" prefix) while the product is in OR state
            status =  APStatusTP.SU.getCode();
            String state = dbQueryRecord.getProductState();
            if(APStateTP.OR.getCode().equals(state)) {
              // Keeps only the first character of the SU code after "P", so a code starting with S
              // becomes "PS".
              status = "P" + status.charAt(0);
            }

        } 
        return status;
    }
 
    /**
     * Adds a subscription header to the parent's main node only when the record has a subscription
     * ID and the node, its parent product and its header all exist; otherwise the node is returned
     * as the parent built it.
     */
    @Override
    protected SearchAssignedProductHierarchy mapMainNode(OqsSearchAssignedProductsService dbQueryRecord, 
                                                         Map<String, OpenFilterAttributeValue> conditions) {
        SearchAssignedProductHierarchy saph = super.mapMainNode(dbQueryRecord, conditions);
        // The null checks guard against the parent returning no node or a node without a parent
        // product or header.
        if(Utils.isNotEmpty(dbQueryRecord.getSubscriptionID()) && saph != null && saph.getParentAssignedProduct() != null &&
           saph.getParentAssignedProduct().getAssignedProductHeader() != null) {
            SubscriptionHeader subHeader = new SubscriptionHeader();
            SubscriptionID subscriptionID = new SubscriptionID();
            subHeader.setSubscriptionID(subscriptionID);
            subscriptionID.setSubscriptionID(dbQueryRecord.getSubscriptionID());
            AssignedProductHeader apHeader = saph.getParentAssignedProduct().getAssignedProductHeader();
            // The technology is set on the new header before it is attached to the product header.
            setTechnologyOnHeader(subHeader, apHeader);
            apHeader.setSubscriptionHeader(subHeader);
            //Convert String AddressId to PhysicalAddressID 
            setInstallationAddressId(dbQueryRecord, apHeader);
        }
        return saph;
    }
    
    /**
     * Sets the installation address ID from the query record when the header has none.
     * @param dbQueryRecord
     * @param apHeader
     */
    private void setInstallationAddressId(OqsSearchAssignedProductsService dbQueryRecord, AssignedProductHeader apHeader){
        // Only fills a missing ID on an existing address header; when there is no installation
        // address, none is created.
        PhysicalAddressHeader addressHeader = apHeader.getInstallationAddress();
        if(null != addressHeader){
            PhysicalAddressID addressID = addressHeader.getPhysicalAddressID();             
            // An ID already present is kept, so the record's installation address ID is used only
            // as a fallback.
            if(null == addressID){
                addressID = CihExternalDatatypesFilter.addressID2PhysicalAddress(dbQueryRecord.getInstallationAddressID());
                addressHeader.setPhysicalAddressID(addressID);
                apHeader.setInstallationAddress(addressHeader);
            }
        }
    }

    /**
     * set technology on subscription header.
     * @param subHeader, apHeader
     */
    private void setTechnologyOnHeader(SubscriptionHeader subHeader, AssignedProductHeader apHeader){
        ErrorCode result = null;
        ListHolder apItemsHolder = new ListHolder(); 
        AssignedProductID apId = null;
        apId = apHeader.getAssignedProductID();
        // Looks up the item again by the header's OMS master ID, the same lookup outputMapping
        // performs.
        result = ApTech.getAPITEMbyApId(EntityIDBaseAssist.getOMSMasterId(apId), null, apItemsHolder);
        if (        result == ErrorCode.successCN  && 
                        apItemsHolder != null          && 
                        apItemsHolder.value != null    && 
                        apItemsHolder.value.size() > 0        ) {
            ApItem apItem = (ApItem)apItemsHolder.value.get(0);
            String technology = null;
            String planTech = apItem.getAttribute("Plan_Technology");
            // Only main items with a non-empty Plan_Technology change the subscription type.
            if(apItem.isMain() && !StringUtil.isEmptyOrNull(planTech))
            {
                // HFC is tested first, so a value containing both HFC and DTH maps to HFC. A value
                // containing DTH, TFI or BAFI maps to DTH.
                if(planTech.contains("HFC"))
                    technology = "HFC";
                else if (planTech.contains("DTH") || planTech.contains("TFI") || planTech.contains("BAFI"))
                    technology = "DTH";
                // A plan technology matching none of the substrings sets the subscription type to
                // null.
                subHeader.setSubscriptionTypeX2(technology);
            }
        }
    }	
}
