/*
 * Declares the affiliate set of rule methods, layered on the customer-level
 * RuleAuxMethodsInterfaceImpl and itself extended by RuleAuxMethodsInterfaceAffiliate. Only
 * signatures are declared here, so the implementing class decides all behaviour. Two methods also
 * carry metadata constants, whose names follow the pattern atch$<method>$<key> so that a reader of
 * the constants can match each value to its method by name.
 */
package mellano.oms.affiliate.apcore.rule_services.rules;

import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;

import java.util.Date;

public interface RuleMethodsInterfaceAffiliate extends mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl{

		/**
		 * As interface fields these are implicitly public static final. The five keys per method
		 * give an export flag, a category hint, a signature text, the attribute names it works
		 * with and a description.
		 */
		public static final String atch$getChildByNameImpl$PCE_EXPORT = "YES";
		public static final String atch$getChildByNameImpl$PCE_Category_Hint = "GET";
		public static final String atch$getChildByNameImpl$Signature = "RuleMethodsInterfaceAffiliate getChildByNameImpl(java.lang.String)";
		public static final String atch$getChildByNameImpl$PCE_Function_Attribute_Names = "iCaption";
		public static final String atch$getChildByNameImpl$PCE_Description = "This method developed to override the core method getChildByName()";
		/**
		 * Same five keys as above, here for getTotalEquipmentAmount, which returns its total as a
		 * String rather than a number.
		 */
		public static final String atch$getTotalEquipmentAmount$PCE_EXPORT = "YES";
		public static final String atch$getTotalEquipmentAmount$PCE_Category_Hint = "GET";
		public static final String atch$getTotalEquipmentAmount$Signature = "java.lang.String getTotalEquipmentAmount()";
		public static final String atch$getTotalEquipmentAmount$PCE_Function_Attribute_Names = "eqpBillingOfferId";
		public static final String atch$getTotalEquipmentAmount$PCE_Description = "This method returns the total equipment amount value for the billing offers under the equipment component";
		
		public boolean isCAPFormatValid(String capName);
		
		/**
		 * Returns the customer-level type rather than this interface, so callers needing affiliate
		 * methods must cast the result.
		 */
		public RuleAuxMethodsInterfaceImpl getChildByNameImpl(String caption);
		 
		public void setExtranetCUGIds();
		
		public String getTotalEquipmentAmount();
		
		public String getCustomerAccreditationType();
		
		public String getDynOrderAttrValue(String s_ServiceID);
		
		public boolean isEquipmentImmediateOrCourierReturned() ;
		
		public int getEquipmentGracePeriod();
		
		public boolean isEquipmentPriceDiffAlreadyCalculated();

		public boolean customerNeedsToBeChargedForReplaceOffer(int provisioningPeriod);

		public int countCustomerOffersByDynProp(String billOfferId, String attributeName, boolean isActivationDateCheck);

		public int countCustomerProductOffersByDynProp(String iCaption, String AttrName, boolean activeStatusCheck);

		public int countOfBillingOfferOnCustomer(String arg1);

		public String getAttributeFromSPS(String sCUOCaption, String sAttribute);
		
		public int searchSpecialIndicator(String indicatorType, String indicatorValue);
        
		/**
		 * Overloaded below by a version taking no caption; the two are separate abstract methods
		 * and both must be implemented.
		 */
		public boolean validateTotalRCDiscountOverTotalRCAmount(String sdiscountCaption);

		public boolean countAllBOBasedOnBillingCycle(int noOfdays);

		public String getMETAttrVal(String billProperty);

		/**
		 * The returnPara string chooses what unit or form the int result takes; its accepted
		 * values are left to the implementation.
		 */
		public int dateDifference(Date startDate, Date endDate,String returnPara);

		public boolean validateTotalRCDiscountOverTotalRCAmount();
		
		public boolean isNetworkTechnologyChanged();
		
		public boolean isTechnicianOverride();
		
		public void setSTBNumber();
		
		public void addBOBasedOnTechTypeAcquisition();
		
		public boolean isMandatorySTBPresent();

		public boolean isToAllowPremiumChannelRemoval(int count);
		
		public String getInstAddrAttrVal(String billProperty);

		public boolean isDecoderCountExceeded(boolean shouldRemoveBO);
		
		public boolean addConditionalDiscount(String discountName, String discountType, String amountType, String startDate, String endDate, String denominationUnit);
		
		public void removeDiscountsAddedInCurrentOA(); 
		
		public HrmUserImpl getOnBehalfUser();
		
		public void addCampaignDiscount(String discountName, String discountType, String startDate, String endDate, String denominationUnit);
		
		public void updateApnDetailsWithDefaultProfileValues();
		
		public String getConcatenatedAttributeValueAccordingToPropertyForWireline(String dynAttribute, String billProperty);

		public String getPromoPackageIDFromPricePlans();
 };
