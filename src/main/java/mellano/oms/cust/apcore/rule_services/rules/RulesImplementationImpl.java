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

/**
 * Default implementation of the rule library methods.
 */
public abstract class RulesImplementationImpl extends RulesImplementationPHD {
	public static final String REGISTRATION_KEY = "Registration_Key";
	public static final String SPLITTER = "-";
	public static final String supressUnchecked = "unchecked";
    private static Log _log = LogManagerFactory.get().find(RulesImplementation.class);
	public static final String SPS_EQUIPMENT_NAME = "Name";
	public static final String SPS_EQUIPMENT_URL = "URL";
	public static final String SPS_REQUIRED_SIM_TYPE = "Required_Micro_SIM";
	protected static final String INTERFACE_NAME = "mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl";
	private static final List RELATION_TYPES_LST = EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class,
			AssociationTypeTP.CN);
	private static final List ITEM_TYPES_LST = EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class,
			CatalogItemTypeTP.CO);
	public static final String CMSTATE_OPEN = "O";

	private static final double doubleZero = 0;
	private static final String STAND_ALONE_PRODUCT = "PRDS";

	
	@Override
	public String getInterfaceName() {
		return INTERFACE_NAME;
	}
	
	private static DateFormat warrantyDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	// Per-thread instance, set by start() and cleared by end().
    private static ThreadLocal tls = new ThreadLocal();
    /**
     * Returns the instance bound by start() if there is one. Otherwise it creates a fresh instance
     * on every call and does not store it.
     */
    public static RulesImplementationImpl getInstanceImpl() {
    	RulesImplementationImpl instance = (RulesImplementationImpl)tls.get();
    	if (instance != null)
    		return instance;
    	instance = (RulesImplementationImpl)Factory.CreateAnon(RulesImplementationImpl.class);
		instance.setInterfaceName(INTERFACE_NAME);
    	return instance;
    }
    public static void start() {
    	tls.set(getInstanceImpl());
    }
    public static void end() {
    	tls.set(null);
    }	

    public String setConcatenateString(RuleMethodsInterfaceImpl node, String inputA, String inputB) { 		
    	return inputA + inputB;
    }
    
    public boolean isAllowSecurityRole(RuleMethodsInterfaceImpl node, String allowedRoleId) {
    	// ICS sessions pass every role check. Otherwise the session user must be an HrmUserImpl
    	// whose role list contains allowedRoleId.
    	if (IlSession.getSession().isIcsSession())
    		return true;
    	HrmUserImpl user = (HrmUserImpl)IlSession.getSession().getUser();
    	@SuppressWarnings("unchecked")
		List<String> profiles = user.getmUserRolesVal();
    	return profiles.contains(allowedRoleId);
    }

	/**
	 * Returns "" when the node has no item or the main item has no order action.
	 */
	public String getReasonCode(RuleMethodsInterfaceImpl node) {
		
	   	String resId = "";
	   	OmOrderAction oa = null;
	   	if (node.getItemVal() != null)
	   		oa = node.getItemVal().getMainItem().getOrderActionVal();
	   	if(oa != null)
	   		resId = oa.getReasonIdVal();
	   	
		return resId;
	}

	public String getOAReasonText(RuleMethodsInterfaceImpl node) {
		
	   	String reasonText = "";
	   	OmOrderAction oa = null;
	   	if (node.getItemVal() != null)
	   		oa = node.getItemVal().getMainItem().getOrderActionVal();
	   	if(oa != null)
	   		reasonText = oa.getReasonFreeTextVal();
	   	
		return reasonText;
	}
    
	/**
	 * Depth-first, pre-order search over selected subordinates only. The first match wins. With an
	 * empty attributeName the matching subordinate itself is returned. Otherwise the attribute
	 * search runs under it, and if that finds nothing the descent continues into it.
	 */
	public RuleAuxMethodsInterfaceImpl _getChildByServiceType(RuleMethodsInterfaceImpl node , String iServiceType, String attributeName) {
        
		ListSet associations = EpiCollections.EMPTY_LISTSET;
        RuleAuxMethodsInterfaceImpl suitableComponent = null;

		@SuppressWarnings("deprecation")
		DynServiceTypeTP.DynServiceType vvServiceType = (DynServiceTypeTP.DynServiceType)DynServiceTypeTP.def.findByCode(iServiceType);
		
		// An empty cache on any visited node, including a leaf reached by recursion, falls back to
		// initializeMainNode.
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
            RuleAuxMethodsInterfaceImpl subordinate = (RuleAuxMethodsInterfaceImpl)association.getSubordinateItemExt();			
            String serviceType = getServiceType(subordinate);
            if (_log.canLogDebug())
            	_log.debug("_getChildByServiceType:serviceType=" + serviceType + " cid=" + subordinate.getCatalogItem().getcId());
            if (serviceType != null && serviceType.equals(vvServiceType.getCode())) {
                if (StringUtil.isEmptyOrNull(attributeName)) {
                    if (_log.canLogDebug())
                    	_log.debug("_getChildByServiceType:attributeName is empty return the subordinate>>>");
                    return subordinate;
                }
                RuleAuxMethodsInterfaceImpl possibleSuitableComponent = 
                        ((RuleAuxMethodsInterfaceImpl)node).getChildByAttributeForRuleExp(subordinate, attributeName);
                if (possibleSuitableComponent != null) {
                	if (_log.canLogDebug())
                    	_log.debug("_getChildByServiceType:possibleSuitableComponent="+possibleSuitableComponent.getCatalogItem().getcId());
                    return possibleSuitableComponent;
                }
            }
			suitableComponent = _getChildByServiceType(subordinate, iServiceType, attributeName);
            if (suitableComponent != null) {
            	if (_log.canLogDebug())
                	_log.debug("_getChildByServiceType:suitableComponent="+suitableComponent.getCatalogItem().getcId());
                return suitableComponent;
            }
		}


		return null;
	}
    private ListSet initializeMainNode(RuleMethodsInterfaceImpl node) {
        ListSet associations = EpiCollections.EMPTY_LISTSET;
        // In this activity the main node handles only the top level, so deeper children would be
        // missing from the associations.
        if (node instanceof NPCNode && "SelectOffersAndProducts".equals(((NPCNode)node).getMainNode().getActivityName())) {
            ((NPCNode)node).getMainNode().setHandleTopLevelOnly(false);
            ((NPCNode)node).init();//initialize again to create the full structure under the main node.
        }
        associations = node.getSubAssociationsForRules();
        return associations;
    }
    public RuleAuxMethodsInterfaceImpl getChildByServiceTypeAndAttributeName(RuleMethodsInterfaceImpl node, String iServiceType, String attributeName)
    {
        _log.debug("getChildByServiceTypeAndAttributeName:iServiceType" + iServiceType + " attributeName=" + attributeName);
        return getChildByServiceTypeAndAttribute(node, iServiceType, attributeName);
    }
 
	public RuleAuxMethodsInterfaceImpl getChildByServiceType(RuleMethodsInterfaceImpl node , String iServiceType) {
        return getChildByServiceTypeAndAttribute(node, iServiceType, "");
    }
	
	/**
	 * Any exception is turned into message 3009 on the session message stack, and null is
	 * returned. When rule messages are displayed, the finally block records the result, or null,
	 * against node and service type under the name getChildByServiceType, even when an attribute
	 * name was given.
	 */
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

    /**
     * A null node returns null, not an empty list. The node itself comes first if it is selected
     * and has a non-empty value for the attribute.
     */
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
    
    /**
     * Unlike _getChildByServiceType, this descends into unselected subordinates as well and only
     * filters what is added. It uses the cache only, with no initializeMainNode fallback.
     */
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
    
    /**
     * A null node ends up in the catch, which pushes message 3009 and returns null.
     */
    public List<RuleAuxMethodsInterface> getAllChildrens(RuleAuxMethodsInterface iNode) {
        List<RuleAuxMethodsInterface> allComponents = new ArrayList<RuleAuxMethodsInterface>();
        try 
        {
            if (iNode.getSelectedVal()) {
                allComponents.add((RuleAuxMethodsInterface)iNode);
            }
            _getAllChildrens((RuleAuxMethodsInterface)iNode, allComponents);
            return allComponents;
        }
        catch (Exception e) {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
    
    /**
     * Adds selected descendants in pre-order, but still walks below unselected ones.
     */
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

    public boolean hasChildByServiceType(RuleMethodsInterfaceImpl node, String serviceTypeCode) {
        RuleAuxMethodsInterfaceImpl child = _getChildByServiceType(node, serviceTypeCode, "");
        if (child != null)
            return true;
        return false;
    }
    public boolean discountingFromAccountHistory (RuleMethodsInterfaceImpl node){
    	return false;
    }

    /**
     * For example, "5551234567" gives "4567". Values shorter than 4 characters, and null, are
     * returned unchanged.
     */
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
		NPCMainNode mainNode = ((NPCComponentNodeImpl)node).getMainNode();
		// Swaps only when node's caption is compCodeB and its main node's caption is compCodeA,
		// and only if both values are non-null. A node that is not an NPCComponentNodeImpl throws
		// ClassCastException.
		if ((mainNode != null) && (compCodeB.equals(node.getCatalogItem().getCaptionVal()))
				&& (compCodeA.equals(mainNode.getCatalogItem().getCaptionVal()))) {
			String mainAttrVal = mainNode.getAttribute(attribute);
			String attrVal = node.getAttribute(attribute);
			if ((mainAttrVal != null) && (attrVal != null)) {
				mainNode.setAttribute(attribute, attrVal);
				node.setAttribute(attribute, mainAttrVal);
			}
		}
	}

    public Integer countAllProductsByName(RuleMethodsInterfaceImpl node, String productCode) {
        return 0;
    }   
    
    public String getFranchiseRateArea(RuleMethodsInterfaceImpl node) {
        return "";
    }   
    public void setisVisible(RuleMethodsInterfaceImpl node) {
	}
	public void hideProductOffering(RuleMethodsInterfaceImpl node) {
	}

    /**
     * Counts descendants only, never node itself. Any exception returns 0 after pushing message
     * 3009.
     */
    public Integer countChildrenByServiceType(RuleMethodsInterfaceImpl node, String serviceTypeCode) {
        Integer count = 0;
        try 
        {
            List<RuleAuxMethodsInterface> childNodeList = new ArrayList<RuleAuxMethodsInterface>();
            _getAllChildrens(node, childNodeList);
            
            for (Iterator itr=childNodeList.iterator(); itr.hasNext();)
            {
                 Object childNode = itr.next();
                 // Price plan and charge code nodes are skipped before getServiceType casts their
                 // catalog item to PcComponentDefinition.
                 if(((childNode instanceof NPCPricePlanNode) || (childNode instanceof ApPricePlan)) ||
                		 ((childNode instanceof NPCChargeCodeNode) || (childNode instanceof ApChargeCode)) )
                     continue;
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

    	return node.getItemVal().getMainItemVal().getNameForMessage();
    }
    
    /**
     * The catalog item must be a PcComponentDefinition, or the cast throws.
     */
    public String getServiceType(RuleMethodsInterfaceImpl node) {
        DynServiceTypeTP.DynServiceType serviceType = ((PcComponentDefinition) (Object) node.getCatalogItem()).getServiceType();
        return serviceType.getCode();
    }

    public Date getAvailabilityDate(RuleMethodsInterfaceImpl node) {

    	return DateTime.getDate();
    }

    public boolean isCustomerEligibilityCodeIn(RuleMethodsInterfaceImpl node) {

    	return true;
    }

    public void makeAttributeVisible(RuleMethodsInterfaceImpl node, String attributeName) {

    	node.makeAttributeVisible(attributeName);
    }

	/**
	 * Duration is in days and may be negative. Calendar rolls over month and year ends. It uses
	 * the default time zone.
	 */
	public Date calculateDate(RuleMethodsInterfaceImpl node, Date startDate, int duration) {
		
		if (startDate == null)
			return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		cal.add(Calendar.DATE, duration);
		
		return cal.getTime(); 
	}
	
	/**
	 * Blank or null input returns null. A parse failure pushes message 3009 and returns the
	 * current time captured on entry, not null.
	 */
	public Date convertDateStrAsDate(RuleAuxMethodsInterface node, String iDateStr) {
		Date returnDate = new Date();
		try {
			if (iDateStr == null || iDateStr.trim().length() == 0)
				return null;

			// SimpleDateFormat keeps mutable parse state, so the shared static instance is locked
			// while parsing.
			synchronized (warrantyDateFormat) {
				returnDate = warrantyDateFormat.parse(iDateStr);
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return returnDate;
	}
	
	/**
	 * True only when some referenced product of service type BLIF has a non-null Main_TN that
	 * differs from this node's Phone_Number. An empty or missing Phone_Number always gives false.
	 */
	public boolean isPrimaryTNChanged(RuleMethodsInterfaceImpl iNode) {
		
		boolean retValue = false;
		DynServiceTypeTP.DynServiceType mBLIF = (DynServiceTypeTP.DynServiceType)new DynServiceTypeTP().findByCodeNoAutoCreate("BLIF");
		String telephoneNumber = iNode.getAttribute("Phone_Number");
		if (null != telephoneNumber && !telephoneNumber.equals("")) {
			List refItems = getRefProducts(iNode.getMainItemForRuleExp().getOrderActionVal());
			if (null != refItems) {
				Iterator iter = refItems.iterator();
				while (iter.hasNext()) {
					ApItem apDlItem = (ApItem) iter.next();
					// Compared by reference against the looked-up domain value.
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
	
	/**
	 * An empty or null attribute gives a space, not an exception.
	 */
	public char getFirstCharacter(RuleMethodsInterfaceImpl iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return ' ';
		}
		return attribute.charAt(0);
	}
	
	public char getLastCharacter(RuleAuxMethodsInterfacePHD iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return ' ';
		}
		return attribute.charAt(attribute.length()-1);
	}
	
	public boolean isUpperCase(RuleMethodsInterfaceImpl iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return false;
		}
		// Every character must be A to Z, so "ABC1" is false.
		return Pattern.matches("^[A-Z]+$", attribute);
	}
	
	public void setBillingIdForDiscountGLBO(RuleMethodsInterfaceImpl iNode){
		if(iNode instanceof ApItem)
			DiscountServices.setBillingIdForDiscountGLBO((ApItem)iNode);		
	}
	
	public boolean isLowerCase(RuleAuxMethodsInterfacePHD iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return false;
		}
		return Pattern.matches("^[a-z]+$", attribute);
	}
	
	/**
	 * With no period, indexOf gives -1, so the whole string is returned. For example, "a.b.c"
	 * gives "b.c" and "abc" gives "abc".
	 */
	public String getStringAfterPeriod(RuleMethodsInterfaceImpl iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return null;
		}
		int period = attribute.indexOf('.');
		return attribute.substring(period+1,attribute.length());
	}
	
	public String SetFirstLetterUpperCase(RuleMethodsInterfaceImpl iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)){
			return null;
		}
		char[] nameAttribute = attribute.toCharArray();
		char ch =  Character.toUpperCase(nameAttribute[0]);
		nameAttribute[0] = ch;
		return new String(nameAttribute);

	}
	
	/**
	 * Only the first occurrence of character is used. For example, "o'neil" with "after" and '\''
	 * gives "o'Neil". "after" at the last index, "before" at index 0, or any other position value
	 * returns an unchanged copy.
	 */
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
	
	public boolean isLetterCharacterInAttribute(RuleAuxMethodsInterfacePHD iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return false;
		}
		// True if at least one A to Z letter appears anywhere. An all-lowercase value is false.
		return Pattern.matches(".*[A-Z]+.*",attribute);
	}
	
	/**
	 * The input is passed through checkSpacesAndFix before it is split on runs of spaces. Each
	 * word gets its first letter uppercased and a space appended. The joined result goes through
	 * checkSpacesAndFix again.
	 */
	public String setInitialCase(RuleMethodsInterfaceImpl iNode, String attribute){
		if (StringUtil.isEmptyOrNull(attribute)) 
		{
			return null;
		}
		
		attribute = this.checkSpacesAndFix(iNode, attribute);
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
}
