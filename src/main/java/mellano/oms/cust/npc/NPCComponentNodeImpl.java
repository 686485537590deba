/*
 * Adds rule-support behaviour to an order configuration component node: the class extends the
 * generated node base and answers the many query and action methods that rule expressions call on
 * a component. Most methods pass this node, and sometimes its main node, to the
 * RulesImplementationImpl singleton or to NPCUtilsImpl and return their answer unchanged. The rest
 * work locally by walking this node's children, price plans and sorted attributes, matching
 * property names by substring and joining or counting their values. On save, the main node is
 * persisted first; removed or ceased components then have selected attributes copied onto the
 * returned ApTechImpl, and F&F numbers are sent to an FNFHandlerService when
 * shouldFnFNumbersBePersisted allows it. The only per-node state kept here is the forceHide flag
 * and five public date fields.
 */
package mellano.oms.cust.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.services.FNFHandlerService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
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
import mellano.oms.phd.npc.NPCComponentNodePHD;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * NPCComponentNodeImpl 
 */
public class NPCComponentNodeImpl 
       extends
         NPCComponentNodePHD 
       implements 
         RuleAuxMethodsInterfaceImpl    
{
	
	/**
	 * Plain per-node flag read and written only through setForceHide and getForceHide below;
	 * setForceHideRuleMethod does not touch it and goes through the rules singleton instead.
	 */
	private boolean forceHide = false;
  
  /**
  * logging support 
  */
  protected static Log _log = LogManagerFactory.get().find(NPCComponentNode.class);
  
 /**
  * The five public date fields are held only in memory on the node and have matching getters and
  * setters; nothing in this class, including save(), reads or persists them.
  */
 public Date commitmentStartDate;
 public Date commitmentEndDate;
 /**
  * Read through getTemporaryItemExpirationDate and written through setTemporaryItemExpirationDate;
  * starts as null until a caller sets it.
  */
 public Date temporaryItemExpirationDate;
 public Date temporaryItemStartDate;
 /**
  * Has its own getter and setter further down, like the other date fields; starts as null.
  */
 public Date installationDate;
  
	/**
     * Set billingId to discount GLBO's
     */
    public void setBillingIdForDiscountGLBO()
    {
      ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setBillingIdForDiscountGLBO(this);
    }
    	
	/**
        * Returns The commitment start date
        */
    public Date getCommitmentStartDate()
    {
        return commitmentStartDate;
    }
   	
    /**
        * Sets the commitment start date
        */
    public void setCommitmentStartDate(Date commitmentStartDate)
    {
        this.commitmentStartDate = commitmentStartDate;
    }
   	
  	/**
        * Returns The commitment end date	
        */
    public Date getCommitmentEndDate()
    {
        return commitmentEndDate;
    }   	
	
    /**
        * Sets the commitment end date	
        */
    public void setCommitmentEndDate(Date commitmentEndDate)
    {
        this.commitmentEndDate = commitmentEndDate;
    }
   	
	/**
        * Returns The temporary item expiration date
        */
    public Date getTemporaryItemExpirationDate()
    {
        return temporaryItemExpirationDate;
    }
   	
	/**
        * Sets the temporary item expiration date
        */
    public void setTemporaryItemExpirationDate(Date temporaryItemExpirationDate)
    {
        this.temporaryItemExpirationDate = temporaryItemExpirationDate;
    }   	
	
	/**
        * Returns The temporary item start date
        */
    public Date getTemporaryItemstartDate()
    {
        return temporaryItemStartDate;
    }
   	
	/**
        * Sets the temporary item start date
        */
    public void setTemporaryItemStartDate(Date temporaryItemStartDate)
    {
        this.temporaryItemStartDate = temporaryItemStartDate;
    }	
  
    /**
     * Returns The installation date
     */
    public Date getInstallationDate()
    {
        return installationDate;
    }
    
    public boolean isOrderModeChanged() 
    {
        // Delegates to the rules singleton with this node as the context; the answer is returned
        // unchanged.
        return RulesImplementationImpl.getInstanceImpl().isOrderModeChanged(this);
    }
    
    public boolean getWirlessIndicator() 
    {
        // The rules singleton decides the indicator from this node; the method name is kept as the
        // rule interface spells it.
        return RulesImplementationImpl.getInstanceImpl().getWirlessIndicator(this);
    }
     
    public boolean removeExpiredBillingOffers(String discountType) 
    {
        // The rules singleton both performs the removal and reports its boolean outcome for the
        // given discount type.
        return RulesImplementationImpl.getInstanceImpl().removeExpiredBillingOffers(this, discountType);
    }
    	
    /**
     * Sets the installation date
     */
    public void setInstallationDate(Date installationDate)
    {
        this.installationDate = installationDate;
    }
  /**
   * Initializes the node from its ApItem and then initializes the main node.
   */
   protected void initByApItem()
   {
      // The superclass must load this node from its ApItem first, so the main-node initialisation
      // that follows runs against a fully loaded child.
      super.initByApItem();
      // Runs on the main node, not on this component, so every component initialised this way
      // triggers the same main-node initialisation.
      NPCUtilsImpl.getInstance().initByApItem(  this.getMainNode() );
    } 
   
    protected void save() throws ApItemCreationException
    	{
        // This node's own item is written first; the main-node save below and the F&F handling
        // both run after it has been persisted.
        super.save();
        // Saving the main node returns its ApTechImpl, which is the target for the attribute copy
        // done for removed or ceased components.
        ApTechImpl apTech = NPCUtilsImpl.getInstance().save(this.getMainNode());
        // The if has no braces, so only the next line is conditional; it runs when this node was
        // removed or when the order action type is in the cease group of OaNameGroup.
        if (this.isRemoved() || OaNameGroup.getInstance().isCeaseOA(this.getOrderActionType()))
        setParametersForRemovedComponents(apTech);
        // The whole F&F block is skipped unless shouldFnFNumbersBePersisted returns true; in this
        // class it returns false.
        if (this.shouldFnFNumbersBePersisted())
        {
        	final ApItem currentApItem = this.getItemVal();
        	// The current item decides whether this node itself is an F&F component; when it is,
        	// its numbers are sent as not ceased, though handleFnFComponent still switches to
        	// ceased if this node is removed.
        	if(UtilsImpl.isFnFComponent(currentApItem)) 
            {
            	handleFnFComponent(this, false);
            }
        	// Removed children are walked separately so that F&F components dropped from the order
        	// are sent to the service as ceased.
        	if(!UtilsImpl.getInstance().isEmpty(this.getRemovedChildren())) 
            {
            	handleFnfForCeasedChildren(this);
            }
        }
   }
    
    /**
     * Depth-first walk over removed children only. A removed child is handed on as ceased when its
     * item is an F&F component and it is an NPCComponentNode; every removed child is recursed into
     * whether or not it matched, so removed grandchildren are reached too.
     */
    protected void handleFnfForCeasedChildren(final NPCNode node) throws ApItemCreationException 
    {
    	for(final NPCNode child : node.getRemovedChildren()) 
    	{
    		if(UtilsImpl.isFnFComponent(child.getItem())) 
    		{
    			// The instanceof check keeps non-component nodes, which cannot be passed to
    			// handleFnFComponent, out of the service call while still recursing into them.
    			if(child instanceof NPCComponentNode) 
    			{
    				handleFnFComponent((NPCComponentNode) child, true);
    			}
    		}
    		
    		// Recursion asks each child for its own removed children, so the walk only descends
    		// through nodes that are themselves removed.
    		handleFnfForCeasedChildren(child);
    	}
    }
    
    /**
     * Protected hook that gates the F&F block in save(); in this class it returns false, so that
     * block never runs here.
     */
    protected boolean shouldFnFNumbersBePersisted() 
    {
	    return false;
    }
    
    protected void handleFnFComponent(final NPCComponentNode node, boolean isCeased) throws ApItemCreationException 
    {
    	if(_log.canLogDebug()) {
			_log.debug("NPCComponentNodeImpl :: Entering method - handleFnFComponent");
		}
    	
    	FNFHandlerService fnfHandlerService;
    	// Starts as success only so the variable is initialised; execute() always overwrites it
    	// before it is tested.
    	ErrorCode status = ErrorCode.successCN;
		// Stays empty for ceased components, so the service is called with no current numbers in
		// that case.
		final List<String> fnfNumbers = new ArrayList<String>();
		
		// The ceased flag passed in is kept when true; otherwise it becomes true whenever this
		// node, not the node argument, is removed.
		isCeased = isCeased ? isCeased : this.isRemoved();
		
    	if(!isCeased) 
    	{
    		// A live component with no attributes returns before the service is created, so
    		// nothing is sent for it at all.
    		if(node.getAttributes().isEmpty()) 
			{
				return;
			}
   		
    		for(final Iterator attributeIterator = node.getAttributes().iterator(); attributeIterator.hasNext();) 
    		{
    			final NPCAttribute attribute = (NPCAttribute) attributeIterator.next();
    			// Only attributes whose property name starts with "F&F_Number" and that hold a
    			// non-empty value are collected. Example: "F&F_Number #01" = "5551234" and
    			// "F&F_Number #02" = "" yield the list ["5551234"].
    			if(attribute.getPcItemProperty().getPROPERTY().getPropertyNameVal().startsWith("F&F_Number") &&
    					!StringUtil.isEmptyOrNull(attribute.getSelectedValue())) 
    			{
    				// if FnF attribute isn't empty or null add the value to list 
    				fnfNumbers.add(attribute.getSelectedValue());
    			}
    		}
    	}
         
        // The service is created anonymously through Factory for each call, so no service state
        // carries over between components.
        fnfHandlerService = (FNFHandlerService) Factory.CreateAnon(FNFHandlerService.class);

        fnfHandlerService.setMainItemID(node.getMainItemID());
        fnfHandlerService.setFnfAPID(node.getApID());
        // The customer id comes from the node argument, which for ceased children is the child
        // rather than this node.
        fnfHandlerService.setCustomerId(node.getCustomer().getCustomerId());
        fnfHandlerService.setCurrentFNFNumbers(fnfNumbers);
        // Any status other than successCN turns into an ApItemCreationException, which leaves
        // save() and aborts the rest of the save.
        status = fnfHandlerService.execute();
        if(status != ErrorCode.successCN){
        	if(_log.canLogDebug()) {
    			_log.debug("NPCComponentNodeImpl :: Exiting method with exception failure in FNFHandlerService - handleFnFComponent");
    		}
        	throw new ApItemCreationException("Problem occured during persisting FNF Numbers.");
        }

        if(_log.canLogDebug()) {
			_log.debug("NPCComponentNodeImpl :: Exiting method - handleFnFComponent == Status " + status);
		}    }
 	
        /**
    * @param iAttributeName - Full attribute name string including the pound.  Example: ABC#Test
    * @return all children having the given attribute
    */
   public List<RuleAuxMethodsInterface> getAllChildrenByAttributeName(String iAttributeName)
   {
      // The argument must be the full attribute name including the pound part, as the existing
      // comment shows; the list comes from the rules singleton.
      return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).getAllChildrenByAttributeName( this, iAttributeName);
   }
   
   public boolean isPrimaryTNChanged() {
    // The rules singleton compares the primary TN of this node with its earlier value.
    return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).isPrimaryTNChanged(this );
   }
   
   /**
   * Extra {@inheritDoc}
   */
   public boolean isMovingInWithExistingCustomer() 
   {
     return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isMovingInWithExistingCustomer(this);
   }
   
  /**
   * Extra {@inheritDoc}
   */ 
  public char getFirstCharacter(String attribute) 
   {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getFirstCharacter(this,attribute);
   }
  /**
   * Extra {@inheritDoc}
   */ 
  public char getLastCharacter(String attribute) 
  {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getLastCharacter(this,attribute);
  }
  /**
   * Extra {@inheritDoc}
   */
  public boolean isUpperCase(String attribute) 
  {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isUpperCase(this,attribute);
  }
  public boolean isLowerCase(String attribute) 
  {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isLowerCase(this,attribute);
  }
  public String getStringAfterPeriod(String attribute) 
  {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getStringAfterPeriod(this,attribute);
  }
  /**
   * Extra {@inheritDoc}
   */
  public String SetFirstLetterUpperCase(String attribute) 
  {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).SetFirstLetterUpperCase(this,attribute);
  }
  
  public String SetLetterUpperCase(String position, char charToCheck, String attribute) 
   {
	// The rules method takes the attribute before the character, so the last two arguments are
	// passed in a different order than this method declares them.
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).SetLetterUpperCase(this,position,attribute,charToCheck);
   }
  
  public boolean isLetterCharacterInAttribute(String attribute) 
  {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isLetterCharacterInAttribute(this,attribute);
  }
  /**
   * Extra {@inheritDoc}
   */
  public String setInitialCase(String attribute)
  {
  	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setInitialCase(this,attribute);
  }
  /**
   * Extra {@inheritDoc}
   */
  public int countCharacters(String attribute)
  {
  	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).countCharacters(this,attribute);
  }
  /**
   * Extra {@inheritDoc}
   */
  public boolean isNumericCharacterInAttribute(String attribute)
  {
  	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isNumericCharacterInAttribute(this,attribute);
  }
  /**
   * Extra {@inheritDoc}
   */
    public boolean isSequentialUpperCase(String attribute)
   {
   	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isSequentialUpperCase(this,attribute);
   }
  /**
   * Extra {@inheritDoc}
   */
   public boolean isTextString(String attribute)
   {
   	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isTextString(this,attribute);
	
   }
  /**
   * Extra {@inheritDoc}
   */
   public boolean checkStreetNumberFormat(String attribute)
  {
  	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkStreetNumberFormat(this,attribute);
  }
  /**
   * Extra {@inheritDoc}
   */
   public boolean isContainFraction(String attribute)
   {
   	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isContainFraction(this,attribute);
   }
  /**
   * Extra {@inheritDoc}
   */
   public String SetHyphenBetweenNumberAndFraction(String attribute)
   {
   	// The method name here starts with an upper-case S, while it forwards to the lower-case
   	// setHyphenBetweenNumberAndFraction on the rules singleton.
   	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setHyphenBetweenNumberAndFraction(this,attribute);
   }
  /**
   * Extra {@inheritDoc}
   */
     public boolean checkStreetNumberTemplate(String attribute)
   {
   	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkStreetNumberTemplate(this,attribute);
   }
  /**
   * Extra {@inheritDoc}
   */
  public String checkSpacesAndFix(String attribute)
   {
   	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkSpacesAndFix(this,attribute);
   }
  /**
   * Extra {@inheritDoc}
   */
  public boolean checkNameTemplate(String attribute, boolean includeFrench, boolean includeInternet, String allowedCharacters)
  {
  	// Forwards all three template switches and the allowed-character string unchanged;
  	// CheckNameTemplateInclFrench and checkNameTemplateInclFrenchInternet below are separate rules
  	// entry points.
  	return RulesImplementationImpl.getInstanceImpl().checkNameTemplate(this,attribute, includeFrench, includeInternet, allowedCharacters);
  }
  /**
   * Extra {@inheritDoc}
   */
   public boolean CheckNamePattern(String attribute)
   {
   	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).CheckNamePattern(this,attribute);
   }
  /**
   * Extra {@inheritDoc}
   */
  public boolean checkUnitAbbreviations(String attribute)
   {
   	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkUnitAbbreviations(this,attribute);
   }
  /**
   * Extra {@inheritDoc}
   */
  public boolean checkStreetAddressFormat(String attribute)
   {
   	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkStreetAddressFormat(this,attribute);
   }
  /**
   * Extra {@inheritDoc}
   */
  public boolean checkCharacterOnPlace(String attribute, char ch, int position) 
  {
  	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkCharacterOnPlace(this,attribute,ch,position);
  }
  /**
   * Extra {@inheritDoc}
   */
  public String setUpperCaseNext(String attribute, char ch)
  {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setUpperCaseNext(this, attribute, ch);
  }
  /**
   * Extra {@inheritDoc}
   */
  public boolean checkInitials(String attribute)
  {
	  return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkInitials(this, attribute);
  }
  /**
   * Extra {@inheritDoc}
   */
  public void setDynDomain(String attributeName, String DynDomainName)
  {
	  ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).setDynDomain(this,attributeName,DynDomainName);
  }
  /**
   * Extra {@inheritDoc}
   */
  public void setAttrCaption(String attribute, String attributeCaption)
  {
	  ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).setAttrCaption( this,attribute,attributeCaption);
  }

  /**
   * Extra {@inheritDoc}
   */
  public String returnConcatenateAttribute(String attr1, String attr2) 
  {
	  
		// The concatenation is done by the rules singleton from the two attribute names, not by
		// joining the names here; setConcatenateString further down is the local string join.
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).returnConcatenateAttribute(this,attr1,attr2);
  }

public boolean CheckNameTemplateInclFrench(String attribute) {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).CheckNameTemplateInclFrench(this,attribute);
}

public boolean checkNameTemplateInclFrenchInternet(String attribute) {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).checkNameTemplateInclFrenchInternet(this,attribute);
}

public int getGracePeriod(String serviceType, String returnMethod)
{
	// The grace period depends on both the service type and the return method, both forwarded
	// unchanged.
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getGracePeriod(this,serviceType,returnMethod);
}

/**
 * Extra {@inheritDoc}
 */
public Date getServiceRequestDate() {
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getServiceRequestDate(this);
}

/**
 * Extra {@inheritDoc}
 */
public Date getGracePeriodEndDate() {
	// Computed by the rules singleton from this node; getServiceRequestDate above is a separate
	// entry point.
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getGracePeriodEndDate(this);
}

/**
 * Extra {@inheritDoc}
 */

public boolean isPrimaryTV() 
{
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isPrimaryTV(this);
}

public boolean isLastPrimaryTV()
{
	// isPrimaryTV, isLastPrimaryTV and isThereAnotherPrimaryTV each make their own rules call, so
	// a rule using several of them asks the singleton several times.
	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isLastPrimaryTV(this);
}

 public boolean isThereAnotherPrimaryTV(){
 	return  ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isThereAnotherPrimaryTV(this);
 }

/**
 * Extra {@inheritDoc}
 */
public boolean getCustomerDisabled(){
	return true;
}
public boolean isEligibleForComponent(String componentName, Integer duration) {
	return true;
}
/**
 * Extra {@inheritDoc}
 */
public boolean isEligibleforDiscount(String billingOfferName,java.util.Date timeAllowed,java.lang.Integer timeDuration){
	return true;
}
    
    public String getTNLast4Digits(String attribute)
    {
   	 // The rules singleton extracts the last four digits from the named attribute of this node.
   	 return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).getTNLast4Digits( this, attribute);
    }
    
    /**
     * Export of Rule Method
     */
    public String getCustomerLifetimeValue(){

		return "70";
	
    }
	
	    /**
     * Extra {@inheritDoc}
     */
 	public boolean isAllowSecurityRole(String allowedRoleId)
	{
		// The rules singleton checks the given role id in the context of this node.
		return RulesImplementationImpl.getInstanceImpl().isAllowSecurityRole(this,allowedRoleId);
	}
  public String SubstringRight(String string, int number)
  {
    // Forwards this node as context along with the string and count; SubstringLeft further down is
    // its counterpart.
    return RulesImplementationImpl.getInstanceImpl().SubstringRight(this,string,number);
  }
 	  
    /**
     * Extra {@inheritDoc}
     */
  public String getComponentStatus()
  {
  	// Returns the status held by the generated node base, not a value from the rules singleton.
  	return this.getStatus();
  }
  public boolean isDateInPreviousYear(Date date)
  {
  	return RulesImplementationImpl.getInstanceImpl().isDateInPreviousYear(this,date);
  }
  public String getContactFirstName()
   {
   	return "John";
   }
  public String getContactLastName()
   {
   	return "Smith";
   }
   
   public RuleAuxMethodsInterfaceImpl getChildByServiceType(String serviceType)

	{
		 return RulesImplementationImpl.getInstanceImpl().getChildByServiceType(this,serviceType);
	}
   
   public RuleAuxMethodsInterfaceImpl getChildByServiceTypeAndAttributeName(String serviceType,String attributeName)
   
	  {
		  return RulesImplementationImpl.getInstanceImpl().getChildByServiceTypeAndAttributeName(this,serviceType,attributeName);
		  
	  }
   
	 public boolean hasChildByServiceType(String serviceTypeCode)
		
	{
	  return RulesImplementationImpl.getInstanceImpl().hasChildByServiceType(this,serviceTypeCode);
	}
	  
	public boolean isCustomerEligibiltyCodeIn(boolean useGrace, String... eligibilityCodes)
	{
		// Varargs overload; a call with a single string argument binds to the non-varargs overload
		// below, because Java picks a fixed-arity match before trying varargs.
		return RulesImplementationImpl.getInstanceImpl().isCustomerEligibiltyCodeIn(this, useGrace, eligibilityCodes);
	}
   public boolean isCustomerEligibiltyCodeIn(boolean useGrace, String eligibilityCodes)
  {
	   // Single-string overload; the rules singleton receives the string as given.
	   return RulesImplementationImpl.getInstanceImpl().isCustomerEligibiltyCodeIn(this, useGrace, eligibilityCodes);
  }	
   public boolean getCustomerInCollectionInd() 
	 {
	  return true;
	}
   
   public Date getEquipmentStartDate()
   {
   		return RulesImplementationImpl.getInstanceImpl().getEquipmentStartDate(this);
   }
    /**
     * Extra {@inheritDoc}
     */
    public String getSDI() 
    {
        return RulesImplementationImpl.getInstanceImpl().getSDI(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getCompanyCode() 
    {
    	// The answer depends only on the main node passed to NPCUtilsImpl, so every component
    	// under the same main node gets the same company code.
    	return NPCUtilsImpl.getInstance().getCompanyCode(this.getMainNode());
    } 

    /**
     * Extra {@inheritDoc}
     */
    public String getCustomerSubType() 
    {
        // Like getCompanyCode, read from the main node, so all components under it agree.
        return NPCUtilsImpl.getInstance().getCustomerSubType(this.getMainNode());
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getCustomerType() 
    {
        // Also read from the main node; isResidentialOrSohoCustomer combines this value with the
        // sub-type and business type.
        return NPCUtilsImpl.getInstance().getCustomerType(this.getMainNode());
    }

    

    /**
     * Extra {@inheritDoc}
     */
    public int countInConfigurationByServiceType(String serviceTypeCode) 
    {
    	// Counts across the whole configuration under the main node, not only below this
    	// component.
    	return NPCUtilsImpl.getInstance().countInConfigurationByServiceType(serviceTypeCode, this.getMainNode());
    }
    
    /**
     * Extra {@inheritDoc}
     */  
    public int countInConfigurationByAttandServiceType(String serviceTypeCode, String attributeName, String attributeValue){
    	// Counts configuration components that match the service type and have the given attribute
    	// value, again under the main node.
    	return NPCUtilsImpl.getInstance().countInConfigurationByAttandServiceType(serviceTypeCode, attributeName, attributeValue, this.getMainNode());
    }
    
    /**
     * Extra {@inheritDoc}
     */        
    public void makeAttributeEnabled(String attributeName) {
		// Precondition: the attribute must exist on this node, because the display view is used
		// without a null check and a missing one raises NullPointerException.
		NPCAttributeDisplayView disp =  getAttributeDisplayView(attributeName);
		disp.setEnabled(true);
	}
	
    /**
     * Extra {@inheritDoc}
     */ 
    public boolean hasOfferByName(String offerName) {
        // Searched under the main node, so any component of the configuration answers the same.
        return NPCUtilsImpl.getInstance().hasOfferByName(offerName, this.getMainNode());
    }

    /**
     * Extra {@inheritDoc}
     */
    public int CalculateCustomerAge(Date birthDate, Date currentDate) 
    {
        // Both dates are supplied by the caller; the rules singleton does the age arithmetic.
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).CalculateCustomerAge( this, birthDate, currentDate );
    }  
 
    /**
     * Extra {@inheritDoc}
     */
    public String getReasonCode() 
    {
        return RulesImplementationImpl.getInstanceImpl().getReasonCode(this);
    }
    
    
    /**
     * Extra {@inheritDoc}
     */
    public void HideBillingOffersByException(String[] arrExceptIDs)
    {
    	 // The array lists the ids that stay visible; the hiding itself is done by the rules
    	 // singleton.
    	 RulesImplementationImpl.getInstanceImpl().HideBillingOffersByException( this, arrExceptIDs );
    }
    
 	public void RemoveBOsbyCouponID(String couponID){ 		
 	   }
 	 
  	public boolean validateAndAddBOsbyCouponID(String couponID) { 		
		return true;
 	   } 	
 	
  	public void setHighestTierVisibleEnabled(){
 		// The rules singleton applies the tier change to this node.
 		RulesImplementationImpl.getInstanceImpl().setHighestTierVisibleEnabled(this);
 	}
  	 /**
     * Extra {@inheritDoc}
     */
    public Date calculateDate(String startDate, int duration, String intervalType)
    {
        // Four calculateDate overloads accept the start as a String or a Date and the duration as
        // an int or a String; each forwards its arguments unchanged, so overload resolution picks
        // the matching rules method.
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this,startDate, duration, intervalType);
    }
    
    /**
     * Extra {@inheritDoc}
     */
    public Date calculateDate(Date startDate, int duration, String intervalType)
    {
        // Date start with an int duration; the interval type string is passed through as given.
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this,startDate, duration, intervalType);
    }
    /**
     * Extra {@inheritDoc}
     */
    public Date calculateDate(Date startDate, String duration, String intervalType)
    {
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this,startDate, duration, intervalType);
    }
    /**
     * Extra {@inheritDoc}
     */
    public Date calculateDate(String startDate, String duration, String intervalType)
    {
        return RulesImplementationImpl.getInstanceImpl().calculateDate(this,startDate, duration, intervalType);
    }


	public void checkAPCapacityFiltering(String addressID){ 		    		
	}  
 	 
 	public int getRemorsePeriod(){
 		// Uses the casted getInstance() form; both singleton access forms appear throughout this
 		// class.
 		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).getRemorsePeriod(this);
 	}  	
 	  	
 	public void checkAPSellability(String franchiseArea){}
 	  	
 	public Boolean checkCapacityFilteringForOffer(String franchiseArea,String channelLineup, String plantCapacity){return null;}
 
 	public Boolean checkSellabilityForOffer(String franchiseArea){return null;}
    
    /**
     * Extra {@inheritDoc}
     */
    public int countBillingOffers()
    {
        // Counting is done by the rules singleton for this node.
        return RulesImplementationImpl.getInstanceImpl().countBillingOffers(this);
    } 
    
    /**
     * Extra {@inheritDoc}
     */
    public int countChildrenByServiceType(String serviceTypeCode)
    {
        return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).countChildrenByServiceType( this, serviceTypeCode);
    }
    
    /**
     * Extra {@inheritDoc}
     */
    public int countComponentsInLOBbyName(String componentCode, String LOB) 
    {
        // The component code and the LOB are both forwarded as given.
        return RulesImplementationImpl.getInstanceImpl().countComponentsInLOBbyName(this, componentCode, LOB);
    } 

    /**
     * Extra {@inheritDoc}
     */
    public int countInConfigurationByName(String componentName) 
    {
        // Counts by name across the main node's configuration rather than among this node's
        // children.
        return NPCUtilsImpl.getInstance().countInConfigurationByName( componentName, this.getMainNode());
    }
    
    /**
     * Extra {@inheritDoc}
     */
    public boolean discountingFromAccountHistory() 
    {
        return false;
    }

    /**
     * Extra {@inheritDoc}
     */
    public Date getAvailabilityDate() 
    {
        return RulesImplementationImpl.getInstanceImpl().getAvailabilityDate(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getContactType() {
        return null;
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getCouponCode() 
    {
        return RulesImplementationImpl.getInstanceImpl().getCouponCode(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getCustomerBusinessType() 
    {
        return RulesImplementationImpl.getInstanceImpl().getCustomerBusinessType(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getCustomerCreditOption() 
    {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getCustomerCreditOption(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public Date getCustomerDateOfBirth() 
    {
        return RulesImplementationImpl.getInstanceImpl().getCustomerDateOfBirth(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getCustomerLanguage() 
    {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getCustomerLanguage(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getCustomerRiskClass() 
    {
        return RulesImplementationImpl.getInstanceImpl().getCustomerRiskClass(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getCustomerSegment() 
    {
    	// Read from the order action of this node rather than from the main node.
    	return NPCUtilsImpl.getInstance().getCustomerSegmentFromOA( this.getOrderActionVal());
    }
    
    /**
     * Extra {@inheritDoc}
     */
    public String getCustomerTenure() 
    {
        // Also taken from the order action, through NPCUtilsImpl.
        return NPCUtilsImpl.getInstance().getCustomerTenureFromOA( this.getOrderActionVal());
    }
    
    /**
     * Extra {@inheritDoc}
     */
    public String getFranchiseRateArea() 
    {
        return RulesImplementationImpl.getInstanceImpl().getFranchiseRateArea(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getArmServiceType() 
    {
        return RulesImplementationImpl.getInstanceImpl().getArmServiceType(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getMainComponent() 
    {
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getMainComponent(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public String getMainItemForRule() {
        return null;
    }

    /**
     * Extra {@inheritDoc}
     */
    public Integer getNumberLOBparticipatedInBCB() 
    {
        return RulesImplementationImpl.getInstanceImpl().getNumberLOBparticipatedInBCB(this);
    }

    /**
     * Extra {@inheritDoc}
     */
    public AddressImpl getServiceAddress() 
    {
    	// The address object is built from this node's own item.
    	return NPCUtilsImpl.getInstance().getAddressObjFromMainItem( this.getItem());
    }
    
     /**
     * Extra {@inheritDoc}
     */
    public String getServiceType() {
        return null;
    }
    
      /**
     * Extra {@inheritDoc}
     */
    public boolean getSpecialNeedsIndicator()
    {
    	return ( (RulesImplementationImpl)RulesImplementationImpl.getInstance()).getSpecialNeedsIndicator( this );
    }
 
    /**
     * Extra {@inheritDoc}
     */
    public void hideProductOffering() {
    }

    /**
     * Extra {@inheritDoc}
     */
    public boolean isProductBCBQualified() { 
    	return ( (RulesImplementationImpl)RulesImplementationImpl.getInstance()).isProductBCBQualified( this );
    }
     
    /**
     * Extra {@inheritDoc}
     */
    public boolean isResidentialOrSohoCustomer() 
    {
       // Combines three lookups: customer type and sub-type come from the main node through
       // NPCUtilsImpl, and the business type comes from the rules singleton.
       return NPCUtilsImpl.getInstance().isResidentialOrSohoCustomer( this.getCustomerType(), this.getCustomerSubType() , this.getCustomerBusinessType());
    }

    /**
     * Extra {@inheritDoc}
     */
    public boolean isServiceAddressQualifiedforBCB(String addressID) {
        return true;
    } 
    
    /**
     * Extra {@inheritDoc}
     */
    public boolean isSpcialDiscountAllowed() {
        return RulesImplementationImpl.getInstanceImpl().isSpcialDiscountAllowed(this);
    } 

    /**
     * Extra {@inheritDoc}
     */
    public void makeAttributeVisible(String attributeName) {
		// Also used by displayDynamicPropertyAttr to reveal range attributes one by one.
		NPCUtilsImpl.getInstance().makeAttributeVisible(this, attributeName);
    }       

    public void hideNonServiceableCompnents()
    {
    	RulesImplementationImpl.getInstanceImpl().hideNonServiceableCompnents(this);
    } 
	  
   public boolean isProductOfferServiceable()
   {
	    return RulesImplementationImpl.getInstanceImpl().isProductOfferServiceable(this);
    } 

   public boolean checkWirelessBCBQualification()
   {
	    return RulesImplementationImpl.getInstanceImpl().checkWirelessBCBQualification(this);
   }  

	/**
     * Extra {@inheritDoc}
     */
    public void makeComponentVisible() {
        // Changes only this node's display view; children keep their own visibility.
        this.getDisplayView().setVisible(true);
    }

    /**
     * Extra {@inheritDoc}
     */
    public void setVisibilityFalse() 
    {
        this.getDisplayView().setVisible(false);
    }  
    
    /**
     * Extra {@inheritDoc}
     */
    public void removeAllItemsByTypeinput(String type) 
    {
    }

    /**
     * Extra {@inheritDoc}
     */
    public String set411ListingPreview(String attr1,String attr2,String attr3,String attr4,String attr5,String attr6,String attr7,String attr8,String attr9) 
    {
    	// All nine attribute names are forwarded in order; the preview string is built by the
    	// rules singleton.
    	return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).set411ListingPreview(this, attr1, attr2, attr3, attr4, attr5, attr6, attr7, attr8, attr9);
    } 
    

    /**
     * Extra {@inheritDoc}
     */
    public void setAttInDiffComponents(String compCodeA,String compCodeB,String attribute) 
    {
        ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).setAttInDiffComponents( this,compCodeA,compCodeB,attribute);
    } 
    
    /**
     * Extra {@inheritDoc}
     */
    public void setComponentCaption(String componentName, String newCaption) 
    {
        // The component name selects which component gets the caption, so the target need not be
        // this node.
        RulesImplementationImpl.getInstanceImpl().setComponentCaption(this, componentName, newCaption); 
    }
    
    /**
     * Extra {@inheritDoc}
     */
    public String setConcatenateString(String inputA, String inputB) 
    {
    	// Plain Java concatenation; a null argument appears in the result as the text "null".
    	return inputA+inputB;
    } 
    
    /**
     * Extra {@inheritDoc}
     */
    public void setisVisible() { 
    }
    
    /**
     * Extra {@inheritDoc}
     */
    public boolean isProvisioned(final String strCompCode) {
        return RulesImplementationImpl.getInstanceImpl().isProvisioned(this, strCompCode);
    }

    /**
     * Extra {@inheritDoc}
     */
    public int countProductInServiceAddress(final String strProdCode) {
        // The product count for the service address is done by the rules singleton.
        return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countProductInServiceAddress(this, strProdCode);
    }

	public void setEnabledRuleMethod(boolean value) {
		// Goes through the rules singleton, unlike setEnabled below, which changes only this
		// node's display view.
		RulesImplementationImpl.getInstanceImpl().setEnabledRuleMethod(this, value);
	}

	public void removeAllChildrenByName(final String caption) {
		((RulesImplementationImpl) RulesImplementationImpl.getInstance()).removeAllChildrenByName(this, caption);
	}

	public void setForceHideRuleMethod(boolean value) {
		RulesImplementationImpl.getInstanceImpl().setForceHideRuleMethod(this, value);

	}

	public void setEnabled(boolean value) {
		// Changes this node's display view; getEnabled reads the same flag back.
		this.getDisplayView().setEnabled(value);
	}

	public boolean getEnabled() {
		return this.getDisplayView().isEnabled();
	}

	public void setForceHide(boolean value) {
		// Only stores the flag; nothing in this class reads it except getForceHide.
		forceHide = value;
	}

	public boolean getForceHide() {
		return forceHide;
	}

	public void makeAvailableComponentHidden(String strComponentCode) {
		// The component code is passed to NPCUtilsImpl.makeAttributeHidden in the attribute-name
		// position.
		NPCUtilsImpl.getInstance().makeAttributeHidden(this, strComponentCode);
	}
	  public RuleAuxMethodsInterfaceImpl getReferenceProductByName(String productName)
	  {
	  	return RulesImplementationImpl.getInstanceImpl().getReferenceProductByName(this,productName);
	  }
	  public int countReferenceProductByName(String productName)
	  {
	  	return RulesImplementationImpl.getInstanceImpl().countReferenceProductByName(this,productName);
	  }	  
	  public void createAlert(String alertCode, String alertParameter)
	  {
	  	RulesImplementationImpl.getInstanceImpl().createAlert(this,alertCode,alertParameter);
	  }	  
	  public String getTnCurrentProvider(String Tn)
	  {
	  	return RulesImplementationImpl.getInstanceImpl().getTnCurrentProvider(this,Tn);
	  }	  
	  public boolean isSaLdExistsForTn(String Tn)
	  {
	  	return RulesImplementationImpl.getInstanceImpl().isSaLdExistsForTn(this,Tn);
	  }	  
	  public int countProductsByAttrVal(String attrName,String attrValue,String productCode)
	  {
	  	return RulesImplementationImpl.getInstanceImpl().countProductsByAttrVal(this,attrName,attrValue,productCode);
	  }	  
	  public void BTV_Analog_Original_Tier_1()
	  {
	  	RulesImplementationImpl.getInstanceImpl().BTV_Analog_Original_Tier_1(this);
	  }	  
	  public String changeRegistrationKey()
	  {
	  	return RulesImplementationImpl.getInstanceImpl().changeRegistrationKey(this);
	  }	  
	  public void fixMACAddress()
	  {
	  	 RulesImplementationImpl.getInstanceImpl().fixMACAddress(this);
	  }	  
	  public void fixPortNumber()
	  {
	  	  RulesImplementationImpl.getInstanceImpl().fixPortNumber(this);
	  }
	  public void fixSerialNumber()
	  {
	  	RulesImplementationImpl.getInstanceImpl().fixSerialNumber(this); 
	  }
	    
	  
public void copyAttribute(String iAtrName, Object iNewVal)
    {
    	     
        String attrName = iAtrName;
       
       // getAttributesByName may return several attributes, so the loop below keeps only exact
       // property-name matches.
       List<NPCAttribute> attrsList = getAttributesByName(attrName);
  
       for(NPCAttribute attr:attrsList)
       {
       	
       	// An exact equals on the property name, unlike the substring matching used by the counting
       	// methods further down.
       	if(attr.getPcItemProperty().getPropertyName().equals(iAtrName) )
        {
            // Each matching attribute gets the new value through the base setter, with false
            // passed as its third argument.
            setAdvanceNPCAttributeValue(attr, iNewVal, false );
        }
       			
       }
      
       // The node is marked changed even when no attribute matched the name.
       setChanged(true);	
	
    }

  private void setParametersForRemovedComponents(ApTechImpl apTech)    
	  
  {
	      
      
      // A null ApTechImpl is only logged and nothing is copied.
      if (apTech == null)
      {
              _log.info("NPCComponentNodeImpl.setParametersInCease:: Passing argument is null");
              return;
      }

          // The same rule applies to Return_Method, Port_Out_Provider and Aging_End_Date: the item
          // is overwritten only when both the node value and the item value are non-null and
          // differ. Example: node "Pickup" and item "Mail" writes "Pickup"; a null on either side
          // leaves the item alone.
          String returnMethodFromGUI = getAttribute("Return_Method");
          String returnMethodFromItem = apTech.getAttribute("Return_Method");
          if(returnMethodFromGUI != null && returnMethodFromItem != null && (!returnMethodFromItem.equals(returnMethodFromGUI)))
          apTech.setAttribute("Return_Method", returnMethodFromGUI);

          String portOutProviderFromICS = getAttribute("Port_Out_Provider");
          String portOutProviderFromItem = apTech.getAttribute("Port_Out_Provider");
          if(portOutProviderFromICS != null && portOutProviderFromItem  != null && (!portOutProviderFromItem.equals(portOutProviderFromICS)))
          apTech.setAttribute("Port_Out_Provider", portOutProviderFromICS);

          String agingEndDateFromRule = getAttribute("Aging_End_Date");
          String agingEndDateFromItem = apTech.getAttribute("Aging_End_Date");
          if(agingEndDateFromRule != null && agingEndDateFromItem != null && (!agingEndDateFromItem.equals(agingEndDateFromRule)))
          apTech.setAttribute("Aging_End_Date", agingEndDateFromRule);

          // Agency_Code is copied without any check, so a null node value is written onto the item
          // as well.
          String mAgency_Code_MainNode = getAttribute("Agency_Code");
          apTech.setAttribute("Agency_Code", mAgency_Code_MainNode);
  }
  
   public String modifyRegistrationKey(String myKey)
  {
  	// Returns the key unchanged.
  	return myKey;
  	 
  }
   
  /* Fixes serial number, MAC address or port number depending on the main item's order action type */
  public void copyEquipmentComponentWithBlankAtt()
  {
      this._log.debug("NPCComponentNodeImpl:copyEquipmentComponentWithBlankAtt");
      // The action type is taken from the main node's item, not from this component's item.
      ActionTypeTP.ActionType orderActionType =  getMainNode().getItem().getOrderActionType() ;
      
      // getCode() is called on the action type before any branch, so a null action type throws
      // here.
      this._log.info("NPCComponentNodeImpl:copyEquipmentComponentWithBlankAtt:orderActionType=" + orderActionType.getCode());
                
     
      // Any of the four action types SE, SW, PW or ES leads to the serial-number fix.
      if ((orderActionType.equals(ActionTypeTPImpl.SE)) ||
    	 (orderActionType.equals(ActionTypeTPImpl.SW)) ||
         (orderActionType.equals(ActionTypeTPImpl.PW)) ||
         (orderActionType.equals(ActionTypeTPImpl.ES)))
            {
                    	fixSerialNumber(); 
       }

	  else if(orderActionType.equals(ActionTypeTPImpl.FM))
     {
                    	// FM is the only action type that leads to the MAC-address fix.
                    	fixMACAddress();
                    	   
    }

    else if("PS".equals(orderActionType.getCode()))
     {
                    	 // Reached when the action type's code is "PS"; it is compared by code
                    	 // string rather than by a constant, and action types matching no branch
                    	 // do nothing.
                    	 fixPortNumber(); 
                    	  
    }
     

  }
  
  public void addInstBO()
  {
  	RulesImplementationImpl.getInstanceImpl().addInstBO(this);
  }
 public ApTechImpl getMainItemForRuleExp()
 {
  	return RulesImplementationImpl.getInstanceImpl().getMainItemForRuleExp(this);
 }   

  public RuleAuxMethodsInterfaceImpl getMainItemForNode() {
	  
   		  // The cast requires the main node to implement RuleAuxMethodsInterfaceImpl; any other
   		  // main node throws ClassCastException.
   		  return (RuleAuxMethodsInterfaceImpl)this.getMainNode();
    			
 		}


  public boolean isEligibilityCodeNotNull() {
	  return RulesImplementationImpl.getInstanceImpl().isEligibilityCodeNotNull(this);
	  
  }

  
  public void mduAddRemoveBOForIncludedDiscounted(){
	  
	  	RulesImplementationImpl.getInstanceImpl().mduAddRemoveBOForIncludedDiscounted(this);
	  
  }

  public void mduAddRemoveBOForIncrementalUpgraded(){
	  
	  	RulesImplementationImpl.getInstanceImpl().mduAddRemoveBOForIncrementalUpgraded(this);
	  
  }

  public void mduReverseCharges(){
	  
	  	RulesImplementationImpl.getInstanceImpl().mduReverseCharges(this);
	  
  }

  public String getAcquisitionDate(){
	  
	  	return RulesImplementationImpl.getInstanceImpl().getAcquisitionDate(this);
	  
  }

public String getAttachedVoiceMailNumber() {
return RulesImplementationImpl.getInstanceImpl().getAttachedVoiceMailNumber(this);
}

public RuleAuxMethodsInterfaceImpl getCrossedOA(String orderActionCode)
  {
  	return RulesImplementationImpl.getInstanceImpl().getCrossedOA(this,orderActionCode);
  }
public boolean isTNAttachedToCVM() {
	  return RulesImplementationImpl.getInstanceImpl().isTNAttachedToCVM(this);
}

public boolean isAttributeChangedWhileMove(String attributeName) {
	return RulesImplementationImpl.getInstanceImpl().isAttributeChangedWhileMove(this,attributeName);
}

public Date getSaleableFromDate(){
	return RulesImplementationImpl.getInstanceImpl().getSaleableFromDate(this);
}

public boolean isValidValue(String domainName, String value){
	// The domain check does not need the node, so this node is not passed.
	return RulesImplementationImpl.getInstanceImpl().isValidValue(domainName , value);
}

public String getOrganizationName(){
	return RulesImplementationImpl.getInstanceImpl().getOrganizationName(this);
}



public String getOrganizationFirstName(){
	 return RulesImplementationImpl.getInstanceImpl().getOrganizationFirstName(this);
}

public String getOrganizationLastName(){
	 return RulesImplementationImpl.getInstanceImpl().getOrganizationLastName(this);
}

    public String SubstringLeft(String string, int number)
    {
			return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).SubstringLeft( this, string, number);
    }

    public void removeBO()
    {
		 	 ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).removeBO( this );
    }

    public void removeInstBO(String listOfBO)
    {
    	 ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).removeInstBO( this,listOfBO );    
    }

    public String getCalculateOfTwoValues(int attributeValue, int incrementBy)
    {
    	 return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).getCalculateOfTwoValues( this,attributeValue,incrementBy );    
    }

    public boolean checkName(String attribute)
    {
    	return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).checkName( this,attribute);
    }


	public RuleAuxMethodsInterfaceImpl getPrevComponentVersion()
	{
		return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).getPrevComponentVersion(this);
	}


	public String getAccountTypeAtAddress(String addressID) {
		return RulesImplementationImpl.getInstanceImpl().getAccountTypeAtAddress(this, addressID);
	}


	public String getOrderActionId(){

		return RulesImplementationImpl.getInstanceImpl().getOrderActionId(this);
	}



	public String getCorrectName(String attribute) {
		// Also called without this node; the rules singleton works from the attribute alone.
		return RulesImplementationImpl.getInstanceImpl().getCorrectName(attribute);
	}

	public Date getProvisioningDate()
	{
		return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).getProvisioningDate(this);
	}


	public boolean isValueChanged(String iAttributeName, String iAttrValue) 

	{
		return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isValueChanged(this, iAttributeName, iAttrValue);


	}

	public Date getRecientEquipmentWarranty(String serialNumber, String macId, String attr) {
		// Both the serial number and the MAC id are forwarded together with the attribute name.
		return RulesImplementationImpl.getInstanceImpl().getRecientEquipmentWarranty(this, serialNumber, macId, attr);
	}


	public String getApId()
	{
		return((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getApId(this);
	}

	public boolean isSameAssignedOffer()
	{
		return((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isSameAssignedOffer(this);
	}


	public void alignDefaultTier() 
	{
		((RulesImplementationImpl) RulesImplementationImpl.getInstance()).alignDefaultTier(this);
		
	}


	public boolean isMaxQualifiedDiscountsExceed() 
	{
		return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isMaxQualifiedDiscountsExceed(this);
	}

	public boolean isCeaseOfTVAvailable()
	{
		return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isCeaseOfTVAvailable(this);
	}


	public Integer getBCBIndex() {
		return((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getBCBIndex(this);
	}
	
	
	public void updateAttributeAsDate(String attr, Date dateValue)
	{
		((RulesImplementationImpl) RulesImplementationImpl.getInstance()).updateAttributeAsDate(this, attr, dateValue);
	}



	 public boolean isNewItemInOA()
	 {
	 	// Re-exposes the superclass result unchanged.
	 	return super.isNewItemInOA();
	 }

	 public String getHighestTierPriority()
	 {
	 	return((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getHighestTierPriority(this);
	 }

	@Override
	public boolean isComponentExists(String compName) {
		return RulesImplementationImpl.getInstanceImpl().isComponentExists(this, compName);
	}



	@Override
	public boolean isComponentRemoved(String compName) {
		return RulesImplementationImpl.getInstanceImpl().isComponentRemoved(this, compName);
	}
	
	
	public void makeAttributeNonMandatory(String attributeName)
	{
		NPCAttributeDisplayView disp =  getAttributeDisplayView(attributeName);
		disp.setMandatory(false);
	}

	public int countAllCustomersProductsInServiceAddress(String serviceTypeCode) {

		return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countAllCustomersProductsInServiceAddress(this, serviceTypeCode);
	}

	@Override
	public int countGLBOs() {
		return  ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countGLBOs(this);
	}

	@Override
	public boolean hasComponentInConfiguration(String compName) {
		return  ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).hasComponentInConfiguration(this, compName);
	}

	@Override
	public String getCeasedEquipmentComponent() {
		return RulesImplementationImpl.getInstanceImpl().getCeasedEquipmentComponent(this);
	}

	@Override
	public RuleAuxMethodsInterfaceImpl getParentVal() {
		// Narrows the parent's type for rule callers; a parent of another class throws
		// ClassCastException.
		return (RuleAuxMethodsInterfaceImpl)super.getParentVal();
	}

	@Override
	public boolean isOrderActionOverlapMove() {
		return  ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isOrderActionOverlapMove(this);
	}
	
	@Override
	public boolean equipmentIsBeingRemoved()
	{
		return RulesImplementationImpl.getInstanceImpl().equipmentIsBeingRemoved(this);
	}


	@Override
	public String getEquipmentAttribute(String attrName) {
		return RulesImplementationImpl.getInstanceImpl().getEquipmentAttribute(this, attrName);
		
		
	}
	
	@Override
	public ApTechImpl getRemovedEquipment()
	{
		return RulesImplementationImpl.getInstanceImpl().getRemovedEquipment(this);
	}

	@Override
	public int countAllCustomerProducts(String componentCode) {
		return  ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countAllCustomerProducts(this ,componentCode);
	}

	@Override
	public int countCustomerProductsByNameForSOAP(String sCode, boolean includeOrdered) {
		return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).countCustomerProductsByNameForSOAP(this, sCode, includeOrdered);

	}

	@Override
	public boolean isAssignedTierHighestTierServiceable() {
		
		return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isAssignedTierHighestTierServiceable(this);
	}

	@Override
	public int countOffersByCategory(String categoryName) {
		return RulesImplementationImpl.getInstanceImpl().countOffersByCategory(this, categoryName);
	}

	@Override
	public RuleAuxMethodsInterface removeChildByNameRecursive(String iCaption) {
		return RulesImplementationImpl.getInstanceImpl().removeChildByNameRecursive( this, iCaption );
	}
	
	public boolean isMandatory()
	{
		// Reads the mandatory flag from this node's display view.
		return this.getDisplayView().isMandatory();
	}
	public boolean isStringEqual(String str1,String str2){
		return RulesImplementationImpl.getInstanceImpl().isStringEqual(this,str1,str2);
	}
	
	public String getTopLevelParentOrderActionType(){
		return RulesImplementationImpl.getInstanceImpl().getTopLevelParentOrderActionType(this);
	}
	
	public String getOrderActionTypeConsideringParent(){
		return RulesImplementationImpl.getInstanceImpl().getOrderActionTypeConsideringParent(this);
	}
			
	public String getOrderActionStatus(){
		return RulesImplementationImpl.getInstanceImpl().getOrderActionStatus(this);
	}		

	public boolean isAttrEmpty(String attribute)
	{
		return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isAttrEmpty(this, attribute);
	}

	public boolean isUpdateDirectoryListingRequired()
	{
		return RulesImplementationImpl.getInstanceImpl().isUpdateDirectoryListingRequired(this);
	}
	
	public void setDefaultValueForAttribute(String attributeName)
	{
		RulesImplementationImpl.getInstanceImpl().setDefaultValueForAttribute(this, attributeName);
	}
	
	public void addActivityChargeByEvent(String chargeEvent)
    {
		RulesImplementationImpl.getInstanceImpl().addActivityChargeByEvent(this, chargeEvent);
    }
		
	public List<RuleAuxMethodsInterface> getComponentByCaptionOrCID(String iCaptionOrCID )
	{
		return (RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID( this, iCaptionOrCID ));
	}
	
	public String getSalesChannel() 
	{
		return RulesImplementationImpl.getInstanceImpl().getSalesChannel(this);
	}
	
	/**
	 * Returns the first non-null value of the given dynamic property found on the price plans under this component.
	 */
	public String getDynamicPropertyValue(String propertyName)
	{
		 // Only direct children are searched, in child order; the first price plan child whose
		 // catalog item yields a non-null value wins. Non-price-plan children are skipped here;
		 // getBODynamicPropertyValue covers them.
		 List<mellano.oms.npc.NPCNode> subComponentList = this.getChildren();
		 PcCatalogItem subCompCatalog = null;
		 String dynPropValue = null;
		 Iterator iterator = subComponentList.iterator();
		 while (iterator.hasNext())
		 {
			mellano.oms.npc.NPCNode subComponent = (mellano.oms.npc.NPCNode) iterator.next();
			if (subComponent != null && subComponent.isPricePlan()){
				subCompCatalog = subComponent.getCatalogItem();
				dynPropValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog, propertyName);
				if (dynPropValue != null){
					break;
				}
			}
		 }
		 // Null when there are no children, no price plan children, or none of them has the
		 // property.
		 return dynPropValue;
	}
	
	public String getProductOfferingCategory()
	{
		return NPCUtilsImpl.getInstance().getProductOfferingCategory(this);
	}
	
	/**
	 * Counts the attributes whose name contains the given name and whose value is populated.
	 */
	public String countAttributeValue(String attributeName)
	{
		int count = 0;
		int comparingValue = 0;		
				
		List<NPCAttribute> allAttributeList = this.getSortedAttributes();
		Iterator iterator = allAttributeList.iterator();
		
		while (iterator.hasNext()) {
			NPCAttribute attribute = (NPCAttribute) iterator.next();
			PcItemProperty attrProperty = attribute.getPcItemProperty();			
			// A null attribute name makes every attribute fail this test, so the result is "0".
			if (attrProperty != null && attributeName != null) {				
				final String attributeNameLike = attrProperty.getPropertyName();
				// A substring match on the property name after trimming the argument. Example:
				// "F&F_Number" matches "F&F_Number #01" and "F&F_Number #02"; if only the first
				// holds a value the result is "1".
				if (attributeNameLike.contains(Utils.trim(attributeName))) {					
					if (!Utils.isNullOrEmpty(attribute.getSelectedValue())) {
						count = count + 1;
					} 
					else {
						if (_log.canLogInfo())
						_log.info("Value is not populated on " +attributeNameLike +" for the component");
					}
				}
			}
		}	
		
		// The "does not exist" log is also written when matching attributes exist but are all
		// empty, because only populated values are counted.
		if (count == 0) {
			if (_log.canLogInfo())
			_log.info(attributeName + " does not exist on the component");
		}
		// Returned as a decimal string rather than an int.
		return count+ "";
	}
	
	public String getBOAttributeValue(String billingOfferName, String attributeName)
	{
		 // The node list comes from the rules singleton's getAllChildrens; the loop below keeps
		 // entries whose catalog item type code is "PP".
		 List subComponentList = this.getAllChildrens();
		 PcCatalogItem catalogItem = null;
		 String attributeValue = null;
		 Iterator iterator = subComponentList.iterator();
		 while (iterator.hasNext())
		 {
		   RuleAuxMethodsInterface subComponent = (RuleAuxMethodsInterface) iterator.next();
		   // The catalog item is read without a null check, so every listed child must have one.
		   if (subComponent != null && "PP".equals(subComponent.getCatalogItem().getitemType().getCode())) 
		   {
				catalogItem = subComponent.getCatalogItem();
				attributeValue = RulesImplementationImpl.getInstanceImpl().getBOAttributeValue(catalogItem, billingOfferName, attributeName);
				// The first non-null value ends the search, so the order of getAllChildrens
				// decides which one is returned.
				if(attributeValue != null) 
				{
					break;
				}
		   }
		 }
		 if (attributeValue == null) 
		 {
			 if (_log.canLogInfo())
			 _log.info("Value does not populated on the attribute or attribute name does not exist on billing offer"); 
		 }
		 // A value of exactly "0" is returned as null, the same as when nothing was found.
		 if ("0".equals(attributeValue)) {
			 return null;
		 }
		 return attributeValue;
	}
	
	public String getComunaAddressValue()
	{
		return RulesImplementationImpl.getInstanceImpl().getComunaAddressValue(this);
	}
	
	/**
	 * Parses the given date attribute (dd/MM/yyyy) and returns its duration in the given unit; -1 if the attribute is missing.
	 */
	public int calculateDuration(String dateAttributeName, String durationType) 
	{
		Date attributeDate = null;
		String attrDate = null;
		int difference = -1;
		
		List<NPCAttribute> attributeList = this.getSortedAttributes();
		Iterator iterator = attributeList.iterator();
		while(iterator.hasNext()) {
			NPCAttribute attribute = (NPCAttribute) iterator.next();
			PcItemProperty property = attribute.getPcItemProperty();
			// Exact name match; only the first attribute with that property name is used.
			if (property != null && dateAttributeName.equals(property.getPropertyName())) {
				attrDate = attribute.getSelectedValue();
				break;
			}
		}
		// An attribute that exists but has a null value also lands in the else branch and returns
		// -1.
		if (attrDate != null) {
			// Only the first ten characters are parsed, so a trailing time is dropped: "25/12/2020
			// 10:30" becomes "25/12/2020". A value shorter than ten characters throws
			// StringIndexOutOfBoundsException here.
			attrDate = attrDate.substring(0, 10);
			DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			try {
				// On a parse failure attributeDate stays null and that null is still passed to the
				// rules call below.
				attributeDate = formatter.parse(attrDate);
			} catch (ParseException e) {
				if (_log.canLogInfo())
				_log.info("Parse Exception - Can not convert string to date");
			}
			difference = RulesImplementationImpl.getInstanceImpl().calculateDuration(attributeDate, durationType);
		}
		else 
		{
			if (_log.canLogInfo()) 
			_log.info("Attribute name does not exist on the calling component or its value is not populated");
		}
		// -1 is returned when the attribute is missing or has no value; otherwise the result is
		// whatever the rules singleton computes.
		return difference;
	}
	
	public int calculateDuration(Date dateValue, String durationType) 
	{
		return RulesImplementationImpl.getInstanceImpl().calculateDuration(dateValue, durationType);
	}
	
	public int calculateDurationForRemovedEquipment(String dateAttributeName, String durationType)
	{
		// The removed equipment comes from the rules singleton through getRemovedEquipment.
		ApTechImpl prevComp = getRemovedEquipment(); 
		if(null!=prevComp)
		{
			// When the removed item's version state is not CA, its duration is negated: 30 becomes
			// -30, and its own -1 for a missing attribute becomes 1. When the state is CA, the
			// call repeats on that item, walking back until a non-CA version is found.
			if (!APStateTP.CA.equals(prevComp.getItemVal().getVersionStateVal()))
				return (prevComp.calculateDuration(dateAttributeName,durationType)*-1);
			else return prevComp.calculateDurationForRemovedEquipment(dateAttributeName, durationType);

		}
		// -1 when no removed equipment exists.
		return -1;
	}
	
	/**
	 * Sums, over the direct sub components, the number of attributes whose value changed,
	 * @see NPCComponentNodeImpl#countValueChanged(String)
	 * 
	 * @param attributeName
	 * @return the count as a string
	 */
	public String countValueChangedSubComp(String attributeName)
	{
		int count = 0;
		String countValueChangedCaller = null;
		List<mellano.oms.npc.NPCNode> subComponentList = this.getChildren();
		Iterator iterator = subComponentList.iterator();
		while (iterator.hasNext()){
			// Every direct child is cast to NPCComponentNodeImpl, so a child of any other class
			// throws ClassCastException.
			NPCComponentNodeImpl subComponent = (NPCComponentNodeImpl) iterator.next();
			if (subComponent != null) {
				countValueChangedCaller = subComponent.countValueChanged(attributeName);
				// Each child's string count is parsed back to an int and added; children's own
				// children are not visited.
				count = count + Integer.parseInt(countValueChangedCaller);
			}
		}
	return count+ "";
	}
	
	public String countValueChanged(String attributeName)
	{
		int count=0;
		String attributeValue = null;
		String oldAttributeValue = null;		
		List<NPCAttribute> attributeList = this.getSortedAttributes();
		Iterator iterator = attributeList.iterator();
		while (iterator.hasNext()) {
			NPCAttribute attribute = (NPCAttribute) iterator.next(); 
			// A substring match, so one name can match several attributes, and each one is
			// compared separately.
			if(attribute.getPcItemProperty().getPropertyName().contains(attributeName)){
				attributeValue = attribute.getSelectedValue();
				// getPreviousItem is overridden below: a writable item gives its previous version,
				// and a read-only item gives itself.
				ApItem previousItem = this.getPreviousItem();
				if (previousItem != null) {
					oldAttributeValue = previousItem.getAttribute(attribute.getPcItemProperty().getPropertyName());
					// A change is counted only when both the old and new values are non-null and
					// differ, so setting a value where none existed is not counted.
					if(attributeValue != null && oldAttributeValue != null) {
						if(!attributeValue.equals(oldAttributeValue)) {
							count =  count + 1;
						}
					}
				}
			}
		}
		return count + "";
	}
	
	/**
	 * Returns the highest numeric value of the given dynamic property over all price plans, or null if none is positive.
	 */
	public String calculateHighest(String dynProperty)
	{
		// Every entry from getAllChildrens whose catalog item type code is "PP" is checked.
		final List subComponentList = this.getAllChildrens();
		PcCatalogItem catalogItem = null;
		String dynPropValue = null;
		int maxValue = -1;
		final Iterator iterator = subComponentList.iterator();
		while (iterator.hasNext()){
			final RuleAuxMethodsInterface subComponent = (RuleAuxMethodsInterface) iterator.next();
			if (subComponent != null) {
			  if("PP".equals(subComponent.getCatalogItem().getitemType().getCode())) 
      {
			catalogItem = subComponent.getCatalogItem();
			dynPropValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(catalogItem, dynProperty);
			if (dynPropValue != null) {				
				// Values must be numeric; a non-numeric value throws NumberFormatException out of
				// this method.
				final int integerAttributeValue = Integer.parseInt(dynPropValue);
				if(integerAttributeValue >= maxValue) {
					maxValue = integerAttributeValue;
				}			
			}
      }
		}
		}
		
		// maxValue starts at -1, so null is returned when nothing was found or the highest value
		// is 0 or below. Example: values 3, 12 and 5 give "12"; a single value of 0 gives null.
		if (maxValue <= 0) {
			return null;
		}
		return maxValue + "";
		}
	
	public String getProductOfferingID()
	{
		return RulesImplementationImpl.getInstanceImpl().getProductOfferingID(this);
	}
	
	public String getOldProductOfferingID()
	{
		return RulesImplementationImpl.getInstanceImpl().getOldProductOfferingID(this);
	}
	
	/**
     * Extra {@inheritDoc}
     */
    public String getBOByDynProp(String propertyName, String attributeValue, boolean isCaptionToReturn) {
    	String billingOfferIdOrCaption = null;
    	boolean check = false;
    	// Uses getSubAssociationsForRules as the search list, while getBOByDynamicProp below uses
    	// getAllChildrens with the same rules call.
    	List subComponentList = this.getSubAssociationsForRules();
    	billingOfferIdOrCaption = RulesImplementationImpl.getInstanceImpl().getBOByDynamicPropertyName(subComponentList, propertyName, attributeValue, isCaptionToReturn);
		return billingOfferIdOrCaption;
	}

	public String getBOByDynamicProp(String propertyName, String attributeValue, boolean isCaptionToReturn)
  {
    	String billingOfferIdOrCaption = null;
    	boolean check = false;
    	List subComponentList = this.getAllChildrens();
    	// Same rules search as getBOByDynProp, but over getAllChildrens.
    	billingOfferIdOrCaption = RulesImplementationImpl.getInstanceImpl().getBOByDynamicPropertyName(subComponentList, propertyName, attributeValue, isCaptionToReturn);
		return billingOfferIdOrCaption;
	}
	
	/**
     * {@inheritDoc}
     */
	public String getBillingOfferID(String billingOfferName)
	{
		 String billingOfferId = null;
		 List<NPCNode> subComponentList = this.getChildren();
		 Iterator iterator = subComponentList.iterator();
		 while (iterator.hasNext())
		 {
			NPCNode subComp = (NPCNode) iterator.next();
			// Only direct price plan children with a caption exactly equal to the name match; a
			// null billingOfferName throws NullPointerException here.
			if (subComp.isPricePlan() && billingOfferName.equals(subComp.getCatalogItem().getcaption())) {
				// The first match supplies the result, and its catalog id is returned instead of
				// the caption.
				billingOfferId = subComp.getCatalogItem().getcId();
				break;
			}
		 }
		 if(billingOfferId == null){
			 if (_log.canLogInfo())
			 _log.info("Billing offer does not exist");
		 }
		 return billingOfferId;
	}
  
  public String getPODynProp(String dynamicProperty)
  {
  	NPCMainNode mainComponent = this.getMainNode();
  	// The offer catalog item is the parent end of the main node's relation to its offer, so the
  	// property is read at offer level.
  	PcCatalogItem offerCatalog = mainComponent.getRelationToOffer().getPARENT();
  	return RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(offerCatalog, dynamicProperty);
	}


/**
   * Shows or hides the attributes whose name contains the given name (such as F&F_Number)
   * @param attributeName - Name of attribute to be shown
   * @param maxNumber - from dynamic property 
   * @param numberToshow - number of attributes to show
   * @param isHide - true or false
   */

public void displayDynamicPropertyAttr(String attributeName, String maxNumber, String numberToshow, boolean isHide)
{
	// Both counts arrive as strings and are parsed first; non-numeric input throws
	// NumberFormatException.
	int numToshow = Integer.parseInt(numberToshow);
	final int maxFNFnum = Integer.parseInt(maxNumber);
	String attributeFullName = null;
	final List<NPCAttribute> attributeList = this.getSortedAttributes();
	// The size test counts every attribute on the node, not only those matching the name; when it
	// fails nothing is shown or hidden.
	if (attributeList.size() > numToshow) {
		if (!isHide) {
			final Iterator iterator = attributeList.iterator();
			while (iterator.hasNext()) {
				NPCAttribute attribute = (NPCAttribute) iterator.next();
				if (attribute != null) {
					attributeFullName = attribute.getPcItemProperty().getPropertyName();
					// The counter is decremented before the test, so with numberToshow 2 the first
					// two matching attributes (1 >= 0, then 0 >= 0) are shown and later ones are
					// not.
					if (attributeFullName.contains(attributeName) && (--numToshow >= 0)) {
						this.makeAttributeVisible(attributeFullName);
					}
				}
			}
		}
		else {
			// Hiding walks the attributes backwards and hides the last max minus show matches.
			// Example: maxNumber 10 and numberToshow 4 hide the last six matching attributes.
			int numToHide = maxFNFnum - numToshow;
			for(int i =(attributeList.size() -1 ) ; i >= 0 ; i--) {
				NPCAttribute attribute = attributeList.get(i);
				if (attribute != null) {
					attributeFullName = attribute.getPcItemProperty().getPropertyName();
					if (attributeFullName.contains(attributeName)) {
						if (--numToHide >= 0) {
							NPCUtilsImpl.getInstance().makeAttributeHidden(this, attributeFullName);
						}
					}
				}
			}
		}
	}
	else {
		if (_log.canLogInfo()) {
			_log.info("Range Attributes are less than the max number ");
		}
	}
}

/** 
 * Job: To return minimum available looping number for main line
 * @param componentName - caption of the component
 * @param attributeName -  (such as Looping)
 * @return minimum value
 * type : single value domain
 * @note: Retuns string because of single value domain
 */
public String getMinAvailableAttributeValue(String componentName, String attributeName)
{
	// Works on the siblings under the parent, this node included; the parent must be an
	// NPCComponentNodeImpl or the cast throws.
	final NPCComponentNodeImpl parentNode = (NPCComponentNodeImpl) this.getParent();
	final List<NPCNode> subComponentList = parentNode.getSubAssociationsForRules();
	// The TreeSet keeps values sorted and drops duplicates, while count still counts every sibling
	// with a matching caption.
	final Set<Integer> allAttributeValues = new TreeSet<Integer>();
	Integer attrIntValue = null;
	int nullValue = 0, count = 0;
	final Iterator iterator = subComponentList.iterator();
	while (iterator.hasNext()) {
		NPCNode subComponent = (NPCNode) iterator.next();
		if (componentName.equals(subComponent.getCatalogItem().getcaption())) {
			final String attrValue = ((NPCComponentNode) subComponent).getAttribute(attributeName);
			if (attrValue != null) {
				// Attribute values must be numeric; another string throws NumberFormatException.
				attrIntValue = Integer.parseInt(attrValue);
				allAttributeValues.add(attrIntValue);
			}
			else {
				nullValue++;
			}
			count++;
		}
	}
	// The rules singleton picks the answer from the sorted distinct values, the number of matching
	// siblings and how many of them had no value.
	return RulesImplementationImpl.getInstanceImpl().getMinAvailableAttributeValue(allAttributeValues, count, nullValue);
}

/** 
 * Job: Return object of latest child matching the componentName 
 * @param componentName - caption of the component 
 * @return object of ruleaux
 */
public NPCComponentNode getLatestChildByName(String componentName)
{
	// The rules result is cast to NPCComponentNode for the caller.
	return (NPCComponentNode) RulesImplementationImpl.getInstanceImpl().getLatestChildByName(this, componentName);
}
/** 
 * Job: To calculate two string values to integer and add 
 * @param attributeName1 - name of the first attribute
 * @param attributeName2 - name of the second attribute
 * @return String result of two string values
 */
public String getCalculateTwoValues(String attributeName1, String attributeName2)
{
	// Either value may be null when the attribute is missing; both are handed to the rules
	// singleton as they are.
	final String attributeValue1 = this.getAttribute(attributeName1);
	final String attributeValue2 = this.getAttribute(attributeName2);
	
	return RulesImplementationImpl.getInstanceImpl().getCalculateTwoValues(attributeValue1, attributeValue2);
}

/**
 * @return true or false
 */
public boolean verifyNumberUniqueness(final String serviceType)
{
	RuleAuxMethodsInterfaceImpl additionalFnF = null, inPlanFnF = null;
	NPCComponentNodeImpl subComponent = null;
	// Each entry is cast to NPCComponentNodeImpl, so every sub association must be that class.
	List<NPCNode> childComponentList  = this.getSubAssociationsForRules();
	List<String> attributeValues  = new ArrayList<String>();
	Iterator iterator = childComponentList.iterator();	
	while (iterator.hasNext()) {
		subComponent = (NPCComponentNodeImpl) iterator.next();
		if ("ADDITIONAL_GROUP".equals(subComponent.getCatalogItem().getcaption())) {
			// getChildByServiceType must find a child in the group, otherwise the cast and call
			// below throw NullPointerException.
			additionalFnF = subComponent.getChildByServiceType(serviceType);
			// The numbers of both groups are appended to the same list.
			attributeValues.addAll(((NPCComponentNodeImpl)additionalFnF).getAttributeByIndex("F&F_Number"));
		}
		if ("IN_PLAN_GROUP".equals(subComponent.getCatalogItem().getcaption())) {
			inPlanFnF = subComponent.getChildByServiceType(serviceType);
			attributeValues.addAll(((NPCComponentNodeImpl)inPlanFnF).getAttributeByIndex("F&F_Number"));
		}
	}
	// The rules singleton judges uniqueness over the combined list of both groups, which can
	// include null or empty values because getAttributeByIndex does not filter them.
	return RulesImplementationImpl.getInstanceImpl().verifyNumberUniqueness(attributeValues);
}

/**
 * @param indexOfString - is an index number embedded in all Range attributes i.e. F&F_Number #01 ...etc.
 * @return all attribute values
 * will get attribute list
 */
public List<String> getAttributeByIndex(final String indexOfString)
{
	List<String> attributeValues = new ArrayList<String>();
	List<NPCAttribute> attributeList = this.getSortedAttributes();
	Iterator iterator = attributeList.iterator();
	while (iterator.hasNext()) {
		NPCAttribute attribute = (NPCAttribute) iterator.next();
		// A substring match on the property name; the values are collected in sorted-attribute
		// order, including null and empty ones.
		if (attribute.getPcItemProperty().getPropertyName().contains(indexOfString))
			attributeValues.add(attribute.getSelectedValue());
	}
	return attributeValues;
}
public List<NPCAttribute> getAttributeObjectsByIndex(final String indexOfString)
{
	List<NPCAttribute> containingAttributeList = new ArrayList<NPCAttribute>();
	List<NPCAttribute> attributeList = this.getSortedAttributes();
	Iterator<NPCAttribute> iterator = attributeList.iterator();
	while (iterator.hasNext()) {
		NPCAttribute attribute = iterator.next();
		// Same filter as getAttributeByIndex but returns the attribute objects themselves, so
		// callers can change them.
		if (attribute.getPcItemProperty().getPropertyName().contains(indexOfString))
			containingAttributeList.add(attribute);
	}
	return containingAttributeList;
}

public boolean isOAReasonCodeIn(String reasonCodesWithDelimeter)
{
	return RulesImplementationImpl.getInstanceImpl().isOAReasonCodeIn(this, reasonCodesWithDelimeter);
}

/**
 * @param attributeName - attribute of the component
 * @param attributeValueIndex - attribute value to be compared with main string
 * @return true or false
 */
public boolean startsWith(String attributeName, String attributeValueIndex)
{
	String attributeValue = this.getAttribute(attributeName);
	// The attribute value may be null when missing; the rules singleton receives it as it is.
	return RulesImplementationImpl.getInstanceImpl().startsWith(attributeValue, attributeValueIndex);
}

/**
 * Checks whether the attribute value changed in the order action; an attribute
 * without a value is not considered changed.
 *
 * @param iAttributeName
 * @return
 */
public boolean isValueChangedInOA(String iAttributeName)
{
	final String iAttrValue = this.getAttribute(iAttributeName);
	boolean check = false;
	// A missing or empty attribute returns false without asking the rules singleton.
	if(iAttrValue != null) {
		check = RulesImplementationImpl.getInstanceImpl().isValueChanged(this, iAttributeName, iAttrValue);
	}else {
		if (_log.canLogInfo())
			_log.info(iAttributeName+" does not exist or value is not populated.");
	}

	return check; 
}
 /**
 * to get all child components by service type group.
 *
 * @param serviceGroupName
 * @return
 */
public ListSet getChildByServiceTypeGroup(String serviceGroupName)
{
    ListSet returnList = new TypedListSet(NPCComponentNodeImpl.class);
    List associations = EpiCollections.EMPTY_LISTSET;
    // The catalog item must be a PcComponentDefinition, so this is only valid on component nodes.
    String serviceType = ((PcComponentDefinition)this.getCatalogItem()).getServiceType().getCode();
    // This node is added before its descendants, so the result is in pre-order.
    if (UtilsImpl.getInstance().isBelongToGroup(serviceGroupName,serviceType)) {
      returnList.add(this);
    }
	associations = this.getChildren();
    Iterator iterator = associations.iterator();
    while (iterator.hasNext())
    {
        RuleAuxInterface association = (RuleAuxInterface)iterator.next();            
        // Each child is read as a RuleAuxInterface and its subordinate item is used; only
        // components are recursed into.
        NPCNode subordinate = (NPCNode) association.getSubordinateItemExt();
        if(subordinate.isComponent()){
          ListSet componentsSubList = ((NPCComponentNodeImpl)subordinate).getChildByServiceTypeGroup(serviceGroupName);
          if(!componentsSubList.isEmpty()) {
            // The sub-results of all component children are merged into one typed list set of
            // NPCComponentNodeImpl.
            returnList.addAll(componentsSubList);
          }
        }           
    }
	return returnList;
}
/***
 * To transform attribute type of int to string type    
 * @param attributeValue
 * @return
 */
public String intToString(int attributeValue)
{
	// Plain decimal text, so -5 becomes "-5".
	return attributeValue+"";
}

/***
 *  To transform attribute type of string to int type  
 * @param attributeValue
 * @return
 */
public int stringToInt(final String attributeValue)
{
	// Throws NumberFormatException for null or non-numeric input.
	return Integer.parseInt(attributeValue);
}
/**
 * @param iAttributeName
 * @param oldValue
 * @param newValue
 * @return
 */
public boolean isValueChangedFromTo(String iAttributeName, String oldValue, String newValue)
{
	final String iAttrValue = this.getAttribute(iAttributeName);
	boolean check = false;
	// The rules singleton is asked only when the current value equals newValue; a null newValue
	// throws NullPointerException here, and a value mismatch is logged with the same message as a
	// missing attribute.
	if(iAttrValue != null && newValue.equals(iAttrValue)) {
		check = RulesImplementationImpl.getInstanceImpl().isValueChangedFromTo(this, iAttributeName, oldValue, iAttrValue);
	}else {
		if (_log.canLogInfo())
			_log.info(iAttributeName+" does not exist or value is not populated.");
	}

	return check; 	
}

/**
 * Copies the SPS_ID attribute of this component to the equipment of the given type.
 */
public void copySPSToEquipment(String equipmentType)
{
	// The SPS_ID value may be null; the rules singleton receives it with the equipment type.
	final String spsId = this.getAttribute("SPS_ID");
	RulesImplementationImpl.getInstanceImpl().copySPSToEquipment(this,spsId, equipmentType);
}

public TypedList getFNFNumbers() {
    
	// The item must be an ApTechImpl for this cast.
	ApTechImpl apItem = (ApTechImpl) getItemVal();
    if (apItem != null) {
        return apItem.getFNFNumbers();
    }else {
        // With no item an empty list typed for FNFNumber is returned, so callers never get null.
        return new TypedList(FNFNumber.class);
    }
}
/**
 * 
 * to retrieve the sub component based on its caption which is in the path of
 * current component 
 * @param caption
 * @return
 */
public RuleAuxMethodsInterface getSubComponentWithCaption(String caption)
{
	  NPCComponentNodeImpl subItem = null;
	  List<NPCNode> associations =  this.getChildren();
	  
	    Iterator iterator = associations.iterator();
	    while (iterator.hasNext()){
	        RuleAuxInterface association = (RuleAuxInterface)iterator.next();            
	        // Each child is read through getSubordinateItemExt, and only component subordinates
	        // are searched.
	        NPCNode subordinate = (NPCNode)association.getSubordinateItemExt();	       	            
	        if(subordinate.isComponent())
	        {	            	
	            // The search recurses first, so a deeper match is preferred over the child itself.
	            RuleAuxMethodsInterface subComponent = ((NPCComponentNodeImpl)subordinate).getSubComponentWithCaption(caption);	            
	            if(subComponent == null)
	            {
	                // When nothing deeper matches, the child itself becomes the candidate.
	                subComponent = (NPCComponentNodeImpl)subordinate;
	            }
	            // Only a node whose item does not yet exist and whose caption matches exactly is
	            // accepted; the first such node ends the search, and null means none was found.
	            if(!subComponent.isItemExist() && subComponent.getCatalogItem().getcaption().equals(caption) )
	            {
	                subItem = (NPCComponentNodeImpl) subComponent;
	                break;
	            }	            
	        }
	    }
	    return subItem;
}
/**
 * 	
 *  Method to check if MSISDN should be editable  
 * @return
 */
public boolean shouldMsisdnBeEditable() {
	
	return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).shouldMsisdnBeEditable(this);
}
/**
 * To make an attribute Mandatory.
 */
public void makeAttributeMandatory(String iAttributeName)
{
	
	NPCAttributeDisplayView AttrDisp = this.getAttributeDisplayView( iAttributeName );
	
	// Unlike makeAttributeEnabled and makeAttributeNonMandatory, a missing attribute is skipped
	// here instead of throwing.
	if ( AttrDisp != null )
	{
		AttrDisp.setMandatory(true);
	}

	
}
/**
 * 
 * Returns the date calculated from the given date and duration.
 * @param attrDate
 * @param duration
 * @return
 */
public Date calculateDateWithString(final Date attrDate, String duration) {
	// Both the date and the duration string are handled by the rules singleton, without this node.
	return RulesImplementationImpl.getInstanceImpl().calculateDateWithString(attrDate, duration);
}

	/**
     * Gets product in the config that has the correct product code cID
     */
    public RuleAuxMethodsInterfaceImpl getProductInOrderByNameImpl(final String productCID)
    {
		// The *Impl lookups below call the superclass lookups and only narrow the type, so a
		// result of another class throws ClassCastException.
		return (RuleAuxMethodsInterfaceImpl)super.getProductInOrderByName(productCID);
    }
    public RuleAuxMethodsInterfaceImpl getChildByNameImpl(final String iCaption)
	{
		return ((RuleAuxMethodsInterfaceImpl)super.getChildByName(iCaption));
	}
	public RuleAuxMethodsInterfaceImpl getReferencedParentByNameImpl(final String iCaption)
	{
		return ((RuleAuxMethodsInterfaceImpl)super.getReferencedParentByName(iCaption));
	}
	public RuleAuxMethodsInterfaceImpl getReferencedParentByTypeImpl(final String iTemplate)
	{
		return ((RuleAuxMethodsInterfaceImpl)super.getReferencedParentByType(iTemplate));
	}
	
	public RuleAuxMethodsInterfaceImpl getProductInOfferByNameImpl(final String productCID)
	{
		return ((RuleAuxMethodsInterfaceImpl)super.getProductInOfferByName(productCID));
	}
	public String getPreviousAttributeValue(String iAttributeName)
	{
		// The rules singleton reads the earlier value of the attribute for this node.
		return RulesImplementationImpl.getInstanceImpl().getPreviousAttributeValue(this, iAttributeName);
	}
	
	
	public RuleAuxMethodsInterface getPPByName(String iPricePlanName)
	{
		RuleAuxMethodsInterface subComp = null;
		List subComponentList = this.getChildren();
		Iterator iterator = subComponentList.iterator();
		while (iterator.hasNext())
		{
			RuleAuxMethodsInterface child = (RuleAuxMethodsInterface)iterator.next();
			// Matches only direct price plan children with exactly that caption; the first one
			// wins.
			if (child != null && ((NPCNode) child).isPricePlan() && iPricePlanName.equals(((NPCNode) child).getCatalogItem().getcaption()))
			{
				subComp = child;
				break;
			}
		}
		if(subComp == null){
			 if (_log.canLogInfo())
			 _log.info(iPricePlanName+" is not exist on the current component");
		 }
		 return subComp;
	}
	
	
	
public String getBillingOfferIDForCurrentPP()
{
		 String billingOfferId = null;
		 List<NPCNode> subComponentList = this.getChildren();
		 Iterator iterator = subComponentList.iterator();
		 while (iterator.hasNext())
		 {
			NPCNode subComp = (NPCNode) iterator.next();
			// Price plan children are cast to NPCPricePlanNodeImpl and their catalog item to
			// PcPricePlan; the first whose price plan type code is "BS" supplies the id.
			if (subComp != null && subComp.isPricePlan() && "BS".equals(((PcPricePlan)((NPCPricePlanNodeImpl)subComp).getCatalogItem()).getpricePlanType().getCode())) {
				billingOfferId = subComp.getCatalogItem().getcId();
				break;
			}
		 }
		 if(billingOfferId == null){
			 if (_log.canLogInfo())
			 _log.info("Billing offer does not exist");
		 }
		 return billingOfferId;
	}

	public boolean isAMXNumber(){
		
		return (RulesImplementationImpl.getInstanceImpl().isAMXNumber(this));
	}
	
	/**
	 * 	This method takes property name and returns its property value where property name can be static or dynamic. 	
	 * @param dynamicPropertyName
	 * @return String
	 */
	public String getPreviousPropertyValue(final String dynamicPropertyName){
		// The property name may be static or dynamic, as the existing comment states.
		return  RulesImplementationImpl.getInstanceImpl().getPreviousPropertyValue(this, dynamicPropertyName);
	}
	
	/**
	* @param subStringOfAttrName
	* @return
	*/
	public String concatenateAttributes(String subStringOfAttrName) {
		List<NPCNode> subComponentList = this.getChildren();
		String concatenateString = "";
		Iterator iterator = subComponentList.iterator();
		
		while (iterator.hasNext()) {
			// Every direct child is cast to NPCComponentNode; children without matching values add
			// nothing.
			NPCComponentNode subComp = (NPCComponentNode) iterator.next();
			String resultValue = concatenateStringOnComponent(subComp, subStringOfAttrName);
			if (resultValue != null) {
				// Each child's part already ends with "-", so parts join directly. Example: child
				// A "12345678" and child B "555" give "912345678-555-".
				concatenateString = concatenateString + resultValue;
			}
		}		
		// strip the trailing separator
		if (!concatenateString.isEmpty()) {
			// One trailing character, the final "-", is removed; "912345678-555-" becomes
			// "912345678-555".
			concatenateString = concatenateString.substring(0, concatenateString.length()-1);
		}
		return concatenateString;
	}
		
	/**
	 * Reads the dynamic property value from the price plans of this component, then from its sub components.
	 */
	public String getBODynamicPropertyValue(String dynPropName)
	{
		String dynPropValue = null;
		// This node's own price plans are tried first through getDynamicPropertyValue.
		dynPropValue = this.getDynamicPropertyValue(dynPropName);
		
		// For PCRF_ID an extra info line is logged; the lookup itself does not change.
		if("PCRF_ID".equals(dynPropName)) {
			_log.info("Enter NPCComponentNodeImpl.getBODynamicPropertyValue()");
		}
		
		if (null == dynPropValue) {
			List<NPCNode> subComponentList = this.getChildren();	
			Iterator iterator = subComponentList.iterator();	
			while (iterator.hasNext()) {
				NPCNode subComp = (NPCNode) iterator.next();
				// Then each direct non-price-plan child is searched, one level down only, and the
				// first non-null value wins; each of these children must be an
				// NPCComponentNodeImpl.
				if (subComp != null && !subComp.isPricePlan()) {
					dynPropValue = ((NPCComponentNodeImpl)subComp).getDynamicPropertyValue(dynPropName);
					if (dynPropValue != null) {
						break;
					}
				}
			}
			if (dynPropValue == null) { 
            if (_log.canLogInfo())
            	_log.info(dynPropName+ " does not exist on the calling component's tree!!");
		}
			return dynPropValue;
		}
		else {
			return dynPropValue;
		}
	}
	
	public List<RuleAuxMethodsInterface> getAllChildrens()
	{
		// Which nodes count as children is decided by the rules singleton.
		return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).getAllChildrens( this);
	}
	
	public String getInPlanFNFList(String delimeterCalltype) {
		 // Walks two levels of sub associations and looks only at component grandchildren.
		 List<NPCNode> subComponentList = this.getSubAssociationsForRules();
		 StringBuilder finalString=new StringBuilder();
		 String finalConcatenateString = null;
		for(NPCNode subComp : subComponentList) {
		 
		if (subComp != null) {
			List<NPCNode> subCompList = subComp.getSubAssociationsForRules();
			
			for (NPCNode subComponent : subCompList) {
				if(subComponent.isComponent()) {
					String subStr=concatenateStringOnComponent((NPCComponentNode) subComponent, "F&F");
					if(subStr != null){
						// "-" separators become ",", so "912345678-555-" becomes "912345678,555,".
						subStr = subStr.replaceAll("-", ",");
					// The call type is read from the grandchild's catalog item; a null value is
					// appended as the text "null".
					String callTypeDynAtr = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subComponent.getCatalogItem(), "FnF InPlan Call Type");
					// Each entry is delimiter, call type, ",", numbers, then ":", so every entry
					// ends in ",:".
					finalString.append(delimeterCalltype).append(callTypeDynAtr).append(",").append(subStr).append(":");
				}
			}
		}
	}
		
}
		if(finalString!=null && !finalString.toString().equals("")) {
		finalConcatenateString=finalString.toString();
		// The last two characters, the final ",:", are removed. Example: delimiter "#", call type
		// "X" and numbers "912345678-555-" give "#X,912345678,555".
		finalConcatenateString = finalConcatenateString.substring(0, finalConcatenateString.length()-2);
		}else {
			// With no F&F values anywhere, the fixed string "V_ONNETMOBILE" is returned instead of
			// an empty string.
			finalConcatenateString = "V_ONNETMOBILE";
		}
		return finalConcatenateString;
		
	}

/**
 * 
 * @param subStringOfAttrName
 * @return
 */

public String concatenateStringOnComponent(NPCComponentNode subComp, String subStringOfAttrName) {
	StringBuilder concatenateString=new StringBuilder();
	String finalConcatenateString=null;

	List<NPCAttribute> attributeList = subComp.getSortedAttributes();
	Iterator iterator = attributeList.iterator();
	while (iterator.hasNext()) {
	NPCAttribute attribute = (NPCAttribute) iterator.next();
	if ((attribute != null) && 
	attribute.getPcItemProperty().getPropertyName().contains(subStringOfAttrName)) {
	String attributeValue = attribute.getSelectedValue();
	if ((attributeValue != null) && (!attributeValue.equals(""))) {
	// A value of exactly eight characters gets "9" put in front: "12345678" becomes "912345678".
	if(null!=attributeValue && attributeValue.length()==8){
	attributeValue="9"+attributeValue;
	}
	// Every kept value ends with "-", which concatenateAttributes and getInPlanFNFList rely on
	// when they strip or replace separators.
	attributeValue=attributeValue+"-";
	concatenateString.append(attributeValue);


	}
	}
	}
	if(concatenateString!=null && !concatenateString.toString().equals(""))
	finalConcatenateString=concatenateString.toString();
	// Null, not an empty string, when no matching attribute had a value.
	return finalConcatenateString;
	}

	public String getUserRegion(){
        // The region is decided without any node context.
        return  ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getUserRegion();

	}

	public String getCustomerRegion(){
		// The customer id is taken from the main node's customer.
		return  ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).getCustomerRegion(this.getMainItemForNode().getCustomer().getCustomerId());
	}

	public boolean isCERetunedDeposit(){
		// The order action id comes from getOrderActionId, which also goes to the rules singleton.
		return  ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isCERetunedDeposit(this.getOrderActionId());
	}

	public int numberOfDaysToExtended()
	{
		final NPCMainNodeImpl mainNode = (NPCMainNodeImpl)this.getMainNode();
		// The main node must be an NPCMainNodeImpl; when its isReduceRC is false the answer is 0
		// without any rules call.
		if (!mainNode.isReduceRC()) {
			return 0;
		}
		return ( (RulesImplementationImpl) RulesImplementationImpl.getInstance()).numberOfDaysToExtended( this);
	}
    /**
     * Export of Rule Method
     */
	public String getServicesStatusString(String commaSeparatedServices)
    {
    	// The children come from getAllChildrens and are passed to the rules singleton with the
    	// comma-separated service list.
    	return RulesImplementationImpl.getInstanceImpl().getServicesStatusString(this.getAllChildrens(),commaSeparatedServices);
    }
	
public ApTechImpl getItemValForRuleExp() {
	// The item is resolved from the main node, not from this component.
	return NPCUtilsImpl.getInstance().getItemValForRuleExp(this.getMainNode());
}

public TypedList getFNFNumbersForRuleExp() {
	// Same list as getFNFNumbers, so an empty typed list replaces a missing item.
	return this.getFNFNumbers();
}
	
public OmOrderActionImpl getOrderActionForRuleExp(){
	return (OmOrderActionImpl) this.getOrderActionVal();
}	
	
public RuleAuxMethodsInterfaceImpl getChildByAttributeForRuleExp(RuleAuxMethodsInterfaceImpl childComponent, String attributeName){
	return NPCUtilsImpl.getInstance().getChildByAttributeForRuleExp(childComponent, attributeName);
}
	
	public boolean isOfferPrepaid(){
		// Both offer helpers require the main node to be an NPCMainNodeImpl.
		return ((NPCMainNodeImpl)this.getMainNode()).isOfferPrepaid();
	}

	public ProductOfferDefinition getPcOffer(){
		return ((NPCMainNodeImpl)this.getMainNode()).getPcOffer();
	}

	public int countFnFValueChanges(String attributeName, String maxNumberOfFriends)  {
		// NPCUtilsImpl counts changes of the named attribute up to the maximum number of friends,
		// using this node.
		return NPCUtilsImpl.getInstance().countFnFValueChanges(attributeName, maxNumberOfFriends, this);
	}


	
    /**
     * This method extracts PPs for any given status, recursing into sub components. If status is null, an empty list is returned.
     * @param iStatus - objectStatus.getSTATUS()
     * @return List of extracted PPs
     */
    public List getAllPricePlans( APStatusTP.APStatus iStatus )
    {
    	List<NPCNode>	compNodeList = new ArrayList();
    	NPCComponentNodeImpl compNode = null;
    	List<NPCNode> children = this.getChildren();
    					
    	try	{
    		// A null status, a null child list or an empty child list all give an empty list.
    		if (iStatus == null || children==null || children.isEmpty())
    		{
    			return compNodeList;
    		}
    		
    		for (NPCNode childNode : children)
    		{
    			// A PP child matches when its status code equals the requested one, or when both
    			// the requested status and the child's item status count as active under
    			// isActiveStatus.
    			if( childNode.getItemType() == CatalogItemTypeTP.PP && ( childNode.getStatus().equals(iStatus.getCode()) || (isActiveStatus(iStatus) && isActiveStatus(childNode.getItemStatus())) ) )
    			{
    				compNodeList.add(childNode);	
    			}
    			else if(childNode.getItemType() == CatalogItemTypeTP.CO)
				{
    				compNode = (NPCComponentNodeImpl) childNode;
					compNodeList.addAll( compNode.getAllPricePlans(iStatus));
				}
    		}
	     
    	}catch (Exception e) {
		    // On any exception the error is pushed as message 3009 onto the session message stack
		    // and null, not an empty list, is returned.
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    return null;
		  }
		return  compNodeList;
    				
    }
    
	/**
     * checks if Replace Offer Action 
	 * @return boolean
	 */
	public boolean isReplaceOfferOrderAction() {
		return ((RulesImplementationImpl)RulesImplementationImpl.getInstance()).isReplaceOfferOrderAction(this);
	}
	
	/**
	 * This method is used to concatenate attrbiute values of tu plan, customer group attribute value of arma for given 
	 * offer.
	 */
	public String getArmaTuPlanConcatAttr(String iPropertyName)
	{
		return NPCUtilsImpl.getInstance().getArmaTuPlanConcatAttr(this, iPropertyName);
	}


	public boolean isCustomerSuspensionTypeIn(String iSuspensionTypeList)
	{
		return RulesImplementationImpl.getInstanceImpl().isCustomerSuspensionTypeIn(this,iSuspensionTypeList);
	}
	
	/**
	 * Verifies the number of changes made for the line to check if provisioning should be blocked or not
	 * @return true/false
	 */
	public boolean verifyNumberOfChangesMadeToLine(){	
		return NPCUtilsImpl.getInstance().verifyNumberOfChangesMadeToLine(this);
	}

	public List<String> getLatestCugIds(){
		// Reads through cugNodeDelegate, which must be an NPCCugableNodeImpl.
		return ((NPCCugableNodeImpl)cugNodeDelegate).getLatestCugIds();
	}
	
	public boolean isCUGExist() 
	{
	    return RulesImplementationImpl.getInstanceImpl().isCUGExist(this);
	}
	public boolean isNativeTN(){
		return ((RulesImplementationImpl) RulesImplementationImpl.getInstance()).isNativeTN(this);
	}
	
/**
 * 
 * method copySPSToComponent used for setting SPS Id from service component to other component
 * 
 */	
public void copySPSToComponent(String iComponentType)
{
	// The SPS_ID value may be null; it is sent with the component type to the rules singleton.
	final String spsId = this.getAttribute("SPS_ID");
	RulesImplementationImpl.getInstanceImpl().copySPSToComponent(this,spsId, iComponentType);
}
	

	public ApItem getPreviousItem() {
    	// With no item the result is null.
    	if(this.getItem() != null) {
  	      if(getItem().isWritable()) {
  	         // A writable item yields its previous version, while a read-only item counts as its
  	         // own previous version.
  	         return getItem().getPreviousItem();
  	      }else {
  	         return getItem();
  	      }
    	}else {
    	   return null;
    	}
    }
    
    public void setDisableOrHideRecursivelyExcept(String serviceTypeGroup, String action){
    	// The rules singleton applies the action to this node's subtree, except for the given
    	// service type group.
    	RulesImplementationImpl.getInstanceImpl().setDisableOrHideRecursivelyExcept(this,serviceTypeGroup, action);
    }
		
	public String getOptionalBOByDynProp(String propertyName, String attributeValue, boolean isCaptionToReturn) {
		// Optional billing offers are searched by the rules singleton, which returns either an id
		// or a caption.
		return RulesImplementationImpl.getInstanceImpl().getOptionalBOByDynProp(this, propertyName, attributeValue, isCaptionToReturn);
	}
	
	public boolean isCustomerMarkedRetention(){
		// Decided from the main node, so all components under it agree.
		return NPCUtilsImpl.getInstance().isCustomerMarkedRetention(this.getMainNode());
	}

public boolean isPrepaidSubscriberValid(String prepaidMSISDN){
	return RulesImplementationImpl.getInstanceImpl().isPrepaidSubscriberValid(this,prepaidMSISDN);

}
	
	public String getFnFNumbersList(){
		return RulesImplementationImpl.getInstanceImpl().getFnFNumbersList(this);
		
	}
	
		public void switchDomain(String attribName, String domainCode)
		{
			RulesImplementationImpl.getInstanceImpl().switchDomain(this,attribName,domainCode);
		}

	public void switchDomainForSingleValueDomains(String attribName, String domainCode)
	{
		RulesImplementationImpl.getInstanceImpl().switchDomainForSingleValueDomains(this,attribName,domainCode);
	}	
	/**
	 * @param bigString
	 * @param toBeSearched
	 * @param delimitter
	 * @return
	 */
	public boolean isPresentInList(String bigString,String toBeSearched , String delimitter){
		// Split and search are done by UtilsImpl with the given delimiter.
		return UtilsImpl.getInstance().isPresentInList( bigString, toBeSearched , delimitter);
	}
	
	public String getPrepaidProductOfferingID(){
		return RulesImplementationImpl.getInstanceImpl().getPrepaidProductOfferingID(this);
	}

	public String getCreditStudy(){
		return RulesImplementationImpl.getInstanceImpl().getCreditStudy(this);
	}
	
	public String getSubsidyAmount(String eqpBillingOfferId)
	{
		if(_log.canLogDebug()) _log.debug("==>NPCMainNodeImpl:getSubsidyAmount<==");
		// "0" is returned when no matching charge is found.
		String subsidyAmount = "0";
		// The equipment component is found two levels down, each time by service type "EQIP",
		// below the main node, which must be an NPCMainNodeImpl.
		NPCComponentNodeImpl equipmentComponentNode = (NPCComponentNodeImpl) ((NPCMainNodeImpl)this.getMainItemForNode()).getChildByServiceType("EQIP").getChildByServiceType("EQIP");
		if(null!=equipmentComponentNode && null != equipmentComponentNode.getChildren()){
			for (NPCNode node : equipmentComponentNode.getChildren()) {
				if (node.isPricePlan()) {
						// Only price plans whose catalog id equals the given billing offer id are
						// read.
						if(eqpBillingOfferId.equals(node.getCatalogItem().getCIdVal())) {
							List<ChargeInfo> chargeInfoList = node.getChargeInfos();
							if(null != chargeInfoList){
								for (ChargeInfo chargeInfo : chargeInfoList) {
									try {
										// The first charge whose installment sequence parses to 1
										// supplies the subsidy. A non-numeric sequence is logged
										// and skipped; the break leaves only the charge loop, so a
										// later matching price plan can replace the value.
										if (1 == Integer.parseInt(chargeInfo.getinstallmentSequenceNum())) {
											subsidyAmount = chargeInfo.getsubsidy();
											break;
										}
									} catch (NumberFormatException npe) {
										if(_log.canLogError()) _log.error("value recived from quotation for getinstallmentSequenceNum"+chargeInfo.getinstallmentSequenceNum());
									}
								}
							}
						}
				}
			}
		}
		if(_log.canLogDebug()) _log.debug("<==NPCMainNodeImpl:getSubsidyAmount==>");
		return subsidyAmount;
	}
	
	/**
	 * Export for Adding Promotional BO to the Customer Group
     */ 
	public void addBillingOfferToPromotionGroup()
	{
		String customergroup = null;
		List<Relation> subRels = null;
		// The customer group of this component decides which promotional offers may stay.
		customergroup = this.getAttribute("Customer_Group");
		// Active price plans under this component, found recursively, are treated as its
		// promotional offers.
		List promotionalBOs = this.getAllPricePlans(APStatusTP.AC);
		RuleAuxMethodsInterfaceImpl basePPComponent = EPCDependentServices.getInstance().retrieveBasePlanComponent(this);
		// The base plan component comes from EPCDependentServices, and its active price plans are
		// checked below.
		List basePricePlan = basePPComponent.getAllPricePlans(APStatusTP.AC);
		boolean isBasePPChanged = false;
		Iterator itr = basePricePlan.iterator();
		
		while(itr.hasNext())
		{
			NPCNode pp = (NPCNode)itr.next();
			// The base plan counts as changed when any active base price plan is not marked
			// promote and is a new item.
			if(!(((PcPricePlan)pp.getCatalogItem()).getisPromote()) && pp.isNewItem())
			{
				isBasePPChanged = true;
				break;
			}
		}
		// if the base PP has changed, remove the current promotional BO and add the first available one
		if(isBasePPChanged)
		{
			if(!Utils.isNullOrEmpty(promotionalBOs))
			{
				NPCNode pricePlan = (NPCNode)promotionalBOs.get(0);
				// Only the first promotional offer in the list is removed when the base plan
				// changed.
				pricePlan.removeItem();
			}
			
			List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
			itemTypes.add(CatalogItemTypeTP.PP);

			subRels = this.getRelevantRelations(null,itemTypes );
			// In the changed-base case the new-item flag passed to the lookup is always true.
			String boID = EPCDependentServices.getInstance().getFirstAvailablePPByCustomerGroup(subRels,customergroup,true);
			this.addChildByName(boID);
		}else if(!Utils.isNullOrEmpty(promotionalBOs))
		{	
			Iterator bilIterator = promotionalBOs.iterator();
			while(bilIterator.hasNext())
			{
				NPCNode pricePlan = (NPCNode)bilIterator.next();
				String  valCustomerGroupDynProp = pricePlan.getCatalogItem().getDynBillPropValueByName("Customer Group");
				// An offer whose "Customer Group" dynamic property list does not contain this
				// group is removed from the order and from the list, so the emptiness check below
				// sees what remains.
				if(!UtilsImpl.getInstance().isPresentInList(valCustomerGroupDynProp,customergroup,","))
				{
					pricePlan.removeItem();
					bilIterator.remove();
				}
			}
			if(!Utils.isNullOrEmpty(promotionalBOs))
				return;
			
			List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
			itemTypes.add(CatalogItemTypeTP.PP);

			subRels = this.getRelevantRelations(null,itemTypes );
			String boID = EPCDependentServices.getInstance().getFirstAvailablePPByCustomerGroup(subRels,customergroup,this.isNewItemInOA());
			this.addChildByName(boID);
		}
		
		else
		{
			List<CatalogItemTypeTP.CatalogItemType> itemTypes = new ArrayList<CatalogItemTypeTP.CatalogItemType>();
			itemTypes.add(CatalogItemTypeTP.PP);
		
			subRels = this.getRelevantRelations(null,itemTypes );
			// With no promotional offers at all, the first available price plan for the group is
			// added, using this node's new-in-order flag.
			String boID = EPCDependentServices.getInstance().getFirstAvailablePPByCustomerGroup(subRels,customergroup,this.isNewItemInOA());
			this.addChildByName(boID);
		}
	}
	

	
	public boolean isSIMTechValidOrEmptyForLTE() {
		return RulesImplementationImpl.getInstanceImpl().isSIMTechValidOrEmptyForLTE(this);
	}
		
		public String getConfigItemValue(String name) {
			return RulesImplementationImpl.getInstanceImpl().getConfigItemValue(name);
		}
		
		 // Returns the order action reason text
	    public String getOAReasonText()
	    {
	    	return RulesImplementationImpl.getInstanceImpl().getOAReasonText(this);
	    }
		
		public int countComponentByAttrName(String serviceType ,String attrName, boolean isEmptyIncludedFlag)
		{
			int countAttr = 0;
			RuleAuxMethodsInterfaceImpl mainNode = null;
			NPCComponentNodeImpl npcComponentNode = null;
			// An empty or null attribute name pushes message 1074 onto the session stack and
			// returns 0.
			if(Utils.isNullOrEmpty(attrName)){
				IlMessage msg = new IlMessage(1074);
        	    IlSession.getSession().getMessageStack().push(msg);
        	    return countAttr;
			}
			mainNode = this.getMainItemForNode();
			// Counting starts at the main node's child with the given service type, not at this
			// node.
			npcComponentNode = (NPCComponentNodeImpl)mainNode.getChildByServiceType(serviceType);
			countAttr = getCountComponentRec(npcComponentNode, attrName,countAttr, isEmptyIncludedFlag);
			_log.info("The value of count returned from countComponentByAttrName is "+countAttr);
			return countAttr;
		}
		
		public int getCountComponentRec(NPCComponentNodeImpl npcComponentNode,String attrName, int count,boolean isEmptyIncludedFlag){
			int countAttr = count;
			// Both branches count only leaf nodes that are components. A true flag counts leaves
			// that merely have the attribute; a false flag counts leaves whose value is non-empty.
			// Example: two leaves, one holding "x" and one with an empty value, give 2 with true
			// and 1 with false.
			if(isEmptyIncludedFlag){
				List<NPCNode> nodeList = npcComponentNode.getChildren();
				if(nodeList != null &&  nodeList.size() != 0)
				{
					for (NPCNode node : npcComponentNode.getChildren())
					{
						// Every child is cast to NPCComponentNodeImpl, and the running count is
						// passed down and returned back up.
						countAttr = getCountComponentRec(((NPCComponentNodeImpl)node), attrName,countAttr,isEmptyIncludedFlag);
					}
				}else{
					// A node with children is never counted itself, only its leaves.
					if(((NPCNode)npcComponentNode).isComponent()){
						if(Utils.isNotEmpty(npcComponentNode.getAttributesByName(attrName))){
							countAttr=countAttr+1;
						}
					}
				}
			}else{
				List<NPCNode> nodeList = npcComponentNode.getChildren();
				if(nodeList != null &&  nodeList.size() != 0)
				{
					for (NPCNode node : npcComponentNode.getChildren())
					{
						countAttr = getCountComponentRec(((NPCComponentNodeImpl)node), attrName,countAttr,isEmptyIncludedFlag);
					}
				}else{
					if(((NPCNode)npcComponentNode).isComponent()){
						if(Utils.isNotEmpty(((NPCNode)npcComponentNode).getAttribute(attrName))){
							countAttr=countAttr+1;
						}
					}
				}				
			}
			return countAttr;
	    }
	 
	 public void removeChildrenByName( String cid )
	 {
		 RulesImplementationImpl.getInstanceImpl().removeChildrenByName(this, cid);
	 }

	public String getMvpnVirtualGroupID() {
		// The customer id comes from the order action when there is one, otherwise from the node's
		// customer.
		String customerId = null != this.getOrderActionVal() ? this.getOrderActionVal().getcustomerId() : this.getCustomer().getCustomerId();
		// The customer record is loaded by id before the rules call.
		MlCustomer customer = MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
		String mvpnVirtualGroupID = RulesImplementationImpl.getInstanceImpl().getMvpnVirtualGroupID(customer);
		return mvpnVirtualGroupID;
	}
	
	 /* 
	  * This method gets the concatenated string based on attribute names of the
	  * sub components, or of this component if it has none.
		 * @param propertyName
		 * @param attribute
		 * @return
		 */
	public String getConcatenatedAttributeValueAccordingToProperty(String propertyName, String attribute) {
		_log.info("Enter NPCComponentNodeImpl.getConcatenatedAttributeValueAccordingToProperty() for "+this.getCatalogID());
		List subComponentList = this.getSubAssociationsForRules();
		// When the node has no sub associations it is added to the returned list, so the rules
		// call works on this node itself.
		if(subComponentList.isEmpty()) {
			subComponentList.add(this);
		}
		final String concatenatedAttribute = RulesImplementationImpl.getInstanceImpl()
				.getConcatenatedAttributeValueAccordingToProperty(subComponentList, propertyName, attribute);
		_log.info("The value of the concatenated attribute"+attribute+":"+concatenatedAttribute);
		return concatenatedAttribute;
	}
	 
	 public boolean isBOAddedWithSameProperty(String propertyName) {
			boolean isBOAddedWithSameProperty = false;
		    List subComponentList = this.getSubAssociationsForRules();
			// With no sub associations the answer is false without a rules call.
			if(subComponentList.isEmpty()) {
				return isBOAddedWithSameProperty;
			}
			isBOAddedWithSameProperty = RulesImplementationImpl.getInstanceImpl()
					.isBOAddedWithSameProperty(subComponentList, propertyName);
			
			return isBOAddedWithSameProperty;
		}
	 
	 public void removeAllBOsWithDynamicValue( final String dynPropName, final String dynPropValue , boolean mainItemLevel)
	 {
		 List<RuleAuxInterface> allPricePlans = new ArrayList<RuleAuxInterface>();
		 List<RuleAuxInterface> allSubcomponents = null;
		 if(mainItemLevel){
		   // mainItemLevel chooses between the main node's sub associations and this node's own.
		   allSubcomponents = this.getMainNode().getSubAssociationsForRules();
		 } else {
		   allSubcomponents = this.getSubAssociationsForRules();
		 }
		 for( RuleAuxInterface childNode : allSubcomponents){
			 // Only entries whose catalog item type is PP go to the rules singleton for removal.
			 if((null!=childNode) && childNode.getCatalogItem().getitemType()==CatalogItemTypeTP.PP){
				 allPricePlans.add(childNode);
			 }
		 }
		 RulesImplementationImpl.getInstanceImpl().removeAllBOsWithDynamicValue(allPricePlans, dynPropName, dynPropValue);
	 }

	 public int countBOByDynamicProp(final String dynPropName, final String dynPropValue , boolean mainItemLevel){
		 List<RuleAuxMethodsInterface> allPricePlans = new ArrayList<RuleAuxMethodsInterface>();
		 List<RuleAuxMethodsInterface> allSubcomponents = null;
		 if(mainItemLevel){
		   // Same selection as removeAllBOsWithDynamicValue but over getAllChildrens; the main
		   // node must be a RuleAuxMethodsInterfaceImpl.
		   allSubcomponents = ((RuleAuxMethodsInterfaceImpl)this.getMainNode()).getAllChildrens();
		 } else{
		   allSubcomponents = this.getAllChildrens();
		 }
		 for( RuleAuxMethodsInterface childNode : allSubcomponents){
			 if((null!=childNode) && childNode.getCatalogItem().getitemType()==CatalogItemTypeTP.PP){
				 allPricePlans.add(childNode);
			 }
		 }
		 return RulesImplementationImpl.getInstanceImpl().countBOByDynamicProp(allPricePlans, dynPropName, dynPropValue);
	 }
	 
	 public void populatePrefilpagoAndAbonoBasedOnCaptionList (String captionList) {
	 
	 }
	 
	 public String getPrevAttrValForReplaceComp(String iAttributeName)
	 {
		 return RulesImplementationImpl.getInstanceImpl().getPrevAttrValForReplaceComp(this, iAttributeName);
	 }
	 
	 public int countOffersByIDInCurrentOrder(String offerCID) {
		return RulesImplementationImpl.getInstanceImpl().countOffersByIDInCurrentOrder(this, offerCID);
	 }
	 
	 	public String getConcatenateDynamicPropertyValues(String propertyName)
		{
			 List<NPCNode> subComponentList = this.getChildren();
			 PcCatalogItem subCompCatalog = null;
			 String dynPropValue = "";
			 Iterator iterator = subComponentList.iterator();
			 while (iterator.hasNext()){
				mellano.oms.npc.NPCNode subComponent =  (mellano.oms.npc.NPCNode)iterator.next();
				// Only direct price plan children that are new in the order action are included.
				if (subComponent != null && subComponent.isPricePlan() && subComponent.isNewItemInOA()){
					subCompCatalog = subComponent.getCatalogItem();
					String concatString = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog, propertyName);
					if(Utils.isNullOrEmpty(dynPropValue)) {
						dynPropValue = !Utils.isNullOrEmpty(concatString) ? concatString : "";
					}else {
						// Non-empty values are joined with ","; empty ones are skipped. Example:
						// "A", null and "B" give "A,B"; no values give "".
						dynPropValue  = !Utils.isNullOrEmpty(concatString) ? dynPropValue +"," +  concatString : dynPropValue;
					}
				}
			 }
			 return dynPropValue;
		}
	 	
		public String getNewArmaTuPlanConcatAttr(String dynPropName){
			String dynPropValue = null;
			// The result comes from NPCUtilsImpl for this node and the given property name.
			dynPropValue = NPCUtilsImpl.getInstance().getNewArmaTuPlanConcatAttr(this, dynPropName);
			return dynPropValue; 
		}
		
		public boolean hasDuplicateValues(final String iServiceTypeList , final String iAttributeName)
		{
			// The rules singleton checks the named attribute across components of the listed
			// service types.
			return RulesImplementationImpl.getInstanceImpl().hasDuplicateValues(this, iServiceTypeList, iAttributeName );
		}

		public void populateProvParams() {
			RulesImplementationImpl.getInstanceImpl().populateProvParams(this);
		}
		
		@Override
		public boolean doesExistServiceTypeCombination() {
			return RulesImplementationImpl.getInstanceImpl().doesExistServiceTypeCombination(this);
		}
		
		@Override
		public String concatBODynPropVal(String iDynPropName,String iDelimeter,boolean isRecursive){
			// The delimiter and the recursive flag are passed through unchanged.
			return RulesImplementationImpl.getInstanceImpl().concatBODynPropVal(this, iDynPropName,iDelimeter,isRecursive);
		}
		
		@Override
		public String concatAttribute(String iCompServiceType, String iAttributeCode) {
			return RulesImplementationImpl.getInstanceImpl().concatAttribute(this, iCompServiceType, iAttributeCode);
		}
		/**
		 * @param caption
		 * @return
		 */
		@Override
		public boolean isChildRemovedAndAddedByName(String caption) {
			return RulesImplementationImpl.getInstanceImpl().isChildRemovedAndAddedByName(this, caption);
		}
		
		public boolean isCompSuspendedByCaption(String compCaption) 
		{ 
		      return RulesImplementationImpl.getInstanceImpl().isCompSuspendedByCaption(this, compCaption);
		 }
		
		@Override
		public Double getPriceDiffFromEquipment()
		{
			return RulesImplementationImpl.getInstanceImpl().getPriceDiffFromEquipment(this);
		}
		
		public boolean isToHideInstallments() {
			return RulesImplementationImpl.getInstanceImpl().isToHideInstallments(this);
		}

		public boolean isToHideInstallmentsForSASale() {
			return RulesImplementationImpl.getInstanceImpl().isToHideInstallmentsForSASale(this);
		}
		
		public boolean isToBlockPrepaidProvideForPostpaidCustomer(String state) {
			return RulesImplementationImpl.getInstanceImpl().isToBlockPrepaidProvideForPostpaidCustomer(this, state);
		}
		
		@Override
		public ApTechImpl getRemovedSeguroClaroUPComponent() {
			return RulesImplementationImpl.getInstanceImpl().getRemovedSeguroClaroUPComponent(this);
		}
		
		
		// Count of BO By Property value and "new item in OA"
		 public int CountBoByProp(String propertyName, String attributeValue,String isNewItem){
			 // The new-item filter arrives as a string, not as a boolean.
			 return RulesImplementationImpl.getInstanceImpl().CountBoByProp(this, propertyName, attributeValue,isNewItem);
		 }
		
		 /**
		   * @return Date
		   */
		public Date getComponentProvisioningDate()
		{
			return RulesImplementationImpl.getInstanceImpl().getComponentProvisioningDate(this);
		}
		
		
		public boolean isEquipmentCompatible() {
			return RulesImplementationImpl.getInstanceImpl().isEquipmentCompatible(this);
		}
		/**
	     * checks if a component with a specific CID already exists, and the count of duplicate components is valid for that product
	     * @param ComponentCID - check if existing
	     * @param allowedDuplicateCount - count of duplicate components allowed for this component
	     * returns false - id not valid ie already exists and count exceeded ; true if this is valid 
		 */
		public boolean isDuplicateComponentValid(String ComponentCID, String allowedDuplicateCount)
		{
			// The allowed duplicate count arrives as a string; the rules singleton decides
			// validity from it and the component id.
			return RulesImplementationImpl.getInstanceImpl().isDuplicateComponentValid(this,ComponentCID, allowedDuplicateCount);
		}
		
		public boolean isFirstBill() {
			return RulesImplementationImpl.getInstanceImpl().isFirstBill(this);
		}
		
		public String getCurrentCycleEndDateAsStr() {
			return RulesImplementationImpl.getInstanceImpl().getCurrentCycleEndDateAsStr(this);
		}
}
