package mellano.oms.cust.infra;

/**
 * Every field in an interface is implicitly public, static and final, so the mixed modifiers below
 * change nothing. Each String here is a compile-time constant that is inlined into the classes
 * using it, so after changing a value those classes must be recompiled too.
 */
public interface AttributeConstants
{

	/**
	* @return A dynamic attribute that contains the acquisition type
	*/
	static final String atrAcquisition_Type                 = "Acquisition_Type";


	/**
	* @return A dynamic attribute that contains the manufacturer of the foreign admin device
	*/
	static final String atrForeign_Manufacturer             = "Foreign_Manufacturer"; 

	/**
	* @return A dynamic attribute that contains the model of the foreign admin device
	*/
	static final String atrForeign_Model                    = "Foreign_Model"; 

	/**
	* @return Additional Commitment Period
	*/
	static final String atrAdditional_Commitment_Period     = "Additional_Commitment_Period";


	/**
	* @return The additional information associated with the customer
	*/
	static final String atrAdditional_Information           = "Additional_Information";

  
	/**
	* @return The employee identifier associated with this customer
	*/
	static final String atrAgent_Id                         ="Agent_Id";

	/**
	* @return A date indicating the last day allowed to ship back an order 
	*/
	static final String atrAllowed_Return_Date              = "Allowed_Return_Date";

	/**
    * @return Associate pricing indicator
    */
	static final String atrAssociate_pricing_indicator          = "Associate_pricing_indicator";

	/**
	* @return The language associated with the bill sent to this customer.
	*/
	static final String atrBill_Language                    ="Bill_Language";

	/**
	* @return The billing name of this customer.
	*/
	static final String atrBilling_Name                     ="Billing_Name";

	/**
	* @return A dynamic attribute that contains the description of a bulk order 
	*/
	static final String atrBulk_Offer                       = "Bulk_Offer"; 


	/**
	* @return A dynamic attribute that contains the cable mac address in the form (xx-xx-xx-xx-xx-xx)
	*/
	static final String atrCable_MAC_Address                = "Cable_MAC_Address"; 


	/**
	* @return The commitment end date of the customer's current service plan
	*/
	static final String atrCommitment_End_Date               = "Commitment_End_Date";

	/**
	* @return A date indicating when the commitment starts 
	*/
	static final String atrCommitment_Start_Date            = "Commitment_Start_Date";

	/**
	* @return A dynamic attribute that contains the data mac address in the form (xx-xx-xx-xx-xx-xx)
	*/
	static final String atrData_MAC_Address                 = "Data_MAC_Address"; 


	/**
	* @return A Date attribute that contains the customer's delivery date 
	*/
	static final String atrDelivery_Date                    = "Delivery_Date"; 


	/**
	* @return Equipment Manufacturer, based on the type of equipment being provided to the customer.
	*/
	static final String atrEquipment_Manufacturer           = "Equipment_Manufacturer";


	/**
	* @return A dynamic attribute that contains the equipment status for the order 
	*/
	static final String atrEquipment_Status                 = "Equipment_Status"; 

	/**
	* @return A dynamic attribute that contains the extended warranty 
	*/
	static final String atrExtended_Warranty                = "Extended_Warranty"; 
	
	/**
	* @return A dynamic attribute that contains options for fulfillment of the order. 
	*/
	static final String atrFulfillment_Options              = "Fulfillment_Options"; 

	/**
	* @return The customer's 10-digit phone number used for pen register and cap.
	*/
	static final String atrIntercept_Number                 = "Intercept_Number";


	/**
	* @return Up/down grade indicator 
	*/
	static final String atrIs_UpDownGrade                   = "IsUpDownGrade";

	
	/**
	* @return A Dynamic Attribute denoting the LOCATOR_ID
	*/
	static final String atrLOCATOR_ID                      = "LocatorId";

	
	/**
	* @return A dynamic attribute that contains the last time that the customer used the speed boost ability to determine the ability to upgrade his connection 
	*/
	static final String atrLast_Speed_Boost                 = "Last_Speed_Boost"; 


	/**
	* @return A dynamic attribute that contains the last time that the customer used the speed preview ability to determine the ability to upgrade his connection 
	*/
	static final String atrLast_Speed_Preview               = "Last_Speed_Preview";


	/**
	* @return Line of Business
	*/
	static final String atrLine_of_Business                 ="Line_of_Business";


	/**
	* @return A Dynamic Attribute denoting the MAC Address
	*/
	static final String atrMAC_Address                     = "MAC_Address";

	
	/**
	* @return Main Telephone Number
	*/
	static final String atrMain_TN                          ="Main_TN";


	/**
	* @return Make and Model
	*/
	static final String atrMake_and_Model                   = "Make_and_Model";

	/**
    * @return Manufacturer of the equipment
    */
	static final String atrManufacturer                     = "Equipment_Manufacturer";

	/**
    * @return Model code
    */
	static final String atrModel_Code                       = "Model";


	/**
	* @return A dynamic attribute that contains the number of times that the customer used the speed boost ability since his last billing cycle 
	*/
	static final String atrNumber_of_Speed_Boosts_Used      = "Number_of_Speed_Boosts_Used"; 


	/**
	* @return A dynamic attribute that contains the number of times that the customer used the speed preview ability since his last billing cycle 
	*/
	static final String atrNumber_of_Speed_Preview_Used     = "Number_of_Speed_Preview_Used"; 

	/**
	* @return A Dynamic Attribute denoting the ORGANIZATION_CODE
	*/
	static final String atrORGANIZATION_CODE               = "OrganizationCode";


	/**
	* @return The previous main MSISDN on a number change
	*/
	static final String atrOld_TN                           ="Old_TN";


	/**
	* @return The customer's pin for an account
	*/
	static final String atrPIN                              = "PIN";


	/**
	* @return The phone number of the billing account holder service.
	*/
	static final String atrPhone_Number                     ="Phone_Number";


	/**
	* @return Port Out provider
	*/
	static final String atrPort_Out_Provider                = "Port_Out_Provider";


	/**
	* @return The priorty of the order.
	*/
	static final String atrPriority                         = "Priority";
	
	
	/**
	* @return The Min value of priority attribute allowed.
	*/
	static final int    MIN_VALUE_ATTRIBUTE_PRIORITY        = 8;
	
	
	/**
	* @return Port Out Providers Name
	*/
	static final String atrProvider_Name                    = "Provider_Name";


	/**
	* @return The dynamic attribute name indicating suspension
	*/
	static final String atrRLC_Is_Suspended                 = "Is Suspended";


	/**
	* @return A dynamic attribute that contains the date the customer must return remote control 
	*/
	static final String atrReturn_Date                      = "Return_Date"; 


	/**
	* @return A dynamic attribute that contains the method used to return the device for the order 
	*/
	static final String atrReturn_Method                    = "Return_Method"; 


	/**
	* @return A dynamic attribute on the inventory item representing whether or not the remote control device was returned 
	*/
	static final String atrReturned_Remote_Control          = "Returned_Remote_Control"; 


	/**
	* @return The SKU of an equipment object.
	*/
	static final String atrSKU                              = "SKU";


	/**
	* @return STB
	*/
	static final String atrSTB                              = "STB";


	/**
	* @return inventory operation subinventory 
	*/
	static final String atrSUBINVENTORY                     = "Subinventory";


	/**
	* @return Serial number of the equipment that the customer receives.
	*/
	static final String atrSerial_Number                    = "Serial_Number";


	/**
	* @return The duration the temporary service will be provided for the customer.
	*/
	static final String atrService_Duration                 = "Temporary_Duration";


	/**
	* @return A dynamic attribute which represents the date upon which the customer's shipment is sent out 
	*/
	static final String atrShipment_Date                    = "Shipment_Date"; 


	/**
	* @return The method used to ship the customer's shipment 
	*/
	static final String atrShipping_Method                  = "Shipping_Method"; 


	/**
	* @return Represents the store number from which the customer's equipment item was shipped 
	*/
	static final String atrStore_ID                         = "Store_Id"; 


	/**
	* @return The sub type of the subscriber.
	*/
	static final String atrSubscriber_Subtype_Indicator     ="Subscriber_Subtype_Indicator";


	/**
	* @return The TV account type
	*/
	static final String atrTV_Account_Type                  ="TV_Account_Type";


	/**
	* @return A dynamic attribute that contains the unique identifier of a technician 
	*/
	static final String atrTechnician_ID                    = "Technician_Id";


	/**
	* @return Technology
	*/
	static final String atrTechnology                       ="Technology";


	/**
	* @return An indicator, which indicates if the main service is temporary or permanent.
	*/
	static final String atrTemporary_Service_Indicator      = "Temporary_Service_Indicator";


	/**
	* @return A Number attribute that contains the number of jacks order 
	*/
	static final String atrTotal_Number_of_Jacks_Order      ="Total_Number_of_Jacks_Order";


	/**
	* @return A dynamic attribute that contains the tracking number for the order 
	*/
	static final String atrTracking_Number                  = "Tracking_Number"; 

	/**
	* @return  voice mac address
	*/
	static final String atrVoice_MAC_Address                ="Voice_MAC_Address";

	/**
	* @return The warranty end date
	*/
	static final String atrWarranty_End_Date                =  "Warranty_End_Date";

	/**
	* @return A dynamic attribute that contains the equipment name
	*/
	static final String atrEquipmentName                =  "Equipment_Name";
	
	/**
	* @return Remorse period end Date
	*/
	static final String atrRemorsePeriodEndDate			= "Remorse_Period_End_Date";
	
	/**
	* @return BCB index
	*/
	static final String atrBCBIndex						= "BCB_index";

	/**
	* @return Billing subscriber type
	*/
	static final String atrBillingSubscriberType		= "Billing_Subscriber_Type";
	
	/**
	* @return Discount_Billing_Offer_Instance_ID discount code
	*/
	static final String atrDiscountBillingOfferInstanceID = "Discount_Billing_offer_Instance_ID";
	
	/**
    * @return Equipment serial number
    */
	static final String attrEquipmentSerialNumber       = "RLC_Equipment serial number";

	/**
    * @Grace end date equipment
    */
	static final String  attGrace_Period_End_Date	= "Equipment_Grace_Period";
	
	/**
    * @return Acquisition type
    */
	static final String  attAcquisition_Type		= "Acquisition_Type";
	
	/**
    * @return Wireline acquisition type
    */
	static final String  attAcquisition_Type_WRLN		= "Acquisition_Type_WL";
	
	/**
	* @return Equipment Model
	*/
	static final String atrModel								="Model";
	
	/**
	* @return Equipment Make
	*/
	static final String atrMake									="Make";
	
	/**
	* @return Equipment Color
	*/
	static final String atrColor								="Color";
	
	/**
	* @return Equipment Type
	*/
	static final String atrEquipment_Type							="Equipment_Type";
	
	/**
	* @return Equipment Type For Telephony
	*/
	static final String atrTeleEquipment_Type							="Telequipment";
	
	/**
	* @return Equipment Name
	*/
	static final String atrEquipment_Name						="Equipment_Name";
	
	/**
	* @return Equipment Format For Telephony
	*/
	static final String atrEquipment_Format						="Equipment_Format";
	
	/**
	* @return Equipment Type For Telephony
	*/
	static final String atrEquipment_Type_TEL 					="Equipment_Type_TEL";
	
	/**
	* @return Equipment Quantity
	*/
	static final String atrEquipment_Quantity					="Equipment_Quantity";
	
	/**
	* @return Equipment Full Price: Only in case of purchase (No discount)
	*/
	static final String atrEquipment_Full_Price					="Full_Price";
	
	/**
    * @return HAndset attribute
    */
	static final String atrHandSet       						= "HNDST";
	
	/**
    * @return SIM Type
    */
	static final String atrSIM_Type								= "SIM_Type";
	
	/**
    * @return IMEI(International Mobile Equipment Identity)
    */
	static final String atrIMEI									= "IMEI";
	
	/**
    * @return Equipment Commitment End Date
    */
	static final String attCommitment_Period_End_Date       	= "Equipment_Commitment_End_Date";
	
	/**
    * @return Origin region
    */
	static final String atrOriginRegion           				= "Origin_Region";
	
	/**
    * @return index for Ported Number
    */
	static final String atrPorted_Number           				= "Ported_Number";
	
	/**
	* @return Cago para Activacion de Porta IN post paid
	*/
	static final String atrNIP                            	= "NIP";
	
	/**
	* @return Constant for 'Number_Original_Type'
	*/
	static final String atrNumberOriginalType             	= "Number_Original_Type";
	
	/**
	* @return the customer subscription profile
	*/
	static final String atrCAP                            	= "CAP";
	/**
	* @return Represent the cease service code which used mainly in wireless cease service
	*/
	static final String atrCeaseServiceCode					= "Cease_Service_Code";
	
	/**
	* @return Time shot at specific Dynamic Properies 
	*/
	static final String atrSelected_Time_Slot 				= "Time_Slot";
	
	/**
	* @return External Provider constant
	*/
	static final String atrExternalProvider						= "PIN_PROVIDER";
	
	
	/**
	* @return MSISDN constant
	*/
	static final String atrMSISDN								= "MSISDN";
	
	/**
	* @return F&F number prefix constant
	*/
	static final String atrFNFNumber_prefix						= "F&F_Number";
	
	/**
	* @return dynamic attribute for plan type of component
	*/
	static final String atrPlanType								= "PlanType";
	
	/**
	* @return dynamic attribute for sub product ID of component
	*/
	static final String atrSubProductID							= "SubProductID";
	
	/**
	* @return dynamic attribute for sub product code of component
	*/
	static final String atrSubProductCode						= "SubProductCode";
	/**
	* @return atrPlaceHolder('0000000000')
	*/
	static final String atrPlaceHolder						    = "0000000000";
	
	/**
	* @return atrDateFormat('dd/MM/yyyy-HH:mm:ss z')
	*/
	static final String atrDateFormat						    = "dd/MM/yyyy-HH:mm:ss z";
	
	/**
	 * @return attribute string 'ADDITIONAL_GROUP'
	 */
	static final String atrAdditionaFnFCaption					= "ADDITIONAL_GROUP";
	/**
	 * @return attribute string 'IN_PLAN_GROUP'
	 */
	static final String atrInPlanFnFCaption						= "IN_PLAN_GROUP";
	
	/**
	 * @return attribute sting 'F&F_Number'
	 */
	static final String atrFnFNumberIndex						= "F&F_Number";
	
	/**
	 * @return attribute sting 'FnF_Onnet'
	 */
	static final String atrOnnetFnFServiceGroup					= "FnF_Onnet";
	
	/**
	 * @return attribute sting 'FRIENDS_AND_FAMILY_GROUP'
	 */
	static final String atrFnFComponent 						= "FRIENDS_AND_FAMILY_GROUP";
	
	/**
	 * @return attribute sting 'SPS_ID'
	 */
	static final String atrSpsId								= "SPS_ID";
	
	/**
	 * @return attribute sting 'Porting_Request_ID'
	 */
	static final String atrPortingRequestId						= "Porting_Request_ID";
	
	/**
	 * @return attribute sting 'Credit_Score'
	 */						
	static final String atrCreditScore							= "Credit_Score";
	
	/**                              
	 * @return attribute sting 'FIRST_INSTALLMENT_IMMEDIATE'
	 */
	static final String atrFIRST_INSTALLMENT_IMMEDIATE			= "FIRST_INSTALLMENT_IMMEDIATE";
	/**                              
	 * @return attribute sting 'Organisation ID'
	 */
	static final String dynOrganizationID						= "Organisation ID";
	/**                              
	 * @return attribute sting 'Resource Type'
	 */ 
	static final String atrResourceType							= "Resource Type";
	/**                              
	 * @return attribute sting 'atrICCID'
	 */
	static final String atrICCID								= "ICCID";
	/**                              
	 * @return attribute sting 'atrIMSI'
	 */
	static final String atrIMSI									= "IMSI_ATT";
	/**                              
	 * @return attribute sting 'atrIMSI'
	 */
	static final String atrTelIMSI								= "IMSI_ATT";
	/**                              
	 * @return attribute striing 'atrPUK'
	 */
	static final String atrPUK									= "PUK";
	/**                              
	 * @return attribute sting 'atrSIMResourceType	'
	 */
	static final String atrSIMResourceType						= "S";
	/**                              
	 * @return attribute sting 'atrMSISDNResourceType'
	 */
	static final String atrMSISDNResourceType					= "C";
		
	/**                              
	 * @return attribute sting 'atrSubscriberGAMA	'
	 */
	static final String atrSubscriberGAMA						= "Subscriber_GAMA";
	
	/**                              
	 * @return attribute sting 'atrCreditStudy'
	 */
	static final String atrCreditStudy							= "Credit_Study";
	
	/**                              
	 * @return attribute sting 'atrAgencyCode'
	 */
	static final String atrAgencyCode							= "Agency_Code";
	/**                              
	 * @return attribute sting 'atrRemaining_suspend_days'
	 */
	static final String	atrRemaining_suspend_days				= "Remaining_Voluntary_Suspend_Days";	

	/**
	 * @return Plan commitment caption
	 */
	static final String PLAN_COMMITMENT_CAPTION					= "Plan Commitment";

	/**
	 * @return Plan commitment end date
	 */
	static final String PLAN_COMMITMENT_END_DATE				= "Plan_Commitment_End_Date";

	/**
	 * @return Plan commitment CID
	 */
	static final String PLAN_COMMITMENT_CID						= "201723";


	/**
    * @return Plan commitment start date
    */
   static final String atrPlan_Commitment_Start_Date = "Plan_Commitment_Start_Date";
   /**
    * @return Equipment commitment start date
    */
   static final String atrEquipment_Commitment_Start_Date = "Equipment_Commitment_Start_Date";
   /**
    * @return Number of installments
    */
   static final String atrNumber_of_Installments = "Number_of_Installments";
   /**
    * @return First change count
    */
   static final String atrFirst_Change_Count = "First_Change_Count";
   /**
    * @return Total friends allowed
    */
	   static final String atrTotal_Friends_Allowed = "Total_Friends_Allowed";
   
   /**
    * @return Tu Plan alias
    */
	   static final String armaTuPlanAtrAlias="IN_ALIAS";
   
   /**
    * @return Tu Plan payment profile
    */
	   static final String armaTuPlanAtrPerfilpago="IN_PREFILPAGO"; 
   /**
    * @return Tu Plan fee
    */
	   static final String armaTuPlanAtrAbono="IN_ABONO";
   
   
   /**
    * @return Calculated offer rank
    */
	   static final String atrCalculatedOfferRank = "Calculated_Offer_Rank";
	   
   /**
    * @return Total RC after discount
    */
      static final String atrTotalRCAfterDiscount = "Total_RC_after_Discount";
      
   /**
   * @return Family_Group_ID Attribute
   */
                  
      static final String atrFamily_Group_ID      = "Family_Group_ID";
      
      /**
    * @return Family_Group Type
    */
      static final String dynAtrFamilyType     = "Family Type";
      
      /**
   * @return atrCustomer_Owner_Indicator Attribute
   */
                  
      static final String atrCustomer_Owner_Indicator = "Customer_Owner_Indicator";
   
 /**
   * @return atrCommitment_Indication Attribute
   */
                  
      static final String atrCommitment_Indication      = "Equipment_Commitment_Indicator";  
      /**
      * @return ALLOWANCE_ID_CN
     */
                  
      static final String ALLOWANCE_ID_CN             = "Allowance ID";    
                  
      /**
      * @return PROMOTIONAL_BALANCE_IND_CN
     */
                  public static final String PROMOTIONAL_BALANCE_IND_CN   = "Promotional_Balance_Indicator";
                  
                  /**
                   * This dynamic property name is spaced ("Plan Type"), while atrPlanType is
                   * "PlanType". They are separate keys and cannot stand in for each other.
                   */
                  public final static String dynPlanType = "Plan Type";
                  
                  /**
                   * Same value as equipment_classification.
                   */
                  public final static String atrEquipmentClassification = "Equipment_Classification";
                  
                  /**
      *   @return atrHPEDSP
     */
                  public static final String atrHPEDSP = "HPEDSP";
                  
                  /**
      * @return atrInternal_Memory_Capacity Attribute Name
     */
   static final String atrInternal_Memory_Capacity ="Internal_Memory_Capacity";
   

                  public static final String atrOriginal_Prepaid_Offer = "Original_Prepaid_Offer";
                  
                  public static final String atrDemigration_Indicator = "Demigration_Indicator";
                  
                  /**
                   * Spaced like the other dynamic property names. atrDemigration_Indicator above
                   * uses underscores and is a separate key.
                   */
                  public static final String dynDemigrationPrepaidProductOffer = "Demigration Prepaid Product Offer";
        
   
   /**
	* @return Reservation Id
	*/
   static final String atrReservationId ="Reservation_ID";
   
   /**
    * @return 4G CRM constant
    */
                  
   public static final String fourGCN= "4G";
   
   /**
    * @return LTE CRM constant
    */
   public static final String LTECN="LTE";
   
   /**
	* @return ATR_RECHARGE_AMOUNT = "Recharge_Amount"
	*/
   public static final String ATR_RECHARGE_AMOUNT = "Recharge_Amount";
   
   /**
	* @return ATR_RECHARGE_DAY_MONTH = "Recharge_Day_in_Month"
	*/
   public static final String ATR_RECHARGE_DAY_MONTH = "Recharge_Day_in_Month";
   
   /**
	* @return ATR_TARGET_PREPAID_MSISDN = "Target_Prepaid_MSISDN"
	*/
   public static final String ATR_TARGET_PREPAID_MSISDN = "Target_Prepaid_MSISDN";
   
   
   /**
    * The name does not match the value. The key stored is "Plan_Family_Category", so search by
    * value when tracing it.
    */
   public static final String atrPLAN_FAMILY = "Plan_Family_Category";
   
   /**
  	* @return atrNoOfFreeChanges = "Number_Of_Free_RO"
  	*/
     public static final String atrNoOfFreeChanges = "Number_Of_Free_RO";
     
     /**
    	* @return atrReplaceOfferCounter = "Number_Of_RO"
    	*/
       public static final String atrReplaceOfferCounter = "Number_Of_RO";
       
       /**
    	* @return atrFreeReplaceOfferPeriod = "Period_Of_Free_RO"
    	*/
       public static final String atrFreeReplaceOfferPeriod = "Period_Of_Free_RO";
   
   
   /**
    * This value begins with "F&F_Number", the value of atrFNFNumber_prefix and atrFnFNumberIndex.
    * A startsWith check on that prefix therefore also accepts this prepaid key, and only an exact
    * equals tells the two apart.
    */
   public final static String atrPrepaid_FnF_Number		="F&F_Number_PP";
   
   /**
    * The value uses "FaF", not the "F&F" or "FnF" spellings found in other keys.
    */
   public final static String atrFaf_Indicator = "FaF_Indicator";
   public final static String atrService_Offering_ID = "Service_Offering_ID";
   /**
    * This differs from atrKit_SKU ("Kit_SKU") only in case. With equals they are separate keys,
    * while equalsIgnoreCase would merge them.
    */
   public final static String DYNAMIC_ATR_KIT_SKU = "KIT_SKU";
   /**
    * Differs from atrEquipment_Type ("Equipment_Type") only in case.
    */
   public final static String DYNAMIC_ATR_EQUIP_TYPE = "EQUIPMENT_TYPE";
   //HLRRO Groupid for prepaid
   
   public final static String atrPrepaidFnFComponent_prefix			= "FnF_Prepaid";
   /**
    * Mixed-case value, matched exactly.
    */
   public final static String atrPrepaidFnFPreDefinedIndicator			= "PreDefinedIndicator";
   
   /**
	* @return Product offering list
	* 
	*/ 
  public final static String atrProduct_Offering_List  = "Product_offer_list";
  /**
			* @return Kit_SKU Attribute Name
  */
  public static final String atrKit_SKU="Kit_SKU";
  
  /**
	* @return Temporary_Duration
  */
  public static final String atrTemporary_Duration="Temporary_Duration";
  
  /**
	* @return Customer_Group Attribute Name
	*/
  public static final String atrCustomer_Group= "Customer_Group";
  // Dynamic Property atribute - Customer Group 
  public static final String atrDynCustomer_Group= "Customer Group";
  
  /**
   * "PCRF_ID" uses an underscore, but atrPCRFPriority below is spaced ("PCRF Priority").
   */
  public static final String atrPCRFId= "PCRF_ID";
  
  // Represents Attribute Name for Billing Offer Expiration Date
  public static final String atrBillingOfferExpirationDate= "BillingOffer_Expiration_Date";
  
  // Represents Attribute Name for PCRF Priority
  public static final String atrPCRFPriority = "PCRF Priority";
                                
                                
                                /**
                                 * Differs from CRM_TEMPLATE_ORDER_ACTION_ID ("orderActionID") only
                                 * in the case of the first letter, so the two keys never match
                                 * each other with equals.
                                 */
                                public final static String atrOrderActionID="OrderActionID";
	/**
	* @return Equipment delivery date
	*/                           
                                public final static String atr_EquipmentDeliveryDate="EquipmentDeliveryDate";
	/**
	* @return Target Pool dynamic attribute
	*/
                                public final static String atrTargetPool            = "Target Pool";
	/**
	* @return Value '2' for Below Attribute for Migrated customer.
	*/
                                public final static String atrTargetPoolValueForMigrate       = "2";
	/**
	* @return Value '4' for Below Attribute for Migrated customer.
	*/
                                public final static String MIGRATED_POOL_IDCN      = "4";
                                
                                public final static String ORDER_TYPE = "Order_Type";
                                
                                /** Represents Equipment*/
                                public final static String atrEquipment                    = "Equipment"; 
                                
                                /**
                                 * @return city
                                 */
                                public final  static String atrCity                          = "City";
                                
                                /**
                                 * @return Neighborhood
                                 */
                                public final static String  atrNeighborhood                  = "Neighborhood";
                                
                                /**
                                 * @return State
                                 */
                                public final  static String atrState                         = "State";
                                /**
                                 * @return Equipment marketing price
                                 */
                                public final  static String atrEquipment_Market_Price                         = "Equipment_Marketing_Price";
                                
                                /** Represents Onnet Wireless Voice Service*/
                                public final static String VOICE_ONNET_WIRELESS = "Onnet_Wireless";
                                /** Represents Off Net Wireless Voice Service */
                                public final static String VOICE_OFFNET_WIRELESS = "Other_Wireless";
                                
                                /** The Bill Cycle in which the Change Plan has been done finally*/
                                public final static String BILL_CYCLE_LAST_CHANGE_PLAN = "BILL_CYCLE_LAST_CHANGE_PLAN";
                                /** Represents Count of Plan changes executed in a Bill Cycle */
                                public final static String NO_OF_CHANGE_PLAN_BILL_CYCLE = "NO_OF_CHANGE_PLAN_BILL_CYCLE";
                                /** Represents the date on which the Change Plan has been executed  */
                                public final static String CHANGE_PLAN_DATE = "CHANGE_PLAN_DATE";
                                /** Represents count of change plan in a same day,if 2 or more plan changes are executed in same day */
                                public final static String NO_OF_CHANGE_PLAN_SAME_DAY = "NO_OF_CHANGE_PLAN_SAME_DAY";

                                
                                /** Represents Smart Card Id in context of TFI ATR_EQUIPMENT_SERIAL_NUMBER*/
                                public final static String SMART_CARD_ID = "Smart_Card_ID";
    
                                /** Represents STB Serial Number in context of TFI ATR_EQUIPMENT_SERIAL_NUMBER*/
                                public final static String STB_SERIAL_NUMBER = "STB_Serial_Number";

                                /** Represents STB Nmae */
                                public final static String STB_Name = "STB_Name";
                                /** Represents Smart Card Id in context of TFI*/
                                public final static String Smart_Card_Unique_Address = "Smart_Card_Unique_Address";
                                /** CRM LOB indicator value for DTH , TFI and Telephony Wireline */
                                public final static String CRM_DTH_TFI_LOB_CN = "WLN";
                                /** CRM LOB indicator value for WLS SIM wireMobile*/
                                public final static String CRM_WLSM_LOB_CN = "WLS";
                               
                                /** Dynamic Property Attribute Representing Line of Business*/
                                public final static String LOB_DYNAMIC_PROPERTY = "Line of Business";
                                
                                /**
                                 * "SC" starts with "S", the value of atrSIMResourceType, so a
                                 * resource type check must use equals. With startsWith("S") a
                                 * smart card type would pass as SIM.
                                 */
                                public final static String SC_resource_Type = "SC";

                                /**
                                 * A two-letter code held as a String and matched exactly.
                                 */
                                public final static String UA_CN = "UA";

                                /** SIM Pool Id for WLS LOB: SIM_WLSM (11 -Migration pool SIM WLSM)*/
                                public final static String POOL_ID_SIM_WLSM = "11";
                                /** SIM Pool Id for TFI LOB*/
                                public final static String POOL_ID_SIM_TFI = "10";

                                public final static String atrCobroCargoInicialSIM= "CobroCargoInicialSIM";
                                
                                /**
                                 * This value begins with "PIN_PROVIDER" (atrExternalProvider), so
                                 * a prefix test on the provider key also matches this category
                                 * key.
                                 */
                                public final static String atrExternalProviderCategory	= "PIN_PROVIDER_CAT";

                              
                              /**
                               * Same value as ATR_TYPE, so either name reads and writes the same
                               * attribute.
                               */
                              public final static String atrTVDecoderType = "Equipment_Type_TV";
                              
                              /**
                               * Same value as attAcquisition_Type_WRLN ("Acquisition_Type_WL").
                               */
                              public final static String ATR_ACQUISITION_TV = "Acquisition_Type_WL";
                              
                              public final static String ATR_MAKE_TV = "Make_TV";
                              
                              public final static String ATR_MODEL_TV = "Model_TV";
                              
                              public final static String ATR_EQUIPMENT_TV = "Equipment_TV";

                              /**
                               * Several wireline keys end in "_WL", for example this one,
                               * ATR_IS_PROVISIONAL_IND_WL, ATR_WRLN_SMARTCARD_ID and
                               * ATR_INSTALLED_EQUIPMENT_TYPE. The suffix belongs to the key
                               * itself.
                               */
                              public final static String ATR_SERVICE_ID = "Service_ID_WL";

                              public final static String Package_ID = "Package_ID";

                              public final static String TVPLN = "TVPLN";

                              /**
                               * The underscore form of this name is separate from
                               * ATR_PLAN_TECHNOLOGY ("Plan Technology"), which uses a space.
                               */
                              public final static String Plan_Technology = "Plan_Technology";
                              /**
                               * Spaced value, like HFC's relatives TEL_HFC and BB_HFC.
                               */
                              public final static String TV_HFC = "TV HFC";

                                /**
                                 * Spaced form, kept apart from Plan_Technology
                                 * ("Plan_Technology").
                                 */
                                public final static String ATR_PLAN_TECHNOLOGY = "Plan Technology";
                                
                                /**
                                 * "HFC" is also contained in TV_HFC, TEL_HFC and BB_HFC, so a
                                 * contains check on it matches all of those technologies. Compare
                                 * whole values to tell them apart.
                                 */
                                public final static String HFC = "HFC";
                                
                                public final static String DTH = "DTH";
                                
                                public final static String TEL_HFC = "TEL HFC";
                                
                                /**
                                 * "TFI" appears in both TEL_TFI and BAFI_TFI. These two differ
                                 * only in their first word.
                                 */
                                public final static String TEL_TFI = "TEL TFI";
                                
                                public final static String BAFI_TFI = "BAFI TFI";
                                
                                /**
                                 * The value starts with a digit and contains spaces, so it is
                                 * usable only as a string, never as an identifier.
                                 */
                                public final static String TWO_PLAY_PORTOUT_PLAN_CN = "2Play Portout Plan";
                                
                                /**
                                 * Holds the literal text "DUMMY".
                                 */
                                public final static String DUMMY_ATTR = "DUMMY"; 
                                
                                /**
                                 * The value "Equip_A" is unrelated to atrEquipment_Name
                                 * ("Equipment_Name"), despite the similar names.
                                 */
                                public final static String EQUIPMENT_NAME = "Equip_A";
                                
                                /**
                                 * Same value as atrTVDecoderType.
                                 */
                                public final static String ATR_TYPE = "Equipment_Type_TV";
                                
                                public final static String TELHFCEQUIPMENT_COMPONENT = "HFC_Equipment_F";
                                
                                /**
                                 * The value mixes an underscore and a space ("EventType_Equipment
                                 * SKU"), and both count in an exact match.
                                 */
                                public final static String ATR_BB_SKU = "EventType_Equipment SKU";
                                
                              	/**
                              	 * PORT_IN_SERVICE_TYPE and Wireline_TEL_Port_In hold different
                              	 * values and are not interchangeable.
                              	 */
                              	public final static String PORT_IN_SERVICE_TYPE = "PITEL";
                                
                              public final static String Wireline_TEL_Port_In = "Port_In_F_TEL";
                                
                                
                                public final static String atrOn_behalf_identifier_Type = "On_behalf_identifier_Type";
                                
                                                                
                                /**
                                 * atrLOB ("LOB"), atrLine_of_Business ("Line_of_Business") and
                                 * LOB_DYNAMIC_PROPERTY ("Line of Business") are three distinct
                                 * keys.
                                 */
                                public final static String atrLOB = "LOB";
                                /**
                                 * Spaced value, like atrResourceType ("Resource Type").
                                 */
                                public final static String atrProductType = "Product Type";
                                
                                /**
                                 * "Tech" is a different key from atrTechnology ("Technology").
                                 */
                                public final static String atrTech = "Tech";
                                
                                /**
                                 * "Region" is a different key from atrOriginRegion
                                 * ("Origin_Region").
                                 */
                                public final static String atrRegion = "Region";
                                
                                /**
                                 * The value is spelled out in full, so use the value when
                                 * searching stored data.
                                 */
                                public final static String DISCOUNT_DESCIPTION = "Discount_Description";
                                public final static String DISCOUNT_SCHEME = "Discount_Scheme";
                                public final static String DISCOUNT_VALUE = "Discount_Value";
                                /**
                                 * "ProvisionableInd_WL" is stored as is, in mixed case.
                                 */
                                public static final String ATR_IS_PROVISIONAL_IND_WL = "ProvisionableInd_WL";
                                /**
                                 * "Smartcard_ID_WL" differs from SMART_CARD_ID ("Smart_Card_ID")
                                 * in spelling and suffix, so these are two separate keys.
                                 */
                                public static final String ATR_WRLN_SMARTCARD_ID = "Smartcard_ID_WL";
                                public final static String TMTL_SERVICE_TYPE = "TMTL";
                                /**
                                 * Same value as atrEquipment_Type, so the wireline and general
                                 * equipment types share one key.
                                 */
                                public final static String ATR_WRLN_EQUIPMENT_TYPE = "Equipment_Type";
								/**
								 * A separate key from attrEquipmentSerialNumber ("RLC_Equipment
								 * serial number").
								 */
								public  static final String ATR_EQUIPMENT_SERIAL_NUMBER = "Equipment_Serial_Number_WL";
								/**
								 * Lower case, so "Unknown" or "UNKNOWN" will not equal it.
								 */
								public static final String UNKNOWN = "unknown";
								public static final String TRACEABILITY_CODE = "Traceability_Code";
								public static final String VALIDATION_TYPE = "Validation_Type";
								/**
								 * atrCeaseServiceCode, CEASE_SERVICE_CODE and
								 * ATR_CEASE_SERVICE_CODE all hold "Cease_Service_Code".
								 */
								public  static final String CEASE_SERVICE_CODE = "Cease_Service_Code";
								public  static final String APID = "APID";
								/**
								 * Lower-case constant name, but a normal String constant holding
								 * "Code_WL".
								 */
								public static final String code = "Code_WL";
								/**
								 * Same value as atrEquipmentClassification.
								 */
								public static final String equipment_classification = "Equipment_Classification";

							// EQ ACTION ID PROPERTY
								public static final String CRM_TEMPLATE_ORDER_ACTION_ID = "orderActionID";
								/**
								 * The constant name and its value are the same upper-case text.
								 */
								public static final String CRM = "CRM";
								/**
								 * Kept apart from ATR_SHARED_EQUIPMENT_IND
								 * ("Shared_Equipment_Indicator"), which names the indicator rather
								 * than the type.
								 */
								public static final String ATR_EQUIPMENT_TYPE_SHARED = "Equipment_Type_Shared";
								public static final String BB_HFC = "BB HFC";
								public static final String ATR_SHARED_EQUIPMENT_IND = "Shared_Equipment_Indicator";
								/**
								 * The value is "Identifier_Value", whatever the constant name
								 * says.
								 */
								public static final String INDENTIFIER_VALUE = "Identifier_Value";
                                
                                /**
                                 * "Add_Equipment_Type" also holds "Equipment_Type" only after a
                                 * leading prefix.
                                 */
                                public static final String ATR_EQUIPMENT_TYPE_ADDITIONAL = "Add_Equipment_Type";
                                
                                public static final String ATR_EQUIPMENT_TYPE_SMC = "Equipment_Type_SC";
                                
                                /**
                                 * The value is camelCase ("relatedProduct"), unlike the underscore
                                 * keys around it.
                                 */
                                public final static String RELATED_PRODUCT  = "relatedProduct";
                                public static final String ATR_ADDN = "ADDN";

								/**
								 * All values of the form "Equipment_Type_..." share the text
								 * "Equipment_Type": Equipment_Type_TV, Equipment_Type_TEL,
								 * Equipment_Type_Shared, Equipment_Type_SC and this one. A
								 * startsWith test on atrEquipment_Type catches every one of them.
								 */
								public static final String ATR_EQUIPMENT_TYPE_SIM ="Equipment_Type_SIM";
								
								/**
								 * "Installed_Equipment_Type_WL" contains "Equipment_Type" but does
								 * not start with it, so a startsWith test on atrEquipment_Type
								 * misses it while contains finds it.
								 */
								public static final String ATR_INSTALLED_EQUIPMENT_TYPE = "Installed_Equipment_Type_WL";
								/**
								 * Same value as CEASE_SERVICE_CODE and atrCeaseServiceCode.
								 */
								public static final String ATR_CEASE_SERVICE_CODE = "Cease_Service_Code";
                                
                                /**
                                 * Mixed-case value with a single underscore, matched exactly.
                                 */
                                public static final String OSS_MOR_DESCRIBING_SPECIFICATION_KEY = "OSS_MOR_DescribingSpecificationKey";

                                
}
