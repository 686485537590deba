package mellano.oms.affiliate.aif.consumer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ElementObject", propOrder = {
    "hlrAttributeName",
    "hlrAttributeValue",
    "listOfChildElements"
})
public class ElementObject {

    @XmlElement(required = true)
    private String hlrAttributeName;
    private String hlrAttributeValue;
    private ElementObject[] listOfChildElements;

    /**
     * Gets the value of the hlrAttributeName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getHlrAttributeName() {
        return hlrAttributeName;
    }

    /**
     * Sets the value of the hlrAttributeName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setHlrAttributeName(String value) {
        this.hlrAttributeName = value;
    }

    /**
     * Gets the value of the hlrAttributeValue property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getHlrAttributeValue() {
        return hlrAttributeValue;
    }

    /**
     * Sets the value of the hlrAttributeValue property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setHlrAttributeValue(String value) {
        this.hlrAttributeValue = value;
    }

    // Returns a copy, so callers cannot change this element's children through the result. When no
    // list is set it returns an empty array, never null.
    public ElementObject[] getListOfChildElements() {
        if (this.listOfChildElements == null) {
            return new ElementObject[0];
        }
        ElementObject[] retVal = new ElementObject[this.listOfChildElements.length];
        System.arraycopy(this.listOfChildElements, 0, retVal, 0, this.listOfChildElements.length);
        return retVal;
    }

    // With no list set this throws IndexOutOfBoundsException, the same as an index past the end of
    // a set list.
    public ElementObject getListOfChildElements(int idx) {
        if (this.listOfChildElements == null) {
            throw new IndexOutOfBoundsException();
        }
        return this.listOfChildElements[idx];
    }

    // Zero when no children are set.
    public int getListOfChildElementsLength() {
        if (this.listOfChildElements == null) {
            return 0;
        }
        return this.listOfChildElements.length;
    }

    // Copies the references into a new array, so later changes to the caller's array do not reach
    // this element. values must not be null.
    public void setListOfChildElements(ElementObject[] values) {
        int len = values.length;
        this.listOfChildElements = new ElementObject[len];
        for (int i = 0; i < len; i++) {
            this.listOfChildElements[i] = values[i];
        }
    }

    // Writes into the stored array in place, so the list must already be set and idx must be
    // within its length. Returns the value passed in.
    public ElementObject setListOfChildElements(int idx, ElementObject value) {
        this.listOfChildElements[idx] = value;
        return value;
    }

}
