package com.dalnonor.swing;

import javax.swing.JFrame;

/**
 * The frame of the Dalnonor applications.
 */
public class DalnonorFrame extends JFrame {

  public DalnonorFrame() {
    super();
  }

  public DalnonorFrame(String title) {
    super(title);
  }
}
