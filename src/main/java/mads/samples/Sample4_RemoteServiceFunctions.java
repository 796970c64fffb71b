package mads.samples;

import mads.core.ASimulationAgent;
import mads.core.ServiceFunction;
import mads.servicefunctions.ConstantServiceFunction;

/**
 * This sample model shows how we can use other agents services from the repository.
 * In order to do this, you must know the address of the service provider, in the
 * format: AGENT_NAME.SERVICE_NAME
 *
 * In this model agent sags.gasoline.AGasoline_Hi returns US gasoline price, acording
 * to hi-price scenario, for the horizon 2000 - 2030.
 * 
 * Also, we may want to plug another service function to the agent's service function, that is 
 * actually acting as two-argument function (as opposed to usual single one-arg function).
 * Actually, the two-args function can have any number of arguments!
 *
 * As for any simple model, the agent must extend the ASimulationAgent class,
 * and implement the doWork method, that will be executed at each simulation step.
 */
public class Sample4_RemoteServiceFunctions extends ASimulationAgent {

	public void doWork() {
		// Find remote service function, in the repository:
		// - Path: sags.gasoline
		// - Service: AGasoline_Hi
		ServiceFunction sfGassolinePriceHi = findRemoteServiceFunction("sags.gasoline.AGasoline_Hi");
		sfGassolinePriceHi.plot("Price ($)","US Gasoline Price, High price scenario"); 

		// Create few other function parameters, that will plug to the main function
		ServiceFunction sfElectricityPrice  = new ConstantServiceFunction(10.0);
		ServiceFunction sfElectricityLoadProfile = new ConstantServiceFunction(100.0);
		ServiceFunction sfDiscountRate = new ConstantServiceFunction(0.05);
		ServiceFunction sfOperationTime = new ConstantServiceFunction(3650.0);
		// Inputs are matched by position, so the array order must follow what the remote service
		// expects. Sample5 passes the same four functions in this order to this service.
		ServiceFunction sfBoilerElectricityPrice = findRemoteServiceFunction("sags.Boilers.SteamBoiler.ASteamBoiler_ElectricityCost",new ServiceFunction[] {sfElectricityPrice, sfElectricityLoadProfile, sfDiscountRate, sfOperationTime});
		sfBoilerElectricityPrice.plot("Price ($)","Steam boiler electricity price");

		// use your own imagination, and create more and more complex systems!!!
		// and do not forget, in order to make this service available to others, also in a complicated way,
		// use the setServiceFunctionValues() mechanism !!!
	}

}
