// Stand-in for the host platform's AccountListItemScreenDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AccountListItemScreenDt {
    public String getAccountId() {
        return null;
    }

    public byte getCollectionIndicator() {
        return 0;
    }
}
