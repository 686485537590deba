/*
 * Extends the component node so that rules can call affiliate helpers on it. Nearly every method
 * forwards to the RulesImplementationAffiliate singleton and passes this node when the rule needs
 * node data, so the node holds no rule logic of its own. save() adds one step before the inherited
 * save: an existing item whose CUG membership was edited, as tracked by cugNodeDelegate, is
 * flagged as changed. The node's latest CUG IDs go through NPCUtilsAffiliate for the extranet, and
 * offer attributes come from EPCDependentServices keyed by the product offering ID.
 */
package mellano.oms.affiliate.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.apcore.rule_services.rules.RuleAuxMethodsInterfaceAffiliate;
import mellano.oms.affiliate.apcore.rule_services.rules.RulesImplementationAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.npc.NPCComponentNode;

import java.util.Date;
import java.util.List;

public class NPCComponentNodeAffiliate extends NPCComponentNodeImpl implements RuleAuxMethodsInterfaceAffiliate {
  protected static final Log Log = LogManagerFactory.get().find(NPCComponentNode.class);

  @Override
  protected void save() throws ApItemCreationException {
    // The item may be null or new; the null and isNewItem checks below leave the flag untouched in
    // both cases, so only an already stored item is marked.
    ApItem item = getItemVal();

    // An existing item whose CUG membership was added to or removed from counts as changed
    if ((!cugNodeDelegate.getNewUserGroupIdsList().isEmpty() || !cugNodeDelegate.getRemovedUserGroupIdsList().isEmpty()) &&
            item != null && !item.isNewItem()) {
      // The flag is set before super.save() so it is already in place when the inherited save
      // runs. With no CUG additions or removals, or for a missing or new item, the flag keeps
      // whatever value it had.
      setChanged(true);
    }
    super.save();
  }

  /**
   * Like most methods below, this only forwards to the affiliate rules singleton, here without the
   * node because the check depends only on the given value.
   */
  public boolean isCAPFormatValid(String iCAPVal) {
    return RulesImplementationAffiliate.getInstanceAffiliate().isCAPFormatValid(iCAPVal);
  }

  /**
   * Hardcoded true, so FnF numbers are persisted for every node of this class.
   */
  protected boolean shouldFnFNumbersBePersisted() {
    return true;
  }

  /**
   * Writes the latest CUG IDs as CUG_List_ attributes on this node; NPCUtilsAffiliate handles the
   * slot numbering and clears unused slots.
   */
  public void setExtranetCUGIds() {
    NPCUtilsAffiliate.getInstance().setCUGIDsListForExtranet(getLatestCugIds(), this);
  }

  /**
   * Unlike the other forwarders, this calls a static method of RulesImplementationAffiliate rather
   * than the singleton instance.
   */
  public String getTotalEquipmentAmount() {
    return RulesImplementationAffiliate.getTotalEquipmentAmount(this);
  }

  public String getCustomerAccreditationType() {
    return RulesImplementationAffiliate.getInstanceAffiliate().getCustomerAccreditationType(this);
  }

  public String getDynOrderAttrValue(String attName){
    return RulesImplementationAffiliate.getInstanceAffiliate().getDynOrderAttrValue(this, attName);
  }

  public boolean isEquipmentImmediateOrCourierReturned() {
    return RulesImplementationAffiliate.getInstanceAffiliate().isEquipmentImmediateOrCourierReturned(this);
  }

  public int getEquipmentGracePeriod(){
    return RulesImplementationAffiliate.getInstanceAffiliate().getEquipmentGracePeriod(this);
  }

  public boolean isEquipmentPriceDiffAlreadyCalculated(){
    return RulesImplementationAffiliate.getInstanceAffiliate().isEquipmentPriceDiffAlreadyCalculated(this);
  }

  public boolean customerNeedsToBeChargedForReplaceOffer(int countOfFreeReplacementsAllowed){
    return RulesImplementationAffiliate.getInstanceAffiliate().customerNeedsToBeChargedForReplaceOffer(this,countOfFreeReplacementsAllowed);
  }

   /**
    * Counts through countCustomerProdOffersDynProp. countCustomerProductOffersByDynProp below
    * takes the same arguments but counts through countOffersByCustomerAndDynProperty, so pick the
    * one whose rule-side count is wanted.
    */
   public int countCustomerOffersByDynProp(String dynPropName,String dynPropValue,boolean isAssigned){
        return RulesImplementationAffiliate.getInstanceAffiliate().countCustomerProdOffersDynProp(this,dynPropName,dynPropValue,isAssigned);
    }

  public int countCustomerProductOffersByDynProp(String dynPropName,String dynPropValue,boolean isAssigned){
    return RulesImplementationAffiliate.getInstanceAffiliate().countOffersByCustomerAndDynProperty(this,dynPropName,dynPropValue,isAssigned);
  }

  /**
   * No node is passed; the attribute is read by the given SPS ID alone, and searchSpecialIndicator
   * below likewise passes only its two arguments.
   */
  public String getAttributeFromSPS(String spsID, String attrName){
      return RulesImplementationAffiliate.getInstanceAffiliate().getAttributeFromSPS(spsID, attrName);
  }


  public int searchSpecialIndicator(String attrName,String identificationNumber){
    return RulesImplementationAffiliate.getInstanceAffiliate().searchSpecialIndicator(attrName,identificationNumber);
  }


  /**
   * This overload passes a caller-supplied allowed percentage as a string; the no-argument
   * overload further down passes only the node.
   */
  public boolean validateTotalRCDiscountOverTotalRCAmount(String allowedPercent){
    return RulesImplementationAffiliate.getInstanceAffiliate().validateTotalRCDiscountOverTotalRCAmount(this,allowedPercent);
  }

  public String getMETAttrVal(String attribute){
    return RulesImplementationAffiliate.getInstanceAffiliate().getMETAttrVal(this, attribute);
  }

  public String getInstAddrAttrVal(String attribute){
    return RulesImplementationAffiliate.getInstanceAffiliate().getInstAddrAttrVal(this, attribute);
  }


  public boolean isDecoderCountExceeded(boolean isUserRoleAuthorizationNeeded){
    return RulesImplementationAffiliate.getInstanceAffiliate().isDecoderCountExceeded(this,isUserRoleAuthorizationNeeded);
  }

  /**
   * The six order values go to the rules implementation together with this node, and its boolean
   * result is returned as is.
   */
  public boolean addConditionalDiscount(String orderType, String salesChannel, String currentPO_ID,String sku,String customerType, String siteId){
    return RulesImplementationAffiliate.getInstanceAffiliate().addConditionalDiscount(this, orderType, salesChannel, currentPO_ID,sku,customerType,siteId);
  }

  public void removeDiscountsAddedInCurrentOA(){
    RulesImplementationAffiliate.getInstanceAffiliate().removeDiscountsAddedInCurrentOA(this);
  }

  public HrmUserImpl getOnBehalfUser(){
    return RulesImplementationAffiliate.getInstanceAffiliate().getOnBehalfUser(this);
  }

  /**
   * Same check with no percentage argument; only this node is passed.
   */
  public boolean validateTotalRCDiscountOverTotalRCAmount(){
    return RulesImplementationAffiliate.getInstanceAffiliate().validateTotalRCDiscountOverTotalRCAmount(this);
  }

  public void updateApnDetailsWithDefaultProfileValues(){
     RulesImplementationAffiliate.getInstanceAffiliate().updateApnDetailsWithDefaultProfileValues(this);
  }


  public void addCampaignDiscount(String orderActionType,String sku,String existingSKU,String poCID, String existingPoCID) {
     RulesImplementationAffiliate.getInstanceAffiliate().addCampaignDiscount(this,orderActionType,sku,existingSKU,poCID, existingPoCID);
  }

  public int countOfBillingOfferOnCustomer( String billingOffer){
     return RulesImplementationAffiliate.getInstanceAffiliate().countOfBillingOfferOnCustomer(this,billingOffer);
  }

  public boolean countAllBOBasedOnBillingCycle(int allBOAllowedCount){
    return RulesImplementationAffiliate.getInstanceAffiliate().countAllBOBasedOnBillingCycle(this,allBOAllowedCount);
  }

  public int dateDifference(Date date1, Date date2, String param){
     return RulesImplementationAffiliate.getInstanceAffiliate().dateDifference(this,date1,date2,param);
  }

  public boolean isNetworkTechnologyChanged(){
    return RulesImplementationAffiliate.getInstanceAffiliate().isNetworkTechnologyChanged(this);
  }

  public boolean isTechnicianOverride(){
    return RulesImplementationAffiliate.getInstanceAffiliate().isTechnicianOverride(this);
  }

  public void setSTBNumber(){
     RulesImplementationAffiliate.getInstanceAffiliate().setSTBNumber(this);
  }

  public void addBOBasedOnTechTypeAcquisition(){
     RulesImplementationAffiliate.getInstanceAffiliate().addBOBasedOnTechTypeAcquisition(this);
  }

  public boolean isMandatorySTBPresent(){
     return RulesImplementationAffiliate.getInstanceAffiliate().isMandatorySTBPresent(this);
  }

  public boolean isToAllowPremiumChannelRemoval(int lockinPeriod){
     return RulesImplementationAffiliate.getInstanceAffiliate().isToAllowPremiumChannelRemoval(this, lockinPeriod);
  }

  /**
   * Looks up the dynamic property by this node's product offering ID, whereas the main node
   * version keys on getOfferCatalogID().
   */
  public String getOfferAttributeValue(String attributeName) {
    return EPCDependentServices.getInstance().getDynamicPropOfOffer(getProductOfferingID(),attributeName);
  }

  @Override
  public String getConcatenatedAttributeValueAccordingToPropertyForWireline(String propertyName, String attribute) {
    _log.info("Enter NPCComponentNodeImpl.getConcatenatedAttributeValueAccordingToProperty() for "+getCatalogID());
    // A node with no sub-associations puts itself into the list, so the rules implementation never
    // receives an empty list.
    List subComponentList= getSubAssociationsForRules();
     if(subComponentList.isEmpty()){
        subComponentList.add(this);
    }
    // The concatenation itself happens in the rules implementation; this method only logs the
    // value and returns it.
    String concatenatedAttribute=RulesImplementationAffiliate.getInstanceAffiliate().getConcatenatedAttributeValueAccordingToPropertyForWireline(subComponentList,propertyName,attribute);
    _log.info("The value of the concatenated attribute"+ attribute + ":" + concatenatedAttribute);
     return concatenatedAttribute;
  }

  public String getPromoPackageIDFromPricePlans(){
    return RulesImplementationAffiliate.getInstanceAffiliate().getPromoPackageIDFromPricePlans(this);
  }
}
