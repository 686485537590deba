/*
 * Supplies the library of rule methods that catalog rule expressions call. Each method takes as
 * its first argument either a negotiation tree node or a stored product item. Many methods reach
 * the main item through getMainItemForRuleExp or getMainItemForNode, then read attributes, order
 * action data, CRM customer records or configuration values. Others walk the component tree
 * through getSubAssociationsFromCache and the recursive _get... helpers. One instance can be bound
 * to the current thread between start() and end(), and getInstanceImpl falls back to a fresh
 * factory instance otherwise. Many failures are caught and pushed onto the session message stack
 * as message 3009, and the method then answers with a neutral value such as null, 0, false or ""
 * so rule evaluation can go on. When rule-message display is on, several methods record their
 * inputs and result through RuleInfoGeneral in a finally block.
 */
package mellano.oms.cust.apcore.rule_services.rules;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.apbiz.ApChargeCode;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RuleInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.discount.DiscountServices;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.NPCChargeCodeNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.phd.apcore.rule_services.rules.RuleAuxMethodsInterfacePHD;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataMap;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cust.infra.CustConstantsImpl;
import mellano.oms.cust.infra.domains.AbsUnitAbbreviationsImplTP;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.StreetTypeDetails;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import java.util.Arrays;
import java.util.Set;
import java.util.regex.Matcher;
import mellano.bpm.DbUtil;
import mellano.epi.reflect.CacheUtility;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.bcb.BCBSolution;
import mellano.oms.cust.equipment.GracePeriod;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.mapping.AdvanceNoticeDays;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.MduContract;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.osmediation.ContactPHD;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.params.ListHolder;
import mellano.ofc.process.Activity;
import mellano.oms.ahi.Base;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.bcb.BCBQual;
import mellano.oms.cust.infra.domains.AbsTVAccountTypeImplTP;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.porting.PortInValidationInfoImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.osact.porting.PortInAdditionalInfo;
import java.util.HashSet;
import mellano.epi.datamanager.DataManagerException;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.infra.MDUIncludedServices;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.BulkOfferTP;
import mellano.oms.cust.nform.ChargePriorityInfo;
import mellano.oms.cust.osact.foundation.alerts.ActivityAlert;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.VersionManager;
import java.util.HashMap;
import java.util.Map;
import mellano.epi.util.params.IntegerHolder;
import mellano.oms.cust.cvm.CVMActivities;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ComponentEventTP;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.DdsValue;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.apcore.rule_services.rules.RulesParameters;
import mellano.oms.cust.apcore.ApItemImpl;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.osact.foundation.EquipmentTracker;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.infra.domains.ValidationStageTP;
import java.util.Hashtable;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.util.UniqueList;
import mellano.oms.affiliate.npc.NPCComponentNodeAffiliate;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.PricePlanLevelTP;
import mellano.oms.osmediation.Address;
import mellano.oms.pc.PcCategory;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.foundation.SpsToEquipmentAttributeMapping;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.infra.domains.ChargeEventTP;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.pc.Relation;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;
import java.util.GregorianCalendar;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.AbsSimTypeTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.pc.PcDocument;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.apcore.AttributeInstance;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.InitializerEquipmentDetailsService;
import mellano.oms.cust.npc.NPCAttributeImpl;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.customizeproxies.ApCustomerProxy;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.CustomerProxyOs;
import mellano.oms.pc.CompositeCatalogItem;
import mellano.oms.pc.Dates;
import mellano.oms.pc.RelationsParameters;
import java.sql.SQLException;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import java.util.LinkedHashMap;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.ProvisionParametersBO;
import mellano.oms.cust.osmediation.FAState;
import mellano.oms.omsinterface.Payer;
import mellano.oms.phd.osmediation.MlCustomerPHD;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import java.text.ParseException;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Default implementation of the rule library methods.
 */
@SuppressWarnings({"unused", "unchecked", "rawtypes" })
public abstract class RulesImplementationImpl extends RulesImplementationPHD {
	public static final String REGISTRATION_KEY = "Registration_Key";
	public static final String SPLITTER = "-";
	// Warning name reused by the @SuppressWarnings annotations on the iterator declarations
	// further down.
	public static final String supressUnchecked = "unchecked";
    // The logger is looked up under the RulesImplementation class, not this class, so its output
    // appears under the base class's logging category.
    private static Log _log = LogManagerFactory.get().find(RulesImplementation.class);
	// Attribute names of the simple product specification that copySPSToEquipment hands to
	// handleSplAttributes; shouldBeHandledAsSplAttribute compares against the same literal text.
	public static final String SPS_EQUIPMENT_NAME = "Name";
	public static final String SPS_EQUIPMENT_URL = "URL";
	public static final String SPS_REQUIRED_SIM_TYPE = "Required_Micro_SIM";
	// Returned by getInterfaceName and set on every instance that getInstanceImpl builds through
	// the factory.
	protected static final String INTERFACE_NAME = "mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl";
	// Single-element filters passed to getAssociations in getChildrenByServiceType: only
	// association type CN and only catalog item type CO are returned.
	private static final List RELATION_TYPES_LST = EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class,
			AssociationTypeTP.CN);
	private static final List ITEM_TYPES_LST = EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class,
			CatalogItemTypeTP.CO);
	// Value of an account's CM state that getActiveFAs treats as open; that method compares
	// against the same literal "O".
	public static final String CMSTATE_OPEN = "O";

	private static final double doubleZero = 0;
	private static final String STAND_ALONE_PRODUCT = "PRDS";

	
	@Override
	public String getInterfaceName() {
		return INTERFACE_NAME;
	}
	
	// Shared parser for "dd/MM/yyyy HH:mm:ss" text. SimpleDateFormat keeps parse state inside the
	// instance, so convertDateStrAsDate locks on this object around each parse.
	private static DateFormat warrantyDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	// Per-thread instance, set by start() and cleared by end().
    private static ThreadLocal tls = new ThreadLocal();
    // Returns the instance bound to this thread by start(). Without a binding, a new anonymous
    // instance is built through the factory on each call, so two calls made outside a start/end
    // bracket do not share any instance state.
    public static RulesImplementationImpl getInstanceImpl() {
    	RulesImplementationImpl instance = (RulesImplementationImpl)tls.get();
    	if (instance != null)
    		return instance;
    	// The factory creates the instance and the interface name is then set on it, because a
    	// factory-made object does not have the name otherwise.
    	instance = (RulesImplementationImpl)Factory.CreateAnon(RulesImplementationImpl.class);
		instance.setInterfaceName(INTERFACE_NAME);
    	return instance;
    }
    // Binds an instance to this thread. If one is already bound, getInstanceImpl returns that same
    // one, so nested start calls keep a single instance until end().
    public static void start() {
    	tls.set(getInstanceImpl());
    }
    // Clears the binding; without this, a pooled thread would hand the previous instance to
    // whatever task it runs next.
    public static void end() {
    	tls.set(null);
    }	

    // Plain Java concatenation. A null argument becomes the text "null", e.g. ("ab", null) gives
    // "abnull".
    public String setConcatenateString(RuleMethodsInterfaceImpl node, String inputA, String inputB) { 		
    	return inputA + inputB;
    }
    
    // ICS sessions skip the role test and get true. For any other session the session user must be
    // an HrmUserImpl, and the role id must appear in its role list by exact string equality.
    public boolean isAllowSecurityRole(RuleMethodsInterfaceImpl node, String allowedRoleId) {
    	if (IlSession.getSession().isIcsSession())
    		return true;
    	// The cast assumes an HrmUserImpl user; a session user of another type throws
    	// ClassCastException here.
    	HrmUserImpl user = (HrmUserImpl)IlSession.getSession().getUser();
    	@SuppressWarnings("unchecked")
		List<String> profiles = user.getmUserRolesVal();
    	return profiles.contains(allowedRoleId);
    }

	// Reads the reason id from the order action of the node's main item. The result is "" when the
	// node has no item or the main item has no order action; a null reason id on an existing order
	// action is passed through as null.
	public String getReasonCode(RuleMethodsInterfaceImpl node) {
		
	   	String resId = "";
	   	OmOrderAction oa = null;
	   	if (node.getItemVal() != null)
	   		oa = node.getItemVal().getMainItem().getOrderActionVal();
	   	if(oa != null)
	   		resId = oa.getReasonIdVal();
	   	
		return resId;
	}

	// Same path as getReasonCode, but returns the free reason text; "" only when the item or order
	// action is missing, while a null text on the order action is returned as null.
	public String getOAReasonText(RuleMethodsInterfaceImpl node) {
		
	   	String reasonText = "";
	   	OmOrderAction oa = null;
	   	if (node.getItemVal() != null)
	   		oa = node.getItemVal().getMainItem().getOrderActionVal();
	   	if(oa != null)
	   		reasonText = oa.getReasonFreeTextVal();
	   	
		return reasonText;
	}
    
	// Depth-first, pre-order search below the node for a selected subordinate whose catalog
	// service type code equals iServiceType. With no attribute name the first type match is
	// returned. With one, getChildByAttributeForRuleExp looks from the type match for a child
	// carrying that attribute; if it finds none, the search still descends into the match's own
	// subtree. The first hit in association order wins, and null means nothing in the whole
	// subtree matched.
	public RuleAuxMethodsInterfaceImpl _getChildByServiceType(RuleMethodsInterfaceImpl node , String iServiceType, String attributeName) {
        
		ListSet associations = EpiCollections.EMPTY_LISTSET;
        RuleAuxMethodsInterfaceImpl suitableComponent = null;

		// The service type code is resolved to its domain value on every call, including each
		// recursive call, and is later compared by its code string only.
		@SuppressWarnings("deprecation")
		DynServiceTypeTP.DynServiceType vvServiceType = (DynServiceTypeTP.DynServiceType)DynServiceTypeTP.def.findByCode(iServiceType);
		
		// The cached association list is tried first; initializeMainNode is used only when the
		// cache has nothing, since it may rebuild the tree.
		associations = getSubAssociationsFromCache(node);
        if (associations == null || associations.isEmpty())
            associations = initializeMainNode(node);
		for (@SuppressWarnings(supressUnchecked)			
        Iterator iteratorA = associations.iterator(); iteratorA.hasNext();) {
			RuleInterface association = (RuleInterface) iteratorA.next();
			if (!(association instanceof RuleAuxMethodsInterfaceImpl)
					// only selected subordinates are searched
					||  !association.getSelectedVal())
				continue;
            // getSubordinateItemExt gives the node on the far side of the association; both the
            // type check and the recursion below work on it.
            RuleAuxMethodsInterfaceImpl subordinate = (RuleAuxMethodsInterfaceImpl)association.getSubordinateItemExt();			
            // getServiceType casts the catalog item to a component definition, so a subordinate
            // whose catalog item is not one throws here.
            String serviceType = getServiceType(subordinate);
            if (_log.canLogDebug())
            	_log.debug("_getChildByServiceType:serviceType=" + serviceType + " cid=" + subordinate.getCatalogItem().getcId());
            // A null service type never matches; the comparison is between code strings, not
            // domain objects.
            if (serviceType != null && serviceType.equals(vvServiceType.getCode())) {
                if (StringUtil.isEmptyOrNull(attributeName)) {
                    if (_log.canLogDebug())
                    	_log.debug("_getChildByServiceType:attributeName is empty return the subordinate>>>");
                    return subordinate;
                }
                // The attribute search is delegated to the node itself, with the type-matched
                // subordinate as its starting point.
                RuleAuxMethodsInterfaceImpl possibleSuitableComponent = 
                        ((RuleAuxMethodsInterfaceImpl)node).getChildByAttributeForRuleExp(subordinate, attributeName);
                if (possibleSuitableComponent != null) {
                	if (_log.canLogDebug())
                    	_log.debug("_getChildByServiceType:possibleSuitableComponent="+possibleSuitableComponent.getCatalogItem().getcId());
                    return possibleSuitableComponent;
                }
            }
			// The recursion runs even after a type match whose attribute search failed, so a
			// deeper component of the same type can still be returned.
			suitableComponent = _getChildByServiceType(subordinate, iServiceType, attributeName);
            if (suitableComponent != null) {
            	if (_log.canLogDebug())
                	_log.debug("_getChildByServiceType:suitableComponent="+suitableComponent.getCatalogItem().getcId());
                return suitableComponent;
            }
		}


		return null;
	}
    // For a negotiation node in the SelectOffersAndProducts activity, the main node may hold only
    // its top level; switching that mode off and calling init again builds the full structure
    // before the associations are read. Any other node just returns getSubAssociationsForRules as
    // it stands.
    private ListSet initializeMainNode(RuleMethodsInterfaceImpl node) {
        ListSet associations = EpiCollections.EMPTY_LISTSET;
        if (node instanceof NPCNode && "SelectOffersAndProducts".equals(((NPCNode)node).getMainNode().getActivityName())) {
            ((NPCNode)node).getMainNode().setHandleTopLevelOnly(false);
            ((NPCNode)node).init();//initialize again to create the full structure under the main node.
        }
        associations = node.getSubAssociationsForRules();
        return associations;
    }
    // Public entry point that adds an attribute filter to the service type search; it logs the
    // inputs at debug level and delegates.
    public RuleAuxMethodsInterfaceImpl getChildByServiceTypeAndAttributeName(RuleMethodsInterfaceImpl node, String iServiceType, String attributeName)
    {
        _log.debug("getChildByServiceTypeAndAttributeName:iServiceType" + iServiceType + " attributeName=" + attributeName);
        return getChildByServiceTypeAndAttribute(node, iServiceType, attributeName);
    }
 
	// The empty attribute name makes _getChildByServiceType return the first selected component of
	// the type that it finds.
	public RuleAuxMethodsInterfaceImpl getChildByServiceType(RuleMethodsInterfaceImpl node , String iServiceType) {
        return getChildByServiceTypeAndAttribute(node, iServiceType, "");
    }
	
	// Wraps the recursive search so that any exception becomes message 3009 and a null result.
	// returnValue starts as Boolean.FALSE and is overwritten by the found component, or by null on
	// error, before the finally block records it for rule-message display. Only the node and the
	// service type are recorded as inputs, not the attribute name.
	private RuleAuxMethodsInterfaceImpl getChildByServiceTypeAndAttribute(RuleMethodsInterfaceImpl node , 
	        String iServiceType, String attributeName) 
	{

	    java.lang.Object returnValue = Boolean.FALSE;
        try 
        {   
            RuleAuxMethodsInterfaceImpl suitableComponent = null;
            
            suitableComponent = _getChildByServiceType(node, iServiceType, attributeName);
            returnValue = suitableComponent;
                       
            return suitableComponent;
        }
        catch (Exception e) {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            returnValue = null;
            return null;
        }
        finally {
            if (RulesImplementation.isDisplayRuleMessages()) 
            {
                List<java.lang.Object> inpArg = new ArrayList<java.lang.Object>();
                inpArg.add((java.lang.Object)node);
                inpArg.add((java.lang.Object)iServiceType);
                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getChildByServiceType",returnValue,inpArg);
            }
        }
	}

    // Collects the node itself when it is selected and has a non-empty value for the attribute,
    // followed by each matching descendant in pre-order. A null node gives null rather than an
    // empty list, and so does any exception, after message 3009 is pushed.
    public List<RuleAuxMethodsInterface> getAllChildrenByAttributeName(RuleAuxMethodsInterface iNode,
            String iAttributeName) {
        List<RuleAuxMethodsInterface> allComponents = new ArrayList<RuleAuxMethodsInterface>();
        try 
        {
            if (iNode == null) {
                return null;
            }
            if (iNode.getSelectedVal() && !StringUtil.isEmptyOrNull(iNode.getAttribute(iAttributeName))) {
                allComponents.add(iNode);
            }
            _getAllChildrenByAttributeName(iNode, iAttributeName, allComponents);
            return allComponents;
        }
        catch (Exception e) {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
    
    // Recursive worker over the cached associations. It appends selected subordinates with a
    // non-empty attribute value and descends into every subordinate whether selected or not, so a
    // selected node below an unselected parent is still found. The list passed in is shared across
    // the recursion and grows in place.
    public void _getAllChildrenByAttributeName(RuleAuxMethodsInterface iNode, String iAttributeName, List<RuleAuxMethodsInterface> allComponents)
    {
        ListSet associations = EpiCollections.EMPTY_LISTSET;        
        associations = getSubAssociationsFromCache(iNode);
        for (@SuppressWarnings(supressUnchecked)            
        Iterator iteratorA = associations.iterator(); iteratorA.hasNext();) {
            RuleInterface association = (RuleInterface)iteratorA.next();
            if (association instanceof RuleAuxMethodsInterface) {
                RuleAuxMethodsInterface subordinate = (RuleAuxMethodsInterface)association.getSubordinateItemExt();
                if (subordinate.getSelectedVal() && !StringUtil.isEmptyOrNull(subordinate.getAttribute(iAttributeName))) {
                    allComponents.add(subordinate);
                }
                _getAllChildrenByAttributeName(subordinate, iAttributeName, allComponents);
            }
        }
    }
    
    // Flattens the subtree into a pre-order list of selected nodes, with the node itself first
    // when it is selected. There is no null guard: a null node throws inside the try, message 3009
    // is pushed and null is returned.
    public List<RuleAuxMethodsInterface> getAllChildrens(RuleAuxMethodsInterface iNode) {
        List<RuleAuxMethodsInterface> allComponents = new ArrayList<RuleAuxMethodsInterface>();
        try 
        {
            if (iNode.getSelectedVal()) {
                allComponents.add(iNode);
            }
            _getAllChildrens(iNode, allComponents);
            return allComponents;
        }
        catch (Exception e) {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
    
    // Recursive worker for getAllChildrens. Every subordinate is visited, but only selected ones
    // are appended, so unselected branches are searched without being listed themselves.
    public void _getAllChildrens(RuleAuxMethodsInterface iNode, List<RuleAuxMethodsInterface> iAllComponents)
    {
        ListSet associations = EpiCollections.EMPTY_LISTSET;        
        associations = getSubAssociationsFromCache(iNode);
        for (@SuppressWarnings(supressUnchecked)            
        Iterator iteratorA = associations.iterator(); iteratorA.hasNext();) {
            RuleInterface association = (RuleInterface)iteratorA.next();
            if (association instanceof RuleAuxMethodsInterface) {
                RuleAuxMethodsInterface subordinate = (RuleAuxMethodsInterface)association.getSubordinateItemExt();
                if (subordinate.getSelectedVal()) {
                	iAllComponents.add(subordinate);
                }
                _getAllChildrens(subordinate, iAllComponents);
            }
        }        
    }

    // True when a selected component of the service type exists anywhere below the node. Unlike
    // getChildByServiceType, an exception here is not caught and reaches the caller.
    public boolean hasChildByServiceType(RuleMethodsInterfaceImpl node, String serviceTypeCode) {
        RuleAuxMethodsInterfaceImpl child = _getChildByServiceType(node, serviceTypeCode, "");
        if (child != null)
            return true;
        return false;
    }
    // Returns false for every node in this implementation.
    public boolean discountingFromAccountHistory (RuleMethodsInterfaceImpl node){
    	return false;
    }

    // Keeps the last four characters, e.g. "5145551234" gives "1234". Strings shorter than four
    // characters and null are returned unchanged.
    public String getTNLast4Digits(RuleMethodsInterfaceImpl node,String attribute )
    {
        if (attribute != null)
        {
            int len = attribute.length();
            if (len >= 4)
                return attribute.substring(len-4, len);
        }
        return attribute;
    }

    //Swap attribute values between the node and its main node
	public void setAttInDiffComponents(RuleMethodsInterfaceImpl node, String compCodeA, String compCodeB, String attribute) {
		// The node must be a negotiation component node; any other node type throws
		// ClassCastException at this cast.
		NPCMainNode mainNode = ((NPCComponentNodeImpl)node).getMainNode();
		// The swap happens only when the node's caption equals compCodeB and the main node's
		// caption equals compCodeA, with the arguments in that order.
		if ((mainNode != null) && (compCodeB.equals(node.getCatalogItem().getCaptionVal()))
				&& (compCodeA.equals(mainNode.getCatalogItem().getCaptionVal()))) {
			String mainAttrVal = mainNode.getAttribute(attribute);
			String attrVal = node.getAttribute(attribute);
			// Both values must be present; if either is null, neither side is changed.
			if ((mainAttrVal != null) && (attrVal != null)) {
				mainNode.setAttribute(attribute, attrVal);
				node.setAttribute(attribute, mainAttrVal);
			}
		}
	}

    // Returns 0 whatever the product code.
    public Integer countAllProductsByName(RuleMethodsInterfaceImpl node, String productCode) {
        return 0;
    }   
    
    // Returns an empty string for every node.
    public String getFranchiseRateArea(RuleMethodsInterfaceImpl node) {
        return "";
    }   
    public void setisVisible(RuleMethodsInterfaceImpl node) {
	}
	public void hideProductOffering(RuleMethodsInterfaceImpl node) {
	}

    // Counts the node's selected descendants, not the node itself, whose service type code equals
    // serviceTypeCode. Unselected descendants are never in the list, because _getAllChildrens only
    // appends selected nodes. Any exception gives 0 after message 3009.
    public Integer countChildrenByServiceType(RuleMethodsInterfaceImpl node, String serviceTypeCode) {
        Integer count = 0;
        try 
        {
            List<RuleAuxMethodsInterface> childNodeList = new ArrayList<RuleAuxMethodsInterface>();
            _getAllChildrens(node, childNodeList);
            
            for (Iterator itr=childNodeList.iterator(); itr.hasNext();)
            {
                 Object childNode = itr.next();
                 // Price plans and charge codes, in both their negotiation and stored forms, are
                 // skipped before their service type would be read.
                 if(((childNode instanceof NPCPricePlanNode) || (childNode instanceof ApPricePlan)) ||
                		 ((childNode instanceof NPCChargeCodeNode) || (childNode instanceof ApChargeCode)) )
                     continue;
                // Every element that reaches this point is cast to the rule method interface, so
                // getServiceType can be applied to it.
                String serviceType = getServiceType((RuleMethodsInterfaceImpl)childNode);
                if (serviceType != null && serviceType.equals(serviceTypeCode))
                    count++;
            }
            return count;
        }
        catch (Exception e) {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return 0;
        }
    }

    public String getMainComponent(RuleMethodsInterfaceImpl node) {

    	// Name of the main item as used in messages. There is no null check, so a node without an
    	// item throws NullPointerException.
    	return node.getItemVal().getMainItemVal().getNameForMessage();
    }
    
    public String getServiceType(RuleMethodsInterfaceImpl node) {
        // Reads the service type from the catalog item viewed as a component definition. The cast
        // goes through Object; a catalog item that is not a component definition throws
        // ClassCastException, and a null service type throws NullPointerException on getCode.
        DynServiceTypeTP.DynServiceType serviceType = ((PcComponentDefinition) (Object) node.getCatalogItem()).getServiceType();
        return serviceType.getCode();
    }

    public Date getAvailabilityDate(RuleMethodsInterfaceImpl node) {

    	// Returns the current date from DateTime, not a date taken from the node.
    	return DateTime.getDate();
    }

    public boolean isCustomerEligibilityCodeIn(RuleMethodsInterfaceImpl node) {

    	// Returns true for every node.
    	return true;
    }

    public void makeAttributeVisible(RuleMethodsInterfaceImpl node, String attributeName) {

    	node.makeAttributeVisible(attributeName);
    }

	// Adds duration calendar days to startDate in the default time zone; a negative duration moves
	// back. Example: 31 January plus 1 gives 1 February. A null start gives null.
	public Date calculateDate(RuleMethodsInterfaceImpl node, Date startDate, int duration) {
		
		if (startDate == null)
			return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		cal.add(Calendar.DATE, duration);
		
		return cal.getTime(); 
	}
	
	// Parses "dd/MM/yyyy HH:mm:ss" text, e.g. "25/12/2020 10:30:00". Null or blank input gives
	// null. A parse failure pushes message 3009 and returns the current time, because returnDate
	// was initialised with new Date() and keeps that value.
	public Date convertDateStrAsDate(RuleAuxMethodsInterface node, String iDateStr) {
		Date returnDate = new Date();
		try {
			if (iDateStr == null || iDateStr.trim().length() == 0)
				return null;

			// The shared formatter is not thread-safe, so the parse is done while holding its
			// lock.
			synchronized (warrantyDateFormat) {
				returnDate = warrantyDateFormat.parse(iDateStr);
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return returnDate;
	}
	
	// Compares the node's Phone_Number with Main_TN on each referenced product of service type
	// BLIF, and returns true at the first such product whose non-null Main_TN differs. An empty or
	// missing phone number, no referenced products, or all Main_TN values equal give false.
	public boolean isPrimaryTNChanged(RuleMethodsInterfaceImpl iNode) {
		
		boolean retValue = false;
		// BLIF is looked up without creating a new domain value, and products are matched against
		// it by reference equality.
		DynServiceTypeTP.DynServiceType mBLIF = (DynServiceTypeTP.DynServiceType)new DynServiceTypeTP().findByCodeNoAutoCreate("BLIF");
		String telephoneNumber = iNode.getAttribute("Phone_Number");
		if (null != telephoneNumber && !telephoneNumber.equals("")) {
			// getRefProducts returns an empty list when the order action has no main item and null
			// only after an exception, which is why null is tested here.
			List refItems = getRefProducts(iNode.getMainItemForRuleExp().getOrderActionVal());
			if (null != refItems) {
				Iterator iter = refItems.iterator();
				while (iter.hasNext()) {
					ApItem apDlItem = (ApItem) iter.next();
					if (apDlItem.getServiceTypeVal() == mBLIF) {
						String dlMainNumber = apDlItem.getAttribute("Main_TN");
						if (null != dlMainNumber && !telephoneNumber.equals(dlMainNumber)) {
							retValue = true;
							return retValue;
						}
					}
				}
			}
		}
		return retValue;
	}
	
	// Returns a space for null or empty input, so a caller cannot tell that case from a string
	// that starts with a space.
	public char getFirstCharacter(RuleMethodsInterfaceImpl iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return ' ';
		}
		return attribute.charAt(0);
	}
	
	// Returns a space for null or empty input, otherwise the final character, e.g. "abc" gives
	// 'c'.
	public char getLastCharacter(RuleAuxMethodsInterfacePHD iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return ' ';
		}
		return attribute.charAt(attribute.length()-1);
	}
	
	// True only when every character is an ASCII capital A to Z: "ABC" passes, while "AbC", "AB1"
	// and accented capitals fail.
	public boolean isUpperCase(RuleMethodsInterfaceImpl iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return false;
		}
		return Pattern.matches("^[A-Z]+$", attribute);
	}
	
	public void setBillingIdForDiscountGLBO(RuleMethodsInterfaceImpl iNode){
		// Only stored product items are handled; a negotiation node that is not an ApItem is
		// ignored without any message.
		if(iNode instanceof ApItem)
			DiscountServices.setBillingIdForDiscountGLBO((ApItem)iNode);		
	}
	
	// True only when every character is an ASCII letter a to z; digits, spaces and accented
	// letters fail.
	public boolean isLowerCase(RuleAuxMethodsInterfacePHD iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return false;
		}
		return Pattern.matches("^[a-z]+$", attribute);
	}
	
	// Returns the text after the first '.', e.g. "a.b.c" gives "b.c". Without a period, indexOf
	// gives -1, so the whole string comes back.
	public String getStringAfterPeriod(RuleMethodsInterfaceImpl iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return null;
		}
		int period = attribute.indexOf('.');
		return attribute.substring(period+1,attribute.length());
	}
	
	// Upper-cases the first character only and keeps the rest as typed, e.g. "mcDonald" gives
	// "McDonald".
	public String SetFirstLetterUpperCase(RuleMethodsInterfaceImpl iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)){
			return null;
		}
		char[] nameAttribute = attribute.toCharArray();
		char ch =  Character.toUpperCase(nameAttribute[0]);
		nameAttribute[0] = ch;
		return new String(nameAttribute);

	}
	
	// Upper-cases the letter just after ("after") or just before ("before") the first occurrence
	// of character; any other position value returns the text unchanged. The bounds checks skip
	// the change when that occurrence is the last character (after) or the first (before).
	// Example: ("after", "o'neil", '\'') gives "o'Neil".
	public String SetLetterUpperCase(RuleAuxMethodsInterfacePHD iNode, String position, String attribute, char character){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return null;
		}
		char[] nameAttribute = attribute.toCharArray();
		if("after".equalsIgnoreCase(position)){
			int index = attribute.indexOf(character);
			if(index>=0 && index<nameAttribute.length-1){
				char ch =  Character.toUpperCase(nameAttribute[index+1]);
				nameAttribute[index+1] = ch;
			}
		}
		else if("before".equalsIgnoreCase(position)){
			int index = attribute.indexOf(character);
			if(index>0){
				char ch =  Character.toUpperCase(nameAttribute[index-1]);
				nameAttribute[index-1] = ch;
			}
		}
		return new String(nameAttribute);
	}
	
	// True when at least one ASCII capital appears anywhere; lowercase letters alone do not count,
	// so "abc" gives false and "abC" gives true.
	public boolean isLetterCharacterInAttribute(RuleAuxMethodsInterfacePHD iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return false;
		}
		return Pattern.matches(".*[A-Z]+.*",attribute);
	}
	
	// Normalises spacing, upper-cases the first character of each space-separated word, then
	// normalises again to drop the space that the loop adds after the last word. Example: "  john
	// smith " becomes "John Smith".
	public String setInitialCase(RuleMethodsInterfaceImpl iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return null;
		}
		
		attribute = this.checkSpacesAndFix(iNode, attribute);
		// checkSpacesAndFix has already removed leading whitespace, so the split does not produce
		// an empty first word, which would make ch[0] fail.
		String[] spaceAttr = attribute.split("[ ]+");
		StringBuilder sb = new StringBuilder();
		
		for	(int i=0;i<spaceAttr.length;i++){
			char[] ch = spaceAttr[i].toCharArray();
			ch[0] = Character.toUpperCase(ch[0]);
			spaceAttr[i] = new String(ch);
			sb.append(spaceAttr[i]);
			sb.append(" ");
		}
		return checkSpacesAndFix(iNode, sb.toString());
	}




	// Length in UTF-16 units; 0 for null or empty input.
	public int countCharacters(RuleAuxMethodsInterfacePHD iNode, String attribute) {

		if (StringUtil.isEmptyOrNull(attribute)) {
			return 0;
		}
		return attribute.length();
	}
	
	public boolean isNumericCharacterInAttribute(RuleMethodsInterfaceImpl iNode,String attribute)
	{ 
		 //If attribute is empty or null
	  if (StringUtil.isEmptyOrNull(attribute)){
	    return false;
	  }
	  // The pattern needs a digit anywhere, e.g. "Unit 4B" passes and "Main St" fails.
	  return Pattern.matches(".*[0-9]+.*", attribute);
	}
	
	// True when two or more ASCII capitals stand next to each other: "McDONALD" passes and
	// "McDonald" does not.
	public boolean isSequentialUpperCase(RuleAuxMethodsInterfacePHD  iNode, String attribute)
	{
	
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return false;
		}
		return Pattern.matches(".*[A-Z]{2,}.*", attribute);
	}

	// Only ASCII letters are accepted; spaces, digits, apostrophes and accented letters make it
	// fail.
	public boolean isTextString(RuleAuxMethodsInterfacePHD  iNode, String attribute)
	{
		
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return false;
		}
		return Pattern.matches("[A-Za-z]*", attribute);
	}
	
	
	// Accepts ASCII letters, digits, hyphens and slashes only, e.g. "12-B/3" passes and "12 B"
	// fails because of the space.
	public boolean CheckNamePattern(RuleMethodsInterfaceImpl iNode,String attribute)
	{
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return false;
		}
	    return Pattern.matches("[0-9A-Za-z-/]*", attribute);

	}
	
	// Must start with a digit 1 to 9 followed by at most eleven digits, hyphens or slashes, so
	// twelve characters at most and no leading zero. "12-3/4" passes, while "0123" and "12A" fail.
	// The possessive {0,11}+ gives the same result as {0,11} for a whole-string match.
	public boolean checkStreetNumberFormat(RuleMethodsInterfaceImpl iNode,String attribute)
	{
		
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return false;
		}
		
	    return Pattern.matches("[1-9][0-9-/]{0,11}+", attribute);

	}
	
	// Trims leading and trailing whitespace, then collapses runs of two or more whitespace
	// characters to a single space where word characters stand on both sides. A run next to
	// punctuation keeps its width, because the pattern needs a word boundary at each end, e.g. "a
	// - b" is unchanged. Null or empty input gives "".
	public String checkSpacesAndFix(RuleAuxMethodsInterfacePHD iNode,String attribute)
	{
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return "";
		}
		
	    attribute = attribute.replaceAll("^\\s+", "");
	    attribute = attribute.replaceAll("\\s+$", "");
		attribute = attribute.replaceAll("\\b\\s{2,}\\b", " ");
	    return attribute;
	}
	
	
	// Tests whether chToFound sits at a 1-based position, e.g. ("abc", 'b', 2) gives true and
	// ("abc", 'b', 1) gives false. Zero or a position past the end gives false. A negative
	// position passes the range test and charAt then throws StringIndexOutOfBoundsException.
	public boolean checkCharacterOnPlace(RuleMethodsInterfaceImpl iNode,String attribute,char chToFound,int position)
	{
		
		boolean positionMatch = false;
		
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute))
		{
			return positionMatch;
		}
		//Position is 1-based and must lie within the attribute
		else if (position == 0 || position > attribute.length())
		{	    
			 return positionMatch;
		}
		 
		 else
		 {

	     return (chToFound == attribute.charAt(position - 1));
		 }
	}
	
	// Matches only when a '/' is the second-to-last character, because the pattern ends with the
	// slash followed by exactly one character: "1 1/2" passes, while "1/23" fails.
	public boolean isContainFraction(RuleAuxMethodsInterfacePHD iNode,String attribute)
	{
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return false;
		}		
	    return Pattern.matches(".*\\/.", attribute);
	    
	}

	// After normalising spaces, requires the first character not to be lowercase and each
	// character after a space to be uppercase. A value with no space returns false, because isCaps
	// is set only inside the space branch: "John Smith" gives true, "John" gives false and "John
	// smith" gives false.
	public boolean checkInitials(RuleMethodsInterfaceImpl iNode,String attribute) {
		boolean isCaps = false;

		//If this attruibute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
        
           return isCaps;
        }
		String trimmedAttribute = checkSpacesAndFix(iNode, attribute);

		//if trimmed attribute starts with lower case - not valid
		if (Character.isLowerCase(trimmedAttribute.charAt(0))){
		   return isCaps;
		}
		//Convert trimmed attribute into char array and move to char array
		char [] charArray = trimmedAttribute.toCharArray();
		 
		for (int i = 0; i < charArray.length; i++)
		{
			// Trailing whitespace was trimmed, so for a non-empty string a space is never the last
			// character and charArray[i+1] stays in range.
			if (charArray[i]== ' ')
			{
				//check next char is capital ?
				if (Character.isUpperCase(charArray[i+1]))
				{
					isCaps = true;
				}
				else
				{
					isCaps = false;
					break;
				}
			}
		}
		return isCaps;
	}

	// Inserts '-' before the character that precedes the first '/', but only when the slash is at
	// index 2 or later. Example: "121/2" has the slash at index 3, the prefix "12" and the tail
	// "1/2", giving "12-1/2". "1/2" is returned as it is.
	public String setHyphenBetweenNumberAndFraction(RuleAuxMethodsInterfacePHD iNode,String attribute) {
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
        
           return null;
        }
		int index = attribute.indexOf('/');
		if (index > 1)
		{
		   String tmpStr = attribute.substring(index-1);
		   StringBuffer sb = new StringBuffer(attribute.substring(0,index-1));
		   sb.append("-");
		   sb.append(tmpStr);
		   return sb.toString();
		}
		return attribute;
	}
	
	// Accepts at most 20 characters in one of two shapes. The first is a number without a leading
	// zero followed by optional lowercase letters, e.g. "12" or "12b". The second is
	// number-number/number, e.g. "1-5/15". Uppercase suffixes, a leading zero in any part and
	// anything longer than 20 characters fail.
	public boolean checkStreetNumberTemplate(RuleAuxMethodsInterfacePHD iNode,String attribute) {

		boolean validStreetNumberTemplate = false;
		
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return validStreetNumberTemplate;
		}
		Pattern p = null;
		Matcher m = null;
			
		if (attribute.length() > 20 )
		{
			return validStreetNumberTemplate;
		}
		//if the string starts with a number optionally followed by lowercase letters then the following
		//pattern matches
		p = Pattern.compile("[1-9][0-9]*[a-z]*");
		m = p.matcher(attribute);  
		
		// if matching then return true
		if (m.matches()) 
		{
		   validStreetNumberTemplate = true;
		   return validStreetNumberTemplate;
		}
		
		
		//number-number/number, e.g. 1-5/15
		p = Pattern.compile("[1-9][0-9]*-[1-9][0-9]*/[1-9][0-9]*");
		m = p.matcher(attribute);  
		
		// if matching then return true
		if (m.matches()) 
		{
		    validStreetNumberTemplate = true;
		    return validStreetNumberTemplate;
		}
		
		return validStreetNumberTemplate;
	}
	
	// Loads the named dynamic domain and attaches it to the main item's catalog property for the
	// attribute. A failed load pushes message 3009, and setDYNAMIC_DOMAIN is still called, with
	// null.
	public void setDynDomain(RuleMethodsInterfaceImpl iNode,String attributeName, String mDynDomainName)
	{
		
		DdsDynamicDomain dynDom = null;		
		// The property is read from the main item, not from the node's own catalog item.
		ApItem item_val = iNode.getItemVal().getMainItem();
		PcItemProperty pcProperty = item_val.getPCProperty(attributeName);
		
		try {
			dynDom = (DdsDynamicDomain) DataMap.findOrLoad(DdsDynamicDomain.class, mDynDomainName);
		} 
		catch (Exception e) {
			//Unknown Exception
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} 		
		
		if (dynDom != null)
		{
			// The domain name is written onto the loaded domain object itself before it is
			// attached.
			dynDom.setDomainNameVal(mDynDomainName);
		}
		
		pcProperty.setDYNAMIC_DOMAIN(dynDom);
		
	}
	
	// Changes the caption shown for an attribute in the session's language. The main item's
	// catalog property is tried first. Only when the main item has no property of that name are
	// the node's own catalog item properties searched, stopping at the first name match. An empty
	// or null attribute name does nothing.
	public void setAttrCaption(RuleAuxMethodsInterfacePHD iNode,String attributeName, String caption)
	{
			
		//Set the caption of the given attribute
	    if (StringUtil.isEmptyOrNull(attributeName)){
			return;
		}
	    _log.debug("setAttrCaption:attributeName"+attributeName);
		ApItem item_val = iNode.getItemVal().getMainItem();
		PcItemProperty pcProperty = item_val.getPCProperty(attributeName);

		//Attribute belongs to node item
		if (pcProperty == null){
			PcCatalogItem currentNode = iNode.getCatalogItem();
			ListSet attrListItem = currentNode.getAllItemPropertys();
			Iterator itr = attrListItem.iterator();
			while(itr.hasNext())
			{		
				pcProperty = (PcItemProperty) itr.next();
			
				if(pcProperty != null)
				{
				    if (attributeName.equals(pcProperty.getPROPERTY().getPropertyNameVal()))
				    {
					//=============================
					//		Set Caption Here
					//=============================
					
				    _log.debug("setAttrCaption:node"+caption);
					// The caption is written into the localized text of the catalog property for
					// the language returned by IlSession.getCorrectLanguage.
					pcProperty.getPROPERTY().getLocalizedPropByLanguage(IlSession.getCorrectLanguage()).setNameValueVal(caption);				

				    break;
				    }
				}
			}	
		}
		else
		{
			// attribute belongs to main item
			_log.debug("setAttrCaption:main"+caption);
			pcProperty.getPROPERTY().getLocalizedPropByLanguage(IlSession.getCorrectLanguage()).setNameValueVal(caption);			
		}		
	}
	
	// Upper-cases the character after each occurrence of charToCheck, but only when charToCheck is
	// an apostrophe or hyphen and the occurrence is neither the first nor the last character; in
	// that case the first character is upper-cased as well. Other check characters return the text
	// unchanged. Example: ("o'neil-smith", '\'') gives "O'Neil-smith".
	public String setUpperCaseNext(RuleMethodsInterfaceImpl iNode,String attribute,char charToCheck)
	{		
		if (StringUtil.isEmptyOrNull(attribute))
		{		
		  return "";
		}

		char[] charArray = attribute.toCharArray();
		_log.debug("setUpperCaseNext: Original Value=" + attribute );

		for (int i=0; i<attribute.length();i++)
		{ 
			if (charArray[i]== charToCheck)
			{
				char nextChar;
				int charPosition=i;
				
				//Logic to apply only if
				//	1.in case of statement check char is "'", to apply on first char. if char is found
				//	2.Make first remains as Uppercase
				if ( ( charToCheck == '\'' || charToCheck == '-') &&
				       
						(charPosition > 0) && //i.e. not first char
						
						(charPosition != attribute.length()-1) //i.e not last char
						)
				{
					// Values are read from the original string rather than from charArray, so each
					// change depends only on the input and not on earlier changes made in the
					// loop.
					charArray[0] = 	Character.toUpperCase(attribute.charAt(0));
					nextChar = Character.toUpperCase(attribute.charAt(charPosition+1));
					charArray[charPosition+1] = nextChar;
				}
			}
		}	
		_log.debug("setUpperCaseNext: After Change = " + (new String(charArray)));
		return new String(charArray);
	}
	
	/**
	 * The following method will combine entered Strings into concatenated single String 
	 * @param attributes
	 * @return String. It return the strings concatenated by a space
	 */
	public String returnConcatenateAttribute(RuleAuxMethodsInterfacePHD iNode,String ... attributes)
	{
		//If attrs is null return null
		if(attributes == null){
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		for (String address : attributes) {
		    sb.append(address);
		    sb.append(" ");
		}
		return sb.toString().trim();
	}

	/**
     * Checks the attribute against the allowed characters, after removing French characters:
     *   [ 0-9A-Za-z-']* is the allowed regular expression
     * @param attribute
     * @return true if the attribute is accepted, otherwise is false
     */
    public boolean CheckNameTemplateInclFrench(RuleMethodsInterfaceImpl iNode,String attribute)
    
    {
    	// Letters listed in CustConstantsImpl.FRENCH_LOWERCASE_CHAR are removed before the test,
    	// so they neither pass nor fail it; what remains must consist of spaces, ASCII letters,
    	// digits, hyphens and apostrophes.
    	if (StringUtil.isEmptyOrNull(attribute)){
	    	return false;
	    }
	    // finding the occurence of French characters into current address' attribute
	    if(checkForFrenchCharacters(attribute))
	    {
	    	//If French character is present, remove it and continue with rules validation
	    	StringBuilder removedFrenchChar = removeFrenchCharacter(attribute);
	    	
	    	// removeFrenchCharacter returns a StringBuilder, which Pattern.matches accepts because
	    	// it is a CharSequence.
	    	return Pattern.matches("[ 0-9A-Za-z-']*", removedFrenchChar);
	    }
	    else
	    {   //if French character is not present, continue with rules validation
			return Pattern.matches("[ 0-9A-Za-z-']*", attribute);
	    }
	
    }
    
    // The value must first pass CheckNameTemplateInclFrench; only then is the domain-suffix test
    // applied.
    public boolean checkNameTemplateInclFrenchInternet(RuleMethodsInterfaceImpl iNode,String attribute)
    {
    	if (StringUtil.isEmptyOrNull(attribute)){
	    	return false;
	    }
    	// the attribute must first pass the name template including French characters
	    if(!CheckNameTemplateInclFrench(iNode, attribute))
	    {
	    	return false;
	    }
	    //A dot after the first character is only valid as part of [.ca] or [.com]
	    if(attribute.indexOf('.', 1)>0) //if dot exists
	    {
	    	return Pattern.matches(".*\\.com.*|.*\\.COM.*|.*\\.CA.*|.*\\.ca.*", attribute);
	    }
	    else
	    {   //no dot present, the attribute is valid
			return true;
	    }
    	
    }
    
    // Validates a name in stages. First it rejects French letters unless includedFrench is set,
    // and rejects .com/.ca style suffixes unless inlcudedFrenchInternet is set; then it strips the
    // permitted ones and scans character by character. Letters and digits always pass. '-', space,
    // backslash, '@', '_' and '.' pass from the built-in list, and any other character must appear
    // in allowedCharacters. No two neighbouring characters may both be outside ASCII letters and
    // digits. Example: "O'Brien" with "'" allowed passes, while "A--B" fails.
    public boolean checkNameTemplate(RuleMethodsInterfaceImpl iNode,String attribute,boolean includedFrench,boolean inlcudedFrenchInternet,String allowedCharacters)
	{	
    	boolean validNamePattern = false;
    	
    	if(attribute == null){
    		return false;
    	}
    	
    	_log.debug("checkNameTemplate:attribute="+attribute);
    	_log.debug("checkNameTemplate:allowedCharacters="+allowedCharacters);
    	// allowedCharacters is converted before any check runs, so it must not be null even when
    	// every character would pass the built-in list.
    	char[] allowedCharacterschars = allowedCharacters.toCharArray();

    	if(!includedFrench){
    		//if true, atrribute allows french
    		if(checkForFrenchCharacters(attribute)){
    	    	_log.debug("checkNameTemplate:validNamePattern(1)="+validNamePattern);
    			return validNamePattern;
    		}
    		
    	}
    	
    	if(!inlcudedFrenchInternet)
    	{
    		//if true, atrribute allows french internet domain
    		if(checkForFrenchInternet(attribute)){
      	    	_log.debug("checkNameTemplate:validNamePattern(2)="+validNamePattern);
      	    	return validNamePattern;
      	    }
    	}
    	
    	//Remove french character only if true
    	StringBuilder sb=new StringBuilder(attribute);
    	// Removal happens on a copy; the checks above already used the original attribute.
    	if(includedFrench){
    		//Remove all french char from attribute and continue rule
    		sb=removeFrenchCharacter(attribute);
    	}
    	
    	//Remove french internet domains if true
    	if(inlcudedFrenchInternet){
    		removeFrenchInternet(sb);
    	}
		
    	// From here on validNamePattern is recomputed from each adjacent pair, and a character
    	// that is not allowed forces false and stops the scan.
    	validNamePattern = true;
		int attrLenthg = sb.length();
		// charIndex points one past the current character, so sb.charAt(charIndex++) reads the
		// next one. The last character has no successor, and only the allowed-character test
		// applies to it.
		int charIndex=1;
    	String twoAdjjChars = "";
		char[] allowedChar ={'-',' ','\\','@','_','.'};
		// binarySearch needs a sorted array, so the list is sorted once before the loop.
		Arrays.sort(allowedChar);
		// Applied to a two-character string, this matches exactly when both characters fall
		// outside ASCII letters and digits, e.g. "-." matches while "a-" does not.
		String specialCharacters = "[^a-zA-Z0-9]{2,}+";//Match 2 consecutive characters and more than 2 also
		
		for (char ch : sb.toString().toCharArray())
		{
			// Character.isLetterOrDigit accepts Unicode letters, so accented letters left in place
			// pass this test.
			if (!Character.isLetterOrDigit(ch) && Arrays.binarySearch(allowedChar, ch)<0)      
			{
				//likning is not listed into valid characters list
				//extra validation: check whether character is allowed via AP constant
				if(!isAllowedCharacter(ch,allowedCharacterschars)){
					//Not allowed via AP constant, return with false
					validNamePattern = false;
					break;
				}
			}

			//Move out if next character not the last char
			if ( attrLenthg != charIndex)
			{
			    //Pulling string every time
				twoAdjjChars = ch+""+sb.charAt(charIndex++);
				
				//Match two ajacent chars, not valid if both are special characters
				validNamePattern = !Pattern.matches(specialCharacters, twoAdjjChars);
				if(!validNamePattern)
			    {
			    	//the current attribute is not valid
			    	break;
			    }

			}
		}
		//Return the valid status which is BOOLAN below:
		_log.debug("checkNameTemplate:validNamePattern(3)="+validNamePattern);
		return validNamePattern;
	}

	// 1. Loops through all of the valid abbreviations.
	// 2. If the Unit Description contains any of the valid abbreviations, the
	// method will return true.
	public boolean checkUnitAbbreviations(RuleMethodsInterfaceImpl iNode,
			String attribute) {

		if (attribute == null) {

			return false;
		}

		// Matching is a case-sensitive plain substring search, so an abbreviation code found
		// inside a longer word also counts.
		Set validAbbreviations = AbsUnitAbbreviationsImplTP.def
				.getValidValues();
		Iterator itr = validAbbreviations.iterator();
		while (itr.hasNext()) {
			AbsUnitAbbreviationsImplTP.AbsUnitAbbreviations validVal = (AbsUnitAbbreviationsImplTP.AbsUnitAbbreviations) itr
					.next();
			if (attribute.indexOf(validVal.getCode()) != -1) {
				return true;
			}
		}
		return false;
	}

	// Runs a query by example on StreetTypeDetails with the street type set to the attribute; at
	// least one stored row with that exact street type makes the value valid. A null attribute, no
	// rows, or an exception gives false; only the exception pushes message 3009.
	public boolean checkStreetAddressFormat(
			RuleMethodsInterfaceImpl iNode,
			String attribute) {
		// check if the attribute is null, return false
		if (attribute == null) {

			return false;
		}

		// create an arraylist to hold the query results of transient
		// StreetTypeDetails object.
		List<StreetTypeDetails> ret = new ArrayList<StreetTypeDetails>();

		try {

			// createTemporary builds the example object used as the query template; only the
			// street type is set on it.
			DataManager dm = DataManagerFactory.get();
			StreetTypeDetails example = (StreetTypeDetails) dm
					.createTemporary(StreetTypeDetails.class);
			example.setStreetType(attribute);
			dm.queryByExample(example, ret);

			// Checks if ret is NOT empty, if ret is empty, this method will
			// return false.
			return !(ret.isEmpty());

		} catch (Exception e) {
			// Unknown Exception
			IlMessage msg = new IlMessage(
					3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return false;
		}

	}
	
	// Turns the allowed characters into a String and tests membership with indexOf; an empty set
	// allows nothing.
	private boolean isAllowedCharacter(char charToCheck,char ... allowedCharacters){
		String allowed = String.valueOf(allowedCharacters);
		
		if(allowed.length()>0 && allowed.indexOf(charToCheck)>-1){
			return true;
		}
		return false;
	}
	
	// Removes the first lowercase ".com" and the first ".ca" from the builder; a match that starts
	// at index 0 is left in place because of the > 0 tests.
	private void removeFrenchInternet(StringBuilder sb){
		int indexOfdotcom=sb.indexOf(".com");
		int indexOfdotca=sb.indexOf(".ca");
		if(indexOfdotcom>0){
			sb.delete(indexOfdotcom,indexOfdotcom+4);
		}
		if(indexOfdotca>0){
			sb.delete(indexOfdotca,indexOfdotca+3);
		}
	}
	
	// Copies the attribute without any character that appears in FRENCH_LOWERCASE_CHAR; the
	// comparison is exact, so only the listed characters are removed and all others keep their
	// order.
	private StringBuilder removeFrenchCharacter(String attribute){
		StringBuilder sb = new StringBuilder();
		 //Sarch for the presence of each character in CustConstantsImpl.FRENCH_LOWERCASE_CHAR
	    char[] attributeArray = attribute.toCharArray();
	    for(char attributeChar :attributeArray)
	    {
	    	boolean frenchChar=false;
		    for (char frenchLowerChar : CustConstantsImpl.FRENCH_LOWERCASE_CHAR) 
		    {            	
	           // Stops comparing against the list at the first hit, since one match is enough to
	           // drop the character.
	           if (attributeChar == frenchLowerChar)
	           {//as soon as French character is found; exit from sarching 
	                frenchChar = true;
	                break;
	           }
		    }
		    
		    //Exclude french char from the string
		    if(!frenchChar){
		    	sb.append(attributeChar);
		    }
	    }
		return sb;
	}
	
	// True when ".com", ".COM", ".CA" or ".ca" appears anywhere in the value; mixed case such as
	// ".Com" does not match, and a null attribute throws.
	public boolean checkForFrenchInternet(String attribute)
    {
		return Pattern.matches(".*\\.com.*|.*\\.COM.*|.*\\.CA.*|.*\\.ca.*", attribute);
    }
	
	// Compares each character against FRENCH_LOWERCASE_CHAR. The break leaves only the inner loop,
	// so the scan goes on after a hit but the result stays true.
	public boolean checkForFrenchCharacters(String attribute)
    {
        boolean isFrenchCharPresent = false;
	    //Sarch for the presence of each character in CustConstantsImpl.FRENCH_LOWERCASE_CHAR
	    char[] attributeArray = attribute.toCharArray();
	    for(char attributeChar :attributeArray){
		    for (char frenchLowerChar : CustConstantsImpl.FRENCH_LOWERCASE_CHAR) 
		    {            	
	           if (attributeChar == frenchLowerChar)
	           {//as soon as French character is found; exit from sarching 
	                isFrenchCharPresent = true;
	                break;
	           }
		    }
	    }
        return isFrenchCharPresent;
    }
	
	//get ref products
	private List getRefProducts(OmOrderAction iOrderAction)
	{
		
		ApItem product = null;
		List tmpList = null;
		
		try{
			//Returns the Main Item in which the rule engine deals with.			
			product = ApController.getMainItem(iOrderAction);			
			if (product == null){
				tmpList = new ArrayList();
				return tmpList;
			}			
					
			tmpList = getChildRefProducts(product);
			if (tmpList == null || tmpList.isEmpty())
			{
			   tmpList = new ArrayList();
			}
			return tmpList;
		}
		catch (Exception e) {
			//Unknown Exception
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	
	// Active (AC) forced references with child search switched on.
	private List getChildRefProducts(ApItem iParentProduct)
	{
		boolean doSearchChild = true; 
		List refProducts = null;
		
		refProducts = getRefProducts(doSearchChild,iParentProduct ,APStatusTP.AC);
		return refProducts;
	}

	// Collects the products this item reaches through forced reference associations, limited to CO
	// catalog items and to the given status. The context user is set to a special value for the
	// duration of the lookup, and the item is placed in a context at its own start date first.
	// Afterwards each returned product is given a context if it has none. An exception gives null
	// after message 3009.
	private List getRefProducts(boolean iDoSearchChild, ApItem iProduct, APStatusTP.APStatus iApStatus)
	{				
		
		// An empty role list and a null mandatory flag are passed below, so roles and mandatory
		// status do not narrow the lookup.
		List roleTypes = EpiCollections.EMPTY_LISTSET;
		List itemTypes = EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class,
				CatalogItemTypeTP.CO);
		Boolean mandatoryRelation = null;
		
		APStatusTP.APStatus apStatus = iApStatus;
		ListSet refAssocs = null;
		ListSetHolder refAssocsH = null;
	
		ListSet refProducts = null;
		
		try{
			
			//Collect the forced referenced associations of the product
			refAssocs = new TypedListSet(ApAssociation.class);
			// The holder carries the associations that getForcedRefAssociations fills in; only the
			// returned product list is used here.
			refAssocsH = new ListSetHolder(refAssocs);
			ApContext.setUser("_createRelationDefinition"); 
			Date stDate = iProduct.getStartDateVal();
			// The product's context is set to its start date with no order action before its
			// associations are read.
			iProduct.setContext(null, stDate, false);
			
			refProducts = iProduct.getForcedRefAssociations(iDoSearchChild, roleTypes, itemTypes, 
			              mandatoryRelation, apStatus, refAssocsH);
			
			checkAndCreateContext(refProducts);
			
			// Restores the context user that was switched for this lookup.
			ApContext.resetUser();
			return refProducts;
		} 
		catch (Exception e) {
			
			//Unknown Exception
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		} 
	}
	
	// Gives each product without a context one at its start date; the last argument is true when
	// the product's version state is AS.
	private void checkAndCreateContext(List<ApVersion> productList)
	{
		ApContext context;
		
		for (ApVersion product:productList)
		{
			context = ApContext.getContext(product);
			if (context == null)
			{
				product.setContext(null, product.getStartDateVal(), product.getVersionStateVal()==APStateTP.AS);
			}
		}
	}

	/**
	 * Retruns all the children which belong to specific dynamic SERVICE type
	 * 
	 * @param iDynServiceType
	 * @return all the children which belong to specific dynamic SERVICE type
	 */
	public List getChildrenByServiceType(RuleAuxMethodsInterfacePHD node,DynServiceTypeTP.DynServiceType iDynServiceType)
	{
		try{
			RuleAuxMethodsInterface subordinate = null;
			List children = new TypedList(RuleAuxMethodsInterface.class);
			ApItem apItem = node.getItemVal().getMainItem();
			ListSet associations = 
				new ProtectableListSet(apItem.getAssociations(true, RELATION_TYPES_LST, new TypedList(RoleTP.Role.class) ,ITEM_TYPES_LST, null, APStatusTP.AC));
			for (Iterator iteratorA = associations.iterator(); iteratorA.hasNext(); ) {
				subordinate = (RuleAuxMethodsInterfacePHD) iteratorA.next();
				if (subordinate != null)
				{
				    if (subordinate.isConstant() || subordinate.getSelectedVal()) 
					{
						DynServiceTypeTP.DynServiceType compDynServiceType = 
							((RuleAuxMethodsInterfacePHD)subordinate).getItemVal().getServiceTypeVal();
						if (compDynServiceType != null)
						{
							if (compDynServiceType.equals(iDynServiceType))
							{
								children.add(subordinate);
							}
						}
						
					}
				}
			}			
			return children;
		}
		catch (Exception e) {
			//Unknown Exception
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}  
	
	/**
	 * Retrieves the CustomerTenure of the customer of the main item.
	 * MlCustomerPHDImpl object is found by the CustomerIdVal of the main item and its contact holds the CustomerTenure
	 * 
	 * @param node
	 * @return String
	 */
	public String getCustomerTenure(RuleMethodsInterfaceImpl node)
	{
		ApTechImpl mainItem = getMainItemForRuleExp(node);
		if(mainItem==null){
			return "";
		}
			
		String customerId = mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
		if(customerInfo==null){
			return "";
		}
		
		String custTenure = ((ContactImpl)customerInfo.getcontact()).getm_tenure();
		if (custTenure==null){
			return "";
		}
		return custTenure;
	}

	/*
	 * Implementation of the methods used by rule expressions.
	 */

    
    /**
     * Gets the customer risk class value from from CRM
     * @param node 
     * @return customer risk class value
     */
    public String getCustomerRiskClass(RuleMethodsInterfaceImpl node) {
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        if(mainItem == null) return "";
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        if(customerInfo == null) return "";
        String custRiskVal = customerInfo.getCRMCreditInfo().getRiskClassVal();
        if(custRiskVal == null) return "";
        return custRiskVal;
    } // getCustomerRiskClass

    /**
     * Calculate the age of the person
     * @param birthDate date of Birth of the person
     * @param currentDate date the age is calculated at
     * @return age of person
     */
    public int CalculateCustomerAge(RuleMethodsInterfaceImpl node, Date birthDate, Date currentDate) {
        // Age is the difference of calendar years, one less before the birthday's month and day.
        // The 1900 offset of getYear cancels out in the subtraction. A null date throws.
        int birthYear = birthDate.getYear();
        int currentYear = currentDate.getYear();
        int customerAge = (currentYear - birthYear);
        // Example: born 15 June 1990 and evaluated on 14 June 2020 gives 30 minus 1, that is 29;
        // on 15 June 2020 it gives 30.
        if (currentDate.getMonth() < birthDate.getMonth() || (currentDate.getMonth() == birthDate.getMonth() && currentDate.getDate() < birthDate.getDate()))
            customerAge--;
        return customerAge;
    } // CalculateCustomerAge
    
    /**
     * Gets the Customer Disabled attribute value
     * @return boolean true/false
     */
    public boolean getCustomerDisabled(RuleMethodsInterfaceImpl node) {
        return node.getCustomerDisabled();
    } // getCustomerDisabled
    
    /**
     * Gets the customer credit option value from from CRM
     * @param node 
     * @return customer credit option value
     */
    public String getCustomerCreditOption(RuleMethodsInterfaceImpl node) {
        // Same customer lookup as getCustomerRiskClass, reading the credit option id instead; ""
        // when any link or the value is missing.
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        if(mainItem == null) return "";
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        if(customerInfo == null) return "";
        String creditOptionVal = customerInfo.getCRMCreditInfo().getCreditOptionIdVal();
        if(creditOptionVal == null) return "";
        return creditOptionVal;
    } // getCustomerCreditOption
 
    /**
     * Gets the customer businessType value from from CRM
     * @param node -ap level or product level
     * @return customer business type value
     */
    public String getCustomerBusinessType(RuleMethodsInterfaceImpl node) {
        // Reads the business type straight from the CRM customer record; "" when the main item,
        // the customer or the value is missing.
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        if(mainItem == null) return "";
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        if(customerInfo == null) return "";
        String custBusinessType = customerInfo.getm_businessType();
        if(custBusinessType == null) return "";
        return custBusinessType;
    }

    /**
     * Gets a boolean return value if the specific component is eligible to the party 
     * @param node -ap level product level
     * @param componentName - ComponentName
     * @param duration - duration
     * @return eligible or not eligible for the product
     */
    public boolean isEligibleForComponent(RuleMethodsInterfaceImpl node, String componentName, Integer duration) {
        return node.isEligibleForComponent(componentName, duration);
    }

    /**
     * Gets a boolean return value if the specific billing Offer is eligible for the discount 
     * @param node - ap level or product level
     * @param billingOfferName - Billingoffer
     * @param timeAllowed
     * @param timeDuration - order duration
     * @return booelan
     */
    public boolean isEligibleforDiscount(RuleMethodsInterfaceImpl node, String billingOfferName, Date timeAllowed, Integer timeDuration) {
        return node.isEligibleforDiscount(billingOfferName, timeAllowed, timeDuration);
    } // isEligibleforDiscount

    /**
     * Returns substring starting from Right
     * @param string
     * @param number :  number of characters
     * @return substring attributegname
     */
    public String SubstringRight(RuleMethodsInterfaceImpl node, String string, int number) {
        String subStringRight;
        if (string != null) {
            int totalLength = string.length();
            if (totalLength < number ) {
                subStringRight = string;
            } else {
                subStringRight = string.substring(totalLength - number, totalLength);
            }
        } else {
            return string;
        }
        return subStringRight;
    } //SubstringRight

    /**
     * get the value of the componentStatus for component have its status changed
     * @param node -ap level product level
     * @return status of the component
     */
    public String getComponentStatus(RuleMethodsInterfaceImpl node) {
        return node.getComponentStatus();
    } //getComponentStatus

    /**
     * Gets the argument Date whether its previous year or not
     * @param node -ap level product Level
     * @param date:  date to check previous year
     * @return true/false
     */
    @SuppressWarnings("deprecation")
    public boolean isDateInPreviousYear(RuleMethodsInterfaceImpl node, Date date) {
        Date mCurrentDate = new Date();
        if (date != null && (mCurrentDate.getYear() - date.getYear()) == 1) {
            return true;
        } else {
            return false;
        }
    } //PreviousYear

    /*
     * In this method we get the number of LOB participating in the BCB at the address of installation
     *
     * Returns the number of LOBs eligible for the BCB product of the installation address,
     * or 0 if an exception is thrown, the mainItem or its orderAction is null,
     * or no BCB solution or BCB product is found.
     */
    public Integer getNumberLOBparticipatedInBCB(RuleMethodsInterfaceImpl node) {
        ApTechImpl mainItem = null;
        OmOrder order = null;
        String customerId = null;
        BCBServices bcbService = null;
        String strAddressId = null;
        BCBSolution bcbSolution = null;
        ApItem bcbProduct = null;
        int iNumberOfLOBs = 0;
        Integer iLOBNumber = 0;

        // Any exception in the steps below ends in message 3009 and the current value of
        // iLOBNumber, which is still 0 at that point.
        try {
            // step 1. get the mainItem
            mainItem = getMainItemForRuleExp(node);
            if (mainItem == null || mainItem.getOrderAction() == null) {
                return iLOBNumber;
            }

            // step 2. Get Order,CustomerId from the mainItem
            order = mainItem.getOrderAction().getorder();
            customerId = mainItem.getCustomerIdVal();

            // step 3. Instantiate the bcbService with the above parameters order,customerId
            bcbService = new BCBServices(customerId,order);

            // step 4. GetAddressId from the mainItem
            strAddressId = mainItem.getinstallationAddressId();

            // step 5. Get BCBSolution From bcbService
            bcbSolution = bcbService.getBCBSolution(strAddressId);
            if (bcbSolution == null) {
                return iLOBNumber;
            }

            // step 6. Get BCBProduct
            bcbProduct = bcbSolution.getBCBProduct();
            if (bcbProduct == null) {
                return iLOBNumber;
            }

            // step 7. Get NumberofLOBs
            iNumberOfLOBs = bcbService.getNumberOfLOBsEligibleForBCB(bcbProduct);
            iLOBNumber = iNumberOfLOBs;
            return iLOBNumber;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return iLOBNumber;
        }
    } // getNumberLOBparticipatedInBCB

    /*
     * In this method we get the eligibility attribute of the effective MDU contract
     * at the address of the node and compare it against the list of codes provided.
     * If any code matches then function will return true otherwise returns false.
     *
     * returns false if no effective MDU contract is found.
     */
    public boolean isCustomerEligibiltyCodeIn(RuleMethodsInterfaceImpl node, boolean useGrace, String... eligibilityCodes) {
        int i = 0;
        boolean useCache = true;
        String addressId = null;
        
        if (node instanceof ApItem) {
            ApItem ap = ((ApItem)node);
            addressId = ap.getAddress().getAddressIdVal();
        }
        
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        
        MduContract contract = MduContractHelper.getEffectiveContract(useCache, useGrace, addressId, mainItem.getTimeZoneIdVal());
        
        if (contract == null) {
            return false;
        }
         
        String custEligCode = contract.getEligibilityAttribute();
        // A null eligibility attribute on the contract, or a null code array, gives false.
        if (custEligCode != null && eligibilityCodes != null) {
            for (i=0; i<eligibilityCodes.length; i++) {
                if (custEligCode.equals(eligibilityCodes[i])) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    } //isCustomerEligibiltyCodeIn

    /**
     * In this method we get the eligibility attribute of the effective MDU contract
     * at the address of the node and check whether it starts with the code provided.
     * If it does then function will return true otherwise returns false.
     *
     * returns false if no effective MDU contract is found.
     */
    public boolean isCustomerEligibiltyCodeIn(RuleMethodsInterfaceImpl node, boolean useGrace, String eligibilityCodes) {
        boolean useCache = false;
        String addressId = null;
        
        if (node instanceof ApItem) {
            ApItem ap = ((ApItem)node);
            addressId = ap.getAddress().getAddressIdVal();
        }
        
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        
        MduContract contract = MduContractHelper.getEffectiveContract(useCache, useGrace, addressId, mainItem.getTimeZoneIdVal());
        
        if (contract == null) {
            return false;
        }
         
        String custEligCode = contract.getEligibilityAttribute();
              
        if (custEligCode != null && eligibilityCodes != null) {
             if (custEligCode.startsWith(eligibilityCodes)) {
                 return true;
             }
         }
        return false;
    } //isCustomerEligibiltyCodeIn

    /**
     * method to get the Service Request Date and incase if there is no main item
     * or order action, it returns the current date
     * @return
     */
    public Date getServiceRequestDate(RuleMethodsInterfaceImpl node) {
        ApItem mainItem = null;
        OmOrderAction orderAction = null;
        Date serviceRequiredDate = null;

        try {
            mainItem = getMainItemForRuleExp(node);
            if (mainItem != null && mainItem.getOrderActionVal() != null) {
                orderAction = mainItem.getOrderActionVal();
                serviceRequiredDate = orderAction.getServiceRequiredDateVal();
            } else {
                serviceRequiredDate = DateTime.getDate();
            }
        } catch (Exception e) {
                //log exception
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
        }
        return serviceRequiredDate;
    } //getServiceRequestDate

    /*
     * This function returns the StartDate of the Equipment AP
     * or returns a fixed default Date if the StartDate is null.
     */
    public Date getEquipmentStartDate(RuleMethodsInterfaceImpl node) {

        ApTechImpl mainItem = getMainItemForRuleExp(node);
        Date mEquipmentStartDate = mainItem.getStartDateVal();
        if (mEquipmentStartDate == null) {
            return (new Date(100, 01, 01)); // default date when no start date is set
        }
        return mEquipmentStartDate;

    }

    /**
     * Returns the coupon code of the main item, or an empty string if none
     * @return
     */
    public String getCouponCode(RuleMethodsInterfaceImpl node) {
     
            ApTechImpl mainItem = getMainItemForRuleExp(node);
            
            // A null coupon code on the main item is mapped to "".
            String couponCodeVal = mainItem.getCouponCodeVal();
             if(couponCodeVal == null) return "";
             return couponCodeVal;
        }
    
    /**
     * Hides every price plan of the main item whose caption is not in the given list
     * @param node
     * @param billingOffers
     */
    public void HideBillingOffersByException(RuleMethodsInterfaceImpl node, String[] billingOffers) {
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        List billingOffer = mainItem.getAllPricePlans(null);
        int count = billingOffers.length;
        if (billingOffer != null && !billingOffer.isEmpty()) {
            Iterator itr = billingOffer.iterator();
            while (itr.hasNext()) {
                ApItem comp = (ApItem) itr.next();
                int match = 0;
                String offerCode = comp.getCatalogItem().getCaptionVal();
                for (int i = 0; i < count; i++) {
                    if (billingOffers[i].equals(offerCode)) {
                        match++;
                    }
                }
                if (match == 0) {
                    comp.makeComponentHidden();
                }
            }
        }
    }
    
    /**
     *  Returns the number of billing offers of a promotion
     *  
     * @param node
     * @return
     */
    public int countBillingOffers(RuleMethodsInterfaceImpl node) {
        // Size of the list that getPcPricePlanList returns for the node.
        ListSet pricePlanList = node.getPcPricePlanList();
        int countBillingOffers = pricePlanList.size();
        return countBillingOffers;
    }


    /**
     * Counts the number of active components of a certain caption provided by filtering the product of a LOB,
     * which is also provided as parameter, for a specified customer.
     *
     * @param node
     * @param componentCode
     * @param mLOB
     * @return
     */
    public int countComponentsInLOBbyName(RuleMethodsInterfaceImpl node, String componentCode, String mLOB) {
        Connection conn = null;
        Statement stmt = null;
        ResultSet resultSet = null;
        Date currentDate = null;
        ApTechImpl mainItem = null;
        int count = 0;

        try {
            if (componentCode == null || mLOB == null) {
                return count;
            }
            mainItem = getMainItemForRuleExp(node);
            // get current date
            DateHolder currentDateH = new DateHolder(currentDate);
            DateTime.getCurrentDate(currentDateH);
            currentDate = currentDateH.value;
            ErrorCodeHolder oStatus = new ErrorCodeHolder();
            String customerId = mainItem.getCustomerIdVal();
            // The partition key is derived from the customer id and is required by
            // getProductsByCustomer.
            int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
            ListSet itemsList = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW, currentDate, false, partitionKey, oStatus);
            if (itemsList == null || itemsList.isEmpty()) {
                return count;
            }

            // getting dataManager instance
            DataManager dm = DataManagerFactory.get();

            Iterator itrItem = itemsList.iterator();
            while (itrItem.hasNext()) {
                ApTechImpl item = (ApTechImpl) itrItem.next();
                // get product entity
                String pkItem = item.getAPIdVal() + "__" + item.getVersionIdVal();
                // invalidate item object in cache
                CacheUtility.remove(item);
                ApTechImpl itemObj = (ApTechImpl) dm.queryByPrimaryKey(ApTechImpl.class, pkItem);
                // The line of business comes from the freshly loaded object, not from the list
                // entry.
                if (mLOB.equals(itemObj.getAtrValue("Line_of_Business"))) {
                    List subCompList = itemObj.getAllComponents(APStatusTP.AC);
                    if (subCompList != null && !subCompList.isEmpty()) {
                        Iterator itrComp = subCompList.iterator();
                        while (itrComp.hasNext()) {
                            ApItem comp = (ApItem) itrComp.next();
                            if (componentCode.equals(comp.getCATALOG_ITEM().getCaptionVal())) {
                                count++;
                            }
                        }
                    }
                }
            }
            return count;
        } catch (Exception e) {
        	//log exception
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            return count;
        } finally {
            DbUtil.closeDbResources(conn, stmt, resultSet);
        }
    }
    
    /**
     * Special discount is never allowed here; always returns false.
     */ 
    public boolean isSpcialDiscountAllowed(RuleMethodsInterfaceImpl node) {

        return false;
    }

    /**
     * Method to get the Special discount Indicator(Yes/No) value from CRM
     * @return indicator value, "Yes" when it cannot be determined
     */
    public String getSDI(RuleMethodsInterfaceImpl node) {

        ApTechImpl mainItem = getMainItemForRuleExp(node);
        if (mainItem == null) return "Yes";
        
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        if ((customerInfo == null)) return "Yes";
        String custSDI;
        custSDI = customerInfo.getm_specialDiscount();
        if (custSDI == null) return "Yes";
 
        return custSDI;
    } // getSDI
    
    /**
     * This function will return the customer segment
     * @param node - ap level or product level
     * @return customer segment.
     */
    public String getCustomerSegment(RuleMethodsInterfaceImpl node) {
        return node.getCustomerSegment();
    } // getCustomerSegment


    /**
     * Gets the customer Date of Birth value from from CRM
     * @param node 
     * @return customer Date of Birth
     */
    public Date getCustomerDateOfBirth(RuleMethodsInterfaceImpl node) {
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        if(mainItem == null) 
            return new Date(); // Default date
            
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
         
        if(customerInfo == null) 
            return new Date();  // Default date
       
        Date custDOB = ((ContactPHD)customerInfo.getcontact()).getbirthDate();
       
        if(custDOB == null) 
            return new Date(); // Default date
        
        return custDOB;
    } // getCustomerDateOfBirth
    
    public boolean isServiceAddressQualifiedforBCB(RuleMethodsInterfaceImpl node, String addressID) {
        return node.isServiceAddressQualifiedforBCB(addressID);
    } // isServiceAddressQualifiedforBCB

    /**
     * Gets the in collection indicator for the customer
     * 
     * @return boolean true/false
     */
    public boolean getCustomerInCollectionInd(RuleMethodsInterfaceImpl node) {
        _log.debug("RulesImplementationImpl.getCustomerInCollectionInd");
        return node.getCustomerInCollectionInd();
    }
    
    /**
     * Always returns false.
     * 
     * @param node -product level
     * @param franchiseArea
     * @param channelLineup
     * @param plantCapacity
     * @return
     */
    public Boolean checkCapacityFilteringForOffer(RuleMethodsInterfaceImpl node,
            String franchiseArea, String channelLineup, String plantCapacity) {
        
        return false;
    }

    /**
     * Always returns false.
     *
     * @param franchiseArea   : franchise area
     */
    public Boolean checkSellabilityForOffer(RuleMethodsInterfaceImpl node, String franchiseArea) {
        return false; 
    }
    
    /**
     * Does nothing.
     * 
     * @param franchiseArea   : franchise area
     */
    public void checkAPSellability(RuleMethodsInterfaceImpl node, String franchiseArea) {
        return; 
    }
    

    /**
     * Does nothing.
     * @param addressID
     */
    public void checkAPCapacityFiltering(RuleMethodsInterfaceImpl node, String addressID) {
        return;
    }
    
    // Looks up the grace period row for the service type, the return method and the node's order
    // action. A missing row, a blank value or a non-numeric value gives 0 and is logged; a stored
    // "30" gives 30. Other exceptions push message 3009 and return 0, because returnGracePeriod is
    // still 0 at that point.
    public int getGracePeriod(RuleAuxMethodsInterface node, String serviceType, String returnMethod)
    {
        String gracePeriodStr = "0";
        int returnGracePeriod = 0;
        try {
            // The node is cast to the Impl type to reach the order action used by rule
            // expressions.
            OmOrderActionImpl orderAction = ((RuleAuxMethodsInterfaceImpl)node).getOrderActionForRuleExp();
            GracePeriod gracePeriod = GracePeriod.getGracePeriodByServiceTypeReturnMethodAndPeriodType(serviceType,returnMethod,orderAction);
            if (gracePeriod == null) {
                _log.info("RulesImplementationImpl.getGracePeriod:: grace period not found in x_grace_period for service type:"+ serviceType + " and return method: " + returnMethod);
                return 0;
            }
            String graceP = gracePeriod.getmGracePeriod();
            if (graceP == null || "".equals(graceP)) {
                _log.info("RulesImplementationImpl.getGracePeriod:: grace period entry is null in x_grace_period for service type:"+ serviceType + " and return method: " + returnMethod);
                return 0;
            }
            gracePeriodStr = graceP;
            try {
                returnGracePeriod = Integer.parseInt(gracePeriodStr);
            } catch (NumberFormatException e) {
            	_log.error("RulesImplementationImpl.getGracePeriod:: grace period entry is not numeric in x_grace_period for service type:"+ serviceType + " and return method: " + returnMethod);
            	return 0;
            }            
                                      		
        } catch (Exception e) {
            //log exception
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return returnGracePeriod;
    }
    
   /**
    * Returns the equipment start date plus the configured MDU grace period
    * @param node
    * @return
    */
    public Date getGracePeriodEndDate(RuleAuxMethodsInterface node) {
        int grace = 0;
        Date equipmentStartDate = null;
        Date graceEndDate = null;

        try {
            // reading gracePeriod from ConfigIntegrationItems
            grace = ConfigItemServices.getIntConfigValueByName("gracePeriodMDU");

            // getting the Equipment AP
            ApItem item = (getMainItemForRuleExp((RuleMethodsInterfaceImpl)node));
            if (item == null) {
                return null;
            } 
            
            //get equipment startDate
            equipmentStartDate = item.getStartDateVal();         

            graceEndDate = DateTime.addDays(equipmentStartDate,grace);
                                    
        } catch (Exception e) {
            //log exception
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return graceEndDate;
    }
    
    // Advance notice days for the remorse reason code, looked up by the customer's account type
    // and billing sub-type, the main item's order action type and its Line_of_Business. The
    // AdvanceNoticeDays entity comes from the factory; if the holder receives something else, the
    // result stays 0. An exception pushes message 3009 and returns 0.
    public int getRemorsePeriod(RuleAuxMethodsInterface node){
        int noticeDays = 0;
        try{
        	ApTechImpl mainItem = ((RuleAuxMethodsInterfaceImpl)node).getItemValForRuleExp();
            String customerId = mainItem.getCustomerIdVal();
            MlCustomer lCust = MlCustomer.GetCustomerByCustomerId(customerId);
            ActionTypeTP.ActionType actionType = mainItem.getOrderActionType();
            
            AdvanceNoticeDays advNoticeDays = null;
            IlEntityHolder h = new IlEntityHolder();
            Factory.createEntity(AdvanceNoticeDays.class, null, h);
            if(h.value instanceof AdvanceNoticeDays){
                advNoticeDays = (AdvanceNoticeDays)h.value;
                noticeDays = advNoticeDays.getAdvanceNoticeDays(lCust.getCustomerAccountTypeVal(), ApConstants.remorseReasonCodeCN, actionType, lCust.getCustomerBillingSubTypeVal(), mainItem.getAttribute("Line_of_Business"));
            }
        } catch (Exception e) {
        	//log exception
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return noticeDays;
    }

    
     /**
     * Gets the customer Preferred Language value 
     * @param node 
     * @return customer Preferred Language
     */
    public String getCustomerLanguage(RuleMethodsInterfaceImpl node) {
        ApTechImpl mainItem = getMainItemForRuleExp(node);
        if(mainItem == null) 
            return "";
        
        String customerId = mainItem.getCustomerIdVal();
        MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
        
        if(customerInfo == null) 
            return "";
        
        LanguageTP.Language custLanguage = ((ContactImpl)customerInfo.getcontact()).getLanguageVal();
        
        if(custLanguage == null) 
            return "";
        
        return custLanguage.toString();
    } // getCustomerLanguage
    
    /**
     * Gets the special needs indicator 
     * @param node 
     * @return special needs indicator value
     */
      public boolean getSpecialNeedsIndicator(RuleMethodsInterfaceImpl node) {
          ApTechImpl mainItem = getMainItemForRuleExp(node);
          if(mainItem == null) 
              return false;
          
          String customerId = mainItem.getCustomerIdVal();
          MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
          
          if(customerInfo == null) 
              return false;
          
        String specialNeeds = ((ContactImpl)customerInfo.getcontact()).getm_specialNeeds();
        
        return specialNeeds != null && !specialNeeds.equals("");
          
      }

      /**
       * Returns the number of charachters in given attribute 
       * @return number of characters, 0 for null
       */
    public int countCharacters(RuleMethodsInterfaceImpl node, String string) {
        int length = 0;
        if (string != null) {
            length = string.length();
            
        }
        return length;
    }

	// Rule-service helpers that count, look up and filter products, TV accounts and
	// listing text for the rules engine.


	public void setAttrCaption(RuleMethodsInterfaceImpl node, String attribute,
			String property) {

		if (StringUtil.isEmptyOrNull(attribute)) {
			return;
		}

		ApItem apItem = this.getMainItemForRuleExp(node);
		PcItemProperty pcProperty = apItem.getPCProperty(attribute);
		if (pcProperty == null) {
			PcCatalogItem currentNode = node.getCatalogItem();
			ListSet attrListItem = currentNode.getAllItemPropertys();
			Iterator itr = attrListItem.iterator();
			while (itr.hasNext()) {
				pcProperty = (PcItemProperty) itr.next();
				if (pcProperty != null) {
					if (attribute.equals(pcProperty.getPROPERTY()
							.getPropertyNameVal())) {
						_log.debug("setAttrCaption:node:" + property);
						pcProperty.getPROPERTY()
								.getLocalizedPropByLanguage(
										IlSession.getCorrectLanguage())
								.setNameValueVal(property);
						break;
					}
				}
			}
			return;
		}
		_log.info("setAttrCaption:Main:" + property);
		pcProperty.getPROPERTY()
				.getLocalizedPropByLanguage(IlSession.getCorrectLanguage())
				.setNameValueVal(property);

	}
	
	// Null-tolerant join of two values: both null gives "", one null gives the other value,
	// otherwise "a b" with one space. Unlike the varargs form nothing is trimmed.
	public String returnConcatenateAttribute(RuleMethodsInterfaceImpl node, String attr1, String attr2){

		if ( ( attr1 == null) &&  (attr2 == null ) ){
			return "";
		}
		
		if ( ( attr1 != null) &&  (attr2 == null ) ){
			return attr1;
		}
		
		if ( attr1 == null ) { 
			return attr2;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(attr1);
		sb.append(" ");
		sb.append(attr2);
		return sb.toString();
	}
	// Stores the caption in the main node's caption map under the relation id of the node to its
	// parent, replacing any earlier caption for that relation. An empty property does nothing. The
	// node must be an NPCNode whose main node is an NPCMainNodeImpl.
	public void setComponentCaption(RuleMethodsInterfaceImpl node,
			String component, String property) {
		_log.debug("setComponentCaption:component" + component);
		_log.debug("setComponentCaption:property" + property);
		if (StringUtil.isEmptyOrNull(property)) {
			return;
		}

		NPCMainNodeImpl mNPCMainNode = (NPCMainNodeImpl) (((NPCNode) node)
				.getMainNode());
		String relationID = ((NPCNode) node).getRelationToParent()
				.getRelationIdVal();
		mNPCMainNode.getComponentCaptionMap().put(relationID, property);

	}

	public void removeAllItemsByTypeinput(RuleMethodsInterfaceImpl node,
			String type) {
	}

	public void setVisibilityFalse(RuleMethodsInterfaceImpl node) {
	}

	// Builds the listing preview: sortWord first, then each non-empty later part joined with one
	// space. The sub-listing phone starts a new line, and the sub-listing text follows it after a
	// space. Example: ("Smith", "John", "", "12", "Main St", "5551234", "5559999", "Office", "")
	// gives "Smith John 12 Main St 5551234\n5559999 Office".
	public String set411ListingPreview(RuleMethodsInterfaceImpl node,
			String sortWord, String subsequentSortWord, String unitNo,
			String streetNumber, String streetAddress, String phoneNumber,
			String subListPhone, String subListText, String subListFreeText) {

		String listingPreview = "";

		if (!StringUtil.isEmptyOrNull(sortWord)) {
			listingPreview = sortWord;
		}

		// addListing prefixes a space, so with an empty sortWord the preview starts with a space.
		listingPreview = addListing(listingPreview, subsequentSortWord);
		listingPreview = addListing(listingPreview, unitNo);
		listingPreview = addListing(listingPreview, streetNumber);
		listingPreview = addListing(listingPreview, streetAddress);
		listingPreview = addListing(listingPreview, phoneNumber);

		if (!StringUtil.isEmptyOrNull(subListPhone)) {
			listingPreview += "\n" + subListPhone;
		}

		listingPreview = addListing(listingPreview, subListText);

		return listingPreview;
	}

	/**
	 * Checks whether the TV account is the "primary" one in this installation address.
	 * 
	 * @param iNode TV account
	 * @return TRUE - there is no TV account in the address yet, or this customer's
	 *         account there has primary type; FALSE otherwise
	 */
	public boolean isPrimaryTV(RuleAuxMethodsInterface iNode) {
		ApItem item = iNode.getItemVal();
		// Products assigned at the item's installation address with the item's service type, for
		// any customer (the customer filter is null).
		List apItems = ApControllerImpl.getAssignProductsByAddress(item
				.getInstallationAddressIdVal(), null, item.getServiceTypeVal());

		if (apItems == null || apItems.isEmpty()) {
			return true;
		}

		// Only the first product of this customer found at the address decides, by whether its
		// TV_Account_Type equals Prime. With products at the address but none of this customer,
		// the result is false.
		for (Object itemInAddress : apItems) {
			if (((ApItem) itemInAddress).getCustomerIdVal().equals(
					item.getCustomerIdVal())) {

				String valueOfTVAccountType = ((ApItem) itemInAddress)
						.getAttribute("TV_Account_Type");

				return AbsTVAccountTypeImplTP.Prime.toString().equals(
						valueOfTVAccountType);
			}
		}

		return false;
	}

	/**
	 * Checks whether this primary TV is the last one in the installation address.
	 * Returns FALSE as soon as another Prime account is found; otherwise returns
	 * TRUE only if a dependant account exists.
	 * 
	 * @param iNode TV account
	 * @return TRUE - no other primary account and there is a dependant account in this address
	 */
	public boolean isLastPrimaryTV(RuleAuxMethodsInterface iNode) {
		ApItem item = iNode.getItemVal();
		List apItems = ApControllerImpl.getAssignProductsByAddress(item
				.getInstallationAddressIdVal(), null, item.getServiceTypeVal());
		boolean isDependantExist = false;

		// A Prime product with a different AP id ends the search with false. Any product that is
		// not Prime, whoever the customer is, counts as a dependant.
		for (Object itemInAddress : apItems) {
			String valueOfTVAccountType = ((ApItem) itemInAddress)
					.getAttribute("TV_Account_Type");

			if (AbsTVAccountTypeImplTP.Prime.toString().equals(
					valueOfTVAccountType)) {
				if (!((ApItem) itemInAddress).getAPIdVal().equals(
						item.getAPIdVal())) {
					return false;
				}
			} else {
				isDependantExist = true;
			}
		}

		return isDependantExist;
	}

	/**
	 * Checks if there is another customer's TV account at the installation address
	 * that is "primary" (prime).
	 * 
	 * @param iNode TV account
	 * @return TRUE - there is; FALSE otherwise
	 */
	public boolean isThereAnotherPrimaryTV(RuleAuxMethodsInterface iNode) {
		ApItem item = iNode.getItemVal();
		List apItems = ApControllerImpl.getAssignProductsByAddress(item
				.getInstallationAddressIdVal(), null, item.getServiceTypeVal());

		for (Object itemInAddress : apItems) {
			String valueOfTVAccountType = ((ApItem) itemInAddress)
					.getAttribute("TV_Account_Type");

			if (AbsTVAccountTypeImplTP.Prime.toString().equals(
					valueOfTVAccountType)) {
				// Prime products of the same customer are ignored; only a Prime account owned by
				// someone else counts.
				if (!((ApItem) itemInAddress).getCustomerIdVal().equals(
						item.getCustomerIdVal())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Enables or disables a component in the product tree
	 * 
	 * @param node component node
	 * @param value to enable - TRUE; disable - FALSE
	 */
	public void setEnabledRuleMethod(RuleAuxMethodsInterface node, boolean value) {
		((NPCComponentNodeImpl) node).setEnabled(value);
	}

	/**
	 * Forcefully hides or unhides a component in the product tree
	 * 
	 * @param node component node
	 * @param value to hide - TRUE; unhide - FALSE
	 */
	public void setForceHideRuleMethod(RuleAuxMethodsInterface node,
			boolean value) {
		((NPCComponentNodeImpl) node).setForceHide(value);
	}

	/**
	 * Makes the specified child component hidden.
	 * 
	 * @param node component whose children are searched
	 * @param strComponentCode caption of the component to hide
	 */
	public void makeAvailableComponentHidden(RuleAuxMethodsInterface node,
			String strComponentCode) {
		List childs = this.getAllChildrens(node);
		Iterator itr = childs.iterator();
		while (itr.hasNext()) {
			NPCNode childNode = (NPCNode) itr.next();
			if (childNode.getCatalogItem().getCaptionVal().equals(
					strComponentCode)) {
				childNode.makeComponentHidden();
			}
		}
	}

	// Searches referenced products first with child search on and, if no caption matches, again
	// with child search off, returning the first product whose caption equals productName. For
	// catalog id 55573 the status filter is null instead of AC. A node without an item gives null,
	// and an exception gives null after message 3009.
	public RuleAuxMethodsInterfaceImpl getReferenceProductByName(
			RuleMethodsInterfaceImpl node, String productName) {
		ApItem product = null;
		List<ApTechImpl> referencedProductList = null;
		RuleAuxMethodsInterfaceImpl refProducts = null;

		product = (ApItem) node.getItemVal();
		APStatusTP.APStatus apStatus = APStatusTP.AC;
		try {
			if (product == null) {
				return null;
			}
			if (node.getCatalogItem().getcId().equals("55573")) {
				apStatus = null;
			}
			
			referencedProductList = getRefProducts(true, product, apStatus);

			if (referencedProductList != null
					&& !referencedProductList.isEmpty()) {
				refProducts = filterProductListByProductName(
						referencedProductList, productName);
			}

			if ( null != refProducts ) {
				return refProducts;
			}
			
			referencedProductList = getRefProducts(false, product, apStatus);

			if (referencedProductList != null
					&& !referencedProductList.isEmpty()) {
				refProducts = filterProductListByProductName(
						referencedProductList, productName);
			}
			return refProducts;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	// First product in list order whose catalog caption equals the name; null when none matches.
	private RuleAuxMethodsInterfaceImpl filterProductListByProductName(
			List<ApTechImpl> productList, String productName) {
		ApTechImpl matchedProductInstance = null;
		for (ApTechImpl productInstance : productList) {
			if (productInstance.getCatalogItem().getcaption().equals(
					productName)) {
				matchedProductInstance = productInstance;
				break;
			}
		}
		return matchedProductInstance;
	}

	// Counts the active forced-reference products of the node's item, with child search on. A node
	// without an item, or an exception, gives 0.
	public int countReferenceProductByName(RuleMethodsInterfaceImpl node, String productName) {
		ApItem product = null;
		List tmpList = null;
		List refProducts = new ArrayList();

		product = (ApItem) node.getItemVal();

		try {
			if (product == null) {
				return 0;
			}

			tmpList = getChildRefProducts(product);

			if (tmpList != null && !tmpList.isEmpty()) {
				refProducts.addAll(tmpList);
			}

			return refProducts.size();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return 0;
	}

	// Compares the item's provisioning date with the current moment; a null provisioning date
	// throws NullPointerException.
	public boolean isProvisioned(RuleMethodsInterfaceImpl node, String strCompCode) {
		Date currDate = new Date();
		Date provDate;

		provDate = node.getItemVal().getProvisioningDateVal();

		return provDate.before(currDate);
	}

	// Reads the move-in flag from the main item's order action; only the exact string "1" counts
	// as true.
	public boolean isMovingInWithExistingCustomer(RuleAuxMethodsInterface iNode) {
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) iNode
				.getItemVal().getMainItemVal().getOrderActionVal();
		if (orderActionImpl != null) {
			String ismovingwithcustomer = orderActionImpl
					.getm_MoveInWithExistCust();
			if (ismovingwithcustomer != null) {
				return ismovingwithcustomer.equals("1");
			}
		}
		return false;
	}

	// Counts BCB-qualified components under the node and compares the count with the number of
	// services BCBQual requires for the node's Line_of_Business. At or above the threshold, a
	// non-first stored version whose previous version was not yet qualified, or a negotiation main
	// node, gets a qualified message and true; anything else gets a not-qualified message and
	// false. Below the threshold, a non-first version that was qualified gets a
	// no-longer-qualifies message. Example: 3 required, 3 counted, previous BCB_Qualification
	// "false" gives true.
	public boolean isProductBCBQualified(RuleAuxMethodsInterface iNode) {
		Integer qualServices = 0;
		ApItem mPrevVersion = null;
		DataManager dm = null;
		IlMessage msg = null;
		Boolean result = Boolean.FALSE;
		String strBCBQual = null;
		String strLOB = null;
		int iNumberOfServices = 0;

		try {
			// Cease (CE) order actions return false before any counting or messages.
			if (ActionTypeTP.CE == getOrderActionType(iNode)) {
				return result;
			}
			strLOB = iNode.getAttribute("Line_of_Business");
			// If no line of business is set there is nothing for us to do here
			if (strLOB == null) {
				return result;
			}

			// countBCBQulified starts from 0 and returns the running total for the whole subtree.
			qualServices = countBCBQulified(iNode, qualServices);

			dm = DataManagerFactory.get();
			BCBQual bCBQual = (BCBQual) dm.queryByPrimaryKey(BCBQual.class,
					strLOB);

			// In case no number of qualified services is defined for the line of business
			if (bCBQual == null) {
				return result;
			}

			if (iNode instanceof ApTechImpl) {
				// Only stored product versions have a previous version here; for negotiation nodes
				// strBCBQual stays null, and Boolean.parseBoolean treats null as false.
				mPrevVersion = (ApTechImpl) ((ApTechImpl) iNode)
						.getPreviousVersion();
			}

			if (mPrevVersion != null) {
				strBCBQual = mPrevVersion.getMainItem().getAttribute(
						"BCB_Qualification");
			}
			iNumberOfServices = bCBQual.getm_NumberOfServices();

			if (qualServices >= iNumberOfServices) {
				if (((iNode instanceof ApTechImpl) && (!((ApTechImpl) iNode)
						.isFirstVersion())
						&& (!Boolean.parseBoolean(strBCBQual)))
						|| (iNode instanceof NPCMainNodeImpl)) {
					msg = new IlMessage(MsgImpl.ProductQualifiedForBCBCN);
					IlSession.getSession().getMessageStack().push(msg);
					result = Boolean.TRUE;
				} else {
					msg = new IlMessage(MsgImpl.ProductNotQualifiedForBCBCN);
					IlSession.getSession().getMessageStack().push(msg);
					result = Boolean.FALSE;
				}
			} else {

				if (((iNode instanceof ApTechImpl) && (!((ApTechImpl) iNode)
						.isFirstVersion())
						&& (Boolean.parseBoolean(strBCBQual)))) {
					msg = new IlMessage(MsgImpl.ProductNoLongerQualifiesForBCBCN);
					IlSession.getSession().getMessageStack().push(msg);
				}

				result = Boolean.FALSE;

			}

		} catch (Exception e) {
			msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return result;
	}

	// Adds one for each CO subordinate whose BCB_Qualification parses as true, and recurses only
	// through CO subordinates; price plans and charge codes are skipped. The running count is
	// passed down and returned, e.g. two qualified children and one qualified grandchild give the
	// starting value plus 3.
	public Integer countBCBQulified(RuleAuxMethodsInterface iNode,
			Integer iBCBServicesNum) {
		ListSet associations = EpiCollections.EMPTY_LISTSET;
		associations = this.getSubAssociationsFromCache(iNode);
		RuleInterface association = null;
		RuleAuxMethodsInterface subordinate = null;
		String strItemType = null;
		String strBCBQual = null;

		for (Iterator iteratorA = associations.iterator(); iteratorA.hasNext();) {
			association = (RuleInterface) iteratorA.next();
			if (association instanceof RuleAuxMethodsInterface) {
				subordinate = (RuleAuxMethodsInterface) association
						.getSubordinateItemExt();

				if (subordinate instanceof NPCPricePlanNode
						|| subordinate instanceof ApPricePlan
						|| subordinate instanceof NPCChargeCodeNode) {
					continue;

				}

				strItemType = ((PcComponentDefinition) ((Object) subordinate
						.getCatalogItem())).getitemType().getCode();

				if (CatalogItemTypeTP.CO.getCode().equals(strItemType)) {
					strBCBQual = subordinate.getAttribute("BCB_Qualification");

					// Boolean.parseBoolean accepts only "true" in any case, so values such as
					// "Yes" or "Y" count as not qualified.
					if (Boolean.parseBoolean(strBCBQual)) {
						iBCBServicesNum++;
					}

					iBCBServicesNum = countBCBQulified(subordinate,
							iBCBServicesNum);
				}
			}
		}

		return iBCBServicesNum;

	}

	/**
	 * Checks if there is a main product of service type LD with the specified TN.
	 * 
	 * @param mTn  - the telephone number to look up
	 * 
	 * @return true if there is, false otherwise
	 */
	public boolean isSaLdExistsForTn(RuleMethodsInterfaceImpl node, String mTn) {
		Date todayDate = TimeManagerFactory.get().getCurrentDate();
		ListHolder oObjList = new ListHolder();
		mellano.oms.osproduct.ApTech.getMainAPITEMbyServiceId(mTn, todayDate,
				oObjList);

		ApItem mainItem = null;
		for (Iterator iteratorA = oObjList.value.iterator(); iteratorA
				.hasNext();) {
			mainItem = (ApItem) iteratorA.next();
			if ("LD".equals(mainItem.getServiceTypeVal().getCode())) {
				return true;
			}
		}

		return false;
	}

	// Runs a port-in validation for the number through the OSS interface, using a resource holding
	// the number and new, otherwise empty additional-info and response objects, then returns the
	// current carrier written into the response.
	public String getTnCurrentProvider(RuleMethodsInterfaceImpl node, String mTn) {

		DispResourceImpl dispResource = (DispResourceImpl) Factory
				.CreateAnon(DispResourceImpl.class);
		PortInAdditionalInfo additionalInfo = (PortInAdditionalInfo) Factory
				.CreateAnon(PortInAdditionalInfo.class);
		PortInValidationInfoImpl portInResponse = (PortInValidationInfoImpl) Factory
				.CreateAnon(PortInValidationInfoImpl.class);

		dispResource.setvalueVal(mTn);
		OssInterfaceImpl.getOssImplInstance().validateNumberPortIn(
				dispResource, additionalInfo, portInResponse);

		return portInResponse.getm_currentCarrier();
	}
	
	
	//counts the distinct products with the given caption at the service address
	//(each product instance counted once), plus those selected in this order
    public int countProductInServiceAddress( RuleMethodsInterfaceImpl node, String aProductName ){
    	int count = 0;
    	
        Activity activity = IlSession.getSession().getActivityVal();
        String activityName = activity.getLogicalName();
        OmOrderActionImpl orderAction = (OmOrderActionImpl)((Base)activity).getOrderAction();
        OmOrderImpl order = (OmOrderImpl)orderAction.getorder();
        // In SelectOffersAndProducts on an order whose order actions do not share one address, the
        // method returns 9999 before any counting.
        if(!order.getIsAddressSameForAllOAsIndicatorVal() &&
           activityName.equals("SelectOffersAndProducts"))
        	return 9999;

    	// Stored ordered or assigned products with the caption at the current installation
    	// address; several versions of one product share an AP id and are counted once.
    	List<ApItem> apItems = listProductsAtServiceAddress(aProductName);
    	if(apItems != null && !apItems.isEmpty()){
    		//count each product instance only once, by its AP id
    		HashSet<String> uniqueApItems = new HashSet<String>();
    		for(Iterator iteratorA = apItems.iterator(); iteratorA.hasNext();)
    		{
    			ApItem apItem = (ApItem)iteratorA.next();
    			uniqueApItems.add(apItem.getAPIdVal());
    		}
    		count = uniqueApItems.size();
    	}

        // In SelectOffersAndProducts each cross product of the current order with the caption is
        // added. In NegotiateInstallationAddressNegotiation only those at the order action's
        // installation address are added. Example: 2 distinct stored AP ids plus 1 matching cross
        // product give 3.
        if(activityName != null &&
              (activityName.equals("SelectOffersAndProducts") || 
               activityName.equals("NegotiateInstallationAddressNegotiation") ))
        {
        	List<RuleAuxMethodsInterface> aList = getCrossProductsByCaption( aProductName );
        	if(activityName.equals("NegotiateInstallationAddressNegotiation"))
        	{
        		String address = orderAction.getAPITEM_REL().getinstallationAddressId();
                for(RuleAuxMethodsInterface product: aList)
                    if(address.equals(product.getInstallationAddress().getAddressIdVal()))
                        count++;
            }
        	//in product selection add all products selected in this order
        	else if(aList != null)
        		count += aList.size();
        }
        
    	return count;
    }
    
    // Returns the ordered or assigned products with the caption at the current activity's
    // installation address for its customer. A null caption gives null and no activity gives an
    // empty list. If reading the order action fails, message 3009 is pushed and the lookup is
    // still made with null ids.
    public List listProductsAtServiceAddress(String aProductName)
    {
        if( aProductName == null )
            return null;
        
        Activity activity = IlSession.getSession().getActivityVal();
        if(activity == null)
            return new ArrayList();
        
        String customerId = null,
               instalAddrId = null;
        
        try {
            ApItem apItem = ((Base)IlSession.getSession().getActivityVal()).
                getOrderAction().getAPITEM_REL();
            customerId = apItem.getCustomerIdVal();
            instalAddrId = apItem.getinstallationAddressId();         
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }        

        return ApControllerImpl.getOrderedOrAssignedProductsByCaption( instalAddrId, 
                                                                customerId, aProductName );
    }


	// Narrows the base class result to the Impl type; a parent of another RuleAuxMethodsInterface
	// type throws ClassCastException.
	@Override
	public RuleAuxMethodsInterfaceImpl getParent(RuleAuxMethodsInterface node)
	{
		return ((RuleAuxMethodsInterfaceImpl)super.getParent(node));
	}

	//counts the products with the given code whose attribute has the given value,
	//both selected in this order and at the service address
	public int countProductsByAttrVal(RuleMethodsInterfaceImpl node,
			String attrName, String attrValue, String productCode) {
		
        int count = 0;

    	Activity activity = IlSession.getSession().getActivityVal();
        if (activity != null)
        {
            String activityName = activity.getLogicalName();
            OmOrderImpl order = (OmOrderImpl)((Base)activity).getOrderAction().getorder();
            // Same early 9999 answer as countProductInServiceAddress for SelectOffersAndProducts
            // on an order whose order actions have different addresses.
            if ((!order.getIsAddressSameForAllOAsIndicatorVal()) && 
            		(activityName.equals("SelectOffersAndProducts")))
            {
            	return 9999;
            }

            if ((activityName != null) && ((activityName.equals("SelectOffersAndProducts")) || 
            		(activityName.equals("NegotiateInstallationAddressNegotiation"))))
            {
            	// Here productCode is compared with the service type code of cart products.
            	List<RuleAuxMethodsInterface> aList = getCrossProductsByAttrVal(attrName, attrValue, productCode);
            	if (activityName.equals("NegotiateInstallationAddressNegotiation"))
            	{
            		String address = ((Base)activity).getOrderAction().getAPITEM_REL().getinstallationAddressId();
            		for (RuleAuxMethodsInterface product : aList)
            			if (address.equals(product.getInstallationAddress().getAddressIdVal()))
            				count += 1;
            	}
            	else if (aList != null) {
            		count += aList.size();
            		_log.info("Counted products that selected at SOAP in this order." + count);
            	}
            }
        }

		// For stored products, productCode is used as the caption in the address lookup, and
		// products are then filtered by exact attribute value.
		List<ApItem> apItems = listProductsAtServiceAddress(productCode);
		if (apItems != null) 
		{
			Iterator itr = apItems.iterator();
			while (itr.hasNext())
			{
				ApItem product = (ApItem) itr.next();
				String productAttrVal = product.getAttribute(attrName);
				if ((productAttrVal != null) && (productAttrVal.equals(attrValue)))
					count += 1;
			}
		}
        return count;		
	}

  /**
   * Creating Alerts
   *
   * @param node
   * @param alertCode
   * @param alertParameter
   */
  public void createAlert(RuleMethodsInterfaceImpl node, String alertCode, String alertParameter)
  {
    // Registers an ON alert keyed by alertCode on the node's order action, creating the map on
    // first use. A second call with the same code replaces the earlier alert and its parameter.
    // Without an order action nothing happens.
    OmOrderActionImpl lOrdAct = ((RuleAuxMethodsInterfaceImpl) node).getOrderActionForRuleExp();

    if (lOrdAct != null)
    {
      Map<String, ActivityAlert> lAlerts = lOrdAct.getActivityAlertsVal();
      if (lAlerts == null)
      {
        lAlerts = new HashMap<String, ActivityAlert>();
        lOrdAct.setAlerts(lAlerts);
      }

      String[] lParamsList = { alertParameter };

      ActivityAlert lAlert = new ActivityAlert(alertCode, "ON", lParamsList);

      lAlerts.put(alertCode, lAlert);

    }
  }

  /**
   * Disables the price plans of the item when a product of the same customer at the installation
   * address has a Prime or Dependant TV account type.
   *
   * @param node
   */
  public void BTV_Analog_Original_Tier_1(RuleMethodsInterfaceImpl node)
  {
    ApItem lItem = node.getItemVal();

    List apItems = ApControllerImpl
        .getAssignProductsByAddress(lItem.getInstallationAddressIdVal(), null, lItem.getServiceTypeVal());

    // Each product of this customer at the address with a Prime or Dependant TV_Account_Type
    // disables all of the item's price plans. The loop does not stop after the first such product,
    // so the disabling is repeated for each one.
    for (Object abpItem : apItems)
    {
      if (((ApItem) abpItem).getCustomerIdVal().equals(lItem.getCustomerIdVal()))
      {
        String valueOfTVAccountType = ((ApItem) abpItem).getAttribute("TV_Account_Type");

        if (!(AbsTVAccountTypeImplTP.Prime.toString().equals(valueOfTVAccountType)
            || AbsTVAccountTypeImplTP.Dependant.toString().equals(valueOfTVAccountType)))
        {
          continue;
        }

        List billingOffer = lItem.getAllPricePlans(null);
        if (billingOffer != null && !billingOffer.isEmpty())
        {
          Iterator itr = billingOffer.iterator();
          while (itr.hasNext())
          {
            ApItem comp = (ApItem) itr.next();
            comp.makeComponentDisabled();
          }
        }
      }
    }
  }

  /**
   * @param iComponentCaption
   * @param itemType
   * @return
   */
  public String getCidPerCaptionFromDB(String iComponentCaption, CatalogItemTypeTP.CatalogItemType itemType)
  {
    int i = 0;
    PcCatalogItem maxVerPCI = null;
    int maxVer = 0;

    try
    {
      List<PcCatalogItem> lObjList = new ArrayList<PcCatalogItem>();
      Iterator itr = null;
      PcCatalogItem pci = null;
      int currentVersionId = VersionManager.getPCVersionManager().getCurrentVersionIdVal();

      pci = (PcCatalogItem) DataManagerFactory.get().createTemporary(PcCatalogItem.class);
      pci.setcaption(iComponentCaption);
      if (itemType != null)
      {
        pci.setitemType(itemType);
      }

      i = DataManagerFactory.get().queryByExample(pci, lObjList);
      if (i <= 0)
      {
        return null;
      }

      itr = lObjList.iterator();

      while (itr.hasNext())
      {
        pci = (PcCatalogItem) itr.next();
        if (pci.getVersionIdVal() > maxVer && pci.getVersionIdVal() <= currentVersionId)
        {
          maxVer = pci.getVersionIdVal();
          maxVerPCI = pci;
        }
      }
      if (maxVerPCI == null)
      {
        return null;
      }

    }
    catch (DataManagerException e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return null;
    }

    return maxVerPCI.getcId();
  }

  /**
   * Increments the last part of the registration key when the main item version differs.
   *
   * @param node
   * @return
   */
  public String changeRegistrationKey(RuleMethodsInterfaceImpl node)
  {
    String newKey = null;
    String registrationKey;
    String[] parts;
    ApContext.setUser("CK");
    ApItem camItem = node.getItemVal();

    camItem.setContext(node.getItemVal().getOrderActionVal(), null, false);

    if (!camItem.getMainItemVal().getVersionIdVal().equals(((NPCComponentNode) node).getMainItemVal().getVersionIdVal()))
    {
      registrationKey = node.getAttribute("Registration_Key");
      parts = registrationKey.split("-");
      // Integer.parseInt needs the last part to be a number; other text throws
      // NumberFormatException.
      parts[parts.length - 1] = String.valueOf(1 + Integer.parseInt(parts[parts.length - 1]));
      StringBuffer buffer = new StringBuffer();
      if (parts.length > 0)
      {
        buffer.append(parts[0]);
        for (int i = 1; i < parts.length; i++)
        {
          buffer.append("-");
          buffer.append(parts[i]);
        }
      }
      newKey = buffer.toString();
      node.setAttribute("Registration_Key", newKey);
    }
    ApContext.resetUser();
    return node.getAttribute("Registration_Key");
  }

  /**
   * 
   * @param node
   */
  public void fixMACAddress(RuleMethodsInterfaceImpl node)
  {
    HashSet<String> attr = new HashSet<String>();
    attr.add("Equipment_Status");
    String equipmentServiceType = ((PcComponentDefinition) (Object) node.getPreviousItem().getCatalogItem()).getServiceType().getCode();
    if ("EMTA".equals(equipmentServiceType))
    {
      attr.add("Data_MAC_Address");
      attr.add("Voice_MAC_Address");
      fixAttributes(node, attr, false);
      // The new node is found under the parent by the same catalog id.
      NPCComponentNodeImpl newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));
      newNode.makeAttributeEnabled("Data_MAC_Address");
      newNode.makeAttributeEnabled("Voice_MAC_Address");
    }
    else if ("CMDC".equals(equipmentServiceType) || "PMDC".equals(equipmentServiceType))
    {
      attr.add("Data_MAC_Address");
      fixAttributes(node, attr, false);
      NPCComponentNodeImpl newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));
      newNode.makeAttributeEnabled("Data_MAC_Address");
    }
    else if ("STB".equals(equipmentServiceType))
    {
      attr.add("Cable_MAC_Address");
      fixAttributes(node, attr, false);
      NPCComponentNodeImpl newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));
      newNode.makeAttributeEnabled("Cable_MAC_Address");
    }
  }
  
  public void fixPortNumber(RuleMethodsInterfaceImpl node)
  {
  }

  /**
   * 
   * @param node
   */
  public void fixSerialNumber(RuleMethodsInterfaceImpl node)
  {

    // For an SE order action with Acquisition_Type PF, the node is replaced while keeping the SE
    // copy set (serial number, MAC addresses, acquisition type, foreign manufacturer and model),
    // and Acquisition_Type is then disabled. In every other case only Acquisition_Type is copied,
    // all attributes are disabled, and Serial_Number is enabled for new entry.
    RuleAuxMethodsInterfaceImpl mainItem = node.getMainItemForNode();
    ActionTypeTP.ActionType actionType = (mainItem == null) ? null : mainItem.getOrderActionType();
    String acquisitionType = node.getAttribute("Acquisition_Type");
    NPCComponentNodeImpl newNode = null;

    //if action is SE and acquisition type is PF
    if (actionType != null && acquisitionType != null && ActionTypeTPImpl.SE.getCode().equals(actionType.getCode()) && AcquisitionTypeTP.PF.getCode().equals(acquisitionType))
    {
      replaceNodeWithNewAndCopyAttrs(node, getCopyAttrSetForSE());
      newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));
      newNode.makeAttributeDisabled("Acquisition_Type");
    }
    else
    {
      HashSet<String> aqType = new HashSet<String>();
      aqType.add("Acquisition_Type");
      fixAttributes(node, aqType, true);
      newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));
      newNode.makeAttributeEnabled("Serial_Number");
    }

  }

  // Deselects and removes the node, adds the same catalog item under the parent, and copies
  // attributes to the new node: with isToCopy the set names what to copy, otherwise it names what
  // to skip. Each attribute key of the old node ends up disabled on the new node, whether it was
  // copied or not.
  protected void fixAttributes(RuleMethodsInterfaceImpl node, Set<String> excludedAttributes, boolean isToCopy)
  {
    node.setSelectedVal(false);
    node.removeItem();
    node.getParentVal().addChildByName(node.getCatalogItem().getCIdVal());
    NPCComponentNodeImpl newNode = ((NPCComponentNodeImpl) node.getParentVal().getChildByName(node.getCatalogItem().getCIdVal()));

    final Set<String> keys = ((NPCComponentNodeImpl) node).getAttributesMap().keySet();
    for (String key : keys)
    {
      if (isToCopy)
      {
        if (excludedAttributes.contains(key))
        {
          newNode.copyAttribute(key, node.getAttribute(key));
        }
      }
      else
      {
        if (!excludedAttributes.contains(key))
        {
          newNode.copyAttribute(key, node.getAttribute(key));
        }
      }
      newNode.makeAttributeDisabled(key);
    }
  }
  
  public void hideNonServiceableCompnents(RuleMethodsInterfaceImpl node)
  {
  }

  public boolean isProductOfferServiceable(RuleMethodsInterfaceImpl node)
  {
      // Returns true for every node.
      return true;
  }

  /**
   * This rule evaluates if the ItemVal parameter came from an order whose PreviousMode == PR.
   * 
   * @param node
   * @return boolean
   */
  public boolean isOrderModeChanged(RuleMethodsInterfaceImpl node)
  {
    ApItem apItems = node.getItemVal();
    boolean isOrderMC = false;

    if (apItems != null && apItems.getMainItem() != null && apItems.getMainItem().getOrderActionVal() != null)
    {
      OmOrderImpl order = (OmOrderImpl) apItems.getMainItem().getOrderActionVal().getorder();

      if (order != null)
      {
        if (order.getPreviousModeVal() == null)
        {
          isOrderMC = false;
        }
        else
        {
          if (order.getPreviousModeVal() == DynOrderModeTP.PR)
          {
            isOrderMC = true;
          }
        }
      }
    }
    else
    {
      isOrderMC = false;
    }

    return isOrderMC;
  }

  public boolean getWirlessIndicator(RuleMethodsInterfaceImpl node)
  {
    final PortInValidationInfoImpl lLPacCallInfo = (PortInValidationInfoImpl) Factory.CreateAnon(PortInValidationInfoImpl.class);

    if (lLPacCallInfo.getm_lineType() == 89)
    {
      // Wireless line
      return true;
    }

    return false;
  }

  // For each active component of the main item, removes the active price plans whose type code
  // equals discountType, or any type for "ALL", whose requested expiration date is before now.
  // Returns true if at least one was removed. Plans without an expiration date stay. An exception
  // pushes message 3009 and returns the flag as it stood.
  public boolean removeExpiredBillingOffers(RuleMethodsInterfaceImpl node, String discountType)
  {
    boolean flag = false;
    ApTechImpl mainItem = getMainItemForRuleExp(node);
    Calendar cal = null;

    // The calendar is read once, so each price plan is compared with the same moment.
    cal = Calendar.getInstance();

    if (mainItem == null)
    {
      return false;
    }
    try
    {
      List componentsList = mainItem.getComponents(APStatusTP.AC);
      for (Iterator it = componentsList.iterator(); it.hasNext();)
      {
        ApItem lcamItem = (ApItem) it.next();
        List<ApPricePlanImpl> lAllPricePlans = lcamItem.getAllPricePlans(APStatusTP.AC);
        for (int i = 0; i < lAllPricePlans.size(); i++)
        {

          ApPricePlanImpl ooo = lAllPricePlans.get(i);
          PcPricePlan mO = ooo.getPcPricePlans();
          String str1 = mO.getPricePlanTypeVal().getCode().toString();
          if (str1.equals(discountType) || "ALL".equals(discountType))
          {
            Date eDate = ooo.getRequestedExpirationDateVal();
            Date today = cal.getTime();
            if (eDate != null)
            {
              int results = eDate.compareTo(today);
              if (results < 0)
              {
                ooo.removeItem();
                flag = true;
              }
            }
          }
        }

      }
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMESSAGE_STACKVal().push(msg);
    }
    return flag;
  }

  /**
   * This rule retrieves the "CRM Wireless Eligible Indicator" attribute from the customer and based
   * on its value, it searches for all the other BCB products at this customer and checks their
   * Wireless_Qualified_for_BCB attribute (if a non-cancelled BCB product has it set to "Yes",
   * exclusion will apply and rule must return false). If there is no exclusion and "CRM Wireless
   * Eligible Indicator" is Y, then allow the inclusion, or else it will apply the exclusion
   * 
   * @param iNode
   *          is the Customer Node
   * @return True if BCB wireless service is allowed. False otherwise
   */
  public boolean checkWirelessBCBQualification(RuleMethodsInterfaceImpl iNode)
  {
    boolean crmWirelessEligIndicator = false;
    String strCustomerId = null;
    String strServiceType = null;
    String strWirelessQualification = null;
    Set<ApItem> customerProdSet = null;
    MlCustomerPHDImpl customerInfo = null;
    ErrorCodeHolder oStatusH = new ErrorCodeHolder();

    try
    {
      if ((iNode != null) && (iNode.getCustomer() != null))
      {
        strCustomerId = iNode.getCustomer().getCustomerId();

        //check the CRM Eligible Indicator at the Customer Node level
        customerInfo = (MlCustomerPHDImpl) (Object) MlCustomerPHDImpl.find(strCustomerId);

        // The CRM indicator is checked first; when it is false, the customer's products are not
        // read at all.
        crmWirelessEligIndicator = customerInfo.getm_bcbWirelessEligibleX2();

        // If the CRM Wireless Eligibility Indicator is false, no need to check the other
        // BCB products
        if (crmWirelessEligIndicator == false)
        {
          return false;
        }
        else
        {

          int partitionKey = ApPartitionHooks.generatePartitionKey(strCustomerId);

          customerProdSet = ApController.getProductsByCustomer(strCustomerId, CustomerRoleTP.OW,
              DateTime.getMaxTime(), false,
              partitionKey, oStatusH);

          for (ApItem product : customerProdSet)
          {
            strServiceType = product.getMainItem().getServiceTypeVal().getCode();
            //the service is BCB and is not cancelled
            if (("BCB".equals(strServiceType)) && (APStatusTP.CE != product.getFinalStatusVal()))
            {
              strWirelessQualification = product.getMainItem().getAttribute("Wireless_Qualified_for_BCB");

              if ("Yes".equals(strWirelessQualification))
              {
                return false;
              }
            }
          }
          return true;
        }
      }
      // There is not a customer associated to the item, so we skip the rule
      else
      {
        return false;
      }
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
    return false;
  }

  /**
   *
   * @param node
   * @param myKey
   * @return
   */
  public String modifyRegistrationKey(RuleMethodsInterfaceImpl node, String myKey)
  {
    return myKey;
  }

  public void copyEquipmentComponentWithBlankAtt(RuleMethodsInterfaceImpl node)
  {
  }

  // Looks up the charge priority map for the main item's Fulfillment_Options value and adds the
  // billing offer with the smallest numeric priority key, e.g. keys "3", "1", "2" pick "1". With
  // no entry for that option, addChildByName is called with an empty id. Any exception, including
  // a non-numeric key, pushes message 3009.
  public void addInstBO(RuleMethodsInterfaceImpl node)
  {
    String priority = "";
    ApTechImpl mainItem = ((RuleAuxMethodsInterfaceImpl) node).getItemValForRuleExp();

    try
    {

      String mFulfillmentOption = mainItem.getAttribute("Fulfillment_Options");
      Map<String, String> temp = ChargePriorityInfo.msChargePriority.get(mFulfillmentOption);
      if (temp != null && temp.keySet() != null && (!(temp.keySet().isEmpty())))
      {
        Iterator iterator = temp.keySet().iterator();
        priority = iterator.next().toString();
        while (iterator.hasNext())
        {
          // Keys are compared as integers, so "10" ranks after "9", which a string comparison
          // would not do.
          int p1 = Integer.parseInt(priority), p2 = Integer.parseInt(iterator.next().toString());
          if (p1 > p2)
          {
            priority = p2 + "";
          }
        }
      }

      String boID = "";
      if (!priority.isEmpty() && null != temp)
      {
        boID = temp.get(priority);
      }
      node.addChildByName(boID);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMESSAGE_STACKVal().push(msg);
    }
  }

  // Shared accessor used by many methods in this class: the node is cast to
  // RuleAuxMethodsInterfaceImpl and asked for the item used by rule expressions.
  public ApTechImpl getMainItemForRuleExp(RuleMethodsInterfaceImpl node)
  {
    return ((RuleAuxMethodsInterfaceImpl) node).getItemValForRuleExp();
  }

  public RuleAuxMethodsInterfaceImpl getMainItemForNode(RuleMethodsInterfaceImpl node)
  {
    RuleAuxMethodsInterfaceImpl mainItem = ((RuleAuxMethodsInterfaceImpl) node).getItemValForRuleExp();
    return mainItem;

  }

  public boolean isEligibilityCodeNotNull(RuleMethodsInterfaceImpl node)
  {
    // True when an MDU contract is in effect at the installation address and it carries an
    // eligibility attribute.
    String eligibilityCode = getMDUEligibilityCode(node);
    return null != eligibilityCode;
  }

  public void mduAddRemoveBOForIncludedDiscounted(RuleMethodsInterfaceImpl node)
  {
    // Runs the MDU included-services processing for the node's item, giving it the products of the
    // current order from getCrossProducts.
    ProcessMDUIncludedServicesOnNPCService service = (ProcessMDUIncludedServicesOnNPCService) Factory.CreateAnon(ProcessMDUIncludedServicesOnNPCService.class);
    service.setProduct(node.getItemVal());
    service.setProductsFromOrder(getCrossProducts());
    service.execute();
  }

  public void mduAddRemoveBOForIncrementalUpgraded(RuleMethodsInterfaceImpl node)
  {
    // Runs the MDU incremental-upgrade processing for the node's item.
    ProcessMDUIncrementalUpgradeService service = (ProcessMDUIncrementalUpgradeService) Factory.CreateAnon(ProcessMDUIncrementalUpgradeService.class);
    service.setProduct(node.getItemVal());
    service.execute();

  }

  // Runs the MDU reversal service only when no MDU contract is in effect at the item's address.
  // With an order action the contract lookup uses it; without one it uses the main item's time
  // zone.
  public void mduReverseCharges(RuleMethodsInterfaceImpl node)
  {
    String addressId = ((NPCNode) node).getItemVal().getAddress().getAddressIdVal();
    ApTechImpl mainItem = getMainItemForRuleExp(node);
    MduContract contract = null;
    if (mainItem.getOrderActionVal() == null)
    {
      contract = MduContractHelper.getEffectiveContract(false, false, addressId, mainItem.getTimeZoneIdVal());
    }
    else
    {
      contract = MduContractHelper.getEffectiveContract(false, false, addressId, mainItem.getOrderActionVal());
    }
    if (contract == null)
    {
      ProcessMDUReversalService service = (ProcessMDUReversalService) Factory.CreateAnon(ProcessMDUReversalService.class);
      service.setProduct(node.getItemVal());
      service.execute();
    }
  }

  /**
   * Removes all occurrences of the children with given name in all the levels inside the current
   * node.
   * 
   * @param node
   *          parent
   * @param captionCid
   *          caption or Cid of the children OR component
   **/
  public void removeAllChildrenByName(RuleMethodsInterfaceImpl node, String captionCid)
  {
    // Removes each selected node, the node itself included, whose caption or cid equals captionCid
    // and that passes isValidForRemoveRule. The list is built before any removal, so removals do
    // not disturb the iteration.
    if (captionCid == null)
    {
      return;
    }
    List<RuleAuxMethodsInterface> allChildren = getAllChildrens(node);
    for (RuleAuxMethodsInterface child : allChildren)
    {
      PcCatalogItem catalogItem = child.getCatalogItem();
      if (null != catalogItem && (captionCid.equals(catalogItem.getCaptionVal()) || captionCid.equals(catalogItem.getCIdVal())) && isValidForRemoveRule(child))
      {
        child.removeItem();
      }
    }
  }

  /**
   * @param node
   * @param captionCid
   **/
  protected RuleAuxMethodsInterface getChildByNameRecursive(RuleMethodsInterfaceImpl node, String captionCid)
  {
    // First match in pre-order among the node and its selected descendants, using
    // isCaptionOrCIdChecked.
    List<RuleAuxMethodsInterface> allChildren = getAllChildrens(node);
    for (RuleAuxMethodsInterface child : allChildren)
    {
      PcCatalogItem catalogItem = child.getCatalogItem();
      if (null != catalogItem && isCaptionOrCIdChecked(catalogItem, captionCid))
      {
        return child;
      }
    }
    return null;
  }

  /**
   * Returns the eligibility attribute of the MDU contract in effect at the installation address,
   * or null when there is none.
   */
  protected String getMDUEligibilityCode(RuleMethodsInterfaceImpl node)
  {
    // With an order action the contract lookup uses it; otherwise it uses the main item's time
    // zone, neither using the cache nor applying grace.
    ApTechImpl mainItem = getMainItemForRuleExp(node);
    String addressID = mainItem.getInstallationAddressIdVal();
    MduContract contract = null;
    if (mainItem.getOrderActionVal() == null)
    {
      contract = MduContractHelper.getEffectiveContract(false, false, addressID, mainItem.getTimeZoneIdVal());
    }
    else
    {
      contract = MduContractHelper.getEffectiveContract(false, false, addressID, mainItem.getOrderActionVal());
    }
    if (null == contract)
    {
      return null;
    }
    String eligibilityCode = contract.getEligibilityAttribute();
    return eligibilityCode;
  }

  /**
   * Checks whether another service of the group (other than the priority one) is present under the
   * node with a parent component whose bulk offer is Discounted or Included.
   */
  protected boolean groupHasOtherIncludedDiscounted(RuleMethodsInterfaceImpl node, MDUIncludedServices mduIncServ)
  {
    List<MDUIncludedServices> mduIncServFromGroup = mduIncServ.getIncludedServicesFromGroup();
    for (MDUIncludedServices mduInc : mduIncServFromGroup)
    {
      // The priority-one member of the group is skipped; only the other members are checked.
      if (mduInc.isPriorityOneFromGroup())
      {
        continue;
      }
      RuleAuxMethodsInterface pp = getChildByNameRecursive(node, mduInc.getBillingOfferIdVal());
      if (null != pp)
      {
        // Bulk_Offer is read from the parent of the found billing offer, that is, the component
        // that holds it.
        RuleAuxMethodsInterface parentComponent = getParent(pp);
        if (null != parentComponent)
        {
          String bulkOfferValue = parentComponent.getAttribute("Bulk_Offer");
          if (null != bulkOfferValue && (BulkOfferTP.Discounted.getCode().equals(bulkOfferValue)
              || BulkOfferTP.Included.getCode().equals(bulkOfferValue)))
          {
            return true;
          }
        }
      }
    }
    return false;
  }
  
  public String getArmServiceType(RuleMethodsInterfaceImpl iNode)
  {
      // Returns "" for every node.
      return "" ;
  }


	// Returns the item's start date when it is in AS state, otherwise the start date of an earlier
	// version in AS state found by walking back through previous versions. Today's date when none
	// is found or the node has no item.
	public Date getSaleableFromDate(RuleAuxMethodsInterfaceImpl node) {
		ApVersion item = (ApVersion) node.getItemVal();
		if (item == null)
			return DateTime.getDate();
		if (item.getVersionStateVal() == mellano.oms.infra.domains.APStateTP.AS) {
			return item.getStartDateVal();
		}
		ApVersion prevVer = item.getPreviousVersion();
		while (prevVer != null) {
			prevVer = prevVer.getPreviousVersion();
			if (prevVer != null) {
				if (prevVer.getVersionStateVal() == mellano.oms.infra.domains.APStateTP.AS)
					return prevVer.getStartDateVal();
			}
		}
		return DateTime.getDate();
	}

	// Loads the valid values of the named dynamic domain and returns true on an exact code match
	// with value.
	public boolean isValidValue(String domainName, String value) {
		// this function returns true if "value" is inside the valid values of domain
		// domainName else returns false
		ListSetHolder getmValueFromDomainH = new ListSetHolder();
		IntegerHolder defaultValH = new IntegerHolder(5);
		DdsDynamicDomain.getValidValuesByDomain(domainName, getmValueFromDomainH, defaultValH);
		for (Iterator iteratorA = getmValueFromDomainH.value.iterator(); iteratorA.hasNext();) {
			DdsValue vv = (DdsValue) iteratorA.next();
			String singleProfFromList = vv.getcode().toString();
			if (singleProfFromList.equals(value)) {

				return true;
			}
		}
		return false;
	}

	// Assigns a voice mail number from 1 to 5 to this node. A value already set, meaning not ""
	// and not "0", is returned as it is. Otherwise the numbers held by sibling components are
	// marked taken and the lowest free one is returned as text, e.g. siblings holding 1 and 3 give
	// "2". The result is "" when all five are taken, the attribute is absent, or an exception
	// occurs.
	public String getAttachedVoiceMailNumber(RuleMethodsInterfaceImpl iNode) {

		int maxAllowed = 5;
		// keeps previously assigned nums
		boolean assignedNums[] = new boolean[maxAllowed + 1];
		if (iNode == null) {
			_log.debug("getAttachedVoiceMailNumber:iNode component is null");
			return "";
		}
		try {
			NPCComponentNodeImpl attachedVM = (NPCComponentNodeImpl) iNode;
			_log.info("Component " + (attachedVM.getCatalogItem().getCaptionVal()));
			String currentAttachedNum = attachedVM.getAttribute("Attached_Voice_Mail_Number");
			// check to see that current attached is unassigned
			if (currentAttachedNum != null) {
				if ("".equals(currentAttachedNum) || "0".equals(currentAttachedNum)) {
					_log.debug("Component Attached_Voice_Mail_Number Exists; unassigned yet");
					// check the value in all other children
					List<NPCNode> allAtachedCVM = attachedVM.getParent().getChildren();
					_log.info("Components size " + allAtachedCVM.size());

					// run over all the children
					for (Iterator it = allAtachedCVM.iterator(); it.hasNext();) {
						NPCNode npcNode = (NPCNode) it.next();
						if (npcNode != null)
							if ((attachedVM.getItemVal() != null) && !npcNode.getItemVal().equals(attachedVM.getItemVal())) {

								String attachedVoiceMailValue = npcNode.getAttribute("Attached_Voice_Mail_Number");
								if ((attachedVoiceMailValue == null) || "".equals(attachedVoiceMailValue) || "0".equals(attachedVoiceMailValue)) {
									_log.debug("getAttachedVoiceMailNumber:str1 is null or empty");
								} else {
									// A sibling value outside 0 to 5, or one that is not a number,
									// throws here and ends in the catch block with "".
									int assigned = Integer.parseInt(attachedVoiceMailValue);
									// mark the number as assigned
									assignedNums[assigned] = true;
								}
							}
					}
					for (int i = 1; i <= 5; i++) {
						if (assignedNums[i] == false) {
							return "" + i;
						}
					}
					return "";
				} else {
					_log.info(
							"Component Attached_Voice_Mail_Number is already assigned number : " + currentAttachedNum);
					return currentAttachedNum;
				}
			} else {
				return "";
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return "";
		}
	}// end of method

	// True when CVMActivities reports the item's parent product as attached; false when the node
	// has no item or no parent.
	public boolean isTNAttachedToCVM(RuleMethodsInterfaceImpl iNode) {
		ApTechImpl product = (ApTechImpl) iNode.getItemVal();
		if (product == null || product.getParent() == null)
			return false;

		else
			return CVMActivities.isAttached(product.getParent()) != null;
	}

	// Compares the attribute on the new item with the currently assigned item whose AP id is the
	// object name of the migrated item. A previous value that is null or "unknown" counts as
	// unchanged. A missing assigned item gives false, and an exception gives false after message
	// 3009.
	public boolean isAttributeChangedWhileMove(RuleMethodsInterfaceImpl iNode, String attributeName) {

		try {

			ApTechImpl newItem = ((RuleAuxMethodsInterfaceImpl) iNode).getItemValForRuleExp();
			ApTechImpl oldItem = (ApTechImpl) ((RuleAuxMethodsInterfaceImpl) iNode).getItemValForRuleExp()
					.getMIGRATED_ITEMVal();
			String apId = newItem.getMIGRATED_ITEMObj().getObjName();
			ErrorCode errStatus = null;
			ErrorCodeHolder errStatusH = new ErrorCodeHolder(errStatus);
			// The assigned item found by AP id replaces the one read through getMIGRATED_ITEMVal
			// above.
			oldItem = (ApTechImpl) ApController.getCurrentlyAssignedItem(apId, errStatusH);
			if (oldItem == null)
				return false; // not a move with a change so rule will return false

			String currVal = newItem.getAttribute(attributeName);
			String preVal = oldItem.getAttribute(attributeName);
			if (preVal == null || "unknown".equals(preVal)) {
				return false;
			}
			
			return !currVal.equals(preVal);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return false;
		}
	}
	
	// First and last name of the customer's organization joined with one space; "" when there is
	// no organization.
	public String getOrganizationName(RuleMethodsInterfaceImpl iNode){
		ApTechImpl mainItem = getMainItemForRuleExp(iNode);
		String customerId=mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl)(Object)MlCustomerPHDImpl.find(customerId);
		if(customerInfo.getOrganization()!=null){
			return (customerInfo.getOrganization().getFirstNameVal()+" "+customerInfo.getOrganization().getLastNameVal());
		}
		else{
			return "";
		}
	}
	
	public String getOrganizationFirstName(RuleMethodsInterfaceImpl iNode){
		ApTechImpl mainItem = getMainItemForRuleExp(iNode);
		String customerId=mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl)(Object)MlCustomerPHDImpl.find(customerId);
		// The first name comes from the customer's contact; "" when there is no contact.
		if(customerInfo.getcontact()!=null){
			_log.debug("getOrganizationFirstName:"+customerInfo.getcontact().getfirstName());
			return (customerInfo.getcontact().getfirstName());
		}
		else {
			return "";
		}
	}
	
	public String getOrganizationLastName(RuleMethodsInterfaceImpl iNode){
		ApTechImpl mainItem = getMainItemForRuleExp(iNode);
		String customerId=mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl)(Object)MlCustomerPHDImpl.find(customerId);
		// The last name comes from the customer's contact; "" when there is no contact.
		if(customerInfo.getcontact()!=null){
			_log.debug("getOrganizationFirstName:"+customerInfo.getcontact().getfirstName());
			return (customerInfo.getcontact().getLastNameVal());
		}
		else {
			return "";
		}
	}
	
	public String checkSpacesAndFix(String iString){
		// Replaces each non-overlapping double space in one pass, so three spaces become two and
		// four spaces become two.
		return iString.replace("  ", " ");
	}

	// "D" or a null interval adds days; "M" adds months through a DateHolder, e.g. (1 March, 2,
	// "M") gives a date two months later. Any other interval type gives null, and so does a null
	// start.
	public Date calculateDate(RuleMethodsInterfaceImpl node, Date startDate, int duration, String intervalType) {
		Date calcDate = null;
		if (null == startDate) {
			return null;
		}
		if (intervalType == null || intervalType.equals("D")) {
			calcDate = DateTime.addDays(startDate, duration);
		} else if (intervalType.equals("M")) {
			DateHolder dh = new DateHolder(startDate);
			mellano.oms.infra.DateTime.addMonths(dh, duration);
			calcDate = dh.value;
		}
		return calcDate;
	}

	// "Sysdate" stands for today; any other text is parsed as "dd/MM/yyyy HH:mm:ss". A text that
	// does not parse falls back to the current time inside convertDateStrAsDate. A null start
	// gives null.
	public Date calculateDate(RuleMethodsInterfaceImpl node, String startDate, int duration, String intervalType) {
		Date calcDate = null;
		try {
			if (startDate != null) {
				// "Sysdate" stands for the current date
				if (startDate.equals("Sysdate")) {
					calcDate = DateTime.getDate();
				} else {
					calcDate = convertDateStrAsDate(node, startDate);
				}
				calcDate = calculateDate(node, calcDate, duration, intervalType);
			}
			return calcDate;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	// Parses the duration as an integer; a non-numeric duration pushes message 3009 and returns
	// null.
	public Date calculateDate(RuleMethodsInterfaceImpl node, Date startDate, String duration, String intervalType) {
		Date calcDate = null;
		try {
			calcDate = calculateDate(node, startDate, Integer.parseInt(duration), intervalType);
			return calcDate;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	// Takes both start and duration as text. "Sysdate" goes through the String-start overload,
	// which maps it to today; other text is parsed here first.
	public Date calculateDate(RuleMethodsInterfaceImpl node, String startDate, String duration, String intervalType) {
		Date calcDate = null;
		try {
			if ("Sysdate".equals(startDate)) {
				calcDate = calculateDate(node, startDate, Integer.parseInt(duration), intervalType);
			} else {
				Date convertedStartDate = convertDateStrAsDate(node, startDate);
				calcDate = calculateDate(node, convertedStartDate, Integer.parseInt(duration), intervalType);
			}
			return calcDate;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	// Keeps the leftmost number characters, e.g. ("12345", 3) gives "123"; a shorter string is
	// returned whole and null is returned as null.
	public String SubstringLeft(RuleMethodsInterfaceImpl node, String string, int number) {
		String subStringLeft;
		if (string != null) {
			int totalLength = string.length();
			if (totalLength < number) {
				subStringLeft = string;
			} else {
				subStringLeft = string.substring(0, number);
			}
			return subStringLeft;
		}
		return string;
	}

	// Looks only at the node's direct cached associations. Each selected price plan that passes
	// isValidForRemoveRule is deselected, and its item, if any, gets the action type for the
	// removal component event.
	public void removeBO(RuleMethodsInterfaceImpl node) {
		List associations = getSubAssociationsFromCache(node);
		for (Iterator iteratorA = associations.iterator(); iteratorA.hasNext();) {
			RuleInterface association = (RuleInterface) iteratorA.next();
			if (association instanceof ApPricePlan || association instanceof NPCPricePlanNode) {
				if (association.getSelectedVal()) {
					RuleAuxMethodsInterface subordinate = (RuleAuxMethodsInterface) association.getSubordinateItemExt();
					if(isValidForRemoveRule(subordinate)){
						subordinate.setSelectedVal(false);
						if (subordinate.getItemVal() != null){
							subordinate.getItemVal().setActionTypeVal(subordinate.getItemVal().getComponentActionChargeEventHook(ComponentEventTP.R ));
						}
					}
				}
			}
		}
	}
	
	// With a comma-separated cid list, removes the first listed cid that is found as a direct
	// child and then stops, e.g. "A,B" where only B exists removes B. With an empty list, every
	// price plan in the subtree whose BillingOfferType dynamic property is "I" is removed. A null
	// list throws at length.
	public void removeInstBO(RuleMethodsInterfaceImpl node, String listOfBO) {
		
		if(listOfBO.length()>0){
			String[] listOfBOs = listOfBO.split(",");
			for (String mBOCID : listOfBOs) {
				RuleAuxMethodsInterface child = getChildByName(node,mBOCID);
				if(null != child){
					child.removeItem();
					_log.debug("BO with CID " + mBOCID + " was removed.");
					return ;
				}
			}
		}else{
			List<RuleAuxMethodsInterface> mAllChildrens = getAllChildrens(node);
			for (RuleAuxMethodsInterface child : mAllChildrens) {
				removeBillingOfferByProperty(child);
			}	
		}
		return;
	}
	
	// Removes the child when it is a PP item carrying BillingOfferType "I", both compared
	// case-insensitively, and isValidForRemoveRule allows it. The loop goes on over the remaining
	// properties after a removal.
	public void removeBillingOfferByProperty(RuleAuxMethodsInterface child){
		
		PcCatalogItem catalogItem = child.getCatalogItem(); //get the catalog item
		if(null!= catalogItem && catalogItem.getitemType().getCode().equalsIgnoreCase("PP")){ //check it's item type is PP
			List<PcDynBillProp> mdynBillList = catalogItem.getdynBillProps(); //get the list of dynamic billing properties
			for (PcDynBillProp prop : mdynBillList) {
				String mdynBOPropName = prop.getpropertyName();
				String mdynBOPropVal = prop.getValueVal();
				if (mdynBOPropName.equalsIgnoreCase("BillingOfferType") && mdynBOPropVal.equalsIgnoreCase("I") && isValidForRemoveRule(child)) { //check if it is billing offer type
					child.removeItem();
					_log.debug("BO with CID " + child.getCatalogItem().getCIdVal() + " was removed.");
				}
			}	
		}
	}
	
	// Integer sum returned as text, e.g. (4, 3) gives "7"; overflow wraps as Java int arithmetic
	// does.
	public String getCalculateOfTwoValues(RuleMethodsInterfaceImpl node, int attributeValue, int incrementBy) {
		_log.debug("RulesImplementationImpl.getCalculateOfTwoValues:" + "attributeValue=" + attributeValue + "incrementBy=" + incrementBy);
		attributeValue = attributeValue + incrementBy; //increment the attribute value by an "incrementBy" number
		_log.debug("RulesImplementationImpl.getCalculateOfTwoValues:" + "result=" + attributeValue);
		return attributeValue+"";
	}
	
	public String getAcquisitionDate(RuleMethodsInterfaceImpl iNode){
		
		ApTechImpl mainItem = getMainItemForRuleExp(iNode);
		String customerId = mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl)(Object)MlCustomerPHDImpl.find(customerId);
		_log.debug("RulesImplementationImpl.getAcquisitionDate" + customerInfo.getacquisitionDateVal()); //for debugging
		// The date is turned into text with Date.toString; "" when the customer has no acquisition
		// date.
		if (customerInfo.getacquisitionDateVal() != null) {
			return ""+customerInfo.getacquisitionDateVal();
		} else {
			return "";
		}
		
	}
	
	// Flags names that look capitalised throughout. When characters 1, 3 and 4 are uppercase, the
	// name is invalid if character 2 is lowercase, or if character 2 is uppercase and any later
	// character is lowercase. Examples: "McDOnald" and "ABCDef" give false, "ABCDEF" and
	// "McDonald" give true. Names shorter than four characters, and null, always pass.
	public boolean checkName(RuleMethodsInterfaceImpl node, String attribute) {
		_log.debug("RulesImplementationImpl.checkName:" + "attribute=" + attribute);
		boolean isValid = true;
		//if null or empty or shorter than 4 - return true.
		if(StringUtil.isEmptyOrNull(attribute) || attribute.length() < 4){
			_log.debug("RulesImplementationImpl.return:" + "true");
			return true;
		}
		char[] charArray = attribute.toCharArray(); //create charArray from argument
		//If the first, third and fourth characters are upper case - go on.
		if( Character.isUpperCase(charArray[0]) && Character.isUpperCase(charArray[2]) &&
				Character.isUpperCase(charArray[3])){
			//If the second character is lower case, OR it is upper case and any character from the fifth onwards is lower case - return false (invalid)
			if(Character.isLowerCase(charArray[1])){
				isValid = false;
			}
			else if(Character.isUpperCase(charArray[1])){
				for(int i=4; i<charArray.length; i++){
					if(Character.isLowerCase(charArray[i])){
						isValid = false;
						break;
					}
				}
			}
		}
		_log.debug("RulesImplementationImpl.return:" + "isValid="+isValid);
		return isValid;
	}

// For a stored product version, returns its previous version. For other nodes: if the node's item
// appears among the item versions of its order action, the item's previous version is returned.
// Otherwise the item itself is returned when the node is changed, and its previous version when it
// is not. A node without an item gives null.
public RuleAuxMethodsInterfaceImpl getPrevComponentVersion(RuleMethodsInterfaceImpl iNode)
{
	_log.debug("RulesImplementationImpl.getPrevComponentVersion");
	ApVersion ver = null;
	if(iNode instanceof ApTechImpl)
		ver = ((ApVersion)iNode).getPreviousVersion();
	else {	
	ApItem currentItem = iNode.getItemVal() ;
	ApVersion apItemTemp = null;
	if (currentItem == null)
		return null;
	OmOrderAction oa = OmOrderUnit.getOrderActionByUnitId(iNode.getOrderActionId());
	if(oa != null) {
	ListSet apVersions = oa.getAP_VERSIONsVal();
		for(Iterator it = apVersions.iterator();it.hasNext();){
			apItemTemp = (ApVersion)it.next();
			if(apItemTemp.isItem() && apItemTemp.getAPIdVal().equals(currentItem.getAPIdVal())){
				ver = currentItem.getPreviousVersion();
				return ((RuleAuxMethodsInterfaceImpl)ver);
			}
		}
	}
	if(((NPCNode)iNode).isChanged())
		ver = currentItem; 
	else
	ver =  currentItem.getPreviousVersion();
	}
	return ((RuleAuxMethodsInterfaceImpl)ver); 
}

// Classifies the TV account at the item's installation address. No TVs there, or TVs of this
// customer only, gives "Prime"; TVs of other customers only gives "Dependant"; TVs of both gives
// the TV_Account_Type of this customer's first TV. When the node's own item is not active, no TV
// is collected and the answer is "Prime". An exception gives "" after message 3009.
public String getAccountTypeAtAddress(RuleMethodsInterfaceImpl iNode, String addressID) {
	String mPrime = "Prime";
	String mDependant = "Dependant";
	ApItem item = iNode.getItemVal();
	try {
		List allAddressApItem = ApControllerImpl.getOrderedOrAssignedProductsByAddress(item.getInstallationAddressIdVal(), null, item.getServiceTypeVal());
		
		ArrayList<ApItem> tvsNotSameCustomer = new ArrayList<ApItem>();
		ArrayList<ApItem> tvsOfCurrentCustomer = new ArrayList<ApItem>();
		
		if (allAddressApItem == null || allAddressApItem.isEmpty()) {
			_log.debug("getAccountTypeAtAddress: there are no TVs at address");
			return mPrime;
		}
		
		Iterator itemInAddressIterator = allAddressApItem.iterator();
		while (itemInAddressIterator.hasNext()) {	
			Object itemInAddress = itemInAddressIterator.next();
			DynServiceTypeTP.DynServiceType serviceType = ((ApItem)itemInAddress).getserviceType();
			if (serviceType != null) {
				//check whether the product at the address is a TV product and the current item is active
				if ((itemInAddress instanceof ApTech) && "TV".equals(serviceType.getCode()) && (item.getItemStatusVal() == APStatusTP.AC)) {
					if (((ApItem)itemInAddress).getCustomerIdVal().equals(item.getCustomerIdVal())) {
						tvsOfCurrentCustomer.add((ApItem)itemInAddress);
						_log.debug("getAccountTypeAtAddress: Same customer has already got anoher TV");
					}
					else {
						tvsNotSameCustomer.add((ApItem)itemInAddress);
						_log.debug("getAccountTypeAtAddress: Not the same customer");
					}
				}
			}
		}
		
		if (Utils.isNullOrEmpty(tvsNotSameCustomer)) {
			if (tvsOfCurrentCustomer.isEmpty()) {
				_log.debug("getAccountTypeAtAddress: nothing exists yet - returning Prime");
				return mPrime;
			}
			else {    //only the current customer has TVs at the address
					_log.debug("no other user - returning Prime");
					return mPrime;
			}
		}
		else if (tvsOfCurrentCustomer.isEmpty()) { //only other customers have TVs at the address
			_log.debug("getAccountTypeAtAddress: only other user - returning Dependant");
			return mDependant;
		}
		else {
			//here: both are not empty.
			String valueOfTVAccountType = tvsOfCurrentCustomer.get(0).getAttribute("TV_Account_Type");
			_log.debug("getAccountTypeAtAddress: There is already attribute " + valueOfTVAccountType + " for the current user");
			return valueOfTVAccountType;
		}
	}
	catch (Exception e) {
		_log.error("getAccountTypeAtAddress: Exception: " + e.getMessage());
		IlMessage msg = new IlMessage(3009, e, true);	
		IlSession.getSession().getMessageStack().push(msg);
		return "";	
	}
}

// Searches the order's order actions for one whose main item has the same cid as the current main
// item and whose order type code equals orderActionCode, returning that item. Only "CM" and "PV"
// are accepted; other codes are logged and give null.
public RuleAuxMethodsInterfaceImpl getCrossedOA(RuleMethodsInterfaceImpl node, String orderActionCode){
	if ((null != orderActionCode) && (orderActionCode.equals("CM") || orderActionCode.equals("PV"))) { //only "CM" or "PV" are supported
		try {
			ApItem currentApItem=null;
			ApTechImpl apItem=null;
			String currentCid=null, cid=null;
			OmOrderAction oa; OmOrderActionImpl orderActionImpl;
			
			orderActionImpl = (OmOrderActionImpl)node.getItemVal().getOrderActionVal(); 
			if (orderActionImpl == null) {
				_log.info("getCrossedOA: OA for order is null");  return null;
			}
			currentApItem = orderActionImpl.getAPITEM_RELVal();
			currentCid = currentApItem.getCatalogItem().getCIdVal();
			
			OmOrder order = orderActionImpl.getorder();
			if (order != null) {
				ListSet orderActions = OmOrderAction.getOrderActionByOrderId(order.getOrderUnitIdVal());
				for (Iterator it = orderActions.iterator(); it.hasNext();) {
					oa = (OmOrderAction)it.next();
					orderActionImpl = (OmOrderActionImpl)oa;
					apItem = (ApTechImpl)orderActionImpl.getAPITEM_RELVal();
					cid = apItem.getCatalogItem().getCIdVal();
					if ((cid != null) && (cid.equals(currentCid))) {
						if (orderActionCode.equals(orderActionImpl.getorderTypeName().getCode())) {
							return apItem;
						}
					}
					
				}
			}//order != null
			else _log.info("getCrossedOA: order is null");
			
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			_log.error("Exception caught " + msg);
		}

	}
	else _log.info("orderActionCode is: " + orderActionCode + " should have been either CM or PR");
	return null;
}


	public String getOrderActionId(RuleMethodsInterfaceImpl node)
	{
		// The order action's unit id, or null when the node has no order action.
		String orderActionId = null;
		OmOrderActionImpl mOrderAction = ((RuleAuxMethodsInterfaceImpl) node).getOrderActionForRuleExp();
		if (null != mOrderAction)
		{
			orderActionId = mOrderAction.getOrderUnitIdVal();
		}

		return orderActionId;
	}

	// Leaves a name alone when it matches one of the accepted mixed-case shapes; otherwise returns
	// it with the first letter upper and the rest lower. Accepted shapes are: empty; three letters
	// Upper-lower-Upper ("McD"); or four or more letters where letters 1 to 4 are
	// Upper-lower-Upper-lower ("McDonald") or letters 3 and 4 are lower-Upper, with no uppercase
	// after the fourth letter. Example: "MCDONALD" becomes "Mcdonald".
	public String getCorrectName(String attribute)
	{

		boolean isValid = false;
		int atrLength = attribute.length();
		char[] charArray = attribute.toCharArray();

		if (StringUtil.isEmptyOrNull(attribute) || atrLength == 0)
			isValid = true;
		else if (atrLength == 3 && Character.isUpperCase(charArray[0]) && Character.isLowerCase(charArray[1])
			&& Character.isUpperCase(charArray[2]))
			isValid = true;
		else if (atrLength > 3
			&& ((Character.isUpperCase(charArray[0]) && Character.isLowerCase(charArray[1])&& Character
				.isUpperCase(charArray[2])
			&& Character.isLowerCase(charArray[3])) || (Character.isLowerCase(charArray[2])&& Character
				.isUpperCase(charArray[3]))))
		{
			if (atrLength != 4)
			{
				isValid = true;
				for (int i = 4; i < charArray.length; i++)
					if (Character.isUpperCase(charArray[i]))
					{
						isValid = false;
						break;
					}
			}
			else
				isValid = true;
		}

		if (!isValid)
		{
			char ch = Character.toUpperCase(charArray[0]);
			charArray[0] = ch;
			if (atrLength > 1)
			{
				for (int i = 1; i < charArray.length; i++)
				{
					ch = Character.toLowerCase(charArray[i]);
					charArray[i] = ch;
				}
			}
		}

		return new String(charArray);

	}

	public Date getProvisioningDate(RuleMethodsInterfaceImpl node)
	{
		Date provDate = null;

		// Reads the date from the main item of the node's item; a node without an item throws
		// NullPointerException.
		provDate = ( (ApTechImpl) node.getItemVal().getMainItem() ).getProvisioningDateVal();

		return provDate;
	}

	// When the item was last changed by the node's own order action, compares iAttrValue with the
	// previous version's value; otherwise it compares iAttrValue with the item's current value. A
	// null on either side counts as unchanged. Example: an item changed in this order action with
	// a previous Phone_Number of "111" and iAttrValue "222" gives true.
	public boolean isValueChanged(RuleMethodsInterfaceImpl node, String iAttributeName, String iAttrValue)
	{
		String currentNodeOrderActionId = null;
		ApTechImpl currentItem = (ApTechImpl) node.getItemVal();

		if (currentItem != null)
		{
			String currentItemOrderActionId = currentItem.getOrderActionId();
			ApItem previousItem = null;

			OmOrderActionImpl mOrderAction = ((RuleAuxMethodsInterfaceImpl) node).getOrderActionForRuleExp();
			if (null != mOrderAction)
			{
				currentNodeOrderActionId = mOrderAction.getOrderUnitIdVal();
			}

			if (Utils.isNotEmpty(currentItemOrderActionId) && currentItemOrderActionId.equals(currentNodeOrderActionId))
			{
				previousItem = (ApItem) currentItem.getPreviousVersion();
				if (previousItem != null)
				{
					String oldPhoneNumber = previousItem.getAttribute(iAttributeName);
					if (iAttrValue != null && oldPhoneNumber != null && !iAttrValue.equals(oldPhoneNumber))
					{
						return true;
					}
				}
			}
			else
			{
				previousItem = currentItem;
				String previousAttrib = previousItem.getAttribute(iAttributeName);
				if (iAttrValue != null && previousAttrib != null && !iAttrValue.equals(previousAttrib))
				{
					return true;
				}
			}
		}

		return false;
	}

	// Finds the tracker record with the latest transfer date for the serial number and SKU, the
	// equipment version in that record's order action context, and its grouping component. It
	// returns that component's date attribute attr only when Warranty_End_Date is set and not
	// before the main item's service required date. Any missing piece gives null, and an exception
	// gives null after message 3009.
	public Date getRecientEquipmentWarranty(RuleMethodsInterfaceImpl iNode, String serialNumber, String sku, String attr)
	{
		try
		{
			// get Object by Serial Number & SKU
			EquipmentTracker trackerObj = EquipmentHelper.getObjectWithLatestTransferDate(serialNumber, sku);

			//if No object present with this Serial number/SKU
			if (trackerObj == null)
			{
				_log.info("No object present in the table X_TBEQUIPMENTTRACKER with Serial number: " + serialNumber
					+ " and SKU:" + sku);
				return null;
			}
			ApItem equipment = ApItemImpl.getLastVersionByApIdInOAContext(trackerObj.getComponentIdVal(), trackerObj
				.getOrderActionIdVal());
			if (equipment == null)
			{
				_log.info("the component with apid " + trackerObj.getComponentIdVal() + " was not found, "
					+ "the warenty end/start date won't be copied");
				return null;
			}
			ApItem groupingEquip = EquipmentHelper.getGroupingComponentForEquipment(equipment);
			if (groupingEquip == null)
			{
				_log.info("No grouping Component found for equipment with apID " + equipment.getAPIdVal());
				return null;
			}
			Date warrantyEndDate = groupingEquip.getDateAttribute("Warranty_End_Date");
			Date SRD = null;
			OmOrderAction oa = equipment.getMainItem().getOrderActionVal();
			if (oa != null)
                SRD = oa.getServiceRequiredDateVal();
			if (warrantyEndDate == null||SRD == null||warrantyEndDate.before(SRD))
				return null;
			return groupingEquip.getDateAttribute(attr);
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	public String getApId(RuleMethodsInterfaceImpl iNode)
    {

        // Returns the AP id of the main item, or null after logging when the node has no item.
        if (iNode.getItemVal() != null)
        {
            return iNode.getItemVal().getMainItem().getAPIdVal();
        }

        else
        {
            _log.info("there is no such an apItem");
            return null;
        }
    }

	public void alignDefaultTier(RuleMethodsInterfaceImpl iMainNode) {
		// A failed alignment is only logged at debug level; nothing is returned to the rule.
		ErrorCode status = AlignmentCriteraForSTB.alignDefaultTier(iMainNode);
		if (status != ErrorCode.successCN) {
			_log.debug(" [ AlignDefaultTier rule ended unsuccessfully. ]");
		}
		
	}

	public boolean isSameAssignedOffer(RuleMethodsInterfaceImpl iMainNode) 
	{
		ApTechImpl mainItem = getMainItemForRuleExp(iMainNode);
		return AlignmentCriteraForSTB.isSameAssignedOffer(mainItem);
	}

	public boolean isCeaseOfTVAvailable(RuleMethodsInterfaceImpl iMainNode) 
	{
		ApTechImpl mainItem = getMainItemForRuleExp(iMainNode);
		return AlignmentCriteraForSTB.isCeaseOfTVAvailable(mainItem);				
	}

	// Counts special-discount price plans per key of price plan cid plus LOB. The count covers the
	// customer's other stored products and the synchronized negotiation activities with the same
	// line of business, and DiscountServices then decides whether a limit is exceeded. A TV main
	// node returns false without counting. The map is cleared in the finally block after the
	// result has been computed.
	public boolean isMaxQualifiedDiscountsExceed(RuleMethodsInterfaceImpl iNode) 
	{
		Map<String, Integer> msQuantityPPs = new Hashtable<String, Integer>();
		try
		{
			NPCComponentNode specialDiscount = (NPCComponentNode)iNode;		
			NPCMainNode mainNode = specialDiscount.getMainNode();
			String serviceType = ((PcComponentDefinition) mainNode.getCatalogItem()).getServiceType().getCode();
			if ("TV".equals(serviceType)) //TV -> no need to run the rule
				return false;
			String mLOB = mainNode.getAttribute("Line_of_Business");
			
			//run over the ApSite 
			populatemsQuantityPPsForASAndOR(mainNode, msQuantityPPs, mLOB);
			
			//run over the current OA
			populatemsQuantityPPsForCurrent(msQuantityPPs, mLOB);			
			
			return DiscountServices.isMaxQualifiedDiscountsExceed(msQuantityPPs);
		}
		finally
		{
			msQuantityPPs.clear();
		}
	}

	// Runs only for a NegotiateProductConfigurationSyncImpl activity. For each synchronized
	// activity with the same Line_of_Business, it finds the first CO child of service type SDIS
	// and adds one count per price plan child.
	private void populatemsQuantityPPsForCurrent(Map<String, Integer> msQuantityPPs, String mLOB) {
		IlSession session = (IlSession) IlSession.getCurrentSession();
		NegotiableActivity activity = (NegotiableActivity) session.getActivityVal();
		
		if(activity instanceof NegotiateProductConfigurationSyncImpl)
		{
			NegotiateProductConfigurationSyncImpl syncActivity = null;
			Iterator it = activity.getSynchronizedActivities().iterator();

			while (it.hasNext())
			{
				 syncActivity = (NegotiateProductConfigurationSyncImpl)it.next();						
				 NPCMainNode nodeMainNegotiated = syncActivity.getMainNode();
				 String negotiatedLOB = nodeMainNegotiated.getAttribute("Line_of_Business");
				 if(negotiatedLOB.equals(mLOB))
				 {
					 NPCNode specialDiscountNegotiated = null;
					 List<NPCNode> children = nodeMainNegotiated.getChildren();					
					 for (NPCNode child : children) 
					 {
						 PcCatalogItem catalogItem = child.getCatalogItem();
						 if (CatalogItemTypeTP.CO.equals(catalogItem.getItemTypeVal()) 
								 && "SDIS".equals(((PcComponentDefinition) catalogItem).getServiceType().getCode())) 
						 {
							 specialDiscountNegotiated = (NPCComponentNode) child;
							 break;
						 }
					 }
					 
					 if(specialDiscountNegotiated != null)
					 {
						 List<NPCNode> mPPs = specialDiscountNegotiated.getChildren();
						 
						 if ((mPPs != null) && (!mPPs.isEmpty()))
							{
								for (NPCNode pricePlan : mPPs)
								{
									if (!(pricePlan.isPricePlan()))
										continue;

									// Key example: price plan cid "1001" and LOB "W" give "1001W".
									String pricePlanCidPlusnegotiatedLOB = pricePlan.getCatalogItem().getCIdVal()
												+ mLOB;
										// update pricePlan map
									addToQuantityPPsMap(msQuantityPPs, pricePlanCidPlusnegotiatedLOB);
								}
							}					
					 }
				 }
			}
		}		
	}

	// Skips the current product by AP id, so it is counted from the negotiation tree only and not
	// also from stored data.
	private void populatemsQuantityPPsForASAndOR(NPCMainNode mainNode, Map<String, Integer> msQuantityPPs, String mLOB) {
		List<ApTechImpl> allProducts = getAllCustomerProduct(mainNode);
		String currenApId = mainNode.getAPId();
		String pricePlanCidPlusLOB = null;
		ApItem specialDiscountAs = null;
		for (ApTechImpl product : allProducts) 
		{
			if(currenApId.equals(product.getApId()))
				continue;
			
			specialDiscountAs =  getSpecialDiscountComponent(product);
			if(specialDiscountAs == null)
				continue;
			List<ApPricePlan> mPPs = specialDiscountAs.getPricePlans();
			
			if (!mPPs.isEmpty())
			{
				for (ApPricePlan pricePlan : mPPs)
				{
					pricePlanCidPlusLOB = pricePlan.getCatalogItem().getCIdVal() + mLOB;
					addToQuantityPPsMap(msQuantityPPs, pricePlanCidPlusLOB);
				}
			}
		}
	}

	// Sets the count to 1 for a new key, otherwise adds one to the stored count.
	private void addToQuantityPPsMap(Map<String, Integer> msQuantityPPs, String key) 
	{
		if (msQuantityPPs.isEmpty() || !msQuantityPPs.containsKey(key))
			msQuantityPPs.put(key, 1);
		else
			msQuantityPPs.put(key, msQuantityPPs.get(key) + 1);
	}
	
	// First contained CO item with service type SDIS, or null when there is none or the item is
	// null.
	public ApItem getSpecialDiscountComponent(ApItem mainItem) {
		if (mainItem == null)
			return null;
		List<ApItem> prodCompList = mainItem.getContainedSubordinateItems();
		for (ApItem currItem : prodCompList) {
			PcCatalogItem catalogItem = currItem.getCatalogItem();
			if (!(CatalogItemTypeTP.CO.equals(catalogItem.getItemTypeVal())))
				continue;
			if ("SDIS".equals(currItem.getserviceType().getCode())) {
				return currItem;
				}
		}
		return null;
	}

	// Products the customer owns (role OW) up to DateTime.getMaxTime, with the partition key
	// derived from the customer id.
	public List<ApTechImpl> getAllCustomerProduct(NPCMainNode mainNode) {
		ErrorCode oStatus = null;
		ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
		String customerId = mainNode.getCustomer().getCustomerId();
		int partitionKey = mellano.oms.oshooks.ApPartitionHooks.generatePartitionKey(customerId);
		List<ApTechImpl> allProducts = ApController.getProductsByCustomer(mainNode.getCustomer().getCustomerId(),
				CustomerRoleTP.OW , DateTime.getMaxTime(), false, partitionKey, oStatusH);
		return allProducts;
	}
	
    // Returns BCB_index from the main item. When it is missing or "unknown", the next value of the
    // BCBIndexService sequence is drawn, stored on the item and returned. A missing service or a
    // null sequence value gives null. A non-numeric value ends in message 3009 and null.
    public Integer getBCBIndex(RuleMethodsInterfaceImpl node) {
		ApTechImpl mainItem = null;
		Integer intBCBIndex = null;
		String strBCBIndex = null;
		try 
		{
			// get the main item			 
			mainItem = getMainItemForRuleExp(node);
			//get the BCB value
			strBCBIndex = mainItem.getAttribute("BCB_index");
			_log.info("getBCBIndex: BCB Index from Item: " + strBCBIndex);
			// if none, generate one from Sequence
			if (null == strBCBIndex || strBCBIndex.equals("unknown")) 
			{
				DatabaseNameService nameService = DatabaseNameService.find("BCBIndexService");
				if (nameService == null)
					return null;
				strBCBIndex = nameService.getNextId();
				_log.info("getBCBIndex: BCB Index from Sequence: " + strBCBIndex);
				if (strBCBIndex != null) 
				{
					intBCBIndex = Integer.parseInt(strBCBIndex);
					mainItem.setAttribute("BCB_index", intBCBIndex.toString());
					return intBCBIndex;
				}
				return null;
			}
			intBCBIndex = Integer.parseInt(strBCBIndex);
			return intBCBIndex;
		}
		catch (Exception ex) 
		{
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return intBCBIndex;
	}

	// Stores the date as text in the attribute; an empty formatted result is replaced by
	// "01/01/1950". A null attribute name or date does nothing.
	public void updateAttributeAsDate(RuleMethodsInterfaceImpl node, String attr, Date dateValue)
	{
		String dateFormat = "DD/MM/yyyy";
		try {
			if (attr == null || dateValue == null)
				return;
			String dateValueString = DateTime.dateTimeToFormat(dateValue, dateFormat, null, LanguageCodeTP.EN);
			if (dateValueString == null || dateValueString.equals(""))
				dateValueString = "01/01/1950";
			node.setAttribute(attr, dateValueString);
		}
		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
	        IlSession.getSession().getMessageStack().push (msg);
		}
	}
	 // Returns the object name of the active TIER component with the lowest numeric Priority,
	 // starting from a ceiling of 8. Ties go to the later component because the test is <=, e.g.
	 // priorities 5, 3, 3 pick the second 3. Priorities above 8 are never chosen, and then "" is
	 // returned.
	 public String getHighestTierPriority(RuleMethodsInterfaceImpl node)
	    {
		 String highetsTierComponentCode = "";
		 String strPriorityValue = null;
		 int priorityValue = 8;
	    	ApTechImpl mainItem = getMainItemForRuleExp(node);
	        List componentList = mainItem.getAllComponents(APStatusTP.AC);
	        if (componentList != null && !componentList.isEmpty())
	        {
	        	Iterator itrComp = componentList.iterator();
	        	while(itrComp.hasNext())
	        	{	        		
	        		ApItem comp = (ApItem)itrComp.next();
	        		if ("TIER".equals(comp.getServiceTypeVal().getCode()))
	        		{
	        			strPriorityValue = comp.getAttribute("Priority");
	        			if (strPriorityValue != null)
	        			{
	        				int intPriorityValue = Integer.parseInt(strPriorityValue);
	        				if (intPriorityValue <= priorityValue)
	        				{
	        					highetsTierComponentCode = comp.getObjName();
	        					priorityValue = intPriorityValue;
	        				}
	        			}
	        		}
	        	}	        	
	        	return highetsTierComponentCode;
	        }	        
	        else
	        	return "";
	    }
	 
	  // Runs compatibility rules for each order action in the list except the current one,
	  // filtered by the GUI form of the session activity. It returns the status with the highest
	  // value seen, starting from success. On an exception it returns the last status computed,
	  // errorCN if none was computed yet.
	  public static ErrorCode runEPCRules (List orderActions, String currentOrderActionId,
		      List itemTypes, List relationRoles,
		      List associationTypes, ValidationStageTP.ValidationStage validationStage)
		{
			ErrorCode status = ErrorCode.errorCN;
			ErrorCode statusToBeReturned = ErrorCode.successCN;
			try
			{
				ApItem mainItem = null;
				if(orderActions != null)
				{
					for(int i =0; i < orderActions.size(); i++)
					{
						OmOrderAction orderAction = (OmOrderAction) orderActions.get(i);
						// A null entry is not skipped; it goes through with whatever main item was
						// set before.
						if(orderAction == null || !orderAction.getorderUnitId().equals(currentOrderActionId))
						{
							if(orderAction != null)
							{
								mainItem = orderAction.getAPITEM_RELVal();
							}
							RulesParameters rulesParam = RulesParameters.createRulesParameters (IlSession.getSession().getActivityVal().getLogicalName(), validationStage);
							if (null != mainItem)
							{
								status = mainItem.activateCompatibilityRulesRecursivelyFilterByGUIFormName (
									itemTypes, relationRoles, associationTypes, true,  	rulesParam);
							}
							if(statusToBeReturned.value < status.value)
								statusToBeReturned = status;
						}
							
					}
					
				}
				
			
				return statusToBeReturned;
			}catch(Exception ex)
			{	if (_log.canLogError())
					_log.error("Exception caught ", ex);
				return status;
			}
			
		}
	  // Searches the main item's active components for the caption first. It then searches the
	  // active components of each product the customer owns, skipping products whose order action
	  // id equals that of the node's item, so the current order is not searched twice.
	  public boolean isComponentExists(RuleMethodsInterfaceImpl iNode,String compName)
		{
			
			ApTechImpl mainItem = getMainItemForRuleExp(iNode);
			// All componets in current OA
			ListSet allCompInCurrOA = mainItem.getAllComponents(APStatusTP.AC);
			if ( allCompInCurrOA != null) {
				Iterator itr = allCompInCurrOA.iterator();
				while (itr.hasNext()) {					
					ApItem apItem = (ApItem) itr.next();
					if (apItem != null && apItem.getCatalogItem().getCaptionVal().equals(compName)) {
						return true;
					}
				}
			}

			String currOAId = iNode.getItemVal().getOrderActionIdVal();
			String customerId = null;
			// The customer id comes from the order action when there is one, otherwise from the
			// item.
			if (iNode.getItemVal().getOrderActionVal() != null) {
				customerId = iNode.getItemVal().getOrderActionVal().getcustomerId();
			} else {
				customerId = iNode.getItemVal().getCustomerIdVal();
			}
			// getProductsByCustomer
			ErrorCode oStatus = null;
			ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
			int partitionKey = mellano.oms.oshooks.ApPartitionHooks.generatePartitionKey(customerId);
			
			ListSet assignedProducts = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW,
					DateTime.getMaxTime(), false, partitionKey, oStatusH);
			if (assignedProducts != null) {
				Iterator itr = assignedProducts.iterator();
				while (itr.hasNext()) {
					ApTechImpl iterAP = (ApTechImpl) itr.next();
					String iterOAId = iterAP.getOrderActionIdVal();
					if ((Utils.isNullOrEmpty(currOAId) || !currOAId.equals(iterOAId))) {
						List<ApTechImpl> allCompsWithinAP = iterAP.getAllComponents(APStatusTP.AC);
						if (allCompsWithinAP != null) {
							Iterator itr1 = allCompsWithinAP.iterator();
							while (itr1.hasNext()) {					
								ApItem apItem = (ApItem) itr1.next();
								if (apItem != null && apItem.getCatalogItem().getCaptionVal().equals(compName)) {
									return true;
								}
							}
						}

					}
				}
			}			
			return false;

		}
		
	  // Looks among the item's ceased (CE) components for the caption. Only stored items,
	  // negotiation component or main nodes and rule tree nodes are handled; any other node gives
	  // false.
	  public boolean isComponentRemoved(RuleMethodsInterfaceImpl iNode,String compName)
		{
			ApTechImpl mainItem = null;
			
			if (iNode instanceof ApTechImpl) {
				mainItem = (ApTechImpl) iNode.getItemVal();
			} else if (iNode instanceof NPCComponentNodeImpl || iNode instanceof NPCMainNodeImpl) {
				mainItem = (ApTechImpl) ((NPCNode) iNode).getItemVal();
			} else if (iNode instanceof RuleTreeNode) {
				mainItem = (ApTechImpl) ((RuleTreeNode) iNode).getItemVal();
			}
			if (null != mainItem) {
				// All removed componets in current OA
				ListSet allCompInCurrOA = mainItem.getAllComponents(APStatusTP.CE);
				if ( allCompInCurrOA != null) {
					Iterator itr = allCompInCurrOA.iterator();
					while (itr.hasNext()) {					
						ApItem apItem = (ApItem) itr.next();
						if (apItem != null && apItem.getCatalogItem().getCaptionVal().equals(compName)) {
							return true;
						}
					}
				}				
			}
			return false;

		}

	
	// Counts assigned products of all customers at the main item's installation address whose
	// service type code equals serviceTypeCode; 0 when there is no main item.
	public int countAllCustomersProductsInServiceAddress(RuleMethodsInterfaceImpl node,
			
			String serviceTypeCode) {
		
		int count=0;
		ApItem mainItem=this.getMainItemForRuleExp(node);
		if(mainItem!=null){
			DynServiceTypeTP.DynServiceType serviceType=
					(DynServiceTypeTP.DynServiceType)DynServiceTypeTP.def.findByCode(serviceTypeCode);
			List apItems=
				ApControllerImpl.getAssignProductsByAddress(mainItem.getInstallationAddressIdVal(), null, serviceType);
			
			if(apItems!=null){
				Iterator it=apItems.iterator();
				while(it.hasNext()){
					ApItem apItem=(ApItem)it.next();
					if(serviceTypeCode.equals(apItem.getServiceTypeVal().getCode()))
						count++;
				}
			}
			
			
		}
		
		
		return count;
	}
	
	
	
	// Counts the main item's price plans whose level type text is "G".
	public int countGLBOs(RuleMethodsInterfaceImpl node)
	{
		int count=0;
		ApTechImpl apItem= getMainItemForRuleExp(node);
		ListSet listOfPP= (ListSet)apItem.getAllPricePlans(null);
		for (Iterator it =listOfPP.iterator();it.hasNext(); ){
			ApPricePlan app=(ApPricePlan)it.next();
			PricePlanLevelTP.PricePlanLevel levelVal=app.getPricePlanLevelVal();
			EncodedStringType type=levelVal.getType();
			if("G".equals(type.toString())){
				count++;
			}
		}
		return count;
	}

	
	
	// For a move pair, finds the cease-move (CM) and provide-move (PV) order actions from either
	// side through the Service_Move link, and returns true when the CM service required date is
	// after the PV one. Other order types, or no order action, give false.
	public boolean isOrderActionOverlapMove(RuleMethodsInterfaceImpl iNode) {
		OmOrderAction cmOA = null;
		OmOrderAction pvOA = null;

		OmOrderActionImpl orderAction = (OmOrderActionImpl)iNode.getItemVal().getMainItemVal().getOrderActionVal();
		if (orderAction == null)
			return false;

		if (orderAction.getOrderTypeNameVal() == ActionTypeTP.PV) {

			cmOA = ((ApItem) orderAction.getAPITEM_RELVal().getService_Move().getFromItem(null)).getOrderActionVal();
			pvOA = orderAction.getAPITEM_RELVal().getOrderActionVal();

		} else if (orderAction.getOrderTypeNameVal() == ActionTypeTP.CM) {
			pvOA = ((ApItem) orderAction.getAPITEM_RELVal().getService_Move().getMovedToItemVal()).getOrderActionVal();
			cmOA = orderAction.getAPITEM_RELVal().getOrderActionVal();
		} else
			return false;

		return cmOA.getserviceRequiredDate().after(pvOA.getserviceRequiredDate());

	}

	// Searches the whole configuration under the main node, the main node included when selected,
	// for a catalog caption match. Errors are logged and give false.
	public boolean hasComponentInConfiguration(RuleMethodsInterfaceImpl iNode, String compName){
		try {

			NPCNode mainNode = ((NPCNode)iNode).getMainNode();
			List<RuleAuxMethodsInterface> allchildren= getAllChildrens((RuleAuxMethodsInterface)mainNode);
			for(RuleAuxMethodsInterface comp:allchildren){
				if(comp.getCatalogItem().getcaption().equals(compName))
					return true;
			}
		} catch (Exception e) {
			if (_log.canLogError())
				_log.error("Exception caught ", e);
		}
		return false;
	}
	
	// Searches the item and its active components recursively for one with the given caption.
	private ApItem getItemNode(ApItem item, String compName){
		if(item!=null && compName!=null){
			if(item.getCatalogItem().getCaptionVal().equals(compName))
				return item;
			ListSet allCompInCurrOA=item.getAllComponents(APStatusTP.AC);
			if(allCompInCurrOA!=null){
				for(Iterator itr=allCompInCurrOA.iterator();itr.hasNext();){
					ApItem found=getItemNode((ApItem)itr.next(), compName);
					if(found!=null)
						return found;
				}
			}
		}
		return null;
	}
	
	// Caption of the equipment that EquipmentHelper.getReturnedEquipment reports for the main
	// item, or "" when there is none.
	public String getCeasedEquipmentComponent(RuleMethodsInterfaceImpl iNode){
		ApItem apItem=this.getMainItemForRuleExp(iNode);
		ApItem creditComponent=EquipmentHelper.getReturnedEquipment(apItem);
		if(creditComponent==null)
			return "";
		else
			return creditComponent.getCATALOG_ITEM().getCaptionVal();
		
	}
	
	public boolean equipmentIsBeingRemoved(RuleMethodsInterfaceImpl iNode){
		// True when the main item has at least one equipment in CE status.
		List<ApItem> equipments=EquipmentHelper.getEquipmentsByStatus(this.getMainItemForRuleExp(iNode), APStatusTP.CE);
		if(equipments!=null && !equipments.isEmpty())
			return true;
		else
		    return false;
	}

	
	// Reads the attribute from the first equipment of any status; "" when there is no equipment,
	// and null when the attribute is not set on it.
	public String getEquipmentAttribute(RuleMethodsInterfaceImpl iNode,String attrName){
		String atrVal="";
		List<ApItem> equipments=EquipmentHelper.getEquipmentsByStatus(this.getMainItemForRuleExp(iNode),null);
		if(equipments!=null && !equipments.isEmpty())
			return equipments.get(0).getAttribute(attrName);
		else
			return atrVal;
	}
	
	// Looks under the main node's child with cid 201543 for a removed child with cid 201573 that
	// existed before this order (not new), and returns its item; null otherwise.
	public ApTechImpl getRemovedEquipment(RuleMethodsInterfaceImpl iNode){
		NPCComponentNode equpSim=(NPCComponentNode)((NPCComponentNodeImpl)iNode).getMainNode().getChildByName("201543");
		if(equpSim!=null){
			List removeCompList=equpSim.getRemovedChildren();
			for(Object itr:removeCompList){
				if(itr instanceof NPCComponentNodeAffiliate){
					ApTechImpl equipment=(ApTechImpl)((NPCComponentNodeAffiliate)itr).getItemVal();
					if(equipment.getCatalogItem().getcId().equals("201573") && !equipment.isNewItem())
					{
						return equipment;
					}
				}
			}
		}
		
		
		return null;
	}
	
	// Filters the current order's cross products by the caption of their root relation's child.
	// The result is null, not an empty list, when there are no cross products.
	public List<RuleAuxMethodsInterface> getCrossProductsByCaption(String aCaption) {
		HashSet<RuleAuxMethodsInterface> orderedProductSet = getCrossProducts();
		
		if((orderedProductSet==null)||(orderedProductSet.isEmpty())){
			_log.debug("No products was retrive from Shopping Cart.");
			return null;
		}

		List<RuleAuxMethodsInterface> currentOrderedProductList = new ArrayList<RuleAuxMethodsInterface>();
		for (RuleAuxMethodsInterface product : orderedProductSet) {
			if ( product.getRootRelationVal().getCHILD().getcaption().equals(aCaption)) {
				currentOrderedProductList.add(product);
				_log.debug("This product was matched: " + product.getRootRelationVal().getCHILD().getcaption());	
			}
		}
		return currentOrderedProductList;
	}
	
	// Keeps cross products whose service type code equals productCode and whose attribute equals
	// attrValue exactly; null when there are no cross products.
	public List<RuleAuxMethodsInterface> getCrossProductsByAttrVal(String attrName, String attrValue, String productCode){
		HashSet<RuleAuxMethodsInterface> orderedProductSet = getCrossProducts();
		if((orderedProductSet==null)||(orderedProductSet.isEmpty())){
			_log.debug("No products was retrive from Shopping Cart.");
			return null;
		}

		List<RuleAuxMethodsInterface> currentOrderedProductList = new ArrayList<RuleAuxMethodsInterface>();
		for (RuleAuxMethodsInterface product : orderedProductSet) {
			if ( getServiceType((RuleMethodsInterfaceImpl)product).equals(productCode)&&product.getAttribute(attrName).equals(attrValue)) {
				currentOrderedProductList.add(product);
				_log.debug("This product was matched. " + "AttrName: " + attrName + "AttrVal: "+ product.getAttribute(attrName));	
			}
		}
		return currentOrderedProductList;
		
	}
	

	// Resolves the caption to the catalog cid of the current version, counts the customer's
	// products with that cid through the customer proxy, then adds the current order's cross
	// products with the caption.
	public int countCustomerProductsByNameForSOAP(RuleAuxMethodsInterface node, String sCode, boolean includeOrdered) {
		int amountOfProducts = 0;
		String thisProductCID = getCidPerCaptionFromDB(sCode, CatalogItemTypeTP.PR);

		amountOfProducts += countCustomerProductsByName(node, thisProductCID, includeOrdered);
		_log.info("Number of AP and Pending products: " + amountOfProducts);
		List<RuleAuxMethodsInterface> aList = getCrossProductsByCaption(sCode);
		if(aList!=null){
			amountOfProducts+=aList.size();
			_log.info("Number of products from Shopping Cart: " + aList.size());
		}
		

		return amountOfProducts;
	}

	// Counts stored assigned, ordered and pending products with componentCode for the customer,
	// then adds the size of the whole cross-product set of the current order.
	public int countAllCustomerProducts(RuleMethodsInterfaceImpl node, String componentCode) {
		int count = 0;
		// Get all AP and pending products counters
		ApTechImpl mainItem = getMainItemForRuleExp(node);
		String customerId = mainItem.getCustomerIdVal();
		if(customerId==null){
			return count;
		}

		count = ApControllerImpl.getAllAssignedOrderedPendingProductsByCustomerID(customerId,componentCode);
		// Add to the counter the products from cross products in Shopping Cart.
		HashSet<RuleAuxMethodsInterface> orderedProductSet = getCrossProducts();
		if((orderedProductSet!=null)&&(!orderedProductSet.isEmpty())){
			count+=orderedProductSet.size();
			_log.debug("Number of products from Shopping cart: "+orderedProductSet.size());
			
			
		}
		return count;
	}

	// True when an assigned product of the customer at the main item's address with the same
	// service type has the caption chosen by getHighestTierPriority.
	public boolean isAssignedTierHighestTierServiceable(RuleMethodsInterfaceImpl node) {

		ApItem mainItem = getMainItemForRuleExp(node);
		String customerId = mainItem.getCustomerIdVal();
		DynServiceTypeTP.DynServiceType serviceType = mainItem.getServiceTypeVal();
		Address address = mainItem.getAddress();
		String iAddressId = address.getAddressIdVal();

		List assignedProductList = ApControllerImpl.getAssignProductsByAddress(iAddressId, customerId, serviceType);

		if (assignedProductList == null || assignedProductList.isEmpty()) {
			return false;
		}

		String highestTierComponentCode = getHighestTierPriority(node);
		
		for (Iterator it = assignedProductList.iterator(); it.hasNext();) {

			ApItem item = (ApItem) it.next();
			if (highestTierComponentCode.equals(item.getCatalogItem().getCaptionVal())) {

				return true;
			}
		}

		return false;
	}

	public int countCustomerProductsByName(RuleAuxMethodsInterface node, String sCode, boolean includeOrdered) {
		int count = 0;

		// Delegates to the move-aware count through the customer proxy.
		count = countCustomerProductsByNameForMove(node, sCode, includeOrdered);
		_log.debug(">>+countCustomerProductsByName:count=" + count);
		return count;
	}

	// Delegates to the customer proxy; a missing proxy gives 0, and an exception gives 0 after
	// message 3009. The count is also turned into text for rule-message display.
	public int countCustomerProductsByNameForMove(RuleAuxMethodsInterface node, String sCode, boolean includeOrdered) {
		String returnValue = null;
		int countCustomerProductsByName = 0;
		try {

			CustomerProxyOsImpl customerProxy = null;

			customerProxy = (CustomerProxyOsImpl)node.getCustomerProxy();
			if (customerProxy != null)
				countCustomerProductsByName = customerProxy.countProductsByNameForMove(sCode, includeOrdered);

			returnValue = Utils.strCast(countCustomerProductsByName);

			_log.debug(">>+countCustomerProductsByNameForMove= "+ returnValue);

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			returnValue = Utils.strCast(0);
			return 0;
		} finally {
			if (isDisplayRuleMessages()) {
				List inpArg = new ArrayList();
				inpArg.add(node);
				inpArg.add(sCode);
				inpArg.add(Boolean.valueOf(includeOrdered));
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("countCustomerProductsByNameForMove",returnValue, inpArg);
			}

		}

		return countCustomerProductsByName;
	}

	// Keeps cross products whose root relation's parent belongs to a category with the given name;
	// each product is added once, even when several of its categories match.
	private List<RuleAuxMethodsInterface> getCrossProductsByCtegory(String categoryName) {
		HashSet<RuleAuxMethodsInterface> orderedProductSet = getCrossProducts();

		List<RuleAuxMethodsInterface> currentOrderedProductList = new ArrayList<RuleAuxMethodsInterface>();
		for (RuleAuxMethodsInterface product : orderedProductSet) {
			List<PcCategory> categorise = product.getRootRelationVal().getPARENT().getPcCATEGORY_ListSetVal();
			for (PcCategory category : categorise) {
				if (category.getcategoryName().equals(categoryName)) {
					currentOrderedProductList.add(product);
					break;
				}
			}
		}
		return currentOrderedProductList;
	}


	// Counts products in the category by AP id: cross products of the current order (only those at
	// the installation address during NegotiateInstallationAddressNegotiation) plus the customer's
	// assigned, ordered and pending products there. The ids go into a UniqueList and its size is
	// returned. In SelectOffersAndProducts, when the order's actions have different addresses, the
	// result is 0.
	public int countOffersByCategory(RuleMethodsInterfaceImpl node, String categoryName) {
		List<String> sameCategoryProducts = new UniqueList();

		Activity activity = IlSession.getSession().getActivityVal();
		String activityName = activity.getLogicalName();
		OmOrderImpl order = (OmOrderImpl)((Base)activity).getOrderAction().getorder();


		if (!order.getIsAddressSameForAllOAsIndicatorVal() && activityName.equals("SelectOffersAndProducts"))
			return 0;

		String customerId = node.getCustomer().getCustomerId();

		ApItem apItem = ((Base)activity).getorderActionRef().getAPITEM_REL();
		String installationAddress = apItem.getinstallationAddressId();

		List<RuleAuxMethodsInterface> currentOrderedProductList = getCrossProductsByCtegory(categoryName);

		if (activityName.equals("NegotiateInstallationAddressNegotiation")) {
			for (RuleAuxMethodsInterface product : currentOrderedProductList) {
				if (installationAddress.equals(product.getInstallationAddress().getAddressIdVal()))
					sameCategoryProducts.add(product.getItemVal().getAPIdVal());
			}

		} else {
			for (RuleAuxMethodsInterface product : currentOrderedProductList) {
				sameCategoryProducts.add(product.getItemVal().getAPIdVal());
			}
		}

		List<ApTechImpl> tmpList = ApControllerImpl.countAllAssignedOrderedAndPendingProductsByCategory(customerId, categoryName,
				installationAddress);

		if (tmpList != null) {
			for (ApTechImpl product : tmpList) {
				sameCategoryProducts.add(product.getAPIdVal());
			}
		}

		return sameCategoryProducts.size();

	}

	// Finds the first match in pre-order and, if the remove rule allows it, deselects it and gives
	// its item the action type for the removal component event. The found node is returned;
	// otherwise, or after an exception, null.
	public RuleAuxMethodsInterface removeChildByNameRecursive(RuleAuxMethodsInterfaceImpl node, String iCaption) {
		RuleAuxMethodsInterface returnValue = null;
		try {

			RuleAuxMethodsInterface retNode = getChildByNameRecursive(node, iCaption);
			if ((retNode != null)&&(this.isValidForRemoveRule(retNode))) {
				retNode.setSelectedVal(false);
				ApItem item = retNode.getItemVal();
				if (item != null)
					item.setActionTypeVal(item.getComponentActionChargeEventHook(ComponentEventTP.R));
				return returnValue = retNode;
			}

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} finally {
			if (isDisplayRuleMessages()) {
				List inpArg = new ArrayList();
				inpArg.add(node);
				inpArg.add(iCaption);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("removeChildByNameRecursive",	returnValue, inpArg);
			}

		}

		return null;

	}

	// Goes through the tiers that carry a Priority attribute. Among non-mandatory ones, the tier
	// with the highest priority stays enabled: an earlier leader is disabled when a higher one
	// appears, and every other non-mandatory tier is disabled on the spot. Mandatory tiers are
	// never touched. Example: priorities 2, 5, 3 disable 2 when 5 appears, disable 3 directly, and
	// keep 5.
	public void setHighestTierVisibleEnabled(RuleMethodsInterfaceImpl node) {
		List allTiers = ((NPCComponentNodeImpl) node).getAllChildrenByAttributeName("Priority");
		int maxTier = 0;
		if (Utils.isNullOrEmpty(allTiers)) {
			_log.info("No tiers were found on node CID = " + node.getCatalogItem().getcId() + ".");
		} else {
			String prevMaxTierCID = null;
			for (Iterator<NPCComponentNodeImpl> itrTiers = allTiers.iterator(); itrTiers.hasNext();) {

				NPCComponentNodeImpl tier = itrTiers.next();
				// Priority must parse as an integer; other text throws NumberFormatException.
				int tierPriority = Integer.parseInt(tier.getAttribute("Priority"));
				if ((tierPriority > maxTier) && !tier.isMandatory()) {
					maxTier = tierPriority;
					if (prevMaxTierCID != null) {
						((NPCComponentNodeImpl) node).getChildByName(prevMaxTierCID).makeComponentDisabled();
					}
					prevMaxTierCID = tier.getCatalogItem().getcId();
				} else {
					if (!tier.isMandatory()) {
						tier.makeComponentDisabled();
					}
				}

			}

		}

		_log.info("The highest tier found for this customer: " + maxTier);

	}
	
	// Attributes kept when equipment is replaced for an SE order action in fixSerialNumber; a new
	// set is built on each call, so callers may change it.
	public Set<String> getCopyAttrSetForSE(){
		HashSet<String> attrSet=new HashSet<String>();
		attrSet.add("Serial_Number");
		attrSet.add("Data_MAC_Address");
		attrSet.add("Voice_MAC_Address");
		attrSet.add("Cable_MAC_Address");
		attrSet.add("Acquisition_Type");
		attrSet.add("Foreign_Manufacturer");
		attrSet.add("Foreign_Model");
		
		return attrSet;
	}
	
	// Same remove and re-add steps as fixAttributes, but copies only the listed attributes and
	// leaves them enabled. A null or empty set only replaces the node.
	public void replaceNodeWithNewAndCopyAttrs(RuleMethodsInterfaceImpl iNode,Set<String> copyAttrs){
		iNode.setSelectedVal(false);
		iNode.removeItem();
		iNode.getParentVal().addChildByName(iNode.getCatalogItem().getCIdVal());
		if(copyAttrs==null || copyAttrs.isEmpty())
			return;
		NPCComponentNodeImpl newNode=(NPCComponentNodeImpl)iNode.getParentVal().getChildByName(iNode.getCatalogItem().getCIdVal());
		Set<String> keys=((NPCComponentNodeImpl)iNode).getAttributesMap().keySet();
		for(String key:keys){
			if(copyAttrs.contains(key))
				newNode.copyAttribute(key, iNode.getAttribute(key));
		}
	}
	
	// Cancel and amend flags on the order action take precedence: CA first, then AM, otherwise the
	// main node's current order action type code. "" when there is no order action or no type.
	public String getOrderActionTypeConsideringParent(RuleAuxMethodsInterfaceImpl node) {
		RuleAuxMethodsInterfaceImpl mainNode = node.getMainItemForNode();
		OmOrderActionImpl orderAction = getOrderAction(mainNode);

		if (orderAction == null)
			return "";

		if (BooleanValTP._1 == orderAction.isCancel())
			return ActionTypeTPImpl.CA.getCode();
		if (BooleanValTP._1 == orderAction.isAmend())
			return ActionTypeTPImpl.AM.getCode();

		ActionTypeTP.ActionType actionType = mainNode.getCurrentOAType();
		return (actionType != null) ? actionType.getCode() : "";
	}

   
   public OmOrderActionImpl getOrderAction(RuleAuxMethodsInterfaceImpl node) {
        return node.getOrderActionForRuleExp();	  				
   }
	  
   // Type code of the immediate parent order action; "" when there is no order action, no parent
   // or no type.
   public String getParentOrderActionType(RuleAuxMethodsInterfaceImpl node) {
       
       RuleAuxMethodsInterfaceImpl mainNode = node.getMainItemForNode();
       
       OmOrderActionImpl  orderAction = getOrderAction(mainNode); 
       if(orderAction==null) return "";
       
       OmOrderActionHolder parentOAH = new OmOrderActionHolder();
       
       if(orderAction.getParentOrderAction(parentOAH) && parentOAH.value!=null){
           OmOrderAction parentOA = parentOAH.value;
           if(parentOA.getOrderTypeNameVal() == null) 
               return "";
           return parentOA.getOrderTypeNameVal().getCode();
       }
       return "";
    }
    
   
   // Type code of the top-level parent order action; "" when it or its type is missing.
   public String getTopLevelParentOrderActionType(RuleAuxMethodsInterfaceImpl node) {
       
       RuleAuxMethodsInterfaceImpl mainNode = node.getMainItemForNode();
	       
       OmOrderActionImpl orderAction = getOrderAction(mainNode); 
       if(orderAction==null) return "";
	       
       OmOrderActionHolder parentOAH = new OmOrderActionHolder();		   
       orderAction.getTopParentOA(parentOAH);
       OmOrderAction parentOA = parentOAH.value;
       if(parentOA==null || parentOA.getOrderTypeNameVal()==null)
           return "";
       else
           return parentOA.getOrderTypeNameVal().getCode();
   }
    
    /**
     * Performs the string comparison and checks if two strings
     * are equal or not. Null strings are treated as empty.
     */
    public boolean isStringEqual(RuleMethodsInterfaceImpl node,String str1,String str2){
    	 boolean isEqual = false;
    	if (str1 == null)
    		str1 = "";
    	if (str2 == null)
    		str2 = "";
    	
    	if (_log.canLogInfo()) {
			_log.info("isStringEqual(str1,str2) - First string value: "+str1 + " Second String value: "+str2);
		}
    	
        // compareTo returning 0 is the same as equals for strings, after both nulls were turned
        // into "".
        isEqual = (str1.compareTo(str2)==0);
        
        return isEqual;
    }
    
    public String getOrderActionStatus(RuleAuxMethodsInterfaceImpl node) {
        
        RuleAuxMethodsInterfaceImpl mainNode = node.getMainItemForNode();
	       
        // Status code of the main node's order action; "" without an order action.
        OmOrderActionImpl orderAction = getOrderAction(mainNode);
	    if(orderAction==null) return "";
		   
	    return orderAction.getorderActionStatus().getCode();
    }
    
    public boolean isAttrEmpty(RuleMethodsInterfaceImpl node,String iAttributeName){
    	String attrValue = node.getAttribute(iAttributeName);
    	// null, "" and "unknown" in any letter case all count as empty.
    	if ((attrValue == null)||(attrValue.equals(""))||(attrValue.equalsIgnoreCase("unknown")))
			return true;
		else
			return false;
    }
    
    // True when the TN's referenced Directory_Listing lists this TN as its Main_TN, has more than
    // one dominant association, and has no cease, CM or change order action. Any failed condition
    // gives false.
    public boolean isUpdateDirectoryListingRequired(RuleMethodsInterfaceImpl node){
    	
			ApTechImpl mainItem = getMainItemForRuleExp(node);
	
			// Fetch the DL referred by the TN
			RuleAuxMethodsInterfaceImpl refDL = null;
			// null as status: the referenced products are not limited to AC here.
			List mTNrefProducts = getRefProducts(true, mainItem, null);
	
			if (mTNrefProducts != null && !mTNrefProducts.isEmpty()) {
				refDL = filterProductListByProductName(mTNrefProducts,
						"Directory_Listing");
			}
	
			if (refDL == null) {
				_log.info("RulesImplementationImpl::isUpdateDirectoryListingRequired - No referenced DL was found for TN with ID: " + node.getApId());
				return false;
			}
	
			// check if the TN is listed on the same DL
			boolean isTNListedOnDL = node.getAttribute("Phone_Number").equals(
					refDL.getAttribute("Main_TN"));
			if (!isTNListedOnDL)
				return false;
	
			// check if it is the only associated product on the DL
			if (((ApTechImpl) refDL).getDomAssociations().size() == 1)
				return false;
	
			// check if a new order action has been requested for the DL
			ActionTypeTP.ActionType mDLActionType = refDL.getOrderActionType();
			if ((mDLActionType == ActionTypeTP.CE)|| 
					(mDLActionType == ActionTypeTP.CM)|| 
			     (mDLActionType == ActionTypeTP.CH)) {
				return false;
			} 
    		return true;
    }
    
    
    // Copies the catalog default value into the node's attribute; an attribute missing from the
    // catalog throws NullPointerException.
    public void setDefaultValueForAttribute(RuleMethodsInterfaceImpl node, String attributeName) {

		// set the default value on the attribute
		PcCatalogItem nodeCatalogItem = node.getCatalogItem();
		PcItemProperty compAttribute = nodeCatalogItem
				.getPropertyByName(attributeName);
		

		String attrDefaultValue = compAttribute.getdefaultValue();
		node.setAttribute(attributeName, attrDefaultValue);

	}
    
    // Initialises the charges of the named charge event in the item's context order action; an
    // unknown event code or a node without an item does nothing.
    public void addActivityChargeByEvent(RuleMethodsInterfaceImpl node, String chargeEventStr) {
		
		ApItem apItem = node.getItemVal();
		if(apItem  != null) {
		    ChargeEventTP.ChargeEvent chargeEvent = (ChargeEventTP.ChargeEvent)ChargeEventTP.findByCode(ChargeEventTP.ChargeEvent.class, chargeEventStr);
		    if(chargeEvent != null) {
		        ErrorCodeHolder oStatus = new ErrorCodeHolder();
		        apItem.doInitCharges(chargeEvent, apItem.getContextOrderAction(), 
							null, oStatus);		        
		    }
		}
	}
    
    // Active CC-type subordinates linked through CN associations.
    private List<ApItem> getSubordinates(ApItem apItem){
        List<ApItem> subordinates = EpiCollections.EMPTY_LISTSET;
        subordinates = apItem.getSubordinates(EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, AssociationTypeTP.CN),
                new TypedList(RoleTP.Role.class), 
                EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class, CatalogItemTypeTP.CC),
                null, APStatusTP.AC);
        return subordinates;
    }
    
    		
// Looks only at direct children and returns every child whose cid or caption matches. An exception
// pushes message 3009 and returns what was collected so far.
public List<RuleAuxMethodsInterface> getComponentByCaptionOrCID(RuleAuxMethodsInterfaceImpl node, String iCaptionOrCID) {
        
        List<RuleAuxMethodsInterface> returnList = new ArrayList<RuleAuxMethodsInterface>();

        try {
            PcCatalogItem catalogItem = null;
            ListSet associations = ((RuleAuxMethodsInterface) node).getSubAssociationsForRules();
            Iterator iteratorA = associations.iterator();
            while (iteratorA.hasNext()) {
                RuleAuxMethodsInterface subNode = (RuleAuxMethodsInterface) ((RuleInterface) iteratorA
                        .next()).getSubordinateItemExt();
                // non-constant components are considered only when selected and not temporary
                if (!subNode.isConstant()
                        && (!subNode.getSelectedVal() || subNode
                                .isTemporaryComponent())) {
                    continue;
                }
               
                catalogItem = subNode.getCatalogItem();
                if (catalogItem != null) {
                    if (catalogItem.getCIdVal().equals(iCaptionOrCID)
                            || catalogItem.getCaptionVal().equals(iCaptionOrCID)) {
                        returnList
                                .add(subNode);
                    }
                }
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return returnList;
}   
public String getSalesChannel(RuleAuxMethodsInterfaceImpl iNode) {
    String salesChannel = null;

//  Fetch the Sales Channel value from IlSession
    salesChannel = IlSession.getSession().getSalesChannel();
    
    return salesChannel;
}

/**
 * Gets the value of the given dynamic property of a catalog item.
 * Returns null when the property name is null or the property is not found.
 * @param catalogItem catalog item holding the dynamic properties
 * @param propertyName name of the dynamic property
 * @return value of the dynamic property
 */
public String getDynamicPropertyValue(PcCatalogItem catalogItem, String propertyName){
	
	// Returns the value of the first dynamic property whose name matches; null when the name is
	// null or no property matches.
	if (propertyName == null)
		return null;
	
    String dynamicPropertyValue = null;
    String dynamicPropertyName = null;
    PcDynBillProp dynamicProperty = null;

    List<PcDynBillProp> dynamicPropertylist = catalogItem.getDynBillPropsVal();
    
    Iterator iteratorA = dynamicPropertylist.iterator();

    while (iteratorA.hasNext()) {

        dynamicProperty = (PcDynBillProp)iteratorA.next();
        
        if (dynamicProperty == null)
        	continue;
        
        dynamicPropertyName = dynamicProperty.getPropertyNameVal();
        if (propertyName.equals(dynamicPropertyName)) {
             dynamicPropertyValue = dynamicProperty.getValueVal();
             break;
     
        }
    }
    
    if(dynamicProperty == null)
    	{
		if (_log.canLogInfo()) {
	    	  _log.info("Dynamic Property Name does not exist on the component");
   
		}
		}

    return dynamicPropertyValue;
}

// Reads the comuna field of the customer's address record found by address id; null when the
// customer has no address or the field is not set.
public String getComunaAddressValue(RuleAuxMethodsInterfaceImpl iNode) {
    
	String comunaAddressValue = null;
    // Fetch the Customer Address of the Account
    Address customerAddress = iNode.getCustomerAddress();
    if(customerAddress != null){
	    // Fetch the Address ID
	    String addressID = customerAddress.getAddressIdVal();
	    // Get the value for comuna from AddressImpl
	    AddressImpl custAddImpl = (AddressImpl)AddressImpl.find(addressID);
	    comunaAddressValue =  custAddImpl.getcomuna();
	    if(comunaAddressValue == null){
		    
			if (_log.canLogInfo()) {
				_log.info("Comuna address value does not exist for the Address id :" +addressID);
			}
		    
	    }
    } else{
		if (_log.canLogInfo()) {
	
			_log.info("Customer Address is not available");
	
		}
    }
   
    return comunaAddressValue;
}

public String getProductOfferingID(RuleAuxMethodsInterfaceImpl iNode) {
    
	String productOfferingID = null;
    // Fetch the Product Offering ID from the root relation
    Relation rootRelation = iNode.getRootRelationVal();
    // The parent id of the node's root relation is returned as the offering id.
    productOfferingID = rootRelation.getparentId();
   
    return productOfferingID;
}

public String getOldProductOfferingID(RuleAuxMethodsInterfaceImpl iNode) {
    
	// Parent id of the root relation of the previous component version; null when there is no
	// previous version.
	String oldProductOfferingID = null;
    // Fetch previous version of the node
    RuleAuxMethodsInterface previousComponentVersion = iNode.getPrevComponentVersion();
    if(previousComponentVersion != null){
	    // Fetch the old Product Offering ID from the root relation
	    Relation rootRelation = previousComponentVersion.getRootRelationVal();
	    oldProductOfferingID = rootRelation.getparentId();
	    
    } else {
    
		if (_log.canLogInfo()) {
	
			_log.info("Previous Version of selected item does not exist");
	
		}
    }
  
    return oldProductOfferingID;
}

public String getBOAttributeValue(PcCatalogItem billingItem, String billingOfferName, String attributeName){
	
	String attributeValue = null;
	
    String billingOfferNameValue = billingItem.getCaptionVal();
    // The dynamic property is read only when the catalog item's caption equals billingOfferName;
    // otherwise null.
    if(billingOfferName == null || !billingOfferName.equals(billingOfferNameValue))
    	return attributeValue;
    
    attributeValue = getDynamicPropertyValue(billingItem,attributeName);
    
    return attributeValue;

}

// Difference between today and the given date in years ("y"), months ("m") or days ("d"),
// case-insensitive, as computed by the UtilsImpl helpers. Other types, or a null argument, give 0.
public int calculateDuration(Date attributeDate, String durationType)
 {
    
    int difference = 0;
    
try{
	    
	    if (durationType == null || attributeDate == null)
	    	return difference;
	    
	    
	    // current system date
	    Date sysDate = DateTime.getDate();
	    UtilsImpl utility = UtilsImpl.getInstance();
		//convert current system date and attribute date to Gregorian calendar type
	    Calendar sysDateCal = utility.dateToCalendarObject(sysDate);
	    Calendar attributeDateCal = utility.dateToCalendarObject(attributeDate);
	
	    // checking if parameter value is year (y)
	    if(("y").equalsIgnoreCase(durationType))
	     {
	        difference = utility.yearDifference(sysDate,attributeDate);
	        
	     }
	    //checking if parameter value is month (m)
	    else if(("m").equalsIgnoreCase(durationType))
	     {
	        difference = utility.monthDifference(sysDate,attributeDate);
	     }
	    //checking if parameter value is day (d)
	    else if(("d").equalsIgnoreCase(durationType))
	    {
	        difference = utility.dayDifference(sysDateCal,attributeDateCal);
	    }
	    else{
	    
			if (_log.canLogInfo()) {
		
				_log.info("Duration type is not valid");
		
			}
    }
}
finally{
   
	    if(RulesImplementation.isDisplayRuleMessages())
	    {
	        
	        List inpArg = new ArrayList();
	        inpArg.add(attributeDate);
	        inpArg.add(durationType);
	        
	        RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("RulesImplementationImpl.calculateDuration", (Object)difference, inpArg);
	        
	    }
	    
}
return difference;
    
}  
   
   public RuleAuxMethodsInterface getLatestChildByName(RuleAuxMethodsInterfaceImpl iNode, String componentName) {
   	   
	   // Direct child lookup through the node's own getChildByName.
	   RuleAuxMethodsInterface returnChild = iNode.getChildByName(componentName);
   	   
   	   return returnChild;
   }



// Returns the first number of the sequence 1, 2, 3 and so on that is missing, reading the set's
// array order over count - nullValue + 1 slots; "1" when nullValue equals count. Example: a set
// that yields 1, 2, 4 in that order with count 3 and nullValue 0 gives size 4 and the array [1, 2,
// 4, null]; the scan stops at 4, which is not 3, so the result is "3".
public String getMinAvailableAttributeValue (Set<Integer> allAttributeValues,  int count , int nullValue){

	String minAvailableValue = null;
	int size = count - nullValue + 1;

	
	if(nullValue != count){

        // toArray into a larger array writes null right after the last element, which is what the
        // null test in the loop sees.
        Integer[] attrValues = allAttributeValues.toArray(new Integer[size]);
        int sequence = 0;
        int iterator = 0;
        sequence=1;
        for ( iterator =0; iterator < size ; iterator++){
                if(attrValues[iterator] == null){
                	attrValues[iterator] = sequence;
                   break;
               }
               else if(attrValues[iterator].intValue() != sequence){
                   break;
               }
               else {
                   sequence++;
               }
        }
        minAvailableValue =  "" + sequence ;

        
}
	else{
		minAvailableValue = "1";
	}
	

	
    return minAvailableValue;
    	
}



// Sum of two integer strings as text, e.g. ("3", "4") gives "7"; a null or non-numeric input gives
// "0".
public String getCalculateTwoValues (String attributeName1 , String attributeName2){

	
	int sum = 0;
	if((null != attributeName1) && (null != attributeName2)){
		try{
			sum = Integer.parseInt(attributeName1)+Integer.parseInt(attributeName2);
		}
		catch(NumberFormatException exc){

			_log.error("Attribute value is not valid " + exc);
		}
	}
	return  "" + sum;
}


// True when no value repeats. Comparison is exact string equality through a HashSet, and null
// counts as a value of its own.
public boolean verifyNumberUniqueness (List<String> attributeValues){

	boolean check;
	Set<String> set = new HashSet<String>( attributeValues );

	ArrayList<String> uniqueList = new ArrayList<String>( set );
	
	if(attributeValues.size() == uniqueList.size()){
	check = true;
	}
	else{
		check = false;
	}

	return check;
}

// Splits the list on '-' and checks the order action's reason id, or the main node's when there is
// no order action, e.g. "R1-R2" with reason "R2" gives true. A code that itself contains '-'
// cannot be listed.
public boolean isOAReasonCodeIn(RuleAuxMethodsInterfaceImpl iNode, String reasonCodesWithDelimeter) {
    
	    boolean result=false;
		String[] reasonCodes = reasonCodesWithDelimeter.split("-");
                OmOrderAction oa = getOrderAction(iNode);
                String reasonCode = "";
		if(null!=oa)
                    reasonCode = oa.getreasonId(); 
                else
                   reasonCode = ((NPCMainNodeAffiliate)iNode.getMainItemForNode()).getReasonId();
				for(int iterator=0; iterator < reasonCodes.length; iterator++){
		 			if(reasonCodes[iterator].equals(reasonCode)){
		  				result=true;
		  				break;
		 			}
				}
             if(!result){   
                if(_log.canLogInfo()){
                    _log.info("Reason Code does not exist");

                }
            }
   
    return result;
}

// A null value gives false; a null prefix throws NullPointerException.
public boolean startsWith (String attributeValue , String attributeValueIndex){

	boolean value = false;
	
	
	if(null != attributeValue){
 	   if (((attributeValue).startsWith(attributeValueIndex))){
	   value = true;
    }
    	
	 else if(_log.canLogInfo()) {
	     _log.info("attribute value does not starts with input argument " + attributeValueIndex);
	  }
	}
	else if(_log.canLogInfo()) {
		
		_log.info("Attribute does not exist or value is not populated");
		
	}
	
	return value;
}

  public TypedList getFNFNumbers(RuleMethodsInterfaceImpl node) {
	  TypedList returnValue = ((RuleAuxMethodsInterfaceImpl)node).getFNFNumbersForRuleExp();
      return returnValue;
  }
  
  // True when the previous version's value equals oldAttributeValue; false when there is no item,
  // no previous version or no previous value.
  public boolean isValueChangedFromTo(RuleMethodsInterfaceImpl iNode, String iAttributeName, String oldAttributeValue, String newAttributeValue) {
	    
	    ApTechImpl currentItem = (ApTechImpl)iNode.getItemVal();
	    boolean result = false;
		if (currentItem != null){
		    ApItem previousItem = (ApItem)currentItem.getPreviousVersion();
		    
			if (previousItem != null) {
				String previousAttributeValue = previousItem.getAttribute(iAttributeName);
				if(previousAttributeValue != null && oldAttributeValue.equals(previousAttributeValue)){
				    result = true;
				}
				else if(_log.canLogInfo()){
					_log.info(iAttributeName + "'s value in previous order action : " + previousAttributeValue + " and in current order action : " + newAttributeValue);
				}
			}  
		}
		return result;
	}

  // True only when the order action's reason id is exactly "PR2PS".
  public boolean shouldMsisdnBeEditable(RuleMethodsInterfaceImpl node){
  	ApTechImpl mainItem=((RuleAuxMethodsInterfaceImpl)node).getItemValForRuleExp();
  	String resId = null;
  	if(null!=mainItem){
  		OmOrderAction oa = mainItem.getOrderActionVal();
  		if(oa!=null){
  			resId=oa.getReasonIdVal();
  		}
  	}
  	return "PR2PS".equals(resId);
  }
  
  // Adds the duration in months with GregorianCalendar rules, e.g. 31 January plus "1" gives the
  // last day of February.
  public Date calculateDateWithString(Date attrDate, String duration) {
      Calendar attrDateCal = new GregorianCalendar();
      attrDateCal.setTime(attrDate);
      attrDateCal.add(Calendar.MONTH, Integer.parseInt(duration));
      return attrDateCal.getTime();
      
  }
  
  public String getPreviousAttributeValue(RuleMethodsInterfaceImpl iNode, String iAttributeName) {
      
      String previousAttrValue = null;
      
      // Value from the previous item version; null when there is no previous version or the value
      // was never set.
      ApItem previousVersion = iNode.getPreviousItem();
      
      if(previousVersion != null){
          previousAttrValue = previousVersion.getAttribute(iAttributeName);
          
          if(previousAttrValue == null) {
              
              if(_log.canLogInfo()){
                  _log.info("Value has not been assigned in a previous order action");
              }
              
          }
      } else {
          
          if(_log.canLogInfo()){
              _log.info("Previous version is not existing");
          }
      }
      return previousAttrValue;
  }

  // False for a port-in (PI) order action. For a line that was first provided by port-in, true
  // only when MSISDN differs from its earlier value according to isValueChanged. Otherwise true.
  // Without a main item, any order action other than PI gives true.
  public boolean isAMXNumber(RuleAuxMethodsInterfaceImpl iNode) {
      
      boolean verify = true;
      ApTechImpl mainComponent = iNode.getMainItemForRuleExp();
      if(mainComponent == null)
          return (iNode.getOrderActionType() != ActionTypeTPImpl.PI);
      
      ApItem firstVersion = (ApItem) mainComponent.getFirstVersion();
      if(ActionTypeTPImpl.PI == mainComponent.getOrderActionType()){
              verify = false;
      }
      else if(firstVersion!=null && ActionTypeTPImpl.PI == firstVersion.getOrderActionType()){
              String phoneNumber = mainComponent.getAttribute("MSISDN");
              if(phoneNumber != null)
                    verify = isValueChanged(mainComponent, "MSISDN", phoneNumber);
              else
                    if(_log.canLogInfo()){
                  			    _log.info("Value is not populated on attribute MSISDN");
                  		    }
      			
      }
     return verify;
      
  }

	/**
	 * Copies the attributes of the simple product specification to the equipment.
	 */
	public void copySPSToEquipment(RuleMethodsInterfaceImpl iNode, String spsId, String iEquipmentType){
		// Copies attributes from the simple product specification to the equipment node. A blank
		// spsId does nothing.
		if(Utils.isNullOrEmpty(spsId)){
			if(_log.canLogInfo()){
				_log.info("SPS_ID attribute is not populated - Skipping updation of SPS attributes");
			}
			return;
		}
		// for self service, use the first CO child of the given item instead
		boolean isNDP = false;
		// For self-service sales, the SPS id is replaced by the cid of the first CO child among
		// its catalog relations.
		if(SalesChannelBehaviorImplTP.SelfServiceBehavior.getCode().equals(iNode.getSalesChannel())){
			ListSet rel = PcServicesImpl.getPcItemDefinitionByCid(spsId).getRelationsByNativeQuery(isNDP);
	        if(rel!=null && rel.size()!=0){
	            Relation relation = null;
	            for(Iterator itr = rel.iterator();itr.hasNext();){
	                relation = (Relation)itr.next();
	                if(CatalogItemTypeTP.CO == relation.getCHILDVal().getItemTypeVal()){
	                    spsId = relation.getCHILDVal().getCIdVal();
	                    break;
	                }
	            }
	        }
		}
		List<SpsToEquipmentAttributeMapping> attrDetails = AmxInitializer
				.getEquipAndSpsAttrList();
		// For each mapping row of the equipment type, Name, URL_* and Required_Micro_SIM get
		// special handling, and the others take the SPS property's default value.
		for (SpsToEquipmentAttributeMapping attrRow : attrDetails) {
			if (attrRow != null) {
				if (iEquipmentType.equals(attrRow.getEquipmentType())) {

					String spsAttrName = attrRow.getSPSAttributeName();
					
					PcCatalogItem simpleProductSpec = PcCatalogItem.getCatalogItemByKey(spsId);
			    	if(shouldBeHandledAsSplAttribute(spsAttrName)){
			    		handleSplAttributes(iNode, spsAttrName, attrRow.getEquipmentAttributeName(), simpleProductSpec);
			    		continue;
			    	} 
					handleSPSAttributeCopy(iNode, attrRow, simpleProductSpec);
				}
			} else {
				if (_log.canLogInfo()) {
					_log.info("Record is null in the table X_TBSPS_EQP_ATR_MAP");
				}
			}
		}
	}


	// A null default value is not copied, so the equipment keeps its earlier value for that
	// attribute.
	protected void handleSPSAttributeCopy(RuleMethodsInterfaceImpl iNode, SpsToEquipmentAttributeMapping attrRow, PcCatalogItem simpleProductSpec) {
		String spsAttrName = attrRow.getSPSAttributeName();
		PcItemProperty spsProperty = simpleProductSpec.getPropertyByName(spsAttrName);
		if(spsProperty!=null){
			String spsAttributeValue = spsProperty.getdefaultValue();
			if(spsAttributeValue!=null){
				iNode.setAttribute(attrRow.getEquipmentAttributeName(), spsAttributeValue);
			}
			else {
				if(_log.canLogInfo()) {
					_log.info("SPS Attribute default value is null. Attribute Name: " + spsAttrName);
				}
			}
		}
		else{
			if(_log.canLogInfo()) {
				_log.info(spsAttrName+" property does not exist");
			}
		}
	}

	// Dynamic property value from the previous version's catalog item. "" when the node has no
	// item; null when there is no previous version or the property is missing.
	public String getPreviousPropertyValue(RuleMethodsInterfaceImpl iNode, String iDynamicPropertyName) {
		String previousDynAttrValue = null;
		PcDynBillProp dynamicProperty = null;
		Iterator dynamicPropertyIterator = null;
		List<PcDynBillProp> dynamicPropertylist =null;
		PcCatalogItem catalogItem = null;
		String dynamicPropertyName = null;
		ApTechImpl currentItem = (ApTechImpl) iNode.getItemVal();
		ApItem previousVersion = null;

		if(null ==currentItem)
		{
			return "";
		}
		else
			previousVersion = currentItem.getPreviousItem();

		if(previousVersion != null){
			catalogItem =  previousVersion.getCatalogItem();
			dynamicPropertylist = catalogItem.getDynBillPropsVal();
			dynamicPropertyIterator  = dynamicPropertylist.iterator();
			while(dynamicPropertyIterator.hasNext())
			{
				dynamicProperty = (PcDynBillProp)dynamicPropertyIterator.next();
				if(dynamicProperty ==null){
					continue;
				}
				dynamicPropertyName = dynamicProperty.getPropertyNameVal();
				if(iDynamicPropertyName.equals(dynamicPropertyName))
				{
					previousDynAttrValue = dynamicProperty.getValueVal();
					break;
				}
			}
			if(dynamicProperty== null){

				if(_log.canLogInfo()) {
					_log.info("Dynamic Property Name does not exist on the component");
				}

			}
		}

		else{

			if(_log.canLogInfo()) {
				_log.info("Previous version is not existing");
			}

		}
		return previousDynAttrValue;
	}
	// Appends a space and the addition when the addition is not empty.
	private String addListing(String listing, String listAddition)
	{

		if (StringUtil.isEmptyOrNull(listAddition) == false) {
			listing = listing + " " + listAddition;
		}
		if(_log.canLogInfo()) {
			_log.info( "addListing:listing ==>" + listing);
		}


		return listing;
	}

	/**
	 * Retrieve the region of the current user.
	 * @return the region associated with the user.
	 */

	public String getUserRegion() {
		// The region comes from the session user, which must be an HrmUserImpl.
		HrmUserImpl user = (HrmUserImpl) IlSession.getSession().getUser();
		String region = user.getRegion();
		return region;
	}

	/**
	 * Retrieve the region of the customer.
	 * @return the region associated with the customer.
	 */
	public String getCustomerRegion(String customerId){
		return mellano.oms.cust.osact.general.ActivityServicesImpl.getRegion(customerId);
	}

	public boolean isCERetunedDeposit(String orderActionId){
		return CreditEvaluationServicesBase.getInstance().isDespositRequired(orderActionId);
	}

	/**
	 * Retrieve the number of days that can be additionally voluntary suspended.
	 * @return number of days to additionally suspend.
	 */

	public int numberOfDaysToExtended(RuleAuxMethodsInterfaceImpl iNode) {
		ApTechImpl mainItem = iNode.getMainItemForRuleExp();
		if(mainItem == null)
		{
			_log.info("numberOfDaysToExtended() --> can't retrieve main item");
			return 0;
		}

		Date srd = getServiceRequestDate(iNode);

		// retrieve the last suspend date
		Date suspendDate = mainItem.getLastSuspendDate();

		Date lastResetDate = mainItem.getCloseSuspRemainingResetDate(srd, true);

		if(suspendDate == null || lastResetDate == null)
		{
			_log.info("numberOfDaysToExtended() --> can't retrieve activation date for previous version of this component.");
			return 0;
		}

		// get the remaining voluntary suspend days
		int remainingSuspendDays = mainItem.getAttributeAsInteger("Remaining_Voluntary_Suspend_Days");

		if (DateTime.compareDate(suspendDate, lastResetDate ) == 1)
		{
			Date lastResumeDate = mainItem.getLastResumeDate();

			if(lastResumeDate != null && DateTime.compareDate(lastResumeDate, lastResetDate) == 1){
				return calcPeriodDaysToExtend(remainingSuspendDays, suspendDate, srd);
			}

			return calcPeriodDaysToExtend(ConfigItemServices.getIntConfigValueByName("SuspensionLimit"),
					suspendDate, srd);
		}
		else
			return numberOfDaysToExtendedHelper(remainingSuspendDays, suspendDate, lastResetDate, srd, mainItem);
	}

	// Days from the last reset to the request date, capped by the limit. If the suspension began
	// before that reset, the days from suspension to the first reset after it (capped by the
	// remaining days) are added, and, when the two resets differ, a full limit for each year
	// between them.
	private int numberOfDaysToExtendedHelper(int remainingSuspendDays,Date suspendDate, Date lastResetDate, Date srd, ApTechImpl mainItem){

		int limit = ConfigItemServices.getIntConfigValueByName("SuspensionLimit");

		int numberOfDaysToExtend = calcPeriodDaysToExtend(limit,  lastResetDate, srd);

		if (DateTime.compareDate(suspendDate, lastResetDate) == 0){
			return numberOfDaysToExtend;
		}

		Date firstResetDate = mainItem.getCloseSuspRemainingResetDate(suspendDate, false);

		if(firstResetDate == null)
		{
			_log.info("numberOfDaysToExtendedHelper() --> can't retrieve activation date for previous version of this component.");
			return 0;
		}
		numberOfDaysToExtend += calcPeriodDaysToExtend(remainingSuspendDays, suspendDate, firstResetDate);
		if (DateTime.compareDate(firstResetDate, lastResetDate) != 0)
		{
			numberOfDaysToExtend += limit * DateTimeImpl.getYearDiff(lastResetDate, firstResetDate);
		}
		return numberOfDaysToExtend;

	}
	// Days between the two dates, capped at remainingDays, e.g. 10 remaining with a 15-day span
	// gives 10, and 20 remaining with a 15-day span gives 15.
	protected int calcPeriodDaysToExtend(int remainingDays, Date startPeriodDate, Date endPeriodDate) {

		int extendPeriod = DateTimeImpl.getDayDiff(endPeriodDate, startPeriodDate);

		if(remainingDays - extendPeriod < 0)
			return remainingDays;

		return extendPeriod;
	}

	// Exact "Name", any name starting with "URL", and exact "Required_Micro_SIM" are handled by
	// handleSplAttributes instead of a default-value copy.
	protected boolean shouldBeHandledAsSplAttribute(String spsAttrName) {
		return spsAttrName.equals("Name") || spsAttrName.startsWith("URL") || spsAttrName.equals("Required_Micro_SIM");
	}

	protected void handleSplAttributes(RuleMethodsInterfaceImpl iNode, String spsAttrName, String equipmentAttribName, PcCatalogItem simpleProductSpec) {

		if(spsAttrName.equals("Name")) {

			handleEquipmentNameAttribute(iNode, equipmentAttribName, simpleProductSpec);
		}
		else if(spsAttrName.startsWith("URL")) {

			handleEquipmentURLAttribute(iNode, spsAttrName, equipmentAttribName, simpleProductSpec);
		}

		else if(spsAttrName.equals("Required_Micro_SIM")) {

			handleRequiredSIMTypeAttribute(iNode, spsAttrName, equipmentAttribName, simpleProductSpec);
		}
	}

	// The property's Yes/No default is converted with false as the fallback, and the equipment
	// gets the MicroSIM code or the SIM code.
	protected void handleRequiredSIMTypeAttribute(RuleMethodsInterfaceImpl iNode, String spsAttrName, String equipmentAttribName, PcCatalogItem simpleProductSpec){

		PcItemProperty spsProperty = simpleProductSpec.getPropertyByName(spsAttrName);

		boolean isRequiredMicroSIM = UtilsImpl.getInstance().convertStringYesNo2Boolean(spsProperty.getDefaultValueVal(), false);

		if(isRequiredMicroSIM) {

			iNode.setAttribute(equipmentAttribName, AbsSimTypeTP.MicroSIM.getCode());
		}
		else {

			iNode.setAttribute(equipmentAttribName, AbsSimTypeTP.SIM.getCode());
		}
	}

	protected void handleEquipmentNameAttribute(RuleMethodsInterfaceImpl iNode, String equipmentAttribName, PcCatalogItem simpleProductSpec) {

		// The specification's item name in the session's language code.
		String nameAttribVal = simpleProductSpec.getPCItemName(IlSession.getSession().getlanguageCodeStr());

		iNode.setAttribute(equipmentAttribName, nameAttribVal);
	}
	// The document type is the part after the first underscore, e.g. "URL_Manual" looks for
	// documents of type "Manual". The loop keeps going after a match, so the last matching
	// document wins.
	protected void handleEquipmentURLAttribute(RuleMethodsInterfaceImpl iNode, String spsAttrName, String equipmentAttribName, PcCatalogItem simpleProductSpec) {

		ListSet documentsList = simpleProductSpec.getDocumentsByLanguage(IlSession.getCorrectLanguage());

		String[] splitURLAttrib = spsAttrName.split("_");

		String documentType = splitURLAttrib[1];

		Iterator itr = documentsList.iterator();

		while(itr.hasNext()) {

			PcDocument document = (PcDocument) itr.next();

			if(documentType.equals(document.getTypeVal())) {

				iNode.setAttribute(equipmentAttribName, document.getHyperlinkVal());
			}
		}

	}
    
    public String getServicesStatusString(List<RuleAuxMethodsInterface> allChildren, String commaSeparatedServices) {
		StringBuilder concatenatedStr = new StringBuilder("");//"Y" for active, "S" for voluntary suspended, "N" for not active (or inactive).
		
		 // Each requested service starts as "N" through the default passed to
		 // delimitedStringToMap.
		 Map<String, String> serviceMap = 
		 UtilsImpl.getInstance().delimitedStringToMap(commaSeparatedServices, ",", "N"); 
		
		if (serviceMap == null || allChildren == null) {
			return concatenatedStr.toString();
		}
		
		int remainingServices = serviceMap.size();
		//Stop searching once all requested services are found or all children in the bundle are checked.
		
		Iterator iterator = allChildren.iterator();
		while (iterator.hasNext() && remainingServices > 0) {
			RuleAuxMethodsInterface component = (RuleAuxMethodsInterface) iterator.next();
			
			// We are looking only for components and not services or other types of components
			if(!isChildAComponent(component)) {
				continue;
			}
			
			// The service type is read through the thread's shared instance.
			String serviceTypeCode = RulesImplementationImpl.getInstanceImpl().getServiceType((RuleMethodsInterfaceImpl) component);
						
			if (serviceMap.containsKey(serviceTypeCode)) {
				remainingServices--;
										
				String componentStatus = component.getStatus();
				
				//OVO is represented by two ovon and ovof components therefore we handle separately
				if ("LSTEL".equals(serviceTypeCode)) {
					handleOVOIServiceStatusString(serviceMap, componentStatus);
					continue;					
				}
				if (APStatusTP.AC.getCode().equals(componentStatus) ) {
					serviceMap.put(serviceTypeCode, "Y");
				} else if (APStatusTP.SU.getCode().equals(componentStatus) ) {
					serviceMap.put(serviceTypeCode, "S");
				}	
			}
		}
		
		// The output order follows the iteration order of the map that delimitedStringToMap
		// returns.
		for (Map.Entry<String, String> serviceEntry : serviceMap.entrySet()){
			concatenatedStr.append(serviceEntry.getKey()).append("=").append(serviceEntry.getValue()).append(",");
		}
		concatenatedStr.deleteCharAt(concatenatedStr.length() - 1); // Remove the last comma as it is not needed		

		//A comma separated string with concatenated status of each services. 
		//For example: "IDDP=Y,VMN=S,CW=N,K3G=N" when
		//Y is active, S is voluntary suspended, and N is inactive.
		
		return concatenatedStr.toString();
	}
    
    // Negotiation nodes are asked isComponent; stored items are checked for catalog item type CO;
    // any other node counts as not a component.
    private boolean isChildAComponent(RuleAuxMethodsInterface component) {
		if (component instanceof NPCNode) {
			return ((NPCNode) component).isComponent();
		} else if (component instanceof ApTech) {
			return ((ApTechAffiliate) component).getCATALOG_ITEM().getitemType().equals(CatalogItemTypeTP.CO);
		} 
		return false;		
    }
    	
	// LSTEL is replaced in the result by OVON and OVOF, both set from the same status: Y for
	// active, S for suspended, N otherwise.
	private void handleOVOIServiceStatusString(Map<String, String> serviceMap, String componentStatus) {
		serviceMap.remove("LSTEL");
		String value;
		if (APStatusTP.AC.getCode().equals(componentStatus) ) {
			value = "Y";
		} else if (APStatusTP.SU.getCode().equals(componentStatus) ) {
			value = "S";
		} else {
			value = "N";
		}
		serviceMap.put("OVON", value);
		serviceMap.put("OVOF", value);
	}
	
	// True when the offer's Plan Type dynamic property equals the PrePaid code; false for a null
	// offer.
	public boolean isOfferPrepaid(ProductOfferDefinition offer){
		
		if(offer == null)
			return false;
		
		if(AbsHybridTypeTP.PrePaid.getCode().equals(offer.getDynBillPropValueByName("Plan Type")))
			return true;
		
		return false;
	}
	
	// With an order action, true when it is part of a replace offer and is either PV or not a
	// provide-type action. Without one, falls back to the item's own replace-offer flag.
	public boolean isReplaceOfferOrderAction(RuleAuxMethodsInterfaceImpl node){

		// check if this is a Replace Offer OA
		OmOrderActionImpl orderAction = null;
		orderAction = node.getOrderActionForRuleExp();
		ApTechImpl apItem = (ApTechImpl) node.getMainItemForNode().getItemVal();

		//check replacement offer only for PV and not HD or change
		boolean isReplaceOffer = false;
		if(apItem != null){
			isReplaceOffer = apItem.isReplaceOffer();
		}

		if(orderAction != null){
			return (orderAction.isPartOfReplaceOffer() && (ActionTypeTP.PV == orderAction.getorderTypeName() || (!OaNameGroup.getInstance().isProvideOA(orderAction.getOrderTypeNameVal()))));
		} else if(isReplaceOffer){
			return true;
		}
		
		return false;
	}
	
	// Sums the prorated amounts of recurring charges that are not ceased.
	public double getTotalRCAmount(ApPricePlan iPricePlan){
		double totalRCAmount = 0.0d;
		List<ApChargeInfo> chargeInfos = iPricePlan.getChargeInfos();
		for(ApChargeInfo chargeInfo : chargeInfos){
			if(ChargeCodeTypeTP.Recurring.equals(chargeInfo.getchargeType()) && APStatusTP.CE != chargeInfo.getItemStatusVal())
				totalRCAmount += chargeInfo.getproratedAmountVal();
		}
		return totalRCAmount;
	}
	
	// Same sum as the stored-plan overload, read from the item behind the negotiation price plan.
	public double getTotalRCAmount(NPCPricePlanNode iPricePlan) {
		double totalRCAmount = 0.0d;
		List<ApChargeInfo> chargeInfos = iPricePlan.getItem().getChargeInfos();
		for (ApChargeInfo chargeInfo : chargeInfos) {
			if (ChargeCodeTypeTP.Recurring.equals(chargeInfo.getchargeType())
					&& APStatusTP.CE != chargeInfo.getItemStatusVal())
				totalRCAmount += chargeInfo.getproratedAmountVal();
		}
		return totalRCAmount;
	}
	
	/**
     * Calculate proration factor for immediate action.
     * @param iNode - the NPC item evaluated for prorated amount which is part of the 
     *        orderAction for which the proration factor is calculated.
     * @return day difference / proration factor
     */
    public double calculateProrationFactor(ApItem iNode)
        {
        // Prepaid ("PRE") customers get a factor of 1. Otherwise the cycle runs from the day after
        // the same date one month before the cycle end, through the cycle end, both days counted,
        // and the factor is the days left including today over the cycle length. If dayDifference
        // counts days from the first date to the second, a cycle end of 15 April gives a start of
        // 16 March and 31 days; on 5 April 11 days are left, giving 11/31.
        double prorationFactor = 0.0D;
        if(("PRE").equals(iNode.getCustomer().getCustomerAccountType()))
            {
            prorationFactor = 1.0D;
            }
        else
            {
            String customerID = iNode.getCustomerIdVal();
            Date cycleDate = getCycleEnddateForCustomer(customerID);
            Date startDate = cycleDate;
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.add(Calendar.MONTH, -1);
            cal.add(Calendar.DATE, 1);
            startDate = cal.getTime();
            //calculate difference of days between start date and cycle date
            Calendar startCal = UtilsImpl.getInstance().dateToCalendarObject(startDate);
            Calendar endCal = UtilsImpl.getInstance().dateToCalendarObject(cycleDate);
            double cycleDuration = UtilsImpl.getInstance().dayDifference(startCal, endCal);
            cycleDuration = cycleDuration + 1;
            //calculate difference of days between System Date and cycle date
            Date sysDate = DateTime.getDate();
            Calendar currentCal = UtilsImpl.getInstance().dateToCalendarObject(sysDate);
            double daysLeft = UtilsImpl.getInstance().dayDifference(currentCal, endCal);
            daysLeft = daysLeft + 1;
            prorationFactor = daysLeft / cycleDuration;
            }
        return prorationFactor;
        }

    /**
     * Method calls BillingIF to retrieve billing cycle attributes. 
     * @param customer the customer whose cycle information is retrieved
     * @return the status returned by the billing interface
     */
    public ErrorCode callInterfaceGetCycleInfo(MlCustomerPHDImpl customer)
    {
        ErrorCode status = ErrorCode.successCN; 
        // Asks the billing interface to fill in the customer's cycle information and returns its
        // status.
        status = ((BillingInterfaceImpl)BillingInterfaceImpl.getBillingInstance()).getCycleInfo(customer);
        return status;
    }

    /**
     * Method to call cycle info and retrieve billing cycle end date.  
     * @param customerID
     * @return cycleDate - the system date if an error is received or no cycle end date is returned.
     */
    public Date getCycleEnddateForCustomer(String customerID)
        {
        MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerID);
        ErrorCode status = callInterfaceGetCycleInfo(customer);
        Date cycleDate = null;
        if(status == ErrorCode.successCN)
            {
            if(customer.getCycleEndDate() != null)
                {
                cycleDate = customer.getCycleEndDate();
                }
            else
                {
                _log.error("RulesImplementationImpl:getCycleEnddateForCustomer - Unable to retrieve cycle end date for customer " + customer.getCustomerIdVal());
                cycleDate = DateTime.getDate(); // System date if value is null and there is no error.
                }
            
            }
        else
            {
            // Cycle information cannot be fetched, so day diff is set to default system date.
            _log.error("RulesImplementationImpl:getCycleEnddateForCustomer - Unable to retrieve cycle end date for customer " + customer.getCustomerIdVal());
            cycleDate = DateTime.getDate(); // System date if mediation error.
            }
        return cycleDate;
        }

	// For a suspended main item, uses its own sub-status; otherwise the sub-status of the nearest
	// previous version in AS state. The list is split on ',' and matched exactly. No such version,
	// or a null sub-status, gives false.
	public boolean isCustomerSuspensionTypeIn(RuleAuxMethodsInterfaceImpl iNode,
			String iSuspensionTypeList) {
		boolean isContainted = false;
		RuleAuxMethodsInterfaceImpl mainItem = iNode.getMainItemForNode();
		ApItem prevItem = null;

		APSubStatusTP.APSubStatus subStatus = null;
		if (APStatusTP.SU.getCode().equals(mainItem.getStatus())) {
			subStatus = mainItem.getItemSubStatus();
		} else {
			prevItem = (ApTechImpl) mainItem
					.getPreviousItem();

			while (prevItem != null
					&& APStateTP.AS != (prevItem.getVersionStateVal())) {
				prevItem = prevItem.getPreviousItem();
			}
			if (prevItem == null) {
				_log.info("RulesImplementationImpl::isCustomerSuspensionTypeIn() - No Previously Assigned and Suspended items found for:"+mainItem);

				return isContainted;
			}

			subStatus = prevItem
					.getItemSubStatusVal();

		}

		if(null != subStatus )
		{
			String suspensionType = subStatus.getCode();
			String[] iSuspensionTypes = iSuspensionTypeList.split(",");
			for(String iSuspType : iSuspensionTypes){
				if(iSuspType.equals(suspensionType)){
					isContainted = true;
					return isContainted;
				}
			}
		}
		return isContainted;
	}
	
    // Walks back up to maxNoOfChanges previous versions, counting each change of Family_Group_ID
    // between two non-empty values, then measures the months since the first version's start date.
    // Returns true when the changes exceed the configured maximum or the months exceed theirs. A
    // node that is not an ApItem gives false.
    public boolean verifyNumberOfChangesMadeToLine(RuleAuxMethodsInterfaceImpl node)
    {
        int maxNoOfChanges = ConfigItemServices.getIntConfigValueByName("FamilyCUG_NumberOfChangesToGroup");
        int maxNumOfMonths = ConfigItemServices.getIntConfigValueByName("FamilyCUG_NumberOfMonthsSinceAdded");
        int currentNoChanges = 0;
        boolean retValue = false;
        String previousFamilyGroupID = null;
        String currentFamilyGroupID = null;
        ApItem currentItem = null;
    
        if (node != null && node instanceof ApItem)
        {
            currentItem = (ApItem) node;
            currentFamilyGroupID = node.getAttribute("Family_Group_ID");
            ApItem prevItem = null;
            for (int i=0; i<maxNoOfChanges; i++ )
            {
                prevItem = currentItem.getPreviousItem();
                if (prevItem != null)
                {
                    previousFamilyGroupID = prevItem.getAttribute("Family_Group_ID");
                    if (!StringUtil.isEmptyOrNull(currentFamilyGroupID) &&
                            !StringUtil.isEmptyOrNull(previousFamilyGroupID) &&
                            !currentFamilyGroupID.equals(previousFamilyGroupID))
                    {
                        currentNoChanges += 1;
                    }
                    if (!StringUtil.isEmptyOrNull(previousFamilyGroupID))
                    {
                        // An empty earlier value keeps the later group id for comparison, so a gap
                        // does not count as a change.
                        currentFamilyGroupID = previousFamilyGroupID;
                    }
                    currentItem = prevItem;
                }
            }
            int curNumOfMonths = DateTimeImpl.getDiffInMonths(currentItem.getFirstVersionStartDate(), DateTimeImpl.getDate());
            if (_log.canLogDebug())
            {
                _log.debug("verifyNumberOfChangesMadeToLine: Months elapsed = " + curNumOfMonths);
            }
            // Update return value if condition is met (current changes is more than maximum or current months elapsed is more than maximum)
            if (currentNoChanges > maxNoOfChanges || curNumOfMonths > maxNumOfMonths) {
                retValue = true;
            }
        }
        else if (_log.canLogInfo())
        {
            _log.info("verifyNumberOfChangesMadeToLine: Current item not found!");
        }
        if (_log.canLogDebug())
        {
            _log.debug("verifyNumberOfChangesMadeToLine: Current no. of changes = " + currentNoChanges);
        }
        return retValue;
    }


	// True when the node reports at least one latest CUG id.
	public boolean isCUGExist(RuleMethodsInterfaceImpl iNode) {

		// If no CUG ids found in input node, return false.
		List<String> cugIds = ((RuleAuxMethodsInterfaceImpl) iNode).getLatestCugIds();
		if (Utils.isNullOrEmpty(cugIds)) {
			return false;
		}

		// Otherwise return true.
		return true;
	}

	public void copySPSToComponent(RuleMethodsInterfaceImpl iNode,
			String spsId, String iComponentType) {
		// Same copy as for equipment, with the component type used to pick the mapping rows.
		copySPSToEquipment(iNode, spsId, iComponentType) ;
	}

	@Override
	public CustomerProxyOs getCustomer(RuleAuxMethodsInterface node) {
		// Falls back to a customer proxy for the item's customer id when the base lookup finds
		// none.
		CustomerProxyOs customer = super.getCustomer(node);
		if (customer == null && node.getItemVal() != null) {
			customer = (CustomerProxyOs) ApCustomerProxy.getOrCreateCustomerProxy(node
					.getItemVal().getCustomerIdVal());
		}
		return customer;

	}

	// Asks the resource details service about the node's MSISDN, keyed by the main item's order
	// action (null when there is none), and returns true when any returned resource has portedIn
	// "no". No response gives false.
	public  boolean isNativeTN(RuleMethodsInterfaceImpl node){
		Map<OmOrderAction, DispResource> oAResourceMap = new HashMap<OmOrderAction, DispResource>();
		OmOrderAction oAOnSim = null;

		if ((node.getMainItemForRuleExp()) != null&& (node.getMainItemForRuleExp().getOrderActionVal()!= null)) {
			oAOnSim = node.getMainItemForRuleExp().getOrderActionVal();

		}

		DispResource resource = (DispResource) Factory.CreateAnon(DispResource.class);
		resource.setexternalType("MSISDN");
		resource.setvalueVal(node.getAttribute("MSISDN"));
		oAResourceMap.put(oAOnSim, resource);

		GetResourceDetailsService resourceDetService = (GetResourceDetailsService) Factory.CreateAnon(GetResourceDetailsService.class);
		GetResourceDetailsServiceRequest serviceRequest = new GetResourceDetailsServiceRequest();

		resourceDetService.setMInnerServiceRequest(serviceRequest);
		resourceDetService.getMInnerServiceRequest().setOaAndResourceMap(oAResourceMap);

		resourceDetService.execute();

		if (resourceDetService.getMInnerServiceResponse()!= null) {
			List<DispResource> outputList = resourceDetService.getMInnerServiceResponse().getResponseList();
			for (DispResource resc : outputList) {

				DispResourceImpl outputResource = (DispResourceImpl)resc;
				if (("no").equalsIgnoreCase(outputResource.getm_portedIn())) {
					return true;
				} 
			}
		}
		else
		{
			if (_log.canLogDebug()) {
				_log.debug("No response from SRM."); 
			}
		}
		return false;
	}


	// compAttrList has the form "Comp:attr1:attr2,Comp2". A listed component with attributes gets
	// all of its attributes hidden or disabled and then the listed ones enabled. A listed
	// component without attributes is left alone. An unlisted component is hidden or disabled as a
	// whole. The action must be "Hide" or "Disable"; other values are only logged. The walk goes
	// down the whole subtree.
	public void setDisableOrHideRecursivelyExcept(RuleAuxMethodsInterfaceImpl iNode, String compAttrList, String action) {
		try {
			Map<String, List<String>> enabledAttributesMap = _getEnabledAttributesMap(compAttrList);
			_setDisableOrHideRecursivelyExcept(iNode, enabledAttributesMap, action);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		finally {
			if(RulesImplementation.isDisplayRuleMessages()) {
				List<Object> inpArg = new ArrayList<Object>();
				inpArg.add(iNode);
				inpArg.add(compAttrList);
				inpArg.add(action);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("setDisableOrHideRecursivelyType", null, inpArg);		
			}
		}
	}

	protected void _setDisableOrHideRecursivelyExcept(RuleAuxMethodsInterfaceImpl iNode, Map<String, List<String>> enabledAttributesMap, String action) {

		String nodeCaption = iNode.getCatalogItem().getCaptionVal();

		boolean isComponentInList = enabledAttributesMap.containsKey(nodeCaption);

		if (isComponentInList) {
			List<String> attributeList = enabledAttributesMap.get(nodeCaption);
			if (!attributeList.isEmpty()) {
				if (action.equals("Hide")) {
					List<? extends AttributeInstance> allAttributesList = iNode.getAttributes();
					for (AttributeInstance attrInst : allAttributesList) {
						iNode.makeAttributeHidden(attrInst.getPcItemProperty().getPropertyName());
					}
				} else if (action.equals("Disable")) {
					iNode.makeComponentAttributesDisabled();
				} else {
					if(_log.canLogInfo())
					_log.info("Invalid action passed to rule method setDisableOrHideRecursivelyType(). Action passed - " + action);
				}

				for (String attributeName : attributeList) {
					iNode.makeAttributeEnabled(attributeName);
				}
			}
		} else {
			if (action.equals("Hide")) {
				iNode.makeComponentHidden();
			} else if (action.equals("Disable")) {
				iNode.makeComponentDisabled();
			}

			else {
				if(_log.canLogInfo())
				_log.info("Invalid action passed to rule method setDisableOrHideRecursivelyType(). Action passed - " + action);
			}
		}

		List subComponents = getSubAssociationsFromCache(iNode);
		Iterator it = subComponents.iterator();

		while (it.hasNext()) {
			RuleInterface node = (RuleInterface) it.next();
			if (node instanceof RuleAuxMethodsInterfaceImpl) {
				_setDisableOrHideRecursivelyExcept((RuleAuxMethodsInterfaceImpl) node, enabledAttributesMap, action);
			}
		}
	}


	// Splits on ',' and then ':', the first part being the component caption, e.g.
	// "TV:Color:Size,Phone" gives TV mapped to [Color, Size] and Phone mapped to an empty list. A
	// repeated component name keeps the later entry.
	protected Map<String, List<String>> _getEnabledAttributesMap(String compAttrList) {

		// Result key is comp name, value is list of attribute names under that comp
		Map<String, List<String>> enabledAttributesMap = new HashMap<String, List<String>>();
		// Entries are separated by ',' and each entry is "comp:attr1:attr2:..."
		String[] compAttributePairs = compAttrList.split(",");

		for (String compAttributePair : compAttributePairs) {

			String[] compAttributeSplit = compAttributePair.split(":");

			String key = compAttributeSplit[0];

			List<String> values = new ArrayList<String>(compAttributeSplit.length - 1);
			for (int i = 1; i < compAttributeSplit.length; i++) {
				values.add(compAttributeSplit[i]);
			}

			enabledAttributesMap.put(key, values);
		}
		return enabledAttributesMap;
	}

	// Finds the AP id for the MSISDN, loads the currently assigned product, and asks whether its
	// offer is prepaid. A SQL error pushes a message and gives false.
	public boolean isPrepaidSubscriberValid(RuleMethodsInterfaceImpl iNode ,
			String perpaidMSISDN){String apID=null;
			ApItem product= null;
			boolean isValidPrepaidSubscriber=false;
			ErrorCodeHolder oStatus=new ErrorCodeHolder( );
			try {
				apID = UtilsImpl.fetchApIDAccordingToServiceID(perpaidMSISDN);
				if(!StringUtil.isEmptyOrNull(apID)){
					product= ApController.getCurrentlyAssignedItem(apID, oStatus);

				}
			} catch (SQLException e) {
				IlMessage msg = new IlMessage(3009, e);
				IlSession.getSession().getMessageStack().push(msg);
			}

			if(product !=null) {
				isValidPrepaidSubscriber= ActivityServicesImpl.getInst().isProductOfferPrepaid(product);
			}
			return isValidPrepaidSubscriber;}

	// Among the price plan relations of this node's catalog item that are valid in the sales date
	// context, returns the caption or cid of the first whose dynamic property matches both name
	// and value; null when none does.
	public String getOptionalBOByDynProp (RuleMethodsInterfaceImpl iNode, String propertyName, String attributeValue, boolean isCaptionToReturn) {
		String billingOfferIdOrCaption = null;
		boolean check = false;

		CompositeCatalogItem composite = (CompositeCatalogItem) (Object) iNode.getCatalogItem();
		if(composite == null) {
			return null;
		}

		Relation rootRelation = ((RuleAuxMethodsInterface)iNode).getRootRelationVal();
		Relation previousRelation = ((RuleAuxMethodsInterface)iNode).getPreviousRelationVal();
		RelationsParameters relsParam = RelationsParameters.createRelationsParameters(rootRelation, previousRelation, null, null, Dates.dateContextSalesCN, BooleanValTP._0);
		ListSet allSubRels = composite.getRelevSubRelByParams(relsParam);

		for (Iterator relIterator = allSubRels.iterator(); relIterator.hasNext();) {
			Relation r = (Relation) relIterator.next();

			//if it is PP relation 
			if (r.getCHILD().getItemTypeVal() == CatalogItemTypeTP.PP) {

				List <PcDynBillProp> dynamicBillProperty = r.getCHILD().getDynBillPropsVal();
				for (Iterator dynIterator = dynamicBillProperty.iterator(); dynIterator.hasNext();) {
					PcDynBillProp dynPropertyName = (PcDynBillProp) dynIterator.next();

					if (propertyName.equals(dynPropertyName.getPropertyNameVal()) && attributeValue.equals(dynPropertyName.getValueVal())) {
						if (isCaptionToReturn) {
							billingOfferIdOrCaption = r.getCHILD().getcaption();
						} else {
							billingOfferIdOrCaption = r.getCHILD().getcId();
						}
						check = true;
						break;
					}
				}
				if (check) {
					break;
				}
			}
		}
		if (_log.canLogInfo()) {
			if (billingOfferIdOrCaption == null) {
				if (_log.canLogInfo()) {
					_log.info("Propery: " + propertyName + " does not exists or value: " + attributeValue + " does not match");
				}
			} else {
				if(_log.canLogInfo())
				_log.info("Billing Offer: " + billingOfferIdOrCaption+ " was found for property: "+propertyName+" value: "+attributeValue);
			}
		}
		return billingOfferIdOrCaption;
	}

	// Builds "number:indicator:offeringId" entries for direct children whose FaF_Indicator is set
	// and not "N/A", separated by commas. An 8-digit number gets a leading 9, e.g. "12345678" with
	// indicator "Y" and offering "SO1" gives "912345678:Y:SO1".
	public String getFnFNumbersList (RuleMethodsInterfaceImpl iNode) {
	String fnfList = null;
	String fnfNumber = null, fafindicator = null, serviceOfferingId = null;

	StringBuilder fnfListBuilder = new StringBuilder();

	ListSet associations = ((RuleAuxMethodsInterface)iNode).getSubAssociationsForRules();

	if (null != associations) {
		for (Iterator iteratorA = associations.iterator(); iteratorA.hasNext(); ) {
		RuleAuxMethodsInterface subNode = (RuleAuxMethodsInterface)((RuleInterface)iteratorA.next()).getSubordinateItemExt();
		fnfNumber = subNode.getAttribute("F&F_Number_PP");
		fafindicator = subNode.getAttribute("FaF_Indicator");
		serviceOfferingId = subNode.getAttribute("Service_Offering_ID");

		if (null != fafindicator && !"N/A".equals(fafindicator)) {
			if (fnfListBuilder.length() != 0) {
				fnfListBuilder.append(",");
			}

			if(null != fnfNumber && fnfNumber.length() == 8) {
				fnfNumber = "9" + fnfNumber;
			}

			fnfListBuilder.append(fnfNumber);
			fnfListBuilder.append(":");
			fnfListBuilder.append(fafindicator);
			fnfListBuilder.append(":");
			fnfListBuilder.append(serviceOfferingId);
		}
		}
	}

	fnfList = fnfListBuilder.toString();

	return fnfList;
	}

	// Attaches the named dynamic domain as the rule domain of the first attribute instance with
	// that name; a failed load pushes message 3009.
	public void switchDomain(RuleAuxMethodsInterfaceImpl iNode ,String  attributeName,  String DynDomainName )
	{
		List <NPCAttribute>npcAtrLst = null;
		DdsDynamicDomain dynDom = null ;
		try{
			npcAtrLst = ((NPCComponentNodeImpl)iNode).getAttributesByName(attributeName);
			if (null!=npcAtrLst && npcAtrLst.size()>0)
			{
				NPCAttribute npcAtr = npcAtrLst.get(0);
				dynDom = (DdsDynamicDomain)DataMap.findOrLoad(DdsDynamicDomain.class, DynDomainName) ;
				if(null != dynDom)
				{
					dynDom.setDomainNameVal(DynDomainName);
				}
				((NPCAttributeImpl)npcAtr).setRuleDomain(dynDom);
			}
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	// Same as switchDomain, and then on component nodes also sets the attribute to the domain's
	// default value.
	public void switchDomainForSingleValueDomains(RuleAuxMethodsInterfaceImpl iNode ,String  attributeName,  String DynDomainName ){
	List <NPCAttribute>npcAtrLst = null;
	DdsDynamicDomain dynDom = null ;
	try{
		npcAtrLst = ((NPCComponentNodeImpl)iNode).getAttributesByName(attributeName);
		if (null!=npcAtrLst && npcAtrLst.size()>0)
		{
			NPCAttribute npcAtr = npcAtrLst.get(0);
			dynDom = (DdsDynamicDomain)DataMap.findOrLoad(DdsDynamicDomain.class, DynDomainName) ;
			if(null != dynDom)
			{
				dynDom.setDomainNameVal(DynDomainName);
			} 
			((NPCAttributeImpl)npcAtr).setRuleDomain(dynDom);
			if(iNode instanceof NPCComponentNode) {
				((NPCComponentNode) iNode).setAdvanceNPCAttributeValue(npcAtr,dynDom.getDefaultValueVal(), false);
			}
		}
	}
	catch(Exception e)
	{
		IlMessage msg = new IlMessage(3009, e, true);
		IlSession.getSession().getMessageStack().push(msg);
	}
	}

	// cid of the main item's offer; null when the offer's Plan Sub Type is MLKT, or when the offer
	// cannot be reached, in which case diagnostic ids are logged.
	public String getPrepaidProductOfferingID(RuleMethodsInterfaceImpl iNode) {
	ApTechImpl mainItem = getMainItemForRuleExp(iNode);
	StringBuilder str = new StringBuilder();
	if (null == mainItem || null == mainItem.getOffer()
			|| null == mainItem.getOffer().getCatalogItem()) {
			str.append("APID: ").append(iNode.getApId()).append(',').append("OrderActionId: ").append(iNode.getOrderActionId()).append(',').
			append("OrderActionType: ").append(iNode.getOrderActionType());
			if(null != iNode.getCatalogItem()) {
				str.append(',').append("CatalogItem: ").append(iNode.getCatalogItem().getcId());
			}
			if(null != mainItem) {
				str.append(',').append("MainItemId: ").append(mainItem.getApId());
				if(null != mainItem.getOffer()) {
					str.append(',').append("Offer: ").append(mainItem.getOffer().getAPId());
				}
			}
			_log.error("RulesImplementationImpl::getPrepaidProductOfferingID::Returning getPrepaidProductOfferingId as null, since required parameters are null.");
			_log.error(str.toString());
			return null;
	}
	String offerType = mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("Plan Sub Type");
	if("MLKT".equals(offerType)) {
		return null;		
	}else {
		return mainItem.getOffer().getCatalogItem().getCIdVal();
	}
	}

	public String getCreditStudy(RuleMethodsInterfaceImpl iNode) {
	String creditStudy = null;
	CreditCheckInfo creditCheckInfo = getCreditCheckInfoForNode(iNode);
	if (creditCheckInfo !=null) {
		// The customer approval value of the credit evaluation; null when none is found.
		creditStudy = creditCheckInfo.getm_CustomerApproval();
	}
	return creditStudy ;
	}

	// Looks up the credit evaluation by the customer id of the order behind the main node's order
	// action; null without an order action.
	protected CreditCheckInfo getCreditCheckInfoForNode(RuleMethodsInterfaceImpl iNode) {
	String orderId = null ;
	CreditCheckInfo creditCheckInfo = null ;
	RuleAuxMethodsInterfaceImpl mainNode = iNode.getMainItemForNode();
	if(mainNode != null && mainNode.getOrderActionForRuleExp() != null ) {
		OmOrder order = mainNode.getOrderActionForRuleExp().getorder();
		if(order != null){
			orderId = order.getExternalId();
			creditCheckInfo = ActivityServicesImpl.getCreditEvaluationByCustomerId(order.getCustomerIdVal());
		}
		return creditCheckInfo ;
	}
	return null;
	}

	// Takes the first SIM of the main item. A new SIM passes; an existing SIM passes only when its
	// SKU's Technology is "4G". No main item also gives true.
	public boolean isSIMTechValidOrEmptyForLTE(RuleMethodsInterfaceImpl iNode) {
	String strTechnology = "";
	String strSIM_SKU = null;
	RuleAuxMethodsInterface simNode = null;
	boolean returnValue = true;
	try {
		RuleAuxMethodsInterfaceImpl mainItem = iNode.getMainItemForNode();
		if (mainItem != null) {
			simNode = EPCDependentServices.getInstance().retrieveSimComponents(mainItem).get(0);
			// Only an already existing SIM is checked for 4G technology
			if (simNode != null && !simNode.isNewItem()) {
				strSIM_SKU = simNode.getAttribute("SKU");
				if (strSIM_SKU != null) {
					InitializerEquipmentDetailsService equipService = InitializerEquipmentDetailsService.getInstance();
					Map<String,Object> equipment = equipService.getSIMBySKU(strSIM_SKU);
					if(equipment!=null){
						strTechnology = (String)equipment.get("Technology");
					}
				}
				if(Utils.isNullOrEmpty(strTechnology) || !strTechnology.equals("4G")){
					returnValue = false;
				}
			} else{
				returnValue = true;
			}
		}
		return returnValue;
	} finally {
	if(isDisplayRuleMessages()) {
		ArrayList inpArg = new ArrayList();
		inpArg.add(iNode);
		RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isSIMTechValidOrEmptyForLTE", returnValue, inpArg);
	}
	}
	}

	// Same match as getOptionalBOByDynProp, applied to a given list: returns the caption or cid of
	// the first PP item whose dynamic property has the given name and value.
	public String getBOByDynamicPropertyName (List subComponentList, String propertyName, String attributeValue, boolean isCaptionToReturn) {
		String billingOfferIdOrCaption = null;

		boolean check = false;

		for (Iterator componentIterator = subComponentList.iterator(); componentIterator.hasNext();) {
			RuleAuxMethodsInterface subComp = (RuleAuxMethodsInterface) componentIterator.next();
			if (subComp == null) {
				continue;
			}

			if (!"PP".equals(subComp.getCatalogItem().getitemType().getCode())) {
				continue;
			}

			List <PcDynBillProp> dynamicBillProperty = subComp.getCatalogItem().getDynBillPropsVal();

			for (Iterator dynIterator = dynamicBillProperty.iterator(); dynIterator.hasNext();) {
				PcDynBillProp dynPropertyName = (PcDynBillProp) dynIterator.next();

				if (propertyName.equals(dynPropertyName.getPropertyNameVal()) && attributeValue.equals(dynPropertyName.getValueVal())) {
					if (isCaptionToReturn) {
						billingOfferIdOrCaption = subComp.getCatalogItem().getcaption();
					} else {
						billingOfferIdOrCaption = subComp.getCatalogItem().getcId();
					}
					check = true;
					break;
				}
			}

			if (check) {
				break;
			}
		}

		if (null == billingOfferIdOrCaption) {
			if(_log.canLogInfo())
			_log.info("Propery does not exists or value does not match");
		}

		return billingOfferIdOrCaption;
	}

	/**
	 * Returns the config item value for the specified name
	 *
	 * If the passed in name is null or empty then the returned value is null.
	 *
	 * @param name the config item name
	 *
	 * @return the value for the specified config item name
	 */
	public String getConfigItemValue(String name) {
		// null for a null or empty name; otherwise the configuration value for that name.
		String value = null;
		if ( !ActivityServicesImpl.isStringNullOrEmpty(name) ) {
			value = ConfigItemServices.getConfigValueByName(name);
		}
		return value;
	}

	// Removes direct children whose cid equals the argument.
	public void removeChildrenByName(RuleAuxMethodsInterface node, String cid){
		List<RuleAuxMethodsInterface> subNodes = getChildren(node);
		for (RuleAuxMethodsInterface subNode : subNodes) {
			if(cid.equals(subNode.getCatalogItem().getCIdVal()))
				subNode.removeItem();
		}
	}


	
	public String getMvpnVirtualGroupID(MlCustomer customer){
		
		// null unless the customer is an MlCustomerPHDImpl.
		String mvpnVirtualGroupID = null;
		if(customer instanceof MlCustomerPHDImpl){
			mvpnVirtualGroupID = ((MlCustomerPHDImpl)customer).getMvpnVirtualGroupID();
		}
		
		return mvpnVirtualGroupID;
	}
	
	// Gathers price plans from the list; a Base_Plan component contributes its active price plans,
	// which replace whatever was gathered so far. The plans are sorted by propertyName. For
	// "PCRF_ID" it builds comma-joined "id-priority" pairs, with "NONE" for blanks, e.g. ids P1
	// and P2 with priorities 1 and 2 give "P1-1,P2-2". For "BillingOffer_Expiration_Date" it joins
	// the expiration dates. If sorting fails, "NONE-NONE" or "NONE" is returned; any other
	// attribute gives null.
	public String getConcatenatedAttributeValueAccordingToProperty(List subComponentList, String propertyName, String attribute){
		List<RuleAuxMethodsInterface> subPricePlanList = new ArrayList<RuleAuxMethodsInterface>();
		_log.debug("Enter RulesImplementationImpl.getConcatenatedAttributeValueAccordingToProperty()");		
		String concatenatedPCRFId = "";
		String defaultPCRF = "NONE-NONE";
		String concatenatedBillingExpirationDate ="";
		String defaultBillingExpirationDate = "NONE";
		RuleAuxMethodsInterface subComponent = null;
		
		for(Iterator subComponentIterator = subComponentList.iterator() ; subComponentIterator.hasNext(); ){
			subComponent = (RuleAuxMethodsInterface) subComponentIterator.next();
			if(null != subComponent){
				if("PP".equals(subComponent.getCatalogItem().getitemType().getCode())){
					subPricePlanList.add(subComponent);
				} else if("Base_Plan".equals(subComponent.getCatalogItem().getcaption())) {
					RuleAuxMethodsInterfaceImpl basePPComponent = null;
					basePPComponent = EPCDependentServices.getInstance().retrieveBasePlanComponent((RuleAuxMethodsInterfaceImpl)subComponent);
					subPricePlanList = basePPComponent.getAllPricePlans(APStatusTP.AC);
				}
			}
		}
		
		ListHolder subComponentListHolder = new ListHolder(subPricePlanList);
		int dataType = 1;
		int counter = 0;
		if (_log.canLogInfo()) {
			_log.info("Enter RulesImplementationImpl.getConcatenatedAttributeValueAccordingToProperty()" + subComponentListHolder.value);
		}
		if(null != subComponentListHolder.value){
			if(ErrorCode.successCN == ActivityServicesImpl.sortSubComponentList(subComponentListHolder, dataType, propertyName)){
					subComponentList =  subComponentListHolder.value;
				//sorting subComponentLIst according to priority. 
				if("PCRF_ID".equals(attribute)){
					for(Iterator subComponentIterator1 = subComponentList.iterator() ; subComponentIterator1.hasNext() ;){
						subComponent = (RuleAuxMethodsInterface)  subComponentIterator1.next();
						if (_log.canLogInfo()) {
							_log.info("Enter RulesImplementationImpl.getConcatenatedAttributeValueAccordingToProperty()" + subComponent.getCatalogItem().getCIdVal());
						}
						if(subComponent!= null ){
							if("PP".equals(subComponent.getCatalogItem().getitemType().getCode())){
									PcCatalogItem subCompCatalog = subComponent.getCatalogItem();
									String pcrfID = getInstanceImpl().getDynamicPropertyValue(subCompCatalog, attribute);
									if(StringUtil.isEmptyOrNull(pcrfID)){
										pcrfID = "NONE";
									}
									String pcrfPriority = getInstanceImpl().getDynamicPropertyValue(subCompCatalog, propertyName);
									if(StringUtil.isEmptyOrNull(pcrfPriority)){
										pcrfPriority = "NONE";
									}
									if(StringUtil.isEmptyOrNull(concatenatedPCRFId) && counter == 0){
										concatenatedPCRFId = pcrfID + "-" + pcrfPriority;
									}else{
										concatenatedPCRFId = concatenatedPCRFId.concat(",").concat(pcrfID).concat("-").concat(pcrfPriority);
									}
								}
						}
						counter++;
					}
					if(StringUtil.isEmptyOrNull(concatenatedPCRFId)){
						
						concatenatedPCRFId = "NONE-NONE";
					}
					_log.error("The value of the concatenated PCRF ID : " + concatenatedPCRFId);
					return concatenatedPCRFId;
				} else if("BillingOffer_Expiration_Date".equals(attribute)){
					for(Iterator subComponentIterator2 = subComponentList.iterator() ; subComponentIterator2.hasNext() ;){
						subComponent = (RuleAuxMethodsInterface) subComponentIterator2.next();
						if(subComponent!= null && "PP".equals(subComponent.getCatalogItem().getitemType().getCode())){
							String billingExpirationDate = setBillingOfferExpirationDate(subComponent);
							if(null == billingExpirationDate){
								billingExpirationDate = "NONE";
							}
							if(StringUtil.isEmptyOrNull(concatenatedBillingExpirationDate) && counter == 0){
								concatenatedBillingExpirationDate = billingExpirationDate;
							}else{
								concatenatedBillingExpirationDate = concatenatedBillingExpirationDate + "," +billingExpirationDate;
							}
						}
						counter++;						
					}
					if(StringUtil.isEmptyOrNull(concatenatedBillingExpirationDate))
					{
						concatenatedBillingExpirationDate = "NONE";
					}
					return concatenatedBillingExpirationDate;
				}
			}
		} 
			if("PCRF_ID".equals(attribute)){
				return defaultPCRF;
			}else if("BillingOffer_Expiration_Date".equals(attribute)){
				return defaultBillingExpirationDate;
			}
		return null;
	}
	
	
	// True when two price plans share the same non-null value of the dynamic property; the map is
	// used only for its keys.
	public boolean isBOAddedWithSameProperty(List subComponentList, String propertyName) {
		boolean isBOAddedWithSameProperty = false;
		String dynPropValue = null; 
		Map<String,String> attributeValueMap = new HashMap<String,String>();
		for (Iterator subComponentIterator = subComponentList.iterator(); subComponentIterator.hasNext();) {
			RuleAuxMethodsInterface subComponent = (RuleAuxMethodsInterface) subComponentIterator.next();
			if (subComponent != null && "PP".equals(subComponent.getCatalogItem().getitemType().getCode())) {
				PcCatalogItem subCompCatalog = subComponent.getCatalogItem();
				dynPropValue = getInstanceImpl().getDynamicPropertyValue(subCompCatalog,propertyName);
				if (null!= dynPropValue && attributeValueMap.containsKey(dynPropValue)){
				isBOAddedWithSameProperty = true;
				} else 	{
					attributeValueMap.put(dynPropValue, null);
				}
			}
		}
		return isBOAddedWithSameProperty;
	}
	
	// Only promotional price plans get a computed end date, formatted "dd/MM/yyyy"; other plans
	// and failed calculations give null.
	public String setBillingOfferExpirationDate(RuleAuxMethodsInterface subComponent){
		DateHolder ppExpDateH = new DateHolder();
		OmOrderActionImpl orderAction = null;
		ErrorCode errorCode = ErrorCode.errorCN;
		String billingExpirationDate = null;
		orderAction = getOrderAction(((RuleAuxMethodsInterfaceImpl) subComponent.getParentVal()) );
		PcPricePlan pricePlan = (PcPricePlan) subComponent.getCatalogItem();
		if(pricePlan.getisPromote()){
			if(subComponent instanceof ApPricePlan){
				errorCode = ActivityServicesImpl.calculatePromotionPPEndDate((ApPricePlan) subComponent, ppExpDateH, orderAction); 
			}else if (subComponent instanceof NPCPricePlanNodeImpl){
				errorCode = ActivityServicesImpl.calculatePromotionPPEndDate((NPCPricePlanNodeImpl) subComponent, ppExpDateH, orderAction); 
			}
		}
		if(ErrorCode.successCN != errorCode){
			billingExpirationDate = null;
		}else{
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
	        Date ppExpDate = ppExpDateH.value;
	        if(null != ppExpDate){
	        billingExpirationDate = formatter.format(ppExpDate);
	        }
	    }
		return billingExpirationDate;
	}
	
	// First direct child that is constant, or selected and not temporary, whose caption or cid
	// matches; the hit is stored with updateCache. An exception gives null after message 3009.
	public RuleAuxMethodsInterface getChildByName(RuleAuxMethodsInterface node, String iCaption) {
		Object returnValue = null;
		try {
			RuleAuxMethodsInterface subNode = null;
			PcCatalogItem catalogItem = null;
			boolean captionOrCIdChecked = false;
			ListSet associations = node.getSubAssociationsForRules();
			for (Iterator associationIterator = associations.iterator(); associationIterator.hasNext();) {
				subNode = (RuleAuxMethodsInterface) ((RuleInterface) associationIterator.next()).getSubordinateItemExt();
				if (subNode == null)
					continue;
				if (subNode.isConstant() || (subNode.getSelectedVal() && !subNode.isTemporaryComponent())) {
					catalogItem = subNode.getCatalogItem();
					if (catalogItem != null)
						captionOrCIdChecked = isCaptionOrCIdChecked(catalogItem, iCaption);
					else
						continue;
					if (captionOrCIdChecked) {
						returnValue = subNode;
						updateCache(node, subNode);
						return subNode;
					}
				}
			}
			return null;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		} finally {
			if (RulesImplementation.isDisplayRuleMessages()) {
				List inpArg = new ArrayList();
				inpArg.add(node);
				inpArg.add(iCaption);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getChildByName", returnValue, inpArg);
			}
		}
	}
	
	
	// Removes each PP item in the list whose dynamic property matches both name and value.
	public void removeAllBOsWithDynamicValue(List subComponentList, String propertyName, String attributeValue) {
		for (Iterator itrComp = subComponentList.iterator(); itrComp.hasNext();) {
			RuleAuxMethodsInterface subComp = (RuleAuxMethodsInterface) itrComp.next();
			if (subComp != null && "PP".equals(subComp.getCatalogItem().getitemType().getCode())) {
			List<PcDynBillProp> dynamicBillProperty = subComp.getCatalogItem().getDynBillPropsVal(); 
			for (Iterator itrDynProp = dynamicBillProperty.iterator(); itrDynProp.hasNext();) {
				PcDynBillProp dynPropertyName = (PcDynBillProp) itrDynProp.next();
				if (propertyName.equals(dynPropertyName.getPropertyNameVal()) && attributeValue.equals(dynPropertyName.getValueVal())) {
					subComp.removeItem();
				}
			} 
		}
		}

	}

	// Counts matching dynamic properties across the PP items in the list; a plan with the same
	// pair listed twice counts twice.
	public int countBOByDynamicProp(List subComponentList, String propertyName, String attributeValue) {
		int counter = 0;
		for (Iterator itrComp = subComponentList.iterator(); itrComp.hasNext();) {
			RuleAuxMethodsInterface subComp = (RuleAuxMethodsInterface) itrComp.next();
			if (subComp != null && "PP".equals(subComp.getCatalogItem().getitemType().getCode())) {
			List<PcDynBillProp> dynamicBillProperty = subComp.getCatalogItem().getDynBillPropsVal(); 
			for (Iterator itrDynProp = dynamicBillProperty.iterator(); itrDynProp.hasNext();) {
				PcDynBillProp dynPropertyName = (PcDynBillProp) itrDynProp.next();
				if (propertyName.equals(dynPropertyName.getPropertyNameVal()) && attributeValue.equals(dynPropertyName.getValueVal())){
					counter++;
				}
			} 
		}
		}

		return counter;
	}

	// First node in the node's getAllChildrens list whose caption equals the argument; the cid is
	// not checked here.
	public RuleAuxMethodsInterface findChildByCaptionRecursivelyOnNode(RuleAuxMethodsInterface node, String caption) {
		_log.debug("findChildByCaptionRecursivelyOnNode - Start");
		
		RuleAuxMethodsInterface childByCaptionOnNode = null;

		List<RuleAuxMethodsInterface> allChildren = ((RuleAuxMethodsInterfaceImpl)node).getAllChildrens();

		for(RuleAuxMethodsInterface child: allChildren) {
			
			PcCatalogItem catalogItem = child.getCatalogItem();
			
			if(null == catalogItem) {
				continue;
			}
			
			boolean captionOrCIdChecked = catalogItem.getCaptionVal().equals(caption);
			
			if(captionOrCIdChecked) {
				childByCaptionOnNode = child;
				
				_log.debug("findChildByCaptionRecursivelyOnNode - Item found for : " + caption);
				
				break;
			}
		}
		
		_log.debug("findChildByCaptionRecursivelyOnNode - End");
		return childByCaptionOnNode;
	}
	
	
	// Finds a removed sibling with the same catalog id and returns its value for the attribute;
	// null when no sibling was removed or the value is not set.
	public String getPrevAttrValForReplaceComp(RuleMethodsInterfaceImpl iNode, String iAttributeName) {
	    String previousAttrValue = null;
        String currentCatalogID = ((NPCComponentNodeImpl)iNode).getCatalogID();
        NPCComponentNodeImpl removedComp = null;
        try {     
            List<NPCNode> removedChildrenOfParent = ((NPCComponentNodeImpl)iNode).getParent().getRemovedChildren();
            if(null != removedChildrenOfParent && removedChildrenOfParent.size()>0){
            for(NPCNode comp : removedChildrenOfParent){
                if(currentCatalogID.equals(comp.getCatalogItem().getcId())){
                    removedComp = (NPCComponentNodeImpl)comp;
                    break;
                }                       
            }
            }
            if (removedComp != null) {
                previousAttrValue = removedComp.getAttribute(iAttributeName);
                if (previousAttrValue == null && _log.canLogInfo())
                    _log.info("Value has not been assigned in a previous order action");
            } else if (_log.canLogInfo())
                _log.info("Equipment not replaced");
            return previousAttrValue;
        }finally{
            if(RulesImplementation.isDisplayRuleMessages()){
                List inpArg = new ArrayList();
                inpArg.add(iNode);
                inpArg.add(iAttributeName);
             RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isEquipmentPriceDiffAlreadyCalculated",previousAttrValue,inpArg);            
            }
        }
    }
	
	// Counts cross products whose offer cid equals offerCID; each cross product is cast to
	// NPCMainNode.
	public int countOffersByIDInCurrentOrder(RuleAuxMethodsInterface node, String offerCID) {
		
		int countOffers = 0;
		
		HashSet<RuleAuxMethodsInterface> crossProducts = getCrossProducts();

		if(Utils.isNotEmpty(crossProducts)) {

			for(RuleAuxMethodsInterface crossProduct: crossProducts) {
				String crossProductCID = ((NPCMainNode)crossProduct).getOfferNode().getPcOffer().getCIdVal();
				if(crossProductCID.equals(offerCID)) {
					countOffers++;
				}
			}
		}
		
		return countOffers;
	}	
	
	// Across CO components whose service type is contained in iServiceTypeList, checks the
	// attributes whose names start with iAttributeName for a value that repeats, ignoring case.
	// Containment is a substring test, so "TV" also matches a list such as "IPTV;VOIP".
	public boolean hasDuplicateValues(RuleAuxMethodsInterface node, String iServiceTypeList, String iAttributeName) {
		boolean hasDuplicateValues = false;
		ListHolder attributeValuesHolder = null;

		if(Utils.isNullOrEmpty(iAttributeName)) {
			return hasDuplicateValues;
		}
		
		attributeValuesHolder = new ListHolder();
		
		List<RuleAuxMethodsInterface> allSubcomponents = ((RuleAuxMethodsInterfaceImpl)node).getAllChildrens();
		for(RuleAuxMethodsInterface childNode: allSubcomponents) {
			if(!isComponentNode(childNode)) {
				continue;
			}
			if(isServiceTypeMatching(iServiceTypeList, childNode)) {

				hasDuplicateValues = hasDuplicateValuesOnCurrentNode(childNode, attributeValuesHolder, iAttributeName);
				
				if(hasDuplicateValues) {
					break;
				}
			}
		}
		
		return hasDuplicateValues;
	}
	
	// The holder's list carries values seen in earlier components, so duplicates are found across
	// components and not only within one.
	public boolean hasDuplicateValuesOnCurrentNode(RuleAuxMethodsInterface childNode, ListHolder attributeValuesHolder, String iAttributeName) {
		boolean hasDuplicateValues = false;
		List<String> values;

		values = attributeValuesHolder.value;
		
		List<? extends AttributeInstance> attributesList = ((RuleAuxMethodsInterfaceImpl)childNode).getAttributes();		
		
		for(AttributeInstance attribute: attributesList) {
			String attrValue = null;
			if(!attribute.getPcItemProperty().getPropertyName().startsWith(iAttributeName)) {
				continue;
			}

			attrValue = attribute.getSelectedValue();
			
			if(!Utils.isNullOrEmpty(attrValue) && UtilsImpl.getInstance().isValuePartOfListIgnoringCase(values, attrValue)) {
				hasDuplicateValues = true;
				break;
			}else {
				values.add(attrValue);
			}
		}
		
		attributeValuesHolder.value = values;
		return hasDuplicateValues;
	}

	public boolean isComponentNode(RuleAuxMethodsInterface childNode) {
		return (null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.CO);
	}
	
	public boolean isServiceTypeMatching(String captionToCheck, RuleAuxMethodsInterface childNode) {
		return captionToCheck.contains(getServiceType((RuleMethodsInterfaceImpl)childNode));
	}

	// Builds the Y/N service map for the configured services (BAFI plans use their own list) and
	// returns true when X_PROVISION_PARAMETERS has a row for that key.
	public boolean doesExistServiceTypeCombination(RuleAuxMethodsInterface mainNode) {
		
		boolean doesExistServiceTypeCombination = true;
		String planType = ((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getPODynProp("Plan Type");
		String servicesToBeValidated;
		if(Utils.isNotEmpty(planType) && planType.equals(AbsHybridTypeTP.BAFI.getCode())){
		
		servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidatedBAFI");
		}else{
		servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidated");
		 }
		HashMap<String, Object> serviceType = createMapForComponents(servicesToBeValidated, mainNode);
		String provParameterValue = getProvisioningParameterValue(serviceType, mainNode);
		if(UtilsImpl.getInstance().isNullObject(provParameterValue)) {
			doesExistServiceTypeCombination = false;
		}
		return doesExistServiceTypeCombination;
	}

	public void populateProvParams(RuleAuxMethodsInterface mainNode) {

		String planType = ((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getPODynProp("Plan Type");
		String servicesToBeValidated;
		if(Utils.isNotEmpty(planType) && planType.equals(AbsHybridTypeTP.BAFI.getCode())){
		
		servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidatedBAFI");
		}else{
		servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidated");
		 }
		HashMap<String, Object> serviceType = createMapForComponents(servicesToBeValidated, mainNode);
		populateProvisioningAttributes(getProvisioningParameterValue(serviceType, mainNode), mainNode);		
	}

	// Splits the services on ';'. A service is "Y" when a child of that service type exists, and
	// every service is "N" for a cease. MPRE and IMSGS get extra checks that can turn "N" into
	// "Y". The LinkedHashMap keeps the configured order, which the key built later depends on.
	public HashMap<String, Object> createMapForComponents(String servicesToBeValidated, RuleAuxMethodsInterface mainNode) {
		HashMap<String, Object> serviceType = new LinkedHashMap<>();

		String[] serviceTypes = servicesToBeValidated.split(";");
		for (int i = 0; i < serviceTypes.length; i++) {
			if (OaNameGroup.getInstance().isCeaseOA(((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getCurrentOAType())) {
				serviceType.put(serviceTypes[i], "N");
			} else if (null != ((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getChildByServiceType(serviceTypes[i])) {
				serviceType.put(serviceTypes[i], "Y");
			} else {
				serviceType.put(serviceTypes[i], "N");
				if ("MPRE".equals(serviceTypes[i])) {
					checkForMVPNPrepaidSupport(mainNode, serviceType, serviceTypes[i]);
				} else if ("IMSGS".equals(serviceTypes[i])) {
					checkForIncomingMessageSuspended(mainNode, serviceType, serviceTypes[i]);
				}
			}
		}

		return serviceType;
	}



    
    /**
     * Marks the given service with "Y" if the incoming message component is in Suspended state
     * 
     * @param mainNode
     * @param serviceType
     * @param service
     */
    protected void checkForIncomingMessageSuspended(RuleAuxMethodsInterface mainNode, HashMap<String, Object> serviceType, String service) {
        if (isCompSuspendedByCaption(mainNode, "Incoming_Message")) {
            serviceType.put(service, "Y");
        }
    }

    /**
     * Marks the given service with "Y" if the value of MVPN Prepaid Support Switch is "Moved to Prepaid" under MVPN component
     * 
     * @param mainNode
     * @param serviceType
     * @param service
     */
    protected void checkForMVPNPrepaidSupport(RuleAuxMethodsInterface mainNode, HashMap<String, Object> serviceType, String service) {
        RuleAuxMethodsInterface mvpnComponent = ((RuleMethodsInterfaceImpl) mainNode).getMainItemForNode().getChildByServiceType("MVPN");
        if (null != mvpnComponent && !UtilsImpl.getInstance().isEmpty(mvpnComponent.getAttribute("MVPN_PP_SPRT")) && mvpnComponent.getAttribute("MVPN_PP_SPRT").equals("Moved to Prepaid")) {
            serviceType.put(service, "Y");
        }
    }

    /**
     * This method returns the parameter values stored in X_PROVISION_PARAMETERS for the key built from the given service types, or null if there is no such row.
     * 
     * @param serviceType
     * @param mainNode
     * @return parameterValues
     */
    public String getProvisioningParameterValue(HashMap<String, Object> serviceType, RuleAuxMethodsInterface mainNode) {
        String parametervalues = null;
        String pk = createPkForprovisionParameters(mainNode, serviceType);
        _log.error("The combination of service types for X_PROVISION_PARAMETERS is: " + pk);
        ProvisionParametersBO provisionParametersObj = ProvisionParametersBO.searchByKey(pk);
        if (!UtilsImpl.getInstance().isNullObject(provisionParametersObj)) {
            parametervalues = provisionParametersObj.getParameterValues();
        }
        return parametervalues;
    }

    /**
     * This method appends LOB(line of business) and plan type dynamic property value with services and their value to create PK of X_PROVISION_PARAMETERS table.
     * 
     * @param mainNode
     * @param serviceType
     * @return pk
     */
    protected String createPkForprovisionParameters(RuleAuxMethodsInterface mainNode, HashMap<String, Object> serviceType) {
        // If convertMapToString writes each entry as key+value followed by ',', removing the last
        // character gives, e.g., "A+Y,B+N", and the key becomes "W__<plan type>__A+Y,B+N".
        String serviceTypeForProvParam = UtilsImpl.getInstance().convertMapToString(serviceType, "+", ",");
        serviceTypeForProvParam = serviceTypeForProvParam.substring(0, serviceTypeForProvParam.length() - 1);// Omitting last comma
        String lineOfBusiness = "W";
        String planType = ((RuleMethodsInterfaceImpl) mainNode).getMainItemForNode().getPcOffer().getDynBillPropValueByName("Plan Type");
        return lineOfBusiness + "__" + planType + "__" + serviceTypeForProvParam;
    }

    /**
     * This method will receive provParameterValue which would contain parameterName and parameterValue,
     * and sets them as attributes on the provisioning component (AAMWL for wireline offers, AAMP otherwise).
     * 
     * @param provParameterValue
     * @param mainNode
     */
    protected void populateProvisioningAttributes(String provParameterValue, RuleAuxMethodsInterface mainNode) {
        // Parses "name+value;name+value" and sets each pair on the AAMWL child for LOB WRLN, or on
        // the AAMP child otherwise. AAM_RSA is set only when the Switch_F714_CR666 configuration
        // is "ON". Nothing happens without an offer cid or a provisioning component.
        Boolean SendRSAAttribute = false;
        HashMap<String, Object> parameterValue = (HashMap<String, Object>) UtilsImpl.getInstance().convertStringToMap(provParameterValue, ";", "\\+");
        RuleAuxMethodsInterfaceImpl provisioningComponent = null;
        
        String offerCID = null;
        if (mainNode instanceof NPCComponentNodeAffiliate) {
            offerCID = ((NPCComponentNodeImpl) mainNode).getMainNode().getOfferCatalogID();
        } 
        else if (mainNode instanceof ApTechAffiliate){
        	offerCID= ((ApTechAffiliate)mainNode).getOffer().getCatalogItemIdVal();
        }
        
        if (Utils.isNullOrEmpty(offerCID)) {
            return;
        }
        
        String lob = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID, "LOB");
        if (Utils.isNotEmpty(lob) && lob.equals("WRLN")) {
            provisioningComponent = ((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getChildByServiceType("AAMWL");
        } else {
            provisioningComponent = ((RuleMethodsInterfaceImpl) mainNode).getMainItemForNode().getChildByServiceType("AAMP");
        }
        
        Iterator<Map.Entry<String, Object>> it = parameterValue.entrySet().iterator();
        
        if (null != provisioningComponent) {
            if (checkIfRSASwitchEnable())
                SendRSAAttribute = true;

            while (it.hasNext()) {
                Map.Entry<String, Object> pair = it.next();
                if ("AAM_RSA".equals(pair.getKey())) {
                    if (checkIfRSASwitchEnable()) {
                        String attributeName = pair.getKey().toString();
                        String attributeValue = pair.getValue().toString();
                        provisioningComponent.setAttribute(attributeName, attributeValue);
                    }
                    continue;
                } else {
                    String attributeName = pair.getKey().toString();
                    String attributeValue = pair.getValue().toString();
                    provisioningComponent.setAttribute(attributeName, attributeValue);
                }
            }
        }
    }

    /**
     * Function to verify RSA Switch is enabled or not
     * 
     * @return isRSASwitchEnable
     */
    public boolean checkIfRSASwitchEnable() {
        boolean isRSASwitchEnable = false;
        String ifRSASwitchEnable = ConfigItemServices.getConfigValueByName("Switch_F714_CR666");
        if ("ON".equals(ifRSASwitchEnable))
            isRSASwitchEnable = true;
        return isRSASwitchEnable;
    }

    /**
     * This method finds the component with the given caption under the node and returns true if its status is suspended.
     * 
     * @param mainNode
     * @param compCaption
     * @return
     */
    public boolean isCompSuspendedByCaption(RuleAuxMethodsInterface mainNode, String compCaption) {
        // Finds the component by caption anywhere below the node and reports whether its status is
        // SU.
        boolean isCompSuspendedByCaption = false;
        RuleAuxMethodsInterface component = getInstanceImpl().findChildByCaptionRecursivelyOnNode(mainNode, compCaption);
        if (null != component && APStatusTP.SU.getCode().equals(component.getStatus())) {
            isCompSuspendedByCaption = true;
        }
        return isCompSuspendedByCaption;
    }

    /**
     * This method will get the combination of services and check if that combination exists in the X_PROVISION_PARAMETERS DB table or not.
     * 
     * @param mainNode
     * @return the combination key if it does not exist in the table, otherwise null
     */
    public String getCombinationIfNotExisting(RuleAuxMethodsInterface mainNode) 
    {
        String combination = null;
        String servicesToBeValidated = null;
        String planType = ((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getPODynProp("Plan Type");
        if(Utils.isNotEmpty(planType) && planType.equals(AbsHybridTypeTP.BAFI.getCode()))
        	servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidatedBAFI");
        else
        	servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidated");
        HashMap<String,Object> serviceType =  createMapForComponents(servicesToBeValidated,mainNode);
        String provParameterValue = getProvisioningParameterValue(serviceType,mainNode);
        if(UtilsImpl.getInstance().isNullObject(provParameterValue)) {
            combination = createPkForprovisionParameters(mainNode,serviceType) ;
        }
        return combination;
    }
    /**
     * This method is user to get the difference between the marketing equipment price of ceased and the active equipment price.
     *
     * @param node
     * @return diff between newEquipValue and oldEquipValue
     */
    public Double getPriceDiffFromEquipment(RuleMethodsInterfaceImpl node) {
        Double diff = 0.00;
        Double oldEquipValue = 0.00;
        Double newEquipValue = 0.00;
        List<RuleAuxMethodsInterface> allChildren = node.getMainItemForRuleExp().getAllChildrens();
        List<RuleAuxMethodsInterface> childrenNode = node.getMainItemForNode().getAllChildrens();
        List<ApItem> listOldEquip = new ArrayList<ApItem>();
        List<NPCComponentNode> listNewEquip = new ArrayList<NPCComponentNode>();
        createListOldEquip(allChildren, listOldEquip);
        createListNewEquip(childrenNode, listNewEquip);
        ApItem oldEquip = retrieveCeasedEquipments(node);
        ApItem newEquip = retrieveActiveEquipments(node);
        if(null!=oldEquip && null!=newEquip ){
            oldEquipValue = oldEquip.getAttributeAsDouble("Equipment_Marketing_Price");
            newEquipValue = newEquip.getAttributeAsDouble("Equipment_Marketing_Price");
        }
        else{
            oldEquipValue = listOldEquip.get(0).getAttributeAsDouble("Equipment_Marketing_Price");
            newEquipValue = listNewEquip.get(0).getAttributeAsDouble("Equipment_Marketing_Price");
        }
        diff = newEquipValue - oldEquipValue;
        if (diff > 0)
            return UtilsImpl.getInstance().roundTwoDecimals(diff);
        return UtilsImpl.getInstance().roundTwoDecimals(0.00);
    }

    /**
     * This method is for storing all existing GEN_EQUIPMENT items of equipment service type in oldEquip list.
     *
     * @param children
     * @param oldEquip
     */
    public void createListOldEquip(List<RuleAuxMethodsInterface> children, List<ApItem> oldEquip) {
        // Keeps the items of service type EQIP whose caption is GEN_EQUIPMENT; each child is cast
        // to ApItem.
        for (RuleAuxMethodsInterface node : children) {
            if (((ApItem) node).getItemVal() != null) {
                if (((ApItem) node).getItemVal().getServiceTypeVal() != null && ((ApItem) node).getItemVal().getServiceTypeVal().equals(DynServiceTypeTPImpl.EQIP)) {
                    if (((ApItem) node).getItemVal().getCatalogItem().getcaption().equals("GEN_EQUIPMENT")) {
                        oldEquip.add(((ApItem) node).getItemVal());
                    }
                }
            }
        }
    }

    /**
     * This method is for storing all new GEN_EQUIPMENT components in newEquip list.
     *
     * @param children
     * @param newEquip
     */
    public void createListNewEquip(List<RuleAuxMethodsInterface> children, List<NPCComponentNode> newEquip) {
        // Keeps new negotiation components whose caption is GEN_EQUIPMENT.
        for (RuleAuxMethodsInterface node : children) {
            if (node instanceof NPCComponentNode && ((NPCComponentNode) node).isNewItem())
                if (((NPCComponentNode) node).getCatalogItem().getcaption().equals("GEN_EQUIPMENT"))
                    newEquip.add((NPCComponentNode) node);
        }
    }

    /*
     * Installments are shown only for a customer that is not prepaid anonymous and whose offer
     * is not prepaid, or whose offer is prepaid but who has an active FA.
     */
    public boolean isToHideInstallments(RuleMethodsInterfaceImpl iNode) {
        boolean isToHidden = true;
        ApTechImpl mainItem = iNode.getMainItemForNode().getItemValForRuleExp();
        if (mainItem != null) {
            MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(mainItem.getCustomerIdVal());
            if (customer != null && !customer.isPrepaidAnonymousVal()) {
                if (!mainItem.isOfferPrepaid()) {
                    isToHidden = false;
                } else {
                    List<String> accountIDList = getActiveFAs(customer);
                    if (!Utils.isNullOrEmpty(accountIDList)) {
                        isToHidden = false;
                    }
                }
            }
        }
        return isToHidden;
    }

    /**
     * This method retrieves the ceased equipment from OA.
     * 
     * @param node
     * @return equip
     */
    public ApItem retrieveCeasedEquipments(RuleMethodsInterfaceImpl node) {
        List<RuleAuxMethodsInterface> equipList = EPCDependentServices.getInstance().retrieveEquipmentComponentsFromOA(node.getMainItemForNode().getOrderActionForRuleExp()); 
                for (RuleAuxMethodsInterface item : equipList) {
            if (APStatusTP.CE.getCode().equals(item.getStatus())) {
                return (ApItem) item;
            }
        }
        return null;
    }
  
    /**
     * This method retrieves the active equipment from OA.
     * 
     * @param node
     * @return equip
     */
 
    public ApItem retrieveActiveEquipments(RuleMethodsInterfaceImpl node) {
        List<RuleAuxMethodsInterface> equipList = EPCDependentServices.getInstance().retrieveEquipmentComponentsFromOA(node.getMainItemForNode().getOrderActionForRuleExp()); 
                for (RuleAuxMethodsInterface item : equipList) {
            if (APStatusTP.AC.getCode().equals(item.getStatus())) {
                return (ApItem) item;
            }
        }
        return null;
    }


    /**
     * This method fetches the account IDs of the customer's FAs that are only in open CM state.
     * 
     * @param customer
     * @return accountIDList
     */
    public List<String> getActiveFAs(MlCustomerPHDImpl customer) {
        // An account counts as active only when all of its FA state rows that have a CM state are
        // "O"; a single row in another state excludes it.
        Set<String> AccountIDSetNotOpen = new HashSet<String>();
        Set<String> AccountIDSetOpen = new HashSet<String>();
        List<String> AccountIDList = new ArrayList<String>();
        if (customer != null) {
            List<FAState> FAListState = customer.getFAStateList();
            if (!Utils.isNullOrEmpty(FAListState)) {
                for (FAState faState : FAListState) {
                    if (faState.getCMState() != null) {
                        if (faState.getCMState().equals("O")) {
                            AccountIDSetOpen.add(faState.getAccountID());
                        }
                        else {
                            AccountIDSetNotOpen.add(faState.getAccountID());
                        }
                    }
                }
            }
        }
        for (String s : AccountIDSetOpen) {
            if (AccountIDSetNotOpen.contains(s)) {
            } else {
                AccountIDList.add(s);
            }
        }
        return AccountIDList;
    }

    /**
     * This method checks whether the offer can be subscribed by FA.
     * Returns false if the customer has a WLS payer whose FA is in one of the given comma separated CM states.
     * 
     * @param node
     * @param state
     * @return boolean
     */
    public boolean isToBlockPrepaidProvideForPostpaidCustomer(RuleMethodsInterfaceImpl node,String state){
    	// States are given comma-separated, e.g. "T,O"; a payer of LOB WLS whose external id is an
    	// FA in one of those states blocks the provide. A customer that cannot be found gives
    	// true.
    	String[] stateArray = state.split(","); 
        ArrayList<String> stateList = new ArrayList<String>(Arrays.asList(stateArray));
        MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(node.getCustomer().getCustomerId());
        if (customer != null) {
			List<Payer> payers = customer.getPayerList();
			List<String> FAListWithCMStateAsTOrO = new ArrayList<String>();
			List<FAState> FAListState = customer.getFAStateList();
			if (!Utils.isNullOrEmpty(FAListState)) {
	            for (FAState faState : FAListState) {
	                if(stateList.contains(faState.getCMState())){
	                    FAListWithCMStateAsTOrO.add(faState.getAccountID());
	                }
	            }
	        }	    
	        return checkForWLSWithCMStateAsTOrO(payers,FAListWithCMStateAsTOrO);
		}
    	return true;
    }
    
    private boolean checkForWLSWithCMStateAsTOrO(List<Payer> payers, List<String> FAListWithCMStateAsTOrO){
        for (Payer payer : payers) {
            if (!StringUtil.isEmptyOrNull(payer.getexternalID()) && null != FAListWithCMStateAsTOrO && FAListWithCMStateAsTOrO.contains(payer.getexternalID())){
            	if(("WLS").equalsIgnoreCase(payer.getpayerLOB())){
            		return false;
            	}
            }
        }
        return true;
    }
    /**
     * This method is used to concatenate Dynamic Property value of the price plans of a BO. The values will be separated by iDelimeter and the BO can be recursive or not based on the isRecursive
     * 
     * @param node
     * @param iDynPropName
     * @param iDelimeter
     * @param isRecursive
     * @return String
     */
    public String concatBODynPropVal(RuleAuxMethodsInterfaceImpl node, String iDynPropName, String iDelimeter, boolean isRecursive) {
        // With isRecursive the whole subtree is used, otherwise the direct rule associations.
        // Non-empty dynamic property values of PP items are joined with iDelimeter, e.g. "A", "B"
        // with ";" give "A;B".
        List<RuleAuxMethodsInterface> allPricePlans = new ArrayList<>();
        List<RuleAuxMethodsInterface> allSubcomponents = null;
        String dynPropValue = null;
        String concatDynPropValue = "";
        if (isRecursive) {
            allSubcomponents = node.getAllChildrens();
        } else {
            allSubcomponents = node.getSubAssociationsForRules();
        }
        for (RuleAuxMethodsInterface childNode : allSubcomponents) {
            if (null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.PP) {
                allPricePlans.add(childNode);
                PcCatalogItem subCompCatalog = childNode.getCatalogItem();

                dynPropValue = getDynamicPropertyValue(subCompCatalog, iDynPropName);
                if (!Utils.isNullOrEmpty(dynPropValue)) {
                    if (concatDynPropValue.isEmpty()) {
                        concatDynPropValue = dynPropValue;
                    } else {
                        concatDynPropValue = concatDynPropValue + iDelimeter + dynPropValue;
                    }
                }
            }
        }
        return concatDynPropValue;
    }

    /**
     * This method is used to concatenate values of a particular attribute of components of a particular type (service type). The values will be comma separated.
     * 
     * @param node
     *            - RuleAuxMethodsInterfaceImpl
     * @param iCompServiceType
     * @param iAttributeCode
     * @return String
     */
    public String concatAttribute(RuleAuxMethodsInterfaceImpl node, String iCompServiceType, String iAttributeCode) {
        // Joins non-empty values of the attribute from CO components of the service type with
        // commas, e.g. "1,2".
        String concatValue = "";
        String iDelimeter = ",";
        try {
            List<RuleAuxMethodsInterface> allSubcomponents = node.getAllChildrens();
            for (RuleAuxMethodsInterface childNode : allSubcomponents) {
                if (null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.CO && iCompServiceType.equals(getServiceType((RuleMethodsInterfaceImpl) childNode))) {
                    String attrValue = childNode.getAttribute(iAttributeCode);
                    if (!Utils.isNullOrEmpty(attrValue)) {
                        if (concatValue.isEmpty()) {
                            concatValue = attrValue;
                        } else {
                            concatValue = concatValue + iDelimeter + attrValue;
                        }
                    }
                }
            }
        } finally {
            if (RulesImplementation.isDisplayRuleMessages()) {
                List inpArg = new ArrayList<>();
                inpArg.add(iCompServiceType);
                inpArg.add(iAttributeCode);
                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("concatAttribute", concatValue, inpArg);
            }
        }
        return concatValue;
    }

    /**
     * This function will retrieve active &amp; ceased components based on attribute name in ToC Saved tree
     * 
     * @param iNode
     * @param iAttributeName
     * @return allActiveAndCeaseComponentsByAttributeName
     */
    public List<RuleAuxMethodsInterface> getAllActiveAndCeaseChildrenByAttributeName(RuleAuxMethodsInterface iNode, String iAttributeName) {
        // Keeps the active and ceased nodes that have a non-empty value for the attribute.
        List<RuleAuxMethodsInterface> allActiveAndCeaseComponentsByAttributeName = new ArrayList<RuleAuxMethodsInterface>();
        List<RuleAuxMethodsInterface> allComponents = getAllActiveAndCeasedChildren(iNode);
        for (RuleAuxMethodsInterface component : allComponents) {
            if (!StringUtil.isEmptyOrNull(component.getAttribute(iAttributeName)))
                allActiveAndCeaseComponentsByAttributeName.add(component);
        }
        return allActiveAndCeaseComponentsByAttributeName;
    }

    /**
     * This function will retrieve active &amp; ceased components in ToC Saved tree
     * 
     * @param iNode
     * @return allComponents
     */
    public List<RuleAuxMethodsInterface> getAllActiveAndCeasedChildren(RuleAuxMethodsInterface iNode) {
        // The selected nodes come first, followed by the nodes gathered by the ceased-association
        // walk.
        List<RuleAuxMethodsInterface> allComponents = getAllChildrens(iNode);
        allComponents.addAll(getAllCeasedChildren(iNode));
        return allComponents;
    }

    /**
     * This function will retrieve ceased components in ToC Saved tree recursively
     * 
     * @param iNode
     * @return allComponents
     */
    public List<RuleAuxMethodsInterface> getAllCeasedChildren(RuleAuxMethodsInterface iNode) {
        // Adds the node when selected, then every subordinate reached through both the cached and
        // the ceased associations, selected or not.
        List<RuleAuxMethodsInterface> allComponents = new java.util.ArrayList<RuleAuxMethodsInterface>();
        try {
            if (iNode.getSelectedVal()) {
                allComponents.add(iNode);
            }
            getAllCeasedChildrenRecur(iNode, allComponents);
            return allComponents;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * This function will recursively retrieve ceased components in ToC Saved tree
     * 
     * @param iNode
     * @param iAllComponents
     */
    @SuppressWarnings("unchecked")
    public void getAllCeasedChildrenRecur(RuleAuxMethodsInterface iNode, List<RuleAuxMethodsInterface> iAllComponents) {
        ListSet associations = getSubAssociationsFromCache(iNode);
        associations.addAll(iNode.getCeasedSubAssociatoinsForRules());
        Iterator iteratorA = associations.iterator();
        RuleAuxMethodsInterface subordinate;
        while (iteratorA.hasNext()) {
            RuleInterface association = (RuleInterface) iteratorA.next();
            if (association instanceof RuleAuxMethodsInterface) {
                subordinate = (RuleAuxMethodsInterface) association.getSubordinateItemExt();
                iAllComponents.add(subordinate);
                getAllCeasedChildrenRecur(subordinate, iAllComponents);
            }
        }
    }

    /***
     * This method is used for installments in case of SA item sale. Installments are shown only for a standalone LOB item
     * whose customer has an active FA. If the customer has a single FA, the customer info is refreshed first.
     *
     * @param iNode
     * @return isToHidden
     */
    public boolean isToHideInstallmentsForSASale(RuleMethodsInterfaceImpl iNode) {
        // Installments are shown only for a standalone LOB item whose customer has an active FA.
        // When the customer has exactly one distinct account id, the customer information is
        // refreshed through the interface before the FA check.
        boolean isToHidden = true;
        ApTechImpl mainItem = iNode.getMainItemForNode().getItemValForRuleExp();
        if (mainItem != null) {
            MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(mainItem.getCustomerIdVal());
            HashSet<String> accountIdSet = new HashSet<>();
            if (customer != null) {
                List<FAState> FAListState = customer.getFAStateList();
                if (!Utils.isNullOrEmpty(FAListState)) {
                    for (FAState faState : FAListState) {
                        if (null != faState.getAccountID()) {
                            accountIdSet.add(faState.getAccountID());
                        }
                    }
                }
                if (accountIdSet.size() == 1) {
                    MlCustomerPHD.callGetCustomerInfoInterface(customer);
                }
                if (customer != null && mainItem.isStandaloneLOB()) {
                    List<String> accountIDList = getActiveFAs(customer);
                    if (!Utils.isNullOrEmpty(accountIDList)) {
                        isToHidden = false;
                    }
                }
            }
        }
        return isToHidden;
    }

    public boolean isChildRemovedAndAddedByName(RuleAuxMethodsInterface node, String caption) {

        // True when one matching component was removed and one matching component is new.
        boolean isChildRemoved = isChildRemovedRecursive(node, caption);
        boolean isChildAdded = isChildAddedRecursive(node, caption);
        return isChildRemoved && isChildAdded;
    }



    /**
     * Method to check whether child component having CId/ Caption given in input is removed
     * returns True if child component is found and which is removed (also in activity) otherwise returns False.
     *
     */
    public boolean isChildRemovedRecursive(RuleAuxMethodsInterface node, String caption) {
        boolean isChildRemoved = false;
        RuleAuxMethodsInterface component = null;
        Iterator<RuleAuxMethodsInterface> itr = null;
        List<RuleAuxMethodsInterface> associations = getAllActiveAndCeasedChildren(node);
        itr = associations.iterator();
        while (itr.hasNext()) {
            component = itr.next();
            if (null == component.getItemVal()) {
                continue;
            }
            // Items whose change version id is "0" are skipped.
            if ("0".equals(component.getItemVal().getVersionForChange().getVersionIdVal())) {
                continue;
            }
            PcCatalogItem catalogItem = component.getCatalogItem();

            if (catalogItem != null && isCaptionOrCIdChecked(catalogItem, caption)) {
                if (component.isRemoved() || component.isRemovedInActivity()) {
                    isChildRemoved = true;
                    break;
                }
            }
        }
        return isChildRemoved;
    }

    public boolean isChildAddedRecursive(RuleAuxMethodsInterface node, String caption) {
        boolean isChildAdded = false;
        RuleAuxMethodsInterface component = null;
        Iterator<RuleAuxMethodsInterface> itr = null;
        List<RuleAuxMethodsInterface> associations = getAllActiveAndCeasedChildren(node);
        itr = associations.iterator();
        while (itr.hasNext()) {
            component = itr.next();
            if (null == component) {
                continue;
            }
            PcCatalogItem catalogItem = component.getCatalogItem();

            // A matching component that is new in this order makes the result true.
            if (catalogItem != null && isCaptionOrCIdChecked(catalogItem, caption)) {
                if (component.isNewItem()) {
                    isChildAdded = true;
                    break;
                }
            }
        }
        return isChildAdded;
    }

    public ApTechImpl getRemovedSeguroClaroUPComponent(RuleAuxMethodsInterface iNode) {
        ApTechImpl component = null;


        // Looks under the main node's child with cid 201543 for a removed child with a fixed
        // caption that existed before this order, and returns its item; null otherwise.
        NPCComponentNode equpSim = (NPCComponentNode) ((NPCComponentNodeImpl) iNode).getMainNode().getChildByName("201543");
        if (equpSim != null) {
            List removeCompList = equpSim.getRemovedChildren();
            Object itr = null;
            Iterator componentItr = removeCompList.iterator();

            while (componentItr.hasNext()) {
                itr = componentItr.next();
                if (itr instanceof NPCComponentNodeAffiliate) {
                    component = (ApTechImpl) ((NPCComponentNodeAffiliate) itr).getItemVal();

                    if (component.getCatalogItem().getCaptionVal().equals("Seguro_Claro_UP")) {
                        if (!component.isNewItem()) {
                            return component;
                        }
                    }
                }
            }
        }
        return null;
    }


    public List<RuleAuxMethodsInterface> getAllChildByNameRecursive(RuleMethodsInterfaceImpl node,
                                                                    List<String> componentIds, boolean checkForCaption) {
        // Defaults: only components of the current order action are considered, and removed
        // equipment is not.
        return getAllChildByNameRecursive(node, componentIds, checkForCaption, true);
    }


    public List<RuleAuxMethodsInterface> getAllChildByNameRecursive(RuleMethodsInterfaceImpl node,
                                                                    List<String> componentIds, boolean checkForCaption, boolean considerOnlyCurrentOAComponents) {
        return getAllChildByNameRecursive(node, componentIds, checkForCaption, considerOnlyCurrentOAComponents, false);
    }


    // Among all components of the stored item, keeps those whose caption (or cid) is in the list.
    // With considerOnlyCurrentOAComponents, only components whose order action is the main item's
    // are kept, and only when they are new or, if isToConsiderRemovedEquipments is set, changed to
    // CE.
    public List<RuleAuxMethodsInterface> getAllChildByNameRecursive(RuleMethodsInterfaceImpl node,
                                                                    List<String> componentIds, boolean checkForCaption, boolean considerOnlyCurrentOAComponents,
                                                                    boolean isToConsiderRemovedEquipments) {
        List<RuleAuxMethodsInterface> childsWithRequiredCID = new ArrayList<RuleAuxMethodsInterface>();
        ApTechImpl child = null;
        ApTechImpl mainItem = (ApTechImpl) node;
        List<ApTechImpl> allChildren = mainItem.getAllComponents(null);
        Iterator<ApTechImpl> itr = null;
        itr = allChildren.iterator();
        while (itr.hasNext()) {
            child = itr.next();
            PcCatalogItem catalogItem = child.getCatalogItem();
            if (considerOnlyCurrentOAComponents) {
                if (child.isCurrentOAEqualsMainItemOA()
                        && (child.isNewItem()
                        || (isToConsiderRemovedEquipments && child.isStatusChangedTo(APStatusTP.CE.getCode())))
                ) {
                } else {
                    continue;
                }
            }

            if (isCidOrCaptionPresent(componentIds, catalogItem, checkForCaption)) {
                childsWithRequiredCID.add(child);
            }
        }
        return childsWithRequiredCID;
    }


    // Keeps components of the main item's order action and any component with status AC.
    public List<RuleAuxMethodsInterface> getAllChildInCurrentOA(RuleMethodsInterfaceImpl node) {
        List<RuleAuxMethodsInterface> childs = new ArrayList<RuleAuxMethodsInterface>();
        ApTechImpl child = null;
        ApTechImpl mainItem = (ApTechImpl) node;
        List<ApTechImpl> allChildren = mainItem.getAllComponents(null);
        Iterator<ApTechImpl> itr = null;
        itr = allChildren.iterator();
        while (itr.hasNext()) {
            child = itr.next();
            if ((child.isCurrentOAEqualsMainItemOA() || APStatusTP.AC.getCode().equals(child.getStatus()))) {
                childs.add(child);
            }
        }
        return childs;
    }


    private boolean isCidOrCaptionPresent(List<String> componentIds, PcCatalogItem catalogItem, boolean checkForCaption) {
        if (checkForCaption) {
            return (componentIds.contains(catalogItem.getCaptionVal()));
        } else {
            return (componentIds.contains(catalogItem.getCIdVal()));
        }
    }


    // With isNewItem "Y", counts only price plans added in the node's order action, judged by
    // order action id for stored plans and by isNewItem for negotiation plans. Otherwise all price
    // plans in the subtree are counted. Returns -1 after message 3009 on error.
    public int CountBoByProp(RuleMethodsInterfaceImpl node, String propertyName, String attributeValue, String isNewItem) {
        List<RuleAuxMethodsInterface> allPricePlans = new ArrayList<RuleAuxMethodsInterface>();
        List<RuleAuxMethodsInterface> allSubcomponents = null;
        int returnCount = 0;
        boolean isNewItemCalc = "Y".equals(isNewItem);
        try {


            allSubcomponents = ((RuleAuxMethodsInterfaceImpl) node).getAllChildrens();
            String orderActionId = ((RuleAuxMethodsInterfaceImpl) node).getOrderActionId();

            for (RuleAuxMethodsInterface childNode : allSubcomponents) {


                if (null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.PP) {
                    if (isNewItemCalc) {
                        if (childNode instanceof ApPricePlanImpl) {
                            if ((null != orderActionId && null != childNode.getItemVal()) &&
                                    (orderActionId.equals(childNode.getItemVal().getOrderActionIdVal()))) {
                                allPricePlans.add(childNode);
                            }
                        } else if ((childNode instanceof NPCPricePlanNodeImpl) && (childNode.isNewItem())) {
                            allPricePlans.add(childNode);
                        }
                    } else {
                        allPricePlans.add(childNode);
                    }
                }
            }
            returnCount = getInstanceImpl().countBOByDynamicProp(allPricePlans, propertyName, attributeValue);

        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return -1;
        } finally {
            if (isDisplayRuleMessages()) {
                List inpArg = new ArrayList();
                inpArg.add(node);
                inpArg.add(propertyName);
                inpArg.add(attributeValue);
                inpArg.add(isNewItem);
                inpArg.add("isNewItemCalc Value: " + isNewItemCalc);
                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("CountBoByProp", Integer.toString(returnCount), inpArg);
            }
        }

        return returnCount;
    }



    /**
     * This method will provide the provisioning date of the item behind <code>node</code>.
     *
     * @param node <code>RuleMethodsInterfaceImpl</code>
     * @return <code>Date</code> - provisioning date of the item of <code>node</code>;
     * <code>null</code> if the node has no item.
     */
    public Date getComponentProvisioningDate(RuleMethodsInterfaceImpl node) {
        Date provDate = null;
        if (node.getItemVal() != null) {
            provDate = ((ApTechImpl) node.getItemVal()).getProvisioningDateVal();
        }
        return provDate;
    }

    // Takes the equipment type from the first descendant that has one, then checks it against each
    // dynamic domain named in the offer's Supported Types list, stopping at the first domain that
    // contains it.
    public boolean isEquipmentCompatible(RuleMethodsInterfaceImpl node) {

        boolean isEquipmentCompatible = false;
        RuleAuxMethodsInterface component;
        List<String> componentAttributes = new ArrayList();
        String equipmentType = null;

        List<RuleAuxMethodsInterface> componentList = getInstanceImpl().getAllChildrens(node);

        Iterator<RuleAuxMethodsInterface> componentItr = componentList.iterator();

        while (componentItr.hasNext()) {

            component = componentItr.next();

            if (component instanceof ApTechImpl) {
                equipmentType = getEquipmentType((ApItem) component);
                if (null == equipmentType) {
                    continue;
                }
            } else {
                equipmentType = getEquipmentType((NPCComponentNodeAffiliate) component);
                if (null == equipmentType) {
                    continue;
                }
            }
            break;
        }

        _log.info("isEquipmentCompatible" + isEquipmentCompatible);

        String equipmentDomainvalue = node.getMainItemForNode().getPcOffer().getDynBillPropValueByName("Supported Types");
        String[] equipmentDomainSinglevalue = equipmentDomainvalue.split(",");

        for (int i = 0; i < equipmentDomainSinglevalue.length; i++) {
            isEquipmentCompatible = isValidValue(equipmentDomainSinglevalue[i], equipmentType);
            if (isEquipmentCompatible) {
                break;
            }
        }
        _log.info("isEquipmentCompatible MEC rule ==>type" + equipmentType + "Domain" + equipmentDomainvalue + "returnValue" + isEquipmentCompatible);
        if (isDisplayRuleMessages()) {
            List inpArg = new ArrayList();
            inpArg.add(equipmentType);
            inpArg.add(equipmentDomainvalue);
            RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isEquipmentCompatible", isEquipmentCompatible, inpArg);
        }

        return isEquipmentCompatible;

    }

    // Maps the negotiation node's service type to the attribute that holds the equipment type;
    // other service types give null.
    private String getEquipmentType(NPCComponentNodeAffiliate equipmentcomponent) {
        String equipmentType = null;
        String serviceType = ((PcComponentDefinition) (Object) equipmentcomponent.getCatalogItem()).getServiceType().getCode();
        if (DynServiceTypeTPImpl.TEEQP.getCode().equals(serviceType)) {

            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TEL");
        } else if (DynServiceTypeTPImpl.HFEQP.getCode().equals(serviceType)) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_Shared");

        } else if (DynServiceTypeTPImpl.TELHFCAdditionalEquipment.getCode().equals(serviceType)) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TEL");

        } else if (DynServiceTypeTPImpl.TVSTB.getCode().equals(serviceType)) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TV");

        } else if (DynServiceTypeTPImpl.BBADE.getCode().equals(serviceType)) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_Shared");

        }
        return equipmentType;
    }

    // Same mapping as the negotiation form, decided by the stored item's type checks.
    private String getEquipmentType(ApItem equipmentcomponent) {
        String equipmentType = null;
        ApTechImpl equipmentCmp = (ApTechImpl) equipmentcomponent;
        if (equipmentCmp.isTEEQP()) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TEL");
        } else if (equipmentCmp.isHFC()) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_Shared");
        } else if (equipmentCmp.isTELHFCADDEQUIP()) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TEL");
        } else if (equipmentCmp.isTVSTB()) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_TV");
        } else if (equipmentCmp.isBBADE()) {
            equipmentType = equipmentcomponent.getAttribute("Equipment_Type_Shared");
        }
        return equipmentType;
    }


    // Counts CO negotiation components per Package_ID under the main item and returns true when
    // any count exceeds allowedDuplicateCount, so true means some package is over the allowed
    // number. An error gives false after message 3009.
    public boolean isDuplicateComponentValid(RuleMethodsInterfaceImpl node, String ComponentCID, String allowedDuplicateCount) {
        boolean isDuplicateComponentExist = false;
        Map<String, Integer> counts = new HashMap<String, Integer>();
        _log.info(" isDuplicateComponentValid::Package ID ");
        try {
            // Get all children of the main item of the node passed
            List<RuleAuxMethodsInterface> allChildrens = ((RuleAuxMethodsInterfaceImpl) node).getMainItemForNode().getAllChildrens();
            for (RuleAuxMethodsInterface child : allChildrens) {
                if (child != null && child instanceof NPCComponentNodeImpl) {
                    CatalogItemTypeTP.CatalogItemType itemType = child.getItemType();
                    if (itemType == CatalogItemTypeTP.CO) {
                        String packageID = child.getAttribute("Package_ID");
                        if (packageID != null && !packageID.isEmpty()) {
                            if (counts.containsKey(packageID)) {
                                counts.put(packageID, counts.get(packageID) + 1);
                            } else {
                                counts.put(packageID, 1);
                            }
                        }
                    }
                }
            }
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                _log.info("Count of Package ID " + entry.getKey() + " = " + entry.getValue());
                if (entry.getValue() > Integer.parseInt(allowedDuplicateCount)) {
                    isDuplicateComponentExist = true;
                    break;
                }
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return isDuplicateComponentExist;
        } finally {
            if (isDisplayRuleMessages()) {
                List inpArg = new ArrayList();
                inpArg.add(node);
                inpArg.add(ComponentCID);
                inpArg.add(allowedDuplicateCount);
                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isDuplicateComponentValid", isDuplicateComponentExist, inpArg);
            }
        }
        return isDuplicateComponentExist;
    }


    /**
     * This method will verify whether the order is First bill or not. For this method '<code>RuleMethodsInterfaceImpl</code>' node will be taken as input.
     * If <code>node.getItemVal()</code> is not <code>null</code>, then <code>node.getItemVal().getMainItemVal().getOrderActionVal()</code>
     * will be used for the check; otherwise, or if that order action is <code>null</code>, <code>true</code> is returned.
     *
     * @param node <code>RuleMethodsInterfaceImpl</code>
     * @return <code>true</code> if order is first bill; <code>false</code> otherwise.
     */
    public boolean isFirstBill(RuleMethodsInterfaceImpl node) {
        boolean isFirstBill = true;
        OmOrderAction oa = null;
        if (node.getItemVal() != null) {
            oa = node.getItemVal().getMainItemVal().getOrderActionVal();
        }
        if (oa != null) {
            OmOrderActionImpl oaImpl = (OmOrderActionImpl) oa;
            AnyObjectHolder inputArgsHolder = new AnyObjectHolder();
            isFirstBill = UtilsImpl.isFirstBill(oaImpl, inputArgsHolder);
            // The input values are recorded for rule-message display as the ';'-separated parts
            // that UtilsImpl.isFirstBill returned in the holder.
            if (isDisplayRuleMessages()) {
                List inpArgsToPrintInLogs = new ArrayList();
                String inputArgsValue = (String) inputArgsHolder.value;
                String[] inputArgList = inputArgsValue.split(";");
                for (String inputArg : inputArgList) {
                    inpArgsToPrintInLogs.add(inputArg);
                }

                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isFirstBill", isFirstBill, inpArgsToPrintInLogs);
            }
        }
        return isFirstBill;
    }


    // Customer id from the main item, otherwise from the customer of the negotiation main node; an
    // exception gives the value found so far after message 3009.
    private String getCustomerID(RuleAuxMethodsInterfaceImpl iNode) {
        String customerId = null;

        try {
            if ((null != this.getMainItemForRuleExp(iNode))) {
                customerId = this.getMainItemForRuleExp(iNode).getCustomerIdVal();
            }
            if (null == customerId) {
                NPCMainNodeAffiliate mainITem = (NPCMainNodeAffiliate) iNode.getMainItemForNode();
                if (null != mainITem) {
                    customerId = mainITem.getCustomer().getCustomerId();
                }
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return customerId;
        } finally {
            if (RulesImplementation.isDisplayRuleMessages()) {
                List inpArg = new ArrayList();
                inpArg.add(iNode);
                inpArg.add("Customer: " + customerId);
                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCustomerID", iNode, inpArg);
            }
        }
        return customerId;
    }


    // Tries three sources in order: the order action's stored bill cycle end date, then the
    // order's CYCLE_END_DATE dynamic attribute unless it holds "2013-01-01 00:00:00", then a
    // billing cycle-info call for the customer. The result is null when all of them fail.
    public Date getBillCycleEndDate(RuleAuxMethodsInterfaceImpl iNode) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate = null;
        String customerId = null;
        String defaultEndDate = "2013-01-01 00:00:00";
        try {

            if ((null != iNode.getOrderActionForRuleExp())) {
                endDate = iNode.getOrderActionForRuleExp().getm_BillCycleEndDate();
            }

            if (null == endDate) {

                if ((null != iNode.getOrderActionForRuleExp())) {
                    OmOrderImpl order = (OmOrderImpl) iNode.getOrderActionForRuleExp().getorder();

                    //Changes to retrieve cycle End date
                    DynOrderingAtr cycleEndDate = order.getDynAtrByName(OmDYNAtrNameImplTP.CYCLE_END_DATE);
                    if (null != cycleEndDate) {
                        try {
                            if (!defaultEndDate.equals(cycleEndDate.getDynAtrValAsString())) {
                                endDate = format.parse(cycleEndDate.getDynAtrValAsString());
                            }
                        } catch (ParseException e) {
                            IlMessage msg = new IlMessage(3009, e, true);
                            IlSession.getSession().getMessageStack().push(msg);
                            endDate = null;
                        }
                    }
                }
            }

            if (null == endDate) {
                ErrorCode status = ErrorCode.successCN;
                customerId = getCustomerID(iNode);
                MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
                if (null != customer) {
                    status = this.callInterfaceGetCycleInfo(customer);
                }
                if ((ErrorCode.successCN == status) && (null != customer) && (null != customer.getCycleEndDate())) {
                    endDate = customer.getCycleEndDate();
                }

                if ((null == customerId) || (null == customer) || (null == endDate)) {
                    _log.error("RulesImplementationImpl.getBillCycleEndDate(RuleAuxMethodsInterfaceImpl) - Unable to retrieve cycle End date for customer" + customerId);
                }


            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return endDate;
        } finally {
            if (RulesImplementation.isDisplayRuleMessages()) {
                List inpArg = new ArrayList();
                inpArg.add(iNode);
                inpArg.add("Customer: " + customerId);
                inpArg.add("EndDate: " + endDate);

                RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getBillCycleEndDate", iNode, inpArg);
            }
        }
        return endDate;
    }

    /**
     * Returns the end date of the current cycle of the customer, set to 23:59:59,
     * in the format "dd/MM/yyyy HH:mm:ss".
     * @return String - end date of the current cycle; <code>null</code> if it could not be retrieved
     */
    public String getCurrentCycleEndDateAsStr(RuleAuxMethodsInterfaceImpl iNode) {
        // The time of day is set to 23:59:59 on the Date returned by getBillCycleEndDate before
        // formatting, e.g. 15/04/2021 23:59:59.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date cycleDate = getBillCycleEndDate(iNode);
        if (cycleDate == null) {
            return null;
        }
        cycleDate.setHours(23);
        cycleDate.setMinutes(59);
        cycleDate.setSeconds(59);
        String cycleEndDate = dateFormat.format(cycleDate);
        return cycleEndDate;
    }
}
