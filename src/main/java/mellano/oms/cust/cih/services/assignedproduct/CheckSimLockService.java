/*
 * Reports whether a handset, identified by IMEI, is under an equipment commitment lock, along with
 * its make and model and whether it belongs to the given subscriber. inputMapping copies the
 * MSISDN, IMEI and customer id into fields, and executeImpl picks one lookup path. The customer-id
 * path reads current assigned items and falls back to a database query over past assignments. The
 * MSISDN path walks the active components of the line's main item. Once chosen, both paths return
 * successCN and record results and errors in shared instance fields, so problems surface through
 * the error flag and message that outputMapping copies into the output.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.bpm.DbUtil;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osproduct.ApTech;
import mellano.oms.phd.api.services.JdbcBridgePHD;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.CheckSimLockInput;
import com.mellano.cih.services.assignedproduct.lib.CheckSimLockOutput;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;

public class CheckSimLockService extends CihStatelessServiceBase
{

	protected CheckSimLockInput simLockInput;

	protected CheckSimLockOutput simLockOutput;

	private String MSISDN = null;

	private String IMEI = null;

	/**
	 * Set by any failed check; when true, outputMapping returns only the error flag and
	 * errorMessage and drops every other result.
	 */
	private boolean isErrorOccurred = false;

	private boolean isLocked = false;

	/**
	 * Holds one of the code constants below or one of the two input messages; a later assignment
	 * overwrites an earlier one.
	 */
	private String errorMessage = null;

	private String make = null;

	private String model = null;

	private Date endDate = null;

	/**
	 * Set to true on the MSISDN path; on the customer-id path it is true only when the handset is
	 * found under that customer.
	 */
	private boolean isBelonged = false;

	private String customerID = null;

	private static final Log log = LogManagerFactory.get().find(CheckSimLockService.class);

	/**
	 * Short codes placed in errorMessage when a lookup fails.
	 */
	public static final String GENERAL_ERROR_CN = "GENERROR";

	public static final String PROD_NOT_FOUND_BY_MSISDN_CN = "MSISDNNF";

	public static final String IMEI_INVALID_CN = "IMEINVAL";

	public static final String ONE_PARAM_MANDATORY = "One and only one of input parameters MSISDN and customer ID can be empty";

	public static final String IMEI_MANDATORY = "Input parameter IMEI can not be empty";

	public void setCheckSimLockInput(CheckSimLockInput simLockIn)
	{
		this.simLockInput = simLockIn;
	}

	public CheckSimLockInput getCheckSimLockInput()
	{
		return this.simLockInput;
	}

	public void setCheckSimLockOutput(CheckSimLockOutput simLockOu)
	{
		this.simLockOutput = simLockOu;
	}

	public CheckSimLockOutput getCheckSimLockOutput()
	{
		return this.simLockOutput;
	}

	protected void inputMapping()
			throws CihBaseException
	{
		if (this.getCheckSimLockInput() == null)
		{
			throw new InvalidUsageException("Object CheckSimLockInput is mandatory.");
		}
		this.MSISDN = this.getCheckSimLockInput().getMSISDNX9();
		this.IMEI = this.getCheckSimLockInput().getIMEIX9();
		this.customerID = this.getCheckSimLockInput().getCustomerIDX9();
		// Holds when both or neither of customer id and MSISDN are filled. If neither is filled,
		// executeImpl flags an error and this message is returned. If both are filled, no error is
		// flagged, the customer-id path runs and this message is not reported.
		if (Utils.isNotEmpty(this.customerID) == Utils.isNotEmpty(this.MSISDN))
		{
			this.errorMessage = ONE_PARAM_MANDATORY;
		}
		// Checked last, so when IMEI is also empty it overrides the previous message.
		if (Utils.isNullOrEmpty(IMEI))
		{
			this.errorMessage = IMEI_MANDATORY;
		}
	}

	protected ErrorCode executeImpl()
			throws CihBaseException
	{
		// Both paths need the IMEI; a missing IMEI ends here with errorCN and, through
		// outputMapping, the IMEI message.
		if (!Utils.isNotEmpty(this.IMEI))
		{
			this.isErrorOccurred = true;
			return ErrorCode.errorCN;
		}
		// Customer id is tested first, so it wins when both identifiers are given.
		if (Utils.isNotEmpty(this.customerID))
		{
			return checkWithCustomerID();
		}
		if (Utils.isNotEmpty(this.MSISDN))
		{
			return checkWithMSISDN();
		}
		this.isErrorOccurred = true;
		return ErrorCode.errorCN;
	}

	/**
	 * Uses only the first main item found for the MSISDN and scans its active components. A
	 * commitment component ('COMM') must carry the input IMEI and an end date, and that date sets
	 * the lock. The generic equipment component supplies make and model. The first failure stops
	 * the scan and leaves a code in errorMessage.
	 */
	protected ErrorCode checkWithMSISDN()
			throws CihBaseException
	{
		this.isBelonged = true;
		boolean findCommitmentComponent = false;
		ListHolder oObjList = new ListHolder();
		ApItem mainItem = null;
		ListSet componentList = null;
		ApTech.getMainAPITEMbyServiceId(this.MSISDN, null, oObjList);
		if ((oObjList.value == null) || (oObjList.value.size() == 0))
		{
			this.isErrorOccurred = true;
			this.errorMessage = PROD_NOT_FOUND_BY_MSISDN_CN;
			log.error("Could not retrieve main item components for the given MSISDN: "
					+ this.MSISDN + ".");
			// A product not found is reported through the error flag, not through the return
			// status.
			return ErrorCode.successCN;
		}
		mainItem = (ApItem) oObjList.value.get(0);
		componentList = retrieveMainItemComponents(mainItem);
		if ((componentList != null) && (componentList.size() > 0))
		{
			Iterator iter = componentList.iterator();
			while (iter.hasNext())
			{
				ApItem item = (ApItem) iter.next();
				if ("COMM".equals(item.getServiceTypeVal().getCode()))
				{
					// this.IMEI is non-null here because executeImpl has checked it, so the
					// comparison also fails when the attribute is missing.
					if (!this.IMEI.equals(item.getAttribute("IMEI")))
					{
						this.isErrorOccurred = true;
						StringBuilder sb = new StringBuilder();
						sb.append("Input IMEI: ");
						sb.append(this.IMEI);
						sb.append(" does not match IMEI on commitment component: ");
						sb.append(item.getAttribute("IMEI"));
						log.error(sb.toString());
						this.errorMessage = IMEI_INVALID_CN;
						break;
					}
					findCommitmentComponent = true;
					this.endDate = item.getDateAttribute("Equipment_Commitment_End_Date");
					if (this.endDate == null)
					{
						log.error("Handset commitment end date is null!");
						this.isErrorOccurred = true;
						this.errorMessage = GENERAL_ERROR_CN;
						break;
					}
					// Example: an end date later than the current date gives locked; the same or
					// an earlier date gives unlocked.
					this.isLocked = setIsLockedByDate(this.endDate);
				}
				if ("GEN_EQUIPMENT".equals(item.getCatalogItem().getCaptionVal()))
				{
					this.make = item.getAttribute("Make");
					this.model = item.getAttribute("Model");
					if ((Utils.isNullOrEmpty(this.make))
							|| (Utils.isNullOrEmpty(this.model)))
					{
						this.isErrorOccurred = true;
						log.error("Make and/or Model are not present on the handset!");
						this.errorMessage = GENERAL_ERROR_CN;
						break;
					}
				}
			}
		}
		else
		{
			this.isErrorOccurred = true;
			log.error("Subcomponents not found under the main component!");
			this.errorMessage = GENERAL_ERROR_CN;
		}
		// A line with no commitment component reports an unlocked handset.
		if ((!findCommitmentComponent) && (!this.isErrorOccurred))
		{
			this.isLocked = false;
		}
		return ErrorCode.successCN;
	}

	/**
	 * Sets the context user, gives the main item the default ApContext, and only then reads its
	 * components with status AC.
	 */
	private ListSet retrieveMainItemComponents(ApItem mainItem)
	{
		ListSet subComponents = null;
		ApContext.setUser("mainItem");
		ApContext newContext = ApContext.getDefaultContext();
		mainItem.setContext(newContext);
		subComponents = mainItem.getAllComponents(APStatusTP.AC);
		return subComponents;
	}

	/**
	 * Always returns successCN. The current-assignment lookup is tried first, and the database
	 * query runs only when that lookup reports nothing found.
	 */
	protected ErrorCode checkWithCustomerID()
			throws CihBaseException
	{
		this.isBelonged = false;
		if (!isEquipmentMakeModelExistByCurrentInfo())
		{
			isEquipmentMakeModelExistByPrevInfo();
		}
		return ErrorCode.successCN;
	}

	/**
	 * Returns true when the search is finished, whether by finding make and model or by an error.
	 * It returns false only when no active equipment item exists for the IMEI, and that triggers
	 * the fallback. Example: an active equipment item with make and model whose main item has a
	 * different customer id sets isBelonged false and returns true, so the fallback is skipped.
	 */
	protected boolean isEquipmentMakeModelExistByCurrentInfo()
	{
		for (ApItem latestItem : ApControllerImpl.getItemsByServiceId(this.IMEI))
		{
			ErrorCodeHolder errorCode = new ErrorCodeHolder();
			ApItem item = ApController.getCurrentlyAssignedItem(latestItem.getAPIdVal(),
					errorCode);
			// A failed lookup of any item stops the loop and counts as finished, so the fallback
			// is not tried.
			if (errorCode.value != ErrorCode.successCN)
			{
				this.isErrorOccurred = true;
				log.error("Getting latest assigned product for " + latestItem.getAPIdVal() + " failed");
				this.errorMessage = GENERAL_ERROR_CN;
				return true;
			}
			if ((item != null) && (DynServiceTypeTPImpl.EQIP.equals(item.getServiceTypeVal()))
					&& (item.isActiveStatus(item.getItemStatusVal())))
			{
				this.make = item.getAttribute("Make");
				this.model = item.getAttribute("Model");
				if ((!Utils.isNullOrEmpty(this.make))
						&& (!Utils.isNullOrEmpty(this.model)))
				{
					this.isBelonged = this.customerID.equals(item.getMainItem().getCustomerIdVal());
					return true;
				}
				this.isErrorOccurred = true;
				log.error("Make and/or Model are not present on the handset!");
				this.errorMessage = GENERAL_ERROR_CN;

				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a fresh output on each call. Lock, make, model and ownership are filled only when
	 * there is no error. On the customer-id path isLocked is never set, so it is reported as
	 * false.
	 */
	@Override
	protected Object outputMapping()
			throws CihBaseException
	{
		this.simLockOutput = new CheckSimLockOutput();
		if (this.isErrorOccurred)
		{
			this.simLockOutput.setIsErrorOccurredX9(true);
			this.simLockOutput.setErrorMessageX9(this.errorMessage);
		}
		else
		{
			this.simLockOutput.setIsErrorOccurredX9(false);
			this.simLockOutput.setErrorMessageX9(null);
			this.simLockOutput.setMakeX9(this.make);
			this.simLockOutput.setModelX9(this.model);
			this.simLockOutput.setIsLockX9(this.isLocked);
			this.simLockOutput.setIsBelongedX9(this.isBelonged);
		}
		return this.simLockOutput;
	}

	/**
	 * True only when DateTime.compareDate reports the end date as greater than the current date.
	 */
	private boolean setIsLockedByDate(Date endDate)
	{
		Date currentDate = DateTime.getDate();
		if (DateTime.compareDate(endDate, currentDate) > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Looks for the handset in earlier assignments. It needs an equipment item in state AS with
	 * the IMEI as service id, whose main item is also in state AS, belongs to the customer and has
	 * a period overlapping the equipment's. Example: equipment valid from 10 to 20 and a main item
	 * from 15 to 30 overlap, since 15 < 20 and 30 > 10. Only the first row is read, and a match
	 * also sets isBelonged.
	 */
	protected boolean isEquipmentMakeModelExistByPrevInfo()
	{
		Connection iConn = null;
		PreparedStatement preStmtRetrieve = null;
		ResultSet iResultSet = null;
		try
		{
			iConn = JdbcBridgePHD.getConnection();

			StringBuilder sqlStrBldQuery = new StringBuilder(" SELECT   DISTINCT\n");

			sqlStrBldQuery.append("         get_attribute_value_sf ('Model', equ.item_atrs_list) model, ");
			sqlStrBldQuery.append("         get_attribute_value_sf ('Make', equ.item_atrs_list) make\n");
			sqlStrBldQuery.append("  FROM   (SELECT   main_item_id, ");

			sqlStrBldQuery.append("                   start_date, ");
			sqlStrBldQuery.append("                   end_date, ");
			sqlStrBldQuery.append("                   item_atrs_list ");
			sqlStrBldQuery.append("            FROM   tbap_item ");
			sqlStrBldQuery.append("           WHERE       service_type = ? ");
			sqlStrBldQuery.append("                   AND state = ? ");
			sqlStrBldQuery.append("                   AND service_id = ?) equ, ");
			sqlStrBldQuery.append("         tbap_item main\n");

			sqlStrBldQuery.append("WHERE       main.ap_id = equ.main_item_id ");
			sqlStrBldQuery.append("         AND state = ? ");
			sqlStrBldQuery.append("         AND customer_id = ? ");
			sqlStrBldQuery.append("         AND ( (main.start_date < equ.end_date ");

			sqlStrBldQuery.append("                AND main.end_date > equ.start_date) ");
			sqlStrBldQuery.append("              OR (equ.start_date < main.end_date ");
			sqlStrBldQuery.append("                  AND equ.end_date > main.start_date)) ");

			preStmtRetrieve = iConn.prepareStatement(sqlStrBldQuery.toString());

			// Parameters bind in placeholder order: equipment service type, state and IMEI for the
			// inner select, then state and customer id for the main item.
			preStmtRetrieve.setString(1, DynServiceTypeTPImpl.EQIP.getCode());
			preStmtRetrieve.setString(2, APStateTP.AS.getCode());
			preStmtRetrieve.setString(3, this.IMEI);
			preStmtRetrieve.setString(4, APStateTP.AS.getCode());
			preStmtRetrieve.setString(5, this.customerID);

			iResultSet = preStmtRetrieve.executeQuery();
			if (iResultSet.next())
			{
				// Column 1 is model and column 2 is make, matching the order of the select list.
				this.model = iResultSet.getString(1);
				this.make = iResultSet.getString(2);
				this.isBelonged = true;
				return true;
			}
			return false;
		}
		catch (SQLException e)
		{
			log.error(e.getMessage(), e);
			this.errorMessage = GENERAL_ERROR_CN;
			this.isErrorOccurred = true;
			return false;
		}
		finally
		{
			// Closes the connection, statement and result set on every exit, including the early
			// returns.
			DbUtil.closeDbResources(iConn, preStmtRetrieve, iResultSet);
		}
	}
}
