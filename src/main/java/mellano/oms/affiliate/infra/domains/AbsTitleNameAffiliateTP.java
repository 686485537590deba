/*
 * Adds a Ms title constant, looked up by code M through the inherited def.
 */
package mellano.oms.affiliate.infra.domains;

import mellano.oms.cust.infra.domains.AbsTitleNameImplTP;

public class AbsTitleNameAffiliateTP extends AbsTitleNameImplTP
{
   public static final AbsTitleName Ms = (AbsTitleName)def.findByCode("M");
}
