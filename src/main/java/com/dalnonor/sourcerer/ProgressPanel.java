package com.dalnonor.sourcerer;

import java.awt.Font;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lists the steps of the wizard and marks the current one. It listens for the "NextStep" and
 * "PreviousStep" changes of the definition panel, whose new value is the current step.
 */
class ProgressPanel extends JPanel implements PropertyChangeListener {
  private static final String[] STEPS = { "Input image", "Output file", "Package", "Finish" };

  private JLabel[] stepLabels = new JLabel[STEPS.length];

  public ProgressPanel() {
    setLayout(new GridLayout(STEPS.length, 1));
    setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
    for (int i = 0; i < STEPS.length; i++) {
      stepLabels[i] = new JLabel();
      add(stepLabels[i]);
    }
    setStep(1);
  }

  /**
   * Marks a step (counted from 1) as the current one.
   */
  private void setStep(int step) {
    for (int i = 0; i < STEPS.length; i++) {
      boolean current = (i + 1 == step);
      stepLabels[i].setText((current ? "> " : "   ") + (i + 1) + ". " + STEPS[i]);
      stepLabels[i].setFont(stepLabels[i].getFont().deriveFont(current ? Font.BOLD : Font.PLAIN));
    }
  }

  public void propertyChange(PropertyChangeEvent evt) {
    if ("NextStep".equals(evt.getPropertyName()) || "PreviousStep".equals(evt.getPropertyName()))
      setStep(((Integer)evt.getNewValue()).intValue());
  }
}
