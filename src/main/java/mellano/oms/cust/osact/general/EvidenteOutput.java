/*
 * Carries the validation questions, an order-action string and a questionnaire ID as one result.
 */
package mellano.oms.cust.osact.general;

import java.util.Arrays;

public class EvidenteOutput {

	private String evidenteOrderActions = null;
	private EvidenteInfo[] validationQuestions = null;
	private String QuestionnaireID = null;

	public String getQuestionnaireID() {
		return QuestionnaireID;
	}

	public void setQuestionnaireID(String questionnaireID) {
		QuestionnaireID = questionnaireID;
	}

	/**
	 * Goes through the setters, so a null question array is stored as an empty array.
	 */
	public EvidenteOutput(EvidenteInfo[] validationQuestions,String evidenteOrderActions,String questionnaireID) {
		setValidationQuestions(validationQuestions);
		setEvidenteOrderActions(evidenteOrderActions);
		setQuestionnaireID(questionnaireID);
	}

	public EvidenteOutput() {
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public EvidenteInfo[] getValidationQuestions() {
		return validationQuestions;
	}
	
	/**
	 * A null array becomes an empty array; otherwise the array is copied while the `EvidenteInfo`
	 * elements are shared. The no-argument constructor leaves the field null.
	 */
	public void setValidationQuestions(EvidenteInfo[] validationQuestionsFromEvidente) {
		if (validationQuestionsFromEvidente == null) {
			validationQuestions = new EvidenteInfo[0];
		} else {
			validationQuestions = Arrays.copyOf(validationQuestionsFromEvidente, validationQuestionsFromEvidente.length);
		}
	}
	
	public String getEvidenteOrderActions() {
		return evidenteOrderActions;
	}
	public void setEvidenteOrderActions(String evidenteOrderActions) {
		this.evidenteOrderActions = evidenteOrderActions;
	}
	
	

}
