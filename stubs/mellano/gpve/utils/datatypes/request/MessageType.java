// Stand-in for the host platform's MessageType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;


public class MessageType {
    private HeaderType header;
    private BodyType body;
    public MessageType() {
    }

    public BodyType getBody() {
        return body;
    }

    public HeaderType getHeader() {
        return header;
    }

    public void setBody(BodyType arg0) {
        body = arg0;
    }

    public void setHeader(HeaderType arg0) {
        header = arg0;
    }
}
