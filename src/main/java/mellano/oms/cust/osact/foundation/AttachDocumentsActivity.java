/*
 * Synchronous activity entity for attaching documents. Static helpers find or create instances by
 * primary key through the data manager, and run hands a workflow step to the activity manager. The
 * instance methods name its SDO classes, provide a load step that always succeeds, and build
 * criteria from the order's unit id.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.services.orderingactivities.lib.PortDocumentsSDO;

public abstract class AttachDocumentsActivity extends Sync {
	private static final Log LOG = LogManagerFactory.get().find(
			AttachDocumentsActivity.class);

	public static IlEntity find(java.lang.String primaryKey) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				AttachDocumentsActivity.class, primaryKey);
	}

	public static IlEntity create(java.lang.String primaryKey)
			throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(
				AttachDocumentsActivity.class, primaryKey);
	}

	/**
	 * Only the shared SDO class is given; this method returns null.
	 */
	public Class getSdoClass() {
        return null;
	}
	
    public Class getSharedSdoClass() {
        return PortDocumentsSDO.class;
    }

	public static void run(
	        StepInst currentLocInst) {
        ActivityManager.getInstance().runActivity(currentLocInst);
    }

	/**
	 * Logs entry at debug level and returns success without touching ioIsToPromptForm.
	 */
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		if (LOG.canLogDebug()) {
			LOG.debug("===> Enter AttachDocumentsActivity ==> " + "load()");
		}

		return ErrorCode.successCN;
	}

	@Override
	public String calculateCriteria(OmOrderAction iOrderAction)
	{
		try
		{		
			String criteria = null;
			String orderId = null;
			orderId = iOrderAction.getOrderVal(false).getOrderUnitIdVal();			
			// No order unit id means null criteria; otherwise the id passed through Utils.strCast
			// is the criteria. Any exception pushes message 3009 and returns null.
			if(orderId == null)
				return null;
			criteria = Utils.strCast(orderId);		
			return criteria;
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, (Throwable)e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}


	
}
