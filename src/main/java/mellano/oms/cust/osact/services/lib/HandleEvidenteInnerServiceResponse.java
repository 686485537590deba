/*
 * Holds an Evidente reply: a questionnaire ID and its credit-check questions.
 */
package mellano.oms.cust.osact.services.lib;

import java.util.Arrays;

public class HandleEvidenteInnerServiceResponse {

	private HandleEvidenteInnerCreditCheckQuestions[] creditCheckQuestions;;
	private String QuestionnaireID;

	public String getQuestionnaireID() {
		return QuestionnaireID;
	}

	public void setQuestionnaireID(String questionnaireID) {
		this.QuestionnaireID = questionnaireID;
	}

	public HandleEvidenteInnerCreditCheckQuestions[] getCreditCheckQuestions() {
		return creditCheckQuestions;
	}

	/**
	 * Null becomes an empty array, so the getter returns null only before this setter is first
	 * called. Any other input is shallow-copied, so resizing the caller's array has no effect
	 * here.
	 */
	public void setCreditCheckQuestions(HandleEvidenteInnerCreditCheckQuestions[] creditCheckQuestions) {
		if (creditCheckQuestions == null) {
			this.creditCheckQuestions = new HandleEvidenteInnerCreditCheckQuestions[0];
		} else {

			this.creditCheckQuestions = Arrays.copyOf(creditCheckQuestions, creditCheckQuestions.length);
		}
	

	}
	

}
