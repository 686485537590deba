/*
 * Entity that holds a private APN info response keyed by customer ID, read and created through the
 * data manager. GetPrivateAPNInfoInnerService looks it up before calling the API and creates it
 * afterwards.
 */
package mellano.oms.affiliate.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.affiliate.aif.consumer.GetPrivateAPNInfoResponse;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public abstract class PrivateAPNInfoCache extends IlEntity implements BusinessObject, NonTransactional {
	public final static String atch$PrivateAPNInfoCache$PrimaryKey = "ObjName";
	private String customerID;
	private GetPrivateAPNInfoResponse mResponse;
	
	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}
	
	public GetPrivateAPNInfoResponse getmResponse() {
		return mResponse;
	}

	public void setmResponse(GetPrivateAPNInfoResponse mResponse) {
		this.mResponse = mResponse;
	}

	/**
	 * Callers treat a null result as a cache miss.
	 */
	public static PrivateAPNInfoCache find(String pk)
	{
		return (PrivateAPNInfoCache) DataManagerFactory.get().findByPrimaryKey(PrivateAPNInfoCache.class, pk);

	}
	/**
	 * Instead of throwing, a DataManagerException is turned into a session-stack message built
	 * from the exception, and null is returned.
	 */
	public static PrivateAPNInfoCache create(String pk)
	{
		try{
			return (PrivateAPNInfoCache) DataManagerFactory.get().create(PrivateAPNInfoCache.class,pk );
		}
		catch(DataManagerException e)
		{
			IlMessage msg = new IlMessage(3009 /*MSG_CANT_CREATE_THE_PROCESS_OBJECT*/, e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}	
	}
}
