package mellano.oms.cust.aif.consumer;

/**
 * Search criteria for the open-cases service. Every field starts null, and setters store values as
 * given, with no check that any identifier is present.
 */
public class GetOpenCasesListRequest {

	/**
	 * Fields start with a capital letter, so setters assign without this. A parameter renamed to
	 * match its field would assign to itself.
	 */
	private String ContactId;
	private String IdentifierType;
	private String IdentifierNumber;
	private String CBPId;
	private String SubscriptionId;
	private String FAId;
	private String CaseId;
	/**
	 * The three case-type values are kept separately. Nothing here orders or combines them.
	 */
	private String CaseType1;
	private String CaseType2;
	private String CaseType3;
	
	/**
	 * @return ContactId
	 */
	public String getContactId() {
		return ContactId;
	}
	
	/**
	 * @param contactId ContactId
	 */
	public void setContactId(String contactId) {
		ContactId = contactId;
	}
	
	
	/**
	 * @return identifierType type
	 */
	public String getIdentifierType() {
		return IdentifierType;
	}
	
	/**
	 * @param identifierType pass identifierType
	 */
	public void setIdentifierType(String identifierType) {
		IdentifierType = identifierType;
	}
	
	
	/**
	 * @return identifierNumber identifierNumber to be returned
	 */
	public String getIdentifierNumber() {
		return IdentifierNumber;
	}
	
	/**
	 * @param identifierNumber pass identifierNumber
	 */
	public void setIdentifierNumber(String identifierNumber) {
		IdentifierNumber = identifierNumber;
	}
	
	/**
	 * @return CBPId CBPId
	 */
	public String getCBPId() {
		return CBPId;
	}
	
	/**
	 * @param cBPId pass cBPId to be set
	 */
	public void setCBPId(String cBPId) {
		CBPId = cBPId;
	}
	
	/**
	 * @return subscriptionId
	 */
	public String getSubscriptionId() {
		return SubscriptionId;
	}
	
	/**
	 * @param subscriptionId  SubscriptionId to be set
	 */
	public void setSubscriptionId(String subscriptionId) {
		SubscriptionId = subscriptionId;
	}
	
	/**
	 * @return FAId
	 */
	public String getFAId() {
		return FAId;
	}
	
	/**
	 * @param fAId to be set as the FAId of the request
	 */
	public void setFAId(String fAId) {
		FAId = fAId;
	}
	
	/**
	 * @return caseId
	 */
	public String getCaseId() {
		return CaseId;
	}
	
	/**
	 * @param caseId to be set as the ID of the case id
	 */
	public void setCaseId(String caseId) {
		CaseId = caseId;
	}
	
	/**
	 * @return caseType1
	 */
	public String getCaseType1() {
		return CaseType1;
	}
	
	/**
	 * @param caseType1 to be set as the caseType1.
	 */
	public void setCaseType1(String caseType1) {
		CaseType1 = caseType1;
	}
	
	/**
	 * @return caseType2
	 */
	public String getCaseType2() {
		return CaseType2;
	}
	
	/**
	 * @param caseType2 to be set as the caseType2.
	 */
	public void setCaseType2(String caseType2) {
		CaseType2 = caseType2;
	}

	
	/**
	 * @return caseType3
	 */
	public String getCaseType3() {
		return CaseType3;
	}
	
	/**
	 * @param caseType3 to be set as the CaseType3
	 */
	public void setCaseType3(String caseType3) {
		CaseType3 = caseType3;
	}
	
	
}
