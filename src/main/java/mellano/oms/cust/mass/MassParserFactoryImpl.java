package mellano.oms.cust.mass;

import mellano.oms.mass.MassParser;
import mellano.oms.mass.MassParserFactory;

import java.io.File;

/**
 * This factory class returns the concrete implementer of MassParser: for CSV files the
 * customized parser Mass&lt;EXT&gt;ParserImpl is loaded by name, other files are handled by the base factory.
 */
public class MassParserFactoryImpl extends MassParserFactory {
	@Override
	public MassParser getParser(String filePath) {
		File file = new File(filePath);
		if (file.isDirectory()) throw new RuntimeException("you need to specify file not directory");
		String filename = file.getName();
		// Takes the text after the last dot, upper-cased. "a.csv" gives "CSV". A name without a
		// dot yields the whole name.
		String ext = filename.substring(filename.lastIndexOf(".") + 1, filename.length()).toUpperCase();
		try {
			if (! ext.equals("CSV")) {
				return super.getParser(filePath);
			}else{
				// The class name is derived from MassParser's package, "mellano.oms.mass", as
				// "mellano.oms.cust.mass.MassCSVParserImpl". That class needs a public no-arg
				// constructor.
				Class<?> parser = Class.forName(MassParser.class.getPackage().getName().replaceFirst(".mass", ".cust.mass") + ".Mass" + ext + "ParserImpl");
				return (MassParser) parser.newInstance();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} 
	}
}
