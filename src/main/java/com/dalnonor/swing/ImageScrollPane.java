package com.dalnonor.swing;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

/**
 * A scroll pane that shows an image file at its own size.
 */
public class ImageScrollPane extends JScrollPane {

  /**
   * Shows the image of a file.
   */
  public void setFile(File file) {
    setViewportView(new ImagePanel(new ImageIcon(file.getPath()).getImage()));
  }
}
