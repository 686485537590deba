/*
 * Defines the CustomerTypesForAccrData domain with two constants, looked up through def at class
 * load by the codes RESIDENTIAL and SMB.
 */
package mellano.oms.affiliate.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class CustomerTypesForAccrDataTP extends OmsDomain
{
   public static final CustomerTypesForAccrDataTP def = new CustomerTypesForAccrDataTP();

// Residential customer

   public static final CustomerTypesForAccrData residentialType = (CustomerTypesForAccrData)def.findByCode("RESIDENTIAL");

// Small and mid business customer

   public static final CustomerTypesForAccrData smbType = (CustomerTypesForAccrData)def.findByCode("SMB");
   
   /**
    * Returns the value class handed to the OmsDomain base; the casts above assume that lookups
    * yield this type.
    */
   protected Class getValueClass()
   {
      return CustomerTypesForAccrData.class;
   }

   public static class CustomerTypesForAccrData extends EncodedStringType.EncodedString
   {
   }

}
