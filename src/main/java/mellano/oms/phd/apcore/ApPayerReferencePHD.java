/*
 * Amends a persistent payer reference. For the IP paying purpose it cancels the version at the
 * given date instead of amending it. Every other paying purpose uses the inherited
 * ApPayerReference.amendVersion.
 */
package mellano.oms.phd.apcore;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.ApVersion;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;

import java.util.Date;

public abstract class ApPayerReferencePHD extends ApPayerReference implements
		Persistent {

	public static final String atch$ApPayerReferencePHD$PrimaryKey = "ObjName";

	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				ApPayerReferencePHD.class, pk);
	}

	public static IlEntity create(String pk)throws DataManagerException  {
		return (IlEntity) DataManagerFactory.get().create(ApPayerReferencePHD.class, pk);
	}

	@Override
	public ApVersion amendVersion(OmOrderAction iAmendOrderAction, Date iDate, ErrorCodeHolder oStatus)
    {
        try
        {
        	// For IP a date is required; without one a message is pushed and null is returned with
        	// errorCN.
        	if(getpayingPurposeVal() == PayingPurposeTPPHD.IP ){
        		if(iDate == null){
    				IlSession.getSession().getIlMessageStack().push(164, new TypedList(String.class), null, null, null, null, 0);
        			oStatus.value = ErrorCode.errorCN;
        			return null;
        		}
        		// The context is set to this version's own order action, not to iAmendOrderAction,
        		// before the cancellation.
        		setContext(getOrderAction(), null, false);
        		oStatus.value = cancelVersion(iDate);
        		// Whatever code cancelVersion returned, a failure is reported as errorCN after a
        		// message is pushed.
        		if (oStatus.value != ErrorCode.successCN) {
    				IlSession.getSession().getIlMessageStack().push(381, new TypedList(String.class), null, null, null, null, 0);
        			oStatus.value = ErrorCode.errorCN;
        			return null;
        		}
        		oStatus.value = ErrorCode.successCN;
        		// A successful cancellation returns this same version rather than a new one.
        		return this;
        	}
        	return super.amendVersion(iAmendOrderAction, iDate, oStatus);
        }
        catch (Exception e)
        {
            // Exceptions from either branch, including the inherited amendment, become a session
            // message, errorCN and a null result.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getIlMessageStack().push(msg);
            oStatus.value = ErrorCode.errorCN;
        }
        return (null);
    }

}
