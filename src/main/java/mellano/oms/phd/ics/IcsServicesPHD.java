/*
 * Builds and sends ICS requests through one lazily created shared instance. Products are
 * marshalled to XML with their own grammar, "%s" placeholders in templates are filled from string
 * lists, and dates are formatted with the XML converter's pattern. Each runIcsRequest first builds
 * a context with getContextTemplateWithValidationFile. That method loads a stored IcsTemplatePHD
 * by name and injects the connector's validation file name. The request and context then go to
 * AsyncService.doRequest, and the reply is logged. Caught failures push an IlMessage onto the
 * session's message stack and return "" or null instead of throwing.
 */
package mellano.oms.phd.ics;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.xml.Grammar;
import mellano.epi.xml.IllegalValueException;
import mellano.epi.xml.internal.GrammarElement;
import mellano.epi.xml.internal.OutputSource;
import mellano.oms.api.ProcessingException;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.xmldatastore.OmsXmlConverterManager;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.osmediation.AsyncService;
import mellano.oms.osmediation.InterfaceGenerator;
import mellano.oms.osmediation.ServiceReply;
import mellano.oms.phd.infra.PHDConstants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class IcsServicesPHD {
	// -----------------------------------------------------------------------
	// Class Attributes
	// -----------------------------------------------------------------------

	private static final Log log = LogManagerFactory.get().find(
			IcsServicesPHD.class);
	public static final String tempInterfaceChangeStatusCN = "ChangeStatus";
	// -----------------------------------------------------------------------
	// Initialization
	// -----------------------------------------------------------------------

	public static IcsServicesPHD getInstance() {
		// The fast path reads the field without locking. createInstance re-checks under the class
		// lock, so concurrent first calls assign the field only once.
		if (mServicesPHD == null) {
			createInstance();
		}
		return mServicesPHD;
	}

	protected static synchronized void createInstance() {
		if (mServicesPHD == null) {
			// The instance comes from Factory.CreateAnon rather than a constructor, and the result
			// is cast back to this class.
			mServicesPHD = (IcsServicesPHD) Factory
					.CreateAnon(IcsServicesPHD.class);
		}
	}

	// -----------------------------------------------------------------------
	// Helper/Service Methods
	// -----------------------------------------------------------------------

	public String productToXml(DynamicProduct dynProd,
			ErrorCodeHolder ioStatusH) throws ProcessingException {
		String xml = "";
		try {
			Grammar xmlGrm = dynProd.getGrammar();
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			OutputSource source = new OutputSource(printWriter);
			// The grammar entry is looked up by the product's runtime class, so a subclass is
			// marshalled with its own element definition.
			GrammarElement gramElem = xmlGrm.findElementByClass(dynProd
					.getClass());
			// Marshalling writes through the PrintWriter into stringWriter, starting at nesting
			// level 0. The XML text is read from stringWriter only after this call returns.
			gramElem.marshal(source, dynProd, xmlGrm, 0);
			xml = stringWriter.toString();
			// Success is recorded only after marshalling completed. Exceptions other than
			// IllegalValueException skip this and propagate to the caller.
			ioStatusH.value = ErrorCode.successCN;
		} catch (IllegalValueException e) {
			IlMessage msg = new IlMessage(390, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			ioStatusH.value = ErrorCode.errorCN;
			// Callers get an empty string together with errorCN, so they should check the holder
			// rather than test the result for null.
			return "";
		}
		return xml;

	}
	
	/**
	 * Example: template "a=%s b=%s" with ["1","2"] gives "a=1 b=%s" after the first pass and "a=1
	 * b=2" after the second. Surplus parameters change nothing once no "%s" is left. Missing
	 * parameters leave the remaining "%s" in place.
	 */
	public String populateParametersInTemplate(String iIcsTemplate,
			List iIcsParameters) {
		/*
		 * Replace each part "%s" with the next parameter from the list of
		 * parameters. Important note - List iIcsParameters must be a list of
		 * Strings, not mixed.
		 */

		String oIcsTemplate = iIcsTemplate;
		// replacing each sub-string %s with the corresponding string value
		for (Iterator iter = iIcsParameters.iterator(); iter.hasNext();) {
			String param = (String) iter.next();
			// replaceFirst reads its replacement as a regex replacement string, where "\" and "$"
			// are special. The parameter is escaped first, so a value such as "$1" is inserted
			// literally instead of being read as a group reference. A null parameter fails inside
			// quoteReplacement.
			oIcsTemplate = oIcsTemplate.replaceFirst("%s",
					quoteReplacement(param));
		}
		return oIcsTemplate;
	}

	/*
	 * Duplicate of the public static String quoteReplacement(java.lang.String)
	 * method of java.util.regex.Matcher class
	 */

	public String quoteReplacement(String s) {
		// When the string has neither "\" nor "$", it is returned unchanged without building a
		// copy.
		if ((s.indexOf('\\') == -1) && (s.indexOf('$') == -1))
			return s;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Each backslash is doubled and each "$" gets a backslash in front, so "a$b\c" becomes
			// "a\$b\\c".
			if (c == '\\') {
				sb.append('\\');
				sb.append('\\');
			} else if (c == '$') {
				sb.append('\\');
				sb.append('$');
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}	
	
	public String dateFormat(Date iDate) {
		/*
		 * Build a String from a java.util.Date object, using the date format
		 * pattern of the OMS XML converter.
		 */
		try {
			InterfaceGenerator generator = InterfaceGenerator.getInstance();
			OmsXmlConverterManager convManager = (OmsXmlConverterManager) generator
					.getConverter();
			// A new SimpleDateFormat is built on every call, so no formatter instance is shared
			// between callers.
			SimpleDateFormat dateFormat = new SimpleDateFormat(convManager
					.getDateFormatPattern());
			String format = dateFormat.format(iDate);
			return format;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	public String getContextTemplateWithValidationFile(String context){
		List contextParamList = new TypedList(String.class);
		String validationFile = IlConnectorBase.getcontextValidationFileName();
		if (context == null) {
			// A null context selects the default template name from PHDConstants.
			context = PHDConstants.msIcsContextTemplateNameCN;
		}
		IcsTemplatePHD contextTemplate = (IcsTemplatePHD) IcsTemplatePHD
				.find(context);
		String conTemplate = contextTemplate.getmIcsTemplate();
		contextParamList.add(validationFile);
		// Only the first "%s" in the stored template is filled, with the connector's validation
		// file name.
		conTemplate = populateParametersInTemplate(conTemplate,
				contextParamList);
		return conTemplate;

	}

	public ServiceReply runIcsRequest(String iIcsRequest) {

		// The context is built outside the try block, so a failing template lookup propagates to
		// the caller instead of producing null.
		String conTemplate = getContextTemplateWithValidationFile(null);
		try {
			ServiceReply reply = AsyncService.doRequest(iIcsRequest,
					conTemplate);
			// A null m_errorType throws here and is caught below, which yields a null reply.
			if (reply.m_errorType.equals("SUCCESS")) {
				if (log.canLogInfo()) {
					log.info("Response to ICS request\nSuccess\nReply data: "
							+ reply.m_replyDataObject);
				}
			} else {
				if (log.canLogInfo()) {
					log.info("Response to ICS request\nError" + "\nError type: "
							+ reply.m_errorType + "\nError code: " +  reply.m_errorCode
							+ "\nError message: " + reply.m_errorMessage + "\nReply data: "
							+ reply.m_replyDataObject);
				}
			}
			return reply;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(364, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			ServiceReply ser = new ServiceReply(
					null,
					"OMS",
					"FailedToProcessIcsRequest",
					"Failed to process the ICS request.");
			// Callers must handle a null reply, which signals that an exception was caught and
			// reported on the message stack.
			return null;
		}
	}
	

	/**
	 * Same flow as the single-argument version, except that the caller chooses the context
	 * template by name; null falls back to the default.
	 */
	public ServiceReply runIcsRequest(String iIcsRequest, String context) {

		String conTemplate = getContextTemplateWithValidationFile(context);
		try {
			ServiceReply reply = AsyncService.doRequest(iIcsRequest,
					conTemplate);
			if (reply.m_errorType.equals("SUCCESS")) {
				if (log.canLogInfo()) {
					log.info("Response to ICS request\nSuccess\nReply data: "
							+ reply.m_replyDataObject);
				}
			} else {
				if (log.canLogInfo()) {
					log.info("Response to ICS request\nError" + "\nError type: "
							+ reply.m_errorType + "\nError code: " +  reply.m_errorCode
							+ "\nError message: " + reply.m_errorMessage + "\nReply data: "
							+ reply.m_replyDataObject);
				}
			}
			return reply;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(364, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			ServiceReply ser = new ServiceReply(
					null,
					"OMS",
					"FailedToProcessIcsRequest",
					"Failed to process the ICS request.");
			return null;
		}
	}

	/**
	 * Static shortcut that goes through the shared instance and always uses the default context
	 * template.
	 */
	public static ServiceReply runStaticIcsRequest(String iIcsRequest) {
		return IcsServicesPHD.getInstance().runIcsRequest(iIcsRequest);
	}

	/**
	 * Set once by createInstance and never reset afterwards.
	 */
	private static IcsServicesPHD mServicesPHD;
}
