/*
 * Launches each sample class through ASimulationAgent.main, as a user would from the command line,
 * and checks what it prints, saves or plots. Gui.output captures printed text, and Gui.plotted
 * reads the values of a plot window found by its title and axis label. The @After step disposes
 * every window, so the next sample's lookups cannot find the windows of an earlier one. Direct
 * calls to findRemoteServiceFunction check parameter refusal, error functions, segment
 * coefficients and unknown agent names.
 */
package mads.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;

import mads.core.ASimulationAgent;
import mads.core.ServiceFunction;
import mads.plot.RasterPlot;
import mads.servicefunctions.ConstantServiceFunction;
import mads.servicefunctions.ErrorServiceFunction;

import org.junit.After;
import org.junit.Test;

import testsupport.Gui;

/**
 * The samples and service agents of MADS, run through its start as a user runs them.
 */
public class SamplesTest {

	@After
	public void closeWindows() {
		Gui.disposeAll();
	}

	/**
	 * Returns everything the launched class printed.
	 */
	private static String launch(final String className) throws Exception {
		return Gui.output(new Gui.Task() {
			public void run() throws Exception {
				ASimulationAgent.main(new String[] { className });
			}
		});
	}

	@Test
	public void helloWorldPrintsItsGreeting() throws Exception {
		assertTrue(launch("mads.samples.Sample1_HelloWorld").contains("Hello world !!! \n My first simulation"));
	}

	@Test
	public void startWithoutAgentPrintsUsage() throws Exception {
		String out = Gui.output(new Gui.Task() {
			public void run() throws Exception {
				ASimulationAgent.main(new String[0]);
			}
		});
		assertTrue(out.startsWith("Usage: java mads.core.ASimulationAgent <Agent-Class>"));
	}

	@Test
	public void serviceFunctionsArePrintedPlottedAndSaved() throws Exception {
		// The sample saves sf2 to this path. It is deleted in finally, even when an assertion
		// fails.
		File saved = new File("c:\\sf2.txt");
		try {
			String out = launch("mads.samples.Sample2_ServiceFunctions");
			// sf2's value equals the year over 2000 to 2030. Its mean is 2015, it first reaches
			// 2015 in 2015, and the saved file has 31 lines.
			assertTrue(out.contains("2030 -> 2030.0"));
			assertTrue(out.contains("The mean of sf2 is :2015.0"));
			assertTrue(out.contains("The function sf2 reaches 2015 for the first time in : 2015"));
			assertEquals(31, Files.readAllLines(saved.toPath()).size());
			// The 2010 to 2020 plot has 11 points and starts at 2010; the whole-range plot has 31.
			assertEquals(2010.0, Gui.plotted("sf2 between 2010 and 2020", "Y axis title")[0], 0);
			assertEquals(11, Gui.plotted("sf2 between 2010 and 2020", "Y axis title").length);
			assertEquals(31, Gui.plotted("sf2 for the whole time range", "Y axis title").length);
			// sf1 minus itself is 0 at every plotted point.
			assertEquals(0.0, Gui.plotted("Difference between sf1 and sf1", "Value")[25], 0);
		}
		finally {
			saved.delete();
		}
	}

	@Test
	public void specialServiceFunctionsAreEachPlotted() throws Exception {
		launch("mads.samples.Sample3_MoreServiceFunctions");
		String[] titles = { "Constant function", "Linear service function", "Logistic service function", "Gaussian service function", "Discount service function", "Average function" };
		// Each function's window must appear exactly once.
		for (String title : titles)
			assertEquals(title, 1, Gui.windows(title).size());
		assertEquals(0.5, Gui.plotted("Constant function", "")[100], 0);
		assertEquals(4.5, Gui.plotted("Average function", "")[100], 1e-9);
	}

	@Test
	public void remoteServiceFunctionsAreFoundWithTheirParameters() throws Exception {
		launch("mads.samples.Sample4_RemoteServiceFunctions");
		double[] gasoline = Gui.plotted("US Gasoline Price, High price scenario", "Price ($)");
		// 51 yearly values, the first equal to the agent's value for 2000.
		assertEquals(51, gasoline.length);
		assertEquals(ASimulationAgent.findRemoteServiceFunction("sags.gasoline.AGasoline_Hi").getValue(2000), gasoline[0], 0);

		// operation time * electricity price * load profile, discounted over the 20 years of life
		double expected = 0;
		for (int i = 1; i <= 20; i++)
			expected += 3650.0 * 10.0 * 100.0 * Math.exp(-0.05 * i);
		double[] boiler = Gui.plotted("Steam boiler electricity price", "Price ($)");
		assertEquals(expected, boiler[0], 1e-6);
		assertEquals(ServiceFunction.MAX_RANGE - 20 + 1, boiler.length);
	}

	@Test
	public void cogenerationAdoptionFindsTheBestYear() throws Exception {
		String out = launch("mads.samples.Sample5_CogenerationAdoptionSimulation");
		// The printed best year must be 2018.
		assertTrue(out, out.startsWith("The best year for adoption is 2018, where the profit would be "));
		double[] profit = Gui.plotted("Profit (or loss) for switching to cogeneration", "Profit ($)");
		// Indexes 0 to 30 stand for 2000 to 2030, so index 18 is 2018, and the printed profit is
		// that maximum rounded.
		assertEquals(31, profit.length);
		double max = -Double.MAX_VALUE;
		for (double p : profit)
			max = Math.max(max, p);
		assertEquals(max, profit[18], 0);
		assertTrue(out.endsWith(Math.round(max) + "$"));
	}

	@Test
	public void serviceAgentDescribesItsServiceAndItsValues() throws Exception {
		String out = launch("mads.samples.Sample10_ServiceAgents");
		// The agent takes no parameters, so its values from 2000 to 2050, all 100.0, are printed
		// after the description.
		assertTrue(out.startsWith("Service: My sample agent\nDescription: Sample agent that doesn't do anything useful\nTime range: 2000 to 2050\nParameters:\nReference: Own work\n2000 -> 100.0\n"));
		assertTrue(out.endsWith("2050 -> 100.0\n"));

		out = launch("sags.Boilers.SteamBoiler.ASteamBoiler_ElectricityCost");
		assertTrue(out.contains("Parameters:\n - pe >= 0 -> Electricity price\n - le >= 0 -> Electricity load profile\n"));
		assertFalse("an agent that takes parameters prints no values", out.contains(" -> 0"));
	}

	@Test
	public void refusedParametersGiveAnErrorServiceFunction() {
		ServiceFunction one = new ConstantServiceFunction(1);
		// A price of -10 is refused by returning an ErrorServiceFunction that carries the message,
		// not by throwing.
		ServiceFunction sf = ASimulationAgent.findRemoteServiceFunction("sags.Boilers.SteamBoiler.ASteamBoiler_ElectricityCost", new ConstantServiceFunction(-10), one, one, one);
		assertTrue(sf instanceof ErrorServiceFunction);
		assertEquals("Electricity price must have only positive values", sf.getError());
		// An agent called without parameters carries an empty error.
		assertEquals("", ASimulationAgent.findRemoteServiceFunction("sags.gasoline.AGasoline_Lo").getError());
	}

	@Test
	public void majorityValuesAsTheMajorityEndOfTheEarlyBuyersSegment() {
		ServiceFunction atMajority = new ConstantServiceFunction(0);
		// Each early-buyers coefficient given 0 must equal the majority coefficient for the same
		// attribute in 2000.
		for (String attribute : new String[] { "Acceleration", "FuelCost", "FuelAvailability", "Range", "TopSpeed" })
			assertEquals(attribute, ASimulationAgent.findRemoteServiceFunction("sags.coefs.cars.avid.EarlyBuyers_" + attribute, atMajority).getValue(2000),
					ASimulationAgent.findRemoteServiceFunction("sags.coefs.cars.avid.Majority_" + attribute).getValue(2000), 1e-9);
	}

	@Test
	public void unknownServiceAgentIsNamed() {
		try {
			ASimulationAgent.findRemoteServiceFunction("sags.NoSuchAgent");
			throw new AssertionError("an unknown agent was found");
		}
		catch (RuntimeException e) {
			// The thrown message must name the agent that was asked for.
			assertTrue(e.getMessage().contains("sags.NoSuchAgent"));
		}
	}

	@Test
	public void fcvDiffusionIsSimulated() throws Exception {
		launch("mads.samples.Sample9_FCVDiffusionSimulation");
		double[] gasoline = Gui.plotted("Gasoline vehicle adoption", "Adoption percent");
		double[] fcv = Gui.plotted("FCV vehicle adoption", "Adoption percent");
		double[] hybrid = Gui.plotted("Gasoline-Hybrid vehicle adoption", "Adoption percent");
		double[] hybridSales = Gui.plotted("Gasoline-Hybrid vehicle adoption", "New sales");
		double[] infrastructure = Gui.plotted("Hydrogen infrastructure development", "");
		assertEquals(41, gasoline.length);
		// 41 yearly values. At each year the three adoption shares sum to 100, and hybrid sales
		// equal the hybrid share times 90000. The first 15 values, before 2015, show no FCV.
		for (int t = 0; t <= 40; t++) {
			assertEquals(100.0, gasoline[t] + hybrid[t] + fcv[t], 1e-9);
			assertEquals(hybrid[t] * 90000.0, hybridSales[t], 1e-6);
			if (t < 15)
				assertEquals("no FCV before 2015", 0.0, fcv[t], 0);
		}
		assertTrue("FCVs are adopted", fcv[40] > 0);
		assertTrue("the infrastructure follows the FCV sales", infrastructure[40] > infrastructure[15]);
	}

	@Test
	public void networksArePlotted() throws Exception {
		launch("mads.samples.Sample6_Networks");
		Graph grid = Gui.findAll(Gui.waitFor("2D Grid"), VisualizationViewer.class).get(0).getGraphLayout().getGraph();
		assertEquals(25, grid.numVertices());
		// A 5x5 non-wrapping grid has 4 corners with 2 neighbours, 12 edge vertices with 3, and 3
		// * 3 = 9 inner vertices with 4.
		int corners = 0, inner = 0;
		for (Object v : grid.getVertices()) {
			int neighbours = ((Vertex) v).getNeighbors().size();
			corners += neighbours == 2 ? 1 : 0;
			inner += neighbours == 4 ? 1 : 0;
		}
		assertEquals(4, corners);
		assertEquals(9, inner);
		Graph smallWorld = Gui.findAll(Gui.waitFor("Small world network"), VisualizationViewer.class).get(0).getGraphLayout().getGraph();
		assertEquals(25, smallWorld.numVertices());
		// 50 edges on 25 vertices is two edges per vertex.
		assertEquals(50, smallWorld.numEdges());
	}

	@Test
	public void isingSpinDownIsPlottedToTheLastStep() throws Exception {
		launch("mads.samples.Sample7_SocialInteractionSimulations");
		double[] spinDown = Gui.plotted("Spin-down evolution", "Percent (%)");
		// 1002 values, so the share stored at index 1001, the last one, must be counted.
		assertEquals(1002, spinDown.length);
		assertTrue("the last stored step is counted", spinDown[1001] > 0);
		for (double share : spinDown)
			assertTrue(share >= 0 && share <= 100);
	}

	@Test
	public void isingResultIsPlottedAndSteppedThrough() throws Exception {
		launch("mads.samples.Test");
		assertEquals("all spins start down", 0.0, Gui.plotted("Test Graphic", "Something")[0], 0);
		Window plot = Gui.waitFor("Network Simulation Result Plot");
		JTextField time = Gui.findAll(plot, JTextField.class).get(0);
		List<Button> buttons = Gui.findAll(plot, Button.class);
		// The buttons are found in this order: one step back, one step forward, then a jump to the
		// last step.
		Button back = buttons.get(0), forward = buttons.get(1), fastForward = buttons.get(2);
		assertEquals("0", time.getText());
		Gui.press(forward);
		assertEquals("1", time.getText());
		Gui.press(back);
		assertEquals("0", time.getText());
		Gui.press(fastForward);
		// Fast-forward jumps to the last stored step, 501. Forward stops there, and back goes to
		// 500.
		assertEquals("501", time.getText());
		Gui.press(forward);
		assertEquals("501", time.getText());
		Gui.press(back);
		assertEquals("500", time.getText());
	}

	@Test
	public void simpleGisShowsTheMap() throws Exception {
		launch("mads.samples.Sample13_SimpleGIS");
		Container map = ((JFrame) Gui.waitFor("Raster test")).getContentPane();
		BufferedImage image = new BufferedImage(map.getWidth(), map.getHeight(), BufferedImage.TYPE_INT_RGB);
		map.printAll(image.getGraphics());
		// The pixel two in from the top-right corner must show the NODATA colour.
		assertEquals("a NODATA cell", RasterPlot.NODATA_COLOR.getRGB(), image.getRGB(map.getWidth() - 2, 2));
		// Compares the centre pixel's red with the top-left pixel's red; a lighter colour is
		// expected for the higher value.
		assertTrue("the highest value is the lightest", new Color(image.getRGB(map.getWidth() / 2, map.getHeight() / 2)).getRed() > new Color(image.getRGB(2, 2)).getRed());
	}
}
