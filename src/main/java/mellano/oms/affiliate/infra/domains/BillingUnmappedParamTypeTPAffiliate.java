/*
 * Extends the billing unmapped parameter domain with named constants, each resolved once through
 * the inherited def lookup by a code string identical to the field's own name. The base class is
 * initialized before this one, so def is ready when these lookups run. They execute in declaration
 * order during class initialization, so a failure in any one of them stops the whole class from
 * loading.
 */
package mellano.oms.affiliate.infra.domains;

import mellano.oms.cust.infra.domains.BillingUnmappedParamTypeImplTP;

public class BillingUnmappedParamTypeTPAffiliate extends BillingUnmappedParamTypeImplTP
{

   /**
    * The explicit cast narrows the lookup result; if a code resolves to an object of another
    * class, a ClassCastException is raised at class initialization and none of these constants can
    * be used.
    */
   public static final BillingUnmappedParamType INSTALL0         = (BillingUnmappedParamType)def.findByCode("INSTALL0");
   public static final BillingUnmappedParamType OVERRIDEAMOUNT   = (BillingUnmappedParamType)def.findByCode("OVERRIDEAMOUNT");
   public static final BillingUnmappedParamType OVERRIDEAMOUNTTYPE= (BillingUnmappedParamType)def.findByCode("OVERRIDEAMOUNTTYPE");
   public static final BillingUnmappedParamType GPRSSERVICESTATUS= (BillingUnmappedParamType)def.findByCode("GPRSSERVICESTATUS");
   public static final BillingUnmappedParamType VOICESERVICESTATUS= (BillingUnmappedParamType)def.findByCode("VOICESERVICESTATUS");
   public static final BillingUnmappedParamType NUMOFTARGETS= (BillingUnmappedParamType)def.findByCode("NUMOFTARGETS");
   public static final BillingUnmappedParamType MVPNPPIND= (BillingUnmappedParamType)def.findByCode("MVPNPPIND");
   public static final BillingUnmappedParamType SUBSCRIBERSENIORITY= (BillingUnmappedParamType)def.findByCode("SUBSCRIBERSENIORITY");
   public static final BillingUnmappedParamType NUMOFFUPDTILLORD= (BillingUnmappedParamType)def.findByCode("NUMOFFUPDTILLORD");
   public static final BillingUnmappedParamType NUMOFFCHNGINORD= (BillingUnmappedParamType)def.findByCode("NUMOFFCHNGINORD");
   public static final BillingUnmappedParamType IMEI_UPDATE= (BillingUnmappedParamType)def.findByCode("IMEI_UPDATE");
   public static final BillingUnmappedParamType ORIGINAL_ACTIVITY_DATE= (BillingUnmappedParamType)def.findByCode("ORIGINAL_ACTIVITY_DATE");
   public static final BillingUnmappedParamType UAL= (BillingUnmappedParamType)def.findByCode("UAL");
   public static final BillingUnmappedParamType STBL= (BillingUnmappedParamType)def.findByCode("STBL");
   public static final BillingUnmappedParamType BBL= (BillingUnmappedParamType)def.findByCode("BBL");
   public static final BillingUnmappedParamType SERIALNO= (BillingUnmappedParamType)def.findByCode("SERIALNO");
   public static final BillingUnmappedParamType MAC= (BillingUnmappedParamType)def.findByCode("MAC");
   public static final BillingUnmappedParamType MSISDN= (BillingUnmappedParamType)def.findByCode("MSISDN");
   public static final BillingUnmappedParamType ORIGINAL_TYPE= (BillingUnmappedParamType)def.findByCode("ORIGINAL_TYPE");
   public static final BillingUnmappedParamType ORIGINAL_SALE_CHANNEL= (BillingUnmappedParamType)def.findByCode("ORIGINAL_SALE_CHANNEL");
   /**
    * New entries follow the same pattern, with the code string copying the field name exactly, as
    * ORDER_TYPE does here.
    */
   public static final BillingUnmappedParamType ORDER_TYPE= (BillingUnmappedParamType)def.findByCode("ORDER_TYPE");
}
