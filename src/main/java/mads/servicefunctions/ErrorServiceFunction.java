package mads.servicefunctions;

import mads.core.ServiceFunction;

/**
 * This class is an ERROR from an endogenous service function
 */
public class ErrorServiceFunction extends ServiceFunction {

	/**
	 * Constructor
	 */
	public ErrorServiceFunction(String errorMessage) {
		// Only the inherited error field is set here; this class stores no values.
		this.error = errorMessage;
	}
}
