/*
 * Maps Evidente notification data in both directions between business objects and the notify-check
 * schema types. One static method builds a NotifiEvidentType from a NotifyEvidentCheckRequest,
 * copying affiliate, customer and question-and-answer data. The other turns an AcknowledgementType
 * reply into a NotifyEvidentCheckResponse carrying the acknowledgement message and status. Both
 * return null for null input without logging an error, and they share only the class logger.
 */
package mellano.oms.affiliate.aif.mapping;

import java.util.Arrays;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.NotifyEvidentCheckRequest;
import mellano.oms.cust.aif.consumer.NotifyEvidentCheckResponse;
import mellano.oms.cust.aif.consumer.NotifyEvidentCreditCheckQuestions;

import com.amx.schema.customer.es.notifyevidentcheck.v1.AcknowledgementType;
import com.amx.schema.customer.es.notifyevidentcheck.v1.AffiliateInformationType;
import com.amx.schema.customer.es.notifyevidentcheck.v1.AnswerType;
import com.amx.schema.customer.es.notifyevidentcheck.v1.CreditCheckQuestionsTypeType;
import com.amx.schema.customer.es.notifyevidentcheck.v1.CustomerType;
import com.amx.schema.customer.es.notifyevidentcheck.v1.NotifiEvidentType;
import com.amx.schema.customer.es.notifyevidentcheck.v1.QuestionType;

public final class NotifyEvidentCheckConsumerFilter implements ValueMapFilter{
	
	private NotifyEvidentCheckConsumerFilter() {
	}
	
	private final static Log _log = LogManagerFactory.get().find(NotifyEvidentCheckConsumerFilter.class);

	/**
	 * Convert from business to interface object
	 * 
	 * <ul>
	 *    <li>Target Object: NotifiEvidentType </li>
	 *    <li>Source Object: NotifyEvidentCheckRequest </li>
	 *    <li>Direction: businessToInterface </li>
	 * </ul>
	 * 
	 * 
	 * @param parInput	a NotifyEvidentCheckRequest
	 */
	public static NotifiEvidentType notifyEvidentCheckConsumerToInterfaceNotifyEvidentCheckInputs(
			NotifyEvidentCheckRequest parInput) {
		
		if (_log.canLogDebug()) {
			_log.debug("===> Enter AifConsumerFilter ==> notifyEvidentCheckConsumerToInterfaceNotifyEvidentCheckInputs() - " + parInput);
		}
		NotifiEvidentType notifyCheckAifInput = null;
		
		// A null request returns null and logs no error.
		if (null != parInput) 
		{	
			notifyCheckAifInput = new NotifiEvidentType();
			// Affiliate information is built only when present, and each of its two fields is
			// copied only when non-null.
			if (null != parInput.getAffiliateInformation()) 
			{
				AffiliateInformationType affInfoType = new AffiliateInformationType();
				if (null != parInput.getAffiliateInformation().getAffiliateInfo()) 
				{
					affInfoType.setAffiliate(parInput.getAffiliateInformation().getAffiliateInfo());
				}
				if (null != parInput.getAffiliateInformation().getMarketInfo()) 
				{
					affInfoType.setMarket(parInput.getAffiliateInformation().getMarketInfo());
				}
				notifyCheckAifInput.setAffiliateInformation(affInfoType);
			}
			
			// Customer fields are copied as they are, nulls included, once a customer is present.
			if (null != parInput.getCustomer()) 
			{
				CustomerType custType = new CustomerType();
				custType.setFirstName(parInput.getCustomer().getFirstName());
				custType.setLastName(parInput.getCustomer().getLastName());
				custType.setId(parInput.getCustomer().getID());
				custType.setTypeOfID(parInput.getCustomer().getTypeOfID());
				notifyCheckAifInput.setCustomer(custType);
			}
			
			// A null or empty question array leaves the credit check questions unset on the result
			// rather than setting an empty array.
			if (null != parInput.getCreditCheckQuestions() && parInput.getCreditCheckQuestions().length > 0) 
			{
				// The array is sized to the source length, but only non-null questions are stored,
				// packed from index 0, and the array is then trimmed to the number of stored questions.
				CreditCheckQuestionsTypeType[] ccQuesAnsTypes = new CreditCheckQuestionsTypeType[parInput.getCreditCheckQuestions().length];
				int ccQuesIndex = 0;
				for (NotifyEvidentCreditCheckQuestions nCcQuestion : parInput.getCreditCheckQuestions()) 
				{
					// A target entry is created for every source element, but an entry built for a
					// null element is discarded.
					CreditCheckQuestionsTypeType ccQuesAns = new CreditCheckQuestionsTypeType();
					if (null != nCcQuestion) 
					{
						// Question text is copied whenever it is non-null, so an empty string
						// passes through; a question without text leaves the entry's question
						// unset.
						if (null != nCcQuestion.getQuestionInfo() && nCcQuestion.getQuestionInfo().getQuestionText()!= null) {
							QuestionType question = new QuestionType();
							question.setQuestionText(nCcQuestion.getQuestionInfo().getQuestionText());
							ccQuesAns.setQuestion(question);
						}
						// Each source question carries a single answer, and setAnswers is given
						// that one AnswerType.
						if (null != nCcQuestion.getAnswerInfo() && nCcQuestion.getAnswerInfo().getAnswerText()!= null) {
							AnswerType answer = new AnswerType();
							answer.setAnswerText(nCcQuestion.getAnswerInfo().getAnswerText());
							ccQuesAns.setAnswers(answer);
						}
						ccQuesAnsTypes[ccQuesIndex] = ccQuesAns;
						ccQuesIndex++;
					}
	 			}
				// For example, three source questions with the middle one null give ccQuesIndex 2
				// and a two-element array holding the first and third entries.
				notifyCheckAifInput.setCreditCheckQuestions(Arrays.copyOf(ccQuesAnsTypes, ccQuesIndex));
			}
		} 
		if (_log.canLogDebug()) {
			_log.debug("===> Exit AifConsumerFilter ==> notifyEvidentCheckConsumerToInterfaceNotifyEvidentCheckInputs() - " + parInput);
		}
		return notifyCheckAifInput;
	}
	
	
	/**
	 * Convert interface response to business  NotifyEvidentCheck response 
	 * 
	 * 
	 * <ul>
	 *    <li>Target Object: NotifyEvidentCheckResponse </li>
	 *    <li>Source Object: AcknowledgementType </li>
	 *    <li>Direction: interfaceToBusiness </li>
	 * </ul>
	 * 
	 * 
	 * @param parNotifyEvidentResponse	an AcknowledgementType
	 */
	public static NotifyEvidentCheckResponse notifyEvidentCheckConsumerToInterfaceNotifyEvidentCheckResults(
		AcknowledgementType parNotifyEvidentResponse){
		
		if (_log.canLogDebug()) {
			_log.debug("===> Enter AifConsumerFilter ==> notifyEvidentCheckConsumerToInterfaceNotifyEvidentCheckResults() - " + parNotifyEvidentResponse);
		}
		NotifyEvidentCheckResponse notifyEvidentAifResponse = null;
		
		// A null reply yields null.
		if (null != parNotifyEvidentResponse) 
		{
			notifyEvidentAifResponse = new NotifyEvidentCheckResponse();
			// When the inner acknowledgement is missing, a response is still returned with its
			// acknowledgement info untouched, and an error is logged.
			if(null != parNotifyEvidentResponse.getAcknowledgement())
			{
				// Message and status are written onto the object returned by
				// getAcknowledgementInfo, so the response must already hold one; no setter stores
				// a new one.
				notifyEvidentAifResponse.getAcknowledgementInfo().setMessage(parNotifyEvidentResponse.getAcknowledgement().getMessage());
				if (_log.canLogInfo()) 
				{
					_log.info("===> Enter AifConsumerFilter ==> notifyEvidentCheckConsumerToInterfaceNotifyEvidentCheckResults() - Status is : " + 
							parNotifyEvidentResponse.getAcknowledgement().getStatus());
				}
				notifyEvidentAifResponse.getAcknowledgementInfo().setStatus(parNotifyEvidentResponse.getAcknowledgement().getStatus());
			}
			else
			{
				if (_log.canLogError()) 
				{
					_log.error("AifConsumer.notifyEvidentCheckConsumerToInterfaceNotifyEvidentCheckResults() -> " + 
							" NotifyEvidentCheckResponseType is null.");
				}
			}
		} 
		// The exit message reports success on every path, null input included.
		if (_log.canLogDebug()) 
		{
			_log.debug("===> Exit AifConsumerFilter ==> notifyEvidentCheckConsumerToInterfaceNotifyEvidentCheckResults() with success.");
		}
		return notifyEvidentAifResponse;
	}

}
