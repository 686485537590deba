// Stand-in for the host platform's MessageType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import com.sap.schema.sapsinergia.createmovementsmerchandisesap.Header;

public class MessageType {
    private HeaderType hostHeader;
    private BodyType hostBody;
    public MessageType() {
    }

    public Body getBody() {
        return (Body) (Object) hostBody;
    }

    public Header getHeader() {
        return (Header) (Object) hostHeader;
    }

    public void setBody(BodyType arg0) {
        hostBody = arg0;
    }

    public void setHeader(HeaderType arg0) {
        hostHeader = arg0;
    }
}
