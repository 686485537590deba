package mellano.oms.affiliate.osproduct;

import mellano.epi.util.ListSet;
import mellano.oms.affiliate.apcore.rule_services.rules.RuleAuxMethodsInterfaceAffiliate;
import mellano.oms.affiliate.apcore.rule_services.rules.RulesImplementationAffiliate;
import mellano.oms.affiliate.npc.NPCUtilsAffiliate;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.apcore.ApMemberGroupReferencePHD;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
* Description of ApTechAffiliate.
* This file contains the overrided implementation methods for rules of product affiliate
*
*/
public abstract class ApTechAffiliate extends ApTechImpl implements RuleAuxMethodsInterfaceAffiliate {
    /**
     * Key constant for this class, set to "ObjName".
     */
    public static final String atch$ApTechAffiliate$PrimaryKey = "ObjName";

    /**
     * Method overrided to check for duplicate CUG ID validation
     * @param iGroupId
     * @param iOwner
     * @param oStatus
     * @return null if a member group with the same CUG ID already exists
     */
    public ApMemberGroupReferencePHD createNewMemberGroup(String iGroupId, MlCustomer iOwner, ErrorCodeHolder oStatus){
        // Only groups with the same status as this item are checked for a duplicate CUG ID. Groups
        // in other statuses do not block creation.
        ListSet groups = getMemberGroupByStatus(this.getitemStatus());
        if(!groups.isEmpty()){
            Iterator itr = groups.iterator();
            while(itr.hasNext()){
                ApMemberGroupReferencePHD groupInfo = (ApMemberGroupReferencePHD)itr.next();
                // This is an exact, case-sensitive match on the stored CUG ID value.
                if(groupInfo.getCUGIdVal().equals(iGroupId))
                    return null;
            }
        }
        // No group in this status holds iGroupId, so creation goes to the superclass.
        return super.createNewMemberGroup(iGroupId,iOwner,oStatus);
    }

    /**
     * Validate CAP format as per the standard affiliate requiremnt
     * @param iCAPVal
     * @return
     */
    public boolean isCAPFormatValid(String iCAPVal){
        return RulesImplementationAffiliate.getInstanceAffiliate().isCAPFormatValid(iCAPVal);
    }

    /**
     * Fills the numbered attributes CUG_List_1, CUG_List_2 and so on from the member groups with
     * status APStatusTP.AC, in iterator order. Every slot up to 10 that is not filled is then set
     * to null. For example, with three groups, slots 1 to 3 get CUG IDs and slots 4 to 10 are
     * cleared. With more than ten groups, slots beyond 10 are written too, and the clearing loop
     * does not run.
     */
    public void setExtranetCUGIds(){
        String cugID = null;
        int i = 1;
        // A null or empty list leaves i at 1, so all ten slots are cleared.
        ListSet memberGroupsList = getMemberGroupByStatus(APStatusTP.AC);
        if(memberGroupsList!=null && memberGroupsList.size()>0){
            Iterator itr = memberGroupsList.iterator();
            while(itr.hasNext()){
                ApMemberGroupReferencePHD memberGroup = (ApMemberGroupReferencePHD)itr.next();
                // The stored value is the result of NPCUtilsAffiliate.getCugID applied to the
                // group's CUG ID, not the raw group value.
                cugID = NPCUtilsAffiliate.getInstance().getCugID(memberGroup.getCUGIdVal());;
                setAttribute("CUG_List_"+i,cugID);
                i++;
            }
        }
        // clear the remaining CUG list slots
        for(;i<=10;i++){
            setAttribute("CUG_List_"+i,null);
        }
    }

    /**
     * This Method is created to calculate Total Equipment Amount for Affiliate
     * @return
     */
    public String getTotalEquipmentAmount(){
        // This uses the static getTotalEquipmentAmount. The other rule methods here go through the
        // getInstanceAffiliate() instance.
        return RulesImplementationAffiliate.getTotalEquipmentAmount(this);
    }

    /**
     * This Method is used to get the Customer Accreditation Type.
     * @return
     */
    public String getCustomerAccreditationType(){
        return RulesImplementationAffiliate.getInstanceAffiliate().getCustomerAccreditationType(this);
    }

    /**
     * This method is used to get Dynamic Order Attribute value for specified attribute name.
     * @param attName
     * @return attribute value
     */
    public String getDynOrderAttrValue(String attName) {
        return RulesImplementationAffiliate.getInstanceAffiliate().getDynOrderAttrValue(this,attName);
    }

    /**
     * Method to determine whether the equipment is returned immediately or by courier.
     * 
     */
    public boolean isEquipmentImmediateOrCourierReturned() {
        
        return RulesImplementationAffiliate.getInstanceAffiliate().isEquipmentImmediateOrCourierReturned(this);
    }
	/**
	 * Grace period for equipment, computed by the affiliate rule implementation for this item.
	 */
	public int getEquipmentGracePeriod(){
        return RulesImplementationAffiliate.getInstanceAffiliate().getEquipmentGracePeriod(this);
    }
    /**
     * Method which will return the boolean value based on Equipment Price Difference.
     * 
     */
    public boolean isEquipmentPriceDiffAlreadyCalculated(){
        return RulesImplementationAffiliate.getInstanceAffiliate().isEquipmentPriceDiffAlreadyCalculated(this);
    }
    
    /**
     * Method to check whether customer needs to be charged for replace offer.
     * 
     */
    public boolean customerNeedsToBeChargedForReplaceOffer(int countOfFreeReplacementsAllowed){
        // countOfFreeReplacementsAllowed is passed through unchanged; the decision is made in
        // RulesImplementationAffiliate.
        return RulesImplementationAffiliate.getInstanceAffiliate().customerNeedsToBeChargedForReplaceOffer(this,countOfFreeReplacementsAllowed);
    }
    /**
     * Method to count the customer offers having the given dynamic property value.
     * 
     */
    public int countCustomerOffersByDynProp(String dynPropName, String dynPropValue, boolean isOrdered){
        // This calls countCustomerProdOffersDynProp. countCustomerProductOffersByDynProp below
        // calls a different rule method, countOffersByCustomerAndDynProperty.
        return RulesImplementationAffiliate.getInstanceAffiliate().countCustomerProdOffersDynProp(this,dynPropName,dynPropValue,isOrdered);
    }

     /** Method used to get the Product Offer dynamic property based on the
     * current catalog item
     * @param dynPropName : Name of the dynamic property in the Catalog Item 
     * @param dynPropValue : value of the dynamic property in the Catalog Item 
     * @param isAssigned : boolean value based on which current catalog item has to be excluded or not
     * @return count
     *
     */
    public int countCustomerProductOffersByDynProp(String dynPropName, String dynPropValue, boolean isAssigned){
        return RulesImplementationAffiliate.getInstanceAffiliate().countOffersByCustomerAndDynProperty(this,dynPropName,dynPropValue,isAssigned);
    }
	
	/**
     * Method to return Attribute Value from SPS.
     * 
     * 
     * @return
     */
    public String getAttributeFromSPS(String iSPSid, String iAttrName){
        return RulesImplementationAffiliate.getInstanceAffiliate().getAttributeFromSPS(iSPSid,iAttrName);
    }
	
	 public int searchSpecialIndicator(String attrName, String identificationNumber) {
        return RulesImplementationAffiliate.getInstanceAffiliate().searchSpecialIndicator(attrName,identificationNumber);
    } 
    
    /**
     * allowedPercent is passed as a String. The no-argument overload further down calls the rule
     * variant without a percent.
     */
    public boolean validateTotalRCDiscountOverTotalRCAmount(String allowedPercent){
        return RulesImplementationAffiliate.getInstanceAffiliate().validateTotalRCDiscountOverTotalRCAmount(this,allowedPercent);
    }

    /**
   * Method to get attribute from MET
   * @param attribute - Name of the attribute from MET
   * @return attribute value - Associated value of the passed attribute from MET.
   */
    public String getMETAttrVal(String attribute){
        return RulesImplementationAffiliate.getInstanceAffiliate().getMETAttrVal(this, attribute);
    }
    
    /**
   * Method to get attribute from INST_ADR
   * @param attribute - Name of the attribute from INST_ADR
   * @return attribute value - Associated value of the passed attribute from INST_ADR.
   */
    public String getInstAddrAttrVal(String attribute)
    {
        return RulesImplementationAffiliate.getInstanceAffiliate().getInstAddrAttrVal(this, attribute);
    }
    
    /**
   * This method checks whether the decoder count of the customer is exceeded
   * @param isUserRoleAuthorizationNeeded - whether user role authorization is needed.
   *  @return returns true if the decoder count is exceeded or else
   * false.
   */  
    public boolean isDecoderCountExceeded(boolean isUserRoleAuthorizationNeeded){
        return RulesImplementationAffiliate.getInstanceAffiliate().isDecoderCountExceeded(this,isUserRoleAuthorizationNeeded);
    }  
  
  
    /**
   *This rule method will check for all the order line items available in the
   *current order and calculates the discount when all these satisfy the
   *parameters passed to it.
   *@param orderActionType - type of order action
   *@param sku the skuID
   *@param existingSKU the existing skuID
   *@param poCID order line item action id ie (A,R,S)
   *@param existingPoCID order line item action id ie (A,R,S)
   */
   public void addCampaignDiscount(String orderActionType, String sku, String existingSKU,
  							    String poCID,
							    String existingPoCID){
        RulesImplementationAffiliate.getInstanceAffiliate().addCampaignDiscount(this,orderActionType,sku,existingSKU,poCID,existingPoCID);
    }
    
    
    public boolean addConditionalDiscount( String orderType, String salesChannel,
                                           String currentPO_ID, String sku, String customerType, String siteId)
    { 
      return RulesImplementationAffiliate.getInstanceAffiliate().addConditionalDiscount(this, orderType, salesChannel,
              currentPO_ID, sku, customerType, siteId);
    };
    
    public void removeDiscountsAddedInCurrentOA()
    {
        RulesImplementationAffiliate.getInstanceAffiliate().removeDiscountsAddedInCurrentOA(this);
    }
    
    public HrmUserImpl getOnBehalfUser()
    {
        return RulesImplementationAffiliate.getInstanceAffiliate().getOnBehalfUser(this);
    }
    
    /**
     * Overload without an allowed percent; it calls the single-argument rule method.
     */
    public boolean validateTotalRCDiscountOverTotalRCAmount()
    {
        return RulesImplementationAffiliate.getInstanceAffiliate().validateTotalRCDiscountOverTotalRCAmount(this);
    }
    
    public void updateApnDetailsWithDefaultProfileValues()
    {
        RulesImplementationAffiliate.getInstanceAffiliate().updateApnDetailsWithDefaultProfileValues(this);
    }
    
    
    /**
    This function returns the count of the given billing offer on the customer.
    **/
    public int countOfBillingOfferOnCustomer(String billingOffer)
    {
        return RulesImplementationAffiliate.getInstanceAffiliate().countOfBillingOfferOnCustomer(this, billingOffer);
    }
    
    /**
    This function is used to compare between actual count of billing offers and passed count to the rule
    **/
    public boolean countAllBOBasedOnBillingCycle(int allBOAllowedCount)
     {
        return RulesImplementationAffiliate.getInstanceAffiliate().countAllBOBasedOnBillingCycle(this, allBOAllowedCount);
    }
    
    /**
     * Checks whether the network technology has been changed.
     */
     public boolean isNetworkTechnologyChanged() {
        return RulesImplementationAffiliate.getInstanceAffiliate().isNetworkTechnologyChanged(this);
    }
    
    /** Method used to calculate date difference between two dates. **/
    public int dateDifference(Date date1, Date date2, String param)
    {
        return RulesImplementationAffiliate.getInstanceAffiliate().dateDifference(this, date1, date2, param);
    } 
    
    /** 
     * This method will return true if on behalf user role is technician
     */
    public boolean isTechnicianOverride() {
        return RulesImplementationAffiliate.getInstanceAffiliate().isTechnicianOverride(this);
    }

    /** Checks whether the mandatory STB is present for the customer.
    */
    public boolean isMandatorySTBPresent() {
        return RulesImplementationAffiliate.getInstanceAffiliate().isMandatorySTBPresent(this);
    }
    
    /** Adds billing offers based on the technology type on acquisition.
    **/
    public void addBOBasedOnTechTypeAcquisition (){
        RulesImplementationAffiliate.getInstanceAffiliate().addBOBasedOnTechTypeAcquisition(this);
    }
    /**
     * !!!AP RULE METHOD. DO NOT DELETE!!!
     * updates the STB Serial Number.
     */
    public void setSTBNumber(){
     // Rule entry point called by name from rule definitions, so it has no direct Java callers.
     RulesImplementationAffiliate.getInstanceAffiliate().setSTBNumber(this); 
    }
    
    /**
     * This method will check the original lockin period based on the offer subscribed by customer when he removed premium channel from the package
     * @param lockinPeriod
     * @return
     */
     public boolean isToAllowPremiumChannelRemoval(int lockinPeriod){
        return RulesImplementationAffiliate.getInstanceAffiliate().isToAllowPremiumChannelRemoval(this, lockinPeriod); 
    } 
    
    /**
     * This method will get the Group Attribute value from SubComponent and build concatenated string if value is different.. 
     * @return
     */
    public String getConcatenatedAttributeValueAccordingToPropertyForWireline(String propertyName, String attribute){
        _log.info("Enter NPCComponentNodeImpl.getConcatenatedAttributeValueAccordingToProperty()");
        //Get subcomponents of the current component to be passed to the rule tool method.
        List subComponentList = getSubAssociationsForRules();
        // With no subcomponents, this component itself is added so the rule method still gets one
        // node to read the attribute from. The list returned by getSubAssociationsForRules is
        // modified in place.
        if(subComponentList.isEmpty()){
          subComponentList.add(this); 
        }
        // The rule method gets the subcomponent list, not this item.
        String concatenatedAttribute = RulesImplementationAffiliate.getInstanceAffiliate().getConcatenatedAttributeValueAccordingToPropertyForWireline(subComponentList,propertyName,attribute);
        _log.info("The value of the concatenated attribute"+ attribute+":"+ concatenatedAttribute );
        return concatenatedAttribute;
    }
	/**
    * This method is introduced to get the Product package ID from active Price Plans.
    *
    **/
    public String getPromoPackageIDFromPricePlans() {
        return RulesImplementationAffiliate.getInstanceAffiliate().getPromoPackageIDFromPricePlans(this);
    } 
}
