/*
 * Sets up and runs a 2000 to 2040 market simulation in which 2500 consumers linked by a
 * small-world network choose among gasoline, gasoline-hybrid and fuel-cell vehicles. doWork
 * fetches remote attribute, price and valuation-coefficient functions and combines them into
 * per-product characteristics. It then builds four suppliers and sorts consumers into early
 * adopters, early buyers and majority, using budgets drawn by GenCategAndIncome.
 * sfFcvFuelAvailability is shared: the fcv product reads its reciprocal, while H2StationsSupplier
 * writes new values into it from the fcv supplier's sales, so hydrogen infrastructure tracks
 * adoption. After ComplexInteractionSimulation runs, the adoption paths and the infrastructure
 * curve are plotted.
 */
package mads.samples;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import mads.consumers.NeighborhoodAwareAttributeValuatingConsumer;
import mads.core.ASimulationAgent;
import mads.core.ComplexInteractionSimulation;
import mads.core.ComplexInteractionSimulationResult;
import mads.core.Consumer;
import mads.core.Product;
import mads.core.ServiceFunction;
import mads.core.ServiceNetworkFunction;
import mads.core.Supplier;
import mads.networks.WattsSmallWorldNetworkGenerator;
import mads.servicefunctions.ConstantServiceFunction;
import mads.suppliers.ProductModifyingSupplier;
import mads.suppliers.SimpleAdaptiveSupplier;
import mads.suppliers.VirtualSupplier;

/**
 * Diffusion of innovation: diffusion of Fuel Cell Vehicles.
 * The focus is in using a FCV diffusion example case in order to demonstrate 
 * the chain dependent structure for incorporating supply endogeneity in 
 * an expectation based customer choice model and illustrate how it could be 
 * explicitly incorporated within a diffusion model. 
 */
public class Sample9_FCVDiffusionSimulation extends ASimulationAgent {
	
	
	/** Agent simulation variables **/
	final int REPLACE_PERIOD = 8;
	/**
	 * Multiplied by REPLACE_PERIOD, this turns a household income into a car budget of 0.08 × 8 =
	 * 0.64 times that income.
	 */
	final double INCOME_FRACTION_ON_CAR = .08;
	final int CONSUMER_NETWORK_SIZE = 50;
	/**
	 * Sizes GenCategAndIncome's arrays and the consumer network, and divides fcv sales into
	 * adoption shares in H2StationsSupplier.
	 */
	final int N_CONSUMERS = 2500;
	
	// low income vs rich
	final double RICH_TRSH = 48000;
	
	// rich vs very rich
	final double VERYRICH_TRSH = RICH_TRSH*2;
	
	// set the percentage of early adapters and early buyers that become
	// regular customers
	final double EARLY_ADOPTERS_PERCENT = 3;
	/**
	 * Both percentages are taken of all consumers: compute() turns them into targets of about 75
	 * early adopters and 300 early buyers out of 2500.
	 */
	final double EARLY_BUYERS_PERCENT = 12;
	
	// maintain some group classification labels
	final int GROUP_EARLY_ADOPTERS = 0;
	final int GROUP_EARLY_BUYERS = 1;
	/**
	 * GenCategAndIncome stores these labels as ints, and doWork compares them with the double
	 * returned by getCateg, which holds exact integer values, so == matches.
	 */
	final int GROUP_MAJORITY = 2;
	
	/** Trends **/
	ServiceFunction fraction = new ConstantServiceFunction(0.25);
	/**
	 * Constant parameter functions passed with the coefficient names to findRemoteServiceFunction:
	 * early adopters get all three, the majority gets fraction and decay, and early buyers get
	 * fraction only.
	 */
	ServiceFunction delay = new ConstantServiceFunction(5);
	ServiceFunction decay = new ConstantServiceFunction(0.25);
	
	/** Market parameters **/
	final int START_YEAR = 2000;
	final int END_YEAR = 2040;
	final long SEGMENT_SIZE = 9000000;
	/**
	 * Shrinks real capacities to the simulated market: 10000 hybrids become round(2.78) = 3 units
	 * and 100000 fcvs become round(27.78) = 28.
	 */
	final double SCALE = 1/3600.0;
	
	/** Gasoline-Hybrid introduction **/
	final long HYBRID_INTRODUCTION_CAPACITY = Math.round(10000.0*SCALE);
	final int HYBRID_INTRODUCTION_YEAR = 2000;
	final double HYBRID_SUPPLY_INC_COEF = 0.4;
	
	/** Fuel Cell Vehicle introduction **/
	
	final long FCV_INTRODUCTION_CAPACITY = Math.round(100000.0*SCALE);
	/**
	 * FCV supply starts in 2015, nine years after infrastructure growth begins at EXOG_START_YEAR.
	 */
	final int FCV_INTRODUCTION_YEAR = 2015;
	final double FCV_SUPPLY_INC_COEF = 0.4;
	
	// Hydrogen infrastructure parameters
	private final static double START_INFRASTRUCTURE = 0.0004;
	/**
	 * Before this year H2StationsSupplier holds availability at START_INFRASTRUCTURE; from this
	 * year on it grows it.
	 */
	private final static double EXOG_START_YEAR = 2006;
	/**
	 * Fixed yearly increment, added whenever infrastructure is not behind adoption.
	 */
	private final static double GH2_EXOG = 0.0015;
	/**
	 * Cap on the sales-driven increment, and also the full jump used when adoption exceeds
	 * infrastructure.
	 */
	private final static double GH2_MAX = 0.015;
	/**
	 * Multiplier on the yearly rise in adoption share before the GH2_MAX cap is applied.
	 */
	private final static double V = 1.5;
	
	/**
	 * Unseeded generator used to pick the income-distribution points, so the consumer mix differs
	 * from run to run.
	 */
	static Random rand = new Random();

	
	@Override
	public void doWork() {
		/** Data and service function retrieval **/
		
		ServiceFunction sfGasoline_Hi = findRemoteServiceFunction("sags.gasoline.AGasoline_Hi");
		ServiceFunction sfGasoline_Lo = findRemoteServiceFunction("sags.gasoline.AGasoline_Lo");
		ServiceFunction sfHydrogen_Hi = findRemoteServiceFunction("sags.hydrogen.AHydrogen_Hi");
		ServiceFunction sfHydrogen_Lo = findRemoteServiceFunction("sags.hydrogen.AHydrogen_Lo");
		
		// FCV
		ServiceFunction sfFcvAcceleration = findRemoteServiceFunction("sags.cars.fcv.FcvAcceleration");
		ServiceFunction sfFcvConsumption = findRemoteServiceFunction("sags.cars.fcv.FcvConsumption");
		ServiceFunction sfFcvRange = findRemoteServiceFunction("sags.cars.fcv.FcvRange");
		ServiceFunction sfFcvTopSpeed = findRemoteServiceFunction("sags.cars.fcv.FcvTopSpeed");
		ServiceFunction sfFcvPrice = findRemoteServiceFunction("sags.cars.fcv.FcvPrice");
		ServiceFunction sfFcvPrice_Hi = findRemoteServiceFunction("sags.cars.fcv.FcvPrice_Hi");
		
		// Gasoline
		ServiceFunction sfGasolineAcceleration = findRemoteServiceFunction("sags.cars.gasoline.GasolineAcceleration");
		ServiceFunction sfGasolineConsumptionCity = findRemoteServiceFunction("sags.cars.gasoline.GasolineConsumptionCity");
		ServiceFunction sfGasolineConsumptionHW = findRemoteServiceFunction("sags.cars.gasoline.GasolineConsumptionHW");
		ServiceFunction sfGasolinePrice = findRemoteServiceFunction("sags.cars.gasoline.GasolinePrice");
		ServiceFunction sfGasolineRangeCity = findRemoteServiceFunction("sags.cars.gasoline.GasolineRangeCity");
		ServiceFunction sfGasolineRangeHW = findRemoteServiceFunction("sags.cars.gasoline.GasolineRangeHW");
		ServiceFunction sfGasolineTopSpeed = findRemoteServiceFunction("sags.cars.gasoline.GasolineTopSpeed");
		
		// Hybrid(Gasoline)
		ServiceFunction sfHybridGasAcceleration = findRemoteServiceFunction("sags.cars.hybrid.gasoline.HybridGasAcceleration");
		ServiceFunction sfHybridGasConsumptionCity = findRemoteServiceFunction("sags.cars.hybrid.gasoline.HybridGasConsumptionCity");
		ServiceFunction sfHybridGasConsumptionHW = findRemoteServiceFunction("sags.cars.hybrid.gasoline.HybridGasConsumptionHW");
		ServiceFunction sfHybridGasPrice = findRemoteServiceFunction("sags.cars.hybrid.gasoline.HybridGasPrice");
		ServiceFunction sfHybridGasRangeCity = findRemoteServiceFunction("sags.cars.hybrid.gasoline.HybridGasRangeCity");
		ServiceFunction sfHybridGasRangeHW = findRemoteServiceFunction("sags.cars.hybrid.gasoline.HybridGasRangeHW");
		ServiceFunction sfHybridGasTopSpeed = findRemoteServiceFunction("sags.cars.hybrid.gasoline.HybridGasTopSpeed");

		// Composite service functions
		
		// Gasoline
		ServiceFunction sfGasolineConsumption = sfGasolineConsumptionCity.multiply(0.45).plus(sfGasolineConsumptionHW.multiply(0.55));
		ServiceFunction sfHybridGasConsumption = sfHybridGasConsumptionCity.multiply(0.45).plus(sfHybridGasConsumptionHW.multiply(0.55));
		ServiceFunction sfGasolineRange = sfGasolineRangeCity.multiply(0.45).plus(sfGasolineRangeHW.multiply(0.55));
		ServiceFunction sfHybridGasRange = sfHybridGasRangeCity.multiply(0.45).plus(sfHybridGasRangeHW.multiply(0.55));
		
		// FCV
		ServiceFunction sfFcvFuelAvailability = new ConstantServiceFunction(START_INFRASTRUCTURE);
		
		// 1. Early Adopters 
		
		ServiceFunction sfAvidEarlyAdopters_Acceleration = findRemoteServiceFunction("sags.coefs.cars.avid.EarlyAdopters_Acceleration", fraction, decay, delay);
		ServiceFunction sfAvidEarlyAdopters_FuelCost = findRemoteServiceFunction("sags.coefs.cars.avid.EarlyAdopters_FuelCost", fraction, decay, delay);
		ServiceFunction sfAvidEarlyAdopters_FuelAvailability = findRemoteServiceFunction("sags.coefs.cars.avid.EarlyAdopters_FuelAvailability", fraction, decay, delay);
		ServiceFunction sfAvidEarlyAdopters_Range = findRemoteServiceFunction("sags.coefs.cars.avid.EarlyAdopters_Range", fraction, decay, delay);
		ServiceFunction sfAvidEarlyAdopters_TopSpeed = findRemoteServiceFunction("sags.coefs.cars.avid.EarlyAdopters_TopSpeed", fraction, decay, delay);
	
		// Only the early adopters' coefficient functions get a base year, set to START_YEAR.
		sfAvidEarlyAdopters_Acceleration.setBase(START_YEAR);
		sfAvidEarlyAdopters_FuelCost.setBase(START_YEAR);
		sfAvidEarlyAdopters_FuelAvailability.setBase(START_YEAR);
		sfAvidEarlyAdopters_Range.setBase(START_YEAR);
		sfAvidEarlyAdopters_TopSpeed.setBase(START_YEAR);
		
		// 2. Early Buyers 
		ServiceFunction sfAvidEarlyBuyers_Acceleration = findRemoteServiceFunction("sags.coefs.cars.avid.EarlyBuyers_Acceleration", fraction);
		ServiceFunction sfAvidEarlyBuyers_FuelAvailability = findRemoteServiceFunction("sags.coefs.cars.avid.EarlyBuyers_FuelAvailability", fraction);
		ServiceFunction sfAvidEarlyBuyers_FuelCost = findRemoteServiceFunction("sags.coefs.cars.avid.EarlyBuyers_FuelCost", fraction);
		ServiceFunction sfAvidEarlyBuyers_Range = findRemoteServiceFunction("sags.coefs.cars.avid.EarlyBuyers_Range", fraction);
		ServiceFunction sfAvidEarlyBuyers_TopSpeed = findRemoteServiceFunction("sags.coefs.cars.avid.EarlyBuyers_TopSpeed", fraction);
	
		// 3. Majority
		ServiceFunction sfAvidMajority_Acceleration = findRemoteServiceFunction("sags.coefs.cars.avid.Majority_Acceleration", fraction, decay);
		ServiceFunction sfAvidMajority_FuelCost = findRemoteServiceFunction("sags.coefs.cars.avid.Majority_FuelCost", fraction, decay);
		ServiceFunction sfAvidMajority_FuelAvailability = findRemoteServiceFunction("sags.coefs.cars.avid.Majority_FuelAvailability", fraction, decay);
		ServiceFunction sfAvidMajority_Range = findRemoteServiceFunction("sags.coefs.cars.avid.Majority_Range", fraction, decay);
		ServiceFunction sfAvidMajority_TopSpeed = findRemoteServiceFunction("sags.coefs.cars.avid.Majority_TopSpeed", fraction, decay);
	
		/** Other service functions **/
		ServiceFunction sfC02Tax = findRemoteServiceFunction("sags.tax.co2.C02_tax");
		ServiceFunction sfIncomeGenerator = findRemoteServiceFunction("sags.incomes.USA_HouseholdIncome_Generator");
		
		
		/** Data manipulation and information gathering */
		ServiceFunction sfHybridSales = new ConstantServiceFunction(0);
		// Familiarity with fcv
		ServiceFunction sfEarlyBuyers_Familiarity = new ConstantServiceFunction(0); 
		// The majority starts with a familiarity of 1500, while early adopters and early buyers
		// share one function that starts at 0.
		ServiceFunction sfMajority_Familiarity  = new ConstantServiceFunction(1500);
		
		// Products and the attributes the consumers valuate
		Product prodGasoline = new Product("gasoline");
		Product prodHybrid = new Product("hybrid");
		Product prodFcv = new Product("fcv");
		
		prodFcv.addCharact("acceleration",sfFcvAcceleration);
		// FCV fuel cost is consumption multiplied by the low hydrogen price.
		prodFcv.addCharact("consumption",sfFcvConsumption.multiply(sfHydrogen_Lo));
		// Range enters as its reciprocal, so a longer range gives a smaller characteristic value.
		prodFcv.addCharact("range",new ConstantServiceFunction(1.0).divide(sfFcvRange));
		prodFcv.addCharact("top_speed",sfFcvTopSpeed);
		// Reciprocal of the shared availability function that H2StationsSupplier updates; at the
		// start value of 0.0004 it is 2500, against a constant 1.0 for gasoline and hybrid.
		prodFcv.addCharact("fuelAvailability",new ConstantServiceFunction(1.0).divide(sfFcvFuelAvailability));
		
		prodGasoline.addCharact("acceleration",sfGasolineAcceleration);
		// Gasoline cost uses the high gasoline price plus the CO2 tax, and the hybrid below uses
		// the same sum, so the tax raises both running costs.
		prodGasoline.addCharact("consumption",sfGasolineConsumption.multiply(sfGasoline_Hi.plus(sfC02Tax)));
		prodGasoline.addCharact("range",new ConstantServiceFunction(1.0).divide(sfGasolineRange));
		prodGasoline.addCharact("top_speed",sfGasolineTopSpeed);
		prodGasoline.addCharact("fuelAvailability",new ConstantServiceFunction(1.0));
		
		prodHybrid.addCharact("acceleration",sfHybridGasAcceleration);
		prodHybrid.addCharact("consumption",sfHybridGasConsumption.multiply(sfGasoline_Hi.plus(sfC02Tax)));
		prodHybrid.addCharact("range",new ConstantServiceFunction(1.0).divide(sfHybridGasRange));
		prodHybrid.addCharact("top_speed",sfHybridGasTopSpeed);
		prodHybrid.addCharact("fuelAvailability",new ConstantServiceFunction(1.0));
		
		// Hybrid supply starts in START_YEAR (2000), with capacity 3 and growth coefficient 0.4.
		Supplier gasolineSupplier = new VirtualSupplier("Gasoline Supplier",prodGasoline, sfGasolinePrice);
		Supplier hybridSupplier = new SimpleAdaptiveSupplier("Hybrid Gasoline Supplier",prodHybrid, sfHybridGasPrice, START_YEAR, HYBRID_INTRODUCTION_CAPACITY, HYBRID_SUPPLY_INC_COEF);
		
		ServiceFunction zeroFunction = new ConstantServiceFunction(0);
		// The FCV supplier gets a zero price function and enters in 2015 with capacity 28.
		Supplier fcvSupplier = new SimpleAdaptiveSupplier("Fcv Supplier", prodFcv, zeroFunction, FCV_INTRODUCTION_YEAR, FCV_INTRODUCTION_CAPACITY, FCV_SUPPLY_INC_COEF);

		// Receives the same availability object as prodFcv, so its writes change the fcv
		// fuelAvailability input; it also reads fcvSupplier's sales.
		H2StationsSupplier stationsSupplier = new H2StationsSupplier(sfFcvFuelAvailability, fcvSupplier);

		Collection<Supplier> suppliersCollection = new ArrayList<Supplier>();
		suppliersCollection.add(gasolineSupplier);
		suppliersCollection.add(hybridSupplier);
		suppliersCollection.add(fcvSupplier);
		suppliersCollection.add(stationsSupplier);
		

		Consumer[] consumers = new Consumer[N_CONSUMERS];
		
		// Budgets and groups for all 2500 consumers are computed once here, before any consumer is
		// built.
		GenCategAndIncome categAndIncome = new GenCategAndIncome(sfIncomeGenerator);
		for(int i=0;i<N_CONSUMERS;i++){
			double income= categAndIncome.getIncome(i);
			double categ = categAndIncome.getCateg(i);
			// Early adopters and early buyers have their budget replaced by 10,000,000, so only
			// the majority keeps the generated income.
			if(categ!=GROUP_MAJORITY) income=10000000;
			
			if(categ==GROUP_EARLY_ADOPTERS){
				
				ServiceFunction[] serviceFunctionsEarlyAdop = new ServiceFunction[]{
						sfAvidEarlyAdopters_Acceleration,
						sfAvidEarlyAdopters_FuelCost, 
						sfAvidEarlyAdopters_FuelAvailability, 
						sfAvidEarlyAdopters_Range, sfAvidEarlyAdopters_TopSpeed
				};
				
				// These names must equal the Product characteristic keys and follow the
				// coefficient array's order; FuelCost pairs with consumption.
				String[] attributesEarlyAdop = new String[]{
            		"acceleration",
					"consumption",
					"fuelAvailability",
					"range","top_speed"
				};	

				// Only early adopters get these two alias names, with status values -15 and 0 in
				// the same order; the other groups pass empty arrays.
				String[] aliasArray = new String[]{"fcv","hybrid"};
				int[] statusArray = new int[]{-15, 0};
				// Early adopters and early buyers pass null where the majority passes
				// gasolineSupplier, and both use the familiarity function that starts at 0.
				consumers[i] = new NeighborhoodAwareAttributeValuatingConsumer(income, 1, serviceFunctionsEarlyAdop, attributesEarlyAdop,null,aliasArray,statusArray,sfEarlyBuyers_Familiarity);
				consumers[i].setName("Early adopter");
			}else if(categ ==GROUP_EARLY_BUYERS){
				ServiceFunction[] serviceFunctionsAvidEarBuyers = new ServiceFunction[]{
						sfAvidEarlyBuyers_Acceleration,
						sfAvidEarlyBuyers_FuelCost, 
						sfAvidEarlyBuyers_FuelAvailability,
						sfAvidEarlyBuyers_Range,
						sfAvidEarlyBuyers_TopSpeed
				};
				
				String[] attributesAvidEarlBuyers = new String[]{
						"acceleration",
						"consumption",
						"fuelAvailability",
						"range","top_speed"
				};	
				
				consumers[i] = new NeighborhoodAwareAttributeValuatingConsumer(income, 1, serviceFunctionsAvidEarBuyers, attributesAvidEarlBuyers,null,new String[]{},new int[]{},sfEarlyBuyers_Familiarity);
				consumers[i].setName("Early buyer");
			}else{
				// in majority category
				ServiceFunction[] serviceFunctionsAvidMaj = new ServiceFunction[]{
						sfAvidMajority_Acceleration, 
						sfAvidMajority_FuelCost, 
						sfAvidMajority_FuelAvailability,
						sfAvidMajority_Range,
						sfAvidMajority_TopSpeed
				};
				
				String[] attributesAvidMaj = new String[]{
						"acceleration",
						"consumption",
						"fuelAvailability",
						"range",
						"top_speed"
				};	
				
				// Majority consumers are the only ones given gasolineSupplier and the familiarity
				// function that starts at 1500.
				consumers[i] = new NeighborhoodAwareAttributeValuatingConsumer(income, 1, serviceFunctionsAvidMaj, attributesAvidMaj,gasolineSupplier,new String[]{},new int[]{},sfMajority_Familiarity);
				consumers[i].setName("Majority");
			}
		}
		
		
		// The network has one node per consumer, 2500 in all.
		ServiceNetworkFunction snfConsumers = new WattsSmallWorldNetworkGenerator(N_CONSUMERS, 0.01, 4).generateNetwork();
		
		Collection<Consumer> consumersCollection = new ArrayList<Consumer>();
		
		// Consumers are added in index order, so list position i holds consumers[i].
		for(int i=0; i<N_CONSUMERS; i++){
			consumersCollection.add(consumers[i]);
		}
		
		ComplexInteractionSimulation sim = new ComplexInteractionSimulation(
				consumersCollection,
				snfConsumers,
				suppliersCollection,
				null);
		
		// Runs from 2000 to 2040; every plot below reads either this result or the availability
		// function that was updated during the run.
		ComplexInteractionSimulationResult result = sim.run(START_YEAR, END_YEAR);
		
		// Cumulative
		result.getConsProductAdoptionPath("gasoline").plot("Adoption percent", "Gasoline vehicle adoption");
		result.getConsProductAdoptionPath("hybrid").plot("Adoption percent", "Gasoline-Hybrid vehicle adoption");
		result.getConsProductAdoptionPath("fcv")
			  .plot("Adoption percent", "FCV vehicle adoption");
		
		
		
		// New sales
		result.getConsProductAdoptionPath("hybrid").multiply(90000.0)
		  .plot("New sales", "Gasoline-Hybrid vehicle adoption");
		
		// Multiplying by 100 shows availability as a percentage, using whatever values
		// H2StationsSupplier wrote during the run.
		sfFcvFuelAvailability.multiply(100.0)
		 .plot(START_YEAR, END_YEAR, "", "Hydrogen infrastructure development");
	}
	
	/**
	 * Writes hydrogen availability into the shared function from the fcv supplier's sales, and
	 * keeps its own copy of past values indexed by year.
	 */
	class H2StationsSupplier extends ProductModifyingSupplier {
		
		private Supplier fcvSupplier;
		/**
		 * Indexed directly by year, so it has END_YEAR + 1 = 2041 slots; a time above 2040 would
		 * throw ArrayIndexOutOfBoundsException.
		 */
		private double[] infrastrHistory = new double[END_YEAR + 1];
		
		public H2StationsSupplier(ServiceFunction sfH2Availability, Supplier fcvSupplier) {
			super("H2InfrastructureSupplier", sfH2Availability);
			this.fcvSupplier = fcvSupplier;
		}

		@Override
		protected void modifyAttribute(ServiceFunction sfH2Availability) {
			
			// Before 2006 the value is pinned to 0.0004, whatever the sales.
			if(time < EXOG_START_YEAR) {
				sfH2Availability.setValue(time, START_INFRASTRUCTURE);
			} else {
				
				// Adoption share is last year's recorded fcv sales divided by 2500; for example,
				// 50 sales give 0.02.
				double fcvCurrentAdoption = (double) fcvSupplier.getSellHistory(time-1) / N_CONSUMERS;
				double fcvInfrastructureGap = fcvCurrentAdoption - infrastrHistory[time-1];
				
				// When adoption is ahead of last year's infrastructure, infrastructure jumps by
				// the full 0.015; for example, adoption 0.02 against 0.01 gives 0.025.
				if ( fcvInfrastructureGap > 0) {
					sfH2Availability.setValue(time, infrastrHistory[time-1] + GH2_MAX);
					// Infrastructure follows(cover)
				} else if (time >= 2002) {
					// Otherwise growth follows the change in sales between the two previous years:
					// a rise from 10 to 20 sales gives 0.004, times 1.5 is 0.006, which is under
					// the 0.015 cap, so 0.006 + 0.0015 = 0.0075 is added.
					double fcvAdoptionIncrease = (fcvSupplier.getSellHistory(time-1)-fcvSupplier.getSellHistory(time-2)) / (double)N_CONSUMERS; 
					sfH2Availability.setValue(time, infrastrHistory[time-1] + Math.min(GH2_MAX, V * fcvAdoptionIncrease) + GH2_EXOG);
				} else {
					sfH2Availability.setValue(time, infrastrHistory[time-1] + GH2_EXOG);
				}
			}
			
			// Stores this year's value so the next call can read it as infrastrHistory[time-1];
			// each read relies on the previous year having already been written.
			infrastrHistory[time] = sfH2Availability.getValue(time);
		}
		
		

	}

	/**
	 * Draws a car budget for each consumer and labels everyone majority, then relabels some very
	 * rich consumers as early adopters and some rich ones as early buyers; all of this happens in
	 * the constructor.
	 */
	class GenCategAndIncome {
		
		private int categs[] = new int[N_CONSUMERS];
		private double incomes[] = new double[N_CONSUMERS];
		private ServiceFunction incomeGenerator;
		
		private int sum_veryRich = 0;
		private int sum_rich = 0;
		
		public GenCategAndIncome(ServiceFunction incomeGenerator) {
			this.incomeGenerator = incomeGenerator;
			compute();
		}
		
		public double getIncome(int index) {	
			return incomes[index];
		}
		
		public double getCateg(int index) {	
			return categs[index];
		}
		
		private void compute() {			
			for(int i=0; i<N_CONSUMERS; i++) {
				// Samples the income function at a random point from 0 to 100, drops the
				// fractional part with the long cast, then scales by 0.64; an income of 100000
				// gives 64000.
				incomes[i] = (long) incomeGenerator.getValue(rand.nextInt(101)) * INCOME_FRACTION_ON_CAR * REPLACE_PERIOD;
				
				categs[i] = GROUP_MAJORITY;
					
				// Budgets of at least 96000 count as very rich and those strictly between 48000
				// and 96000 as rich; exactly 48000 counts as neither here.
				if(incomes[i] >= VERYRICH_TRSH) {
					sum_veryRich++;
				} else if (incomes[i] < VERYRICH_TRSH && incomes[i] > RICH_TRSH) {
					sum_rich++;
				}
			}
			
			double richPercent = 100.0 * sum_rich / N_CONSUMERS;
			double veryRichPercent = 100.0 * sum_veryRich / N_CONSUMERS;
			// The counts cancel: sum_veryRich × 100 / (100 × sum_veryRich / 2500) is 2500, so the
			// target is about 3% of all consumers, 75, and the early-buyer target likewise comes
			// to about 300. If no consumer is very rich, 0 × Infinity gives NaN and the loop below
			// finds nobody to relabel.
			double adjEarlyAdopters = sum_veryRich*(100.0/veryRichPercent) * EARLY_ADOPTERS_PERCENT / 100;
			double adjEarlyBuyers = (sum_veryRich+sum_rich)*(100.0/(veryRichPercent+richPercent)) * EARLY_BUYERS_PERCENT / 100;
			
			int total = 0;
			// Relabels very rich consumers in index order until the target is reached, so the
			// early adopters are the lowest-indexed very rich consumers.
			for (int i=0; i<N_CONSUMERS; i++) {
				if(incomes[i] >= VERYRICH_TRSH && categs[i] == GROUP_MAJORITY) {
					categs[i] = GROUP_EARLY_ADOPTERS;
					total ++;
				}
								
				if(total >= adjEarlyAdopters) break;
			}

			total = 0;
			for (int i=0; i<N_CONSUMERS; i++) {
				// Uses >= 48000 and runs after the first pass, so leftover very rich consumers and
				// those at exactly 48000 can become early buyers, while early adopters keep their
				// label.
				if(incomes[i] >= RICH_TRSH && categs[i] == GROUP_MAJORITY) {
					categs[i] = GROUP_EARLY_BUYERS;
					total ++;
				}	
				
				if(total >= adjEarlyBuyers) break;
			}
		}
		
	}
	
}
