package testsupport;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;

/**
 * Finds and drives the windows that the programs open, for the tests (run under a display,
 * e.g. xvfb-run).
 */
public class Gui {

	/** Returns the showing windows with a title: frames and dialogs */
	public static List<Window> windows(String title) {
		List<Window> found = new ArrayList<Window>();
		for (Window w : Window.getWindows()) {
			// Only frames and JDialogs give a title; other windows get null and never match.
			String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof JDialog ? ((JDialog) w).getTitle() : null;
			// Window.getWindows also lists hidden and disposed windows, so isShowing leaves them
			// out.
			if (w.isShowing() && title.equals(t))
				found.add(w);
		}
		return found;
	}

	/** Waits up to 20 seconds for a showing window with a title */
	public static Window waitFor(String title) throws InterruptedException {
		// 200 polls of 100 ms give the 20-second limit.
		for (int i = 0; i < 200; i++) {
			List<Window> found = windows(title);
			if (!found.isEmpty())
				return found.get(0);
			Thread.sleep(100);
		}
		throw new AssertionError("No window titled " + title);
	}

	/** Returns the components of a type inside a container, in the order they were added */
	public static <T> List<T> findAll(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			// A matching container is still searched, so nested matches come after their parent.
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type));
		}
		return found;
	}

	/** Returns the button with a text inside a container */
	public static AbstractButton button(Container container, String text) {
		for (AbstractButton b : findAll(container, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("No button " + text);
	}

	/** Clicks a button on the event dispatch thread */
	public static void click(final AbstractButton button) throws Exception {
		// Returns only after the click's listeners have run; it must not be called from the event
		// dispatch thread itself.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** Waits for a window with a title and clicks its button with a text */
	public static void clickIn(String title, String text) throws Exception {
		click(button(waitFor(title), text));
	}

	/** Presses an AWT button on the event dispatch thread */
	public static void press(final Button button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// An AWT Button has no doClick, so an action event with the label as its command
				// is sent directly.
				button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
			}
		});
	}

	/** Returns the values plotted in the chart window with a title and a y axis title */
	public static double[] plotted(String title, String yTitle) {
		for (Window w : windows(title)) {
			// Only the first chart panel of each window and its series 0 are read; other y axis
			// labels are skipped.
			XYPlot plot = findAll(w, ChartPanel.class).get(0).getChart().getXYPlot();
			if (!yTitle.equals(plot.getRangeAxis().getLabel()))
				continue;
			XYDataset data = plot.getDataset();
			double[] values = new double[data.getItemCount(0)];
			for (int i = 0; i < values.length; i++)
				values[i] = data.getYValue(0, i);
			return values;
		}
		throw new AssertionError("No plot " + title + " of " + yTitle);
	}

	/** Closes every window */
	public static void disposeAll() {
		for (Window w : Window.getWindows())
			w.dispose();
	}

	/** Runs a task and returns what it printed */
	public static String output(Task task) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			task.run();
		}
		finally {
			// Restored even when the task throws, so later output still reaches the console.
			System.setOut(out);
		}
		return bytes.toString();
	}

	/** A task that may throw */
	public interface Task {
		void run() throws Exception;
	}
}
