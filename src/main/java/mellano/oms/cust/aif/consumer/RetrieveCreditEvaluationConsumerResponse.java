/*
 * Holds the result of a credit evaluation. It contains one credit-score info object, two arrays
 * (lines allowed per GAMA and product type, and purchase limit and credit score per order), and
 * three strings for financed active lines, credit region and accreditation type. The fields are
 * written and read only through their accessor pairs, and all start out null.
 */
package mellano.oms.cust.aif.consumer;

import com.crmimpl.crm.api.ejb.creditevaluation.lib.GetCreditScoreResponseInfo;
import com.crmimpl.crm.api.ejb.creditevaluation.lib.NumberOfLinesAllowedPerGAMAandProductType;
import com.crmimpl.crm.api.ejb.creditevaluation.lib.PurchaseLimitAndCreditScorePerOrderType;

public class RetrieveCreditEvaluationConsumerResponse {
	//Creditscoreandgama	
		private GetCreditScoreResponseInfo GetCreditScoreResponseInfoX2;
		/**
		 * Arrays are stored and returned by reference with no copy. Editing an element through the
		 * array a getter returns changes this object's contents, and either array may be null.
		 */
		private NumberOfLinesAllowedPerGAMAandProductType[] NumberOfLinesAllowedPerGAMAandProductTypeX2;
		private PurchaseLimitAndCreditScorePerOrderType[] PurchaseLimitAndCreditScorePerOrderTypeX2;
		/**
		 * Held as a String even though it names a count. Any numeric comparison needs a parse,
		 * which fails on null or non-digit text.
		 */
		private String NumberOfFinancedActiveLinesX2;
		private String CreditRegionX2;
		private String AccreditationTypeX2;
		
		/**
		 * Because the field name itself begins with Get, the getter reads getGet... and JavaBeans
		 * introspection reports the property as getCreditScoreResponseInfoX2.
		 */
		public GetCreditScoreResponseInfo getGetCreditScoreResponseInfoX2() {
			return this.GetCreditScoreResponseInfoX2;
		}
		public void setGetCreditScoreResponseInfoX2(
				GetCreditScoreResponseInfo getCreditScoreResponseInfoX2) {
			this.GetCreditScoreResponseInfoX2 = getCreditScoreResponseInfoX2;
		}
		public NumberOfLinesAllowedPerGAMAandProductType[] getNumberOfLinesAllowedPerGAMAandProductTypeX2() {
			return this.NumberOfLinesAllowedPerGAMAandProductTypeX2;
		}
		public void setNumberOfLinesAllowedPerGAMAandProductTypeX2(
				NumberOfLinesAllowedPerGAMAandProductType[] numberOfLinesAllowedPerGAMAandProductTypeX2) {
			this.NumberOfLinesAllowedPerGAMAandProductTypeX2 = numberOfLinesAllowedPerGAMAandProductTypeX2;
		}
		public PurchaseLimitAndCreditScorePerOrderType[] getPurchaseLimitAndCreditScorePerOrderTypeX2() {
			return this.PurchaseLimitAndCreditScorePerOrderTypeX2;
		}
		public void setPurchaseLimitAndCreditScorePerOrderTypeX2(
				PurchaseLimitAndCreditScorePerOrderType[] purchaseLimitAndCreditScorePerOrderTypeX2) {
			this.PurchaseLimitAndCreditScorePerOrderTypeX2 = purchaseLimitAndCreditScorePerOrderTypeX2;
		}
		public String getNumberOfFinancedActiveLinesX2() {
			return this.NumberOfFinancedActiveLinesX2;
		}
		public void setNumberOfFinancedActiveLinesX2(
				String numberOfFinancedActiveLinesX2) {
			this.NumberOfFinancedActiveLinesX2 = numberOfFinancedActiveLinesX2;
		}
		public String getCreditRegionX2() {
			return this.CreditRegionX2;
		}
		public void setCreditRegionX2(String creditRegionX2) {
			this.CreditRegionX2 = creditRegionX2;
		}
		public String getAccreditationTypeX2() {
			return this.AccreditationTypeX2;
		}
		public void setAccreditationTypeX2(String accreditationTypeX2) {
			this.AccreditationTypeX2 = accreditationTypeX2;
		}
	
}
