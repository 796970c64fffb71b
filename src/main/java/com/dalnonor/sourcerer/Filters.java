/*
 * Holds the shared file filters for choosing image inputs and Java source outputs.
 */
package com.dalnonor.sourcerer;

import javax.swing.filechooser.FileFilter;

/**
 * A class containing only filters.
 */
public class Filters {
	public static final FileFilter imagesFilter = ImagesFilter.getInstance();
	public static final FileFilter javaFilter   = JavaFilter.getInstance();
}
