package com.mellano.cust.ordering.mapping;

import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;
import mellano.oms.algorithms.mapping.ExtStatusTranslation;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;

import com.mellano.ordering.mapping.NotifyFulfillmentOrderMessageHandler;
import com.mellano.services.servicedomain.ErrorResponse;
import com.mellano.services.servicedomain.ProductOrderItemResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This hook methods enables the customization of the implementation of {@link com.mellano.ordering.mapping.NotifyFulfillmentOrderMessageHandler}
 * This class is a client of the methods defined in its super class please see class documentation of its super class for more details
 * 
 */

public class NotifyFulfillmentOrderMessageHandlerImpl extends NotifyFulfillmentOrderMessageHandler {
	protected static final String statusConditionDelimiterCN = ":"; 
	protected static final String unknownStatusConditionPairCN = "UNKNOWN"; //$NON-NLS-1$
	
	/**
	 * This method returns the error code according to the highest priority translation out of all.<br>
	 * Extends {@link com.mellano.ordering.mapping.NotifyFulfillmentOrderMessageHandler}
	 * @see NotifyFulfillmentOrderMessageHandler
	 * @param message
	 * @param oa
	 * @return the target code of the first translation found
	 * @throws AsyncMessageHandlingException
	 */
	@Override 
	protected String getErrorCode(ExternalMessage message, OmOrderAction oa) throws AsyncMessageHandlingException {
		ProductOrderItemResponse response = (ProductOrderItemResponse)message.getData();
		String code = getExternalStatus(response);
		List<ExtStatusTranslation> outList = queryForErrorCode(code, oa,response);

		// When no translation matches the actual status, the query is retried with the UNKNOWN
		// pair as a fallback.
		if (outList.isEmpty())
			outList = queryForErrorCode(unknownStatusConditionPairCN, oa,response);

		// If neither lookup finds a row, a message is pushed and the method throws, so it never
		// returns null.
		if (outList.isEmpty()){
			IlMessage msg = new IlMessage(420, 
					"HighestPriorityTranslation", //$NON-NLS-1$
					"ExtStatusTranslation", //$NON-NLS-1$
					"All", //$NON-NLS-1$
					"All"); //$NON-NLS-1$
			IlSession.getSession().getMessageStack().push(msg);
			throw new AsyncMessageHandlingException(msg.getMsgText());
		}
		// The first row wins. With several rows, their order comes from the stored query.
		return outList.get(0).getTargetCode();
	}

	/**
	 * This method queries the ExtStatusTranslation table for the highest priority translation.<br>
	 * Extends {@link com.mellano.ordering.mapping.NotifyFulfillmentOrderMessageHandler}
	 * @see NotifyFulfillmentOrderMessageHandler
	 * @param code
	 * @param oa
	 * @param response
	 * @return the translations found
	 * @throws AsyncMessageHandlingException
	 */
	@SuppressWarnings({ "boxing" })
	protected List<ExtStatusTranslation> queryForErrorCode(String code, OmOrderAction oa,ProductOrderItemResponse response) throws AsyncMessageHandlingException{
		IlQuery algQuery = null;
		IlQueryHolder o_query= new IlQueryHolder();
		List<ExtStatusTranslation> translations = new ArrayList<ExtStatusTranslation>();
		if (IlQuery.getTheQuery("HighestPriorityTranslation", o_query) != ErrorCode.successCN){ //$NON-NLS-1$
			IlMessage msg = new IlMessage(3100, 
					"HighestPriorityTranslation"); //$NON-NLS-1$

			IlSession.getSession().getMessageStack().push(msg);
			throw new AsyncMessageHandlingException(msg.getMsgText());
		}
		algQuery = o_query.value;
		//***************************************************************
		//*				Appending the errorCodes						*
		//***************************************************************
		ErrorResponse[] errorResponses = response.getErrorResponse();
		List<String> errorCodes = new ArrayList<String>();
		StringBuffer strBuf = new StringBuffer();
		// This builds a list suffix with one placeholder per error response, plus the literal
		// 'ANY'. Two responses give " (?, ?, 'ANY'))". None gives " ('ANY'))", so only rows marked
		// ANY can match on error code. The final parenthesis must balance one left open by the
		// stored where clause.
		strBuf.append(" (");
		if(errorResponses !=null){
			for ( int i=0; i<errorResponses.length; i++){
				// each code is bound as a query parameter
				errorCodes.add(String.valueOf(errorResponses[i].getCode()));
				strBuf.append("?, ");
			}
		}
		strBuf.append("'ANY'))");
		
		String whereClause = algQuery.getwhereClause();
		whereClause = whereClause + strBuf.toString();
		algQuery.setwhereClause(whereClause);
		// Parameters bind in placeholder order: the status code twice, then the order type code,
		// then one per error code. The error codes go last, matching the placeholders appended at
		// the end of the clause.
		algQuery.addParameter(code);
		algQuery.addParameter(code);
		 algQuery.addParameter(oa.getOrderTypeNameVal().getCode());
		for (String errorCode : errorCodes) {
			algQuery.addParameter(errorCode);
		}
		if (algQuery.executeQuery(translations) != ErrorCode.successCN){
			IlMessage msg = new IlMessage(725, 
					"HighestPriorityTranslation"); //$NON-NLS-1$
			IlSession.getSession().getMessageStack().push(msg);
			throw new AsyncMessageHandlingException(msg.getMsgText());
		}
		return translations;
	}
	
	/**
	 * This method returns the status of the response.<br>
	 * Extends {@link com.mellano.ordering.mapping.NotifyFulfillmentOrderMessageHandler}
	 * @see NotifyFulfillmentOrderMessageHandler
	 * @param response
	 * @return the status of the response
	 */
	protected String getExternalStatus(ProductOrderItemResponse response){
		String action = response.getStatusResponse().getStatus();
		response.getStatusResponse().getConditionX2();
		return action;
	}
}
