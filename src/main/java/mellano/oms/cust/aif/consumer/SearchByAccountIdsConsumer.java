/*
 * Prepares a call to the account-services searchByAccountIds operation and holds the data around
 * it. createAndInit gets an instance from Factory and runs setInput, which builds the inputs
 * object once and registers it with the base class. The account ID set collects the IDs to search,
 * with duplicates collapsed by the HashSet, and the accounts array holds results handed in through
 * setAccounts.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osmediation.AccountsWithCollectionIndicator;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.ARServicesDomain.AccountServicesSearchByAccountIdsInputs;
import com.mellano.services.cust.ARServicesDomain.AccountServicesSearchByAccountIdsResults;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SearchByAccountIdsConsumer extends ExtOperationBase<AccountServicesSearchByAccountIdsInputs, AccountServicesSearchByAccountIdsResults> {
    /**
     * Starts as an empty HashSet, so adding the same ID twice keeps one entry. setAccountIDs swaps
     * in the caller's own set, and addAccountID then writes into that set; if that set is null,
     * addAccountID throws NullPointerException.
     */
    private Set<String> mAccountIDs = new HashSet<>();
    /**
     * Stays null until setAccounts runs. After that it is never null, since setAccounts turns null
     * into an empty array.
     */
    private AccountsWithCollectionIndicator[] accounts = null;

    protected String getOperationName() {
        return SearchByAccountIdsConsumer.operationName;
    }

    @Override
    protected AccountServicesSearchByAccountIdsInputs getOperationInputs() {
        // Creates the inputs only once, so later calls return the same object and values already
        // set on it are kept.
        if (operationInputs == null) {
            operationInputs = (AccountServicesSearchByAccountIdsInputs) Factory.CreateAnon(AccountServicesSearchByAccountIdsInputs.class.getName());
        }
        return (AccountServicesSearchByAccountIdsInputs) operationInputs;
    }

    public static SearchByAccountIdsConsumer createAndInit() {
        SearchByAccountIdsConsumer searchByAccountIdsService = (SearchByAccountIdsConsumer) Factory.CreateAnon(SearchByAccountIdsConsumer.class);
        searchByAccountIdsService.setInput();
        return searchByAccountIdsService;
    }

    protected void setInput() {
        setOperationInputs(getOperationInputs());
    }

    /**
     * @return the mAccountIDs
     */
    public Set<String> getAccountIDs() {
        return mAccountIDs;
    }

    /**
     * @param accountIDs
     *            the mAccountIDs to set
     */
    public void setAccountIDs(Set<String> accountIDs) {
        this.mAccountIDs = accountIDs;
    }

    /**
     * @param accountID
     *            the mAccountIDs to add
     */
    public void addAccountID(String accountID) {
        this.mAccountIDs.add(accountID);
    }

    public AccountsWithCollectionIndicator[] getAccounts() {
        return accounts;
    }

    public void setAccounts(AccountsWithCollectionIndicator[] accounts) {

        if (accounts != null) {
            // Copies the array, so later changes to the caller's array do not reach this field;
            // the elements themselves are shared, not copied.
            this.accounts = Arrays.copyOf(accounts, accounts.length);
        } else {
            this.accounts = new AccountsWithCollectionIndicator[0];
        }

    }

    public final static String operationName = "com.mellano.services.cust.ARServicesDomain.AccountServices.searchByAccountIds";
}
