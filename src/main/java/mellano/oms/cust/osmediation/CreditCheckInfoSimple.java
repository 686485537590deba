/*
 * A plain bean that carries credit-check values under conventional get/set names. Several values
 * appear twice, once as a string and once as a boolean, int, or array. Each of those pairs is
 * stored in two separate fields, and no method copies or converts between them, so a caller must
 * set both forms to keep them consistent. The two array setters copy their input and turn null
 * into an empty array.
 */
package mellano.oms.cust.osmediation;

import java.util.Arrays;

public class CreditCheckInfoSimple {

	private String acquisitionType;
	
	private String creditDistributor;
	
	private String creditRegion;
	
	private String creditScore;
	
	private String customerApproval;
	
	private String customerId;
	
	/**
	 * Separate from evidenteRequiredBoolean; setting one leaves the other unchanged.
	 */
	private String evidenteRequired;
	
	/**
	 * Defaults to false and has no link to the evidenteRequired string.
	 */
	private boolean evidenteRequiredBoolean;
	
	private String exceptions;
	
	/**
	 * Stays null until setExceptionsArray is called; after that call it is never null.
	 */
	private String[] exceptionsArray;
	
	private String gama;
	
	private String listOfRequiredDoc;
	
	/**
	 * Like exceptionsArray, this is null only until its setter runs, and it is separate from the
	 * listOfRequiredDoc string.
	 */
	private String[] listOfRequiredDocArray;
	
	private String orderId;
	
	private String planType;
	
	private String purchaseLimit;
	
	private String refId;
	
	private String totalLinesInGama;
	
	/**
	 * Defaults to 0 and is not derived from totalLinesInGama.
	 */
	private int totalLinesInGamaInteger;
	
	private String totalNumberOfLines;
	
	/**
	 * Defaults to 0 and is not derived from totalNumberOfLines.
	 */
	private int totalNumberOfLinesInteger;
	
	public String getAcquisitionType() {
		return acquisitionType;
	}

	public void setAcquisitionType(String acquisitionType) {
		this.acquisitionType = acquisitionType;
	}

	public String getCreditDistributor() {
		return creditDistributor;
	}

	public void setCreditDistributor(String creditDistributor) {
		this.creditDistributor = creditDistributor;
	}

	public String getCreditRegion() {
		return creditRegion;
	}

	public void setCreditRegion(String creditRegion) {
		this.creditRegion = creditRegion;
	}

	public String getCreditScore() {
		return creditScore;
	}

	public void setCreditScore(String creditScore) {
		this.creditScore = creditScore;
	}

	public String getCustomerApproval() {
		return customerApproval;
	}

	public void setCustomerApproval(String customerApproval) {
		this.customerApproval = customerApproval;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getEvidenteRequired() {
		return evidenteRequired;
	}

	public void setEvidenteRequired(String evidenteRequired) {
		this.evidenteRequired = evidenteRequired;
	}

	public boolean isEvidenteRequiredBoolean() {
		return evidenteRequiredBoolean;
	}

	public void setEvidenteRequiredBoolean(boolean evidenteRequiredBoolean) {
		this.evidenteRequiredBoolean = evidenteRequiredBoolean;
	}

	public String getExceptions() {
		return exceptions;
	}

	public void setExceptions(String exceptions) {
		this.exceptions = exceptions;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to its elements show up in this
	 * object.
	 */
	public String[] getExceptionsArray() {
		return exceptionsArray;
	}

	/**
	 * Turns null into an empty array. It copies a non-null array with Arrays.copyOf, so later
	 * changes to the caller's array do not affect this object.
	 */
	public void setExceptionsArray(String[] exceptionsArray) {
		if (exceptionsArray == null)
			this.exceptionsArray = new String[0];
		else
			this.exceptionsArray = Arrays.copyOf(exceptionsArray, exceptionsArray.length);
	}

	public String getGama() {
		return gama;
	}

	public void setGama(String gama) {
		this.gama = gama;
	}

	public String getListOfRequiredDoc() {
		return listOfRequiredDoc;
	}

	public void setListOfRequiredDoc(String listOfRequiredDoc) {
		this.listOfRequiredDoc = listOfRequiredDoc;
	}

	/**
	 * Returns the stored reference, which is null if the setter was never called.
	 */
	public String[] getListOfRequiredDocArray() {
		return listOfRequiredDocArray;
	}

	/**
	 * Handles null the same way and takes the same defensive copy as setExceptionsArray.
	 */
	public void setListOfRequiredDocArray(String[] listOfRequiredDocArray) {
		if (listOfRequiredDocArray == null)
			this.listOfRequiredDocArray = new String[0];
		else
			this.listOfRequiredDocArray = Arrays.copyOf(listOfRequiredDocArray, listOfRequiredDocArray.length);
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public String getPurchaseLimit() {
		return purchaseLimit;
	}

	public void setPurchaseLimit(String purchaseLimit) {
		this.purchaseLimit = purchaseLimit;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getTotalLinesInGama() {
		return totalLinesInGama;
	}

	public void setTotalLinesInGama(String totalLinesInGama) {
		this.totalLinesInGama = totalLinesInGama;
	}

	public int getTotalLinesInGamaInteger() {
		return totalLinesInGamaInteger;
	}

	public void setTotalLinesInGamaInteger(int totalLinesInGamaInteger) {
		this.totalLinesInGamaInteger = totalLinesInGamaInteger;
	}

	public String getTotalNumberOfLines() {
		return totalNumberOfLines;
	}

	public void setTotalNumberOfLines(String totalNumberOfLines) {
		this.totalNumberOfLines = totalNumberOfLines;
	}

	public int getTotalNumberOfLinesInteger() {
		return totalNumberOfLinesInteger;
	}

	public void setTotalNumberOfLinesInteger(int totalNumberOfLinesInteger) {
		this.totalNumberOfLinesInteger = totalNumberOfLinesInteger;
	}
}
