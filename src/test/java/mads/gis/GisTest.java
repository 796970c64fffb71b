/*
 * Tests the ArcInfo ASCII grid reader on small grids written to temporary files, and the raster
 * storage of a map service function. The reader is checked for header keywords in either letter
 * case and for NODATA handling with and without a header value. It is also checked for the
 * messages it throws on a missing file, a non-numeric value, a short body and a missing header
 * field. The map function is checked for rasters stored directly and through a pointer, and for
 * its three refusals.
 */
package mads.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import mads.core.MapServiceFunction;

import org.junit.Test;

/**
 * The ArcInfo ASCII grid reader and the rasters of a map service function.
 */
public class GisTest {

	private static String grid(String text) throws IOException {
		File file = File.createTempFile("grid", ".asc");
		file.deleteOnExit();
		// Written as US-ASCII bytes; deleteOnExit removes the file when the JVM ends.
		Files.write(file.toPath(), text.getBytes("US-ASCII"));
		return file.getPath();
	}

	/**
	 * Returns the message of the RuntimeException the reader throws. Any other exception, or none,
	 * fails the test.
	 */
	private static String refusal(String fileName) {
		try {
			new ArcInfoASCIIGridReader().readFromFile(fileName);
			throw new AssertionError("the grid was read");
		}
		catch (RuntimeException e) {
			return e.getMessage();
		}
	}

	@Test
	public void gridIsReadWithItsNoDataCells() throws IOException {
		// Three columns and two rows. The first body line is row 0, so (0, 1) is 2.5 and (1, 0) is
		// 4.
		Raster raster = new ArcInfoASCIIGridReader().readFromFile(grid("ncols 3\nnrows 2\nxllcenter 0.5\nyllcenter 0.5\ncellsize 1\n1 2.5 -9999\n4 5 6\n"));
		assertEquals(2, raster.getRows());
		assertEquals(3, raster.getCols());
		assertEquals(2.5, raster.getValue(0, 1), 0);
		assertEquals(4, raster.getValue(1, 0), 0);
		assertTrue("-9999 is the NODATA value unless the header gives one", raster.isNoData(0, 2));

		// A header NODATA_VALUE of 0 replaces -9999. Here -9999 is a plain value and 0 marks the
		// missing cell.
		raster = new ArcInfoASCIIGridReader().readFromFile(grid("NCOLS 2\nNROWS 1\nXLLCORNER 0\nYLLCORNER 0\nCELLSIZE 1\nNODATA_VALUE 0\n-9999 0\n"));
		assertFalse(raster.isNoData(0, 0));
		assertTrue(raster.isNoData(0, 1));
	}

	@Test
	public void missingOrMalformedGridsAreRefused() throws IOException {
		assertTrue(refusal("no/such/grid.asc").startsWith("Could not read the grid file no/such/grid.asc"));
		String header = "ncols 2\nnrows 2\nxllcorner 0\nyllcorner 0\ncellsize 1\n";
		assertTrue(refusal(grid(header + "1 2\n3 x\n")).endsWith("holds a value that is not a number: x"));
		assertTrue(refusal(grid(header + "1 2\n3\n")).contains("ends before all its values"));
		// The header has no nrows line.
		assertTrue(refusal(grid("ncols 2\nxllcorner 0\n1 2\n")).endsWith("has no nrows in its header"));
	}

	@Test
	public void mapStoresRastersPerTime() {
		// Accepts times 2000 to 2030, since 2031 is refused below, with 2x3 rasters.
		MapServiceFunction map = new MapServiceFunction(2000, 30, 2, 3);
		Raster raster = new Raster(2, 3, -9999);
		map.setValue(2000, raster);
		// A number is stored as a pointer, counted from the first time. Pointer 0 therefore
		// resolves to the raster stored at 2000.
		map.setValue(2003, 0);
		assertSame(raster, map.getValue(2000));
		assertSame("a pointer resolves to the raster it points to", raster, map.getValue(2003));

		try {
			map.setValue(2001, new Raster(3, 3, -9999));
			throw new AssertionError("a raster of other dimensions was stored");
		}
		catch (RuntimeException e) {
			assertEquals("Dimmension of map and raster do not agree: map(2,3, raster(3,3)", e.getMessage());
		}
		try {
			map.setValue(2031, raster);
			throw new AssertionError("a raster out of range was stored");
		}
		catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("Time/index out of range: 2031."));
		}
		try {
			// Pointer 1 targets 2001, which holds no raster because the 3x3 raster was refused
			// there.
			map.setValue(2004, 1);
			throw new AssertionError("a pointer to no raster was stored");
		}
		catch (RuntimeException e) {
			assertEquals("The target of the pointer is not a Raster object (ptr = 1 )", e.getMessage());
		}
	}
}
