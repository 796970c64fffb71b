package mads.samples;

import mads.core.ASimulationAgent;
import mads.core.ServiceFunction;
import mads.servicefunctions.AverageServiceFunction;
import mads.servicefunctions.ConstantServiceFunction;
import mads.servicefunctions.DiscountServiceFunction;
import mads.servicefunctions.GaussianServiceFunction;
import mads.servicefunctions.LinearServiceFunction;
import mads.servicefunctions.LogisticServiceFunction;

/**
 * This sample model exemplifies how we can use special service functions classes: 
 *  - {@link mads.servicefunctions.AverageServiceFunction}
 *  - {@link mads.servicefunctions.DiscountServiceFunction}
 *  - {@link mads.servicefunctions.ConstantServiceFunction}
 *  - {@link mads.servicefunctions.LinearServiceFunction}
 *  - {@link mads.servicefunctions.LogisticServiceFunction}
 *  - {@link mads.servicefunctions.GaussianServiceFunction}
 *
 * As for any simple model, the agent must extend the ASimulationAgent class,
 * and implement the doWork method, that will be executed at each simulation step.
 */
public class Sample3_MoreServiceFunctions extends ASimulationAgent {

	public void doWork() {
		// Create a constant service function, containg only 0.5
		ServiceFunction sf1 = new ConstantServiceFunction(0.5); 
		sf1.plot("","Constant function");

		// Create a linear service function
		ServiceFunction sf2 = new LinearServiceFunction(1.0, 1.0);
		sf2.plot("","Linear service function");
		
		// Create a logistic service function
		ServiceFunction sf3 = new LogisticServiceFunction(12.0, 1.0, 2006.0, 1.0);
		// Plotted on an explicit 2000 to 2030 window, unlike sf1, sf2 and sf4, which use each
		// function's own range.
		sf3.plot(2000,2030,"","Logistic service function");
		
		// Create a gaussian service function
		ServiceFunction sf4 = new GaussianServiceFunction(0.0, 5000.0, 2000.0, 50.0);
		sf4.plot("","Gaussian service function");
		
		// Create a discount service function
		ServiceFunction sf5 = new DiscountServiceFunction(sf1,2000);
		// Built on sf1, the constant 0.5, with 2000 as its base year.
		sf5.plot(2000,2030,"","Discount service function");
		
		// Compute the average of a set of service functons
		ServiceFunction v[] = new mads.core.ServiceFunction[10];
		// Every slot is filled, with the constants 0 through 9, before averaging; their mean is
		// 4.5.
		for(int i=0;i<10;i++) v[i] = new ConstantServiceFunction(i);
		ServiceFunction avg = new AverageServiceFunction(v);
		avg.plot("","Average function");
	}

}
