/*
 * Maps Evidente credit-check data in both directions between business objects and interface schema
 * types, through two static methods on a class that code outside it cannot instantiate. One turns
 * a CreditCheckQuestionsType reply into a HandleEvidenteCheckResponse, copying each question and
 * its answer texts. The other builds a HandleEvidentType request from a
 * HandleEvidenteCheckRequest, copying affiliate, customer, dealer and user fields. Both return
 * null and log an error when given null input, and they share only the class logger.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.HandleEvidentCreditCheckQuestions;
import mellano.oms.cust.aif.consumer.HandleEvidenteCheckRequest;
import mellano.oms.cust.aif.consumer.HandleEvidenteCheckResponse;

import com.amx.schema.customer.handleevidentcheck.v1.AffiliateInformationType;
import com.amx.schema.customer.handleevidentcheck.v1.AnswerType;
import com.amx.schema.customer.handleevidentcheck.v1.CreditCheckQuestionsType;
import com.amx.schema.customer.handleevidentcheck.v1.CreditCheckQuestionsTypeType;
import com.amx.schema.customer.handleevidentcheck.v1.CustomerType;
import com.amx.schema.customer.handleevidentcheck.v1.HandleEvidentType;

public final class HandleEvidenteCheckFilter implements ValueMapFilter {

	private HandleEvidenteCheckFilter() {
	}

	private final static Log _log = LogManagerFactory.get().find(HandleEvidenteCheckFilter.class);

	/**
	 * Convert interface response to business  HandleEvidenteCheck response 
	 * 
	 * 
	 * <ul>
	 *    <li>Target Object: HandleEvidenteCheckResponse </li>
	 *    <li>Source Object: CreditCheckQuestionsType </li>
	 *    <li>Direction: interfaceToBusiness </li>
	 * </ul>
	 * 
	 * 
	 * @param parHandleEvidentResponse	a CreditCheckQuestionsType
	 */
	public static HandleEvidenteCheckResponse interfaceHandleEvidenteCheckResultsToHandleEvidenteCheckService(
		CreditCheckQuestionsType parHandleEvidentResponse){
		
		// The debug guard keeps the argument's string concatenation from being built when debug
		// logging is off.
		if (_log.canLogDebug()) {
			_log.debug("===> Enter AifConsumerFilter ==> interfaceHandleEvidenteCheckResultsToHandleEvidenteCheckService() - " + parHandleEvidentResponse);
		}
		HandleEvidenteCheckResponse response = null;
		
		if (parHandleEvidentResponse != null) 
		{
			response = new HandleEvidenteCheckResponse();
			CreditCheckQuestionsTypeType[] evidenteCCQuesInfos = parHandleEvidentResponse.getCreditCheckQuestions();
			// The array length equals the source length, null entries included; null entries are
			// skipped and the array is not trimmed, so slots from creditCheckQuesCount onward stay
			// null. For example, three source entries with the second null give a length-3 array
			// with questions at indexes 0 and 1 and null at index 2.
			HandleEvidentCreditCheckQuestions[] creditCheckQuestions = new HandleEvidentCreditCheckQuestions[evidenteCCQuesInfos == null ? 0 : evidenteCCQuesInfos.length];
			int creditCheckQuesCount = 0;
			// A null or empty source array still gives the response a zero-length array rather
			// than null.
			if (null!=evidenteCCQuesInfos && evidenteCCQuesInfos.length>0) { 
				for (int i = 0; i < evidenteCCQuesInfos.length; i++) {
					if (evidenteCCQuesInfos[i] != null) {
						HandleEvidentCreditCheckQuestions creditCheckQuestion = new HandleEvidentCreditCheckQuestions();
						
						// Only questions whose text is non-blank after trimming get question text
						// and answers, and the untrimmed text is what is copied. A question with
						// missing or blank text is still stored, with neither set.
						if(evidenteCCQuesInfos[i].getQuestion()!=null && evidenteCCQuesInfos[i].getQuestion().getQuestionText()!=null && evidenteCCQuesInfos[i].getQuestion().getQuestionText().trim().length()>0){
						// The text is written onto the object returned by getQuestionInfo and
						// nothing stores it back, so the copy depends on that getter handing out
						// the question's own instance.
						HandleEvidentCreditCheckQuestions.HandleEvidentQuestion question  = creditCheckQuestion.getQuestionInfo();
						question.setQuestionText(evidenteCCQuesInfos[i].getQuestion().getQuestionText());
						// This stays null when the source has no answers, so setAnswerInfo
						// receives null rather than an empty array.
						HandleEvidentCreditCheckQuestions.HandleEvidentAnswer[] answers = null;
						if(evidenteCCQuesInfos[i].getAnswers()!=null && evidenteCCQuesInfos[i].getAnswers().length>0){
							answers = new HandleEvidentCreditCheckQuestions.HandleEvidentAnswer[evidenteCCQuesInfos[i].getAnswers().length];
							
							int answerIndex = 0;
							for(AnswerType answerInfo  : evidenteCCQuesInfos[i].getAnswers())
							{
								// HandleEvidentAnswer is an inner class, so each answer is created
								// through, and bound to, its owning question instance.
								HandleEvidentCreditCheckQuestions.HandleEvidentAnswer answer = creditCheckQuestion.new HandleEvidentAnswer();
								// A null source answer still yields an answer object with no text,
								// so answer positions match the source positions.
								if(answerInfo!=null){
									answer.setAnswerText(answerInfo.getAnswerText());
								}
								answers[answerIndex] = answer;	
								answerIndex++;
							}
							
						}
						creditCheckQuestion.setAnswerInfo(answers);
						}
						
						creditCheckQuestions[creditCheckQuesCount] = creditCheckQuestion;
						creditCheckQuesCount++;
					}
				}
			}
			response.setCreditCheckQuestions(creditCheckQuestions);
		} else {
			// A null reply returns null, with this error as the only trace.
			_log.error("AifConsumerFilter ==> interfaceHandleEvidenteCheckResultsToHandleEvidenteCheckService() - response from Evidente system is null");
		}

		if (_log.canLogDebug()) {
			_log.debug("<=== Exit AifConsumerFilter ==> interfaceHandleEvidenteCheckResultsToHandleEvidenteCheckService()");
		}
		
		return response;
	}

	
	/**
	 * Convert from business to interface object
	 * 
	 * <ul>
	 *    <li>Target Object: HandleEvidentType </li>
	 *    <li>Source Object: HandleEvidenteCheckRequest </li>
	 *    <li>Direction: businessToInterface </li>
	 * </ul>
	 * 
	 * 
	 * @param parInput	a HandleEvidenteCheckRequest
	 */
	public static HandleEvidentType handleEvidenteCheckServiceToInterfaceHandleEvidenteCheckInputs(
			HandleEvidenteCheckRequest parInput) {
		
		if (_log.canLogDebug()) {
			_log.debug("===> Enter AifConsumerFilter ==> handleEvidenteCheckServiceToInterfaceHandleEvidenteCheckInputs() - " + parInput);
		}
		HandleEvidentType handleEvidentAifInput = null;
		// A null request gives a null result, with an error logged.
		if (null != parInput) 
		{	
			handleEvidentAifInput = new HandleEvidentType();
			// Affiliate information is built only when the request has it, and each of its two
			// fields is copied only when non-null.
			if (null != parInput.getAffiliateInformation()) {
				AffiliateInformationType affInfoType = new AffiliateInformationType();
				if (null != parInput.getAffiliateInformation().getAffiliateInfo()) {
					affInfoType.setAffiliate(parInput.getAffiliateInformation().getAffiliateInfo());
				}
				if (null != parInput.getAffiliateInformation().getMarketInfo()) {
					affInfoType.setMarket(parInput.getAffiliateInformation().getMarketInfo());
				}
				handleEvidentAifInput.setAffiliateInformation(affInfoType);
			}
			
			// Once a customer is present, its four fields are copied as they are, nulls included.
			if (null != parInput.getCustomer()) {
				CustomerType custType = new CustomerType();
				custType.setFirstName(parInput.getCustomer().getFirstName());
				custType.setLastName(parInput.getCustomer().getLastName());
				custType.setId(parInput.getCustomer().getID());
				custType.setTypeOfID(parInput.getCustomer().getTypeOfID());
				handleEvidentAifInput.setCustomer(custType);
			}
			// Dealer and user IDs are set whenever the request is non-null, even when they are
			// null themselves.
			handleEvidentAifInput.setDealerID(parInput.getDealerId());
			handleEvidentAifInput.setUserId(parInput.getUserId());
		} else {
			_log.error("AifConsumerFilter ==> handleEvidenteCheckServiceToInterfaceHandleEvidenteCheckInputs() - HandleEvidenteCheckRequest is null");
		}
		if (_log.canLogDebug()) {
			_log.debug("<=== Exit AifConsumerFilter ==> handleEvidenteCheckServiceToInterfaceHandleEvidenteCheckInputs()");
		}
		return handleEvidentAifInput;
	}

}
