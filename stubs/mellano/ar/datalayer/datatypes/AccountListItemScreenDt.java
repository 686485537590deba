// Stand-in for the host platform's AccountListItemScreenDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AccountListItemScreenDt {
    public Object getAccountId() {
        return null;
    }

    public Object getCollectionIndicator() {
        return null;
    }
}
