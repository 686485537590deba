// Stand-in for the host platform's DataManagerFactory; derived from this project's calls.
package mellano.epi.datamanager;

public class DataManagerFactory {
    private static final DataManager MANAGER = new DataManager();

    public static DataManager get() {
        return MANAGER;
    }
}
