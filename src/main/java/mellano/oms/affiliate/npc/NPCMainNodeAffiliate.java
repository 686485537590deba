/*
 * Main node counterpart of the component node affiliate: rules call helpers on it, and nearly all
 * of them forward to the RulesImplementationAffiliate singleton with this node as input. It also
 * checks the node's service type against DynServiceTypeTPImpl codes and holds an installation fee
 * that the node only stores. The latest CUG IDs go through NPCUtilsAffiliate for the extranet, and
 * offer attributes are read from EPCDependentServices by offer catalog ID.
 */
package mellano.oms.affiliate.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.apcore.rule_services.rules.RuleAuxMethodsInterfaceAffiliate;
import mellano.oms.affiliate.apcore.rule_services.rules.RulesImplementationAffiliate;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.npc.NPCMainNode;

import java.util.Date;
import java.util.List;

public class NPCMainNodeAffiliate extends NPCMainNodeImpl implements RuleAuxMethodsInterfaceAffiliate {
  protected static final Log LOG = LogManagerFactory.get().find(NPCMainNode.class);

  /**
   * Held in memory only; it is null until setInstallationFee is called, and no other method in
   * this class writes it.
   */
  private String installationFee = null;

    /**
     * Only the given value reaches the rules implementation; no node data is passed.
     */
    public boolean isCAPFormatValid(String iCAPVal){
    return  RulesImplementationAffiliate.getInstanceAffiliate().isCAPFormatValid(iCAPVal);
  }

  /**
   * Writes the latest CUG IDs into this node's CUG_List_ attributes; NPCUtilsAffiliate does the
   * slot numbering and clears unused slots.
   */
  public void setExtranetCUGIds() {
    NPCUtilsAffiliate.getInstance().setCUGIDsListForExtranet(getLatestCugIds(), this);
  }

   /**
    * Calls a static method on RulesImplementationAffiliate, not the singleton used by the other
    * forwarders.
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
   * This overload passes a caller-supplied allowed percentage as a string; the no-argument
   * overload below passes only the node.
   */
  public boolean validateTotalRCDiscountOverTotalRCAmount(String allowedPercent){
     return RulesImplementationAffiliate.getInstanceAffiliate().validateTotalRCDiscountOverTotalRCAmount(this,allowedPercent);
  }

  /**
   * Counts through countCustomerProdOffersDynProp. countCustomerProductOffersByDynProp next takes
   * the same arguments but forwards to countOffersByCustomerAndDynProperty.
   */
  public int countCustomerOffersByDynProp(String dynPropName,String dynPropValue,boolean isAssigned){
        return RulesImplementationAffiliate.getInstanceAffiliate().countCustomerProdOffersDynProp(this,dynPropName,dynPropValue,isAssigned);
  }

  public int countCustomerProductOffersByDynProp(String dynPropName,String dynPropValue,boolean isAssigned){
    return RulesImplementationAffiliate.getInstanceAffiliate().countOffersByCustomerAndDynProperty(this,dynPropName,dynPropValue,isAssigned);
  }

  public String getMETAttrVal(String attribute){
     return RulesImplementationAffiliate.getInstanceAffiliate().getMETAttrVal(this, attribute);
    }

  /**
   * Read by SPS ID alone; this node is not passed.
   */
  public String getAttributeFromSPS(String spsID, String attrName){
      return RulesImplementationAffiliate.getInstanceAffiliate().getAttributeFromSPS(spsID, attrName);
    }


  public String getInstAddrAttrVal(String attribute){
     return RulesImplementationAffiliate.getInstanceAffiliate().getInstAddrAttrVal(this, attribute);
    }


  /**
   * As with getAttributeFromSPS, only the attribute name and identification number reach the rules
   * implementation.
   */
  public int searchSpecialIndicator(String attrName,String identificationNumber){
    return RulesImplementationAffiliate.getInstanceAffiliate().searchSpecialIndicator(attrName,identificationNumber);
  }

  public boolean isDecoderCountExceeded(boolean isUserRoleAuthorizationNeeded){
    return RulesImplementationAffiliate.getInstanceAffiliate().isDecoderCountExceeded(this,isUserRoleAuthorizationNeeded);
  }

  /**
   * The six order values go to the rules implementation together with this node, and its boolean
   * result is returned unchanged.
   */
  public boolean addConditionalDiscount(String orderType, String salesChannel, String currentPO_ID, String sku, String customerType, String siteId){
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

   public void addCampaignDiscount(String orderActionType,String sku,String existingSKU,String poCID,String existingPoCID) {
    RulesImplementationAffiliate.getInstanceAffiliate().addCampaignDiscount(this,orderActionType,sku,existingSKU,poCID, existingPoCID);
  }

  public int countOfBillingOfferOnCustomer(String billingOffer){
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

  /**
   * The code constant is on the left of equals, so a null service type gives false rather than an
   * exception. isFTEL and isBB below use the same pattern.
   */
  public boolean isTV() {
    return DynServiceTypeTPImpl.TV.getCode().equals(getServiceType());
  }

  public boolean isFTEL() {
    return DynServiceTypeTPImpl.FTEL.getCode().equals(getServiceType());
  }

  public boolean isBB() {
    return DynServiceTypeTPImpl.BB.getCode().equals(getServiceType());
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
   * Keys the dynamic property lookup on getOfferCatalogID(), whereas the component node version
   * uses getProductOfferingID().
   */
  public String getOfferAttributeValue(String attributeName) {
    return EPCDependentServices.getInstance().getDynamicPropOfOffer(getOfferCatalogID(),attributeName);
  }

  public String getInstallationFee() {
    return installationFee;
  }

  public void setInstallationFee(String installationFee) {
    this.installationFee = installationFee;
  }

   public String getConcatenatedAttributeValueAccordingToPropertyForWireline(String propertyName,String attribute) {
        _log.info("Enter NPCComponentNodeImpl.getConcatenatedAttributeValueAccordingToProperty() for "+getCatalogID());
        // A node with no sub-associations puts itself into the list, so the rules implementation
        // never gets an empty list to concatenate over.
        List subComponentList= getSubAssociationsForRules();
        if(subComponentList.isEmpty()){
            subComponentList.add(this);
        }
        // The concatenation is done in the rules implementation; this method only logs the value
        // and returns it.
        String concatenatedAttribute=RulesImplementationAffiliate.getInstanceAffiliate().getConcatenatedAttributeValueAccordingToPropertyForWireline(subComponentList,propertyName,attribute);
        _log.info("The value of the concatenated attribute"+ attribute + ":" + concatenatedAttribute);
        return concatenatedAttribute;
    }

  public String getPromoPackageIDFromPricePlans(){
     return RulesImplementationAffiliate.getInstanceAffiliate().getPromoPackageIDFromPricePlans(this);
  }
 }
