// Stand-in for the host platform's CatalogItemTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CatalogItemTypeTP {
    public static CatalogItemTypeTP.CatalogItemType CC;
    public static CatalogItemTypeTP.CatalogItemType CO;
    public static CatalogItemTypeTP.CatalogItemType OF;
    public static CatalogItemTypeTP.CatalogItemType PP;
    public static CatalogItemTypeTP.CatalogItemType PR;

    public static class CatalogItemType {
        public String getCode() {
            return null;
        }
    }
}
