package mellano.oms.cust.aif.consumer;

/**
 * One answered credit check question sent back to Evidente: the question and the single answer
 * the customer selected. Both are created with the object, so their getters never return null.
 */
public class NotifyEvidentCreditCheckQuestions {
	private NotifyEvidentQuestion questionInfo = new NotifyEvidentQuestion();
	private NotifyEvidentAnswer answerInfo = new NotifyEvidentAnswer();

	/**
	 * @return the questionInfo
	 */
	public NotifyEvidentQuestion getQuestionInfo() {
		return questionInfo;
	}

	/**
	 * @param questionInfo the questionInfo to set
	 */
	public void setQuestionInfo(NotifyEvidentQuestion questionInfo) {
		this.questionInfo = questionInfo;
	}

	/**
	 * @return the answerInfo
	 */
	public NotifyEvidentAnswer getAnswerInfo() {
		return answerInfo;
	}

	/**
	 * @param answerInfo the answerInfo to set
	 */
	public void setAnswerInfo(NotifyEvidentAnswer answerInfo) {
		this.answerInfo = answerInfo;
	}

	public class NotifyEvidentQuestion {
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

	public class NotifyEvidentAnswer {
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
