package mellano.oms.cust.aif.consumer;

/**
 * One credit check question of the Evidente reply, with its possible answers.
 * The question is created with the object, so getQuestionInfo never returns null; the answers are
 * null until set. Question and answers are inner classes, created through the owning question.
 */
public class HandleEvidentCreditCheckQuestions {
 private HandleEvidentQuestion questionInfo = new HandleEvidentQuestion();
 private HandleEvidentAnswer[] answerInfo;

public HandleEvidentQuestion getQuestionInfo() {
	return questionInfo;
}
public void setQuestionInfo(HandleEvidentQuestion questionInfo) {
	this.questionInfo = questionInfo;
}
public HandleEvidentAnswer[] getAnswerInfo() {
	return answerInfo;
}
public void setAnswerInfo(HandleEvidentAnswer[] answerInfo) {
	this.answerInfo = answerInfo;
}

public class HandleEvidentQuestion {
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

public class HandleEvidentAnswer {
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
