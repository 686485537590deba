// Stand-in for the host platform's OmsXmlConverterManager; derived from this project's calls.
package mellano.oms.infra.xmldatastore;

public class OmsXmlConverterManager {
    private String dateFormatPattern;

    public String getDateFormatPattern() {
        return dateFormatPattern;
    }
}
