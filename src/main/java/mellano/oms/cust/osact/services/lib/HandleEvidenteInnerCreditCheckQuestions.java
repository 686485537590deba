/*
 * Carries data only, with no validation: every field stays null until set, and each getter returns
 * the stored reference as is, so an answer array passed to setAnswer stays shared with the caller.
 */
package mellano.oms.cust.osact.services.lib;

/**
 * One Evidente question with its answers. Question and answers are inner classes, created
 * through an instance (creditCheckQuestion.new HandleEvidenteInnerQuestion()).
 */
public class HandleEvidenteInnerCreditCheckQuestions {

	private HandleEvidenteInnerQuestion question;
	/**
	 * Candidate answers to the single question; neither the length nor null entries are checked.
	 */
	private HandleEvidenteInnerAnswer[] answer;

	public HandleEvidenteInnerQuestion getQuestion() {
		return question;
	}
	public void setQuestion(HandleEvidenteInnerQuestion question) {
		this.question = question;
	}
	public HandleEvidenteInnerAnswer[] getAnswer() {
		return answer;
	}
	public void setAnswer(HandleEvidenteInnerAnswer[] answer) {
		this.answer = answer;
	}

	/**
	 * Non-static inner class, so each instance keeps a hidden reference to the holder it was
	 * created from.
	 */
	public class HandleEvidenteInnerQuestion {

		private String questionID;
		private String questionText;

		public String getQuestionID() {
			return questionID;
		}
		public void setQuestionID(String questionID) {
			this.questionID = questionID;
		}
		public String getQuestionText() {
			return questionText;
		}
		public void setQuestionText(String questionText) {
			this.questionText = questionText;
		}
	}

	/**
	 * Same shape as the question: a free-form id and text, with no checks on either.
	 */
	public class HandleEvidenteInnerAnswer {

		private String answerID;
		private String answerText;

		public String getAnswerID() {
			return answerID;
		}
		public void setAnswerID(String answerID) {
			this.answerID = answerID;
		}
		public String getAnswerText() {
			return answerText;
		}
		public void setAnswerText(String answerText) {
			this.answerText = answerText;
		}
	}
}
