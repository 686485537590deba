/*
 * Persistent mass-request details for one order action, keyed by ORDER_ACTION_ID and stored
 * through the DataManager. The static helpers create, find, or look up a record and create it if
 * absent. When an exception is caught, they push message 3009 onto the session's message stack
 * instead of throwing it. Abstract accessors map the stored columns, and the IS_FILE_REJECTED pair
 * converts between BooleanValTP values and plain booleans.
 */
package mellano.oms.cust.massrequest;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.BooleanValTP;

import java.sql.Timestamp;

public abstract class MassOADetails implements Persistent
{
	public static final String atch__MassOADetails__PrimaryKey = "ORDER_ACTION_ID";

	public static MassOADetails create(String pk) throws DataManagerException
	{
		DataManager dm = DataManagerFactory.get();

		return (MassOADetails) dm.create(MassOADetails.class, pk);

	}

	public static MassOADetails find(String pk)
	{
		DataManager dm = DataManagerFactory.get();

		return (MassOADetails) dm.findByPrimaryKey(MassOADetails.class, pk);
	}

	public static ErrorCode getMassOADetailsByOAID(String OAId, AnyObjectHolder oTable)
	{

		try
		{
			// IlQuery fills a separate holder that starts with the caller's value; its result is
			// cast and copied back into oTable, and the query status is returned.
			AnyObjectHolder oTable_valueH = new AnyObjectHolder(oTable.value);
			ErrorCode status = IlQuery.getEntityByKey(MassOADetails.class, Utils.strCast(OAId), oTable_valueH);
			oTable.value = (MassOADetails) oTable_valueH.value;
			return status;
		} catch (Exception e)
		{
			// Any exception ends up as message 3009 on the session stack, and the caller only gets
			// errorCN.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	// Returns the existing details for the order action, or creates them
	public static MassOADetails findOrCreateMassOADetailsByOAID(String OAId)
	{
		try
		{
			AnyObjectHolder massRequestHolder = new AnyObjectHolder(MassOADetails.class);
			ErrorCode status = getMassOADetailsByOAID(OAId, massRequestHolder);
			// A failed lookup returns null and never falls through to create, so a read error does
			// not produce a new record.
			if (status != ErrorCode.successCN)
			{
				return null;
			}
			// A successful lookup with an empty holder means no row exists, so a record is created
			// with OAId as its primary key.
			if (massRequestHolder.value != null)
			{
				return (MassOADetails) massRequestHolder.value;
			}
			// Create new details for the order action
			MassOADetails massOaData = create(OAId);
			return massOaData;

		} catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/*************************************/
	/*******DB Fields setter/getter*******/
	/*************************************/

	// START_DATE ( Created Date )
	public abstract Timestamp getSTART_DATE();

	public abstract void setSTART_DATE(Timestamp startDate);

	// Order Action ID
	public abstract String getORDER_ACTION_ID();

	public abstract void setORDER_ACTION_ID(String orderActionId) throws ReadOnlyAttributeException;

	// File Name
	public abstract String getFILE_NAME();

	public abstract void setFILE_NAME(String fileName);

	// Is File Rejected
	public abstract BooleanValTP.BooleanVal getIS_FILE_REJECTED();

	public boolean getIS_FILE_REJECTEDVal()
	{
		BooleanValTP.BooleanVal value = getIS_FILE_REJECTED();
		// Only the TRUE constant, compared by identity, yields true; null, FALSE and any other
		// value yield false.
		if (value != null && value == BooleanValTP.TRUE)
			return true;
		else
			return false;
	}

	public abstract void setIS_FILE_REJECTED(BooleanValTP.BooleanVal isFileRejected);

	public void setIS_FILE_REJECTEDVal(boolean val)
	{
		if (val)
			setIS_FILE_REJECTED(BooleanValTP.TRUE);
		else
			setIS_FILE_REJECTED(BooleanValTP.FALSE);

	}

	// Reject Reason
	public abstract String getREJECT_REASON();

	public abstract void setREJECT_REASON(String rejectReason);

}
