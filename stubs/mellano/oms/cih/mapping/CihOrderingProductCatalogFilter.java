// Stand-in for the host platform's CihOrderingProductCatalogFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

public class CihOrderingProductCatalogFilter {
    public static Object catIdAndcatRelId2CatalogCategoryID(Object arg0, String arg1) {
        return null;
    }
}
