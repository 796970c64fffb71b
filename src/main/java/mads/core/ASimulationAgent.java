package mads.core;

import java.util.ArrayList;
import java.util.Arrays;

import mads.servicefunctions.ErrorServiceFunction;

/**
 * A simulation agent: a model extends this class and does its work in {@link #doWork()}.
 * <br>The class is also the start of MADS: <code>java mads.core.ASimulationAgent &lt;class&gt;</code>
 * creates the named agent; a simulation agent then does its work, a service agent describes
 * its service.
 */
public abstract class ASimulationAgent {

	/** The work of the agent, done at each simulation step */
	public abstract void doWork();

	/**
	 * Finds the service function provided by a service agent.
	 * 
	 * @param name the class name of the service agent, e.g. "sags.gasoline.AGasoline_Hi"
	 * @param parameters the parameter service functions, passed to the agent in this order
	 * @return the service function, or an ErrorServiceFunction holding the message of the agent
	 *         when it refuses the parameters
	 * @throws RuntimeException if no service agent has that name
	 */
	public static ServiceFunction findRemoteServiceFunction(String name, ServiceFunction... parameters) throws RuntimeException {
		AServiceAgent agent;
		try {
			agent = (AServiceAgent) Class.forName(name).newInstance();
		}
		catch (Exception e) {
			throw new RuntimeException("Could not find the service agent " + name + " (" + e + ")");
		}
		ArrayList parameterServiceFunctionsVector = new ArrayList(Arrays.asList(parameters));
		String error = agent.validateParameters(parameterServiceFunctionsVector);
		if (!"".equals(error))
			return new ErrorServiceFunction(error);
		ServiceFunction sf = new ServiceFunction();
		agent.setServiceFunctionValues(parameterServiceFunctionsVector, sf);
		return sf;
	}

	/**
	 * Creates the agent whose class is named by the first argument. A simulation agent does its
	 * work once; a service agent prints the description of its service, and its values when it
	 * takes no parameters.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("Usage: java mads.core.ASimulationAgent <Agent-Class>");
			System.out.println("  e.g. java mads.core.ASimulationAgent mads.samples.Sample1_HelloWorld");
			return;
		}
		Object agent = Class.forName(args[0]).newInstance();
		if (agent instanceof ASimulationAgent)
			((ASimulationAgent) agent).doWork();
		else if (agent instanceof AServiceAgent) {
			AServiceAgent serviceAgent = (AServiceAgent) agent;
			System.out.println("Service: " + serviceAgent.getServiceName());
			System.out.println("Description: " + serviceAgent.getDescription());
			System.out.println("Time range: " + serviceAgent.getTimeRange());
			System.out.println("Parameters:");
			String[] parameters = serviceAgent.getParameters();
			for (int i = 0; i < parameters.length; i++)
				System.out.println(" - " + parameters[i]);
			System.out.println("Reference: " + serviceAgent.getReference());
			if (parameters.length == 0)
				findRemoteServiceFunction(args[0]).print();
		}
	}
}
