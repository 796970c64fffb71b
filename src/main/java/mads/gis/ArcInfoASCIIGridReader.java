package mads.gis;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a raster from a file in the ArcInfo ASCII grid format: a header of keyword-value pairs
 * (ncols, nrows, xllcorner or xllcenter, yllcorner or yllcenter, cellsize, and optionally
 * NODATA_value), followed by the values, row after row from the northern one. The raster keeps
 * the values; of the header it needs only the size of the grid and the NODATA value.
 */
public class ArcInfoASCIIGridReader {

	/** The NODATA value when the header gives none */
	public static final double DEFAULT_NODATA_VALUE = -9999;

	/**
	 * Reads a raster from a file
	 * @param fileName the name of the grid file
	 * @return the raster
	 * @throws RuntimeException if the file is missing or is not a valid grid
	 */
	public Raster readFromFile(String fileName) throws RuntimeException {
		try {
			BufferedReader in = new BufferedReader(new FileReader(fileName));
			try {
				StreamTokenizer tokens = new StreamTokenizer(in);
				tokens.resetSyntax();
				tokens.whitespaceChars(0, ' ');
				tokens.wordChars(' ' + 1, 255);

				// read the header: keywords followed by their values, up to the first value of the grid
				Map<String, Double> header = new HashMap<String, Double>();
				String word = nextWord(tokens, fileName);
				while (Character.isLetter(word.charAt(0))) {
					header.put(word.toLowerCase(), parse(nextWord(tokens, fileName), fileName));
					word = nextWord(tokens, fileName);
				}

				int cols = (int) headerValue(header, "ncols", fileName);
				int rows = (int) headerValue(header, "nrows", fileName);
				double noData = header.containsKey("nodata_value") ? header.get("nodata_value") : DEFAULT_NODATA_VALUE;

				Raster raster = new Raster(rows, cols, noData);
				for (int row = 0; row < rows; row++)
					for (int col = 0; col < cols; col++) {
						if (row > 0 || col > 0)
							word = nextWord(tokens, fileName);
						raster.setValue(row, col, parse(word, fileName));
					}
				return raster;
			}
			finally {
				in.close();
			}
		}
		catch (IOException e) {
			throw new RuntimeException("Could not read the grid file " + fileName + ": " + e.getMessage());
		}
	}

	/** Returns the next word of the file */
	private String nextWord(StreamTokenizer tokens, String fileName) throws IOException {
		if (tokens.nextToken() != StreamTokenizer.TT_WORD)
			throw new RuntimeException("The grid file " + fileName + " ends before all its values (line " + tokens.lineno() + ")");
		return tokens.sval;
	}

	/** Returns the number a word stands for */
	private double parse(String word, String fileName) {
		try {
			return Double.parseDouble(word);
		}
		catch (NumberFormatException e) {
			throw new RuntimeException("The grid file " + fileName + " holds a value that is not a number: " + word);
		}
	}

	/** Returns the value of a keyword of the header */
	private double headerValue(Map<String, Double> header, String keyword, String fileName) {
		if (!header.containsKey(keyword))
			throw new RuntimeException("The grid file " + fileName + " has no " + keyword + " in its header");
		return header.get(keyword);
	}
}
