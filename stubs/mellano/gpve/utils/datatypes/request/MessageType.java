// Stand-in for the host platform's MessageType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import com.sap.schema.sapsinergia.createmovementsmerchandisesap.Header;

public class MessageType {
    private HeaderType header;
    private BodyType body;
    public MessageType() {
    }

    public Body getBody() {
        return (Body) (Object) body;
    }

    public Header getHeader() {
        return (Header) (Object) header;
    }

    public void setBody(BodyType arg0) {
        body = arg0;
    }

    public void setHeader(HeaderType arg0) {
        header = arg0;
    }
}
