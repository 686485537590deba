package mellano.oms.cust.osproduct;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerCls;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osproduct.ApTech;
import mellano.oms.osproduct.Services;

import java.util.Iterator;
import java.util.List;

abstract public class ServicesImpl extends Services
implements BusinessObject, NonTransactional
{
   public static final String atch$ServicesImpl$NoTransaction = "yes";
   public static final String atch$ServicesImpl$PrimaryKey = "ObjName";
   private final static Log log = 
   LogManagerCls.findLog(ServicesImpl.class);

   static public IlEntity find(String ObjName)
   {
      return (IlEntity) DataManagerFactory.get().
      findByPrimaryKey(ServicesImpl.class, ObjName);
   }
   
   static public IlEntity create(String ObjName)
   throws DataManagerException
   {
      return (IlEntity) DataManagerFactory.get().
      create(ServicesImpl.class, ObjName);
   }

   /**
    * This method copies the address from one item to a group of references items.
    * For tech items the SAM key, time zone and HHID are copied as well.
    * @param iFromItem the item which has the address from
    * @param iSrvTypeGrp list of service types to be referenced
    * @param iAsDominant
    * @param iStatus
    * @return error code
   */
   @Override
   public ErrorCode copyAddressIdToRefItems(ApItem iFromItem,
                                            List iSrvTypeGrp,
                                            String iAsDominant,
                                            APStatusTP.APStatus iStatus)
   {
      try
      {
         // The base copy runs first. Any failure is returned unchanged and the tech attributes are
         // not copied.
         ErrorCode retStatus = super.copyAddressIdToRefItems(iFromItem,
                                                             iSrvTypeGrp,iAsDominant,iStatus);

         if(retStatus != ErrorCode.successCN)
         {
            return retStatus;
         }

         // if the item is Tech object, we need to copy some attribute values to the referenced objects
         ErrorCodeHolder retStatusH = new ErrorCodeHolder(retStatus);
         // Both type checks are needed because the code below casts to both types.
         if((iFromItem instanceof ApTechImpl) && (iFromItem instanceof ApTech))
         {
            String samKey = ((ApTechImpl)iFromItem).getSamKeyVal();
            String timeZone = ((ApTechImpl)iFromItem).getTimeZoneIdVal();
            String hhid = ((ApTechImpl)iFromItem).getHHIDVal();
            
            retStatus = retStatusH.value;
            if(retStatus != ErrorCode.successCN)
            {
               return retStatus;
            }
            ListSet refItems = ((ApTech)iFromItem).
                               getAssociatedProductBySrvTpGrp(iSrvTypeGrp,iAsDominant,iStatus);
            Iterator itr = refItems.iterator();
            while(itr.hasNext())
            {
               // Every referenced item must be an ApTechImpl. Otherwise the cast throws, the catch
               // returns errorCN, and items already updated keep their new values.
               ApItem r = (ApItem)itr.next();
               // Items in state AS keep their values. All others are overwritten, even with nulls
               // from the source.
               if(r.getVersionStateVal() != APStateTP.AS)
               {
                  ((ApTechImpl)r).setSamKeyVal(samKey);
                  ((ApTechImpl)r).setTimeZoneIdVal(timeZone);
                  ((ApTechImpl)r).setHHIDVal(hhid);
               }
            }
         	
         }
        
      	
         return ErrorCode.successCN;
      }
      catch(Exception e)
      {
         // Any exception, including a failed cast, is pushed as message 3009 on the session stack
         // and returned as errorCN, so nothing propagates.
         IlMessage msg = new IlMessage(3009,e,true);
         IlSession.getSession().getMessageStack().push(msg);
         return ErrorCode.errorCN;
      }
   }

   /**
    * This method copies the address object from one item to another item.
    * Missing SAM key, time zone and HHID of the main item are taken from the other main item.
    * @param iToItem the item which will obtain the same address.
    * @param iOtherItem the item which has the address.
    * @return error code
   */
   @Override
   public ErrorCode copyAddress(ApItem iToItem,
                                ApItem iOtherItem)
   {
      try
      {
         ErrorCode retStatus = super.copyAddress(iToItem,
                                          iOtherItem);

         if(retStatus != ErrorCode.successCN)
         {
            return retStatus;
         }
         String samKey = null;
         String tzId = null;
         String hhid = null;
         // Both main items must be ApTechImpl; otherwise the catch returns errorCN.
         ApItem toItemMain =iToItem.getMainItem(); 
        
         samKey = ((ApTechImpl)toItemMain).getSamKeyVal();
         tzId = ((ApTechImpl)toItemMain).getTimeZoneIdVal();
         hhid = ((ApTechImpl)toItemMain).getHHIDVal();
         
         // Values are only filled in when missing. A value already on the target main item is
         // kept.
         if(samKey == null)
         {
            String otherSamKey = ((ApTechImpl)iOtherItem.getMainItem()).getSamKeyVal();
            if(otherSamKey != null)
            {
               ((ApTechImpl)toItemMain).setSamKeyVal(otherSamKey);
            }


         }
         if(tzId == null)
         {
            String otherTzId = ((ApTechImpl)iOtherItem.getMainItem()).getTimeZoneId();
            if(otherTzId != null)
            {
               ((ApTechImpl)toItemMain).setTimeZoneIdVal(otherTzId);
            }
         }
         if(hhid == null)
         {
            String otherHhId = ((ApTechImpl)iOtherItem.getMainItem()).getHHIDVal();
            if(otherHhId != null)
            {
               ((ApTechImpl)toItemMain).setHHIDVal(otherHhId);
            }
         }

         return ErrorCode.successCN;
      }
      catch(Exception e)
      {
         IlMessage msg = new IlMessage(3009,e,true);
         IlSession.getSession().getMessageStack().push(msg);
         return ErrorCode.errorCN;
      }
   }

	// For a main DTH item the service id is the main item's AP id with an "A" suffix.
	@Override
	protected String _calculateServiceId(ApItem i_comp, String i_ServiceId)
	{

		String serviceId = super._calculateServiceId(i_comp, i_ServiceId);

		// A null or empty base result is returned as is.
		if (!Utils.isNullOrEmpty(serviceId))
		{
			if (i_comp instanceof ApTechImpl)
			{
				ApTechImpl currComp = (ApTechImpl)i_comp;
				
				if(i_comp.isMain()){
					if (currComp.isDTH()){
						// Only for a main DTH tech item: an AP id of 1001 gives service id 1001A.
						serviceId = i_comp.getMainItemVal().getAPId()+"A";
					}
				}
			}
		}

		return serviceId;
	}
	
}
