// Stand-in for the host platform's DataManagerFactory; derived from this project's calls.
package mellano.epi.datamanager;

public class DataManagerFactory {
    public static DataManager get() {
        return null;
    }
}
