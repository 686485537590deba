/*
 * Holds the data of one credit check, mostly as strings, plus converted views of some fields. The
 * exceptions and required-document fields are each kept as one whitespace-separated string, and
 * the array accessors split or join them. The evident-required flag is kept as a char, and the
 * boolean accessors map it to and from 'Y'/'N'. The two line totals are kept as strings, and the
 * integer accessors parse or format them. Each converted view reads and writes the same underlying
 * field as its plain accessor, so the two always agree.
 */
package mellano.oms.cust.osmediation;

import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;

public class CreditCheckInfo {

	private String m_AccreditationType;

	private String m_AcquisitionType;

	private String m_CreditDistributor;

	private String m_CreditRegion;

	private String m_CreditScore;

	private String m_Customer;

	private String m_CustomerId;

	private char m_EvidentRequired;

	/**
	 * One string holding every exception, separated by whitespace; the array accessors are the
	 * only code here that splits or joins it.
	 */
	private String m_Exceptions;

	private String m_Gama;

	/**
	 * Same whitespace-separated format as the exceptions string, with the same array conversions.
	 */
	private String m_ListOfRequiredDoc;

	private String m_OrderId;

	private String m_PlanType;

	private String m_PurchaseLimit;

	private String m_RefId;

	/**
	 * Stored as text; the integer accessors parse it and fail on any non-numeric content.
	 */
	private String m_TotalLinesInGama;

	private String m_TotalNumberOfLines;

	public String getm_AccreditationType() {
		return m_AccreditationType;
	}

	public void setm_AccreditationType(String m_AccreditationType) {
		this.m_AccreditationType = m_AccreditationType;
	}

	public String getm_AcquisitionType() {
		return m_AcquisitionType;
	}

	public void setm_AcquisitionType(String m_AcquisitionType) {
		this.m_AcquisitionType = m_AcquisitionType;
	}

	public String getm_CreditDistributor() {
		return m_CreditDistributor;
	}

	public void setm_CreditDistributor(String m_CreditDistributor) {
		this.m_CreditDistributor = m_CreditDistributor;
	}

	public String getm_CreditRegion() {
		return m_CreditRegion;
	}

	public void setm_CreditRegion(String m_CreditRegion) {
		this.m_CreditRegion = m_CreditRegion;
	}

	public String getm_CreditScore() {
		return m_CreditScore;
	}

	public void setm_CreditScore(String m_CreditScore) {
		this.m_CreditScore = m_CreditScore;
	}

	public String getm_Customer() {
		return m_Customer;
	}

	public void setm_Customer(String m_Customer) {
		this.m_Customer = m_Customer;
	}

	public String getm_CustomerId() {
		return m_CustomerId;
	}

	public void setm_CustomerId(String m_CustomerId) {
		this.m_CustomerId = m_CustomerId;
	}

	public char getm_EvidentRequired() {
		return m_EvidentRequired;
	}

	public void setm_EvidentRequired(char m_EvidentRequired) {
		this.m_EvidentRequired = m_EvidentRequired;
	}

	public String getm_Exceptions() {
		return m_Exceptions;
	}

	public void setm_Exceptions(String m_Exceptions) {
		this.m_Exceptions = m_Exceptions;
	}

	public String getm_Gama() {
		return m_Gama;
	}

	public void setm_Gama(String m_Gama) {
		this.m_Gama = m_Gama;
	}

	public String getm_ListOfRequiredDoc() {
		return m_ListOfRequiredDoc;
	}

	public void setm_ListOfRequiredDoc(String m_ListOfRequiredDoc) {
		this.m_ListOfRequiredDoc = m_ListOfRequiredDoc;
	}

	public String getm_OrderId() {
		return m_OrderId;
	}

	public void setm_OrderId(String m_OrderId) {
		this.m_OrderId = m_OrderId;
	}

	public String getm_PlanType() {
		return m_PlanType;
	}

	public void setm_PlanType(String m_PlanType) {
		this.m_PlanType = m_PlanType;
	}

	public String getm_PurchaseLimit() {
		return m_PurchaseLimit;
	}

	public void setm_PurchaseLimit(String m_PurchaseLimit) {
		this.m_PurchaseLimit = m_PurchaseLimit;
	}

	public String getm_RefId() {
		return m_RefId;
	}

	public void setm_RefId(String m_RefId) {
		this.m_RefId = m_RefId;
	}

	public String getm_TotalLinesInGama() {
		return m_TotalLinesInGama;
	}

	public void setm_TotalLinesInGama(String m_TotalLinesInGama) {
		this.m_TotalLinesInGama = m_TotalLinesInGama;
	}

	public String getm_TotalNumberOfLines() {
		return m_TotalNumberOfLines;
	}

	public void setm_TotalNumberOfLines(String m_TotalNumberOfLines) {
		this.m_TotalNumberOfLines = m_TotalNumberOfLines;
	}

	private String m_ceeAddnAttr1;

	private String m_ceeAddnAttr2;

	private String m_ceeAddnAttr3;

	private String m_ceeAddnAttr4;

	private String m_ceeAddnAttr5;

	public String getm_ceeAddnAttr1() {
		return m_ceeAddnAttr1;
	}

	public void setm_ceeAddnAttr1(String m_ceeAddnAttr1) {
		this.m_ceeAddnAttr1 = m_ceeAddnAttr1;
	}

	public String getm_ceeAddnAttr2() {
		return m_ceeAddnAttr2;
	}

	public void setm_ceeAddnAttr2(String m_ceeAddnAttr2) {
		this.m_ceeAddnAttr2 = m_ceeAddnAttr2;
	}

	public String getm_ceeAddnAttr3() {
		return m_ceeAddnAttr3;
	}

	public void setm_ceeAddnAttr3(String m_ceeAddnAttr3) {
		this.m_ceeAddnAttr3 = m_ceeAddnAttr3;
	}

	public String getm_ceeAddnAttr4() {
		return m_ceeAddnAttr4;
	}

	public void setm_ceeAddnAttr4(String m_ceeAddnAttr4) {
		this.m_ceeAddnAttr4 = m_ceeAddnAttr4;
	}

	public String getm_ceeAddnAttr5() {
		return m_ceeAddnAttr5;
	}

	public void setm_ceeAddnAttr5(String m_ceeAddnAttr5) {
		this.m_ceeAddnAttr5 = m_ceeAddnAttr5;
	}

	private String m_installationFee;

	private String m_numberOfInstallmentsAllowed;

	private String m_openDebtAmount;

	private String m_purchaseLimitWln;

	public String getm_installationFee() {
		return m_installationFee;
	}

	public void setm_installationFee(String m_installationFee) {
		this.m_installationFee = m_installationFee;
	}

	public String getm_numberOfInstallmentsAllowed() {
		return m_numberOfInstallmentsAllowed;
	}

	public void setm_numberOfInstallmentsAllowed(
			String m_numberOfInstallmentsAllowed) {
		this.m_numberOfInstallmentsAllowed = m_numberOfInstallmentsAllowed;
	}

	public String getm_openDebtAmount() {
		return m_openDebtAmount;
	}

	public void setm_openDebtAmount(String m_openDebtAmount) {
		this.m_openDebtAmount = m_openDebtAmount;
	}

	public String getm_purchaseLimitWln() {
		return m_purchaseLimitWln;
	}

	public void setm_purchaseLimitWln(String m_purchaseLimitWln) {
		this.m_purchaseLimitWln = m_purchaseLimitWln;
	}

	private String m_CustomerApproval;

	public String getm_CustomerApproval() {
		return m_CustomerApproval;
	}

	public void setm_CustomerApproval(String m_CustomerApproval) {
		this.m_CustomerApproval = m_CustomerApproval;
	}

	/**
	 * Splits the stored string with a Scanner, whose default delimiter is any run of whitespace.
	 * For example, "A  B " yields {"A","B"}, and "" or all-blank text yields an empty array. A
	 * null field also gives an empty array rather than null, so callers never get null back.
	 */
	public String[] getm_ExceptionsArray() {
		if (getm_Exceptions() != null) {
			Scanner scanner = new Scanner(getm_Exceptions());
			List<String> exceptionsList = new LinkedList<String>();
			while (scanner.hasNext())
			{
				exceptionsList.add(scanner.next());
			}
			String[] ans = exceptionsList.toArray(new String[0]);
			return ans;
		}
		else
			return new String[0];
	}

	/**
	 * Joins the elements, each followed by one space, so {"A","B"} is stored as "A B ". An empty
	 * array stores "", which reads back as an empty array, and a null array stores null. An
	 * element that contains whitespace comes back as several tokens, and a null element is
	 * appended as the text "null".
	 */
	public void setm_ExceptionsArray(String[] exceptionsArray) {
		if (exceptionsArray != null)
		{
			StringBuffer exceptionsString = new StringBuffer();
			for (String exception : exceptionsArray)
			{
				// The trailing space after the last element does no harm, because the Scanner in
				// the getter skips surrounding whitespace.
				exceptionsString.append(exception).append(' ');
			}
			setm_Exceptions(exceptionsString.toString());
		}
		else
			setm_Exceptions(null);
	}
	
	public boolean ism_EvidentRequiredBoolean() {
		if ('Y' == getm_EvidentRequired())
			return true;
		return false;
	}

	/**
	 * Always writes one of two values, 'Y' or 'N', so a round trip through the boolean view loses
	 * any other char that was stored.
	 */
	public void setm_EvidentRequiredBoolean(boolean isEvidentRequired) {
		if (isEvidentRequired)
			setm_EvidentRequired('Y');
		else
			setm_EvidentRequired('N');
	}
		
	/**
	 * Works the same way as getm_ExceptionsArray, but over the required-document string: it splits
	 * on whitespace and returns an empty array when the field is null.
	 */
	public String[] getm_ListOfRequiredDocArray() {
		if (getm_ListOfRequiredDoc() != null) {
			Scanner scanner = new Scanner(getm_ListOfRequiredDoc());
			List<String> requiredDocList = new LinkedList<String>();
			while (scanner.hasNext())
			{
				requiredDocList.add(scanner.next());
			}
			String[] ans = requiredDocList.toArray(new String[0]);
			return ans;
		}
		else
			return new String[0];
		
	}

	/**
	 * Works the same way as setm_ExceptionsArray: it puts a space after each element, and a null
	 * array clears the field to null.
	 */
	public void setm_ListOfRequiredDocArray(String[] listOfRequiredDocArray) {
		if (listOfRequiredDocArray != null)
		{
			StringBuffer requiredDocString = new StringBuffer();
			for (String requiredDoc : listOfRequiredDocArray)
			{
				requiredDocString.append(requiredDoc).append(' ');
			}
			setm_ListOfRequiredDoc(requiredDocString.toString());
		}
		else
			setm_ListOfRequiredDoc(null);
	}
	
	/**
	 * Stores the decimal text, so 7 becomes "7" and -3 becomes "-3".
	 */
	public void setm_TotalLinesInGamaInteger(int totalLinesInGama) {
		setm_TotalLinesInGama(Integer.toString(totalLinesInGama));
	}

	/**
	 * Returns 0 for a null field, so a stored "0" and a missing value look the same.
	 * Integer.parseInt throws NumberFormatException for "", " 7", or "7.0".
	 */
	public int getm_TotalLinesInGamaInteger() {
		if (getm_TotalLinesInGama() != null)
			return Integer.parseInt(getm_TotalLinesInGama());
		return 0;
	}

	public void setm_TotalNumberOfLinesInteger(int totalNumberOfLines) {
		setm_TotalNumberOfLines(Integer.toString(totalNumberOfLines));
	}

	/**
	 * Follows the same rules as getm_TotalLinesInGamaInteger: null gives 0, and any text parseInt
	 * rejects throws NumberFormatException.
	 */
	public int getm_TotalNumberOfLinesInteger() {
		if (getm_TotalNumberOfLines() != null)
			return Integer.parseInt(getm_TotalNumberOfLines());
		return 0;
	}
}
