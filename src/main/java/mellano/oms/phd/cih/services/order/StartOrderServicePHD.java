/*
 * Extends order start. In PR order mode, isServiceable builds a proposal name, and after the base
 * start executeImpl replaces it with order ID, date and customer joined by "-". In automatic flow,
 * before the base start, each provide or collection order action has its main assigned products
 * checked through HandlePendingOAService, and the order start is aborted if any check fails or
 * asks for rejection. All of executeImpl runs inside one transaction that commits only if no
 * exception escapes.
 */
package mellano.oms.phd.cih.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cih.services.order.StartOrderService;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import mellano.oms.phd.services.orderaction.HandlePendingOAInput;
import mellano.oms.phd.services.orderaction.HandlePendingOAService;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.exceptions.IllegalOrderOperationException;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StartOrderServicePHD extends StartOrderService
{
	/**
	 * Separator used by populateOrderDescription between order ID, date and customer ID.
	 */
	public static final String delimiterCN = "-";
	private static final Log LOG_CN = LogManagerFactory.get().find(StartOrderServicePHD.class);

	protected HandlePendingOAService mHandlePendingOAService;
	protected HandlePendingOAInput mHandlePendingOAInput;

	public boolean isServiceable() throws CihBaseException
	{
		// Populate NAME IN case of PR mode
		if (DynOrderModeTP.PR.toString().equals(orderMode))
		{
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
			// The date and customer ID are joined with no separator, unlike
			// populateOrderDescription.
			String strName = simpleDateFormat.format(applicationDate) + rootCustomerID;
			if (strName != null)
			{
				this.proposalName = strName;
			}
		}

		// Always reports serviceable; the method only sets the name as a side effect.
		return true;
	}

	protected ErrorCode handlePendingOA()
	{
		if (LOG_CN.canLogDebug())
		{
			LOG_CN.debug("===> Enter StartOrderServicePHD::handlePendingOA");
		}

		ErrorCode retCode = ErrorCode.successCN;

		// A fresh service and input are created per call. The one input object is then mutated for
		// each order action and product, so values set earlier carry over until overwritten.
		mHandlePendingOAService = (HandlePendingOAService) Factory.CreateAnon(HandlePendingOAService.class);
		mHandlePendingOAInput = (HandlePendingOAInput) Factory.CreateAnon(HandlePendingOAInput.class);
		mHandlePendingOAService.setHandlePendingOAInput(mHandlePendingOAInput);

		mHandlePendingOAInput.setAutoLaunchRequestID(null);
		mHandlePendingOAInput.setToPerformAutoAction(true);

		OrderActionData[] oaDatas = getStartOrderInput().getOrderActionsData();
		OrderActionDetails oaDetail = null;
		String apID = null;
		String actionTypeStr = null;
		ApItem product = null;
		Date dueDate;
		ErrorCodeHolder errH = new ErrorCodeHolder();
		// Walks order actions in input order and stops at the first that ends with errorCN.
		for (OrderActionData oaData : oaDatas)
		{
			oaDetail = oaData.getOrderActionInfo().getOrderActionDetails();
			actionTypeStr = oaDetail.getActionType().getValueAsString();

			if (!isToSkipPendingOaCheck(oaData))
			{
				mHandlePendingOAInput.setCurrentOaActionType(actionTypeStr);

				// Due date falls back from the action's due date, to the order's service required
				// date, to the current date.
				dueDate = oaDetail.getDueDate();
				if (dueDate == null)
				{
					if (getOrder().getOrderDetails() != null)
					{
						dueDate = getOrder().getOrderDetails().getServiceRequiredDate();
					}
					if (dueDate == null)
					{
						dueDate = DateTime.getDate();
					}
				}
				mHandlePendingOAInput.setCurrentOaDueDate(dueDate);

				if (oaDetail.getOrderActionReasonList() != null && oaDetail.getOrderActionReasonList().length > 0)
				{
					// Only the first reason is passed on; a missing or empty list sends the wildcard "*".
					mHandlePendingOAInput.setCurrentOaReasonID(oaDetail.getOrderActionReasonList()[0].getReason()
							.getReason().getValueAsString());
				}
				else
				{
					mHandlePendingOAInput.setCurrentOaReasonID(PHDConstants.DEFAULT_REASON_ID_CN);
				}

				mHandlePendingOAInput.setCurrentOaSalesChannel(IlSession.getSession().getSalesChannel());

				for (AssignedProductRef apRef : oaData.getAssignedProducts())
				{
					apID = EntityIDBaseAssist.getOMSMasterId(apRef.getAssignedProductID());
					// Loads the product version in effect at the due date; that date is also sent
					// to the pending check.
					product = ApController.getItemByDate(apID, dueDate, errH);

					retCode = errH.value;
					// A success code with a null product is turned into errorCN, so the outer loop
					// also stops.
					if (retCode != ErrorCode.successCN || product == null)
					{
						IlMessage msg = new IlMessage(388);
						IlSession.getSession().getMESSAGE_STACKVal().push(msg);
						if (retCode == ErrorCode.successCN)
						{
							retCode = ErrorCode.errorCN;
						}
						break;
					}

					// Only main products are checked for pending order actions
					if (product.isMain())
					{
						mHandlePendingOAInput.setProduct(product);
						// The pre and post hooks are empty here and run around every pending check
						// for subclasses.
						preHandlePendingOA(oaData, apRef);
						retCode = mHandlePendingOAService.execute();
						postHandlePendingOA(oaData, apRef);

						if (retCode != ErrorCode.successCN)
						{
							if (LOG_CN.canLogError())
							{
								LOG_CN.error("StartOrderServicePHD::handlePendingOA - HandlePendingOAService service failed for product "
										+ apID);
							}
							break;
						}

						// The call can succeed yet still ask for rejection, which is treated as
						// errorCN.
						if (mHandlePendingOAService.getHandlePendingOAOutput().isToRejectRequest())
						{
							retCode = ErrorCode.errorCN;
							if (LOG_CN.canLogError())
							{
								LOG_CN.error("StartOrderServicePHD::handlePendingOA - HandlePendingOAService service failed for product "
										+ apID);
							}
							break;
						}
					}
				}
				if (retCode == ErrorCode.errorCN)
				{
					break;
				}
			}
		}

		if (LOG_CN.canLogDebug())
		{
			LOG_CN.debug("===> Enter StartOrderServicePHD::handlePendingOA");
		}

		// executeImpl treats any value other than successCN as failure.
		return retCode;
	}

	protected boolean isToSkipPendingOaCheck(OrderActionData oaData)
	{
		OrderActionDetails oaDetail = oaData.getOrderActionInfo().getOrderActionDetails();
		String actionTypeStr = oaDetail.getActionType().getValueAsString();

		ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.findByCode(ActionTypeTP.ActionType.class,
				actionTypeStr);

		// Returns false, meaning the action is checked, only for provide or collection actions;
		// for example, any other action type is skipped.
		return ((!OaNameGroup.getInstance().isProvideOA(actionType)) && (!OaNameGroupPHD.getInst().isCollectionOA(actionType)));
	}

	protected void preHandlePendingOA(OrderActionData oaData, AssignedProductRef apRef)
	{
		// Do nothing
	}

	protected void postHandlePendingOA(OrderActionData oaData, AssignedProductRef apRef)
	{
		// Do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see mellano.oms.cih.services.order.StartOrderService#executeImpl()
	 */
	@Override
	protected ErrorCode executeImpl() throws CihBaseException
	{
		boolean commit = true;

		// Opens the transaction that the finally always ends; commit turns false only if an
		// exception escapes.
		IlSession.startTransaction();
		try
		{
			ErrorCode retCode = ErrorCode.successCN;

			// Pending order action checks run only in automatic flow.
			if (ActivityServicesPHD.getInst().isAutomaticFlow())
			{
				retCode = handlePendingOA();
				if (retCode != ErrorCode.successCN)
				{
					IlMessage msg = new IlMessage(164);
					IlSession.getSession().getMESSAGE_STACK().push(msg);
					// Throwing here skips super.executeImpl entirely and ends the transaction
					// without commit.
					throw new IllegalOrderOperationException(msg.getMsgText());
				}
			}

			super.executeImpl();

			// Runs after the base start and reads the order unit ID, application date and customer
			// ID from getOmOrder().
			if (DynOrderModeTP.PR.toString().equals(orderMode))
			{
				this.populateOrderDescription(this.getOmOrder().getOrderUnitIdVal(), this.getOmOrder()
						.getApplicationDateVal(), this.getOmOrder().getCustomerIdVal());
			}

		}
		catch (Exception e)
		{
			commit = false;
			// Rethrows the original exception after marking the transaction for no commit.
			throw e;
		}
		finally
		{
			IlSession.endTransaction(commit);
		}

		return ErrorCode.successCN;
	}

	protected boolean populateOrderDescription(String orderID, Date applicationDate, String customerID)
			throws CihBaseException
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
		// Example: order "100" and customer "7" give "100-" + the date as dd/MM/yy + "-7".
		String orderDesc = orderID + delimiterCN + simpleDateFormat.format(applicationDate) + delimiterCN + customerID;
		this.getOmOrder().setProposalNameVal(orderDesc);
		// Always returns true.
		return true;
	}

}
