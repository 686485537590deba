// Stand-in for the host platform's CatalogItemTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CatalogItemTypeTP {
    public static CatalogItemTypeTP.CatalogItemType CC = new CatalogItemTypeTP.CatalogItemType();
    public static CatalogItemTypeTP.CatalogItemType CO = new CatalogItemTypeTP.CatalogItemType();
    public static CatalogItemTypeTP.CatalogItemType OF = new CatalogItemTypeTP.CatalogItemType();
    public static CatalogItemTypeTP.CatalogItemType PP = new CatalogItemTypeTP.CatalogItemType();
    public static CatalogItemTypeTP.CatalogItemType PR = new CatalogItemTypeTP.CatalogItemType();

    public static class CatalogItemType {
        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
