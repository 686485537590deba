package mellano.oms.cust.prepaid;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.Persistent;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.ErrorhandlerHelper;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.services.oms.exceptions.ProblemOccurredException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

/**
 * This is the business object base class.
 * this class is used to store Prepaid Kit Information.
 * PreActivation process, when a person buys a Prepaid kit without willing to activate service immediately.
 */
public abstract class PrepaidKitInfo extends IlEntity
implements Persistent, BusinessObject
{
	public static final String atch$PrepaidKitInfo$PrimaryKey                        = "ObjName";
	protected static final Log LOG_CN = LogManagerFactory.get().find(PrepaidKitInfo.class);
	/**
	 *	Returns the persistence instance that corresponds to the supplied primary key.
	 *  find method
	 */

	public static IlEntity find( String pk )
	{
		try
		{
			return (IlEntity)DataManagerFactory.get().queryByPrimaryKey(PrepaidKitInfo.class, pk );
		}
		catch (DataManagerException e)
		{
			// Failures become a session message and null, so callers cannot tell a query error
			// from a missing kit by the return value.
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);

			return null;
		}
	}

	/**
	 *	Returns the first persistence instance with the supplied sale order action ID.
	 */

	public static IlEntity findByOrderActionID(String orderActionID)
	{
		try
		{
			DataManager dm = DataManagerFactory.get();

			// The temporary instance serves as a query template. Only the sale order action ID is
			// set on it.
			PrepaidKitInfo example = (PrepaidKitInfo) dm.createTemporary(PrepaidKitInfo.class);

			example.setSaleOrderActionID(orderActionID);

			List resultSet = new ArrayList();

			dm.queryByExample( example, resultSet );

			// With several matches only the first is returned, in whatever order the query gives.
			if(resultSet.isEmpty())
				return null;
			return (IlEntity)resultSet.get(0);
		}
		catch (DataManagerException e)
		{
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);

			return null;
		}
	}

	/**
	 *	Returns the first persistence instance with the supplied MSISDN, or null if none exists.
	 */

	public static IlEntity findByMSISDN(String MSISDN)
	{

		try
		{
			DataManager dm = DataManagerFactory.get();

			PrepaidKitInfo example = (PrepaidKitInfo) dm.createTemporary(PrepaidKitInfo.class);

			example.setMSISDN(MSISDN);

			List resultSet = new ArrayList();

			// Several kits may share an MSISDN. Only the first one returned is used.
			dm.queryByExample( example, resultSet );

			if (!resultSet.isEmpty()) {
				return (IlEntity)resultSet.get(0);
			}else {
				LOG_CN.info("PrepaidKitInfo.findByMSISDN : preactivated kit for MSISDN "+MSISDN+" not found");
				return null;
			}

		}
		catch (DataManagerException e)
		{
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);

			return null;
		}
	}

	
	/**
	 *	Returns the first persistence instance with the supplied IMEI, or null if none exists.
	 */

	public static IlEntity findByIMEI(String imei)
	{

		try
		{
			DataManager dm = DataManagerFactory.get();

			PrepaidKitInfo example = (PrepaidKitInfo) dm.createTemporary(PrepaidKitInfo.class);

			example.setIMEI(imei);

			List resultSet = new ArrayList();

			dm.queryByExample( example, resultSet );

			if (!resultSet.isEmpty()) {
				return (IlEntity)resultSet.get(0);
			}else {
				LOG_CN.info("PrepaidKitInfo.findByIMEI : preactivated kit for MSISDN "+imei+" not found");
				return null;
			}

		}
		catch (DataManagerException e)
		{
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);

			return null;
		}
	}
	
	public static IlEntity findByKitID(String KitID)
	{

		try
		{
			
			DataManager dm = DataManagerFactory.get();

			PrepaidKitInfo example = (PrepaidKitInfo) dm.createTemporary(PrepaidKitInfo.class);

			example.setKitID(KitID);
			List resultSet = new ArrayList();

			// If more than one kit has this kit ID, the first match wins.
			dm.queryByExample( example, resultSet );
			
			if(resultSet.isEmpty())
				return null;
			return (IlEntity)resultSet.get(0);
		}
		catch (DataManagerException e)
		{
			IlMessage msg = new IlMessage(3009, e, true);

			IlSession.getSession().getMessageStack().push(msg);

			return null;
		}
	}
	/**
	 *	Create a new persistent instance with the supplied primary key and return it.
	 *  create method
	 */

	public static IlEntity create( String pk ) throws DataManagerException
	{
		// Unlike the finders, a failure here is thrown to the caller and not pushed as a message.
		return (IlEntity)DataManagerFactory.get().create(PrepaidKitInfo.class, pk );
	}

	public abstract String getMSISDN();
	public abstract void setMSISDN( String MSISDN );
	public abstract String getICCID();
	public abstract void setICCID( String ICCID);
	public abstract String getProductOfferingId();
	public abstract void setProductOfferingId( String productOfferingId );
	public abstract String getProductOfferingDescription();
	public abstract void setProductOfferingDescription( String productOfferingDescription);
	public abstract String getIMEI();
	public abstract void setIMEI( String IMEI );
	public abstract String getEquipmentSKU();
	public abstract void setEquipmentSKU( String equipmentSKU );
	public abstract String getMake();
	public abstract void setMake( String make);
	public abstract String getModel();
	public abstract void setModel( String model );
	public abstract String getDealerCode();
	public abstract void setDealerCode( String dealerCode );
	public abstract Date getPreActivationDate();
	public abstract void setPreActivationDate( Date preActivationDate );
	public abstract PreActivationPrepaidStatusTP.PreActivationPrepaidStatus getStatus();
	public abstract void setStatus( PreActivationPrepaidStatusTP.PreActivationPrepaidStatus status );
	public abstract String getSaleOrderID();
	public abstract void setSaleOrderID( String saleOrderID);
	public abstract String getFirstBillableEventOrderActionId();
	public abstract void setFirstBillableEventOrderActionId(String firstBillableEventOrderActionId);
	public abstract Date getSaleTimeStamp();
	public abstract void setSaleTimeStamp( Date saleTimeStamp );
	public abstract String getIMSIDetails();
	public abstract void setIMSIDetails( String IMSIDetails );
	public abstract int getPcVersionId();
	public abstract void setPcVersionId( int version );
	public abstract String getKitSKU();
	public abstract void setKitSKU( String kitSKU);
	public abstract String getKitID();
	public abstract void setKitID( String kitID);
	public abstract String getFnfMSISDN();
	public abstract void setFnfMSISDN( String fnfMSISDN);
	public abstract String getFnfIndicator();
	public abstract void setFnfIndicator( String fnfIndicator);
	public abstract void setIsMultiLine (int isMultiLine);
	public abstract int getIsMultiLine();
	public abstract String getSaleOrderActionID();
	public abstract void setSaleOrderActionID( String saleOrderActionID);
	
	
	
	/**Method checks if the particular SIM card has a valid preactivated kit associated with it.
	 * This method takes 4 arguments:
	 * @param iccid ICCID of the SIM card for which the associated preactivated kit has to be found.
	 * @param iReturnPreactivatedOnly if true this method checks the preactivation status of the KIT and returns it only
	 * if it is in PRA status, or in INP status for the given order action.
	 * iReturnPreactivatedOnly true is passed when we are adding equipment to an already active line.
	 * iReturnPreactivatedOnly false is passed when we are just creating a line with empty imei.
	 * @param iOaId order action Id of the PhoneLine creation OA
	 * @param oMsgHolder holds the message if satisfies any conditions.
	 * @return the kit, or null if not found or not valid
	 */
	public static PrepaidKitInfo findPreActivateKitByICCID(String iccid,boolean iReturnPreactivatedOnly, String iOaId, AnyObjectHolder oMsgHolder){
		PrepaidKitInfo preActivatedKit = null;
		try{
			// The ICCID is passed as the primary key, so at most one kit is found per SIM card.
			preActivatedKit =(PrepaidKitInfo)DataManagerFactory.get().queryByPrimaryKey(PrepaidKitInfo.class, iccid);
		}catch(DataManagerException dme){
			// Unlike the other finders, a query failure here is handed back through oMsgHolder and
			// not pushed on the session message stack.
			IlMessage msg = new IlMessage(3009);
			oMsgHolder.value = msg;
			return null;
		}
		if(preActivatedKit == null){
			return null;
		}else {
			// Status rules apply only when iReturnPreactivatedOnly is true. A kit with a null
			// status is returned as found, whatever the flag.
			if(iReturnPreactivatedOnly && null != preActivatedKit.getStatus()){
				if(PreActivationPrepaidStatusTP.INP.getCode().equals(preActivatedKit.getStatus().getCode())){
					// An INP kit is accepted only for the order action it is already tied to. A
					// null iOaId always rejects it with 4000153.
					if(iOaId != null && iOaId.equals(preActivatedKit.getSaleOrderActionID())){
						return preActivatedKit;
					}else{
						IlMessage msg = new IlMessage(MsgImpl.NumberAlreadyInPurchaseListCN);
						oMsgHolder.value = msg;
						return null;
					}
				}else if(PreActivationPrepaidStatusTP.PUR.getCode().equals(preActivatedKit.getStatus().getCode())){
					IlMessage msg = new IlMessage(MsgImpl.NumberAlreadyInPurchaseListCN);
					oMsgHolder.value = msg;
					return null;
				}else if(!(PreActivationPrepaidStatusTP.PRA.getCode().equals(preActivatedKit.getStatus().getCode()))){						
					IlMessage msg = new IlMessage(MsgImpl.NumberNotAvailForPurchaseCN);
					oMsgHolder.value = msg;
					return null;										
				}
			}
		}
		return preActivatedKit;
	}	

	/**
	 * To determine whether the kit is SIM only, i.e. has no IMEI
	 * 
	 * @return true if the kit has no IMEI
	 */
	public boolean isSimOnly() {
		// A kit counts as SIM only when its IMEI is empty as judged by UtilsImpl.
		if(UtilsImpl.getInstance().isEmpty(getIMEI()))
		{
			return true;
		}
		return false;
	}

	/**
	 * To determine whether the kit of the iccid passed is in PRA or INP status
	 * 
	 * @param iccid
	 * @return
	 */
	public static boolean isSimPreactivated(String iccid){
		boolean isSimPreactivated=false;
		if(iccid != null){
			// A lookup failure pushes a message through find and yields false here, the same as a
			// missing kit.
			PrepaidKitInfo prepaidKitInfo =(PrepaidKitInfo) find(iccid);
			if(prepaidKitInfo != null && null != prepaidKitInfo.getStatus() &&
					(PreActivationPrepaidStatusTP.PRA.getCode().equals(prepaidKitInfo.getStatus().getCode())||
							PreActivationPrepaidStatusTP.INP.getCode().equals(prepaidKitInfo.getStatus().getCode()))){
				isSimPreactivated=true;
			}
		}
		return isSimPreactivated;
	}
	
	/*Returns true if the kit exists with one of the passed statuses*/
	public static boolean isKitExistWithStatus(String iccid,Set<PreActivationPrepaidStatusTP.PreActivationPrepaidStatus> inputStatusSet){
		boolean kitExistsWithStatus = false;
		if(iccid != null){
			PrepaidKitInfo prepaidKit = (PrepaidKitInfo) find(iccid);
			// Status objects are compared directly, not by code as elsewhere. A kit with a null
			// status matches only if the set itself accepts and holds null.
			if(prepaidKit != null && inputStatusSet.contains(prepaidKit.getStatus())){
				kitExistsWithStatus = true;
			}
		}
		return kitExistsWithStatus;
	}

	/**
	 * Checks that the SIM item's offer and, unless SIM only, the equipment SKU match the kit.
	 */
	public ErrorCode handlePrepaidValidation(ApItem simItem,ApItem equipmentItem) {
		ErrorCode status=ErrorCode.successCN;

		// The kit's product offering ID must be non-null, or this throws instead of returning an
		// error code.
		if(!(this.getProductOfferingId().equals(simItem.getMainItem().getOffer().getCatalogItemIdVal()))){
			IlMessage msg = new IlMessage(MsgImpl.KitOfferMismatchCN,simItem.getOrderActionIdVal()); 
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;	
		}	
		else if(!(isSimOnly())){
			if(!this.getEquipmentSKU().equals(equipmentItem.getAttribute("SKU"))){
				IlMessage msg = new IlMessage(MsgImpl.WrongEquipmentCN,equipmentItem.getOrderActionIdVal()); 
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}

		return status;
	}

    public void lockAndUpdatePrepaidKitStatus(PreActivationPrepaidStatusTP.PreActivationPrepaidStatus status)
    {
        EpiSessionContext session = EpiSessionContext.getCurrentSession();
        Transaction      xa      = session.getTransaction();
        LockManager      mgr     = LockManagerFactory.get();
        boolean          isLocked = false;
        boolean          isStarted = false;

        try
        {
            // update the status under write lock
            mgr.lock(session, this, LockType.writeCN, 0);
            isLocked = true;
            xa.start();
            isStarted = true;
            this.setStatus(status);            
            xa.commit();
        }
        catch (Exception e)
        {
            if (isStarted)
            {
                try
                {
                    xa.rollback();
                }
                catch (Exception re)
                {
                    LOG_CN.info("PrepaidKitInfo.lockAndUpdatePrepaidKitStatus : rollback failed " + re);
                }
            }
        	IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);
            return;
        }
        finally
        {
            if (isLocked)
            {
                mgr.unlock(session, this, LockType.writeCN);
            }
        }

    }

    /**
     * To retrieve Pre-activated KIT details based on input MSISDN. 
     *  
     */
	public static List<PrepaidKitInfo> getPreactivatedKitByMsisdn(String iMSISDN) throws ProblemOccurredException{
		List<PrepaidKitInfo> resList = new ArrayList<PrepaidKitInfo>();

		// A null or empty MSISDN returns an empty list without querying.
		if(!(ActivityServicesImpl.isStringNullOrEmpty(iMSISDN))){
			DataManager dm = DataManagerFactory.get();
			try {
				PrepaidKitInfo example = (PrepaidKitInfo) dm.createTemporary(PrepaidKitInfo.class);

				example.setMSISDN(iMSISDN);
				// The query fills resList directly, and the PRA filter below prunes that same
				// list.
				dm.queryByExample(example, resList);
			} catch (DataManagerException e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				IlMessage msg2 = new IlMessage(3095);
				// A query failure both pushes the detailed message and throws, so callers see the
				// error twice.
				throw new ProblemOccurredException(msg2.getMsgText());

			}
			if(!UtilsImpl.getInstance().isListNullorEmpty(resList)){
				
					Iterator<PrepaidKitInfo> itr = resList.iterator();
					while (itr.hasNext()) {
						PrepaidKitInfo prepaidInfoObj =  itr.next();
						// Kits with a null status stay in the result. Only kits with a non-PRA
						// status are dropped.
						if(null != prepaidInfoObj.getStatus()){
							if (!PreActivationPrepaidStatusTP.PRA.getCode().equals(prepaidInfoObj.getStatus().getCode())) {
								// Removal goes through the iterator because resList is being
								// walked in the same loop.
								itr.remove();
							}
						}
					}

			}
		}
		return resList;
	}
	
	

	
	public ErrorCode handlePrepaidMKitValidation( Set mKitSet){
		ErrorCode status = ErrorCode.successCN;
		// An empty set puts no restriction on the kit. Otherwise the kit ID must be one of its
		// members.
		if( mKitSet.size()> 0 && !mKitSet.contains(this.getKitID())){
			ErrorhandlerHelper.createAndLogException(4000176, null, IlSession.getSession().getActivityVal());
			status = ErrorCode.errorCN;
		}		
		
		return status;
	}


}
