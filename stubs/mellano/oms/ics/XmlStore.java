// Stand-in for the host platform's XmlStore; derived from this project's calls.
package mellano.oms.ics;

import mellano.epi.datamanager.DataManagerException;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.omscontext.Context;

public class XmlStore extends FutureRequest {
    private String xMLContentAsString;

    /** The content as text: the text given, else the content object's. */
    public String getXMLContentAsString() {
        return xMLContentAsString != null || xMLContentObject == null ? xMLContentAsString : xMLContentObject.toString();
    }

    /** The content of the stored XML of that id, or null. */
    public static String getXMLContentById(double arg0) {
        for (XmlStore xml : mellano.epi.host.Store.<XmlStore>all(XmlStore.class))
            if (xml.xML_Id != null && Double.parseDouble(xml.xML_Id.toString()) == arg0) return xml.getXMLContentAsString();
        return null;
    }

    private Object xML_Id;

    public Object getXML_Id() {
        return xML_Id;
    }

    private Context contextObject;

    public Context getContextObject() {
        return contextObject;
    }

    public void setContextObject(Context arg0) {
        contextObject = arg0;
    }

    private Object xMLContentObject;

    public Object getXMLContentObject() {
        return xMLContentObject;
    }

    public void setXMLContentObject(Object arg0) {
        xMLContentObject = arg0;
    }

    public void setXML_Id(long arg0) {
        xML_Id = arg0;
    }

    private String assignmentId;

    public void setassignmentId(String arg0) throws DataManagerException {
        assignmentId = arg0;
    }

    private String contractId;

    public void setcontractId(String arg0) throws DataManagerException {
        contractId = arg0;
    }

    private String type;

    public void settype(String arg0) {
        type = arg0;
    }
}
