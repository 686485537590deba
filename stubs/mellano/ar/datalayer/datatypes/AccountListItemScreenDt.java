// Stand-in for the host platform's AccountListItemScreenDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AccountListItemScreenDt {
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    private byte collectionIndicator;

    public byte getCollectionIndicator() {
        return collectionIndicator;
    }
}
