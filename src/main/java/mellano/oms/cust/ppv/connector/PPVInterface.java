package mellano.oms.cust.ppv.connector;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.OnCreate;
import mellano.oms.cust.aif.consumer.GetBoxControllerIdConsumer;
import mellano.oms.cust.aif.consumer.ProvideCancelPPVOrdersConsumer;
import mellano.oms.cust.ppv.ProvideCancelPPVOrderDetails;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.Interface;

import com.mellano.aif.consumer.ConnectionError;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.oss.msi.MSIException;

import java.util.List;

/**
 * Interface business object giving access to the PPV order services
 * (provide/cancel PPV orders and box controller id lookup).
 */
public abstract class PPVInterface extends Interface implements BusinessObject, OnCreate {

	/**
	 * Primary key attribute name; find() and create() both key on the object name passed in.
	 */
	public static final String atch$PPVInterface$PrimaryKey = "ObjName"; //$NON-NLS-1$

	/**
	 *
	 * @param objName String
	 * @return Interface
	 */
	public static Interface find(final String objName) {
		// Returns whatever the data manager finds for this key, cast to Interface.
		return (Interface) DataManagerFactory.get().findByPrimaryKey(
				PPVInterface.class, objName);
	}

	/**
	 *
	 * @param objName String
	 * @return Interface
	 * @throws DataManagerException
	 */
	public static Interface create(final String objName
			) throws DataManagerException {
		// Creates and registers a new PPVInterface under objName; data manager failures surface as
		// DataManagerException.
		return (Interface) DataManagerFactory.get().create(PPVInterface.class,
				objName);
	}
	/**
	 * Logger instance
	 */
	private static Log _log = LogManagerFactory.
			get().find(PPVInterface.class);
	/**
	 * Cached instance of the interface.
	 */
	private static volatile PPVInterface interfaceObj = null;

	/**
	 * Will create the interface if the interface is not yet created and then
	 * will return the cached version.
	 *
	 * @return Interface
	 */
	public static PPVInterface getInstance() {

		// The unlocked null check skips the lock once the instance exists; createInstance() checks
		// again under the class lock so two racing callers build only one object.
		try {
			if (interfaceObj == null) {
				createInstance();
			}
			return interfaceObj;
		} catch (Exception e) {
		
			// Any failure becomes message 3009 on the session message stack, and the method
			// returns null, so callers must handle a null instance.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * Utility method to create the interface
	 */
	private synchronized static void createInstance() {

		// Re-checked inside the synchronized method because another thread may have created the
		// instance after the caller's first check.
		if (interfaceObj == null) {
			interfaceObj = (PPVInterface) Factory.CreateAnon(PPVInterface.class);

		}
	}

	
	/**
	 * @param provideCancelPpvOrdersList PPV orders to provide or cancel
	 * @return ErrorCode.successCN on success, ErrorCode.errorCN otherwise
	 */
	public ErrorCode provideCancelPpvOrders(List<ProvideCancelPPVOrderDetails> provideCancelPpvOrdersList) {
		try {
			// A null list throws here; the catch below turns that into errorCN, like any other
			// failure.
			_log.debug("Inside provideCancelPpvOrders. ppvInput.size()" + provideCancelPpvOrdersList.size());
			ProvideCancelPPVOrdersConsumer provideCancelPPVOrdersConsumer = ProvideCancelPPVOrdersConsumer.createAndInit();			
			provideCancelPPVOrdersConsumer.setPPVOrderList(provideCancelPpvOrdersList);
			provideCancelPPVOrdersConsumer.invoke();
			// Success only means invoke() returned without throwing.
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/**
	 * @param samKey customer service address id
	 * @param customerId customer id
	 * @return the box controller id, or null on failure
	 * @throws MSIException 
	 */
	public String getBoxControllerId(String samKey, String customerId) throws MSIException {
		String boxControllerId;
		try {
			_log.debug("Inside getBoxControllerId");
			GetBoxControllerIdConsumer getBoxConrollerIdConsumer = GetBoxControllerIdConsumer.createAndInit();			
			getBoxConrollerIdConsumer.setCustomerServiceAddressId(samKey);
			getBoxConrollerIdConsumer.setCustomerId(customerId);
			// Both catches turn any invoke() failure into InvalidUsageException. The outer catch
			// then records message 3009 and returns null, so a connection error and a service
			// error look the same to the caller.
			try{
				getBoxConrollerIdConsumer.invoke();			
			}
			catch(ConnectionError connErr){
				_log.error("USM_CONNECTIVITY_FAILURE");
				throw new InvalidUsageException("box controller ID is null");
			}
			catch(Exception exception){
				_log.error(exception.getMessage());
				throw new InvalidUsageException("box controller ID is null");
			}
			boxControllerId = getBoxConrollerIdConsumer.getBoxControllerId();
			return boxControllerId;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	public static final String BoxControllerIdCN = "Box_controller_id"; //$NON-NLS-1$
	
}
