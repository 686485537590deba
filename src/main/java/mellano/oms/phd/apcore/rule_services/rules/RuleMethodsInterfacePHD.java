package mellano.oms.phd.apcore.rule_services.rules;

import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.phd.osmediation.ContactPHD;

/**
 * The RuleMethodsInterfacePHD interface declares common operations
 * with specific implementation for ApTech and RuleTreeNode classes. 
 */
public interface RuleMethodsInterfacePHD extends RuleAuxMethodsInterface
{
  /**
   * Each atch$<method>$<key> constant holds metadata for the method declared below it; the
   * Signature text must keep matching that declaration.
   */
  String atch$isCUGMember$PCE_EXPORT = "YES";
  String atch$isCUGMember$PCE_Category_Hint = "GET";
  String atch$isCUGMember$Signature = "boolean isCUGMember()";
  String atch$isCUGMember$PCE_Description = "Checks if the Component is member of atleast one CUG";

  /**
   * Checks if the Component denoted by current node is member of atleast one CUG.
   * 
   * PCE_EXPORT = YES
   * PCE_Category_Hint = GET
   * PCE_Description = Checks if the Component is member of atleast one CUG 
   */
  boolean isCUGMember();

  String atch$isMainItemServiceType$PCE_EXPORT = "YES";
  String atch$isMainItemServiceType$PCE_Category_Hint = "GET";
  String atch$isMainItemServiceType$Signature = "boolean isMainItemServiceType(java.lang.String)";
  /**
   * Names the single String argument of isMainItemServiceType.
   */
  String atch$isMainItemServiceType$PCE_Function_Attribute_Names = "ServiceTypeCode";
  String atch$isMainItemServiceType$PCE_Description = "Compares the service type of main component";

  /**
   * Compares the service type of main component.
   * 
   * PCE_EXPORT = YES
   * PCE_Category_Hint = GET
   * Function_Attribute_Names = ServiceTypeCode
   * PCE_Description = Compares the service type of main component 
   */
  boolean isMainItemServiceType(String iServiceTypeCode);

  String atch$isCompDerivedStatus$PCE_EXPORT = "YES";
  String atch$isCompDerivedStatus$PCE_Category_Hint = "GET";
  String atch$isCompDerivedStatus$Signature = "boolean isCompDerivedStatus(java.lang.String)";
  /**
   * Names the single String argument of isCompDerivedStatus.
   */
  String atch$isCompDerivedStatus$PCE_Function_Attribute_Names = "DerivedStatusVal";
  String atch$isCompDerivedStatus$PCE_Description = "Compares the derived status of current component";

  /**
   * Compares the derived status of current component.
   * 
   * PCE_EXPORT = YES
   * PCE_Category_Hint = GET
   * Function_Attribute_Names = DerivedStatusVal
   * PCE_Description = Compares the derived status of current component 
   */
  boolean isCompDerivedStatus(String iDerivedStatusVal);

  String atch$getProductContactDetails$PCE_EXPORT = "YES";
  String atch$getProductContactDetails$PCE_Category_Hint = "GET";
  String atch$getProductContactDetails$Signature = "ContactPHD getProductContactDetails()";
  String atch$getProductContactDetails$PCE_Description = "get the contact object associated to a product";

  /**
   * get the contact object associated to a product
   * 
   * PCE_EXPORT = YES
   * PCE_Category_Hint = GET
   * PCE_Description = get the contact object associated to a product 
   */
  ContactPHD getProductContactDetails();
  
  /**
   * Same metadata pattern as above; this method has no argument, so no attribute names are given.
   */
  String atch$getContactAge$PCE_EXPORT = "YES";
  String atch$getContactAge$PCE_Category_Hint = "GET";
  String atch$getContactAge$Signature = "int getContactAge()";
  String atch$getContactAge$PCE_Description = "Get the age of the contact associated with this component; if no contact is associated, return -1. The returned age will represent the age in years.";

  /**
   * Get the age in years of the contact associated with this component.
   *
   * PCE_EXPORT = YES
   * PCE_Category_Hint = GET
   */
   public int getContactAge();
}
