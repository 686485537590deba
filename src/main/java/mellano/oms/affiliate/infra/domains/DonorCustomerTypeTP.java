/*
 * Defines the donor customer type domain with three constants: codes 0 and 1, plus ND for
 * notDefined. Each is resolved through def during class initialization.
 */
package mellano.oms.affiliate.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class DonorCustomerTypeTP extends OmsDomain
{
   public static final DonorCustomerTypeTP def = new DonorCustomerTypeTP();

   public static final DonorCustomerType Person=(DonorCustomerType)def.findByCode("0");

   public static final DonorCustomerType Company=(DonorCustomerType)def.findByCode("1");

   public static final DonorCustomerType notDefined=(DonorCustomerType)def.findByCode("ND");

   protected Class getValueClass()
   {
      return DonorCustomerType.class;
   }

   public static class DonorCustomerType extends EncodedStringType.EncodedString
   {
   }

}
