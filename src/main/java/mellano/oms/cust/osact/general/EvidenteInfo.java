/*
 * Pairs one question with its array of options.
 */
package mellano.oms.cust.osact.general;

import java.util.Arrays;

public class EvidenteInfo {

	public Question mQuestion = null;
	public Option[] mOptions = null;

	public EvidenteInfo(Question question, Option[] options) {
		setQuestion(question);
		setOptions(options);
	}

	public EvidenteInfo() {
	}

	public Option[] getOptions() {
		return mOptions;
	}

	/**
	 * A null array becomes an empty array; otherwise the array itself is copied but the `Option`
	 * objects are shared. The no-argument constructor leaves `mOptions` null.
	 */
	public void setOptions(Option[] options) {
		if (options == null) {
			mOptions = new Option[0];
		} else {
			mOptions = Arrays.copyOf(options, options.length);
		}
	}

	public Question getQuestion() {
		return mQuestion;
	}

	public void setQuestion(Question question) {
		mQuestion = question;
	}

}
