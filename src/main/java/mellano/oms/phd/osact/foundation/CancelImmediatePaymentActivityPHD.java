/*
 * Credits invoices along a chain of parent order actions when an immediate-payment order action is
 * cancelled. It starts from this activity's order action and climbs through parents that are
 * OmOrderActionPHD and in status TC. For each parent whose invoice id differs from
 * -9223372036854775807L while its credit id still equals that value, it asks the AR interface for
 * an invoice-level credit and stores the returned credit id on that parent. A credit-service
 * failure marks the activity Failure. A failure while fetching a parent returns the error without
 * setting either holder.
 */
package mellano.oms.phd.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderUnitHolder;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.osmediation.ArInterfacePHD;

/**
 * AutomaticActivity for CancelImmediatePaymentPHD
 */
public abstract class CancelImmediatePaymentActivityPHD extends AutomaticActivity {

	public static final String atch$CancelImmediatePaymentActivityPHD$PrimaryKey = "ObjName";

	public static void run(StepInst step)
	{
		ActivityManager.getInstance().runActivity(step);
	}

	public ErrorCode run(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus)
	{
		ErrorCode status = ErrorCode.successCN;
		OmOrderActionPHD orderAction = (OmOrderActionPHD) getorderActionRef();
		OmOrderUnitHolder orderUnitH = new OmOrderUnitHolder();
		// The parent is loaded into a holder that the loop below reuses for every step up the
		// chain.
		status = orderAction.getParentOrderUnit(orderUnitH);
		if (status != ErrorCode.successCN) {
			return status;
		}
		
		// If the direct parent is not an OmOrderActionPHD, nothing is credited and the activity
		// still completes with Success.
		if(orderUnitH.value instanceof OmOrderActionPHD)	{
		
		OmOrderActionPHD parentOrderAction = (OmOrderActionPHD) orderUnitH.value;
		
	while ( parentOrderAction !=null &&  parentOrderAction.getOrderActionStatusVal() == OrderActionStatusTP.TC ){
				
				// Once the credit id has been written back below, the same parent no longer passes
				// this test, so a rerun does not request a second credit for it.
				if(parentOrderAction.getInvoiceId() !=  -9223372036854775807L  
						&& parentOrderAction.getCreditId() ==  -9223372036854775807L) {
					
					// The invoice id, amount and account id copied here are the values
					// DistributePaymentsPHD.save writes onto each order action.
					InvoiceLevelCreditPHD invoiceLevelCreditObj = new InvoiceLevelCreditPHD();
					invoiceLevelCreditObj.setInvoiceId(parentOrderAction.getInvoiceId());
					invoiceLevelCreditObj.setAmount(parentOrderAction.getAmount());
					invoiceLevelCreditObj.setAccountId(parentOrderAction.getAccountId());
					
					status = invokeCreateInvoiceLevelCreditService(invoiceLevelCreditObj);
					
					if (status != ErrorCode.successCN) {
						oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
						return status;
					}
					
					// The credit id is read from the request object after the service call and
					// kept on the parent order action.
					parentOrderAction.setCreditId(invoiceLevelCreditObj.getCreditId());
					
				}

				// Reuses the holder to move one level up. The loop ends at the first parent that
				// is not TC, or at the first unit that is not an OmOrderActionPHD.
				status = parentOrderAction.getParentOrderUnit(orderUnitH);
				
				if (status != ErrorCode.successCN) {
					return status;
				}
				
				if(orderUnitH.value instanceof OmOrderActionPHD) {
				parentOrderAction =  (OmOrderActionPHD) orderUnitH.value;
				}	else {
				parentOrderAction = null;
				}
				
			}
		}
				
		
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		oCompleteActivity.value = true;

		return ErrorCode.successCN;
	}
	
	/**
	 * Hands the request to the AR interface singleton; callers read the resulting credit id from
	 * the same object they passed in.
	 */
	public ErrorCode invokeCreateInvoiceLevelCreditService(
			InvoiceLevelCreditPHD ioInvoiceLevelCredit) {
		ErrorCode status;

		status = ArInterfacePHD.getArInstance().createInvoiceLevelCreditService(ioInvoiceLevelCredit);
		return status;
	}	
	
	}
