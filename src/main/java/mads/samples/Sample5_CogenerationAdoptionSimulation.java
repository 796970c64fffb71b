package mads.samples;

import mads.core.ASimulationAgent;
import mads.core.ServiceFunction;
import mads.servicefunctions.ConstantServiceFunction;
import mads.servicefunctions.DiscountServiceFunction;
import mads.servicefunctions.LogisticServiceFunction;

/**
 * This sample model shows how we can combine different service function, acting as
 * multi-argument function, to compute new profiles.
 * Actually, we try to see if it will be profitable to build an industrial cogeneration to
 * substitute a dedicated steam boiler.
 * In order to do this, guess what service functions are computing the cost of electricity using
 * cogeneration strategy, the same, but using steam boilers, the cost of fuel in each case and the
 * different running cost of each machine. Also, we consider the capital costs.
 * (Actually, one might note, that this model considers that the investment is done at once (in a year),
 * while the economical analysis is done in the entire range, up to 2030.
 * This may be optimistic enough, but then, it should provide an upper limit for adoption rates as well)
 *
 * As for any simple model, the agent must extend the ASimulationAgent class,
 * and implement the doWork method, that will be executed at each simulation step.
 */
public class Sample5_CogenerationAdoptionSimulation extends ASimulationAgent {

	public void doWork() {
		// Create a series of "main" parameters
		ServiceFunction sfHeatLoad = new ConstantServiceFunction(14.0); 
		ServiceFunction sfElectricityLoad = new ConstantServiceFunction(6.0);
		// 24 times 365 is 8760 hours, so the plant is taken to run the whole year.
		ServiceFunction sfOperationTime = new ConstantServiceFunction(24.0*365);
		ServiceFunction sfThEfSteamBoiler = new ConstantServiceFunction(0.9);
		ServiceFunction sfThEfCogeneration = new ConstantServiceFunction(0.6);
		// The only time-varying input: electrical efficiency follows a logistic curve, while every
		// other input is constant.
		ServiceFunction sfElEfCogeneration = new LogisticServiceFunction(0.151,0.25,2015.0,1.0);
		ServiceFunction sfInvSBoiler = new ConstantServiceFunction(1.65e6);
		ServiceFunction sfInvCogeneration = new ConstantServiceFunction(4.6e6);
		ServiceFunction sfBuyBackRate = new ConstantServiceFunction(0.9);
		ServiceFunction sfDiscountRate = new ConstantServiceFunction(0.05);
		ServiceFunction sfElectricityPrice = new ConstantServiceFunction(60.0);
		ServiceFunction sfFossilFuelPrice = new ConstantServiceFunction(30.0);

		// Compute incurred electricity/costs using service function
		ServiceFunction sfCeChp = findRemoteServiceFunction("sags.Cogeneration.IndustrialCogeneration.AIndustrialCogeneration_ElectricityCost",new ServiceFunction[] {sfElectricityPrice, sfElectricityLoad, sfHeatLoad, sfThEfCogeneration, sfElEfCogeneration, sfDiscountRate, sfBuyBackRate, sfOperationTime});
		ServiceFunction sfCeSb = findRemoteServiceFunction("sags.Boilers.SteamBoiler.ASteamBoiler_ElectricityCost",new ServiceFunction[] {sfElectricityPrice, sfElectricityLoad, sfDiscountRate, sfOperationTime});
		ServiceFunction sfCfChp = findRemoteServiceFunction("sags.Cogeneration.IndustrialCogeneration.AIndustrialCogeneration_OpperatingCost",new ServiceFunction[] {sfFossilFuelPrice, sfHeatLoad, sfThEfCogeneration, sfDiscountRate, sfOperationTime});
		ServiceFunction sfCfSb = findRemoteServiceFunction("sags.Boilers.SteamBoiler.ASteamBoiler_OpperatingCost",new ServiceFunction[] {sfFossilFuelPrice, sfHeatLoad, sfThEfSteamBoiler, sfDiscountRate, sfOperationTime});

		// Substract the service functions, using positive numbers for costs and negative for incomes.
		ServiceFunction deltaC  = sfCeSb.minus(sfCeChp).minus(sfCfChp).plus(sfCfSb);

		// Substract the investment, where investments means negative values
		ServiceFunction deltaI = sfInvCogeneration.minus(sfInvSBoiler);
		
		// Compute total "profit".
		ServiceFunction profit = deltaC.minus(deltaI);

		// Create the discount function
		ServiceFunction sfDiscount = new DiscountServiceFunction(sfDiscountRate,2000);
		
		// Apply the discount to the profit
		ServiceFunction adjProfit = profit.multiply(sfDiscount);
		adjProfit.plot(2000,2030,"Profit ($)","Profit (or loss) for switching to cogeneration");
		
		// print adds no trailing newline; tmax and max are rounded to whole years and dollars.
		System.out.print("The best year for adoption is " + Math.round(adjProfit.tmax()) + ", where the profit would be " + Math.round(adjProfit.max()) + "$");
	}

}
