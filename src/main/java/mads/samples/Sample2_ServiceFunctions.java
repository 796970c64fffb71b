package mads.samples;

import mads.core.ASimulationAgent;
import mads.core.ServiceFunction;

/**
 * This sample model exemplifies how we use {@link mads.core.ServiceFunction} objects
 * during a simulation step
 *
 * As for any simple model, the agent must extend the ASimulationAgent class,
 * and implement the doWork method, that will be executed at each simulation step.
 */
public class Sample2_ServiceFunctions extends ASimulationAgent {

//	 Here we must override the doWork() method.
//	 This method wil be called at each simulation time-step
	public void doWork() {
	
		// Create an empty service function		
		ServiceFunction sf1 = new ServiceFunction();
		ServiceFunction sf2 = new ServiceFunction(2000,30);
		
		// Set the base and range of the first SF
		sf1.setBase(2000);
		sf1.setRange(50);

		// Set values for sf1;
		for(int time=2000; time<=2050; time++){
			// The loop is inclusive: 2000 to 2050 fills all 51 years of the range set above.
			sf1.setValue(time, 100);
		}
		
		// Set values for sf2
		for(int time=sf2.getBase(); time<=(sf2.getBase()+sf2.getRange()); time++){
			// Each value equals its year, so sf2 runs from 2000 at 2000 up to 2030 at 2030.
			sf2.setValue(time, time);
		}

		// Using getValue(int time)
		System.out.println("\n -- printing sf2, using getValue()");
		for(int time=sf2.getBase(); time<=(sf2.getBase()+sf2.getRange()); time++){
			System.out.println(time + " -> " +sf2.getValue(time));
		}
		
		// Using print(), for the whole range
		System.out.println("\n -- printing sf1, using print(), for the whole time range");
		sf1.print();

		// Using print(), between 2010 and 2020
		System.out.println("\n -- printing sf2, using print(), between 2010 and 2020");
		sf2.print(2010,2020);

		// Using the toString() method
		System.out.println("\n -- printing sf2 in the short form");
		System.out.println(sf2);
				
		
		// Plotting functions
		sf2.plot("Y axis title","sf2 for the whole time range");
		// Only 2010 to 2020 is drawn, although sf2 holds values for 2000 to 2030.
		sf2.plot(2010,2020,"Y axis title","sf2 between 2010 and 2020");				

		// Adding functions		
		ServiceFunction sfSum = sf1.plus(sf2);
		System.out.println("\n -- printing sfSum = sf1 + sf2");
		sfSum.print();

		// Substracting functions		
		ServiceFunction sfDiff = sf1.minus(sf1);
		sfDiff.plot("Value","Difference between sf1 and sf1");
		
		// Statistical functions (min, max, mean) 
		// to here, they apply to the whole range of the function
		System.out.println("\nThe minimum of sf2 is : " + sf2.min());
		// With values equal to their years, the minimum is 2000 and the maximum 2030.
		System.out.println("The maximum of sf2 is : " + sf2.max());
		System.out.println("The mean of sf2 is :" + sf2.mean());

		// And two old good friends: tmin and tmax
		System.out.println("The maximum of sf2 is reached in : " + sf2.tmax());
		// For the same reason, tmin is 2000.
		System.out.println("The minimum of sf2 is reached in : " + sf2.tmin());

		// Another specific function: firstTimeIn returns the first time in a time range when the SF reaches a certain critical value for the first time.
		System.out.println("The function sf2 reaches 2015 for the first time in : " + sf2.firstTimeIn(2000,2015.0));
        
		// Serialization of service functions
		sf2.saveToFile("c:\\sf2.txt");
	}

}
