/*
 * Implements the main node of the NPC configuration tree as a rule target: it extends
 * NPCMainNodePHD and implements RuleAuxMethodsInterfaceImpl, so rules can call its methods on the
 * node they evaluate. Most rule methods forward to the RulesImplementationImpl singleton or to
 * NPCUtilsImpl, passing this node or its main node as context. A smaller set walk this node's
 * children, attributes and price plans locally to count, concatenate or look up values. The node
 * also carries per-order state such as commitment, billing cycle and installation dates, deposit
 * tax totals, a caption map, aligned-component lists and flags, several of them public fields
 * besides their accessors. Persistence goes through save: the base class saves first, then
 * NPCUtilsImpl saves the main node's item, then a removed node pushes selected attribute values
 * onto that item, and last the FnF data of removed child components is handled.
 */
package mellano.oms.cust.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.productalignment.ProductSharedConfiguration;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.npc.NPCAttributeDisplayView;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.FNFNumber;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;
import mellano.oms.phd.npc.NPCMainNodePHD;
import mellano.oms.phd.osmediation.ContactPHD;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * NPC comp
 * 
 */
public class NPCMainNodeImpl 
extends NPCMainNodePHD 
implements RuleAuxMethodsInterfaceImpl
{
	/**
	 * Static and shared by every instance; it is looked up under the NPCMainNode interface class,
	 * so messages from this implementation are logged under that category.
	 */
	protected static final Log _log = LogManagerFactory.get().find(NPCMainNode.class);
	/**
	 * Public as well as exposed through the accessors below, so other code may set it directly;
	 * nothing in this class derives or reads it beyond the getter.
	 */
	public Date commitmentStartDate;
	/**
	 * Local hide flag written by setForceHide and read by getForceHide; setForceHideRuleMethod
	 * passes its value to the rules implementation rather than writing this field itself.
	 */
	private boolean forceHide = false;
	/**
	 * Starts as an empty string, so getReasonId returns a non-null value until a caller sets null.
	 */
	private String reasonId = "";	
	private HashMap<Relation, NPCNode> availableNodesMap; 

	/**
	 * Starts null and is only replaced through setListProductSharedConfigurations, so callers of
	 * the getter must allow for null.
	 */
	private List<ProductSharedConfiguration> listProductSharedConfigurations;

	/**
	 * Both aligned-component lists start empty and are public, so callers can add to them directly
	 * or replace them through the setters; the getters hand out these same list objects.
	 */
	public List<ProductSharedConfiguration> addedAlignedComponents =  new ArrayList<ProductSharedConfiguration>();
	public List<ProductSharedConfiguration> removedAlignedComponents =  new ArrayList<ProductSharedConfiguration>();	
	
	/**
	 * Starts at zero; no method here changes it except the setter.
	 */
	private int mRemainingVoluntarySuspendDays = 0;

	//Data structure holding the component_id to component_caption mapping
	private Map<String,String> componentCaptionMap = new HashMap<String,String>();
	
	/**
	 * Deposit tax and deposit-plus-tax totals start at zero and are stored exactly as the setters
	 * receive them; this class does no arithmetic on them.
	 */
	protected double DepositTotalTax =0;
	protected double DepositTotalAndTax = 0;
    /**
     * Both billing cycle bounds stay null until set, and nothing here checks that the start
     * precedes the end.
     */
    public Date billingCycleStartDate = null;
    public Date billingCycleEndDate = null;
    
	 public Date commitmentEndDate;
	 
	 /**
	  * Start and expiry of a temporary item are stored independently, with no ordering check
	  * between them.
	  */
	 public Date temporaryItemExpirationDate;
	 public Date temporaryItemStartDate;
	 
	 public Date installationDate;
	 /**
	  * When false, numberOfDaysToExtended returns 0 without asking the rules implementation; the
	  * default of true lets the delegate decide.
	  */
	 private boolean mIsReduceRC = true ; //default value
	 
    public Date getBillingCycleStartDate() {
		return billingCycleStartDate;
	}

	public void setBillingCycleStartDate(Date billingCycleStartDate) {
		this.billingCycleStartDate = billingCycleStartDate;
	}

	public Date getBillingCycleEndDate() {
		return billingCycleEndDate;
	}

	public void setBillingCycleEndDate(Date billingCycleEndDate) {
		this.billingCycleEndDate = billingCycleEndDate;
	}

	public double getDepositTotalTax() {
		return DepositTotalTax;
	}

	public void setDepositTotalTax(double depositTotalTax) {
		DepositTotalTax = depositTotalTax;
	}

	public double getDepositTotalAndTax() {
		return DepositTotalAndTax;
	}

	public void setDepositTotalAndTax(double depositTotalAndTax) {
		DepositTotalAndTax = depositTotalAndTax;
	}
	/**
	 * @return the componentCaptionMap
	 */
	public Map<String, String> getComponentCaptionMap() {
		return componentCaptionMap;
	}

	/**
	 * Mapping of component ID to component caption 
	 * @param componentCaptionMap
	 */
	public void setComponentCaptionMap(Map<String, String> componentCaptionMap) {
		// Keeps the caller's map instance; passing null makes the getter return null.
		this.componentCaptionMap = componentCaptionMap;
	}

	public Date getCommitmentStartDate()
	{
		return commitmentStartDate;
	}
	
	
	public void setCommitmentStartDate(Date com) {
		
		commitmentStartDate = com;
	}

	
	public Date getCommitmentEndDate()
	{
		return commitmentEndDate;
	}
	
	
	public void setCommitmentEndDate(Date com) {		
		commitmentEndDate = com;
	}
	
	
	public Date getTemporaryItemExpirationDate()
	{
		return temporaryItemExpirationDate;
	}
	
	public void setTemporaryItemExpirationDate(Date tid)
	{
		temporaryItemExpirationDate = tid;
	}
	
	public Date getTemporaryItemstartDate()
	{
		return temporaryItemStartDate;
	}
	
	public void setTemporaryItemStartDate(Date tid)
	{
		temporaryItemStartDate = tid;
	}
	
	public Date getInstallationDate()
	{
		return installationDate;
	}
	
	public void setInstallationDate(Date tid)
	{
		installationDate = tid;
	}
	
	
	public String getReasonId() {
		return reasonId;
	}

	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}
	
	/**
	 * Calls the base initialisation first and only then hands the main node, not this node, to
	 * NPCUtilsImpl.initByApItem, so that second step sees whatever the base call has already set
	 * up.
	 */
	@Override
	public void initByApItem(){
		
		super.initByApItem();
		
		NPCUtilsImpl npcu = NPCUtilsImpl.getInstance(); 
		npcu.initByApItem(this.getMainNode());
	}
	
	public int getRemainingVoluntarySuspendDays() {
		return mRemainingVoluntarySuspendDays;
	}

	public void setRemainingVoluntarySuspendDays(int remainingVoluntarySuspendDays) {
		this.mRemainingVoluntarySuspendDays = remainingVoluntarySuspendDays;
	}
	
	/**
	 * Order matters here: the base save runs first, then NPCUtilsImpl saves the main node and
	 * returns its ApTechImpl, which is the item that setParametersForRemovedComponents updates
	 * when this node is removed. The FnF handling of removed children runs last, and only when
	 * OmHooksImpl reports that FnF numbers are persisted. An ApItemCreationException from the base
	 * save stops every later step.
	 */
	@Override
	protected void save() throws ApItemCreationException {
		super.save();
		
		NPCUtilsImpl npcUtil = NPCUtilsImpl.getInstance();
		ApTechImpl apTech = npcUtil.save(this.getMainNode());
		
		// Only a removed node copies its Return_Method, Port_Out_Provider and Aging_End_Date
		// values onto the saved item; a null apTech is logged and ignored inside the helper.
		if (this.isRemoved()) {
			this.setParametersForRemovedComponents(apTech);
		}
		
		if(OmHooksImpl.shouldFnFNumbersBePersisted()){
			// Removed children that are not NPCComponentNode are skipped; each component child
			// must also be an NPCComponentNodeImpl for the casts below to succeed.
			List<NPCNode> removedChildren = this.getRemovedChildren();		
			if(!UtilsImpl.getInstance().isEmpty(removedChildren)){
				for (NPCNode npcNode : removedChildren) {
					if(npcNode instanceof NPCComponentNode){				
						// An FnF component gets handleFnFComponent with true first;
						// handleFnfForCeasedChildren then runs for every removed component child,
						// FnF or not.
						if (UtilsImpl.isFnFComponent(npcNode.getItem())) {
							((NPCComponentNodeImpl)npcNode).handleFnFComponent((NPCComponentNode)npcNode,true);
						}		
						((NPCComponentNodeImpl)npcNode).handleFnfForCeasedChildren(npcNode);
					}				
				}
			}
		}
		
	}
	
	/**
	 * Rule methods of this shape pass this node to the RulesImplementationImpl singleton and
	 * return its answer unchanged; the cast requires RulesImplementationImpl.getInstance() to
	 * return a RulesImplementationImpl, while other methods in this class call getInstanceImpl()
	 * without a cast.
	 */
	public List<RuleAuxMethodsInterface> getAllChildrenByAttributeName(String iAttributeName)
	{
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getAllChildrenByAttributeName(this,  iAttributeName);
	}
	
	@Override
	public List<RuleAuxMethodsInterface> getAllChildrens()
	{
		// Several local methods below, such as getBOAttributeValue, calculateHighest and
		// countBOByDynamicProp, iterate this result and treat each element as a
		// RuleAuxMethodsInterface.
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getAllChildrens(this);
	}

	@Override
	public boolean isPrimaryTNChanged() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isPrimaryTNChanged(this);
	}

	@Override
	public char getFirstCharacter(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getFirstCharacter(this, attribute);
	}
	
	@Override
	public char getLastCharacter(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getLastCharacter(this, attribute);
	}

	@Override
	public boolean isUpperCase(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isUpperCase(this, attribute);
	}
	
	public boolean isLowerCase(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isLowerCase(this, attribute);
	}
	
	public String getStringAfterPeriod(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getStringAfterPeriod(this, attribute);
	}
	
	@Override
	public String SetFirstLetterUpperCase(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).SetFirstLetterUpperCase(this, attribute);
	}
	
	@Override
	public String SetLetterUpperCase(String position, char charToCheck, String attribute) {
		// The delegate takes its arguments in a different order from this method: position, then
		// attribute, then the character, so charToCheck moves to the end.
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).SetLetterUpperCase(this, position, attribute, charToCheck);
	}
	
	
	public boolean isLetterCharacterInAttribute(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isLetterCharacterInAttribute(this, attribute); 
	}
	
	@Override
	public String setInitialCase(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setInitialCase(this, attribute);
	}

	@Override
	public int countCharacters(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).countCharacters(this, attribute);
	}

	@Override
	public boolean isMovingInWithExistingCustomer() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isMovingInWithExistingCustomer(this);
	}

	@Override
	public boolean isNumericCharacterInAttribute(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isNumericCharacterInAttribute(this, attribute);
	}

	public boolean isSequentialUpperCase(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isSequentialUpperCase(this, attribute);
	}

	public boolean isTextString(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isTextString(this, attribute);
	}
	
	@Override
	public boolean checkStreetNumberFormat(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkStreetNumberFormat(this, attribute);
	}

	public boolean isContainFraction(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isContainFraction(this, attribute);
	}

	public String SetHyphenBetweenNumberAndFraction(String attribute) {
		// Forwards to setHyphenBetweenNumberAndFraction, whose name starts with a lower-case
		// letter, unlike this method's own name.
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setHyphenBetweenNumberAndFraction(this, attribute);
	}

	public boolean checkStreetNumberTemplate(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkStreetNumberTemplate(this, attribute);
	}
	
	@Override
	public String checkSpacesAndFix(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkSpacesAndFix(this, attribute);
	}

	public  boolean CheckNamePattern(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).CheckNamePattern(this, attribute);
	}

	@Override
	public boolean checkUnitAbbreviations(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkUnitAbbreviations(this, attribute);
	}

	@Override
	public boolean checkStreetAddressFormat(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkStreetAddressFormat(this, attribute); 
	}
	
	@Override
	public boolean checkCharacterOnPlace(String attribute, char ch, int position) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkCharacterOnPlace(this, attribute, ch, position);
	}
	
	@Override
	public String setUpperCaseNext(String attribute, char ch) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setUpperCaseNext(this, attribute, ch);
	}
	
	@Override
	public boolean checkNameTemplate(String attribute,
			boolean includeFrench, boolean includeInternet, String allowedCharacters) {
		// The three options and the allowed characters are passed through unchanged; this method
		// reaches the rules implementation through getInstanceImpl() instead of the cast form used
		// by its neighbours.
		return RulesImplementationImpl.getInstanceImpl().checkNameTemplate(this, attribute, includeFrench, includeInternet, allowedCharacters);
	}
	
	@Override
	public boolean checkInitials(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkInitials(this, attribute);
	}

	/**
	 * Rule setters of this kind return nothing; whatever they change is changed by the rules
	 * implementation on this node.
	 */
	@Override
	public void setDynDomain(String attributeName, String DynDomainName) {
		((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setDynDomain(this, attributeName, DynDomainName);
	}

	@Override
	public void setAttrCaption(String attribute, String attributeCaption) {
		((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setAttrCaption(this, attribute, attributeCaption);
	}

	@Override
	public String returnConcatenateAttribute(String attr1, String attr2) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).returnConcatenateAttribute(this, attr1, attr2);	
	}

	public boolean CheckNameTemplateInclFrench(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).CheckNameTemplateInclFrench(this, attribute);				
	}
	
	public boolean checkNameTemplateInclFrenchInternet(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkNameTemplateInclFrenchInternet(this, attribute);	
	}
	
	@Override
	public Date getServiceRequestDate() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getServiceRequestDate(this);	
	}
	
	@Override
	public boolean isPrimaryTV() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isPrimaryTV(this);	 
	}
	
	public boolean isLastPrimaryTV() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isLastPrimaryTV(this);
	}
	
	
	
	public boolean isThereAnotherPrimaryTV() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isThereAnotherPrimaryTV(this);	
	}
	
	@Override
	public boolean getCustomerDisabled() {
		return true;
	}
	
	@Override
	public boolean isEligibleForComponent(String componentName, Integer duration) {
		return true;
	}
	
	@Override
	public boolean isEligibleforDiscount(String billingOfferName, Date timeAllowed, Integer timeDuration) {
		return true;
	}

	@Override
	public String getTNLast4Digits(String attribute) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getTNLast4Digits(this, attribute);
	}
	
	@Override
	public String getCustomerLifetimeValue() {
		return "70";
	}
	
	
	@Override
	public boolean isAllowSecurityRole(String allowedRoleId) {
		return RulesImplementationImpl.getInstanceImpl().isAllowSecurityRole(this, allowedRoleId);
	}
	
	@Override
	public String SubstringRight(String string, int number) {
		return RulesImplementationImpl.getInstanceImpl().SubstringRight(this, string, number);
	}
	
	/**
	 * Reports this node's own status from getStatus, without consulting the rules implementation.
	 */
	@Override
	public String getComponentStatus(){
		return getStatus();
	}
	
	@Override
	public boolean isDateInPreviousYear(Date date) {
		return RulesImplementationImpl.getInstanceImpl().isDateInPreviousYear(this,date);
	}
		
	@Override
	public String getContactFirstName() {
	
		return "John";
	}
	
	@Override
	public String getContactLastName() {
		
		return "Smith";
	}
	
	@Override
	public RuleAuxMethodsInterfaceImpl getChildByServiceType(String serviceType) {
		return RulesImplementationImpl.getInstanceImpl().getChildByServiceType(this, serviceType);
	}
	
	
	@Override
	public RuleAuxMethodsInterfaceImpl getChildByServiceTypeAndAttributeName(String serviceType, String attributeName) {
		return RulesImplementationImpl.getInstanceImpl().getChildByServiceTypeAndAttributeName(this, serviceType,attributeName);
	}
	@Override
	public boolean hasChildByServiceType(String serviceTypeCode) {
		return RulesImplementationImpl.getInstanceImpl().hasChildByServiceType(this, serviceTypeCode);
	}
	
	/**
	 * Two overloads: this one takes the codes as varargs, the next as a single String; each
	 * forwards the useGrace flag and the codes exactly as received.
	 */
	@Override
	public boolean isCustomerEligibiltyCodeIn(boolean useGrace,
			String... eligibilityCodes) {
		return RulesImplementationImpl.getInstanceImpl().isCustomerEligibiltyCodeIn(this, useGrace, eligibilityCodes);
	}
	
	
	@Override
	public boolean isCustomerEligibiltyCodeIn(boolean useGrace,
			String eligibilityCodes) {
		return RulesImplementationImpl.getInstanceImpl().isCustomerEligibiltyCodeIn(this, useGrace, eligibilityCodes);
	}

	@Override
	public boolean getCustomerInCollectionInd() {
		return true;
	}
	
	@Override
	public Date getEquipmentStartDate() {
		return RulesImplementationImpl.getInstanceImpl().getEquipmentStartDate(this);
	}
	
	@Override
	public String getSDI() {
		return RulesImplementationImpl.getInstanceImpl().getSDI(this);
	}
	
	/**
	 * Returns the Company Code of the customer
	 */
	@Override
	public String getCompanyCode() {
		// Reads the company code from the main node, so every node in the same tree gets the same
		// answer; the customer subtype and type methods below work the same way.
		return NPCUtilsImpl.getInstance().getCompanyCode(this.getMainNode());
	}
	
	/**
	 * Returns the sub type of the customer.
	 */
	@Override
	public String getCustomerSubType() {
		return NPCUtilsImpl.getInstance().getCustomerSubType(this.getMainNode());
	}
	
	/**
	 * Returns the main type of the customer.
	 */
	@Override
	public String getCustomerType() {
		return NPCUtilsImpl.getInstance().getCustomerType(this.getMainNode());
	}


	
	/**
	 * 	Count components in the main configuration by service type   
		@param serviceTypeCode
		@return
    */
	@Override
	public int countInConfigurationByServiceType(String serviceTypeCode) {
		// Passes the main node, not this node, so the count is taken from the main node's
		// configuration; the attribute-and-service-type variant below does the same.
		return NPCUtilsImpl.getInstance().countInConfigurationByServiceType(serviceTypeCode, this.getMainNode());		
	}
	
	@Override
	public int countInConfigurationByAttandServiceType(	String serviceTypeCode, String attributeName, String attributeValue) {
		return NPCUtilsImpl.getInstance().countInConfigurationByAttandServiceType(serviceTypeCode, attributeName, attributeValue, this.getMainNode());						
	}
	

	/**
	 * Make attribute "enabled".
	 */
	@Override
	public void makeAttributeEnabled(String attributeName) {
		// Changes this node's own attribute display view; the view is used without a null check,
		// so the named attribute must have one, whereas makeAttributeMandatory skips a missing
		// view.
		getAttributeDisplayView(attributeName).setEnabled(true);          
	}
	
	@Override
	public boolean hasOfferByName(String offerName) {
		return NPCUtilsImpl.getInstance().hasOfferByName(offerName, this.getMainNode());		
	} 
	
	@Override
	public int CalculateCustomerAge(Date birthDate, Date currentDate ) {
		// Both dates are supplied by the rule; nothing here defaults currentDate to the present.
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).CalculateCustomerAge(this, birthDate, currentDate);
	}
	
	@Override
	public String getReasonCode() {
		return RulesImplementationImpl.getInstanceImpl().getReasonCode(this);
	}
	@Override
	public void HideBillingOffersByException(String[] billingOffers) {
		RulesImplementationImpl.getInstanceImpl().HideBillingOffersByException(this, billingOffers);	
		
	}
	
	@Override
	public void RemoveBOsbyCouponID(String couponID) {
	}
	
	/**
	 * Four overloads cover every mix of a Date or String start with an int or String duration;
	 * each forwards its three arguments with this node, leaving parsing and interval handling to
	 * the rules implementation.
	 */
	@Override
	public Date calculateDate(String startDate, int duration,
			String intervalType) {
		return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
	}
	
	@Override
	public Date calculateDate(Date startDate, int duration, String intervalType) {
		return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
	}
	
	@Override
	public Date calculateDate(Date startDate, String duration, String intervalType) {
		return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
	}
	
	@Override
	public Date calculateDate(String startDate, String duration,
			String intervalType) {
		return RulesImplementationImpl.getInstanceImpl().calculateDate(this, startDate, duration, intervalType);
	}
	
	@Override
	public void checkAPCapacityFiltering(String addressID) {
	}
	
	@Override
	public void checkAPSellability(String franchiseArea) {
	}
	
	@Override
	public Boolean checkCapacityFilteringForOffer(String franchiseArea,
			String channelLineup, String plantCapacity) {
		return null;
	}
	
	@Override
	public Boolean checkSellabilityForOffer(String franchiseArea) {
		return null;
	}
	
	@Override
	public int countBillingOffers() {
		return RulesImplementationImpl.getInstanceImpl().countBillingOffers(this);
	}
	
	@Override
	public int countChildrenByServiceType(String serviceTypeCode) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).countChildrenByServiceType(this, serviceTypeCode);
	}
	
	@Override
	public int countComponentsInLOBbyName(String componentCode, String LOB) {
		return RulesImplementationImpl.getInstanceImpl().countComponentsInLOBbyName(this, componentCode, LOB);
	}
	
	/**
	 * Count components in the main configuration by component name <br/>   
	 * @param componentName
	 * @return int
	 */
	@Override
	public int countInConfigurationByName(String componentName) {
		return NPCUtilsImpl.getInstance().countInConfigurationByName(componentName, this.getMainNode());			
	} 
	
	@Override
	public boolean discountingFromAccountHistory() {
		return false;
	}
	
	@Override
	public Date getAvailabilityDate() {
		return RulesImplementationImpl.getInstanceImpl().getAvailabilityDate(this);
	}
	
	@Override
	public String getContactType() {
		return null;
	}
	
	@Override
	public String getCouponCode() {
		return RulesImplementationImpl.getInstanceImpl().getCouponCode(this);
	}


	/**
	 * 	 * Gets the customer business type.
     * @return String - customer business type
    */
	@Override
	public String getCustomerBusinessType() {
		return RulesImplementationImpl.getInstanceImpl().getCustomerBusinessType(this);
	}
	
	@Override
	public String getCustomerCreditOption() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getCustomerCreditOption(this);
	}
	
	/**
	 * Looks the customer up from the customer ID on this node's item: a missing item or a customer
	 * that cannot be found gives null. The customer's contact is cast to ContactPHD before its
	 * birth date is read, so a contact of another type fails the cast.
	 */
	@Override
	public Date getCustomerDateOfBirth() {
		// TODO: Remove item and MlCustomerPHDImpl dependencies and replace with APIs exposed by RuleAuxMethodsInterface.
		ApItem mainItem= this.getItem();
		if(mainItem==null) return null;
		String customerId=mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo=(MlCustomerPHDImpl)MlCustomerPHDImpl.find(customerId);
		if(customerInfo==null) return null ;
		 

		if(customerInfo==null ) {
			return null ;
		}
		Date custDOB = ((ContactPHD)customerInfo.getcontact()).getbirthDate();
		// A stored birth date of null is replaced by the moment of the call, so this step never
		// returns null.
		if(custDOB==null)return new Date();
		return custDOB;
	}

	@Override
	public String getCustomerLanguage() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getCustomerLanguage(this);
	}
	
	@Override
	public String getCustomerRiskClass() {
		return RulesImplementationImpl.getInstanceImpl().getCustomerRiskClass(this);
	}
	
	@Override
	public String getCustomerSegment() {
		// Segment and tenure are both derived by NPCUtilsImpl from this node's order action, not
		// from the main node.
		return NPCUtilsImpl.getInstance().getCustomerSegmentFromOA(getOrderActionVal());
	}
	
	@Override
	public String getCustomerTenure() {
		return NPCUtilsImpl.getInstance().getCustomerTenureFromOA(this.getOrderActionVal());
	}
	
	@Override
	public String getFranchiseRateArea() {
		return RulesImplementationImpl.getInstanceImpl().getFranchiseRateArea(this);
	}
	
	@Override
	public int getGracePeriod(String serviceType, String returnMethod) {
	
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getGracePeriod(this,serviceType,returnMethod);
	}

	
	@Override
	public String getArmServiceType() {
		return RulesImplementationImpl.getInstanceImpl().getArmServiceType(this);	
	}
	
	@Override
	public String getMainItemForRule() {
		return null;
	}

	@Override
	public Integer getNumberLOBparticipatedInBCB() {
		return RulesImplementationImpl.getInstanceImpl().getNumberLOBparticipatedInBCB(this);
	}
	
	@Override
	public Date getGracePeriodEndDate() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getGracePeriodEndDate(this);
	}
	
	@Override
	public AddressImpl getServiceAddress() {
		// Builds the address from this node's own item through NPCUtilsImpl, so the result depends
		// on this node's item rather than on the main node.
		return NPCUtilsImpl.getInstance().getAddressObjFromMainItem(this.getItem());
	}
	
	@Override
	public String getServiceType() {
		return RulesImplementationImpl.getInstanceImpl().getServiceType(this);
	}

	@Override
	public boolean getSpecialNeedsIndicator() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getSpecialNeedsIndicator(this);
	}

	@Override
	public void hideProductOffering() {
	}

	@Override
	public boolean isResidentialOrSohoCustomer() {
		// Combines three values: type and subtype come from the main node through NPCUtilsImpl,
		// the business type from the rules implementation, and NPCUtilsImpl then decides from the
		// three.
		return NPCUtilsImpl.getInstance().isResidentialOrSohoCustomer(this.getCustomerType(), this.getCustomerSubType(), this.getCustomerBusinessType());
	}

	@Override
	public boolean isServiceAddressQualifiedforBCB(String addressID) {
		return true;
	}

	@Override
	public boolean isSpcialDiscountAllowed() {
		return RulesImplementationImpl.getInstanceImpl().isSpcialDiscountAllowed(this);
	}

	@Override
	public void makeAttributeVisible(String attributeName) {
		// Unlike makeAttributeEnabled and makeAttributeNonMandatory, which change this node's own
		// display view, this hands the main node, not this node, to NPCUtilsImpl.
		NPCUtilsImpl.getInstance().makeAttributeVisible(this.getMainNode(), attributeName);
	}
	
	@Override
	public void makeComponentVisible(){
		// Shows this node through its own display view; setVisibilityFalse is the counterpart that
		// clears the same flag.
		this.getDisplayView().setVisible(true);
	}

	@Override
	public int getRemorsePeriod() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getRemorsePeriod(this);
		
	}
	
	@Override
	public void setVisibilityFalse(){
		this.getDisplayView().setVisible(false);
	}
	
	@Override
	public void removeAllItemsByTypeinput(String type)
	{
	}
	
	@Override
	public String set411ListingPreview(String attr1, String attr2, String attr3, String attr4, String attr5, String attr6, String attr7, String attr8, String attr9)
	{
		// The nine attribute names are forwarded in order; the preview text itself is built by the
		// rules implementation.
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).set411ListingPreview(this, attr1, attr2, attr3, attr4, attr5, attr6, attr7, attr8, attr9);
	}
	
	@Override
	public void setAttInDiffComponents(String compCodeA, String compCodeB,String attribute)
	{
		((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setAttInDiffComponents(this, compCodeA, compCodeB, attribute);
	}
	
	@Override
	public void setComponentCaption(String component, String property) {
		 RulesImplementationImpl.getInstanceImpl().setComponentCaption(this, component, property);		
	}
	
	@Override
	public String setConcatenateString(String InputA, String InputB)
	{
		// Plain Java concatenation: "ab" and "cd" give "abcd", and a null input becomes the text
		// null, so null and "x" give "nullx".
		return InputA + InputB;
	}
	
	@Override
	public void setisVisible()
	{
	}
	
	@Override
	public boolean validateAndAddBOsbyCouponID(String couponID) {
		return true;
	}
	
	@Override
	public void setHighestTierVisibleEnabled() {
		RulesImplementationImpl.getInstanceImpl().setHighestTierVisibleEnabled(this);	
	}
	
	@Override
	public boolean isProvisioned(String strCompCode) {
		return RulesImplementationImpl.getInstanceImpl().isProvisioned(this, strCompCode);
	}
	
	@Override
	public int countProductInServiceAddress(String strProdCode) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).countProductInServiceAddress(this, strProdCode);
	}

		/**
		 * Returns an empty list when the main node's item or its address is missing, and also when
		 * product inheritance is not supported, because the list created at the start is then
		 * returned untouched.
		 */
		@Override
		public List<ApItem> getAffectingGLPS() {
			List<ApItem> listGLP = new ArrayList<ApItem>();
			_log.debug("===> Enter NPCMainNodeImpl --> getAffectingGLPs()");
			String addressId = null;
			
			// Both the item and its address must be present before the address ID is read;
			// otherwise addressId stays null and the early return below applies.
			if (null != this.getMainNode().getItemVal() &&
			    null != this.getMainNode().getItemVal().getAddress())
				addressId = this.getMainNode().getItemVal().getAddress().getAddressIdVal();
			
		    if(addressId == null) {
		         _log.debug("<=== Exit  NPCMainNodeImpl --> getAffectingGLPs() empty list");
		         return new ArrayList<ApItem>();
		    }
			// Only with product inheritance is the base class list fetched and filtered; the exit
			// message below is logged only on this path.
			if (Ilinitializer.isProductInheritanceSupported()){
				listGLP = super.getAffectingGLPS();
				
		    	//Keep only those GLP with the same ADDRESS_ID as the MAIN_ROOT
		    	for (Iterator<ApItem> glpIterator = listGLP.iterator(); glpIterator.hasNext();)
		    	{
		    		// Each GLP must have an address. One whose address ID differs from the main
		    		// node's, ignoring case, is dropped through the iterator so the list can be
		    		// changed while it is walked; with main ID "a1", GLPs with "A1" and "b2" leave
		    		// only the first.
		    		ApItem item = glpIterator.next();
		    		if (!addressId.equalsIgnoreCase(item.getAddress().getAddressIdVal()))
		    			glpIterator.remove();
		    	}
		    	
				_log.debug("<=== Exit  NPCMainNodeImpl --> getAffectingGLPs()");
			}
			return listGLP ;
		}
		
	/**
	 * Get Main Component in a product offering 
     * @return String - Main component in offering
     */
	@Override
	public String getMainComponent() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getMainComponent(this);
	}
	
	/*
	 *  Enabled/Disabled methods implemented at Nodes
	 */

	public void setEnabledRuleMethod(boolean value){
		// Goes through the rules implementation, whereas setEnabled below writes straight to this
		// node's display view.
		RulesImplementationImpl.getInstanceImpl().setEnabledRuleMethod(this, value);
	}
	
	public void setForceHideRuleMethod(boolean value){
		RulesImplementationImpl.getInstanceImpl().setForceHideRuleMethod(this, value);
	}
	public void setEnabled(boolean value){
		// Enabled state lives in the display view, so getEnabled reads back what setEnabled wrote
		// unless the view is changed elsewhere.
		this.getDisplayView().setEnabled(value);
	}
	
	public boolean getEnabled(){
		return this.getDisplayView().isEnabled();
	}
	
	public void setForceHide(boolean value){
		this.forceHide = value;
	}
	
	public boolean getForceHide(){
		return forceHide;
	}
	/* Get available items*/
	public HashMap<Relation, NPCNode> getAvailableNodesMap() {
		return availableNodesMap;
	}
	
	public void createAvailableSubtree() {
	    return;
	}	
	
	@Override
	public void makeAvailableComponentHidden(String strComponentCode)
	  {
		
		NPCUtilsImpl.getInstance().makeAttributeHidden(this, strComponentCode);
	  }
	
		@Override
		public RuleAuxMethodsInterfaceImpl getReferenceProductByName(String productName) {
			return RulesImplementationImpl.getInstanceImpl().getReferenceProductByName(this, productName);
		}
		
	
		@Override
		public int countReferenceProductByName(String productName) {
			return RulesImplementationImpl.getInstanceImpl().countReferenceProductByName(this, productName);
		}

	@Override
	public boolean isProductBCBQualified() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isProductBCBQualified(this);	
	}

	@Override
	public String getTnCurrentProvider(String Tn) {
		return RulesImplementationImpl.getInstanceImpl().getTnCurrentProvider(this, Tn);
	}

	@Override
	public boolean isSaLdExistsForTn(String Tn) {
		return RulesImplementationImpl.getInstanceImpl().isSaLdExistsForTn(this, Tn);
	}
	
	@Override
	public int countProductsByAttrVal(String attrName, String attrValue, String productCode){
		return RulesImplementationImpl.getInstanceImpl().countProductsByAttrVal(this, attrName, attrValue, productCode);
	}

	@Override
	public void createAlert(String alertCode, String alertParameter) {
		RulesImplementationImpl.getInstanceImpl().createAlert(this, alertCode, alertParameter);
	}

	public List<ProductSharedConfiguration> getListProductSharedConfigurations() {
		return listProductSharedConfigurations;
	}

	public void setListProductSharedConfigurations(
			List<ProductSharedConfiguration> iListProductSharedConfigurations) {
		this.listProductSharedConfigurations = iListProductSharedConfigurations;
	}
	
	public List<ProductSharedConfiguration> getAddedAlignedComponents() {
		return addedAlignedComponents;
	}

	public void setAddedAlignedComponents(
			List<ProductSharedConfiguration> addedAlignedComponents) {
		this.addedAlignedComponents = addedAlignedComponents;
	}

	public List<ProductSharedConfiguration> getRemovedAlignedComponents() {
		return removedAlignedComponents;
	}

	public void setRemovedAlignedComponents(
			List<ProductSharedConfiguration> removedAlignedComponents) {
		this.removedAlignedComponents = removedAlignedComponents;
	}

	@Override
	public void BTV_Analog_Original_Tier_1() {
		RulesImplementationImpl.getInstanceImpl().BTV_Analog_Original_Tier_1(this);
	}

	@Override
	public String changeRegistrationKey() {
		return RulesImplementationImpl.getInstanceImpl().changeRegistrationKey(this);
	}
	
	@Override
	public void fixMACAddress(){
		RulesImplementationImpl.getInstanceImpl().fixMACAddress(this);
	}
	
	@Override
	public void fixPortNumber(){
		RulesImplementationImpl.getInstanceImpl().fixPortNumber(this);
	}
	
	@Override
	public void fixSerialNumber(){
		RulesImplementationImpl.getInstanceImpl().fixSerialNumber(this);
	}

	@Override
	public void removeAllChildrenByName(String caption) {
		((RulesImplementationImpl)RulesImplementationImpl.getInstance()).removeAllChildrenByName(this, caption);
		
	}	
	@Override
	public void hideNonServiceableCompnents() {	
		RulesImplementationImpl.getInstanceImpl().hideNonServiceableCompnents(this);
	}
	@Override
	public boolean isProductOfferServiceable(){
		return RulesImplementationImpl.getInstanceImpl().isProductOfferServiceable(this);
	}
	/**
	 * Copies three attribute values from this node onto the saved item, each only when both sides
	 * are non-null and differ. For Return_Method, a node value "A" over an item value "B" replaces
	 * it with "A"; a null on either side leaves the item as it is, so this never sets an item
	 * attribute that is null and never clears one.
	 */
	private void setParametersForRemovedComponents(ApTechImpl apTech){
		if (apTech == null) {
			_log.info("NPCComponentNodeImpl.setParametersInCease:: Passing argument is null");
			return;
		}
		
		String returnMethodFromGUI = this.getAttribute("Return_Method");
		String returnMethodFromItem = apTech.getAttribute("Return_Method");
		if ((returnMethodFromGUI != null && returnMethodFromItem != null) &&
				(!returnMethodFromItem.equals(returnMethodFromGUI))) {				
				apTech.setAttribute("Return_Method", returnMethodFromGUI);
		}
		
		String portOutProviderFromICS = this.getAttribute("Port_Out_Provider");
		String portOutProviderFromItem = apTech.getAttribute("Port_Out_Provider");
		if ((portOutProviderFromICS != null && portOutProviderFromItem != null) &&
				(!portOutProviderFromItem.equals(portOutProviderFromICS))) {				
				apTech.setAttribute("Port_Out_Provider", portOutProviderFromICS);
		}
		
		String agingEndDateFromRule= this.getAttribute("Aging_End_Date");
		String agingEndDateFromItem= apTech.getAttribute("Aging_End_Date");
		if ((agingEndDateFromRule != null && agingEndDateFromItem != null) &&
				(!agingEndDateFromItem.equals(agingEndDateFromRule))) {				
			apTech.setAttribute("Aging_End_Date", agingEndDateFromRule);
		}
	}
	
	@Override
	public boolean isOrderModeChanged() {
		return RulesImplementationImpl.getInstanceImpl().isOrderModeChanged(this);
	}
	
	
	@Override
	public boolean removeExpiredBillingOffers(String discountType) {
		return RulesImplementationImpl.getInstanceImpl().removeExpiredBillingOffers(this, discountType);
	}

	@Override
	public boolean getWirlessIndicator() {
		return RulesImplementationImpl.getInstanceImpl().getWirlessIndicator(this);
	}

	@Override
	public boolean checkWirelessBCBQualification() {
		return RulesImplementationImpl.getInstanceImpl().checkWirelessBCBQualification(this);
	}
	
	@Override
	public String modifyRegistrationKey(String myKey) {
		// The key comes back exactly as passed in, with no call to the rules implementation.
		return myKey;
	}
	
	@Override
	public void copyEquipmentComponentWithBlankAtt(){
		
	}
	
	@Override
	public void addInstBO(){
		RulesImplementationImpl.getInstanceImpl().addInstBO(this);
	}

	@Override
	public ApTechImpl getMainItemForRuleExp() {
		return RulesImplementationImpl.getInstanceImpl().getMainItemForRuleExp(this);
	}

	@Override
	public RuleAuxMethodsInterfaceImpl getMainItemForNode() {
		// Casts the main node, so the main node must implement RuleAuxMethodsInterfaceImpl;
		// getSubsidyAmount, countComponentByAttrName and getCustomerRegion rely on this to reach
		// main-node rule methods.
		return (RuleAuxMethodsInterfaceImpl) this.getMainNode();
	}

	@Override
	public boolean isEligibilityCodeNotNull() {
		return RulesImplementationImpl.getInstanceImpl().isEligibilityCodeNotNull(this);
	}	
	
	@Override
	public void mduAddRemoveBOForIncludedDiscounted(){
		RulesImplementationImpl.getInstanceImpl().mduAddRemoveBOForIncludedDiscounted(this);
	}
	
	@Override
	public void mduAddRemoveBOForIncrementalUpgraded(){
		RulesImplementationImpl.getInstanceImpl().mduAddRemoveBOForIncrementalUpgraded(this);
	}
	
	@Override
	public void mduReverseCharges(){
		RulesImplementationImpl.getInstanceImpl().mduReverseCharges(this);
	}
	
	@Override
	public String getAcquisitionDate() {
		return RulesImplementationImpl.getInstanceImpl().getAcquisitionDate(this);
	}
	
	@Override
	public String getAttachedVoiceMailNumber(){
		return RulesImplementationImpl.getInstanceImpl().getAttachedVoiceMailNumber(this);
	}
	
	@Override
	public RuleAuxMethodsInterfaceImpl getCrossedOA(String orderActionCode){
		return RulesImplementationImpl.getInstanceImpl().getCrossedOA(this, orderActionCode);
	}
	
	@Override
	public boolean isTNAttachedToCVM(){
		return RulesImplementationImpl.getInstanceImpl().isTNAttachedToCVM(this);
	}
	
	@Override
	public boolean isAttributeChangedWhileMove(String attributeName) {
		return RulesImplementationImpl.getInstanceImpl().isAttributeChangedWhileMove(this,attributeName);
	}
	@Override
	public Date getSaleableFromDate(){
		return RulesImplementationImpl.getInstanceImpl().getSaleableFromDate(this);
	}
	@Override
	public boolean isValidValue(String domainName, String value){
		// This node is not passed to the delegate; only the domain name and value are.
		return RulesImplementationImpl.getInstanceImpl().isValidValue(domainName, value);
	}

	@Override
	public String getOrganizationName() {		
		return RulesImplementationImpl.getInstanceImpl().getOrganizationName(this);
	}

	@Override
	public String getOrganizationFirstName() {		
		return RulesImplementationImpl.getInstanceImpl().getOrganizationFirstName(this);
	}

	@Override
	public String getOrganizationLastName() {	
		return RulesImplementationImpl.getInstanceImpl().getOrganizationLastName(this);
	}	
	@Override
	public String SubstringLeft(String string, int number) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).SubstringLeft(this, string, number);
	}
	
	@Override
	public void removeBO() {
		((RulesImplementationImpl)RulesImplementationImpl.getInstance()).removeBO(this);	
	}
	
	@Override
	public void removeInstBO(String listOfBO){
		((RulesImplementationImpl)RulesImplementationImpl.getInstance()).removeInstBO(this,listOfBO);
	}
	
	public DynOrderModeTP.DynOrderMode getOrderMode(){
		// Uses the base RulesImplementation singleton rather than RulesImplementationImpl and
		// carries no @Override.
		return RulesImplementation.getInstance().getOrderMode(this);
	}

	@Override
	public String getCalculateOfTwoValues(int attributeValue, int incrementBy){
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getCalculateOfTwoValues(this,attributeValue,incrementBy);
	}
	@Override
	public boolean checkName(String attribute){
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkName(this,attribute);		
	}
	@Override
	public RuleAuxMethodsInterfaceImpl getPrevComponentVersion() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getPrevComponentVersion(this);
	}
	
	@Override
	public String getAccountTypeAtAddress(String addressID){
		return RulesImplementationImpl.getInstanceImpl().getAccountTypeAtAddress(this, addressID);
	}
	
	/**
	 * @return the Order action ID
     */
	@Override
	public String getOrderActionId() {
		return RulesImplementationImpl.getInstanceImpl().getOrderActionId(this);
	}
	
	@Override
	public String getCorrectName(String attribute) {
		// Only the attribute is forwarded; this node is not passed.
		return RulesImplementationImpl.getInstanceImpl().getCorrectName(attribute);
	}
	
	@Override
	public Date getProvisioningDate() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getProvisioningDate(this);
	}
	@Override
	public boolean isValueChanged(String iAttributeName, String iAttrValue) {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isValueChanged(this, iAttributeName, iAttrValue);
	}
	
	@Override
	public Date getRecientEquipmentWarranty(String serialNumber, String macId, String attr) {
		return RulesImplementationImpl.getInstanceImpl().getRecientEquipmentWarranty(this, serialNumber, macId, attr);
	}	
			
	@Override
	public String getApId() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getApId(this);
	}
	
	@Override
	public void setBillingIdForDiscountGLBO(){
		((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setBillingIdForDiscountGLBO(this);
	}
	
	@Override
	public boolean isSameAssignedOffer() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isSameAssignedOffer(this);
	}
	
	@Override
	public void alignDefaultTier() {
		((RulesImplementationImpl)RulesImplementationImpl.getInstance()).alignDefaultTier(this);
	}
	
	@Override
	public boolean isMaxQualifiedDiscountsExceed() {
			return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isMaxQualifiedDiscountsExceed(this);
		}
	
	@Override
	public boolean isCeaseOfTVAvailable() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isCeaseOfTVAvailable(this);
	}	
	
	
	@Override
	public Integer  getBCBIndex(){
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getBCBIndex(this);
	}
			
	@Override
	public void updateAttributeAsDate(String attr, Date dateValue) {
		((RulesImplementationImpl)RulesImplementationImpl.getInstance()).updateAttributeAsDate(this, attr, dateValue);

	}

	/*
	 *This rule checks if a component exists in OA
	 */
	@Override
	public boolean isComponentExists(String compName) {		
		return RulesImplementationImpl.getInstanceImpl().isComponentExists(this,compName);
	}
	
	@Override	
	public boolean isComponentRemoved(String compName) {		
		return RulesImplementationImpl.getInstanceImpl().isComponentRemoved(this,compName);
	}
	
	@Override
	public boolean isNewItemInOA() {
		return super.isNewItemInOA();
	}
	
	@Override	
	public String getHighestTierPriority() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getHighestTierPriority(this);		
	}
	
	@Override
	public void makeAttributeNonMandatory(String attributeName) {
		// Like makeAttributeEnabled, uses the display view without a null check, so the attribute
		// must have a view; makeAttributeMandatory checks for null first.
		getAttributeDisplayView(attributeName).setMandatory(false);
	}
	
	@Override
	public int countAllCustomersProductsInServiceAddress(String serviceTypeCode){
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).countAllCustomersProductsInServiceAddress( this,serviceTypeCode);
	}

	@Override	
	public int countGLBOs() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).countGLBOs(this);
	}
	
		@Override
		public boolean hasComponentInConfiguration(String compName){
			return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).hasComponentInConfiguration(this,compName);
		}
		
		@Override
		public String getCeasedEquipmentComponent() {			
			return RulesImplementationImpl.getInstanceImpl().getCeasedEquipmentComponent(this);
		}
		
		/**
		 * This method returns Node Parent
		 * @return {@link RuleAuxMethodsInterfaceImpl}
		 */
		
		@Override
		public RuleAuxMethodsInterfaceImpl getParentVal() {
			// Narrows the base parent to RuleAuxMethodsInterfaceImpl; a parent that does not
			// implement it fails the cast, while a null parent stays null.
			return (RuleAuxMethodsInterfaceImpl)super.getParentVal();
		}



		@Override
		public boolean isOrderActionOverlapMove() {
			return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isOrderActionOverlapMove(this);
		}
		
		@Override
		public boolean equipmentIsBeingRemoved() {
			return RulesImplementationImpl.getInstanceImpl().equipmentIsBeingRemoved(this);
		}
		
		@Override
		public String getEquipmentAttribute(String attrName){
			return RulesImplementationImpl.getInstanceImpl().getEquipmentAttribute(this,attrName);
					
		}
		@Override
		public ApTechImpl getRemovedEquipment(){
			return RulesImplementationImpl.getInstanceImpl().getRemovedEquipment(this);
		}
		@Override
		public int countCustomerProductsByNameForSOAP(String sCode, boolean includeOrdered) {
			return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).countCustomerProductsByNameForSOAP(this,sCode,includeOrdered);
		}
		@Override
		public int countAllCustomerProducts(String componentCode) {			
			return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).countAllCustomerProducts(this, componentCode);
		}
		
		@Override
		public boolean isAssignedTierHighestTierServiceable(){
			return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isAssignedTierHighestTierServiceable(this);
		}
		@Override
		public int countOffersByCategory(String categoryName){
			return RulesImplementationImpl.getInstanceImpl().countOffersByCategory(this,categoryName);
		}
		@Override
		public RuleAuxMethodsInterface removeChildByNameRecursive(String iCaption) {
			return RulesImplementationImpl.getInstanceImpl().removeChildByNameRecursive(this,iCaption);		
		}
		/*
		 * This rule method is to check for String equality
		 */
		@Override
		public boolean isStringEqual(String str1,String str2){
			return RulesImplementationImpl.getInstanceImpl().isStringEqual(this,str1,str2);
		}
		@Override
		public String getOrderActionTypeConsideringParent()  {
			return RulesImplementationImpl.getInstanceImpl().getOrderActionTypeConsideringParent(this); 
		}
		@Override
		public String getTopLevelParentOrderActionType()  {
			return RulesImplementationImpl.getInstanceImpl().getTopLevelParentOrderActionType(this); 
			} 
		@Override
		public String getOrderActionStatus()  {
			return RulesImplementationImpl.getInstanceImpl().getOrderActionStatus(this);
			}
		
		@Override
		public boolean isAttrEmpty(String attribute) {
			return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isAttrEmpty(this,attribute);
		}
		
		@Override
		public boolean isUpdateDirectoryListingRequired()  {
			return RulesImplementationImpl.getInstanceImpl().isUpdateDirectoryListingRequired(this);
			}
		
		@Override
		public void setDefaultValueForAttribute(String attributeName) {
			RulesImplementationImpl.getInstanceImpl().setDefaultValueForAttribute(this, attributeName);		
		}
		
		@Override
		public void addActivityChargeByEvent(String chargeEvent){
			RulesImplementationImpl.getInstanceImpl().addActivityChargeByEvent(this, chargeEvent);
		}
		public List<RuleAuxMethodsInterface> getComponentByCaptionOrCID(String iCaptionOrCID) {
			return RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(this,iCaptionOrCID);
		}
		
		/**
		 * This rule method is to get the salesChannelId of the Order Action
		 * @return Sales Channel of the Order Action
		 */
		@Override
		public String getSalesChannel(){
			return RulesImplementationImpl.getInstanceImpl().getSalesChannel(this);
		}
		/**
		 * This rule must pick the dyn prop value of the billing offers if one were found for the plan.
		 * @param propertyName
		 * @return dynPropValue
		 */
		@Override
		public String getDynamicPropertyValue(String propertyName){
			// Walks only direct children and considers only price plans. The first value that
			// UtilsImpl.isNotEmptyWithoutTrim accepts is returned at once; otherwise the method
			// returns whatever the last price plan gave, which can be empty or null, and null when
			// there is no price plan child.
			List<NPCNode> subComponentList=this.getChildren();
			String dynPropValue = null;
			for(NPCNode subComponent: subComponentList){
				//Checks if node is of type Price Plan.
				if(subComponent!=null && subComponent.isPricePlan()){
					PcCatalogItem subCompCatalog=subComponent.getCatalogItem();
					dynPropValue=RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog, propertyName);
				/*
				 * If the dynamic property value is not null means the attribute value is populated then return the value.
				 * dynPropValue would be null if attribute is not present/populated on any of the BOs. 
				 */
					if(UtilsImpl.getInstance().isNotEmptyWithoutTrim(dynPropValue)) 
						return dynPropValue;
				}
			}
			return dynPropValue;	
		}	
		
		/**
		 * @return the category of product offering
		 */	
		@Override
		public String getProductOfferingCategory(){
			return NPCUtilsImpl.getInstance().getProductOfferingCategory(this);				
		}
		/**
		 * To verify the attribute present and populated on atleast one configuration.
		 */
		@Override
		public String countAttributeValue(String attributeName){
			// Counts attributes whose property name contains the trimmed name and whose selected
			// value is populated according to Utils.isNullOrEmpty, then returns the count as text.
			// Matching is by substring, so "PackageID" matches "DYNFIELD__c.PackageID" and any
			// longer name containing it; two populated matches give "2". A null name never matches
			// and yields "0".
			int count = 0, comparingValue = 0;	
			List<NPCAttribute> attributeList = this.getSortedAttributes();
			for (NPCAttribute attribute : attributeList) {
				//Get the attribute name value for verification. Full attribute name is retrieved e.g PackageID is DYNFIELD__c.PackageID
				PcItemProperty attrProperty = attribute.getPcItemProperty();
				if(attrProperty != null && attributeName!= null){
					//Retrieving attribute name which is like DYNFIELD__c.PackageID .
					String attributeNameLike = attrProperty.getPropertyName();
					//Compare the attribute name like DYNFIELD__c.PackageID and PackageID for name handling.
					if (attributeNameLike.contains(Utils.trim(attributeName))) {
						if (!Utils.isNullOrEmpty(attribute.getSelectedValue()))
							count++;
						else{
							if(_log.canLogInfo())
								_log.info("Value is not populated on "+attributeNameLike+" for the component");
						}	
					}
				}	
			}
			// Zero is logged as a missing attribute even when matching attributes exist but are
			// all unpopulated.
			if (count == 0){
				if(_log.canLogInfo())
					_log.info (attributeName+" does not exist on the component");
			}				
			return ""+count;
		}
		
		/**
		 * This method is used to get all the billing offers from a component by using 
		 *   				       billing offer name (value displayed at ICS Name at ICS) and attribute name and 
		 * value if found at least on one, else returns null to rule.
		 */
		@Override
		public String getBOAttributeValue(String billingOfferName, String attributeName){
			// Searches every child the rules implementation returns for this node, keeping only
			// price plans identified by the item type code "PP"; the first non-null value ends the
			// search. Each non-null child must have a catalog item with an item type.
			List subComponentList = this.getAllChildrens();
			String attributeValue= null;
			for (Object obj : subComponentList){
				RuleAuxMethodsInterface subComponent = (RuleAuxMethodsInterface) obj;	
				//Checks if a node is Price Plan item type
				if (subComponent != null && "PP".equals(subComponent.getCatalogItem().getitemType().getCode())) {
					PcCatalogItem catalogItem = subComponent.getCatalogItem();
					attributeValue = RulesImplementationImpl.getInstanceImpl().getBOAttributeValue(catalogItem, billingOfferName, attributeName);				
					if(attributeValue != null)
						break;				
				}		
			}
			if(attributeValue == null){
				if(_log.canLogInfo())
					_log.info("Value does not populated on the attribute or attribute name does not exist on billing offer");
			}
			// A value of "0" is turned into null, so callers cannot tell a zero from a missing
			// value; any other value is returned as found.
			if("0".equals(attributeValue))
				return null;							
				return attributeValue;
		}
		
		@Override
		public String getComunaAddressValue(){
			   return RulesImplementationImpl.getInstanceImpl().getComunaAddressValue(this);
			}
		
		/**
		 * To extract the difference between two date value attributes and return
		 * the difference expressed in day, month or year based on requirement
		 */
		@Override
		public int calculateDuration(String dateAttributeName, String durationType){
			
			Date attributeDate = null;
			String attrDate = null;
			int difference = -1;
			
			List<NPCAttribute> attributeList = this.getSortedAttributes();
			for (NPCAttribute attribute : attributeList) {
				//Get the attribute name value for verification. Full attribute name is retrieved e.g PackageID is DYNFIELD__c.PackageID
				PcItemProperty property = attribute.getPcItemProperty();
				// Unlike countAttributeValue, the property name must equal dateAttributeName
				// exactly, and dateAttributeName must not be null. Only the first match is used,
				// and -1 is returned when none matches or its value is null.
				if(property != null && dateAttributeName.equals(property.getPropertyName())){
					attrDate= attribute.getSelectedValue();
					break;
				}	
			}
			if(attrDate != null){
				// Keeps the first ten characters and parses them as dd/MM/yyyy, so a value with a
				// time after the day part keeps only the day part; a value shorter than ten
				// characters throws StringIndexOutOfBoundsException.
				attrDate = attrDate.substring(0, 10);
				DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");   
				try {  
				 attributeDate = formatter.parse(attrDate);  
				} catch (ParseException e) {  
					if(_log.canLogInfo())
						_log.info("Parse Exception - Can not convert string to date");  
			        } 
				// A parse failure is only logged, so the delegate is then called with a null date.
				difference = RulesImplementationImpl.getInstanceImpl().calculateDuration(attributeDate, durationType);
			}
			else{
				if(_log.canLogInfo())
					_log.info("Attribute name does not exist on the calling component or its value is not populated");
			}
			return difference;
		}
		
		/**
		 * To extract the difference between two date values and return
		 * the difference expressed in day, month or year based on requirement. 
		 * Gets the date value directly not by name
		 */
		@Override
		public int calculateDuration(Date dateValue, String durationType){
			return RulesImplementationImpl.getInstanceImpl().calculateDuration(dateValue, durationType);
		}
		
		/**
		 * To extract the difference between two date value attributes and return
		 * the difference expressed with the removed equipment info
		 */
		@Override
		public int calculateDurationForRemovedEquipment(String dateAttributeName, String durationType){
			// Looks at the removed equipment: when its item's version state is not CA, that
			// equipment's own duration for the attribute is returned negated, so 30 becomes -30;
			// when it is CA, the search continues from that equipment's own removed equipment.
			// With no removed equipment the result is -1.
			ApTechImpl prevComp = getRemovedEquipment();
			if (null != prevComp){
				if(!APStateTP.CA.equals(prevComp.getItemVal().getVersionStateVal())){
					return prevComp.calculateDuration(dateAttributeName, durationType) * -1;
				}else{
					return prevComp.calculateDurationForRemovedEquipment(dateAttributeName, durationType);
				}
			}
			return -1;
		}
		/**
		 * This method is used to check if value of attribute name is changed from old value to new value
		 * 				at any of the subcomponent in a component tree. It is also true if value is different then old value.
		 */
		@Override
		public String countValueChangedSubComp(String attributeName){
			// Adds up countValueChanged from each direct child, parsing each text result back to
			// an int and returning the sum as text; children reporting "1", "0" and "2" give "3".
			// Every non-null child must be an NPCComponentNodeImpl.
			int count = 0;
			List<NPCNode> subComponentList = this.getChildren();	
			for (NPCNode subComponent : subComponentList) {
				if(subComponent != null){
					int subCount =Integer.parseInt(((NPCComponentNodeImpl)subComponent).countValueChanged(attributeName));
					count = count + subCount;
				}		
			}
			return ""+count;
		}
		/**
		 * This method is used to check if value of attribute name is changed from old value to new value or
		 * 				different then old value at the same component.
		 */
		@Override
		public String countValueChanged(String attributeName) {
			// Counts attributes whose property name contains attributeName and whose current value
			// differs from the previous item's value for the same property. Both values must be
			// non-null to count, so a value set for the first time or cleared is not counted, and
			// a node with no previous item gives "0". Every sorted attribute must have a
			// PcItemProperty.
			int count = 0;
			List<NPCAttribute> attributeList = this.getSortedAttributes();
			for (NPCAttribute attribute : attributeList) {
				if(attribute.getPcItemProperty().getPropertyName().contains(attributeName)) {
					String attributeValue = attribute.getSelectedValue();
					//Get previous value of the attribute
					ApItem previousItem = getPreviousItem();
					//If previousItem is null means it is a new component otherwise old component.
					if(previousItem != null){
						String oldAttributeValue = previousItem.getAttribute(attribute.getPcItemProperty().getPropertyName());						
						//Check for  changed value of the attribute
						if(attributeValue != null && oldAttributeValue != null){
							if(!attributeValue.equals(oldAttributeValue))
								count ++;
						}								
					}					
				}
			}
			return ""+count;
		}
		
		/**
		 * This method is used to get all the billing offers from a component by using 
		 *               dynamic property value and returns highest value to rule.
		 */
		@Override
		public String calculateHighest(String dynProperty){			
			// Finds the largest integer value of the dynamic property over the price plans among
			// all children, starting from -1. Each found value must parse as an integer or
			// NumberFormatException escapes; values 3, 7 and 5 give "7", while a result of 0 or
			// below, including when no price plan has the property, gives null.
			List subComponentList = this.getAllChildrens();
			int maxValue = -1;
			for (Object obj : subComponentList){			
				RuleAuxMethodsInterface subComponent = (RuleAuxMethodsInterface) obj;
				//Checks if a node is Price Plan item type
				if (subComponent != null && "PP".equals(subComponent.getCatalogItem().getitemType().getCode()) ) {				
					PcCatalogItem catalogItem = subComponent.getCatalogItem();
					String dynPropValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(catalogItem, dynProperty);				

					if(dynPropValue !=null){
						int integerAttributeValue = Integer.parseInt(dynPropValue);
						if(integerAttributeValue >= maxValue){
							maxValue = integerAttributeValue;
						}
					}						
				}			
			}
			if(maxValue <= 0)
				return null;								
			return ""+maxValue;
		 }
			
        @Override
        public String getProductOfferingID()
    	{
    		return RulesImplementationImpl.getInstanceImpl().getProductOfferingID(this);
    	}
                
        @Override
        public String getOldProductOfferingID()
    	{
    		return RulesImplementationImpl.getInstanceImpl().getOldProductOfferingID(this);
    	}
        
        
		/**
		 * Same delegate as getBOByDynamicProp below, but fed with getSubAssociationsForRules
		 * instead of getAllChildrens, so the two can search different sets of nodes.
		 */
		@Override
		public String getBOByDynProp(String propertyName, String attributeValue, boolean isCaptionToReturn){
			String billingOfferIdOrCaption = null;
			boolean check = false;
			//Get all the subcomponents in the component using item.
			List subComponentList = this.getSubAssociationsForRules();
			billingOfferIdOrCaption = RulesImplementationImpl.getInstanceImpl().getBOByDynamicPropertyName(subComponentList, propertyName, attributeValue, isCaptionToReturn);			
			
			
			return billingOfferIdOrCaption;
		}

		/**
		 * This method is used to get all the billing offers from a component by using 
		 * dynamic property value and returns ID/Caption to rule.
		 */
		@Override
		public String getBOByDynamicProp(String propertyName, String attributeValue, boolean isCaptionToReturn){
			String billingOfferIdOrCaption = null;
			boolean check = false;
			List subComponentList = this.getAllChildrens();
				
			billingOfferIdOrCaption= RulesImplementationImpl.getInstanceImpl().getBOByDynamicPropertyName(subComponentList, propertyName, attributeValue, isCaptionToReturn);			
			return billingOfferIdOrCaption;
		}

		/**
		 * Returns the id of the billing offer with the given caption.
		 */
		@Override
		public String getBillingOfferID(String billingOfferName) {
			// Returns the catalog ID of the first direct price plan child whose caption equals the
			// name, or null; billingOfferName must not be null because equals is called on it.
			String billingOfferId = null;
			List<NPCNode> subComponentList = this.getChildren();
			for (NPCNode subComp : subComponentList) {
				if (subComp.isPricePlan() && billingOfferName.equals(subComp.getCatalogItem().getcaption())) {
					billingOfferId = subComp.getCatalogItem().getcId();
					break;
				}
			}
			if (billingOfferId == null && _log.canLogInfo())
				_log.info("Billing offer does not exist");
			return billingOfferId;
		}

		@Override
		public String getPODynProp(String dynamicProperty) {
			// Reads the property from the offer catalog item that is the parent of this node's
			// relation to its offer.
			PcCatalogItem offerCatalog = this.getRelationToOffer().getPARENT();
			return RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(offerCatalog, dynamicProperty);
		}

		/**
		 * Shows the first matching range attributes, or hides the last ones above the number to show.
		 */
		@Override
		public void displayDynamicPropertyAttr(String attributeName, String maxNumber, String numberToshow, boolean isHide) {
			// Both numbers arrive as text and must parse as integers. Nothing happens unless the
			// node has more sorted attributes in total than numberToshow; the test counts all
			// attributes, not only the matching ones.
			int numToshow = Integer.parseInt(numberToshow);
			int maxFNFnum = Integer.parseInt(maxNumber);
			String attributeFullName = null;
			List<NPCAttribute> attributeList = this.getSortedAttributes();
			if (attributeList.size() > numToshow) {
				if (!isHide) {
					for (NPCAttribute attribute : attributeList) {
						if (attribute != null) {
							attributeFullName = attribute.getPcItemProperty().getPropertyName();
							// The counter is decremented only when the name matches, because &&
							// stops at the first false operand; with numberToshow "2" and matches
							// X1, X2, X3 the counter goes 1, 0, -1, so only X1 and X2 are shown.
							// Showing goes through makeAttributeVisible, which hands the main node
							// to NPCUtilsImpl.
							if (attributeFullName.contains(attributeName) && --numToshow >= 0)
								makeAttributeVisible(attributeFullName);
						}
					}
				} else {
					// Hiding works from the end of the list and hides maxNumber minus numberToshow
					// matching attributes on this node; with maxNumber 5 and numberToshow 2 the
					// last three matches are hidden.
					int numToHide = maxFNFnum - numToshow;
					// Hide from the end of the list
					for (int i = attributeList.size() - 1; i >= 0; i--) {
						NPCAttribute attribute = attributeList.get(i);
						if (attribute != null) {
							attributeFullName = attribute.getPcItemProperty().getPropertyName();
							if (attributeFullName.contains(attributeName) && --numToHide >= 0)
								NPCUtilsImpl.getInstance().makeAttributeHidden(this, attributeFullName);
						}
					}
				}
			} else {
				if (_log.canLogInfo())
					_log.info("Range Attributes are less than the max number ");
			}
		}

		@Override
		public String getMinAvailableAttributeValue(String componentName, String attributeName) {
			// The parent must be an NPCComponentNodeImpl; siblings among its sub-associations are
			// matched by exact caption.
			NPCComponentNodeImpl parentNode = (NPCComponentNodeImpl) getParent();
			List<NPCNode> subComponentList = parentNode.getSubAssociationsForRules();
			Set<Integer> allAttributeValues = new TreeSet<Integer>();
			Integer attrIntValue = null;
			String minAvailableValue = null;
			int nullValue = 0;
			int count = 0;
			for (NPCNode subComponent : subComponentList) {
				if (componentName.equals(subComponent.getCatalogItem().getcaption())) {
					String attrValue = ((NPCComponentNode) subComponent).getAttribute(attributeName);
					if (attrValue != null) {
						// Values must parse as integers; the TreeSet keeps them sorted and drops
						// repeats, while nulls are counted apart. For values "3", "1", "3" and one
						// null, the delegate receives the set {1, 3}, count 4 and nullValue 1.
						attrIntValue = Integer.parseInt(attrValue);
						allAttributeValues.add(attrIntValue);
					} else {
						nullValue++;
					}
					count++;
				}
			}
			return RulesImplementationImpl.getInstanceImpl().getMinAvailableAttributeValue(allAttributeValues, count, nullValue);
		}

		@Override
		public NPCMainNode getLatestChildByName(String componentName) {
			return (NPCMainNode) RulesImplementationImpl.getInstanceImpl().getLatestChildByName(this, componentName);
		}

		@Override
		public String getCalculateTwoValues(String attributeName1, String attributeName2) {
			// Reads both values from this node's attributes by name, so the delegate receives
			// values, possibly null, rather than names.
			String attributeValue1 = getAttribute(attributeName1);
			String attributeValue2 = getAttribute(attributeName2);
			return RulesImplementationImpl.getInstanceImpl().getCalculateTwoValues(attributeValue1, attributeValue2);
		}

		@Override
		public boolean verifyNumberUniqueness(String serviceType) {
			// Sub-associations are cast to NPCComponentNodeImpl; the numbers from both groups keep
			// their order and any repeats in one list, so the delegate can compare them all
			// together.
			List<NPCNode> childComponentList = this.getSubAssociationsForRules();
			List<String> attributeValues = new ArrayList<String>();
			for (Object obj : childComponentList) {
				NPCComponentNodeImpl subComponent = (NPCComponentNodeImpl) obj;
				// The numbers of both groups are appended to the same list. Each such group must
				// have a child of the given service type.
				if ("ADDITIONAL_GROUP".equals(subComponent.getCatalogItem().getcaption())) {
					RuleAuxMethodsInterfaceImpl additionalFnF = subComponent.getChildByServiceType(serviceType);
					attributeValues.addAll(((NPCComponentNodeImpl) additionalFnF).getAttributeByIndex("F&F_Number"));
				}
				if ("IN_PLAN_GROUP".equals(subComponent.getCatalogItem().getcaption())) {
					RuleAuxMethodsInterfaceImpl inPlanFnF = subComponent.getChildByServiceType(serviceType);
					attributeValues.addAll(((NPCComponentNodeImpl) inPlanFnF).getAttributeByIndex("F&F_Number"));
				}
			}
			return RulesImplementationImpl.getInstanceImpl().verifyNumberUniqueness(attributeValues);
		}

		@Override
		public boolean isOAReasonCodeIn(String reasonCodesWithDelimeter) {
			return RulesImplementationImpl.getInstanceImpl().isOAReasonCodeIn(this, reasonCodesWithDelimeter);
		}

		@Override
		public boolean startsWith(String attributeName, String attributeValueIndex) {
			String attributeValue = getAttribute(attributeName);
			return RulesImplementationImpl.getInstanceImpl().startsWith(attributeValue, attributeValueIndex);
		}

		@Override
		public boolean isValueChangedInOA(String iAttributeName) {
			// A missing or unpopulated attribute gives false without consulting the rules
			// implementation; otherwise the current value is handed to isValueChanged.
			String iAttrValue = getAttribute(iAttributeName);
			boolean check = false;
			if (iAttrValue != null) {
				check = RulesImplementationImpl.getInstanceImpl().isValueChanged(this, iAttributeName, iAttrValue);
			} else {
				if (_log.canLogInfo())
					_log.info(iAttributeName + " does not exist or value is not populated.");
			}
			return check;
		}

		@Override
		public ListSet getChildByServiceTypeGroup(String serviceGroupName) {
			// Adds this node first when its service type belongs to the group, then recurses
			// depth-first into each component child, so results follow tree order. The catalog
			// item must be a PcComponentDefinition, and each child must be a RuleAuxInterface
			// whose subordinate is an NPCNode.
			ListSet returnList = new TypedListSet(NPCComponentNodeImpl.class);
			List associations = EpiCollections.EMPTY_LISTSET;
			String serviceType = ((PcComponentDefinition) this.getCatalogItem()).getServiceType().getCode();
			if (UtilsImpl.getInstance().isBelongToGroup(serviceGroupName, serviceType)) {
				returnList.add(this);
			}
			associations = this.getChildren();
			for (Object obj : associations) {
				RuleAuxInterface association = (RuleAuxInterface) obj;
				NPCNode subordinate = (NPCNode) association.getSubordinateItemExt();
				if (subordinate.isComponent()) {
					ListSet componentsSubList = ((NPCComponentNodeImpl) subordinate).getChildByServiceTypeGroup(serviceGroupName);
					if (!componentsSubList.isEmpty()) {
						returnList.addAll(componentsSubList);
					}
				}
			}
			return returnList;
		}

		@Override
		public String intToString(int attributeValue) {
			// Empty string plus the int gives its decimal text, so -5 becomes "-5".
			return "" + attributeValue;
		}

		@Override
		public int stringToInt(String attributeValue) {
			// Integer.parseInt rejects null, blanks and non-digits with NumberFormatException, so
			// "42" gives 42 but " 42" throws.
			return Integer.parseInt(attributeValue);
		}

		@Override
		public boolean isValueChangedFromTo(String iAttributeName, String oldValue, String newValue) {
			// The rules implementation is asked only when the current value equals newValue; for a
			// change from "A" to "B" with a current value of "C" the answer is false at once.
			// newValue must not be null when the attribute has a value.
			String iAttrValue = getAttribute(iAttributeName);
			boolean check = false;
			if (iAttrValue != null && newValue.equals(iAttrValue)) {
				check = RulesImplementationImpl.getInstanceImpl().isValueChangedFromTo(this, iAttributeName, oldValue, iAttrValue);
			} else {
				if (_log.canLogInfo())
					_log.info(iAttributeName + " does not exist or value is not populated.");
			}
			return check;
		}

		@Override
		public void copySPSToEquipment(String equipmentType) {
			// The SPS_ID value of this node, possibly null, is what is copied; copySPSToComponent
			// further down does the same for other component types.
			String spsId = getAttribute("SPS_ID");
			RulesImplementationImpl.getInstanceImpl().copySPSToEquipment(this, spsId, equipmentType);
		}

		@Override
		public TypedList getFNFNumbers() {
			// Returns a new, empty list typed to FNFNumber on each call; getFNFNumbersForRuleExp
			// returns this same result.
			return new TypedList(FNFNumber.class);
		}

		@Override
		public RuleAuxMethodsInterface getSubComponentWithCaption(String caption) {
			// Children are visited in order and the first qualifying result ends the search.
			NPCComponentNodeImpl subItem = null;
			List<NPCNode> associations = this.getChildren();
			for (Object obj : associations) {
				RuleAuxInterface association = (RuleAuxInterface) obj;
				NPCNode subordinate = (NPCNode) association.getSubordinateItemExt();
				if (!subordinate.isComponent())
					continue;
				RuleAuxMethodsInterface subComponent = ((NPCComponentNodeImpl) subordinate).getSubComponentWithCaption(caption);
				if (subComponent == null) {
					subComponent = (NPCComponentNodeImpl) subordinate;
				}
				// Each component child is searched recursively, and the child itself when that
				// finds nothing. A result is taken only if it does not yet exist as an item and its
				// caption matches. The result is null when no child qualifies.
				if (!subComponent.isItemExist() && subComponent.getCatalogItem().getcaption().equals(caption)) {
					subItem = (NPCComponentNodeImpl) subComponent;
					break;
				}
			}
			return subItem;
		}

		@Override
		public boolean shouldMsisdnBeEditable() {
			return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).shouldMsisdnBeEditable(this);
		}

		@Override
		public void makeAttributeMandatory(String iAttributeName) {
			// A missing display view is skipped without error, so this never fails for an unknown
			// attribute name.
			NPCAttributeDisplayView attrDisp = getAttributeDisplayView(iAttributeName);
			if (attrDisp != null) {
				attrDisp.setMandatory(true);
			}
		}

		@Override
		public Date calculateDateWithString(Date attrDate, String duration) {
			return RulesImplementationImpl.getInstanceImpl().calculateDateWithString(attrDate, duration);
		}

		@Override
		public RuleAuxMethodsInterfaceImpl getProductInOrderByNameImpl(String productCID) {
			// These Impl wrappers call the base lookups and narrow the result; a null base result
			// stays null, but a found node that does not implement RuleAuxMethodsInterfaceImpl
			// fails the cast.
			return (RuleAuxMethodsInterfaceImpl) super.getProductInOrderByName(productCID);
		}

		@Override
		public RuleAuxMethodsInterfaceImpl getChildByNameImpl(String iCaption) {
			return (RuleAuxMethodsInterfaceImpl) super.getChildByName(iCaption);
		}

		@Override
		public RuleAuxMethodsInterfaceImpl getReferencedParentByNameImpl(String iCaption) {
			return (RuleAuxMethodsInterfaceImpl) super.getReferencedParentByName(iCaption);
		}

		@Override
		public RuleAuxMethodsInterfaceImpl getReferencedParentByTypeImpl(String iTemplate) {
			return (RuleAuxMethodsInterfaceImpl) super.getReferencedParentByType(iTemplate);
		}

		@Override
		public RuleAuxMethodsInterfaceImpl getProductInOfferByNameImpl(String productCID) {
			return (RuleAuxMethodsInterfaceImpl) super.getProductInOfferByName(productCID);
		}

		@Override
		public String getPreviousAttributeValue(String iAttributeName) {
			return RulesImplementationImpl.getInstanceImpl().getPreviousAttributeValue(this, iAttributeName);
		}
		
		@Override
		public RuleAuxMethodsInterface getPPByName(String iPricePlanName) {
			// Returns the first direct price plan child whose caption equals the given name, or
			// null after a log message; iPricePlanName must not be null.
			RuleAuxMethodsInterface subComp = null;
			// Get all the sub nodes for the current component using item level relationship.
			List subComponentList = this.getChildren();
			for (Object obj : subComponentList){				
				subComp = (RuleAuxMethodsInterface) obj;
				if(subComp != null){	
					//Checking that current component is price plan and iPricePlanName set in config page.
					if(((NPCNode)subComp).isPricePlan() && iPricePlanName.equals(((NPCNode)subComp).getCatalogItem().getcaption()))  {				
						return subComp;
					}						
				}
			}
             if (_log.canLogInfo() )  
                   _log.info(iPricePlanName+ " is not exist on the current component");
             return null;
		}

	/**
	 * Returns the billing offer id of the BS price plan
	 * @return billing offer id
	 */
	@Override
	public String getBillingOfferIDForCurrentPP() {
		
		// Returns the catalog ID of the first direct price plan child whose price plan type code
		// is BS. Each price plan child must be an NPCPricePlanNodeImpl whose catalog item is a
		// PcPricePlan, and the ID is logged even when it is null.
		String billingOfferId = null;		
		// Get all the sub nodes for the current component 		
		List<NPCNode> subComponentList = this.getChildren();
		
		for (NPCNode subComp : subComponentList){
			
			NPCPricePlanNodeImpl compNode = null;
			
			if (subComp != null && subComp.isPricePlan()) {
				compNode = ((NPCPricePlanNodeImpl)subComp);
				
				String pricePlanType = ((PcPricePlan)compNode.getCatalogItem()).getpricePlanType().getCode();
				// If the catalog item is pricePlan and is BS type, then return the same.
				if("BS".equals(pricePlanType)) {
					billingOfferId = subComp.getCatalogItem().getcId();
					break;
				}
			}
		}
		
		if(billingOfferId == null && _log.canLogInfo() )
			_log.info("Billing offer does not exist");
		
		if(_log.canLogInfo() )
			_log.info("Billing offer id ==>"+billingOfferId);
		
		return billingOfferId ;
	}
	
	@Override
	public boolean isAMXNumber() {
		return RulesImplementationImpl.getInstanceImpl().isAMXNumber(this);
	}

	/**
	 * A method to get dynamic property value from previous Plan or offering
	 * @param dynamicPropertyName
	 * @return dynamicPropertyValue
	 */
	@Override
	public String getPreviousPropertyValue(String dynamicPropertyName) {
		return RulesImplementationImpl.getInstanceImpl().getPreviousPropertyValue(this, dynamicPropertyName);
	}
	
	/**
	 * Concatenates the attribute/s based on passed sub string, called from ARM Leaf Position.
	 * 
	 * @param subStringOfAttributeName
	 *            : Sub String having the comma separated list of string to search attribute name with.
	 * @returns :: String - Concatenated string obtained after appending attribute value.
	 */
	@Override
	public String concatenateAttributes(String subStringOfAttrName) {

		// Get all the sub components(at a first level) in the current component using item.
		List<NPCNode> subComponentList = this.getChildren();

		// Each direct child must be an NPCComponentNode. Every piece from
		// concatenateStringOnComponent ends with a dash, so one trailing character is cut at the
		// end: a child with values "12345678" and "555" plus a child with none give
		// "912345678-555".
		String concatenateString = "";

		for (NPCNode subComp : subComponentList) {
			String resultValue = concatenateStringOnComponent((NPCComponentNode) subComp, subStringOfAttrName);
			if (resultValue != null)
				concatenateString += resultValue;
		}

		// Removes the dash (or delimiter)at the end of string
		if (!concatenateString.isEmpty()) {
			concatenateString = concatenateString.substring(0, concatenateString.length() - 1);
		} else {
			if (_log.canLogInfo())
				_log.info("No subcomponent's attribute contains the attribute having substring "
						+ subStringOfAttrName);
		}

		return concatenateString;
	}
	
	/**
	 * Rule method to get dynamic property value of billing offer, which is added to component
 	 * Rule- It fetches billing offer details plain dynamic property value(not mapped with other values)
	 * @param dynPropName, dynamic property name to get value
	 * @return dynPropValue
	 */
	@Override
	public String getBODynamicPropertyValue(String dynPropName) {

		String dynPropValue = null;
		// Price plan children are tried first through getDynamicPropertyValue, and only a null
		// result falls through to the other children; an empty string from the last price plan is
		// not null, so it is returned without searching further.
		dynPropValue = this.getDynamicPropertyValue(dynPropName);
		// The log entry is written only for PCRF_ID and does not affect the result.
		if("PCRF_ID".equals(dynPropName)){
			_log.info("Enter NPCMainNodeImpl.getBODynamicPropertyValue()");
		}
		if(null==dynPropValue)
		{
			// Get all the sub nodes for the current component
			List<NPCNode> subComponentList = this.getChildren();
			// Non-price-plan children must be NPCComponentNodeImpl; the first non-null value from
			// their own getDynamicPropertyValue ends the search.
			for (NPCNode subComp : subComponentList) {
				if (subComp == null || subComp.isPricePlan()) 
					continue;
				else {
					dynPropValue = ((NPCComponentNodeImpl) subComp).getDynamicPropertyValue(dynPropName);
					//Break when found
					if (dynPropValue != null) {
						break;
					}
				}
			}

			if (dynPropValue == null && _log.canLogInfo())
				_log.info(dynPropName + " does not exist on the calling component's tree!!");
			return dynPropValue;
		}
		else
		{
			return dynPropValue;
		}
	}
	
	@Override
	public String getInPlanFNFList(String delimeterCalltype){
		// Goes two levels down: each sub-association, then each of its own sub-associations, whose
		// F&F attributes are joined by concatenateStringOnComponent.
		List<NPCNode> subComponentList = this.getSubAssociationsForRules();
		StringBuilder finalString= new StringBuilder();
		String finalConcatenateString= null;
			for (NPCNode subComp : subComponentList) {	// in plan node
					if (subComp != null) {
						List<NPCNode> subCompList = subComp.getSubAssociationsForRules();
						for (NPCNode subComponent : subCompList) {
							String subStr= concatenateStringOnComponent((NPCComponentNode) subComponent, "F&F");
							if(subStr!= null){
								// Dashes become commas, and each group is written as delimiter,
								// call type, comma, numbers, colon. With delimiter "#", call type
								// "CT" and values "12345678" and "555", the numbers
								// "912345678-555-" become "912345678,555," and the group becomes
								// "#CT,912345678,555,:". A null call type is appended as the text
								// null.
								subStr=subStr.replaceAll("-", ",");
								String callTypeDynAtr = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subComponent.getCatalogItem(),"FnF InPlan Call Type");
								finalString.append(delimeterCalltype);
								finalString.append(callTypeDynAtr);
								finalString.append(",");
								finalString.append(subStr);
								finalString.append(":");
							}
					}
			}
		}
		if (finalString!=null && !finalString.toString().equals(""))
		{
			finalConcatenateString=finalString.toString();
			// Cutting two characters drops only the last group's trailing comma and colon, so
			// "#CT,1,:#CT,2,:" becomes "#CT,1,:#CT,2" while earlier groups keep theirs. With no
			// groups at all the fixed V_ONNETMOBILE value is returned instead.
			finalConcatenateString=finalConcatenateString.substring(0, finalConcatenateString.length()-2);
		}
		else
			finalConcatenateString="V_ONNETMOBILE";
		return finalConcatenateString;
	}
	

	/**
	 * Concatenates the attribute/s on the passed Component based on passed sub string.
	 * 
	 * @param subComp
	 *            :: NPCComponentNode-
	 * @param subStringOfAttributeName
	 *            :: String-
	 * @returns--- String - Concatenated string obtained after appending attribute value.
	 */
	public String concatenateStringOnComponent(NPCComponentNode subComp, String subStringOfAttrName) {
		// Joins the selected values of attributes whose property name contains the substring, in
		// sorted attribute order, each followed by a dash. Null and empty values are skipped, and
		// null is returned when nothing is joined, never an empty string.
		StringBuilder concatenateString = new StringBuilder();
		String finalConcatenateString = null;
		// Get all the attributes for current component.
		List<NPCAttribute> attributeList = subComp.getSortedAttributes();
		for (NPCAttribute attribute1 : attributeList) {
			// Check if attribute name contains substring for considering in concatenating attribute value
			if (attribute1 != null
					&& attribute1.getPcItemProperty().getPropertyName().contains(subStringOfAttrName)) {
				String attributeValue = attribute1.getSelectedValue();
				
				// Attaches value of all attributes with the sub string
				if (attributeValue!= null && !attributeValue.equals("")) { 
					// A value of exactly eight characters gets a leading 9, so "12345678" becomes
					// "912345678-"; other lengths are kept as they are.
					if (null !=attributeValue  && attributeValue.length() == 8 )
					          {
						attributeValue ="9"+ attributeValue;
					          }
					
					attributeValue = attributeValue + "-";	
					concatenateString.append(attributeValue);
				}
			}
		}
		
		if(concatenateString != null && !concatenateString.toString().equals(""))
			finalConcatenateString = concatenateString.toString();
		return finalConcatenateString;

	}

	/**
	* This method is used to get user region
	*/	
	@Override
	public String getUserRegion() {		
		// The delegate receives no node, unlike getCustomerRegion below.
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getUserRegion();	
	}
	
	//This method will return customer region
	@Override
	public String getCustomerRegion() {		
		// Reaches the customer through the main node, so getMainItemForNode must succeed and the
		// main node must have a customer.
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getCustomerRegion(this.getMainItemForNode().getCustomer().getCustomerId());	
	}
	
	/**
	 * Rule method to verify if the CE deposit is retuned or not
	 * @return boolean: Based on returned deposit, it will return boolean value for cancel event
	 */
	@Override
	public boolean isCERetunedDeposit() {
		// Only this node's order action ID is passed, not the node itself.
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isCERetunedDeposit(this.getOrderActionId());
	}
	
	/**
	 * This rule method is used to return the number of days by which
	 * 			          the cease date has been extended.
	 * @return int
	 */
	@Override
	public int numberOfDaysToExtended(){
		// Gives 0 whenever the reduce-RC flag is off, for example after setReduceRC(false);
		// otherwise the rules implementation decides.
		if(!mIsReduceRC) 
			return 0;
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).numberOfDaysToExtended(this);
	}
	
	@Override
	public String getServicesStatusString(String commaSeparatedServices){
		// All children collected by getAllChildrens are handed over together with the
		// comma-separated service list.
		return RulesImplementationImpl.getInstanceImpl().getServicesStatusString(this.getAllChildrens(),commaSeparatedServices);
	}
	
    /** 
	 This method returns the item value
	 for the main component versioned item
     @return the item value
    */
    @Override
    public ApTechImpl getItemValForRuleExp() {
    	// Passes the main node, so every node in the tree reaches the main component's item.
    	return NPCUtilsImpl.getInstance().getItemValForRuleExp(this.getMainNode());
    }

    /** 
     This method returns all the F&F numbers
     @return the F&F numbers
    */
    @Override
    public TypedList getFNFNumbersForRuleExp() {
    	return this.getFNFNumbers();
    }

    /**    
     This method returns the orderAction of the component      
     @return the component order action
    */
    @Override
    public OmOrderActionImpl getOrderActionForRuleExp() {
    	// The order action must be an OmOrderActionImpl for the cast to succeed.
    	return (OmOrderActionImpl) this.getOrderActionVal();
    }
    
    @Override
	public RuleAuxMethodsInterfaceImpl getChildByAttributeForRuleExp(RuleAuxMethodsInterfaceImpl childComponent , String attributeName) {

			return NPCUtilsImpl.getInstance().getChildByAttributeForRuleExp(childComponent,  attributeName);
		}
    
    @Override
    public boolean isOfferPrepaid(){
    	// The offer is the parent of this node's relation to its offer and must be a
    	// ProductOfferDefinition; getPcOffer performs the same lookup.
    	return RulesImplementationImpl.getInstanceImpl().isOfferPrepaid(((ProductOfferDefinition)this.getRelationToOffer().getPARENTVal()));
    }
    @Override
    public ProductOfferDefinition getPcOffer(){
    	return ((ProductOfferDefinition)this.getRelationToOffer().getPARENTVal());
    }
    
	/**
	 * Compares current value w/ the previous value of the @param attributeName of all the fnf nodes
	 * @return the number of changed values
	 */
	@Override
	public int countFnFValueChanges(String attributeName, String maxNumberOfFriends) {
		return NPCUtilsImpl.getInstance().countFnFValueChanges(attributeName, maxNumberOfFriends, this);
	}

	/**
	 * Read the list of all price plans available in the System
	 * @Return	List<NPCNode>	list of all the PricePlans, Empty list not found
	 */
	@Override
	public List getAllPricePlans(APStatusTP.APStatus iStatus) {
		// Returns an empty list for a null status or no children, and null when any exception is
		// raised while collecting, after pushing message 3009 onto the session message stack;
		// callers must handle both outcomes.
		List<NPCNode> compNodeList = new ArrayList<NPCNode>();
		NPCComponentNodeImpl compNode = null;
		List<NPCNode> children = this.getChildren();
		try {
			if (iStatus == null || children == null
					|| children.isEmpty()) {
				return compNodeList;	// return empty list
			}
			for (NPCNode childNode : children) {
				// && binds tighter than ||, so a price plan child is kept when its status equals
				// the requested code, or when the requested status and the child's item status are
				// both active. Component children are searched recursively and must be
				// NPCComponentNodeImpl; children of other item types are ignored.
				if (childNode.getItemType() == CatalogItemTypeTP.PP
						&& (childNode.getStatus().equals(iStatus.getCode()) || this.isActiveStatus(iStatus) && isActiveStatus(childNode.getItemStatus()))) {
					compNodeList.add(childNode);
				} else if (childNode.getItemType() == CatalogItemTypeTP.CO) {
					compNode = (NPCComponentNodeImpl) childNode;
					compNodeList.addAll(compNode.getAllPricePlans(iStatus));
				}
			}
			return compNodeList;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * Rule method to check if the source orderAction of replace offer order action
	 * @return boolean: Based on replacement of offer order action
	 */
	@Override
	public boolean isReplaceOfferOrderAction() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isReplaceOfferOrderAction(this);
	}
	
	@Override
	public String getArmaTuPlanConcatAttr(String iPropertyName) {
		return NPCUtilsImpl.getInstance().getArmaTuPlanConcatAttr(this, iPropertyName);
	}

	/**
	 * To check if the customer suspension Type is In
	 * @param iSuspensionTypeList
	 * @return true if customer suspension type is in the list
	 */
	@Override
	public boolean isCustomerSuspensionTypeIn(String iSuspensionTypeList) {
		return RulesImplementationImpl.getInstanceImpl().isCustomerSuspensionTypeIn(this, iSuspensionTypeList);
	}

	
	@Override
	public boolean verifyNumberOfChangesMadeToLine(){
		return NPCUtilsImpl.getInstance().verifyNumberOfChangesMadeToLine(this);  
	}

	@Override
	public List<String> getLatestCugIds() {
		// Reads the IDs from the inherited CUG delegate, which must be an NPCCugableNodeImpl for
		// the cast.
		return ((NPCCugableNodeImpl)cugNodeDelegate).getLatestCugIds();
	}
  
	/**
	 * To check if CUG ID is attached to ADD Group OA.
	 * @return true if CUG ID exists.
	 */ 	
	@Override	
	public boolean isCUGExist() {
		return RulesImplementationImpl.getInstanceImpl().isCUGExist(this);
	}
	
	@Override
	public boolean isNativeTN() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isNativeTN(this);
	}
	
	@Override
	public void copySPSToComponent(String iComponentType){
		String spsId = getAttribute("SPS_ID");
		RulesImplementationImpl.getInstanceImpl().copySPSToComponent(this,spsId, iComponentType);
	}
	
	public void setDisableOrHideRecursivelyExcept(String serviceTypeGroup, String action){
		RulesImplementationImpl.getInstanceImpl().setDisableOrHideRecursivelyExcept(this, serviceTypeGroup, action);
	}
	/**
	 * @return boolean: Based on if customer is retention or not
	 */
	@Override
    public boolean isCustomerMarkedRetention() {
           // Passes the main node, not this node, to NPCUtilsImpl.
           return NPCUtilsImpl.getInstance().isCustomerMarkedRetention(this.getMainNode());       
    }
	
	@Override
	public boolean isPrepaidSubscriberValid(String prepaidMSISDN){
		return RulesImplementationImpl.getInstanceImpl().isPrepaidSubscriberValid(this,prepaidMSISDN);
	}
	
	/**
	 * Comma Separated FnF Numbers
	 *
	 */
		@Override
		public String getFnFNumbersList() {
			return RulesImplementationImpl.getInstanceImpl().getFnFNumbersList(this);
		}
	
	@Override
	public void switchDomain(String attribName, String domainCode) {
		RulesImplementationImpl.getInstanceImpl().switchDomain(this, attribName, domainCode);
	}
	
	@Override
	public void switchDomainForSingleValueDomains(String attribName, String domainCode) {
		RulesImplementationImpl.getInstanceImpl().switchDomainForSingleValueDomains(this, attribName, domainCode);
	}
	
	@Override
	public boolean isPresentInList(String bigString, String toBeSearched,
			String delimitter) {
		// The check is done by UtilsImpl; addBillingOfferToPromotionGroup uses the same helper
		// with a comma delimiter.
		return UtilsImpl.getInstance().isPresentInList(bigString, toBeSearched, delimitter);
	}
	
	
	 @Override
	 public String getPrepaidProductOfferingID()
	    {
	    	return RulesImplementationImpl.getInstanceImpl().getPrepaidProductOfferingID(this);
	    }
	 
	 @Override
	 public String getCreditStudy()
	 {
	    	return RulesImplementationImpl.getInstanceImpl().getCreditStudy(this);
	 }
	
	/**
	 * This rule method is to get the subsidy amount
	 * @return  subsidy amount
	 */
	@Override
	public String getSubsidyAmount(String eqpBillingOfferId){
		if(_log.canLogDebug())
			_log.debug("==>NPCMainNodeImpl:getSubsidyAmount<==");
		
		// Starts from "0", which is returned unchanged when no matching charge is found.
		String subsidyAmount = "0";
		// The equipment node is the EQIP child of the main node's EQIP child; the first lookup
		// must find a node because its result is used without a null check, while the second may
		// be null.
		NPCComponentNodeImpl equipmentComponentNode =((NPCComponentNodeImpl)((NPCMainNodeImpl)this.getMainItemForNode()).getChildByServiceType("EQIP").getChildByServiceType("EQIP"));
		if(null!=equipmentComponentNode && null!=equipmentComponentNode.getChildren()){
			for(NPCNode node:equipmentComponentNode.getChildren()){
				// Only price plans whose catalog ID equals eqpBillingOfferId are read, and within
				// each the subsidy of the charge with installment sequence number 1 is taken. The
				// break leaves only the charge loop, so if several price plans match, the last one
				// with such a charge sets the value; a sequence number that is not an integer is
				// logged and skipped.
				if(node.isPricePlan() && eqpBillingOfferId.equals(node.getCatalogItem().getCIdVal())){
					List<ChargeInfo> chargeInfoList=node.getChargeInfos();
					if(null!=chargeInfoList){
						for(ChargeInfo chargeInfo:chargeInfoList){
							try{
								if(Integer.parseInt(chargeInfo.getinstallmentSequenceNum())==1){
									subsidyAmount=chargeInfo.getsubsidy();
									break;
								}
							}
							catch (NumberFormatException npe) {
								if(_log.canLogError())
									_log.error("value recived from quotation for getinstallmentSequenceNum" + chargeInfo.getinstallmentSequenceNum());
							}
						}
					}
				}
			}
		}
		if(_log.canLogDebug())
			_log.debug("<==NPCMainNodeImpl:getSubsidyAmount==>");
		return subsidyAmount;
	}
	
	@Override
	public String getOptionalBOByDynProp(String propertyName, String attributeValue, boolean isCaptionToReturn){
		
		String billingOfferIdOrCaption = RulesImplementationImpl.getInstanceImpl().getOptionalBOByDynProp(this,propertyName,attributeValue,isCaptionToReturn);
		return billingOfferIdOrCaption;
	}

	public boolean isReduceRC() {
		return mIsReduceRC;
	}

	public void setReduceRC(boolean isReduceRC) {
		this.mIsReduceRC = isReduceRC;
	}
	
	@Override
	/**
	 * This method is used to add the billing Offer part of the promotion group.
	 */
	public void addBillingOfferToPromotionGroup() {
		 // Decides which promotional price plans to keep or add from the Customer_Group attribute.
		 // If any active base price plan is new and not marked promote, the first promotional plan
		 // is removed and the first available plan for the group is added with true as the last
		 // argument. Otherwise promotional plans not listing the group are removed; if any survive
		 // nothing is added, and if none exist or none survive, the first available plan is added
		 // using isNewItemInOA.
		 String customergroup = null;
		 List<Relation> subRels = null;
		 customergroup = this.getAttribute("Customer_Group");
		// These are this node's active price plans, collected recursively through
		// getAllPricePlans.
		List promotionalBOs = this.getAllPricePlans(APStatusTP.AC);
		// Get the base plan component
		RuleAuxMethodsInterfaceImpl basePPComponent = EPCDependentServices.getInstance().retrieveBasePlanComponent(this);
		List basePricePlan = basePPComponent.getAllPricePlans(APStatusTP.AC);
		boolean isBasePPChanged = false;
		Iterator itr = basePricePlan.iterator();
		// Stops at the first base price plan that is new and not marked promote; promote plans and
		// plans that are not new are skipped.
		while (itr.hasNext()) {
			NPCNode pp = (NPCNode) itr.next();
			if (((PcPricePlan) pp.getCatalogItem()).getisPromote()
					|| !pp.isNewItem())
				continue;
			isBasePPChanged = true;
			break;
		}
		/**
		 * Base plan Customer segment changed addBO and removeBO both should be done.
		 **/
		
		if (isBasePPChanged) {
			// Only the first promotional plan is removed in this branch, however many there are.
			if (!Utils.isNullOrEmpty(promotionalBOs)) {
				((NPCNode) promotionalBOs.get(0)).removeItem();
			}
			List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
			itemTypes.add(CatalogItemTypeTP.PP);
			// Candidates are this node's relations to price plan items, from which
			// EPCDependentServices picks the first available one for the group.
			subRels = getRelevantRelations(null, itemTypes);
			String boID = EPCDependentServices.getInstance()
					.getFirstAvailablePPByCustomerGroup(subRels, customergroup,
							true);
			this.addChildByName(boID);
		} else if (!Utils.isNullOrEmpty(promotionalBOs)) {
			for (Iterator bilIterator = promotionalBOs.iterator(); bilIterator
					.hasNext();) {
				NPCNode pricePlan = (NPCNode) bilIterator.next();
				// The plan's Customer Group dynamic property is read as a comma-separated list;
				// when isPresentInList does not find the group there, the plan is removed from the
				// order and, through the iterator, from the local list, so the check below sees
				// only the survivors.
				String valCustomerGroupDynProp = pricePlan.getCatalogItem()
						.getDynBillPropValueByName("Customer Group");
				if (!(UtilsImpl.getInstance().isPresentInList(
						valCustomerGroupDynProp, customergroup, ","))) {
					pricePlan.removeItem();
					bilIterator.remove();
				}
			}
			// Every surviving plan lists the group, so nothing more is added.
			if (!Utils.isNullOrEmpty(promotionalBOs)) {
				return;											
				}
				List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
				itemTypes.add(CatalogItemTypeTP.PP);
				subRels = getRelevantRelations(null, itemTypes);
				String boID = EPCDependentServices.getInstance()
						.getFirstAvailablePPByCustomerGroup(subRels,
								customergroup, this.isNewItemInOA());
				this.addChildByName(boID);
		} else {
			List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
			itemTypes.add(CatalogItemTypeTP.PP);
			subRels = getRelevantRelations(null, itemTypes);
			String boID = EPCDependentServices.getInstance()
					.getFirstAvailablePPByCustomerGroup(subRels, customergroup,
							this.isNewItemInOA());
			this.addChildByName(boID);
		}

	}

		public boolean isSIMTechValidOrEmptyForLTE() {
		  return RulesImplementationImpl.getInstanceImpl().isSIMTechValidOrEmptyForLTE(this);
		}

		@Override
		public String getConfigItemValue(String name) {			
			return RulesImplementationImpl.getInstanceImpl().getConfigItemValue(name);
		}
		/**
		 * method will give OA reason code text.
		 * @return  String (Reason Code AText)
		 */
		@Override
		public String getOAReasonText() {
			return RulesImplementationImpl.getInstanceImpl().getOAReasonText(this);
		}
	
	/*
	 * This is custom rule method to count Components with not null attribute
	 */	
	@Override
	public int countComponentByAttrName(String serviceType, String attrName, boolean isEmptyIncludedFlag) {		
		// An empty attribute name pushes message 1074 and returns 0. Otherwise counting starts
		// from the main node's child of the given service type, which must exist because
		// getCountComponentRec uses it without a null check.
		int countAttr = 0;
		RuleAuxMethodsInterfaceImpl mainNode = null;
		NPCComponentNodeImpl npcComponentNode = null;

		if (Utils.isNullOrEmpty(attrName)) {
			IlMessage msg = new IlMessage(1074);
			IlSession.getSession().getMessageStack().push(msg);
			return countAttr;
		}
		
		mainNode = this.getMainItemForNode();
		npcComponentNode =(NPCComponentNodeImpl)mainNode.getChildByServiceType(serviceType);
		
		countAttr = getCountComponentRec(npcComponentNode, attrName, countAttr,isEmptyIncludedFlag);		
		_log.info("The value of count returned from countComponentByAttrName is "+countAttr);
		return countAttr;
	}
	
	/*
	 * This is custom rule method to count Components Recursively with not null attribute 
	 */
	public int getCountComponentRec(NPCComponentNodeImpl npcComponentNode, String attrName, int count, boolean isEmptyIncludedFlag) {		
		// Counts leaf components only: a node with children is never counted itself, only its
		// descendants are, and the running total is passed down and returned. With the flag true a
		// leaf counts when getAttributesByName passes Utils.isNotEmpty; with it false the leaf's
		// attribute value must pass it. Children are cast to NPCComponentNodeImpl.
		int countAttr = count;		
		//for empty flag true
		if (isEmptyIncludedFlag) {
			List<NPCNode> nodeList = npcComponentNode.getChildren();
			if (nodeList == null || nodeList.size() == 0) {
				if (((NPCNode) npcComponentNode).isComponent()) {
					if (Utils.isNotEmpty(npcComponentNode.getAttributesByName(attrName)))
						countAttr++;
				}
			} else {
				for (NPCNode node : npcComponentNode.getChildren()) {
					countAttr = getCountComponentRec((NPCComponentNodeImpl) node, attrName, countAttr, isEmptyIncludedFlag);
				}
			}

		} else {
			List<NPCNode> nodeList = npcComponentNode.getChildren();
			if (nodeList == null || nodeList.size() == 0) {				
				if (((NPCNode) npcComponentNode).isComponent()) {
					if (Utils.isNotEmpty(((NPCNode) npcComponentNode).getAttribute(attrName)))
						countAttr++;
				}
			} else {
				for (NPCNode node : npcComponentNode.getChildren()) {
					countAttr = getCountComponentRec((NPCComponentNodeImpl) node, attrName, countAttr, isEmptyIncludedFlag);
				}
			}

		}
		return countAttr;
	}
	
	@Override
	public void removeChildrenByName(String cid){
		RulesImplementationImpl.getInstanceImpl().removeChildrenByName(this, cid);
	}
	
	/**
	 * Flag held for callers, false by default and changed only by its setter.
	 */
	private boolean isUpgradeEquipmentProvide = false;
	
	public boolean isUpgradeEquipmentProvide() {
		return isUpgradeEquipmentProvide;
	}
	
	public void setUpgradeEquipmentProvide(boolean isUpgradeEquipmentProvide) {
		this.isUpgradeEquipmentProvide = isUpgradeEquipmentProvide;
	}

	@Override
	public String getMvpnVirtualGroupID() {
		// Takes the customer ID from the order action when there is one, else from this node's
		// customer, then loads that customer for the delegate.
		String customerId = null != getOrderActionVal()?getOrderActionVal().getcustomerId():this.getCustomer().getCustomerId();
		MlCustomer customer = MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
		String mvpnVirtualGroupID = RulesImplementationImpl.getInstanceImpl().getMvpnVirtualGroupID(customer);
		return mvpnVirtualGroupID;
	}
	
	@Override
	public String getConcatenatedAttributeValueAccordingToProperty(String propertyName, String attribute) {
		_log.debug("Enter NPCMainNodeImpl.getConcatenatedAttributeValueAccordingToProperty() ");
		// When there are no sub-associations, this node itself is added to the returned list so
		// the lookup runs on the node alone.
		List subComponentList = this.getSubAssociationsForRules();
		if (subComponentList.isEmpty())
			subComponentList.add(((RuleAuxMethodsInterface) this));
		String concatenatedAttribute = RulesImplementationImpl.getInstanceImpl().getConcatenatedAttributeValueAccordingToProperty(subComponentList, propertyName, attribute);
		_log.info("The value of the concatenated attribute" + attribute+":" + concatenatedAttribute);
		return concatenatedAttribute;
	}
	
	@Override
	public boolean isBOAddedWithSameProperty(String propertyName) {
		 
		boolean isBOAddedWithSameProperty = false;		
		//Get all the subcomponents in the component using item.
		List subComponentList = this.getSubAssociationsForRules();
		// No sub-associations means false without calling the rules implementation.
		if (subComponentList.isEmpty())
			return isBOAddedWithSameProperty;
	    isBOAddedWithSameProperty = RulesImplementationImpl.getInstanceImpl().isBOAddedWithSameProperty(subComponentList, propertyName);			
		return isBOAddedWithSameProperty;
	}
	
	
	@Override
	public void removeAllBOsWithDynamicValue(String dynPropName, String dynPropValue, boolean mainItemLevel) {
		List<RuleAuxInterface> allPricePlans = new ArrayList<RuleAuxInterface>();
		List<RuleAuxInterface> allSubcomponents = null;
		// mainItemLevel picks the main node's sub-associations instead of this node's; only price
		// plan items are passed on for removal, and each non-null entry must have a catalog item.
		if(mainItemLevel){
			allSubcomponents = this.getMainNode().getSubAssociationsForRules();
		}else{
			allSubcomponents = this.getSubAssociationsForRules();
		}

		for(RuleAuxInterface childNode : allSubcomponents){
			if(null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.PP){
				allPricePlans.add(childNode);
			}
		}
		RulesImplementationImpl.getInstanceImpl().removeAllBOsWithDynamicValue(allPricePlans, dynPropName, dynPropValue);	
	
	}
	
	@Override
	public int countBOByDynamicProp(String dynPropName, String dynPropValue, boolean mainItemLevel) {	
		List<RuleAuxMethodsInterface> allPricePlans = new ArrayList<RuleAuxMethodsInterface>();
		List<RuleAuxMethodsInterface> allSubcomponents = null;
		// Same selection as removeAllBOsWithDynamicValue, but built from getAllChildrens rather
		// than from sub-associations.
		if(mainItemLevel){		//condition to check if it is called on main item or a sub component level
			allSubcomponents = ((RuleAuxMethodsInterfaceImpl)this.getMainNode()).getAllChildrens();
		}else{
			allSubcomponents = this.getAllChildrens();
		}

		for(RuleAuxMethodsInterface childNode : allSubcomponents){
			if(null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.PP){
				allPricePlans.add(childNode);
			}
		}
		
		return RulesImplementationImpl.getInstanceImpl().countBOByDynamicProp(allPricePlans, dynPropName, dynPropValue);
	}
	
	/**
	 * @param captionList - comma seperated billing offer captions
	 */
	@Override
	public void populatePrefilpagoAndAbonoBasedOnCaptionList(String captionList){
	}
	
	@Override
	public String getPrevAttrValForReplaceComp(String iAttributeName) {
		return RulesImplementationImpl.getInstanceImpl().getPrevAttrValForReplaceComp(this, iAttributeName);
	}
	
	@Override
	public int countOffersByIDInCurrentOrder(String offerCID) {
		return RulesImplementationImpl.getInstanceImpl().countOffersByIDInCurrentOrder(this, offerCID);
	}
	
	/** 
	 * Concatenates, comma separated, the dynamic property values of the price plans newly added to the child node
	 * @param node
	 * @param propertyName
	 * @return
	 */
	public String getConcatenateDynamicPropertyValues(NPCNode node, String propertyName){
		// Joins with commas the values from price plans among the given node's direct children
		// that are new in the order action, skipping values Utils.isNullOrEmpty treats as empty;
		// values "A" and "B" give "A,B", and no value gives an empty string, never null.
		List<NPCNode> subComponentList = node.getChildren();
		String dynPropValue = "";
		for(NPCNode subComponent: subComponentList){
			//Checks if node is of type Price Plan.
			if(subComponent!=null && subComponent.isPricePlan() && subComponent.isNewItemInOA()){
				PcCatalogItem subCompCatalog=subComponent.getCatalogItem();
				String concatString=RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog, propertyName);
				if(Utils.isNullOrEmpty(dynPropValue)){
					dynPropValue = (!Utils.isNullOrEmpty(concatString)?concatString:"");
				}else{
					dynPropValue = (!Utils.isNullOrEmpty(concatString)?dynPropValue+","+concatString :dynPropValue);
				}
			}
		}
		return dynPropValue;	
	}

	@Override
	public String getNewArmaTuPlanConcatAttr(String dynPropName) {
		String dynPropValue = null;
		dynPropValue = NPCUtilsImpl.getInstance().getNewArmaTuPlanConcatAttr(this, dynPropName);
		return dynPropValue;
	}
	@Override
	public boolean hasDuplicateValues(String iServiceTypeList, String iAttributeName) {
		return RulesImplementationImpl.getInstanceImpl().hasDuplicateValues(this, iServiceTypeList, iAttributeName);
	}

	@Override
	public String concatBODynPropVal(String iDynPropName, String iDelimeter, boolean isRecursive) {
		return RulesImplementationImpl.getInstanceImpl().concatBODynPropVal(this, iDynPropName, iDelimeter , isRecursive);
	}
	@Override
	public String concatAttribute(String iCompServiceType, String iAttributeCode) {
		return RulesImplementationImpl.getInstanceImpl().concatAttribute(this, iCompServiceType, iAttributeCode);
	}
	@Override
	public boolean isChildRemovedAndAddedByName(String caption) {
		return RulesImplementationImpl.getInstanceImpl().isChildRemovedAndAddedByName(this,caption);
	}
	@Override
	public void populateProvParams() {
		RulesImplementationImpl.getInstanceImpl().populateProvParams(this);
	}
	/**
	 	Service Type Combination
	 */
	@Override
	public boolean doesExistServiceTypeCombination() {
		 return RulesImplementationImpl.getInstanceImpl().doesExistServiceTypeCombination(this);
		 
	}
	
	@Override
	public boolean isCompSuspendedByCaption(String compCaption) {
		return RulesImplementationImpl.getInstanceImpl().isCompSuspendedByCaption(this, compCaption);	
	}
	
	/**
	 * @return double Price Difference between Order Action and Equipment
	 */
	@Override
	public Double getPriceDiffFromEquipment() {
			return RulesImplementationImpl.getInstanceImpl().getPriceDiffFromEquipment(this);
	}


	@Override
	public boolean isToHideInstallments()
    {
        return RulesImplementationImpl.getInstanceImpl().isToHideInstallments(this);
    }

	

    @Override
    public boolean isToHideInstallmentsForSASale()
    {
        return RulesImplementationImpl.getInstanceImpl().isToHideInstallmentsForSASale(this);
    }
    
	@Override
	public boolean isToBlockPrepaidProvideForPostpaidCustomer(String state) {
		return RulesImplementationImpl.getInstanceImpl().isToBlockPrepaidProvideForPostpaidCustomer(this,state);
	}

	

	@Override
	public int CountBoByProp(String propertyName, String attributeValue, String isNewItem) {
		 // isNewItem arrives as text and is forwarded unchanged.
		 return RulesImplementationImpl.getInstanceImpl().CountBoByProp(this,propertyName,attributeValue, isNewItem);
	}
	
	/**
	 * @return {@link Date}
	 */
	@Override
	public Date getComponentProvisioningDate(){
		return RulesImplementationImpl.getInstanceImpl().getComponentProvisioningDate(this);
	}
	
	@Override
	public boolean isEquipmentCompatible() {
		return RulesImplementationImpl.getInstanceImpl().isEquipmentCompatible(this);	
	}
	
	@Override
	public ApTechImpl getRemovedSeguroClaroUPComponent() 
	{
		 return RulesImplementationImpl.getInstanceImpl().getRemovedSeguroClaroUPComponent(this);
	}

	@Override
	public boolean isDuplicateComponentValid(String ComponentCID, String allowedDuplicateCount) {
	
		return RulesImplementationImpl.getInstanceImpl().isDuplicateComponentValid(this, ComponentCID, allowedDuplicateCount);
	}
	
	@Override
	public boolean isFirstBill() {
		return RulesImplementationImpl.getInstanceImpl().isFirstBill(this);
	}
	
	@Override
	public String getCurrentCycleEndDateAsStr() {
		return RulesImplementationImpl.getInstanceImpl().getCurrentCycleEndDateAsStr(this);
	}
}
