/*
 * Loads deployment settings and database-backed lookup tables at startup and serves them to the
 * rest of the order system through a registered singleton. The constructor passes the settings map
 * to loadParams, which copies plain values into fields, sets up the pre-activation anonymous
 * customer, and fills a set of static caches from named database queries and configuration items;
 * the constructor then builds the billing unmapped-parameter map. register must be called before
 * getInstance, which otherwise throws. The caches are static and shared by all instances: the
 * query result lists are cleared and refilled in place, while most configuration-item maps are
 * replaced by new map objects on each load.
 */
package mellano.oms.cust.infra;

import mellano.epi.error.SingletonNotSetException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;
import mellano.epi.management.Registerable;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.oms.affiliate.osmediation.ConfigParametersExtBO;
import mellano.oms.affiliate.osmediation.RefreshNetworkBO;
import mellano.oms.affiliate.osmediation.RegisterActivityTypeBO;
import mellano.oms.affiliate.osmediation.SapMoveTypeBO;
import mellano.oms.affiliate.osmediation.ScheduleTechnicianMapping;
import mellano.oms.cust.ocs.CancelOrderServicesImpl;
import mellano.oms.cust.osact.foundation.SpsToEquipmentAttributeMapping;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.oshooks.ApPartitionHooksImpl;
import mellano.oms.cust.services.createmovementsmerchandisesap.SapMoveTypeDBInput;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.Utils;
import mellano.oms.oshooks.ApPartitionHooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AmxInitializer Singleton.
 */
public class AmxInitializer extends ConfigurableCls implements AmxInitializerMBean, Registerable {
    /**
     * Singleton instance.
     */
    private static AmxInitializer mInstance;
    /**
     * Keys looked up in the settings map handed to the constructor; each names one configured
     * value.
     */
    private static final String PreActivationCustIDCN = "PreActivationCustID";
    private static final String PreActivationAnonymousCurrencyCN = "PreActivationCustDefaultCurrency";
    private static final String PreActivationCustNameCN = "PreActivationCustName";
    private static final String isToSkipNotifyESBForNDOrderCN = "isToSkipNotifyESBForNDOrder";
    private static final String isRealFulfillmentSystemCN = "isToInvokeRealFulfillmentSystem";
    /**
     * Static so that getPreactivationcustid can read it without an instance, yet it is written
     * through the instance setter during loadParams; a later instance's load overwrites it for
     * every caller.
     */
    private static String PreActivationCustID;
    private static final String affiliateCN="affiliate";
    private static final String COUNTRYCN = "country";
    private static final String CONNECTOR_LOGFILE_MAXSIZE_CN = "connectorLogFileMaxSize";
    private static final String MARKETCN = "market";
    private static final String amxTimeZoneCN="AmxTimeZone";
    /**
     * The five result lists declared here are cleared and then filled by executeQuery in their
     * cache methods, so a list a getter returned earlier keeps reflecting each reload rather than
     * being swapped for a new object.
     */
    private static List<SpsToEquipmentAttributeMapping> equipAndSpsAttrList = new TypedList(java.lang.Object.class);
    private static Log _log = LogManagerFactory.get().find(AmxInitializer.class);
    private static List<ScheduleTechnicianMapping> techDetailList = new TypedList(java.lang.Object.class);
    private static List<SapMoveTypeBO> sapMoveTypeList=new TypedList(java.lang.Object.class);
    private static List<RefreshNetworkBO> refreshNetworkList=new TypedList(java.lang.Object.class);
    private static List<ConfigParametersExtBO> configParametersExtList=new TypedList(java.lang.Object.class);
    private static final String PREPAID_CATEGORY_IDCN="prepaidCategoryId";
    private static final String SWITCH_CR648="switchCR648";

    /**
     * Key is business process type, immediate payment indicator and sales channel joined by
     * underscores; value is the technician-required and booked-in-BSS values joined the same way.
     */
    private static Map<String,String> scheduleTechnicianHashMap=new HashMap<String, String>();
    private static Map<String,String> isBookedInBSSMap=new HashMap<String, String>();
    private static Map<String, HashMap<Integer,String>> ConditionalDiscountsWlnHashMap= new TreeMap<String, HashMap<Integer,String>>(String.CASE_INSENSITIVE_ORDER);
    /**
     * External system id, then component id, then the rows for that pair; emptied and regrouped by
     * createconfigParametersMap on each load.
     */
    private static ConcurrentHashMap<String, ConcurrentHashMap<String,List<ConfigParametersExtBO>>> configParametersExtHashMap=new ConcurrentHashMap<String, ConcurrentHashMap<String,List<ConfigParametersExtBO>>>();
    /**
     * Replaced only when the IsToSkipNotifyESB configuration item has text, and stays an empty map
     * otherwise.
     */
    private static HashMap<String,HashMap<String,List<String>>> skipNotifyESBMap = new HashMap<String,HashMap<String,List<String>>>();
    private static HashMap<String,List<String>> wirelessLobMap=new HashMap<String,List<String>>();
    private static HashMap<String,List<String>> wirelineLobMap=new HashMap<String, List<String>>();
    private static HashMap<String,List<String>> standaloneLobMap=new HashMap<String,List<String>>();
    /**
     * Keyed by a lookup object built from six columns of each SAP move type row, so a lookup only
     * matches when the caller's object is equal on those fields.
     */
    private static ConcurrentHashMap<SapMoveTypeDBInput,  List<SapMoveTypeBO>> sapMoveTypeHashMap=new ConcurrentHashMap<SapMoveTypeDBInput,List<SapMoveTypeBO>>();
    private static HashMap<String,String> registerActivityTypeMap = new HashMap<String,String>();

    private boolean isToSkipNotifyESBForNDOrder;
    private boolean isRealFulfillmentSystem;
    private String affiliate;  
    private String mCountry;
    private String amxTimeZone;
    private String connectorLogFileMaxSize;
    private String mMarket;
    private String prepaidCategoryId;
    private String switchCR648;
    
    private static final String USERID_CN="UserID";
    private static final String PASSWORD_CN="Password";
    private String userID;
    private String password;
    private static final String TRAMA_CODE_FOR_PREPAID_INFO_CN = "TramaCodeForPrepaidInfo";
    private String  tramaCodeForPrepaidInfo;
    private static final String TRAMA_CODE_FOR_DEBIT_CN = "TramaCodeForDebit";
    private static final String TRAMA_CODE_FOR_CREDIT_CN = "TramaCodeForCredit";
    private String tramaCodeForDebit;
    private String tramaCodeForCredit;
    private static final String DEBIT_BALANCE_REASON_CN = "DebitBalanceReason";
    private static final String CREDIT_BALANCE_REASON_CN = "CreditBalanceReason";
    private String debitBalanceReason;
    private String creditBalanceReason;
    private static final String HOST_ID_CN = "HostID";
    private String hostID;
    private static final String PREPAID_BUCKET_ID_CN = "PrepaidBucketID";
    private String prepaidBucketID;
    private static final String Bonus_CN = "Bonus";
    private String bonus;  
    private static final String billingUnmappedParamsNamesCN = "BillingUnmappedParameterNames";
    /**
     * Raw map built in the constructor from the BillingUnmappedParameterNames setting and read by
     * getDynPropertyFromOfferByServiceType.
     */
    private Map mBillingUnmappedParamsNamesMap;  
    private static final String DummySKUCN = "DummySKU";
    private String defaultSKU;
    private static final String SAP_USERNAME="SapUsername";
    private static final String SAP_PASSWORD="SapPassword";
    private String sapUserName;
	private String sapPassword;
	
	public String getSapUserName() {
		return sapUserName;
	}
	public void setSapUserName(String sapUserName) {
		this.sapUserName = sapUserName;
	}
	public String getSapPassword() {
		return sapPassword;
	}
	public void setSapPassword(String sapPassword) {
		this.sapPassword = sapPassword;
	}
    /**
     * Any exception from loadParams or from building the billing map, including a missing or
     * mistyped setting, is wrapped in a ManagementException. Constructing the object does not make
     * it reachable through getInstance; register does that.
     */
    public AmxInitializer(HashMap initialSettings) throws ManagementException {
        super(initialSettings);
        Object[] unMappedParamsArray = null;
        try{
            loadParams(initialSettings);
            // The setting is cast to an Object array, so a value of another type fails here and
            // ends in the wrapped exception.
            unMappedParamsArray = (Object[])initialSettings.get(billingUnmappedParamsNamesCN);
            mBillingUnmappedParamsNamesMap =UtilsImpl.readTwoColumnRawDataIntoMap(unMappedParamsArray);
        } catch(Exception e){
            throw new ManagementException("Failed to initialize AMXInitializer Service", e);
        }      
    }
 
    /**
     * Writes the static field, so the value is shared by all instances and by the static getter.
     */
    public void setPreActivationCustID(String preActivationCustID) {
        PreActivationCustID = preActivationCustID;
    }
 
    public static String getPreactivationcustid() {
        return PreActivationCustID;
    }
    
    public void setToSkipNotifyESBForNDOrder(boolean isToSkipNotifyESBForNDOrder) {
        this.isToSkipNotifyESBForNDOrder = isToSkipNotifyESBForNDOrder;
    }
 
    public boolean getToSkipNotifyESBForNDOrder() {
        return isToSkipNotifyESBForNDOrder;
    }
    
    public boolean getIsRealFulfillmentSystem() {
        return isRealFulfillmentSystem;
    }

    public void setIsRealFulfillmentSystem(boolean isRealFulfillmentSystem) {
        this.isRealFulfillmentSystem = isRealFulfillmentSystem;
    }

    public String getSwitchCR648() {
        return switchCR648;
    }
 
    public void setSwitchCR648(String switchCR648) {
        this.switchCR648 = switchCR648;
    }
    
    public String getPrepaidCategoryId() {
        return prepaidCategoryId;
    }
 
    public void setPrepaidCategoryId(String prepaidCategoryId) {
        this.prepaidCategoryId= prepaidCategoryId;
    }
    
    public String getUserID() {
        return userID;
    }
 
    public void setUserID(String userID) {
        this.userID= userID;
    }
    
    public String getPassword() {
        return password;
    }
 
    public void setPassword(String password) {
        this.password= password;
    }
    
    public String getTramaCodeForPrepaidInfo() {
        return tramaCodeForPrepaidInfo;
    }
 
    public void setTramaCodeForPrepaidInfo(String tramaCodeForPrepaidInfo) {
        this.tramaCodeForPrepaidInfo= tramaCodeForPrepaidInfo;
    }
    
    public String getTramaCodeForDebit() {
        return tramaCodeForDebit;
    }
 
    public void setTramaCodeForDebit(String tramaCodeForDebit) {
        this.tramaCodeForDebit= tramaCodeForDebit;
    }
    
    public String getTramaCodeForCredit() {
        return tramaCodeForCredit;
    }
 
    public void setTramaCodeForCredit(String tramaCodeForCredit) {
        this.tramaCodeForCredit= tramaCodeForCredit;
    }
    
    public String getDebitBalanceReason() {
        return debitBalanceReason;
    }
 
    public void setDebitBalanceReason(String debitBalanceReason) {
        this.debitBalanceReason= debitBalanceReason;
    }
    
    public String getCreditBalanceReason() {
        return creditBalanceReason;
    }
 
    public void setCreditBalanceReason(String creditBalanceReason) {
        this.creditBalanceReason= creditBalanceReason;
    }
    
    public String getHostID() {
        return hostID;
    }
 
    public void setHostID(String hostID) {
        this.hostID= hostID;
    }
    
    public String getPrepaidBucketID() {
        return prepaidBucketID;
    }
 
    public void setPrepaidBucketID(String prepaidBucketID) {
        this.prepaidBucketID= prepaidBucketID;
    }
    
    public String getBonus() {
        return bonus;
    }
 
    public void setBonus(String bonus) {
        this.bonus= bonus;
    }
    
    public String getMMarket() {
        return mMarket;
    }
 
    public void setMMarket(String market) {
        mMarket = market;
    }
 
    public String getAffiliate() {
        return affiliate ;
    }
 
    public void setAffiliate(String apmAffiliate) {
        affiliate  = apmAffiliate;
    }
    
    public String getCountry() {
        return mCountry;
    }
 
    public void setCountry(String apmCountry) {
        mCountry = apmCountry;
    }
    
    public String getAmxTimeZone() {
        return amxTimeZone;
    }
 
    public void setAmxTimeZone(String timeZone) {
        amxTimeZone = timeZone;
    }
    
    /**
     * Returns the static map itself; cacheRegisterActivityType assigns a new map on each load, so
     * a caller holding the old reference keeps seeing the old entries.
     */
    public static HashMap<String, String> getRegisterActivityTypeMap() {
		return registerActivityTypeMap;
	}
    
    /**
     * Publishes this instance as the singleton; if several instances register, the last one wins.
     */
    public void register() throws ManagementException {
        mInstance = this;
    }
    
    /**
     * The pre-activation id has to be stored before it is read back for the anonymous customer,
     * and createAnonymousCustomer is only called once name, id and currency have all been set. A
     * failure at any step stops the remaining loads.
     */
    public void loadParams(HashMap initialSettings) throws ManagementException {
        setAffiliate((String)initialSettings.get(affiliateCN));
        setCountry((String)initialSettings.get(COUNTRYCN));
        setPreActivationCustID((String) initialSettings.get(PreActivationCustIDCN));
        String PreActivationAnonymousCurrency = (String) initialSettings.get(PreActivationAnonymousCurrencyCN);
        String PreActivationName = (String) initialSettings.get(PreActivationCustNameCN);
        // Reads back the static value set two lines above, so the anonymous customer receives the
        // configured id.
        String preActivationID =  getPreactivationcustid();
        PreActivationAnonymousCustomerServices.getInstance().setAnonymousCustomerName(PreActivationName);
        PreActivationAnonymousCustomerServices.getInstance().setAnonymousCustomerId(preActivationID);
        PreActivationAnonymousCustomerServices.getInstance().setAnonymousCustomerCurrency(PreActivationAnonymousCurrency);
        PreActivationAnonymousCustomerServices.getInstance().createAnonymousCustomer();
        setAmxTimeZone((String)initialSettings.get(amxTimeZoneCN));
        setMMarket((String)initialSettings.get(MARKETCN));
        // Both flags are cast to Boolean and unboxed: a missing key throws NullPointerException
        // and a non-Boolean value throws ClassCastException, so both settings must be present for
        // loading to continue.
        setToSkipNotifyESBForNDOrder((Boolean)initialSettings.get(isToSkipNotifyESBForNDOrderCN));
        setIsRealFulfillmentSystem((Boolean)initialSettings.get(isRealFulfillmentSystemCN));
        //cache Equipment Attribute List
        cacheEquipmentAndSpsAttributes();
        cacheScheduledTechnicianDetails();
        // The three lob maps are parsed from configuration items read through ConfigItemServices,
        // not from queries.
        cacheWirelessLob();
        cacheWirelineLob();
        cacheStandaloneLob();
        cacheConfigParameters();
        cacheSkipNotifyESBMap();
        setConnectorLogFileMaxSize((String) initialSettings.get(CONNECTOR_LOGFILE_MAXSIZE_CN));
        ((ApPartitionHooksImpl)ApPartitionHooks.getInstance()).updatePreActivatedCustomerPartition();
        // Only overwrites the field when the key is present, so an absent setting leaves any
        // earlier value unchanged.
        if(initialSettings.get(PREPAID_CATEGORY_IDCN) != null )
            setPrepaidCategoryId((String)initialSettings.get(PREPAID_CATEGORY_IDCN));
        
        cacheRetentionReasonCodes();
        setDummySKU((String)initialSettings.get(DummySKUCN));
        // The values from here on are copied exactly as given, and a missing key stores null in
        // the field.
        setUserID((String)initialSettings.get(USERID_CN));
        setPassword((String)initialSettings.get(PASSWORD_CN));
        setHostID((String)initialSettings.get(HOST_ID_CN));
        setTramaCodeForCredit((String)initialSettings.get(TRAMA_CODE_FOR_CREDIT_CN));
        setTramaCodeForDebit((String)initialSettings.get(TRAMA_CODE_FOR_DEBIT_CN));
        setCreditBalanceReason((String)initialSettings.get(CREDIT_BALANCE_REASON_CN));
        setDebitBalanceReason((String)initialSettings.get(DEBIT_BALANCE_REASON_CN));
        setPrepaidBucketID((String)initialSettings.get(PREPAID_BUCKET_ID_CN));
        setBonus((String)initialSettings.get(Bonus_CN));
        setTramaCodeForPrepaidInfo((String)initialSettings.get(TRAMA_CODE_FOR_PREPAID_INFO_CN));
        setSwitchCR648((String)initialSettings.get(SWITCH_CR648));
        cacheSapMoveTypeParameters();
        cacheRefreshNetwork();
        setSapUserName((String) initialSettings.get(SAP_USERNAME));
        setSapPassword((String) initialSettings.get(SAP_PASSWORD));
        cacheRegisterActivityType();
    }
    
    /**
     * Fetches the named query into the holder and runs it into the shared list. A non-success
     * status from either step is only logged, and only when debug logging is on; the info message
     * is written without checking either status.
     */
    private void cacheRefreshNetwork(){
        IlQueryHolder ilQueryH = new IlQueryHolder();
        if (IlQuery.getTheQuery("CopyAllRefreshNetworkParameterstoCache", ilQueryH) != ErrorCode.successCN && _log.canLogDebug())
            _log.debug("Can not get the native query");
        IlQuery ilQuery = ilQueryH.value;
        // Cleared first so the list holds only this run's rows; a caller holding the list sees it
        // empty until executeQuery refills it.
        refreshNetworkList.clear();
        if (ilQuery.executeQuery(refreshNetworkList) != ErrorCode.successCN && _log.canLogDebug())
            _log.debug( "Size of the result List : "+ refreshNetworkList.size());
        _log.info("X_REFRESH_NETWORK table loaded successfully");  
    }
    
    public List<RefreshNetworkBO> getRefreshNetworkList() {
        return refreshNetworkList;
    }
    
    /**
     * Uses the same query-into-list steps as cacheRefreshNetwork, then rebuilds the keyed map so
     * that lookups match the new rows.
     */
    private void cacheSapMoveTypeParameters(){
        IlQueryHolder ilQueryH = new IlQueryHolder();
        if (IlQuery.getTheQuery("CopyAllSapMoveTypeParameterstoCache", ilQueryH) != ErrorCode.successCN && _log.canLogDebug())
            _log.debug("Can not get the native query");
        IlQuery ilQuery = ilQueryH.value;
        sapMoveTypeList.clear();
        if (ilQuery.executeQuery(sapMoveTypeList) != ErrorCode.successCN && _log.canLogDebug())
            _log.debug( "Size of the result List : "+ sapMoveTypeList.size());
        createSapMoveTypeParametersMap();
        _log.info("X_TBSAP_MOVE_TYPE table loaded successfully");  
    }   
    
    /**
     * Each row yields a key made from order action type, reason code, SAP behavior, plan type,
     * equipment operation and fulfilment method. A null list only logs at debug level, and an
     * empty list leaves the map cleared.
     */
    private void createSapMoveTypeParametersMap(){
        sapMoveTypeHashMap.clear();
        if(sapMoveTypeList==null && _log.canLogDebug())
        _log.debug("SAP Move type list is empty");
        else if(Utils.isNotEmpty(sapMoveTypeList)){
            for(SapMoveTypeBO sapMoveType: sapMoveTypeList){// for each loop on sap list
                SapMoveTypeDBInput sapMoveTypeDBInput=new SapMoveTypeDBInput();
                sapMoveTypeDBInput.setOrderActionType(sapMoveType.getOrderActionType());
                sapMoveTypeDBInput.setReasonCode(sapMoveType.getReasonCode());
                sapMoveTypeDBInput.setSapBehavior(sapMoveType.getSapBehavior());
                sapMoveTypeDBInput.setPlanType(sapMoveType.getPlanType());
                sapMoveTypeDBInput.setEquipmentOperation(sapMoveType.getEquipmentOperation());
                sapMoveTypeDBInput.setFulfilmentMethod(sapMoveType.getFulfilmentMethod());
                // Rows whose built keys compare equal share one list, kept in query order. The map
                // is cleared first, so each row is appended to the list built in this run for its
                // key.
                List<SapMoveTypeBO> sapMoveTypeBOsList= sapMoveTypeHashMap.get(sapMoveTypeDBInput);               
                if(sapMoveTypeBOsList==null){
                	sapMoveTypeBOsList= new ArrayList<SapMoveTypeBO>();
                	sapMoveTypeHashMap.put(sapMoveTypeDBInput,sapMoveTypeBOsList);
                }
                sapMoveTypeBOsList.add(sapMoveType);
            }
        }
    }
    
    /**
     * Returns the rows whose six key fields match the given input, in query order, or null when
     * none match; the caller must fill the same six fields to get a hit.
     */
    public static List<SapMoveTypeBO> getSAPMoveType(SapMoveTypeDBInput sapMoveTypeDBInput){
        return sapMoveTypeHashMap.get(sapMoveTypeDBInput);
    }
    
    /**
     * Replaces the static map with the one RegisterActivityTypeBO returns, instead of refilling
     * the existing map.
     */
    private void cacheRegisterActivityType(){
    	registerActivityTypeMap = RegisterActivityTypeBO.getActivityTypeFromDB();
    }
   
    /**
     * Casts the cancel-order service to its implementation so it can call
     * loadRetentionCancelReasons.
     */
    private void cacheRetentionReasonCodes(){
    	((CancelOrderServicesImpl)CancelOrderServicesImpl.getInstance()).loadRetentionCancelReasons();
    }
    
    /**
     * Throws SingletonNotSetException until some instance has called register.
     */
    public static AmxInitializer getInstance() {
        if (mInstance == null) {
            throw new SingletonNotSetException(AmxInitializer.class.getName() + " singleton was not initialized!");
        }
        return mInstance;
    }

    /**
     * Cache the Equipment and SPS Attributes mapping from the database
     */
    public void cacheEquipmentAndSpsAttributes(){
        // Runs the named query into the shared attribute list after clearing it; unlike the other
        // query caches, it builds no keyed map and writes no info message.
        IlQueryHolder ilQueryH = new IlQueryHolder();
        if (IlQuery.getTheQuery("copySPSAttributesToEquipmentAttributes", ilQueryH) != ErrorCode.successCN && _log.canLogDebug())
            _log.debug("Can not get the native querry");
        IlQuery ilQuery = ilQueryH.value;
        equipAndSpsAttrList.clear();
        if (ilQuery.executeQuery(equipAndSpsAttrList) != ErrorCode.successCN && _log.canLogDebug())
            _log.debug( "Size of the result List : "+ equipAndSpsAttrList.size());
    }
    /**
     * Cache the Scheduled Technician Details from the database
     */
    public void cacheScheduledTechnicianDetails(){
        // Refills techDetailList and then rebuilds the keyed technician map from it, so the map
        // reflects only the rows from this run.
        IlQueryHolder ilQueryH = new IlQueryHolder();
        if (IlQuery.getTheQuery("CopyAllTechnicianDetailstoCache", ilQueryH) != ErrorCode.successCN && _log.canLogDebug())
            _log.debug("Can not get the native query");
        IlQuery ilQuery = ilQueryH.value;
        techDetailList.clear();
        if (ilQuery.executeQuery(techDetailList) != ErrorCode.successCN && _log.canLogDebug())
            _log.debug( "Size of the result List : "+ techDetailList.size());
        updateScheduledTechnicianDetailsMap();   
        
    }
    
    /**
     * Cache the Config Parameters from the database
     */
    public void cacheConfigParameters(){
        // Refills the config rows and then regroups them through createconfigParametersMap.
        IlQueryHolder ilQueryH = new IlQueryHolder();
        if (IlQuery.getTheQuery("CopyAllConfigParameterstoCache", ilQueryH) != ErrorCode.successCN && _log.canLogDebug())
            _log.debug("Can not get the native query");
        IlQuery ilQuery = ilQueryH.value;
        configParametersExtList.clear();
        if (ilQuery.executeQuery(configParametersExtList) != ErrorCode.successCN && _log.canLogDebug())
            _log.debug( "Size of the result List : "+ configParametersExtList.size());
        createconfigParametersMap();
        _log.info("X_CONFIG_PARAMETERS_EXT table loaded successfully");  
        
    }
    
    /**
     * A null list only logs, and an empty list leaves the map cleared.
     */
    private void createconfigParametersMap(){
        configParametersExtHashMap.clear();
        if(configParametersExtList==null && _log.canLogDebug())
        _log.debug("Config Parameters list is empty");
        else if(Utils.isNotEmpty(configParametersExtList)){
            // For rows (S1, C1), (S1, C2) and (S1, C1) taken in that order, the map ends as S1
            // mapped to {C1 to [first, third], C2 to [second]}.
            for(ConfigParametersExtBO configParametersExt: configParametersExtList){    
                String externalSystemId = configParametersExt.getExternalSystemId();
                ConcurrentHashMap<String,List<ConfigParametersExtBO>> externalAttributeMap=configParametersExtHashMap.get(externalSystemId);               
                if(externalAttributeMap==null){
                    externalAttributeMap=new ConcurrentHashMap<String, List<ConfigParametersExtBO>>();
                    configParametersExtHashMap.put(externalSystemId,externalAttributeMap);
                }
                
                // Rows are grouped in two levels, external system id and then component id. Each
                // row is appended to the list built in this run, since the map is cleared before
                // a rebuild.
                List<ConfigParametersExtBO> internalExtAttribute = externalAttributeMap.get(configParametersExt.getComponentId());
                if(internalExtAttribute == null){
                    internalExtAttribute = new ArrayList<ConfigParametersExtBO>();
                    externalAttributeMap.put(configParametersExt.getComponentId(), internalExtAttribute);
                }
                internalExtAttribute.add(configParametersExt);
            }
        }
    }
    
    /**
     * Two-step lookup that returns null when the external system has no rows, or has none for the
     * given id, which is used as the component id key. A null external system makes
     * ConcurrentHashMap.get throw NullPointerException.
     */
    public static List<ConfigParametersExtBO> getConfigParametersMap(String externalSystem, String attrCodeExt){
        ConcurrentHashMap<String,List<ConfigParametersExtBO>>concurrentHashMap =  configParametersExtHashMap.get(externalSystem);
        if(concurrentHashMap == null){
            return null;
        }
        return concurrentHashMap.get(attrCodeExt);
    }

    /**
     * Splits the codes on commas and concatenates the rows found for each in the given order,
     * skipping codes that have none. For "C1,C2" it returns C1's rows followed by C2's. The parts
     * are not trimmed, so "C1, C2" looks up " C2". A null or empty string gives an empty list, and
     * the result is always a new list, never null.
     */
    public static List<ConfigParametersExtBO> getConfigParametersMapList(String externalSystem, String attrCodeExt){
        List<ConfigParametersExtBO>  configValueList= new ArrayList<ConfigParametersExtBO>()  ;
        if(!StringUtil.isEmptyOrNull(attrCodeExt)){
            String attrList[] = attrCodeExt.split(",");
            for(String attr:attrList){
                // Each code is looked up twice, once for the null test and once to add its rows.
                if(null != getConfigParametersMap(externalSystem, attr)){
                    configValueList.addAll(getConfigParametersMap(externalSystem, attr));
                }
            }
        }
        return configValueList;
    }

    /*
     * standalone lob
     */
   
    private void cacheStandaloneLob(){
        // Reads the PRDS_ServiceAndPlanType configuration item and parses it with ":", ";" and ","
        // passed in that order as separators; the field then points to the new map.
        String delimitedString = ConfigItemServices.getConfigValueByName("PRDS_ServiceAndPlanType");
        standaloneLobMap= UtilsImpl.getInstance().string2MapByKeyValueAndPairAndValueSeparators(delimitedString, ":",";", ",");
    }

    /**
     * Returns the current static map; a reload assigns a new map, so the reference does not follow
     * later loads.
     */
    public HashMap<String, List<String>> getStandaloneLobMap() {
        return standaloneLobMap;
    }
    
    /*
     * wireline lob
     */
   
    private void cacheWirelineLob(){
        // Same parsing as the standalone map, applied to the WRLN_ServiceAndPlanType item.
        String delimitedString = ConfigItemServices.getConfigValueByName("WRLN_ServiceAndPlanType");
        wirelineLobMap= UtilsImpl.getInstance().string2MapByKeyValueAndPairAndValueSeparators(delimitedString, ":",";", ",");
    }

    public HashMap<String, List<String>> getWirelineLobMap() {
        return wirelineLobMap;
    }
    
    /*
     * wireless lob
     */
   
    private void cacheWirelessLob(){
        // Same parsing as the standalone map, applied to the WLSM_ServiceAndPlanType item.
        String delimitedString = ConfigItemServices.getConfigValueByName("WLSM_ServiceAndPlanType");
        wirelessLobMap= UtilsImpl.getInstance().string2MapByKeyValueAndPairAndValueSeparators(delimitedString, ":",";", ",");
    }

    public HashMap<String, List<String>> getWirelessLobMap() {
        return wirelessLobMap;
    }
    
    /**
     * @return the equipAndSpsAttrList
     */
    public static List<SpsToEquipmentAttributeMapping> getEquipAndSpsAttrList() {
        // Returns the shared list itself, which is only ever cleared and refilled and never
        // reassigned.
        if(equipAndSpsAttrList==null && _log.canLogDebug())
        _log.debug("Attribute List is empty");
        return equipAndSpsAttrList;
    }

   /**
    * Returns the shared map itself, which updateScheduledTechnicianDetailsMap clears and refills
    * in place.
    */
   public Map<String,String> getScheduledTechnicianDetailsMap() {
        return scheduleTechnicianHashMap;
    }
   /**
    * Public and static, so it can rebuild the map from the current techDetailList without running
    * the query again. For a row with process type A, payment indicator Y, channel C,
    * technician-required Y and booked-in-BSS N, the entry is "A_Y_C" mapped to "Y_N"; a null field
    * shows up as the text null in the key or value.
    */
   public static void updateScheduledTechnicianDetailsMap(){
       scheduleTechnicianHashMap.clear();
       if(techDetailList==null && _log.canLogDebug())
       _log.debug("Attribute List is empty");
       else if(Utils.isNotEmpty(techDetailList)){
           for(ScheduleTechnicianMapping scheduleTechnicianMapping:techDetailList){
               // The underscore separator is not escaped, so values that themselves contain
               // underscores can produce the same key from different rows, and only the first of
               // those rows is kept.
               String key=scheduleTechnicianMapping.getBusinessProcessType()+"_"+scheduleTechnicianMapping.getImmediatePaymentInd()+"_"+scheduleTechnicianMapping.getSalesChannel();
               String value=scheduleTechnicianMapping.getTechnicianReq()+"_"+scheduleTechnicianMapping.getBookedInBSS();
               
               // The first row for a key wins and later rows with the same key are ignored.
               // Entries left by an earlier run are cleared before the rebuild.
               if(scheduleTechnicianHashMap.get(key)==null){
                   scheduleTechnicianHashMap.put(key, value);
               }
           }
       
       }
   }
    
    public String getConnectorLogFileMaxSize() {
        return connectorLogFileMaxSize;
    }

    public void setConnectorLogFileMaxSize(String connectorLogFileMaxSize) {
        this.connectorLogFileMaxSize = connectorLogFileMaxSize;
    }
    
    /**
     * Gets the billing unmapped parameter name configured for the given service type
     */
    public String getDynPropertyFromOfferByServiceType(String serviceType){
        // Looks up the raw map built in the constructor; a service type with no entry gives null,
        // and a value that is not a String fails the cast.
        return (String)(mBillingUnmappedParamsNamesMap.get(serviceType));
    }
    
    public String getDummySKU() {
        return defaultSKU;
    }
 
    /**
     * Private, so the dummy SKU can only come from the DummySKU setting during load.
     */
    private void setDummySKU(String sku) {
        defaultSKU= sku;
    }

    /**
     * Replaces the map only when the configuration item has text; otherwise the previous map,
     * which may still be the initial empty one, is kept.
     */
    private static void cacheSkipNotifyESBMap(){
        String delimitedString = ConfigItemServices.getConfigValueByName("IsToSkipNotifyESB");
        if(!StringUtil.isEmptyOrNull(delimitedString)){
            skipNotifyESBMap= UtilsImpl.getInstance().string2NestedHashMapByKeyValueAndPairAndValueSeparators(delimitedString, ":", ";", ",");
        }else{
            _log.debug("AmxInitializer::cacheSkipNotifyESBMap:IsToSkipNotifyESB config is empty");
        }
    }

    /**
     * Retries the load whenever the map is empty, so while the configuration item is empty, every
     * call reads the item again.
     */
    public static HashMap<String,HashMap<String,List<String>>> getSkipNotifyESBMap() {
        if(skipNotifyESBMap.isEmpty()){
            cacheSkipNotifyESBMap();
        }
        return  skipNotifyESBMap;
    }

}
