package mads.core;

import java.util.ArrayList;

/**
 * A service agent: an agent that does no work of its own but provides a service function to
 * other agents. Simulation agents find it by its class name with
 * {@link ASimulationAgent#findRemoteServiceFunction}, which validates the parameter service
 * functions with {@link #validateParameters} and then lets {@link #setServiceFunctionValues}
 * fill a new service function.
 */
public abstract class AServiceAgent {

	/** The first time of the interval that the parameters are checked over */
	protected int base = 0;

	/** The length of the interval that the parameters are checked over */
	protected int range = ServiceFunction.MAX_RANGE;

	/** Returns the name of the service */
	public abstract String getServiceName();

	/** Returns a short description of the service */
	public abstract String getDescription();

	/** Returns a description of the time range the service function is defined for */
	public abstract String getTimeRange();

	/** Returns a description of each parameter service function, in the order they are passed */
	public abstract String[] getParameters();

	/** Returns the reference to the source of the service */
	public abstract String getReference();

	/**
	 * Validates the parameter service functions.
	 * 
	 * @return "" when the parameters are valid, else a message saying which is not
	 */
	public abstract String validateParameters(ArrayList parameterServiceFunctionsVector);

	/**
	 * Sets the values (and, where needed, the base and range) of the service function provided
	 * from the parameter service functions.
	 */
	public abstract void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction);
}
