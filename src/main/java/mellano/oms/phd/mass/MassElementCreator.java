package mellano.oms.phd.mass;

import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;

import java.util.List;

/**
 * A technology specific code instantiated by Configuration used to create the
 * specific mass element
 * 
 * 
 * 
 */
public interface MassElementCreator
{
    /**
     * The constant names form part of the creator class names built by MassElementCreatorFactory.
     * For example, Details gives MassChangeStatusDetailsCreator. Renaming a constant makes that
     * lookup fall back to the default creator.
     */
    public enum MassElementType
    {
        Header,
        Details,
        RequestLine
    }

    /**
     * sourceLineNumber is what the creators report in MassParsingException when a field check
     * fails.
     */
    public class ElementNode
    {
        public String name;
        public int sourceLineNumber;
    }

    public class ElementEntry extends ElementNode
    {
        public String value;
    }

    /**
     * Children may be ElementEntry values or nested ElementList nodes.
     */
    public class ElementList extends ElementNode
    {
        public List<ElementNode> list;
    }

    /**
     * Initializer to be called before any process() call is invoked.
     * 
     * @param requestType
     *            the type of the mass request
     * @param elemType
     *            the type of thr current element
     * @param sourceLineNumber
     *            the element's occurrence line number along the source
     * @param dateFormat
     *            the applicable date format of the data
     * @throws MassParsingException
     *             if:
     *             <ul>
     *             <li>The system fail to initialize</li>
     *             </ul>
     */
    void init(String requestType, MassElementType elemType, int sourceLineNumber, String dateFormat)
        throws MassParsingException;

    /**
     * Resets the element creator required data structures. It is used in
     * restart.
     * 
     * @throws MassParsingException
     *             if:
     *             <ul>
     *             <li>The system fail to initialize</li>
     *             </ul>
     */
    void reset()
        throws MassParsingException;

    /**
     * Processes the parsed data and constructs a specific element.
     * 
     * @param detailsData
     *            the parsed element data
     * @return the parsed mass element
     * @throws MassParsingException
     *             if:
     *             <ul>
     *             <li>The system fail to initialize</li>
     *             <li>There is missing mandatory field in the line.</li>
     *             <li>There an unrecognized field exists in the line</li>
     *             <li>The resulted element is not legal</li>
     *             </ul>
     */
    MassElement process(ElementList detailsData)
        throws MassParsingException;
}
