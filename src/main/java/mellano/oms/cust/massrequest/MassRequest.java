/*
 * Plain holder for a parsed mass request file: header, details and population sections, each
 * mapping an integer key to a list of string values, plus a count of population lines.
 */
package mellano.oms.cust.massrequest;

import java.util.List;
import java.util.Map;

public class MassRequest {

	private Map<Integer,List<String>> header=null;
	private Map<Integer,List<String>> details=null;
	private Map<Integer,List<String>> population=null;
	/**
	 * Set separately from the population map; nothing here keeps the count and the map's size in
	 * step.
	 */
	private int numberOfPopulationLines=0;
	
	public MassRequest() {}
	
	
	public Map<Integer, List<String>> getHeader() {
		return header;
	}
	public void setHeader(Map<Integer, List<String>> header) {
		this.header = header;
	}
	public Map<Integer, List<String>> getDetails() {
		return details;
	}
	public void setDetails(Map<Integer, List<String>> details) {
		this.details = details;
	}
	public Map<Integer, List<String>> getPopulation() {
		return population;
	}
	public void setPopulation(Map<Integer, List<String>> population) {
		this.population = population;
	}
	public int getNumberOfPopulationLines() {
		return numberOfPopulationLines;
	}
	public void setNumberOfPopulationLines(int numberOfPopulationLines) {
		this.numberOfPopulationLines = numberOfPopulationLines;
	}

	
}
