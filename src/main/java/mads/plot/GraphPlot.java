package mads.plot;

import edu.uci.ics.jung.graph.ArchetypeGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.PluggableRenderer;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.contrib.CircleLayout;
import edu.uci.ics.jung.visualization.control.PluggableGraphMouse;

import java.util.Map;

import javax.swing.JFrame;

/**
 * The class <code>GraphPlot</code> shows a network in a window of its own, using Jung package.
 * Given the states of the vertices, each vertex is labelled with its state and coloured by it,
 * as in {@link SocialInteractionSimulationResultPlot}
 */
public class GraphPlot extends JFrame {

	/**
	 * Creates the plot frame of a network and shows it
	 * @param graph the network to plot
	 * @param title the title of the window
	 */
	public GraphPlot(ArchetypeGraph graph, String title) {
		this(graph, null, title);
	}

	/**
	 * Creates the plot frame of a network whose vertices have states, and shows it
	 * @param graph the network to plot
	 * @param statesMap the state (an Integer) of each vertex, or null
	 * @param title the title of the window
	 */
	public GraphPlot(ArchetypeGraph graph, Map statesMap, String title) {
		super(title);

		PluggableRenderer pr = new PluggableRenderer();
		if (statesMap != null) {
			pr.setVertexStringer(new SocialInteractionSimulationResultPlot.VertexStringerImpl(statesMap));
			pr.setVertexPaintFunction(new SocialInteractionSimulationResultPlot.VertexPaintFunctionImpl(statesMap));
		}

		VisualizationViewer vv = new VisualizationViewer(new CircleLayout((Graph) graph), pr);
		vv.setGraphMouse(new PluggableGraphMouse());
		add(new GraphZoomScrollPane(vv));

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(650, 650);
		setVisible(true);
	}
}
