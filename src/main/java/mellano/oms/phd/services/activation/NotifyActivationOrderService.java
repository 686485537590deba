/*
 * Service entry for activation responses. The response must be set before the overridden hooks
 * run, since each of them reads it. inputMapping may replace the provisioning date with the
 * billing system's logical date before handing the response to the base class. The base class
 * works with the handler class that OmHooks chooses for the response. executeImpl skips processing
 * for orders whose ID is NA.
 */
package mellano.oms.phd.services.activation;

import mellano.core.logging.LogLevel;
import mellano.core.logging.Logger;
import mellano.core.util.VoUtil;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.OmsTimeManagerCls;
import mellano.oms.omsinterface.LogicalDateInfo;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.osmediation.BillingInterface;
import mellano.oms.phd.aamintegration.exception.AamAsyncReplyException;
import mellano.oms.phd.aamintegration.utils.AamValidResponseStatuses;

import com.mellano.aif.LStr;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;
import com.mellano.ordering.services.base.AsyncResponseServiceBase;
import com.mellano.services.servicedomain.AamAsynchResponse;
import com.mellano.services.servicedomain.OrderResponseType;

import java.util.Date;

public class NotifyActivationOrderService extends AsyncResponseServiceBase
{

	private AamAsynchResponse response = null;

	public void setResponse(AamAsynchResponse response)
	{
		this.response = response;
	}

	public AamAsynchResponse getResponse()
	{
		return response;
	}

	protected Class<? extends AsyncMsgHandlerBase> getMsgHandlerImplementationClass()
	{
		return OmHooks.getMsgHandlerImplementationClass(getAppCtx(), getResponse());
	}

	@Override
	protected void inputMapping() throws Exception
	{
		// A missing order response or status throws NullPointerException here.
		String mStatus = getResponse().getOrderResponseX1().getStatusX1();
		// Only CS and CU statuses get their provisioning date overwritten, and only when
		// OmsTimeManagerCls enables logical dates; a CE response, for example, keeps the date it
		// came with.
		boolean changeToLogicalDate = (mStatus.equals(AamValidResponseStatuses.CS.toString()) || mStatus
				.equals(AamValidResponseStatuses.CU.toString()))
				&& OmsTimeManagerCls.getUseLogicalDate();
		if (changeToLogicalDate)
		{
			Date logDate = convertProvDateToLogicalDate();
			getResponse().getOrderResponseX1().setProvisioningDateX1(logDate);
		}

		// The response goes to the base class before super.inputMapping runs; logging follows, so
		// it records the adjusted date.
		setAsyncResponse(getResponse());
		super.inputMapping();
		printNotification();
	}

	@Override
	protected ErrorCode executeImpl() throws Exception
	{
		// An order ID equal to NA ends execution with success and no base processing; a null order
		// ID throws NullPointerException.
		boolean shouldSkipActivity = getResponse().getOrderResponseX1().getOrderIdX1().equals("NA");
		if (shouldSkipActivity)
		{
			return ErrorCode.successCN;
		}
		return super.executeImpl();
	}

	@SuppressWarnings("unused")
	private void validateResponse() throws AamAsyncReplyException
	{
		final AamAsynchResponse resp = getResponse();
		final OrderResponseType orderResp = resp.getOrderResponseX1();
		if (orderResp.getOrderIdX1() == null)
		{
			throw new AamAsyncReplyException("Order ID is null");
		}
		if (orderResp.getStatusX1() == null)
		{
			throw new AamAsyncReplyException("No Provisioning Status received!");
		}
		if (orderResp.getStatusX1().equals(AamValidResponseStatuses.CS.toString())
				&& orderResp.getProvisioningDateX1() == null)
		{
			throw new AamAsyncReplyException("No Provisioning Date received in case of Success status!");
		}
		if ((orderResp.getStatusX1().equals(AamValidResponseStatuses.CE.toString()) || orderResp.getStatusX1().equals(
				AamValidResponseStatuses.CU.toString()))
				&& (orderResp.getMessagesX1() == null || orderResp.getMessagesX1().length == 0))
		{
			throw new AamAsyncReplyException("No problem description received in case of status different than Success!");
		}

	}

	private void printNotification()
	{
		// Logging needs both the inherited toLogIncomingMsg flag and DEBUG on the
		// consumer-parameters logger. If serializing the response fails, message 3009 is pushed
		// and a null output is still logged.
		if (toLogIncomingMsg == false)
			return;
		Logger CONSUMER_PARAMS_LOGGER = Logger.getLogger("com.mellano.aif.consumer.params");

		if (CONSUMER_PARAMS_LOGGER.isLoggable(LogLevel.DEBUG))
		{
			String output = null;
			try
			{
				output = VoUtil.object2String(response, 4);
			} catch (Exception e)
			{
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}

			CONSUMER_PARAMS_LOGGER.log(
					LogLevel.DEBUG,
					LStr.make(
							"msgOperationInputs",
							"com.mellano.phd.services.servicedomain.ActivationOrderNotify.notifyActivationOrderResponse",
							output));
		}
	}

	private Date convertProvDateToLogicalDate() throws AamAsyncReplyException
	{
		LogicalDateInfo logicalDateInfo = new LogicalDateInfo();
		// The billing system fills logicalDateInfo. A non-success code or a null date ends mapping
		// with an unchecked exception, so the response is not handed on.
		ErrorCode invocationErrorCode = BillingInterface.getBillingInstance().getLogicalDate(logicalDateInfo);
		if (invocationErrorCode != ErrorCode.successCN)
		{
			throw new RuntimeException(
					"Failure converting the Provisioning Date into Logical Date because of error returned by Billing System!");
		}
		Date logDate = logicalDateInfo.getLogicalDateAsDate();
		if (logDate == null)
		{
			throw new NullPointerException(
					"Failure converting the Provisioning Date into Logical Date because null was returned by Billing System!");
		}
		return logDate;
	}

}
