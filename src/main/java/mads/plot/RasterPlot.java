package mads.plot;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;

import mads.gis.Raster;

/**
 * The class <code>RasterPlot</code> shows a raster map in a window of its own: each cell is a
 * shade of grey from black (the lowest value) to white (the highest); cells with no data are blue
 */
public class RasterPlot extends JFrame {

	/** The colour of the cells with no data */
	public static final Color NODATA_COLOR = new Color(120, 160, 220);

	private Raster raster;

	/** The lowest and the highest value of the cells with data */
	private double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;

	/**
	 * Creates the plot frame and shows it
	 * @param raster the raster to plot
	 * @param title the title of the window
	 */
	public RasterPlot(Raster raster, String title) {
		super(title);
		this.raster = raster;
		for (int row = 0; row < raster.getRows(); row++)
			for (int col = 0; col < raster.getCols(); col++)
				if (!raster.isNoData(row, col)) {
					min = Math.min(min, raster.getValue(row, col));
					max = Math.max(max, raster.getValue(row, col));
				}
		add(new JPanel() {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				paintRaster(g, getWidth(), getHeight());
			}
		});
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(600, 600);
		setVisible(true);
	}

	/** Paints the cells of the raster over an area of the given size */
	private void paintRaster(Graphics g, int width, int height) {
		for (int row = 0; row < raster.getRows(); row++)
			for (int col = 0; col < raster.getCols(); col++) {
				if (raster.isNoData(row, col))
					g.setColor(NODATA_COLOR);
				else {
					int shade = max > min ? (int) Math.round(255 * (raster.getValue(row, col) - min) / (max - min)) : 128;
					g.setColor(new Color(shade, shade, shade));
				}
				int x = col * width / raster.getCols(), y = row * height / raster.getRows();
				g.fillRect(x, y, (col + 1) * width / raster.getCols() - x, (row + 1) * height / raster.getRows() - y);
			}
	}
}
