/*
 * Gives rule expressions a set of helper methods on a configuration node, as an abstract NPCNode
 * subclass that also implements RuleAuxMethodsInterfaceImpl. A few methods compute their answer
 * here by walking from getMainNode() to its order action and the customer PHD, or by scanning the
 * main node's direct children. Most of the others pass this node, plus their arguments, to the
 * RulesImplementationImpl singleton and return its answer unchanged. Two read values straight from
 * the main node cast to NPCMainNodeImpl. The class declares no fields, so any state lives in the
 * node hierarchy or the rules singleton.
 */
package mellano.oms.cust.npc;

import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.ProductOfferDefinition;

import java.util.Date;

/**
 * This Class Provides Additional Methods for NPCNode which are Used For Rules
 *
 */
abstract public class NPCNodeImpl
            extends NPCNode
            implements RuleAuxMethodsInterfaceImpl   {



    /**
    * Add some additional methods to the getter. This method provides custom functionality to the base
    * getCompanyCode method.
    *
    * If there is no OrderAction or no MLCustomer object, it defaults to "123" company code
    *
    * @return The company code of the customer.
    */
    public String getCompanyCode()
    {
        // The company code is found through a chain: main node, then its order action, then the
        // customer id on that action, then the customer PHD. If any link is missing, the result is
        // the default "123". A customer that is found but has a null company code returns null,
        // not the default.
        NPCNode mainNode = (NPCNode) getMainNode();

        if (mainNode == null)
            return "123";

        // The order action is read from the main node, not from this node, so every node in one
        // configuration resolves to the same customer.
        OmOrderAction orderAction = (OmOrderAction) mainNode.getOrderActionVal();

        if (orderAction == null)
            return "123";

        String customerId = orderAction.getCustomerIdVal();

        // The first lookup is by the order action's customer id through find. Only when that
        // yields null is the second lookup tried.
        MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);

        if (customer == null) {
            // Get Latest CustomerPHD when no PHD found by provided CustomerId

            customer = (MlCustomerPHDImpl) MlCustomerPHDImpl
                    .GetCustomerByCustomerId(customerId);

            // The fallback lookup can also find nothing, and then the default code is used.
            if (customer == null)
                return "123";

            // Both branches end by reading the same getter, so the value comes from whichever PHD
            // was found first.
            return customer.getm_companyCode();
        }

        return customer.getm_companyCode();
    }

    /**
     * Plain Java string concatenation with no separator: ("ab", "cd") gives "abcd", and a null
     * argument becomes the text "null", so (null, "x") gives "nullx".
     */
    public String setConcatenateString(String inputA, String inputB)
    {
        return inputA + inputB;
    }

    /**
     * Counts the main node's direct children whose component definition has the given service type
     * code. Grandchildren are not visited, and this node's own children are used only when this
     * node is the main node. For children with service types A, B and A and an argument of A, the
     * result is 2.
     */
    public int countInConfigurationByServiceType(String serviceTypeCode)
    {
        // The counter starts at zero and is returned unchanged by every early exit: null code, no
        // main node, or no children.
        int count = 0;

        if (serviceTypeCode == null)
            return count ;

        NPCNode mainNode = (NPCNode) getMainNode();

        if (mainNode == null)
            return count;

        // getChildren() is used as a raw List, so each element is cast to NPCNode in the loop; an
        // element of another type would throw ClassCastException.
        java.util.List childNodeList = (java.util.List) mainNode.getChildren();

        if(childNodeList == null || childNodeList.isEmpty())
            return count;

        NPCNode childNode = null;
        PcComponentDefinition pcCompDef =  null;
        String compServiceType = null;

        // Each child must have a relation to its parent whose CHILD value is a
        // PcComponentDefinition with a non-null service type. Otherwise the chained calls below
        // throw instead of skipping the child.
        for ( java.util.Iterator itr = childNodeList.iterator(); itr.hasNext();){
            childNode = (NPCNode) itr.next();
            pcCompDef = (PcComponentDefinition)childNode.getRelationToParent().getCHILDVal();
            compServiceType = pcCompDef.getServiceType().getCode();

            // The argument is the receiver of equals, so a component whose service type code is
            // null simply does not match. The comparison is case sensitive.
            if(serviceTypeCode.equals(compServiceType))
                count++;
        }

        return count;
    }

    public int countInConfigurationByAttandServiceType(String serviceTypeCode, String attributeName, String attributeValue)
    {
        return 0;
    }

    public String getMainItemForRule(){
        return "";
    }

    /**
     * Resolves the customer's billing subtype through the same main node, order action and
     * customer PHD chain as getCompanyCode, but without the second lookup by customer id. Any
     * missing link, or a null subtype, gives "I".
     */
    public String getCustomerSubType()
    {

        NPCNode mainNode = (NPCNode) getMainNode();

        if (mainNode == null)
            return "I";

        OmOrderAction orderAction = (OmOrderAction) mainNode.getOrderActionVal();

        if (orderAction == null)
            return "I";

        String customerId = orderAction.getCustomerIdVal();

        // Only find is tried here. A customer that getCompanyCode would reach through its fallback
        // lookup still yields the default in this method.
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl)MlCustomerPHDImpl.find(customerId);
        if (customerInfo == null) {
            return "I";
        }

        // return Customer Subtype from Customer PHD
        String custSubType = customerInfo.getCustomerBillingSubTypeVal();
        // A null subtype is replaced by the default. An empty string is returned as it is.
        if (custSubType == null)
        {
            return "I";
        }
        else
        {
            return custSubType;
        }
    }

    /**
     * Same lookup chain as getCustomerSubType, but it reads the customer account type and uses "B"
     * as the default for every missing link.
     */
    public String getCustomerType()
    {
        NPCNode mainNode = (NPCNode) getMainNode();

        if (mainNode == null)
            return "B";

        OmOrderAction orderAction = (OmOrderAction) mainNode.getOrderActionVal();

        if (orderAction == null)
            return "B";

        String customerId = orderAction.getCustomerIdVal();

        // As in getCustomerSubType, there is no fallback to the lookup by customer id.
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl)MlCustomerPHDImpl.find(customerId);
        if (customerInfo == null) {
            return "B";
        }

        // return Customer Account Type from Customer PHD
        String custSubType = customerInfo.getCustomerAccountTypeVal();
        // The local variable keeps the subtype name but holds the account type; a null value falls
        // back to the default.
        if (custSubType == null)
        {
            return "B";
        }
        else
        {
            return custSubType;
        }
    }

    public String getAddressCapacity()
    {
        return "";
    }

    public boolean isAllowSecurityRole()

    {
        return true;
    }

    /**
     * From here on, many methods hand this node to the RulesImplementationImpl singleton, which
     * holds the actual rule logic. This method returns its reason code unchanged.
     */
    public String getReasonCode()
    {
        return RulesImplementationImpl.getInstanceImpl().getReasonCode(this);
    }

    /**
     * The matching child is chosen by the rules singleton. The result is typed as a rule helper
     * node, so rule expressions can keep chaining helper calls on it.
     */
    public RuleAuxMethodsInterfaceImpl getChildByServiceType(String serviceType){
        return RulesImplementationImpl.getInstanceImpl().getChildByServiceType(this, serviceType);
    }

    /**
     * Like getChildByServiceType, but the rules singleton also receives an attribute name when it
     * selects the child.
     */
    public RuleAuxMethodsInterfaceImpl getChildByServiceTypeAndAttributeName(String serviceType, String attributeName){
        return RulesImplementationImpl.getInstanceImpl().getChildByServiceTypeAndAttributeName(this, serviceType, attributeName);
    }

    /**
     * Compares the name with the caption of this node's catalog item, exactly and case
     * sensitively. A null name gives false before the catalog item is read, but a null catalog
     * item would throw.
     */
    public boolean hasOfferByName(String offerName)
    {

        if (offerName ==null )
            return false;

        // The caption comes from this node's own catalog item, not the main node's, so the answer
        // differs for each node in the tree.
        String offerCaption = getCatalogItem().getCaptionVal();

        if (offerName.equals(offerCaption))
            return true;


        return false;

    }

    public AddressImpl getServiceAddress(){
        return null;
    }

    public String getAddressCondition(){
        return "HOT";
    }

    public boolean hasChildByServiceType(String serviceTypeCode)
    {
        return true;
    }

    public boolean discountingFromAccountHistory()
    {
        return false;
    }

    public String getContactFirstName()
    {
        return "John";
    }

    public String getContactLastName()
    {
        return "Smith";
    }

    public String getTNLast4Digits(String attribute)
    { return "6789";
    }

    public String getCivicNumber()
    {
        return "";
    }


    public String getMunicipality()
    {
        return "";
    }


    public String getPostalCode()
    {
        return "";
    }


    public String setAttInDiffComponents(String compCodeA, String  compCodeB)
    {
        return "";
    }

    public String getUnitNumber()
    {
        return "";
    }

    public String getStreetName()
    {
        return "";
    }

    public String getStreetType()
    {
        return "";
    }

    public String getStreetDirection()
    {
        return "";
    }

    public String getProvince()
    {
        return "";
    }

    public void setisVisible(){
    }

    public void hideProductOffering(){
    }


    public String getContactType()
    {
        return "";
    }

    public String getFranchiseRateArea()
    {
        return "";
    }

    public int countChildrenByServiceType(String serviceTypeCode)
    {
        return 1;
    }

    public String getMainComponent()
    {
        return "";
    }


    /**
     * The service type code is produced by the rules singleton for this node; nothing here reads
     * the component definition that countInConfigurationByServiceType uses.
     */
    public String getServiceType()
    {
        return RulesImplementationImpl.getInstanceImpl().getServiceType(this);
    }

    public Date getAvailabilityDate()
    {
        return RulesImplementationImpl.getInstanceImpl().getAvailabilityDate(this);
    }

    public boolean isCustomerEligibilityCodeIn()
    {
        return true;
    }

    public void makeAttributeVisible(String attributeName)
    {
    }

    /**
     * Four calculateDate overloads cover each pairing of a String or Date start with an int or
     * String duration. Each forwards its arguments unchanged, with this node, to the matching
     * rules-singleton method, so any parsing of string values happens there.
     */
    public Date calculateDate(String startDate, int duration, String intervalType)
    {
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
    }

    public Date calculateDate(Date startDate, int duration, String intervalType)
    {
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
    }

    public Date calculateDate(Date startDate, String duration, String intervalType)
    {
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
    }

    public Date calculateDate(String startDate, String duration, String intervalType)
    {
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
    }

    public String getCustomerTenure()
    {
        return "";
    }

    public String getCustomerRiskClass()
    {
        return "";
    }

    public String getAcquisitionDate()
    {
        return RulesImplementationImpl.getInstanceImpl().getAcquisitionDate(this);
    }

    /**
     * This and several later methods reach the singleton through getInstance() cast to
     * RulesImplementationImpl instead of getInstanceImpl(). If getInstance() returns another
     * implementation, the cast throws ClassCastException.
     */
    public int CalculateCustomerAge(Date birthDate, Date currentDate)
    {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).CalculateCustomerAge(this, birthDate,currentDate);
    }

    /**
     * Removal of children by caption is carried out by the rules singleton. This method returns
     * nothing, so callers cannot tell how many children were removed.
     */
    public void removeAllChildrenByName(String caption)
    {
        ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).removeAllChildrenByName(this, caption);
    }

    public boolean isMovingInWithExistingCustomer()
    {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isMovingInWithExistingCustomer(this);
    }

    public boolean getCustomerDisabled()
    {
        return true;
    }

    public String getCustomerCreditOption() {
        return "";
    }
    public String getCustomerBusinessType()
    {
        return RulesImplementationImpl.getInstanceImpl().getCustomerBusinessType(this);
    }

    public boolean isEligibleForComponent(String componentName, Integer duration)
    {
        return true;
    }

    public boolean isEligibleforDiscount(String billingOfferName, Date timeAllowed, Integer timeDuration)
    {
        return true;
    }

    public int countInConfigurationByName(String componentName)
    {
        return 0;
    }

    /**
     * The string and the count are forwarded with this node; handling of counts longer than the
     * string is left to the rules singleton.
     */
    public String SubstringRight(String string, int number)
    { return RulesImplementationImpl.getInstanceImpl().SubstringRight(this, string, number);
    }

    public boolean validateAndAddBOsbyCouponID(String couponID)
    {
        return true;
    }

    public String getComponentStatus()
    {
        return  APStatusTP.AC.getCode();
    }

    public boolean isDateInPreviousYear(Date date)
    {
        return true;
    }

    public Integer getNumberLOBparticipatedInBCB()
    {
        return 0;
    }

    public boolean isProductBCBQualified()
    {
        return false;
    }

    /**
     * Varargs overload: any number of eligibility codes are passed on as one array, together with
     * the grace flag and this node.
     */
    public boolean isCustomerEligibiltyCodeIn(boolean useGrace, String... eligibilityCodes)
    {   return RulesImplementationImpl.getInstanceImpl().isCustomerEligibiltyCodeIn(this, useGrace, eligibilityCodes );

    }
    /**
     * A call with exactly one String code binds to this overload rather than the varargs one,
     * because Java prefers a non-varargs match during overload resolution.
     */
    public boolean isCustomerEligibiltyCodeIn(boolean useGrace, String eligibilityCodes)
    {   return RulesImplementationImpl.getInstanceImpl().isCustomerEligibiltyCodeIn(this, useGrace, eligibilityCodes );

    }


    public int GetGracePeriod(String serviceTypeCode, String returnMethod)
    {
            return 0;      // Returning zero right now
    }


    /**
     * Builds a new Date from the current clock on every call, so two calls in one rule evaluation
     * can return different instants.
     */
    public Date getServiceRequestDate()
    {
        return new Date();
    }

    public String getOrderActionId()
    {
        return  RulesImplementationImpl.getInstanceImpl().getOrderActionId(this);
    }


    /**
     * Only the name is forwarded. This node is not passed, so the correction cannot depend on the
     * node's configuration.
     */
    public String getCorrectName(String name)
    {
        return RulesImplementationImpl.getInstanceImpl().getCorrectName(name);

    }

    public Date getEquipmentStartDate()
    {
        Date date = new Date(100,1,1);
        return date;
    }

    public void RemoveBOsbyCouponID(String couponID)
    {

    }

    public String getCouponCode()
    {
        return "";
    }

    public void HideBillingOffersByException(String[] billingOffers)
    {

    }


    public int countBillingOffers()
    {
        return 0;
    }



    /**
     * Counting by component code within a line of business is done by the rules singleton, reached
     * through the cast getInstance() path.
     */
    public int countComponentsInLOBbyName(String componentCode, String LOB)
    {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countComponentsInLOBbyName(this, componentCode,LOB);
    }

    /*
     * Partial Implementation
     */
    public boolean isSpcialDiscountAllowed()
    {
        return false;
    }

    public String getSDI()
    {
        return "Yes";
    }

    public Boolean checkCapacityFilteringForOffer(String franchiseArea, String channelLineup, String plantCapacity){
        return false;
    }

    public Boolean checkSellabilityForOffer(String franchiseArea)
    {
        return false;
    }

    public void checkAPSellability(String franchiseArea){
    }

    public void checkAPCapacityFiltering(String addressID){
    }

    public boolean getCustomerInCollectionInd()
    {
        return true;
    }

    public boolean isPrimaryTNChanged()
    {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isPrimaryTNChanged(this);
    }

    public String getCustomerLanguage()
    {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getCustomerLanguage(this);
    }

    public boolean getSpecialNeedsIndicator()
    {
          return RulesImplementationImpl.getInstanceImpl().isSpcialDiscountAllowed(this);
    }

    /**
     * Returns the length in UTF-16 code units, so a character outside the Basic Multilingual Plane
     * counts as two. A null argument throws NullPointerException.
     */
    public int countCharacters(String string)
    {
        return string.length();
    }

    public void setAttrCaption(String attribute, String property){

    }

    public  String returnConcatenateAttribute(String attr1, String attr2){
        return "";
    }

    public void setComponentCaption(String component, String property){

    }

    public void removeAllItemsByTypeinput(String type){
    }


    public String getFnFNumbersList()
    {
        return RulesImplementationImpl.getInstanceImpl().getFnFNumbersList(this);
    }

    public void setDynDomain(String attributeName, String domainName){

    }

    public String SetFirstLetterUpperCase(String string)
    {
        return "";
    }

    public boolean checkNameTemplate(String attribute, boolean includeFrench, boolean includeInternet, String allowedCharacters){
        return false;
    }

    public char getFirstCharacter(String string )
    {
        return 'A';
    }

    public boolean checkCharacterOnPlace(String attribute, char chToFound, int position){
        return false;
    }

    public boolean isUpperCase(String string){
        return false;

    }

    public boolean checkInitials(String initials){
        return false;
    }

    public String setInitialCase(String attribute){
        return "";
    }

    public boolean isNumericCharacterInAttribute(String attribute){
        return false;
    }

    public boolean checkStreetNumberFormat(String streetNumber){
        return false;
    }

    public String setUpperCaseNext(String string, char marker){
        return "";
    }

    public boolean checkStreetAddressFormat(String streetAddress){
        return false;
    }

    public boolean checkUnitAbbreviations(String abbreviations){
        return false;
    }

    /**
     * The nine attribute values are forwarded in the same order with this node; the rules
     * singleton builds the listing preview text from them.
     */
    public String set411ListingPreview(String attr1, String attr2, String attr3, String attr4, String attr5, String attr6, String attr7, String attr8, String attr9){
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).set411ListingPreview(this,attr1, attr2, attr3, attr4, attr5, attr6, attr7, attr8, attr9);
    }

    /**
     * Changes state through the rules singleton and returns nothing, so its effect shows only in
     * later reads of this node's tier settings.
     */
    public void setHighestTierVisibleEnabled() {
        RulesImplementationImpl.getInstanceImpl().setHighestTierVisibleEnabled(this);
    }

    public boolean isProvisioned(String strCompCode) {
        return Boolean.FALSE;
    }

    public int countProductInServiceAddress(String strProdCode) {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countProductInServiceAddress(this, strProdCode);
    }

    public String getTnCurrentProvider(String Tn) {
        return RulesImplementationImpl.getInstanceImpl().getTnCurrentProvider(this, Tn);
    }

    public boolean isSaLdExistsForTn(String Tn) {
        return RulesImplementationImpl.getInstanceImpl().isSaLdExistsForTn(this, Tn);
    }

    public int countProductsByAttrVal(String attrName, String attrValue, String productCode) {
        return RulesImplementationImpl.getInstanceImpl().countProductsByAttrVal(this, attrName, attrValue, productCode);
    }

    public void BTV_Analog_Original_Tier_1() {
        RulesImplementationImpl.getInstanceImpl().BTV_Analog_Original_Tier_1(this);
    }

    public ApTechImpl getMainItemForRuleExp()
    {
        return RulesImplementationImpl.getInstanceImpl().getMainItemForRuleExp(this);
    }

    public RuleAuxMethodsInterfaceImpl getMainItemForNode() {
        return RulesImplementationImpl.getInstanceImpl().getMainItemForNode(this);
    }

    public boolean checkWirelessBCBQualification() {
        return RulesImplementationImpl.getInstanceImpl().checkWirelessBCBQualification(this);
    }

    public Date getSaleableFromDate() {
        return RulesImplementationImpl.getInstanceImpl().getSaleableFromDate(this);
    }

    /**
     * Checks a value against a named domain. Only the domain name and the value are forwarded, not
     * this node.
     */
    public boolean isValidValue(String domainName, String value) {
        return RulesImplementationImpl.getInstanceImpl().isValidValue(domainName, value);
    }

    public String getOrganizationName() {
        return RulesImplementationImpl.getInstanceImpl().getOrganizationName(this);
    }

    public String getOrganizationFirstName() {
        return RulesImplementationImpl.getInstanceImpl().getOrganizationFirstName(this);
    }

    public String getOrganizationLastName() {
        return RulesImplementationImpl.getInstanceImpl().getOrganizationLastName(this);
    }

    public String getAccountTypeAtAddress(String tn) {
        return RulesImplementationImpl.getInstanceImpl().getAccountTypeAtAddress(this, tn);
    }

    /**
     * The one-line delegating methods that follow all pass this node first, then their arguments,
     * to the cast getInstance() singleton.
     */
    public String checkSpacesAndFix(String attribute){return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).checkSpacesAndFix(this, attribute);};
    /**
     * The rules method takes the attribute before the character, so the last two arguments are
     * passed in a different order from this method's own parameters.
     */
    public String SetLetterUpperCase(String position,char charToCheck,String attribute){return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).SetLetterUpperCase(this, position, attribute,charToCheck);};
	public char getLastCharacter(String attribute){return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getLastCharacter(this, attribute);};
	public String SubstringLeft(String string,int number){return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).SubstringLeft(this, string, number );};
	public void removeBO(){((RulesImplementationImpl) RulesImplementationImpl.getInstance()).removeBO(this);};
	/**
	 * The only call that goes through the base RulesImplementation.getInstance() without a cast;
	 * it returns the DynOrderModeTP.DynOrderMode value unchanged.
	 */
	public DynOrderModeTP.DynOrderMode getOrderMode(){ return RulesImplementation.getInstance().getOrderMode(this);};
    public String getCalculateOfTwoValues(int attributeValue, int incrementBy){ return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getCalculateOfTwoValues(this, attributeValue, incrementBy);};
	public boolean checkName(String attribute){ return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).checkName(this,attribute);};
	public RuleAuxMethodsInterfaceImpl getPrevComponentVersion(){ return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getPrevComponentVersion(this);};

    public Date getProvisioningDate() {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getProvisioningDate(this);
    }

    /**
     * The attribute name and the value to compare against are forwarded with this node; how a
     * change is detected is decided by the rules singleton.
     */
    public boolean isValueChanged(String iAttributeName, String iAttrValue) {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isValueChanged(this, iAttributeName, iAttrValue);
    }

    public Date getRecientEquipmentWarranty(String serialNumber, String macId, String attr){
        return RulesImplementationImpl.getInstanceImpl().getRecientEquipmentWarranty(this, serialNumber, macId, attr);
    }

    public String getApId() {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getApId(this);
    }

    public void setBillingIdForDiscountGLBO() {
        ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).setBillingIdForDiscountGLBO(this);
    }

    public boolean isSameAssignedOffer() {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isSameAssignedOffer(this);
    }
    
    public void alignDefaultTier() {
        ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).alignDefaultTier(this);
    }
    
    public boolean isMaxQualifiedDiscountsExceed() {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isMaxQualifiedDiscountsExceed(this);
    }
    
    public Integer getBCBIndex() {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getBCBIndex(this);
    }


    public void updateAttributeAsDate(String attr,Date dateValue) {
        ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).updateAttributeAsDate(this,attr,dateValue);
    }

    /**
     * Overridden only to return the inherited answer, which makes it available as a public rule
     * helper on this type.
     */
    public boolean isNewItemInOA(){
    	return super.isNewItemInOA();
    }

    public String getHighestTierPriority(){
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getHighestTierPriority(this);
    }
    
    public int countAllCustomersProductsInServiceAddress(String serviceTypeCode) {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countAllCustomersProductsInServiceAddress(this, serviceTypeCode);
    }

    public int countGLBOs() {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countGLBOs(this);
    }
    
    public boolean hasComponentInConfiguration(String compName) {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).hasComponentInConfiguration(this, compName);
    }
    
    /**
     * Narrows the inherited parent to the rule helper type so rule expressions can call these
     * helpers on the parent. A parent that does not implement RuleAuxMethodsInterfaceImpl throws
     * ClassCastException here.
     */
    public RuleAuxMethodsInterfaceImpl getParentVal(){
        return (RuleAuxMethodsInterfaceImpl) super.getParentVal();
    }

    public void removeInstBO(String listOfBO) {
        ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).removeInstBO(this, listOfBO);
    }

    public boolean isOrderActionOverlapMove() {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isOrderActionOverlapMove(this);
    }
    
    public boolean equipmentIsBeingRemoved() {
        return RulesImplementationImpl.getInstanceImpl().equipmentIsBeingRemoved(this);
    }
    
    public String getEquipmentAttribute(String attrName) {
        return RulesImplementationImpl.getInstanceImpl().getEquipmentAttribute(this, attrName);
    }

    public ApTechImpl getRemovedEquipment() {
        return RulesImplementationImpl.getInstanceImpl().getRemovedEquipment(this);
    }

    public boolean isItemRemovedByRule() {
        return false;
    }


    public int countAllCustomerProducts(String componentCode) {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countAllCustomerProducts(this, componentCode);
    }


    public String getServicesStatusString(String commaSeparatedServices) {
        return null;
    }
    
    public int countCustomerProductsByNameForSOAP(String sCode, boolean includeOrdered) {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countCustomerProductsByNameForSOAP(this, sCode, includeOrdered);
    }
    
    /**
     * Reads the flag from the main node, which must be an NPCMainNodeImpl. A null main node throws
     * NullPointerException, and another node type throws ClassCastException.
     */
    public boolean isOfferPrepaid() {
        return ((NPCMainNodeImpl) getMainNode()).isOfferPrepaid();
    }
    
    /**
     * Same main-node cast as isOfferPrepaid, so every node in a configuration reports the main
     * node's product offer.
     */
    public ProductOfferDefinition getPcOffer() {
        return ((NPCMainNodeImpl) getMainNode()).getPcOffer();
    }
    
    public boolean isReplaceOfferOrderAction() {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isReplaceOfferOrderAction(this);
    }
    
    public boolean isAssignedTierHighestTierServiceable() {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isAssignedTierHighestTierServiceable(this);
    }
    
    public int countOffersByCategory(String categoryName) {
        return RulesImplementationImpl.getInstanceImpl().countOffersByCategory(this, categoryName);
    }
    
    /**
     * Unlike the other child lookups, the result is typed as the base RuleAuxMethodsInterface, so
     * callers need a cast to use helpers that exist only on the Impl interface.
     */
    public RuleAuxMethodsInterface removeChildByNameRecursive(String iCaption) {
        return RulesImplementationImpl.getInstanceImpl().removeChildByNameRecursive(this, iCaption);
    }
    
    /**
     * The comparison is left to the rules singleton, which also receives this node; nothing here
     * adds a null check.
     */
    public boolean isStringEqual(String str1, String str2) {
        return RulesImplementationImpl.getInstanceImpl().isStringEqual(this, str1, str2);
    }
    
    public boolean verifyNumberOfChangesMadeToLine() {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).verifyNumberOfChangesMadeToLine(this);
    }
    
    /**
     * Reads this node's SPS_ID attribute first, then passes it with the target component type to
     * the rules singleton, which copies it to the matching component.
     */
    public void copySPSToComponent(String iComponentType) {
        // The attribute is read before the call and not checked, so whatever getAttribute returns,
        // including a missing value, is what gets copied.
        String spsId = this.getAttribute("SPS_ID");
        RulesImplementationImpl.getInstanceImpl().copySPSToComponent(this, spsId, iComponentType);
    }
    
    public String getProductOfferingID() {
        return RulesImplementationImpl.getInstanceImpl().getProductOfferingID(this);
    }
    
    public String getTopLevelParentOrderActionType() {
        return RulesImplementationImpl.getInstanceImpl().getTopLevelParentOrderActionType(this);
    }
    
    public String getOrderActionTypeConsideringParent() {
        return RulesImplementationImpl.getInstanceImpl().getOrderActionTypeConsideringParent(this);
    }
    
    /**
     * Status comes from the rules singleton for this node's order action; the main node chain used
     * by getCompanyCode is not used here.
     */
    public String getOrderActionStatus(){
        return RulesImplementationImpl.getInstanceImpl().getOrderActionStatus(this);
    }

    public boolean isAttrEmpty(String attribute){
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isAttrEmpty(this, attribute);
    }
    
    public boolean isUpdateDirectoryListingRequired(){
        return RulesImplementationImpl.getInstanceImpl().isUpdateDirectoryListingRequired(this);
    }

    public void removeChildrenByName(String cid){
        RulesImplementationImpl.getInstanceImpl().removeChildrenByName(this, cid);
    }
    
    public Double getPriceDiffFromEquipment(){
        return RulesImplementationImpl.getInstanceImpl().getPriceDiffFromEquipment(this);
    }
    public void setDefaultValueForAttribute(String attributeName){
        RulesImplementationImpl.getInstanceImpl().setDefaultValueForAttribute(this, attributeName);
    }
    public boolean shouldMsisdnBeEditable(){
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).shouldMsisdnBeEditable(this);
    }
    
    /**
     * The allowed duplicate count is passed as a String, so any conversion to a number is done by
     * the rules singleton.
     */
    public boolean isDuplicateComponentValid(String ComponentCID, String allowedDuplicateCount){
        return RulesImplementationImpl.getInstanceImpl().isDuplicateComponentValid(this, ComponentCID, allowedDuplicateCount);
    }

    /**
     * The isNewItem flag is also a String, forwarded together with the property name and value to
     * the rules singleton for counting.
     */
    public int CountBoByProp(String propertyName, String attributeValue, String isNewItem) {
        return RulesImplementationImpl.getInstanceImpl().CountBoByProp(this, propertyName, attributeValue, isNewItem);
    }
    
    public Date getComponentProvisioningDate() {
        return RulesImplementationImpl.getInstanceImpl().getComponentProvisioningDate(this);
    }
    public boolean isEquipmentCompatible(){
        return RulesImplementationImpl.getInstanceImpl().isEquipmentCompatible(this);
    }

    public boolean isFirstBill() {
        return RulesImplementationImpl.getInstanceImpl().isFirstBill(this);
    }
    
    /**
     * The end date of the current cycle comes back already formatted as a string; its format is
     * set by the rules singleton.
     */
    public String getCurrentCycleEndDateAsStr() {
        return RulesImplementationImpl.getInstanceImpl().getCurrentCycleEndDateAsStr(this);
    }
}
