/*
 * Groups the wizard's previous, next and finish buttons in one panel. The owner attaches its own
 * listeners through the getters, and switches each button on or off through the setters as the
 * current step changes.
 */
package com.dalnonor.sourcerer;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The buttons that move through the steps of the wizard.
 */
class ProgressController extends JPanel {
  private JButton previousButton = new JButton("< Previous");
  private JButton nextButton     = new JButton("Next >");
  private JButton finishButton   = new JButton("Finish");

  /**
   * The order of the add calls sets the left-to-right order of the buttons in the panel's default
   * flow layout.
   */
  public ProgressController() {
    add(previousButton);
    add(nextButton);
    add(finishButton);
  }

  public JButton getPreviousButton() {
    return previousButton;
  }

  public JButton getNextButton() {
    return nextButton;
  }

  public JButton getFinishButton() {
    return finishButton;
  }

  public void setPreviousEnabled(boolean enabled) {
    previousButton.setEnabled(enabled);
  }

  public void setNextEnabled(boolean enabled) {
    nextButton.setEnabled(enabled);
  }

  public void setFinishEnabled(boolean enabled) {
    finishButton.setEnabled(enabled);
  }
}
