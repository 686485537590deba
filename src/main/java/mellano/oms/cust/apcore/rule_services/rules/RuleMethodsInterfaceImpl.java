/*
 * Declares, as signatures only, a large set of methods over strings, dates, components,
 * attributes, billing offers and customer data. The interface extends RuleAuxMethodsInterfacePHD
 * and is itself extended by RuleAuxMethodsInterfaceImpl, which many methods here return, so the
 * two interfaces refer to each other and an implementer must satisfy both. Results typed as the
 * subinterface can be used directly for further calls. Results typed as the base
 * RuleAuxMethodsInterface need a cast to reach these methods.
 */
package mellano.oms.cust.apcore.rule_services.rules;

import mellano.epi.util.TypedList;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.phd.apcore.rule_services.rules.RuleAuxMethodsInterfacePHD;

import java.util.Date;

public interface RuleMethodsInterfaceImpl extends RuleAuxMethodsInterfacePHD {
    
    public String getCompanyCode();
    public String setConcatenateString(String string1, String string2);
    public int countInConfigurationByServiceType(String itemName);
    /**
     * Three Strings in the order attribute name, attribute value, service type; swapping any two
     * still compiles, so callers must keep this order.
     */
    public int countInConfigurationByAttandServiceType(String attributeName, String attributeValue, String serviceType);
    public boolean isMovingInWithExistingCustomer();
    public String getMainItemForRule();
    public String getCustomerSubType();
    public String getCustomerType();
    public boolean isAllowSecurityRole(String role);
    /**
     * Four overloads take the start date as either a Date or a String, and the day count as either
     * an int or a String. Overload resolution picks by static argument types, so calculateDate(d,
     * 5, s) binds here while calculateDate(d, "5", s) binds to the third overload.
     */
    public Date calculateDate(Date date, int days, String addSubstract);
    public Date calculateDate(String date, int days, String addSubstract);
    public Date calculateDate(Date date, String numberOfDays, String addSubstract);
    public Date calculateDate(String date, String numberOfDays, String addSubstract);

    
    public String getReasonCode() ;
    public RuleAuxMethodsInterfaceImpl getChildByServiceType(String serviceTypeName);
    /**
     * Both parameters are Strings, service type first and attribute name second, so reversed
     * arguments compile without warning.
     */
    public RuleAuxMethodsInterfaceImpl getChildByServiceTypeAndAttributeName(String serviceTypeName, String attributeName);
    public boolean hasOfferByName(String name);
	public AddressImpl getServiceAddress();
    public boolean hasChildByServiceType(String serviceType);
	public boolean discountingFromAccountHistory() ;
	public String getContactFirstName();
	public String getContactLastName();
    public String getTNLast4Digits(String tnNum);
    public void setAttInDiffComponents(String itemName, String attName, String value);
    public void setisVisible();
    public void hideProductOffering() ;
    public String getContactType() ;
    public String getFranchiseRateArea() ;
    public int countChildrenByServiceType(String serviceType);
	public String getMainComponent() ;
	public String getServiceType() ;
    public void makeAttributeVisible(String attributeName); 
    public String getCustomerTenure();
    public String getCustomerRiskClass();
    /**
     * Returns a primitive int, so an implementation cannot report a missing result as null and
     * must return some value or throw.
     */
    public int CalculateCustomerAge(Date dob, Date reference_date); 
    public boolean getCustomerDisabled(); 
    public String getCustomerCreditOption();
    public String getCustomerLifetimeValue(); 
    public String getCustomerBusinessType();
    /**
     * The Integer parameter, unlike int, admits null, which throws NullPointerException wherever
     * an implementation auto-unboxes it.
     */
    public boolean isEligibleForComponent(String extensionable, Integer extensions);
    public boolean isEligibleforDiscount(String BOId, Date date, Integer pre);
    public int countInConfigurationByName(String compName);
    /**
     * Java names are case-sensitive, so a call written as substringRight does not resolve to this
     * method; the same holds for the other capitalised names here.
     */
    public String SubstringRight(String string, int number); 
	public boolean validateAndAddBOsbyCouponID(String couponID) ;
	public String getComponentStatus() ;
    public boolean isDateInPreviousYear(Date date);
    /**
     * Returns a boxed Integer; assigning it to an int unboxes it and throws NullPointerException
     * when the result is null.
     */
    public Integer getNumberLOBparticipatedInBCB();
	public boolean isProductBCBQualified();
    /**
     * With two or more Strings, for example isCustomerEligibiltyCodeIn(true, "A", "B"), the call
     * binds here. A call with only the boolean also binds here and receives an empty array.
     */
    public boolean isCustomerEligibiltyCodeIn(boolean validAt12, String... arguments);
	/**
	 * A call with exactly one String after the boolean, such as isCustomerEligibiltyCodeIn(true,
	 * "A"), binds to this overload rather than the varargs one, because Java tries fixed-arity
	 * methods first.
	 */
	public boolean isCustomerEligibiltyCodeIn(boolean validAt12, String arguments) ;
	public Date getServiceRequestDate();
	public Date getEquipmentStartDate();
	public void RemoveBOsbyCouponID(String couponID);
	public String getCouponCode() ;
	/**
	 * Takes a plain array rather than varargs, so callers must build a String[] explicitly;
	 * passing separate strings does not compile.
	 */
	public void HideBillingOffersByException(String[] string);
	public int countBillingOffers();
	/**
	 * LOB comes before compName, and both are Strings, so the order must be kept by hand.
	 */
	public int countComponentsInLOBbyName(String LOB, String compName);
	public boolean isSpcialDiscountAllowed();
	public String getSDI();
	public String getCustomerSegment();
	public Date getCustomerDateOfBirth();
	public boolean isResidentialOrSohoCustomer();
	public boolean isServiceAddressQualifiedforBCB(String address);
	public boolean getCustomerInCollectionInd() ;
	/**
	 * The Boolean result may be null, and using it directly in a condition unboxes it and throws
	 * NullPointerException. Boolean.TRUE.equals(result) avoids that; the same holds for
	 * checkSellabilityForOffer.
	 */
	public Boolean checkCapacityFilteringForOffer(String productOfferingId, String channelId, String regionId);
	public Boolean checkSellabilityForOffer(String productOfferingId) ;
	public void checkAPSellability(String attributeName) ;
	public void checkAPCapacityFiltering(String productOfferingId);
	public int getGracePeriod(String identifierType, String status) ;
	public Date getGracePeriodEndDate();
    public boolean  isPrimaryTNChanged(); 
    public String getCustomerLanguage() ;
	public boolean getSpecialNeedsIndicator(); 
	public int countCharacters(String string);
	public void setAttrCaption(String itemName, String newCaption);
	public  String returnConcatenateAttribute(String itemName, String separator) ;
    public void setComponentCaption (String itemType, String newCaption);
	public void removeAllItemsByTypeinput(String itemType);
	public void removeAllChildrenByName(String oaName);
	public void setDynDomain(String attributeName, String newDomain);
	public String SetFirstLetterUpperCase(String string) ;
	public boolean checkNameTemplate(String string, boolean isName, boolean isString, String string2);
    /**
     * Returns a primitive char, so there is no null result for an empty or null string; an
     * implementation must return some char or throw. getLastCharacter behaves the same way.
     */
    public char getFirstCharacter(String string) ; 
    public boolean checkCharacterOnPlace(String string, char character, int place) ;
    public boolean isUpperCase(String string) ; 
    public boolean checkInitials(String string) ; 
    public String setInitialCase(String string) ;
    public boolean isNumericCharacterInAttribute(String string) ; 
    public boolean checkStreetNumberFormat(String string) ; 
    public String setUpperCaseNext(String string, char character) ;
    public boolean checkStreetAddressFormat(String string);
    public boolean checkUnitAbbreviations(String unit);
    /**
     * All nine parameters are Strings, so misordered arguments still compile. Callers must follow
     * the declared order: listingName, subscFirstName, subscLastName, serviceAddressName,
     * streetNumber, streetName, municipality, city, state.
     */
    public String set411ListingPreview(String listingName , String subscFirstName, String subscLastName, String serviceAddressName, String streetNumber, String streetName, String municipality, String city, String state);
    public void setHighestTierVisibleEnabled(); 
    public boolean isProvisioned(String componentName);
    public int countProductInServiceAddress(String productName);
    public void setVisibilityFalse();
    public int getRemorsePeriod();
    public void makeAvailableComponentHidden(String itemName);
    /**
     * Returns this interface type, so the result can call any method declared here without a cast.
     * getMainItemForNode, getCrossedOA, getPrevComponentVersion and getParentVal do the same.
     */
    public RuleAuxMethodsInterfaceImpl getReferenceProductByName(String componentName);
    public int countReferenceProductByName(String componentName);
    public boolean isSaLdExistsForTn(String tn);

    public String getTnCurrentProvider(String subscriberNumber);
    public void createAlert(String alertCode, String alertParam1);
    public int countProductsByAttrVal(String roleFilter, String attributeName, String attributeValue);

    public void BTV_Analog_Original_Tier_1();
    public String changeRegistrationKey() ;

    public void fixMACAddress();
    public void fixPortNumber();
    public void fixSerialNumber();
    public void hideNonServiceableCompnents();
    public boolean isProductOfferServiceable();
    public  boolean isOrderModeChanged() ;
    public boolean getWirlessIndicator() ;


    public boolean removeExpiredBillingOffers(String optionalParam);
    public boolean checkWirelessBCBQualification(); 
    public String modifyRegistrationKey(String path);
    public void copyEquipmentComponentWithBlankAtt() ;
    public void addInstBO() ;
    /**
     * Returns the concrete ApTechImpl rather than an interface, so callers of this method depend
     * on that class directly.
     */
    public ApTechImpl getMainItemForRuleExp();
    public RuleAuxMethodsInterfaceImpl getMainItemForNode() ;
    public boolean isEligibilityCodeNotNull();
    public void mduAddRemoveBOForIncludedDiscounted();
    public void mduAddRemoveBOForIncrementalUpgraded();
    public void mduReverseCharges();
    public String getAttachedVoiceMailNumber();
    public RuleAuxMethodsInterfaceImpl getCrossedOA(String motCode) ;
    public boolean isTNAttachedToCVM();
    public boolean isAttributeChangedWhileMove(String string);
    public String getArmServiceType();
    public Date getSaleableFromDate() ;
    public boolean isValidValue(String attributeName, String value);


    
    public String getOrganizationName();
     public String getOrganizationFirstName();
    public String getOrganizationLastName();
    public String checkSpacesAndFix(String street_number);
    public String SetLetterUpperCase(String srt, char requiredChar, String ReputationAfter);
    public char getLastCharacter(String addressName);
    public String SubstringLeft(String number_str, int i);
    public void removeBO();
    public void removeInstBO(String bo_to_remove);
    public boolean isPrimaryTV();
    /**
     * Takes two ints and returns a String. getCalculateTwoValues further down takes two Strings;
     * the names differ, so these are separate methods, not overloads.
     */
    public String getCalculateOfTwoValues(int c1, int c2);
    public boolean checkName(String name);

    public RuleAuxMethodsInterfaceImpl getPrevComponentVersion() ;
    public String getAccountTypeAtAddress(String addressStr);
     public String getOrderActionId();         
     public String getCorrectName(String addr);
             
     public Date getProvisioningDate();
	 public String getAcquisitionDate();
     public boolean isValueChanged(String attributeName,String componentType);

    /**
     * Three Strings in the order component, manufacturer, model, with nothing in the types to
     * catch a swap.
     */
    public Date getRecientEquipmentWarranty(String component, String manufacturer, String model);
     public String getApId();
     public void setBillingIdForDiscountGLBO();
     public boolean isSameAssignedOffer();
     public void alignDefaultTier();
     public boolean isMaxQualifiedDiscountsExceed();
     public boolean isCeaseOfTVAvailable();
     /**
      * Returns a boxed Integer, which may be null and throws on unboxing in that case.
      */
     public Integer getBCBIndex() ;
     public void updateAttributeAsDate(String currentAttributeValue, Date date);
     public boolean isNewItemInOA() ;
     public String getHighestTierPriority();

     public boolean isComponentExists(String itemName);
     public boolean isComponentRemoved(String component);
    public void makeAttributeNonMandatory(String attributeName);
    public int countAllCustomersProductsInServiceAddress(String itemName);
    public int countGLBOs();
    public boolean hasComponentInConfiguration(String itemType);
    public String getCeasedEquipmentComponent() ;
    public RuleAuxMethodsInterfaceImpl getParentVal();
    public boolean isOrderActionOverlapMove() ;
    public boolean equipmentIsBeingRemoved() ;
    public String getEquipmentAttribute(String attributeName);
    public ApTechImpl getRemovedEquipment(); 
    public int countCustomerProductsByNameForSOAP(String productName, boolean flag);
    public int countAllCustomerProducts(String string );
    public boolean isAssignedTierHighestTierServiceable();
    public int countOffersByCategory(String category);
    /**
     * Returns the base RuleAuxMethodsInterface, so reaching this interface's methods on the result
     * needs a cast to RuleAuxMethodsInterfaceImpl. getLatestChildByName and getPPByName are typed
     * the same way.
     */
    public RuleAuxMethodsInterface removeChildByNameRecursive(String itemType);
    public boolean isStringEqual(String str1, String str2);
    public String getTopLevelParentOrderActionType(); 
     public String getOrderActionTypeConsideringParent();
     public String getOrderActionStatus();
    public boolean isAttrEmpty(String changedAttribute) ;
           
    public boolean isUpdateDirectoryListingRequired();
    
    public void setDefaultValueForAttribute(String attrName);
    public void addActivityChargeByEvent(String activityID);
     public Date getAvailabilityDate();
    public void makeComponentVisible();
    public void makeAttributeEnabled(String oaName) ;
    public String getSalesChannel();
     public String getDynamicPropertyValue(String propertyId);
    public String getProductOfferingCategory();
    public String countAttributeValue(String attributeName);
    public String getBOAttributeValue(String attributeName, String attr);
    public String getComunaAddressValue();
    /**
     * The start is a String or a Date, but the end is always a String. calculateDuration(someDate,
     * "x") binds to the second overload, and a call with two Dates matches neither overload and
     * does not compile.
     */
    public int calculateDuration(String from, String to) ;
    public int calculateDuration(Date fromDate,
       String toDate) ;
     /**
      * Unlike calculateDuration, the end value comes first and the start second, so arguments
      * copied from a calculateDuration call must be swapped.
      */
     public int calculateDurationForRemovedEquipment(String endDate, String startDate) ;
     public String countValueChangedSubComp(String roleFilter);
	public String countValueChanged(String nuevoX2);
	public String calculateHighest(String attributeName);
	public String getOldProductOfferingID();
	public String getProductOfferingID();
	

	public String getBOByDynProp(String analogServiceBillingOffer,
			String attributeName, boolean flag);
	public String getBillingOfferID(String objid);
	public String getPODynProp(String careCompleted);
    public void displayDynamicPropertyAttr(String mainAttribute, String dependentAttribute, String dynProp, boolean isEditable) ;
    public String getMinAvailableAttributeValue(String attributeName,String compType);
    public RuleAuxMethodsInterface getLatestChildByName(String newPackage);
     public String getCalculateTwoValues(String b1, String b2);
     public boolean verifyNumberUniqueness(String plannedPort);
     public boolean isOAReasonCodeIn(String string) ;
     public boolean startsWith(String hqVersion, String s);
     /**
      * Returns the raw TypedList type, so elements come back untyped and need casts;
      * getFNFNumbersForRuleExp in RuleAuxMethodsInterfaceImpl returns the same type.
      */
     public TypedList getFNFNumbers();
    public boolean isValueChangedInOA(String changedAttribute);
    public String intToString(int number);
    /**
     * Returns a primitive int, so an unparsable or null string cannot map to null; it must become
     * some int or an exception.
     */
    public int stringToInt(String string) ;
    /**
     * The old value comes before the new one; all three are Strings, so a reversed pair compiles
     * and asks about the opposite change.
     */
    public boolean isValueChangedFromTo(String attrName, String oldVal, String newVal) ;
    public void copySPSToEquipment(String attrName);
    public void makeAttributeMandatory(String attributeName);
    public Date calculateDateWithString(Date effectiveActivationDate, String string) ;
    public boolean isAMXNumber() ;
    public String getPreviousAttributeValue(String high_rate_area); 
    public RuleAuxMethodsInterface getPPByName(String activeAPId) ;  
     public String getBillingOfferIDForCurrentPP();
     /**
      * These Impl-suffixed lookups return this interface type rather than the base one, so their
      * results support every method declared here without a cast.
      */
     public RuleAuxMethodsInterfaceImpl getProductInOrderByNameImpl(String itemName);
     public RuleAuxMethodsInterfaceImpl getChildByNameImpl(String componentName);
     public RuleAuxMethodsInterfaceImpl getReferencedParentByNameImpl(String name);
     public RuleAuxMethodsInterfaceImpl getReferencedParentByTypeImpl(String serviceType);
    public RuleAuxMethodsInterfaceImpl getProductInOfferByNameImpl(String itemName);
    public String getPreviousPropertyValue(String propertyName); 
    public String concatenateAttributes(String propValue);
    public String getBODynamicPropertyValue(String careCompleted); 
    public String getInPlanFNFList(String single);
    public String getUserRegion();
    public String getCustomerRegion();
	public boolean isCERetunedDeposit();
	public int numberOfDaysToExtended();
	public String getServicesStatusString(String string);
	public int countFnFValueChanges(String responseNumber,String attributeName);
      public boolean isReplaceOfferOrderAction();
      public boolean shouldMsisdnBeEditable() ;
      public String getArmaTuPlanConcatAttr(String srvDslService); 
      public boolean isCustomerSuspensionTypeIn(String serType);
      public boolean verifyNumberOfChangesMadeToLine() ;
	public boolean isNativeTN();
	public String getOptionalBOByDynProp(String string, String groupID, boolean isotcvn);
	public void copySPSToComponent(String attrName);
	public boolean isCustomerMarkedRetention();
	public boolean isPrepaidSubscriberValid(String prepagpBscrID) ;
	public String getFnFNumbersList();
	
	public void switchDomain(String itemName,String domainName);
	public void switchDomainForSingleValueDomains(String Item_To_Change,String Domain);

    public String getOAReasonText();
	/**
	 * The value to look for comes first, then listId, then the delimiter, all as Strings.
	 */
	public boolean isPresentInList( String s, String listId, String delimeter) ;
  	public String getCreditStudy();
	public String getPrepaidProductOfferingID();
	public String getSubsidyAmount(String addSubsType);
	public void addBillingOfferToPromotionGroup();

	/**
	 * getBOByDynProp, getOptionalBOByDynProp and this method share the shape (String, String,
	 * boolean) but are distinct methods with distinct names.
	 */
	public String getBOByDynamicProp(String offerForAncillary,String packNumDynProp, boolean isOnetime) ;
	public String getConfigItemValue(String domain);
    public int countComponentByAttrName(String equipment, String equipAttr1,
            boolean b);
	public String getMvpnVirtualGroupID();
	/**
	 * Identifier value comes before identifier type here, while countBOByDynamicProp below takes
	 * type before value; copying arguments between the two calls requires swapping them.
	 */
	public void removeAllBOsWithDynamicValue(String identifiervalue,
			String identifiertype, boolean ispresent);
	public int countBOByDynamicProp(String identifiertype,String identifiervalue,boolean hascharges);
	public boolean isBOAddedWithSameProperty(String matchingBO);
	public String getConcatenatedAttributeValueAccordingToProperty(String billingOfferId, String dynamicPropertyName);
	public void populatePrefilpagoAndAbonoBasedOnCaptionList(String extensions);
	public String getPrevAttrValForReplaceComp(String lockedSerialNumber);
    public String getNewArmaTuPlanConcatAttr(String planId);
	public int countOffersByIDInCurrentOrder(String srvDslService);
	public boolean hasDuplicateValues(String attribute1 , String attribute2);
    public boolean doesExistServiceTypeCombination();
    public void populateProvParams();
	public boolean isCompSuspendedByCaption(String itemCaption);
	/**
	 * Returns a boxed Double, which may be null and throws NullPointerException if unboxed to
	 * double.
	 */
	public Double getPriceDiffFromEquipment() ;
	public boolean isToHideInstallments();
	public String concatBODynPropVal(String s1, String dynPropName, boolean b) ;
	public String concatAttribute(String string, String string2);
	public boolean isToHideInstallmentsForSASale();
	public boolean isToBlockPrepaidProvideForPostpaidCustomer(String extensionId);
	public ApTechImpl getRemovedSeguroClaroUPComponent() ;
	public int CountBoByProp(String pproductOfferingIdPropertyName, String id2, String elegibilityOrganiza) ;
	public Date getComponentProvisioningDate() ;
	public boolean isEquipmentCompatible();
	public boolean isDuplicateComponentValid(String config_map_id, String itemName);
	public boolean isFirstBill();
	public String getCurrentCycleEndDateAsStr();
}
