package mellano.oms.phd.connector;

import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.xml.Generator;
import mellano.epi.xml.Grammar;
import mellano.epi.xml.IllegalValueException;
import mellano.epi.xml.Processor;
import mellano.epi.xml.XmlElement;
import mellano.epi.xml.internal.GrammarType;
import mellano.oms.connector.IlConnector;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilstring;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface._Interface;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.xml.sax.InputSource;

/**
 * <p>
 * The XMLUtils is a Singleton which will be responsible for the required basic
 * XML manipulation utilities, which include XML to Object and Object to XML
 * conversion.
 * </p>
 */
public class XMLUtils {
	/**
	 * These markers are found as plain text anywhere in the context XML, and the first occurrence
	 * is used.
	 */
	private static final String REQUEST_ID = "requestID=";
	private static final String SALES_CHANNEL = "salesChannel=";
	private static final String REQUEST_TIME = "requestTime=";
	private static final Log _plog = LogManagerFactory.get().findPerformance(InnerServiceBase.class);

	// define the PathLookup enumeration
	public enum PathLookup {
		OmsContext, OmsInterface
	}

	// Static Singleton class
	private static XMLUtils msInstance = null;

	/** getInstance **/
	/**
	 * <p>
	 * Function which supports access to the static Object.
	 * </p>
	 * 
	 * @return XMLUtils
	 */
	public static XMLUtils getInstance() {
		// createInstance is synchronized and checks again, so concurrent first calls still create
		// only one instance.
		if (msInstance == null)
			createInstance();
		return msInstance;
	}

	/**
	 * createInstance
	 * <p>
	 * Creates a unique instance of the XMUtils class. It should only be able to
	 * be called internally, by the getInstance method.
	 * </p>
	 */
	private static synchronized void createInstance() {
		if (msInstance != null) {
			return;
		}
		msInstance = (XMLUtils) Factory.CreateAnon(XMLUtils.class);
	}

	/**
	 * xmlToInterfaceObj
	 * <p>
	 * Receives an xml representation of an interface object and generates the
	 * corresponding object out of it.
	 * </p>
	 * 
	 * @param xml
	 * @return omsinterface._Interface
	 */
	public _Interface xmlToInterfaceObj(String xml) {
		// The one-argument overloads always validate.
		return xmlToInterfaceObj(xml, true);
	}

	/**
	 * xmlToInterfaceObj
	 * <p>
	 * Receives an xml representation of an interface object and generates the
	 * corresponding object out of it.
	 * </p>
	 * 
	 * @param xml
	 * @param isValidate
	 * @return omsinterface._Interface
	 */
	public _Interface xmlToInterfaceObj(String xml, boolean isValidate) {
		_Interface obj = null;
		long startTime = (_plog.canLogPerformance() ? System.currentTimeMillis() : 0);

		try {
			// The configured validation location is patched in before parsing. The system ID gives
			// a base for relative references.
			String updatedXml = replaceValidationFileLocation(xml, PathLookup.OmsInterface);
			Processor xmlProc = new Processor(isValidate);

			InputSource input = new InputSource(new StringReader(updatedXml));
			input.setSystemId(IlConnector.getvalidationFileName());

			obj = (_Interface) xmlProc.process(input);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} finally {
			if (_plog.canLogPerformance()) {
				long elapsedTime = (System.currentTimeMillis() - startTime);
				if (_plog.canLogPerformance(elapsedTime)) {
					_plog.performance(elapsedTime, getClass().getName() + ".xmlToInterfaceObj()");
				}
			}
		}

		return obj;
	}

	/**
	 * interfaceObjToXml
	 * <p>
	 * Receives an instance of an object of class OMS interface and returns its
	 * xml representation.
	 * </p>
	 * 
	 * @param obj
	 * @return java.lang.String
	 */
	public String interfaceObjToXml(XmlElement obj) throws IllegalValueException {
		long startTime = (_plog.canLogPerformance() ? System.currentTimeMillis() : 0);
		try {
			Generator generator = new Generator();
			Grammar grammar = obj.getGrammar();
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			generator.generate(obj, grammar, printWriter);
			String xml = stringWriter.toString();

			return xml;
		} finally {
			if (_plog.canLogPerformance()) {
				long elapsedTime = (System.currentTimeMillis() - startTime);
				if (_plog.canLogPerformance(elapsedTime)) {
					_plog.performance(elapsedTime, getClass().getName() + ".interfaceObjToXml()");
				}
			}
		}
	}

	/**
	 * xmlToContextObj
	 * <p>
	 * Receives an xml representation of a context object and generates the
	 * corresponding object of type of omscontext.Context out of it.
	 * </p>
	 * 
	 * @param xml
	 * @return omscontext.Context
	 */
	public Context xmlToContextObj(String xml) {
		return xmlToContextObj(xml, true);
	}

	/**
	 * xmlToContextObj
	 * <p>
	 * Receives an xml representation of a context object and generates the
	 * corresponding object of type of omscontext.Context out of it.
	 * </p>
	 * 
	 * @param xml
	 * @param isValidate
	 * @return omscontext.Context
	 */
	public Context xmlToContextObj(String xml, boolean isValidate) {
		Context obj = null;
		long startTime = (_plog.canLogPerformance() ? System.currentTimeMillis() : 0);

		try {
			String updatedXml = replaceValidationFileLocation(xml, PathLookup.OmsContext);
			Processor xmlProc = new Processor(isValidate);
			InputSource input = new InputSource(new StringReader(updatedXml));
			input.setSystemId(IlConnector.getcontextValidationFileName());
			obj = (Context) xmlProc.process(input);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} finally {
			if (_plog.canLogPerformance()) {
				long elapsedTime = (System.currentTimeMillis() - startTime);
				if (_plog.canLogPerformance(elapsedTime)) {
					_plog.performance(elapsedTime, getClass().getName() + ".xmlToContextObj()");
				}
			}
		}

		return obj;
	}

	/**
	 * contextObjToXml
	 * <p>
	 * Receives an instance of an object of class omscontext.Context and returns
	 * its xml representation.
	 * </p>
	 * 
	 * @param obj
	 * @return java.lang.String
	 */
	public String contextObjToXml(XmlElement obj) throws IllegalValueException {
		long startTime = (_plog.canLogPerformance() ? System.currentTimeMillis() : 0);
		try {
			Generator generator = new Generator();
			Grammar grammar = obj.getGrammar();
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			generator.generate(obj, grammar, printWriter);
			String xml = stringWriter.toString();

			return xml;
		} finally {
			if (_plog.canLogPerformance()) {
				long elapsedTime = (System.currentTimeMillis() - startTime);
				if (_plog.canLogPerformance(elapsedTime)) {
					_plog.performance(elapsedTime, getClass().getName() + ".contextObjToXml()");
				}
			}
		}
	}

	/** replaceValidationFileLocation **/
	/**
	 * <p>
	 * Input is an xml string of an OmsInterface or OmsContext input xml, and
	 * the second input to the function is a lookup enumeration to state which
	 * xml file should be replaced. This function replaces, if it exists, the
	 * DTD/XSD validation file name with the configured validation file
	 * location, when that location is a "file:" URL.
	 * </p>
	 * 
	 * @param xml
	 * @param iLookup
	 * @return java.lang.String
	 */
	public String replaceValidationFileLocation(String xml, PathLookup iLookup) {
		String pathAndFile = null;

		switch (iLookup) {
		case OmsContext:
			pathAndFile = IlConnectorBase.getcontextValidationFileName();
			break;
		case OmsInterface:
			pathAndFile = IlConnectorBase.getvalidationFileName();
			break;
		default:
			break;
		}

		if (pathAndFile == null) {
			return xml;
		}

		// Only "file:" locations are applied, and null or other locations leave the XML as it is.
		// With a DTD and location file:/cfg/OmsInterface.dtd, a SYSTEM "OmsInterface.dtd"
		// reference is made to point at file:/cfg/OmsInterface.dtd.
		if (pathAndFile.startsWith("file:") == false) {
			return xml;
		}

		// The grammar type picks the marker: the DOCTYPE keyword SYSTEM for a DTD, or the exact
		// schema location attribute text for an XSD.
		boolean isSchema = IlConnectorBase.getDataGrammarType() == GrammarType.SchemaCN;
		String pattern = null;
		if (!isSchema) {
			pattern = "SYSTEM";
		} else {
			pattern = "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"";
		}

		// the SYSTEM keyword or the xsi:noNamespaceSchemaLocation attribute
		// marks an existing DTD or XSD reference
		int i = xml.indexOf(pattern);

		// A missing DTD reference is an error. A missing XSD reference is added to the root
		// element instead: "<Context" becomes "<Context" followed by the namespace declaration and
		// xsi:noNamespaceSchemaLocation pointing at the configured file.
		if (i < 0) { // no dtd reference in input xml - replace it
			if (!isSchema) { // failure - input xml does not contain a DTD
				// reference
				throw new EpiIllegalArgumentException("input xml does not contain a DTD reference");
			} else { // input xml does not contain a xsd reference
				// inject the schema location attribute into the root element
				String elemName = null;

				switch (iLookup) {
				case OmsContext:
					elemName = "Context";
					break;
				case OmsInterface:
					elemName = "Interface";
					break;
				default:
					break;
				}

				String source = "<" + elemName;
				String target = "<" + elemName + " " + pattern + pathAndFile + "\"";
				String updatedXml = Ilstring.replaceFirst(xml, source, target);
				return updatedXml;
			}
		}

		// XML that already points at the configured location is returned unchanged.
		int j = xml.indexOf(pathAndFile);
		if (j > 0)
			return xml;

		pattern = null;
		switch (iLookup) {
		case OmsContext:
			pattern = "OmsContext";
			break;
		case OmsInterface:
			pattern = "OmsInterface";
			break;
		default:
			break;
		}

		// Only the default file name, for example OmsContext.xsd, is swapped for the location. A
		// reference to any other file name stays as it is.
		pattern = pattern + (isSchema ? ".xsd" : ".dtd");
		String updatedXml = Ilstring.replaceFirst(xml, pattern, pathAndFile);

		return updatedXml;
	}

	/**
	 * Get the Request Id from the Context.
	 * 
	 * @param context
	 */
	public String getContextRequestID(String context) {
		String value = getValue(context, REQUEST_ID);

		return value;
	}

	/**
	 * Get the Sales Channel from the Context.
	 * 
	 * @param context
	 */
	public String getContextSalesChannel(String context) {
		String value = getValue(context, SALES_CHANNEL);

		return value;
	}

	/**
	 * Get the Request Time from the Context.
	 * 
	 * @param context
	 */
	public String getContextRequestTime(String context) {
		String value = getValue(context, REQUEST_TIME);

		return value;
	}

	/**
	 * Returns element's property value.
	 * 
	 * @param iElementAsXML
	 * @param iFieldName
	 * @return String
	 */
	private String getValue(String iElementAsXML, String iFieldName) {
		String value = null;

		// extract and return value
		int fieldStartIndex = iElementAsXML.indexOf(iFieldName);
		if (fieldStartIndex >= 0) {
			int valueStartIndex = fieldStartIndex + iFieldName.length() + 1;
			int valueEndIndex = iElementAsXML.indexOf('\"', valueStartIndex);
			value = iElementAsXML.substring(valueStartIndex, valueEndIndex);
		}

		return value;
	}
}
