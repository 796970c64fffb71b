package mads.plot;

import javax.swing.JFrame;

import mads.core.ServiceFunction;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The class <code>ServiceFunctionPlot</code> shows the line chart of a service function over a
 * time interval in a window of its own, using JFreeChart
 */
public class ServiceFunctionPlot extends JFrame {

	/**
	 * Creates the plot frame for the given time interval and shows it
	 * @param sf the service function to plot
	 * @param startTime the first time plotted
	 * @param endTime the last time plotted
	 * @param yTitle the title of the y axis
	 * @param title the title of the window and of the chart
	 */
	public ServiceFunctionPlot(ServiceFunction sf, int startTime, int endTime, String yTitle, String title) {
		super(title);

		XYSeries series = new XYSeries(title);
		for (int t = startTime; t <= endTime; t++)
			series.add(t, sf.getValue(t));

		JFreeChart chart = ChartFactory.createXYLineChart(title, "Time", yTitle, new XYSeriesCollection(series), PlotOrientation.VERTICAL, false, true, false);
		setContentPane(new ChartPanel(chart));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(600, 400);
		setVisible(true);
	}

	/**
	 * Creates the plot frame for the whole time range of the service function and shows it
	 * @param sf the service function to plot
	 * @param yTitle the title of the y axis
	 * @param title the title of the window and of the chart
	 */
	public ServiceFunctionPlot(ServiceFunction sf, String yTitle, String title) {
		this(sf, sf.getBase(), sf.getBase() + sf.getRange(), yTitle, title);
	}
}
