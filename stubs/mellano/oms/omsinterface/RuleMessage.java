// Stand-in for the host platform's RuleMessage; derived from this project's calls.
package mellano.oms.omsinterface;

/** A message of the rules: its id, text and severity (the error code's number) and the catalog item and assigned product of the node it is about. */
public class RuleMessage {
    private String messageID;
    private String messageText;
    private int severityAsInt;
    private String catalogItemID;
    private String aPID;

    public RuleMessage() {
    }

    public RuleMessage(String messageID, String messageText, int severityAsInt, String catalogItemID, String aPID) {
        this.messageID = messageID;
        this.messageText = messageText;
        this.severityAsInt = severityAsInt;
        this.catalogItemID = catalogItemID;
        this.aPID = aPID;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getMessageText() {
        return messageText;
    }

    public int getseverityAsInt() {
        return severityAsInt;
    }

    public String getCatalogItemID() {
        return catalogItemID;
    }

    public String getAPID() {
        return aPID;
    }
}
