/*
 * Brings the stored Family & Friends rows of one main item in line with a supplied list of
 * numbers, inside a single transaction. executeImpl opens the transaction, validates the inputs
 * and derives the partition key from the customer id. It then calls persistCurrentFNFNumbers,
 * which fetches the stored rows, clears rows left under a previous customer's different partition
 * key, adds numbers not yet stored and removes rows whose number is no longer listed. An exception
 * rolls the transaction back; any other path commits it. Callers set the list, AP id, main item id
 * and customer id before executing.
 */
package mellano.oms.cust.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.osact.foundation.FNFAssignedItem;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.InnerServiceRuntimeException;
import mellano.oms.infra.Utils;
import mellano.oms.oshooks.ApPartitionHooks;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Persists the Family &amp; Friends numbers of a main item, adding new
 * entries and removing the ones no longer present.
 */
public class FNFHandlerService extends InnerServiceBase {

	private static Log log = LogManagerFactory.get().find(FNFHandlerService.class);

	/**
	 * The wanted numbers. A number listed twice matches a stored row only once, so its second
	 * occurrence is passed to addFNFEntry.
	 */
	private List<String> currentFNFNumbers;
	private String mainItemID;
	private String fnfAPID;
	private String customerId;
	/**
	 * Overwritten by executeImpl from customerId, so a value given through the setter does not
	 * survive execution.
	 */
	private String partitionKey;
	/**
	 * Optional. When set and its partition key differs from the current one, every row stored
	 * under the old key is deleted first.
	 */
	private String previousCustomerId;

	protected ErrorCode validateInput() {

		if (log.canLogDebug()) {
			log.debug("FNFHandlerService :: Entering method - validateInput");
		}

		ErrorCode status = ErrorCode.successCN;

		// previousCustomerId and partitionKey are not checked here; an empty list passes
		// validation.
		if (getCurrentFNFNumbers() == null || getFnfAPID() == null || getMainItemID() == null
				|| getCustomerId() == null) {

			if (log.canLogError()) {
				log.error("FNFHandlerService - Mandatory input missing");
			}

			if (log.canLogDebug()) {
				log.debug("FNFHandlerService :: Exiting method with exception - validateInput");
			}
			status = ErrorCode.errorCN;
		}

		if (log.canLogDebug()) {
			log.debug("FNFHandlerService :: Exiting method - validateInput");
		}

		return status;
	}

	@Override
	protected ErrorCode executeImpl() {

		if (log.canLogDebug()) {
			log.debug("FNFHandlerService :: Entering method - executeImpl");
		}

		ErrorCode status = ErrorCode.successCN;
		boolean rolledBack = false;

		try {
			// The transaction is opened before validation, so it is ended on every path: rolled
			// back in the catch, committed in the finally.
			IlSession.startTransaction();
			status = validateInput();
			// Computed before the status check because persistCurrentFNFNumbers and addFNFEntry
			// both read it through getPartitionKey.
			partitionKey = String.valueOf(ApPartitionHooks.generatePartitionKey(customerId));
			if (status == ErrorCode.successCN) {
				persistCurrentFNFNumbers();
			}
		} catch (Exception ex) {
			if (log.canLogDebug()) {
				log.debug("FNFHandlerService :: Exiting method with exception while persisting FNF Numbers - executeImpl "
						+ ex.getLocalizedMessage());
			}
			IlSession.endTransaction(false);
			// Stops the finally block from also committing a transaction that was just rolled
			// back.
			rolledBack = true;
			status = ErrorCode.errorCN;
		} finally {
			if (!rolledBack) {
				// Also commits when validation failed. The ErrorCode from persistCurrentFNFNumbers
				// is not assigned to status, so status reflects only validation and exceptions.
				IlSession.endTransaction(true);
			}
		}

		if (log.canLogDebug()) {
			log.debug("FNFHandlerService :: Exiting method - executeImpl " + status);
		}

		return status;
	}

	/**
	 * compare with existing data and insert or delete
	 */
	protected ErrorCode persistCurrentFNFNumbers() {

		if (log.canLogDebug()) {
			log.debug("FNFHandlerService :: Entering method - persistCurrentFNFNumbers");
		}

		List<FNFAssignedItem> existingFNFNumbers = new ArrayList<FNFAssignedItem>();
		boolean existFNFNumber = false;
		ErrorCode status = ErrorCode.successCN;

		// Fills existingFNFNumbers with the rows stored under the current customer's partition
		// key.
		status = FNFAssignedItem.fetchExistingFNFNumbers(getFnfAPID(), getMainItemID(), getPartitionKey(),
				existingFNFNumbers);

		if (status == ErrorCode.successCN) {

			if (Utils.isNotEmpty(getPreviousCustomerId())) {
				String partitionKeyOfOldCustomer = String
						.valueOf(ApPartitionHooks.generatePartitionKey(getPreviousCustomerId()));

				// When both customers map to the same partition key, the old rows were already
				// fetched above and are reconciled normally instead of deleted.
				if (!(getPartitionKey().equals(partitionKeyOfOldCustomer))) {
					removeAllExistingFnfNumbersInChangeOwnership(partitionKeyOfOldCustomer); // fetch
																								// all
																								// records
																								// and
																								// delete
				}

			}

			if (existingFNFNumbers != null && !existingFNFNumbers.isEmpty()) {

				// Example: stored rows {A, B}, current list [B, C]. B matches and is dropped from
				// the working list. C has no match and is added. A is left over and removed below.
				for (String fnfNumber : getCurrentFNFNumbers()) {
					existFNFNumber = false;
					for (FNFAssignedItem fnfRow : existingFNFNumbers) {
						if (fnfRow.getFnfMDISDNNumber().equals(fnfNumber)) {
							existFNFNumber = true;
							// Removing from the list being iterated is tolerated only because the
							// loop breaks at once afterwards; continuing would throw
							// ConcurrentModificationException.
							existingFNFNumbers.remove(fnfRow);
							break;
						}
					}
					if (!existFNFNumber) {
						addFNFEntry(fnfNumber);
					}
				}
				// remove the rows as they are already deleted rows
				if (!existingFNFNumbers.isEmpty()) {
					// The rows still in the list have no number in the current list, so they are
					// deleted.
					for (FNFAssignedItem fnfRow : existingFNFNumbers) {
						fnfRow.remove();
					}
				}

			} else {
				// With nothing stored, every listed number becomes a new row.
				for (String fnfNumber : getCurrentFNFNumbers()) {
					addFNFEntry(fnfNumber);
				}
			}
		}

		if (log.canLogDebug()) {
			log.debug("FNFHandlerService :: Exiting method - persistCurrentFNFNumbers " + status);
		}

		return status;
	}

	/**
	 * Deletes every row of this AP id and main item under the old customer's partition key. The
	 * fetch status is returned, but the caller ignores it.
	 */
	protected ErrorCode removeAllExistingFnfNumbersInChangeOwnership(String partitionKeyForOldCustomer) {
		if (log.canLogDebug()) {
			log.debug("FNFHandlerService :: Entering method --> removeAllExistingFnfNumbersInChangeOwnership");
		}
		ErrorCode status = ErrorCode.successCN;
		// delete all existing FNF numbers
		List<FNFAssignedItem> existingFNFNumbers = new ArrayList<FNFAssignedItem>();
		status = FNFAssignedItem.fetchExistingFNFNumbers(getFnfAPID(), getMainItemID(), partitionKeyForOldCustomer,
				existingFNFNumbers);
		for (FNFAssignedItem fnfRow : existingFNFNumbers) {
			fnfRow.remove();
		}
		if (log.canLogDebug()) {
			log.debug("FNFHandlerService :: Existing method <-- removeAllExistingFnfNumbersInChangeOwnership");
		}
		return status;
	}

	/**
	 * Creates one row keyed by AP id, main item id, number and current partition key, stamped with
	 * creation and update times and the session user. A DataManagerException becomes an
	 * InnerServiceRuntimeException, which executeImpl catches to roll back. Otherwise the method
	 * returns successCN.
	 */
	protected ErrorCode addFNFEntry(String fnfNumber) {

		if (log.canLogDebug()) {
			log.debug("FNFHandlerService :: Entering method - addFNFEntry");
		}

		ErrorCode status = ErrorCode.successCN;

		try {
			String pk = FNFAssignedItem.createPrimaryKey(getFnfAPID(), getMainItemID(), fnfNumber, getPartitionKey());
			FNFAssignedItem addFNFAssignedItem = ((FNFAssignedItem) FNFAssignedItem.create(pk));
			addFNFAssignedItem.setApplicationId("FCORD1");
			addFNFAssignedItem.setCtdbCreDatetime(new Timestamp(DateTime.getDate().getTime()));
			// Each timestamp reads DateTime.getDate separately, so creation and update times can
			// differ slightly.
			addFNFAssignedItem.setCtdbUpdDatetime(new Timestamp(DateTime.getDate().getTime()));
			addFNFAssignedItem.setCtdbLastUpdator(IlSession.getSession().getUserId());
		} catch (DataManagerException e) {

			if (log.canLogError()) {
				log.error("FNFHandlerService::addFNFEntry - Data Mapper Exception " + e.getLocalizedMessage());
			}
			throw (new InnerServiceRuntimeException());
		}

		if (log.canLogDebug()) {
			log.debug("FNFHandlerService :: Exiting method - addFNFEntry " + status);
		}

		return status;

	}

	public String getMainItemID() {
		return mainItemID;
	}

	public void setMainItemID(String mainItemID) {
		this.mainItemID = mainItemID;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public List<String> getCurrentFNFNumbers() {
		return currentFNFNumbers;
	}

	public void setCurrentFNFNumbers(List<String> currentFNFNumbers) {
		this.currentFNFNumbers = currentFNFNumbers;
	}

	public String getFnfAPID() {
		return fnfAPID;
	}

	public void setFnfAPID(String fnfAPID) {
		this.fnfAPID = fnfAPID;
	}

	public String getPartitionKey() {
		return partitionKey;
	}

	public void setPartitionKey(String partitionKey) {
		this.partitionKey = partitionKey;
	}

	public String getPreviousCustomerId() {
		return previousCustomerId;
	}

	public void setPreviousCustomerId(String previousCustomerId) {
		this.previousCustomerId = previousCustomerId;
	}

}
