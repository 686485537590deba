/*
 * Takes a list of assigned product ids and finds the other products that share each one's
 * customer, installation address and offer technology. inputMapping turns the input array into
 * inputApIdList. executeImpl looks up each product, runs one database query per id, merges the
 * results, removes duplicates and drops the input ids, leaving outputApIdList. outputMapping turns
 * that list into the output array. Each step reads the field the previous one filled, so they must
 * run in that order.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apcore.ApContext;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressInput;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressOutput;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RetrieveAllCustomerProductsInSameAddressService extends CihStatelessServiceBase {


	private static final Log _log = LogManagerFactory.get().find(RetrieveAllCustomerProductsInSameAddressService.class);

	private RetrieveAllCustomerProductsInSameAddressInput retrieveAllCustomerProductsInSameAddressInput;
	private RetrieveAllCustomerProductsInSameAddressOutput retrieveAllCustomerProductsInSameAddressOutput;
	
	/**
	 * A fixed-size list view of the input array from Arrays.asList. It is only read, never
	 * resized.
	 */
	private List<String> inputApIdList;
	/**
	 * Built fresh on each executeImpl call and read by outputMapping.
	 */
	private List<String> outputApIdList;

	/**
	 * Reads the assigned product ids from the service input.
	 * 
	 * @exception CihBaseException
	 *                if there is any exception in the service
	 */

	protected void inputMapping() throws CihBaseException {
		String[] assignedProductIds = retrieveAllCustomerProductsInSameAddressInput.getAssignedProductIdListX11();
		this.inputApIdList = Arrays.asList(assignedProductIds);
	}

	/**
	 * Retrieves the other products of the same customer at the same address
	 * with the same technology as the input products.
	 */
	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		try {
			ErrorCodeHolder errorCodeHolder = new ErrorCodeHolder();

			List<String> retrievedApIds = retrieveAllProductsWithSameCustomerAndAddressAndTechnology(inputApIdList, errorCodeHolder);
			// Assigned before the null check, so a missing product still leaves an empty list for
			// outputMapping to turn into an empty array.
			outputApIdList = new ArrayList<String>();
			if (retrievedApIds == null) {
				return ErrorCode.errorCN;
			}
			// remove duplicates, then drop the input ids themselves
			for (String apId : retrievedApIds) {
				if (outputApIdList.contains(apId) == false) {
					outputApIdList.add(apId);
				}
			}
			outputApIdList.removeAll(inputApIdList);
			_log.info("RetrieveAllCustomerProductsInSameAddressService :: executeImpl :: " + outputApIdList.size() + " product(s) retrieved from DB.");
		} catch (SQLException e) {
			_log.error("RetrieveAllCustomerProductsInSameAddressService :: executeImpl :: " + e.getMessage(), e);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	/**
	 * Concatenates the query results of all input ids, so the same id can appear more than once.
	 * It returns null as soon as one id has no product, and the results already gathered for
	 * earlier ids are dropped.
	 */
	private List<String> retrieveAllProductsWithSameCustomerAndAddressAndTechnology(List<String> apIdList, ErrorCodeHolder errorCodeHolder) throws SQLException {
		ApTechAffiliate apItem;
		List<String> retrievedApIds = new ArrayList<String>();
		for (String apId : apIdList) {
			apItem = (ApTechAffiliate) ApControllerImpl.getApItemFromApId(apId);
			if (apItem == null) {
				errorCodeHolder.setValue(ErrorCode.errorCN);
				return null;
			}
			String customerId = apItem.getCustomerIdVal();
			String installationAddressId = apItem.getInstallationAddressIdVal();
			// Technology is the third match key, next to the customer and installation address ids
			// read above it.
			String technology = getTechnology(apItem);
			retrievedApIds.addAll(JdbcBridgeImpl.retrieveApIdsWithSameCustomerAndSameAddressAndSameTech(customerId, installationAddressId, technology));
		}
		return retrievedApIds;
	}

	/**
	 * Returns the technology of the offer of the given product.
	 * 
	 * @param mainItem
	 * @return the technology, or null if none is found
	 */
	protected String getTechnology(ApTechAffiliate mainItem) {
		try {
			// The user is set here and reset in the finally block, so it is cleared even if
			// reading the offer throws.
			ApContext.setUser("mainItem");
			ApContext newContext = ApContext.getDefaultContext();
			mainItem.setContext(newContext);
			// Each link of the offer to catalog item chain is null-checked, so a product without
			// an offer or without a catalog item yields a null offerCID instead of an exception.
			String offerCID = null != mainItem.getOffer() ? (null != mainItem.getOffer().getCATALOG_ITEM() ? mainItem.getOffer().getCATALOG_ITEM().getCIdVal() : null) : null;
			String technology = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID, "Tech");
			return technology;
		} finally {
			ApContext.resetUser();
		}
	}

	/**
	 * Builds the service output from the retrieved product ids.
	 * 
	 * @return Object
	 * @exception CihBaseException
	 *                if there is any exception in the service
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		retrieveAllCustomerProductsInSameAddressOutput = new RetrieveAllCustomerProductsInSameAddressOutput();
		// The zero-length array lets toArray allocate a String array of the list's size.
		retrieveAllCustomerProductsInSameAddressOutput.setAssignedProductIdListX11(outputApIdList.toArray(new String[0]));
		return retrieveAllCustomerProductsInSameAddressOutput;
	}

	public void setRetrieveAllCustomerProductsInSameAddressInput(RetrieveAllCustomerProductsInSameAddressInput retrieveAllCustomerProductsInSameAddressInput) {
		this.retrieveAllCustomerProductsInSameAddressInput = retrieveAllCustomerProductsInSameAddressInput;
	}

	public RetrieveAllCustomerProductsInSameAddressInput getRetrieveAllCustomerProductsInSameAddressInput() {
		return retrieveAllCustomerProductsInSameAddressInput;
	}

	public void setRetrieveAllCustomerProductsInSameAddressOutput(RetrieveAllCustomerProductsInSameAddressOutput retrieveAllCustomerProductsInSameAddressOutput) {
		this.retrieveAllCustomerProductsInSameAddressOutput = retrieveAllCustomerProductsInSameAddressOutput;
	}

	public RetrieveAllCustomerProductsInSameAddressOutput getRetrieveAllCustomerProductsInSameAddressOutput() {
		return retrieveAllCustomerProductsInSameAddressOutput;
	}

}
