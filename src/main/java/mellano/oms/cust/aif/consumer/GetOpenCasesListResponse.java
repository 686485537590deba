/*
 * Holds one case record as eight plain strings that callers fill through setters and read back
 * through getters. No field is checked, converted or defaulted, so any field that is never set
 * stays null.
 */
package mellano.oms.cust.aif.consumer;

		public class GetOpenCasesListResponse {
			
			private String CaseId;  
			private String CaseStatus; 
			private String CaseType1; 
			private String CaseType2; 
			private String CaseType3; 
			/**
			 * The creation date is kept as text exactly as given. Nothing here parses it, so any
			 * format or ordering rules belong to whoever sets or reads it.
			 */
			private String CreationDate; 
			private String SubscriptionId; 
			private String FAId; 
			

			/**
		     * @return the CaseId
		     */
		    public String getCaseId() {
			return CaseId;
		    }
		 
		    /**
		     * Each setter stores its argument as is, null or empty strings included, and the
		     * matching getter returns that same reference.
		     */
		    public void setCaseId(String caseId) {
			CaseId = caseId;
		    }

		    /**
		     * @return the CaseStatus
		     */
		    public String getCaseStatus() {
			return CaseStatus;
		    }
		 
		    public void setCaseStatus(String caseStatus) {
			CaseStatus = caseStatus;
		    }

		    /**
		     * @return the CaseType1
		     */
		    public String getCaseType1() {
			return CaseType1;
		    }
		 
		    public void setCaseType1(String caseType1) {
			CaseType1 = caseType1;
		    }

		    /**
		     * @return the CaseType2
		     */
		    public String getCaseType2() {
			return CaseType2;
		    }
		 
		    public void setCaseType2(String caseType2) {
			CaseType2 = caseType2;
		    }

		    /**
		     * @return the CaseType3
		     */
		    public String getCaseType3() {
			return CaseType3;
		    }
		 
		    public void setCaseType3(String caseType3) {
			CaseType3 = caseType3;
		    }

		    /**
		     * @return the CreationDate
		     */
		    public String getCreationDate() {
			return CreationDate;
		    }
		 
		    public void setCreationDate(String creationDate) {
			CreationDate = creationDate;
		    }

		    /**
		     * @return the SubscriptionId
		     */
		    public String getSubscriptionId() {
			return SubscriptionId;
		    }
		 
		    public void setSubscriptionId(String subscriptionId) {
			SubscriptionId = subscriptionId;
		    }

		    /**
		     * @return the FAId
		     */
		    public String getFAId() {
			return FAId;
		    }
		 
		    public void setFAId(String fAId) {
			FAId = fAId;
		    }

		}
