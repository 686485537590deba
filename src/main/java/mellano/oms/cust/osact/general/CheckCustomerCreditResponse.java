/*
 * Holds the parts of a credit-score answer: the score response info, per-type line allowances,
 * per-order-type purchase limits and scores, the count of financed active lines, and the applied
 * rules. It is a plain holder with accessors only.
 */
package mellano.oms.cust.osact.general;

import com.mellano.cih.services.orderingactivities.lib.GetCreditScoreResponseInfo;
import com.mellano.cih.services.orderingactivities.lib.NumberOfLinesAllowedPerGamaAndProductType;
import com.mellano.cih.services.orderingactivities.lib.PurchaseLimitAndCreditScorePerOrderType;

public class CheckCustomerCreditResponse {
	
	
	/**
	 * Starts as a new, non-null instance, but the setter can replace it with null.
	 */
	private GetCreditScoreResponseInfo m_GetCreditScoreResponseInfo = new GetCreditScoreResponseInfo();
	/**
	 * Null until set; the setter stores the array passed in, not a copy.
	 */
	private NumberOfLinesAllowedPerGamaAndProductType numberOfLinesAllowedPerGamaAndProductType [];
	private PurchaseLimitAndCreditScorePerOrderType purchaseLimitAndCreditScorePerOrderType[];
	/**
	 * Kept as text; nothing here parses it into a number.
	 */
	private String  numberOfFinancedActiveLines;
	private String  reglasAplicadas;
	public GetCreditScoreResponseInfo getM_GetCreditScoreResponseInfo() {
		return m_GetCreditScoreResponseInfo;
	}

	public void setM_GetCreditScoreResponseInfo(
			GetCreditScoreResponseInfo creditScoreResponseInfo) {
		m_GetCreditScoreResponseInfo = creditScoreResponseInfo;
	}
	
	public String getNumberOfFinancedActiveLines() {
		return numberOfFinancedActiveLines;
	}
	public void setNumberOfFinancedActiveLines(String numberOfFinancedActiveLines) {
		this.numberOfFinancedActiveLines = numberOfFinancedActiveLines;
	}
	public String getReglasAplicadas() {
		return reglasAplicadas;
	}
	public void setReglasAplicadas(String reglasAplicadas) {
		this.reglasAplicadas = reglasAplicadas;
	}
	public NumberOfLinesAllowedPerGamaAndProductType[] getNumberOfLinesAllowedPerGamaAndProductType() {
		return numberOfLinesAllowedPerGamaAndProductType;
	}
	public void setNumberOfLinesAllowedPerGamaAndProductType(
			NumberOfLinesAllowedPerGamaAndProductType[] numberOfLinesAllowedPerGamaAndProductType) {
		this.numberOfLinesAllowedPerGamaAndProductType = numberOfLinesAllowedPerGamaAndProductType;
	}
	public PurchaseLimitAndCreditScorePerOrderType[] getPurchaseLimitAndCreditScorePerOrderType() {
		return purchaseLimitAndCreditScorePerOrderType;
	}
	public void setPurchaseLimitAndCreditScorePerOrderType(
			PurchaseLimitAndCreditScorePerOrderType[] purchaseLimitAndCreditScorePerOrderType) {
		this.purchaseLimitAndCreditScorePerOrderType = purchaseLimitAndCreditScorePerOrderType;
	}

	
}
