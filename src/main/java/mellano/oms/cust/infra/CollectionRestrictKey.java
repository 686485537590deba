/*
 * Composite map key for CollectionRestrict rules, built from three strings that must not be null.
 * Equality and hash use only those three strings, compared case-sensitively.
 */
package mellano.oms.cust.infra;

public class CollectionRestrictKey {
	protected String oaType;
	protected String crmCollectionInd;
	protected String faCollectionState;
	protected String reasonId;
	protected String upgradeDowngradeInd;

	/**
	 * Checks action type, then CRM indicator, then FA state, and throws NullPointerException for
	 * the first null one, naming that parameter.
	 */
	public CollectionRestrictKey(String OA_TYPE,
			String CRM_COLLECTION_ID,
			String FA_COLLECTION_STATE) {
		if(OA_TYPE == null){
			throw new NullPointerException("OA_TYPE cannot be null!");
		} else {
			this.oaType = OA_TYPE;
		}
		if(CRM_COLLECTION_ID == null){
			throw new NullPointerException("CRM_COLLECTION_ID cannot be null!");
		} else {
			this.crmCollectionInd = CRM_COLLECTION_ID;
		}
		if(FA_COLLECTION_STATE == null){
			throw new NullPointerException("FA_COLLECTION_STATE cannot be null!");
		} else {
			this.faCollectionState = FA_COLLECTION_STATE;
		}
	}

	public String getOAType() {
		return oaType;
	}

	public String getCrmCollectionIndicator() {
		return crmCollectionInd;
	}

	public String getFACollectionState() {
		return faCollectionState;
	}

	public String getReasonId() {
		return reasonId;
	}

	public String getUpgradeDowngradeIndicator() {
		return upgradeDowngradeInd;
	}

	@Override
	public int hashCode() {
		// Gives the same value as String.hashCode of the three strings joined together. So ("AB",
		// "C", "D") and ("A", "BC", "D") hash alike as "ABCD", while equals still tells them
		// apart.
		int h = 0;
		int off = 0;
		String comp = String.valueOf(oaType) + String.valueOf(crmCollectionInd) + 
				String.valueOf(faCollectionState);
		char val[] = comp.toCharArray();
		for(int i = 0; i < comp.length(); i++){
			h = 31 * h + val[off++];
		}
		return h;
	}
	@Override
	public boolean equals(Object anObject) {
		if(this == anObject){
			return true;
		}
		if(anObject == null || !(anObject instanceof CollectionRestrictKey)){
			return false;
		}
		CollectionRestrictKey anotherPk = (CollectionRestrictKey) anObject;
		// compareTo returns 0 only for equal strings, and the bitwise OR of the three results is 0
		// only when each one is 0, so all three fields must match exactly.
		int _oaType = this.oaType.compareTo(anotherPk.oaType);
		int _crmCollInd = this.crmCollectionInd.compareTo(anotherPk.crmCollectionInd);
		int _faCollState = this.faCollectionState.compareTo(anotherPk.faCollectionState);
		return (_oaType | _crmCollInd | _faCollState) == 0;
	}


}
