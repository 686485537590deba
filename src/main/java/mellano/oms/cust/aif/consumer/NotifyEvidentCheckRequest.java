package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

/**
 * This class represents structure of input request which OMS make to get Credit score
 * for customer
 *
 */
public class NotifyEvidentCheckRequest {
	private NotifyEvidentCustomer customer;
	private NotifyEvidentCreditCheckQuestions[] creditCheckQuestions;
	private NotifyEvidentAffiliateInformation affiliateInformation;
	/**
	 * Package-private, so classes in this package can read or set it without the accessors.
	 */
	String QuestionnaireID;

	public String getQuestionnaireID() {
		return QuestionnaireID;
	}

	public void setQuestionnaireID(String questionnaireID) {
		QuestionnaireID = questionnaireID;
	}

	/**
	 * A null question array becomes an empty one, and any other array is copied, so later changes
	 * to the caller's array do not reach this request. Customer and affiliate information are
	 * stored as given.
	 */
	public NotifyEvidentCheckRequest(NotifyEvidentCustomer customer,
			NotifyEvidentCreditCheckQuestions[] creditCheckQuestions,
			NotifyEvidentAffiliateInformation affiliateInformation,
			String questionnaireID) {
		super();
		this.customer = customer;
		if (creditCheckQuestions == null)
			this.creditCheckQuestions = new NotifyEvidentCreditCheckQuestions[0];
		else
			this.creditCheckQuestions = Arrays.copyOf(creditCheckQuestions,
					creditCheckQuestions.length);
		this.affiliateInformation = affiliateInformation;
		QuestionnaireID = questionnaireID;
	}

	/**
	 * @return the affiliateInformation
	 */
	public NotifyEvidentAffiliateInformation getAffiliateInformation() {
		return affiliateInformation;
	}

	/**
	 * @param affiliateInformation
	 *            the affiliateInformation to set
	 */
	public void setAffiliateInformation(
			NotifyEvidentAffiliateInformation affiliateInformation) {
		this.affiliateInformation = affiliateInformation;
	}

	/**
	 * @return the creditCheckQuestions
	 */
	public NotifyEvidentCreditCheckQuestions[] getCreditCheckQuestions() {
		// Returns the held array itself, so changing its elements changes this request.
		return creditCheckQuestions;
	}

	/**
	 * @param creditCheckQuestions
	 *            the creditCheckQuestions to set
	 */
	public void setCreditCheckQuestions(
			NotifyEvidentCreditCheckQuestions[] creditCheckQuestions) {
		if (creditCheckQuestions == null)
			this.creditCheckQuestions = new NotifyEvidentCreditCheckQuestions[0];
		else
			this.creditCheckQuestions = Arrays.copyOf(creditCheckQuestions,
					creditCheckQuestions.length);
	}

	/**
	 * @return the customer
	 */
	public NotifyEvidentCustomer getCustomer() {
		return customer;
	}

	/**
	 * @param customer
	 *            the customer to set
	 */
	public void setCustomer(NotifyEvidentCustomer customer) {
		this.customer = customer;
	}

}
