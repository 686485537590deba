package mellano.oms.cust.ppv.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedListSet;
import mellano.oms.cust.ppv.OrderedPPV;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.ordering.services.base.OmsPortfolioServiceBase;
import com.mellano.services.cust.ppvdomain.FuturePPVOrdersInput;
import com.mellano.services.cust.ppvdomain.FuturePPVOrdersList;
import com.mellano.services.cust.ppvdomain.FuturePPVOrdersOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Class use for service (Future PPV Orders List) invocation
 * is responsible for Input bundle and Output bundle Mapping
 * 
 * @generated
 */
public class FuturePPVOrdersSvc extends OmsPortfolioServiceBase {

	private static Log _log = LogManagerFactory.get().find(FuturePPVOrdersSvc.class);

	public FuturePPVOrdersSvc() {
		super();
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Input & Output Bundles
	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private FuturePPVOrdersInput futurePPVOrdersInput = null;

	public FuturePPVOrdersInput getFuturePPVOrdersInput() {
		return this.futurePPVOrdersInput;
	}
	
	
	public void setFuturePPVOrdersInput(FuturePPVOrdersInput futurePPVOrdersInput) {
		this.futurePPVOrdersInput = futurePPVOrdersInput;
	}

	private FuturePPVOrdersList futurePPVOrdersList = null;
	
	
	public FuturePPVOrdersList getFuturePPVOrdersList() {
		return this.futurePPVOrdersList;
	}

	
	public void setFuturePPVOrdersList(FuturePPVOrdersList futurePPVOrdersList) {
		this.futurePPVOrdersList = futurePPVOrdersList;
	}
	
	private String mCustomerId         = null;
	private String mStbId              = null;
	private List<OrderedPPV> retOrderedPPV = null;
	/**
	 * Prepare data for the business service
	 * 
	 * @throws Exception
	 * 
	 * @generated
	 */
	protected void inputMapping() throws Exception {
		
		_log.debug("Inside input mapping of FuturePPVOrdersSvc");
		
		if(futurePPVOrdersInput != null &&  (futurePPVOrdersInput.getCustomerIdX2() != null && !"".equals(futurePPVOrdersInput.getCustomerIdX2())) 
				&& (futurePPVOrdersInput.getSTBTdX2() != null && !"".equals(futurePPVOrdersInput.getSTBTdX2()))){	
			mCustomerId = futurePPVOrdersInput.getCustomerIdX2();
			mStbId = futurePPVOrdersInput.getSTBTdX2();
			_log.debug( "Service member variables set customer id  = " + mCustomerId + "STB id = " +mStbId);
					
		}else {
			_log.debug( "Null values in input parameters");
			InvalidUsageException e = new InvalidUsageException("Invaild input. Customer Id and/or STB Id is null");
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw e;
		}	
	}

	/**
	 * Business service call
	 * 
	 * @throws Exception
	 * 
	 * @generated
	 */
	public ErrorCode executeImpl() throws Exception {
		ErrorCode retErr = null;
		_log.debug( "Inside executeImpl customer id  = " + mCustomerId + "STB id = " +mStbId);
		  retOrderedPPV = 
				new TypedListSet(OrderedPPV.class);
		  retErr = OrderedPPV.findPPVOrdersBy_CustId_STBId(mCustomerId, mStbId,
				  retOrderedPPV);
		  if(retOrderedPPV != null){
			  _log.debug( "Service output size = " +retOrderedPPV.size());
		  }
		
		
		return retErr;
	}

	/**
	 * @throws Exception
	 * 
	 * @generated
	 */
	protected Object outputMapping() throws Exception {
		_log.debug("Inside output mapping");
		setFuturePPVOrdersList(new FuturePPVOrdersList());
		List<FuturePPVOrdersOutput> futurePPVOrdersOutputList = new ArrayList();
		for(int i = 0; i < retOrderedPPV.size(); i++){
			OrderedPPV temp = retOrderedPPV.get(i);
			FuturePPVOrdersOutput  futurePPVOutput = new FuturePPVOrdersOutput();
			futurePPVOutput.setAddressIdX2(temp.getm_addressId());
			futurePPVOutput.setCustomerIdX2(temp.getm_customerId());
			futurePPVOutput.setEndDateTimeX2(temp.getm_eventEndDateTime());
			futurePPVOutput.setEventCodeX2(temp.getm_eventCode());
			futurePPVOutput.setSTBIdX2(temp.getm_stbId());
			futurePPVOrdersOutputList.add(futurePPVOutput);
			
		}
		
		FuturePPVOrdersOutput[] futureOutput = futurePPVOrdersOutputList.toArray(new FuturePPVOrdersOutput[0]);
		getFuturePPVOrdersList().setFuturePPVOrdersListX2(futureOutput);
		_log.debug("futurePPVOrdersOutputList = " +futurePPVOrdersOutputList.size());
		
		return getFuturePPVOrdersList();
	}

	/**
	 * Messages handler, 
	 * 
	 * @param errCode instance of ErrorCode object represents business service return code
	 * @throws Exception
	 * 
	 * @generated
	 */
	protected void handleMessages(ErrorCode errCode) throws Exception {
	}
}
