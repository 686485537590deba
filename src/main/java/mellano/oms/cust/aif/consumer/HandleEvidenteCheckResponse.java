/*
 * Holds the credit check questions and a questionnaire ID returned by a check call.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

public class HandleEvidenteCheckResponse {
 /**
  * Starts as an array of length 8 whose slots are all null until the setter replaces it.
  */
 private HandleEvidentCreditCheckQuestions[] creditCheckQuestions = new HandleEvidentCreditCheckQuestions[8];
 private String QuestionnaireID;

public HandleEvidentCreditCheckQuestions[] getCreditCheckQuestions()
{
	return creditCheckQuestions;
}
public void setCreditCheckQuestions(HandleEvidentCreditCheckQuestions[] creditCheckQuestions)
{
	// A null argument becomes an empty array. Otherwise the array is copied, though the question
	// objects in it are shared with the caller.
	if (creditCheckQuestions == null)
      this.creditCheckQuestions = new HandleEvidentCreditCheckQuestions[0];
   else
      this.creditCheckQuestions = Arrays.copyOf(creditCheckQuestions, creditCheckQuestions.length);
}
public HandleEvidenteCheckResponse()
{
}
public String getQuestionnaireID() {
	return QuestionnaireID;
}
public void setQuestionnaireID(String questionnaireID) {
	QuestionnaireID = questionnaireID;
}


 
}
