/*
 * Extends the withdraw or cancel status domain with a NALOB status and its own message id, and
 * leaves every other status to the base mapping.
 */
package mellano.oms.affiliate.infra.domains;

import mellano.oms.infra.domains.WithdrawCancelStatusTP;

public class WithdrawCancelStatusAffiliateTP extends WithdrawCancelStatusTP
{
   public static final WithdrawCancelStatus NOT_ALLOWED_DUE_TO_LOB = (WithdrawCancelStatus)def.findByCode("NALOB");

   @Override
   public  Integer determinMessageID(WithdrawCancelStatus status)
   {
      // status must be non-null, because equals is called on it.
      if (status.equals(NOT_ALLOWED_DUE_TO_LOB))
      {
         return 4005254;
      }

      return super.determinMessageID(status);
   }
}
