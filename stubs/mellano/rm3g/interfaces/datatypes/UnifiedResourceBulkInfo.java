// Stand-in for the host platform's UnifiedResourceBulkInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResourceBulkInfo {
}
