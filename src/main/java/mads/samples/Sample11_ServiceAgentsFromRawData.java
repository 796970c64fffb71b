/*
 * Provides a service agent with no parameters whose service function is filled from a fixed table
 * of yearly gasoline prices in USD per litre. The metadata methods return fixed strings.
 * validateParameters returns an empty string for any input. setServiceFunctionValues ignores the
 * parameter list and writes its values straight into the service function it is handed.
 */
package mads.samples;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

/**
 * This sample model exemplifies how we can create a service agent that passes raw data values
 * to a specific service function
 * 
 * Here we will use the "High price" scenario for US gasoline price.
 */
public class Sample11_ServiceAgentsFromRawData extends AServiceAgent {

	public String getServiceName(){
		return "Gasoline price"; 
	}
	
	public String getDescription(){
		return "Sample agent that returns the hi-price US gasoline forecast for 2000 - 2030, in USD/l";
	}
	
	/**
	 * This text should match the span set by setBase and setRange below, so keep the two in step
	 * if the data table changes.
	 */
	public String getTimeRange(){
		return "2000 - 2030";
	}
	
	/**
	 * No parameters are declared, so neither method below reads the incoming parameter list.
	 */
	public String[] getParameters(){
		String[] p = {};
		return p;
	} 
	
	public String getReference(){
		return "EIA, Annual Energy Outlook 2006 with Projections to 2030, http://www.eia.doe.gov/oiaf/aeo/";
	}
	
	public String validateParameters(java.util.ArrayList parameterServiceFunctionsVector){
		return "";
	}
	
	public void setServiceFunctionValues(java.util.ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction){
	
		// set the base and range 
		// as the time range
		myServiceFunction.setBase(2000);
		// The range counts years from the base, so 2000 plus 30 covers 31 yearly slots, up to
		// 2030.
		myServiceFunction.setRange(30);

		// yearly values, in USD/l
		myServiceFunction.setValue(2000,0.3590098176);
		// There is one hard-coded value per year with no gaps, so every slot between base and base
		// plus range gets a value.
		myServiceFunction.setValue(2001,0.329950892);
		myServiceFunction.setValue(2002,0.3380081396);
		myServiceFunction.setValue(2003,0.4358838845);
		myServiceFunction.setValue(2004,0.5029835856);
		myServiceFunction.setValue(2005,0.6102374384);
		myServiceFunction.setValue(2006,0.618426772);
		myServiceFunction.setValue(2007,0.6324278907);
		myServiceFunction.setValue(2008,0.6345412671);
		myServiceFunction.setValue(2009,0.6363904714);
		myServiceFunction.setValue(2010,0.6266161055);
		myServiceFunction.setValue(2011,0.6469573535);
		myServiceFunction.setValue(2012,0.6641285368);
		myServiceFunction.setValue(2013,0.6688836337);
		myServiceFunction.setValue(2014,0.6871115053);
		myServiceFunction.setValue(2015,0.7172271191);
		myServiceFunction.setValue(2016,0.7188121514);
		myServiceFunction.setValue(2017,0.7174912912);
		myServiceFunction.setValue(2018,0.732284926);
		myServiceFunction.setValue(2019,0.747606905);
		myServiceFunction.setValue(2020,0.7560604107);
		myServiceFunction.setValue(2021,0.7674198089);
		myServiceFunction.setValue(2022,0.7655706045);
		myServiceFunction.setValue(2023,0.7721749058);
		myServiceFunction.setValue(2024,0.7581737871);
		myServiceFunction.setValue(2025,0.7719107337);
		myServiceFunction.setValue(2026,0.7787792071);
		myServiceFunction.setValue(2027,0.7806284114);
		myServiceFunction.setValue(2028,0.7896102612);
		myServiceFunction.setValue(2029,0.7996487991);
		myServiceFunction.setValue(2030,0.8059889283);
	}

}
