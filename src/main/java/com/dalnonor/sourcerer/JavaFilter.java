package com.dalnonor.sourcerer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows directories and Java source files.
 */
public class JavaFilter extends FileFilter {
  private static final JavaFilter instance = new JavaFilter();

  private JavaFilter() {
  }

  public static JavaFilter getInstance() {
    return instance;
  }

  public boolean accept(File f) {
    return f.isDirectory() || f.getName().toLowerCase().endsWith(".java");
  }

  public String getDescription() {
    return "Java source files (*.java)";
  }
}
