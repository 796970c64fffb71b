package mads.samples;

import mads.core.MapServiceFunction;
import mads.gis.ArcInfoASCIIGridReader;
import mads.gis.Raster;
import mads.plot.RasterPlot;

/**
 * The sample class <code>Sample13_SimpleGIS</code> exemplifies how we can use GIS features and 
 * keep these information in mads.core.MapServiceFunction. 
 */
public class Sample13_SimpleGIS {
	String MAP_FILE = "data/jpnds10ag.asc"; 
	
	MapServiceFunction mapSF = new MapServiceFunction(2000,2030);
	/**
	 * Field initializers run on construction, so creating an instance reads the file and opens the
	 * plot. The path is relative to the working directory.
	 */
	Raster raster = new ArcInfoASCIIGridReader().readFromFile(MAP_FILE);
	RasterPlot rasterPlot = new RasterPlot(raster,"Raster test");
}
