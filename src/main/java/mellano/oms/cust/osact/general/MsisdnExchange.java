package mellano.oms.cust.osact.general;

import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

/**
 * Persistent entity form of the MSISDN exchange record; the DTO copies from and to it.
 */
public abstract class MsisdnExchange extends IlEntity implements MsisdnExchangeIntf, Persistent {

   /**
    * 	the name of the primary key in the DB
    */
   public static final String atch$MsisdnExchange$PrimaryKey= "ObjName";

}
