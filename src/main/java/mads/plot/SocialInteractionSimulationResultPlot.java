package mads.plot;

import edu.uci.ics.jung.graph.ArchetypeGraph;
import edu.uci.ics.jung.graph.ArchetypeVertex;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.decorators.DefaultToolTipFunction;
import edu.uci.ics.jung.graph.decorators.VertexPaintFunction;
import edu.uci.ics.jung.graph.decorators.VertexStringer;
import edu.uci.ics.jung.visualization.DefaultGraphLabelRenderer;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.PluggableRenderer;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.contrib.CircleLayout;
import edu.uci.ics.jung.visualization.control.PluggableGraphMouse;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import mads.core.SocialInteractionSimulationResult;

/**
 * The class <code>SocialInteractionSimulationResultPlot</code> plots Social Interaction simulation
 * results using Jung package
 */
public class SocialInteractionSimulationResultPlot extends JFrame {

	private SocialInteractionSimulationResult result;
	private int	time;

	private VisualizationViewer	vv;

	private PluggableRenderer 	pr;

	private PluggableGraphMouse graphMouse;
	
	private BorderLayout borderLayout = new BorderLayout();
	private Button btnForward = new Button(" > Frwd > ");
	private Button btnFastForward = new Button(" >> F.Frwd >> ");
	private Button btnBack = new Button(" < Back <");
	private Box box1 = Box.createHorizontalBox();
	private Box box2 = Box.createHorizontalBox();
	private JSplitPane jSplitPane = new JSplitPane();
	private Label label = new Label("Time: ");
	/**
	 * Field initializers run before the constructor sets time, so this field starts at 0 and
	 * doGuiAndDraw overwrites it.
	 */
	private JTextField textField = new JTextField(new Integer(time).toString());
	

	
	/**
	 * Creates the plot frame and shows it
	 * @param result the simulation result to plot
	 */
	public SocialInteractionSimulationResultPlot(SocialInteractionSimulationResult result){
        super("Network Simulation Result Plot");

        // set the size of the Windows, a frame
        this.setSize(650, 700);
        this.result = result;
		// Must be set before doGuiAndDraw, which reads the network and states for this time.
		this.time = result.getFirstTime();
        
        // call the methods that initialize the gui and graph elements
        doGuiAndDraw();
        
        // show frame
        this.setVisible(true);		
	}

	private void doGuiAndDraw(){
		// introduce the layout manager
		this.setLayout(borderLayout);
		
		// introduce the splitter in the South area
		add(jSplitPane, "South");
		// The "left" and "right" constraints place box1 and box2 on either side of the splitter.
		jSplitPane.add(box1, "left");
		
		// add time step button in the left corner
		box1.add(btnBack);
		box1.add(btnForward);
		box1.add(btnFastForward);
		
		// add some additional information in the right corner 
		jSplitPane.add(box2, "right");
		box2.add(label);
		
		box2.add(textField);
		textField.setEditable(false);
		textField.setText(new Integer(time).toString());
		
		
		// Create Graph
		ArchetypeGraph  graph = result.getNetwork(time);
		// Keyed by the vertices of graph; both the label and the paint functions look up every
		// drawn vertex here.
		Map statesMap = result.getState(time);

		// create the Renderer
		pr = new PluggableRenderer();

		// create a circular layout and use it to create the Visualization Viewer
		vv		= new VisualizationViewer(new CircleLayout((Graph)graph), pr);

		// create a zoom scroolPane for graph
		GraphZoomScrollPane pane = new GraphZoomScrollPane( vv );
		this.add( pane, BorderLayout.CENTER );

		
		// set-up the renderer
		pr.setGraphLabelRenderer(new DefaultGraphLabelRenderer(java.awt.Color.cyan, java.awt.Color.cyan));
		vv.setToolTipFunction(new DefaultToolTipFunction());

		//		connect the vertexStringer function
		VertexStringer vertexStringerImpl = new VertexStringerImpl(statesMap);
		pr.setVertexStringer(vertexStringerImpl);

		VertexPaintFunction vertexPaintFunctionImpl = new VertexPaintFunctionImpl(statesMap);
		pr.setVertexPaintFunction(vertexPaintFunctionImpl);

		// create a graph mouse and add it to the visualization viewer
		graphMouse = new PluggableGraphMouse();
		vv.setGraphMouse(graphMouse);
		
		this.repaint();
		
	    btnForward.addActionListener(new ActionListener(){
	    	public void actionPerformed(ActionEvent e) {
				// A next time of 0 or less means there is no later step, and the click does
				// nothing.
				if(result.getNextTime(time)>0){
					time = result.getNextTime(time);
					doReDraw();
				}
			}
		});
		
	    btnBack.addActionListener(new ActionListener(){
	    	public void actionPerformed(ActionEvent e) {
				// Unlike forward, 0 is accepted here as a step; only a negative value stops the
				// move back.
				if(result.getPreviousTime(time)>=0){
					time = result.getPreviousTime(time);
					doReDraw();
				}
			}
		});		
		
	    btnFastForward.addActionListener(new ActionListener(){
	    	public void actionPerformed(ActionEvent e) {
				// Redraws each step until getNextTime returns 0 or less. This runs on the event
				// thread, so repaint requests are merged and usually only the last step is seen.
				while(result.getNextTime(time)>0){
					time = result.getNextTime(time);
					doReDraw();
				}
			}
		});

		
	}

	/**
	 * Reuses the viewer and renderer built in doGuiAndDraw, swapping in a new layout, state map
	 * and functions for the current time.
	 */
	private void doReDraw(){
		textField.setText(new Integer(time).toString());
		
		// Create Graph
		ArchetypeGraph  graph = result.getNetwork(time);
		Map statesMap = result.getState(time);

		// create a circular layout and show it in the Visualization Viewer
		vv.setGraphLayout(new CircleLayout((Graph)graph));

		// set-up the renderer
		pr.setGraphLabelRenderer(new DefaultGraphLabelRenderer(java.awt.Color.cyan, java.awt.Color.cyan));
		vv.setToolTipFunction(new DefaultToolTipFunction());
				
		//		connect the vertexStringer function
		VertexStringer vertexStringerImpl = new VertexStringerImpl(statesMap);
		pr.setVertexStringer(vertexStringerImpl);
		
		VertexPaintFunction vertexPaintFunctionImpl = new VertexPaintFunctionImpl(statesMap);
		pr.setVertexPaintFunction(vertexPaintFunctionImpl);

		this.repaint();
		
	}
	
	/**
	* {@link VertexStringer} derived class that returns the String values of the map entries
	*/
	public static class VertexStringerImpl implements VertexStringer{
		Map map = new HashMap();
		boolean enabled = true;

		public VertexStringerImpl(Map map){
			this.map = map;
		}
		
		public String getLabel(ArchetypeVertex v){
			if(isEnabled()){
				// Every vertex must have a state entry; while enabled, a missing one throws a
				// NullPointerException.
				return map.get(v).toString();
			}else{
				return "";
			}
		}
		
		public boolean isEnabled(){
			return enabled;
		}

		public void setEnabled(boolean enabled){
			this.enabled = enabled;
		}
	}
	
	/**
	 * {@link VertexPaintFunction} derived class that returns the color for each vertex
	 */
	public static class VertexPaintFunctionImpl implements VertexPaintFunction {

		java.util.Map map = null;
		
		public VertexPaintFunctionImpl(Map map){
			this.map = map;
		}
		
		public Paint getDrawPaint(Vertex v){
			// The state must be an Integer; a missing value or one of another type throws.
			int data = ((Integer)map.get(v)).intValue();
			// Seeding with the state gives each state a fixed color across steps. Because of abs,
			// s and -s share a color: 3 and -3 both seed 13.
			Random rand = new Random(Math.abs(data) + 10);
			// nextInt(255) yields 0 to 254, so a component never reaches 255.
			return new Color(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255));
		};
		
		public Paint getFillPaint(Vertex v){
			// Same seed as getDrawPaint, so outline and fill are always the same color.
			int data = ((Integer)map.get(v)).intValue();
			Random rand = new Random(Math.abs(data) + 10);
			return new Color(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255));
		};
		
	};

	
}
