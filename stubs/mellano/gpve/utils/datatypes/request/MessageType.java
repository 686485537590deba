// Stand-in for the host platform's MessageType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import com.sap.schema.sapsinergia.createmovementsmerchandisesap.Header;

public class MessageType {
    public MessageType() {
    }

    public Body getBody() {
        return null;
    }

    public Header getHeader() {
        return null;
    }

    public void setBody(BodyType arg0) {
    }

    public void setHeader(HeaderType arg0) {
    }
}
