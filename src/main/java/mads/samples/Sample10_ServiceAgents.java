package mads.samples;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

/**
 * This sample model exemplifies how we can create a service agent.
 * A service agent is a particular agent, as ithas no methods for receiving messages and for doing any work, but only methods
 * that provide services to other agents.
 *
 * For a service agent you must extend the AServiceAgent, and provide bindings for:
 *	getServiceName()
 * 	getDescription()
 * 	getParameters()
 * 	getReference()
 * 	validateParameters()
 *  setServiceFunctionValues()
 *  
 *  For more details on these methods refer to {@link mads.core.AServiceAgent} javadoc.
 */
public class Sample10_ServiceAgents extends AServiceAgent {

	public String getServiceName(){
		return "My sample agent";
	}
	
	public String getDescription(){
		return "Sample agent that doesn't do anything useful";
	}
	
	public String getTimeRange(){
		return "2000 to 2050";
	}
	
	public String[] getParameters(){
		// No input parameters, so the parameter list passed to the methods below is never read.
		String[] p = {};
		return p;
	} 
	
	public String getReference(){
		return "Own work";
	}
	
	public String validateParameters(java.util.ArrayList parameterServiceFunctionsVector){
		// Accepts any parameter list without checking it.
		return "";
	}
	
	public void setServiceFunctionValues(java.util.ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction){		
		myServiceFunction.setBase(2000);
		myServiceFunction.setRange(50);
		// The bound is inclusive: range 50 from 2000 fills 51 years, 2000 to 2050, matching
		// getTimeRange.
		for(int t = myServiceFunction.getBase(); t<=myServiceFunction.getBase()+myServiceFunction.getRange();t++)
			myServiceFunction.setValue(t,100.0);
	}

}
