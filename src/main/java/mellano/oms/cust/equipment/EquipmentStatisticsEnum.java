/*
 * Counters kept while processing a quarantine file, each with the column label it is reported
 * under. The six status entries also carry a CPE status code that is matched against an equipment
 * status; the other four have a null code and are only incremented by name.
 */
package mellano.oms.cust.equipment;

import mellano.oms.cust.infra.domains.CPEStatusTP;

public enum EquipmentStatisticsEnum {
	received("Recieved:"),
	processed("Processed:"),
	recycled("Recycled:"),
	unProcessed("UnProcessed:"),
	grace("Grace:", CPEStatusTP.G.getCode()),
	active("Active:", CPEStatusTP.A.getCode()),
	lost("Lost:", CPEStatusTP.L.getCode()),
	stolen("Stolen:", CPEStatusTP.S.getCode()),
	unReturned("UnReturned (U):", CPEStatusTP.U.getCode()),
	notBilled("NotBilled (X):", CPEStatusTP.X.getCode());
	
	private String colName = null;
	private String code = null;
	
	
	private EquipmentStatisticsEnum(String colName, String code) {
		this.colName = colName;
		this.code = code;
	}
	
	/**
	 * Leaves code null, so status matching in ProcessQurantineRequest.updateCountForEquipStatus
	 * never selects these entries.
	 */
	private EquipmentStatisticsEnum(String colName) {
		this.colName = colName;
	}


	public String getColName() {
		return colName;
	}
	
	public String getCode() {
		return code;
	}

}
