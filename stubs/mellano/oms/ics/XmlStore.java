// Stand-in for the host platform's XmlStore; derived from this project's calls.
package mellano.oms.ics;

import mellano.epi.datamanager.DataManagerException;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.omscontext.Context;

public class XmlStore extends FutureRequest {
    private String xMLContentAsString;

    public String getXMLContentAsString() {
        return xMLContentAsString;
    }

    public static String getXMLContentById(double arg0) {
        return null;
    }

    private Object xML_Id;

    public Object getXML_Id() {
        return xML_Id;
    }

    public void setContextObject(Context arg0) {
    }

    public void setXMLContentObject(Object arg0) {
    }

    public void setXML_Id(long arg0) {
        xML_Id = arg0;
    }

    public void setassignmentId(String arg0) throws DataManagerException {
    }

    public void setcontractId(String arg0) throws DataManagerException {
    }

    public void settype(String arg0) {
    }
}
