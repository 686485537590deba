package mellano.oms.phd.apcore.rule_services.rules;

import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.phd.osmediation.ContactPHD;

/**
 * The RuleTreeNodePHD class represents product (component). It
 * implements operations that are relevant to a Product and can be
 * invoked from the rule engine; the logic is delegated to
 * RulesImplementationPHD.
 */
public abstract class RuleTreeNodePHD extends RuleTreeNode implements RuleAuxMethodsInterfacePHD {

  /**
   * Checks if the Component denoted by current node is member of atleast one CUG.
   * 
   * PCE_EXPORT = YES
   * PCE_Category_Hint = GET
   * PCE_Description = Checks if the Component is member of atleast one CUG 
   */
  @Override
  public boolean isCUGMember() 
  {
    // All rule methods delegate to the shared instance, which must be a RulesImplementationPHD or
    // this cast fails.
    return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).isCUGMember(this); 
  }

  /**
   * Compares the service type of main component.
   * 
   * PCE_EXPORT = YES
   * PCE_Category_Hint = GET
   * Function_Attribute_Names = ServiceTypeCode
   * PCE_Description = Compares the service type of main component 
   */
  @Override
  public boolean isMainItemServiceType(String iServiceTypeCode)
  {
    return ((RulesImplementationPHD)RulesImplementationPHD.getInstance())
            .isMainItemServiceType(this, iServiceTypeCode); 
  }

  /**
   * Compares the derived status of current component.
   * 
   * PCE_EXPORT = YES
   * PCE_Category_Hint = GET
   * Function_Attribute_Names = DerivedStatusVal
   * PCE_Description = Compares the derived status of current component 
   */
  @Override
  public boolean isCompDerivedStatus(String iDerivedStatusVal)
  {
    return ((RulesImplementationPHD)RulesImplementationPHD.getInstance())
            .isCompDerivedStatus(this, iDerivedStatusVal); 
  }
  
  /**
   * get the contact object associated to a product
   * 
   * PCE_EXPORT = YES
   * PCE_Category_Hint = GET
   * PCE_Description = get the contact object associated to a product 
   */
   @Override
   public ContactPHD getProductContactDetails()
   {
     // The returned contact is looked up again by ID and refreshed on every call rather than read
     // from a cached field.
     return ((RulesImplementationPHD)RulesImplementationPHD.getInstance())
             .getProductContactDetails(this);
   }
   
  /**
   * Get the age in years of the contact associated with this component.
   *
   * PCE_EXPORT = YES
   * PCE_Category_Hint = GET
   */
   @Override
   public int getContactAge()
   {
     // The age comes from the contact of the main product, not of this node, and is
     // Integer.MAX_VALUE when there is no contact or birth date.
     return ((RulesImplementationPHD)RulesImplementationPHD.getInstance())
             .getContactAge(this);
    
   }
 
}
