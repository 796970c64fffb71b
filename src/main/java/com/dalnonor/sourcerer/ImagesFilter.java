package com.dalnonor.sourcerer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows directories and image files (gif, jpg, jpeg, png).
 */
public class ImagesFilter extends FileFilter {
  private static final ImagesFilter instance = new ImagesFilter();

  private ImagesFilter() {
  }

  public static ImagesFilter getInstance() {
    return instance;
  }

  public boolean accept(File f) {
    String name = f.getName().toLowerCase();
    return f.isDirectory() || name.endsWith(".gif") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
  }

  public String getDescription() {
    return "Image files (*.gif, *.jpg, *.jpeg, *.png)";
  }
}
