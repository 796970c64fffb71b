package mads.samples;

import mads.core.ASimulationAgent;

/**
 * This sample model exemplifies how we create a simple simulation
 *
 * As for any simple model, the agent must extend the {@link mads.core.ASimulationAgent} class,
 * and implement the <b>"doWork"</b> method, that will be executed at each simulation step.
 * Here we will have the simple simulation that simply print a message.  
 */
public class Sample1_HelloWorld extends ASimulationAgent {

//	 Here we must override the doWork() method.
//	 This method wil be called at each simulation time-step
	public void doWork() {
		// doWork runs once per simulation step, so this prints once for each step.
		System.out.println("Hello world !!! \n My first simulation");
	}
}
