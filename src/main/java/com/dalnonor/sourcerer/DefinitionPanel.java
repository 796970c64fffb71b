/*
 * Drives a four-step wizard that turns an image file into a generated Java source file. Step 1
 * picks the input image and shows a live preview, step 2 the output .java path and step 3 the
 * package, and step 4 enables Finish. A single step counter decides, through updateGUI, which
 * fields and buttons are enabled and, through updateFocus, which field gets focus. The Next,
 * Previous and Finish buttons of the ProgressController move the counter and fire NextStep or
 * PreviousStep property changes carrying the old and new step. The layout is built by changing one
 * shared GridBagConstraints with small helper methods before each component is registered.
 */
package com.dalnonor.sourcerer;

import com.dalnonor.swing.ImageScrollPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.filechooser.FileFilter;

class DefinitionPanel extends JPanel {

	/**
	 * Shown as the initial package text, and finish() treats this text as the default package.
	 */
	public static final String DEFAULT_PACKAGE = "<No Package Specified>";
	
	private static final FileFilter inputFilter  = Filters.imagesFilter;
	private static final FileFilter outputFilter = Filters.javaFilter;

	private JLabel        instructLabel     = new JLabel("Specify the graphics input file, Java source file to be generated, and its package", SwingConstants.LEFT);
	private JLabel        infileLabel       = new JLabel("Input File:", SwingConstants.RIGHT);
	private JTextField    infilePath        = new JTextField(30);
	private JButton       infileBrowseButton = new JButton("Browse...");
	private JFileChooser  fileChooser       = new JFileChooser();
	
	private JLabel				previewLabel = new JLabel("Preview:", SwingConstants.RIGHT);
	private ImageScrollPane previewImage = new ImageScrollPane();

	private	JLabel     outfileLabel       = new JLabel("Output File:", SwingConstants.RIGHT);
	private	JTextField outfilePath        = new JTextField(30);
	private	JButton    outfileBrowseButton = new JButton("Browse...");

	private JLabel packageLabel        = new JLabel("Package:", SwingConstants.RIGHT);
	private JTextField packageTextField = new JTextField(DEFAULT_PACKAGE, 30);
	
	private Insets defaultInsets = new Insets(5, 5, 5, 5);
	/**
	 * One mutable constraints object serves every component. GridBagLayout.setConstraints stores a
	 * copy, so the helpers must set fields before each setConstraints call, and later changes do
	 * not affect components already placed.
	 */
	private GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, 0, defaultInsets, 0, 0);

	private ProgressController progressController = new ProgressController();
	
	/**
	 * The current wizard step, from 1 to 4, changed only by nextStep and previousStep.
	 */
	private int step = 1;
	
	public DefinitionPanel() {
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);

		/******************** INSTRUCTION ***********************/
		
		constraints.gridwidth = 3;
		// Row 0 holds the instructions across all three columns, and gridwidth goes back to 1 for
		// the rows after it.
		add(instructLabel);
		west();
		layout.setConstraints(instructLabel, constraints);
		constraints.gridwidth = 1;
		
		/********************* INFILE **************************/
		nexty();
		add(infileLabel);
		east();
		layout.setConstraints(infileLabel, constraints);
		nextx();
		center();
		fillHorizontal();
		add(infilePath);
		layout.setConstraints(infilePath, constraints);
		nextx();
		fillNone();
		add(infileBrowseButton);
		layout.setConstraints(infileBrowseButton, constraints);
		
		/********************* PREVIEW **************************/
		nexty();

		east();
		add(previewLabel);
		layout.setConstraints(previewLabel, constraints);
		nextx();
		center();
		fillBoth();
		// The large vertical weight gives the preview row most of the extra height when the panel
		// grows.
		constraints.weighty = 100;
		add(previewImage);
		layout.setConstraints(previewImage, constraints);
				
		
		/********************* OUTFILE **************************/
		nexty();
		east();
		fillNone();

		// fillNone has just cleared weighty, so the output row gets a small weight of 1.
		constraints.weighty = 1;
		add(outfileLabel);
		layout.setConstraints(outfileLabel, constraints);
		nextx();
		center();
		fillHorizontal();
		add(outfilePath);
		layout.setConstraints(outfilePath, constraints);
		nextx();
		fillNone();
		add(outfileBrowseButton);
		layout.setConstraints(outfileBrowseButton, constraints);
		
		/******************** PACKAGE ***********************/
		nexty();	
		east();
		add(packageLabel);
		layout.setConstraints(packageLabel, constraints);
		nextx();
		center();
		fillHorizontal();
		add(packageTextField);
		layout.setConstraints(packageTextField, constraints);	
		
		/********************** PROGRESS ****************************/
		nexty();
		fillNone();
		// The progress controls span all three columns and sit at the right edge of row 5.
		constraints.gridwidth = 3;
		east();		
		add(progressController);
		layout.setConstraints(progressController, constraints);


		/**************************************************************/

		setBackground(Color.cyan);
		progressController.setBackground(Color.cyan);
		updateGUI();

		
		// Editing the path enables Next only while it names an existing regular file, and it
		// refreshes the preview whenever it does.
		infilePath.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent ce) {
				File f = new File(infilePath.getText());
				progressController.setNextEnabled(f.exists() &&f.isFile());
				if (f.isFile())
					previewImage.setFile(f);
			}			
		});


		final Component thisObject = this;
		infileBrowseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				fileChooser.setFileFilter(inputFilter);
				int returnVal = fileChooser.showDialog(thisObject, "Select Image");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					// The wait cursor is set on the enclosing Frame, found by walking up the
					// parent chain.
					Frame frame = getFrame(thisObject);
					frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					File selectedFile = fileChooser.getSelectedFile();
					infilePath.setText(selectedFile.getPath());					
					previewImage.setFile(selectedFile);
					progressController.setNextEnabled(true);
					frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});

		outfileBrowseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				fileChooser.setFileFilter(outputFilter);	
				int returnVal = fileChooser.showDialog(thisObject, "Save As");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File selectedFile = fileChooser.getSelectedFile();
					outfilePath.setText(selectedFile.getPath());
					// Next is enabled for whatever file is chosen.
					progressController.setNextEnabled(true);
				}
			}
		});

		progressController.getNextButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				nextStep();
			}
		});

		progressController.getPreviousButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				previousStep();
			}
		});

		progressController.getFinishButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				finish();
			}
		});
		setToolTips();
	}
	
	/**
	 * Climbs through the parents until it reaches a Frame, and returns null if the component has
	 * no Frame ancestor.
	 */
	public Frame getFrame(Component c) {
		if (c instanceof Frame || c == null)
			return (Frame)c;
		else
			return getFrame(c.getParent());
	}

	private void setToolTips() {
		infileBrowseButton.setToolTipText("Use a file browser to select an input file");
		outfileBrowseButton.setToolTipText("Use a file browser to help you select an output file");
		progressController.getPreviousButton().setToolTipText("Return to previous action");
		progressController.getNextButton().setToolTipText("Move to next action");
		progressController.getFinishButton().setToolTipText("Finish and write the output to the specified file");
	}
	
	private void finish() {
		String infileName  = infilePath.getText();
		String outfileName = outfilePath.getText();
		String packageName = packageTextField.getText();
		// If the placeholder text is left in the field, the default package is used and passed on
		// as an empty name.
		if (packageName.trim().equals(DEFAULT_PACKAGE))
			packageName = "";

		Frame frame = getFrame(this);
		try {
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The class name comes from the output file name, so "/img/My_logo.java" gives
			// "My_logo".
			ImageWriter.writeImage(path2Class(outfileName), packageName, infileName, outfileName);
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(this,								 
			"Image Source file saved.", 
			"Source File Saved",
			JOptionPane.PLAIN_MESSAGE);
		}
		catch (InterruptedException ie) {
		}
		catch (Exception e) {	
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));	
			JOptionPane.showMessageDialog(this,								 
																		"An error occurred while trying to save the source file.", 
																		"Error", 
																		JOptionPane.ERROR_MESSAGE);
		}
		finally {
			// The finally block restores the default cursor on every path, including the
			// interrupted one, where no dialog is shown.
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		// Yes steps back three times, from 4 to 1, firing a PreviousStep change each time. Because
		// infilePath is disabled at step 3, the return to step 2 keeps the chosen output path. No
		// ends the JVM with status 0.
		int reply =	JOptionPane.showConfirmDialog(this,	"Do you want to continue with a different image?", "Re-run?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);			
		if (reply == JOptionPane.YES_OPTION) {
			previousStep();
			previousStep();
			previousStep();
		}
		else
			System.exit(0);
}

	private void nextStep() {
		int oldStep = step;
		step++;
		updateGUI();
		updateFocus();
		// Listeners such as the progress panel in ImageSourcerer receive the step before and after
		// the change.
		firePropertyChange("NextStep", new Integer(oldStep), new Integer(step));
	}

	private void previousStep() {
		int oldStep = step;
		step--;
		updateGUI();
		updateFocus();
		firePropertyChange("PreviousStep", new Integer(oldStep), new Integer(step));
	}

	/**
	 * Moves focus to the field edited in the current step and selects its text, so typing replaces
	 * it.
	 */
	private void updateFocus() {
		if (step == 1) {
			infilePath.requestFocus();
			infilePath.selectAll();
		}
		else if (step == 2) {
			outfilePath.requestFocus();
			outfilePath.selectAll();
		}
		else if (step == 3) {
			packageTextField.requestFocus();
			packageTextField.selectAll();
		}
		else if (step == 4) {
			progressController.getFinishButton().requestFocus();
		}
	}
	
	/**
	 * Resets the buttons to a common default and then applies the rules for each step; a step
	 * outside 1 to 4 gets only the defaults.
	 */
	private void updateGUI() {
		progressController.setNextEnabled(true);
		progressController.setPreviousEnabled(true);
		progressController.setFinishEnabled(false);

		infileBrowseButton.setEnabled(false);
		outfileBrowseButton.setEnabled(false);
		if (step == 1) {
			progressController.setPreviousEnabled(false);
			File f = new File(infilePath.getText());
			// At step 1, Next requires the input path to name an existing regular file.
			progressController.setNextEnabled(f.exists() && f.isFile());
			infileBrowseButton.setEnabled(true);
			infilePath.setEnabled(true);
			outfilePath.setEnabled(false);
			packageTextField.setEnabled(false);
		}
		else if (step == 2) {
			// propose the output file when coming from step 1, keep the chosen one when going back from step 3
			if (infilePath.isEnabled())
				outfilePath.setText(path2Source(infilePath.getText()));
			infilePath.setEnabled(false);
			outfilePath.setEnabled(true);
			packageTextField.setEnabled(false);
			outfileBrowseButton.setEnabled(true);
		}
		else if (step == 3) {
			infilePath.setEnabled(false);
			outfilePath.setEnabled(false);
			packageTextField.setEnabled(true);
		}
		else if (step == 4) {
			// At the last step only Previous and Finish remain available.
			progressController.setNextEnabled(false);			
			progressController.setFinishEnabled(true);
			infilePath.setEnabled(false);
			outfilePath.setEnabled(false);
			packageTextField.setEnabled(false);
		}
	}

	/**
	 * Keeps the input's directory, so "/img/my-logo.png" becomes "/img/My_logo.java".
	 */
	private String path2Source(String pathname) {
		File file = new File(pathname);
		String className = path2Class(pathname);
		File outputFile = new File(file.getParent(), className + ".java");
		return outputFile.getPath();
	}
	
	/**
	 * Drops the last extension unless its dot is the first character, upper-cases the first
	 * character, replaces non-identifier characters with "_", and adds a leading "_" if the result
	 * cannot start an identifier. For example, "my-logo.png" gives "My_logo" and "3d.gif" gives
	 * "_3d". The file name must not be empty.
	 */
	private String path2Class(String pathname) {
		File file = new File(pathname);
		String name = file.getName();
		String stem = name;
		int suffixPos = name.lastIndexOf(".");
		if (suffixPos > 0)
			stem = name.substring(0, suffixPos);

			
		String className = stem.substring(0,1).toUpperCase() + stem.substring(1);
		className = className.replaceAll("[^\\p{javaJavaIdentifierPart}]", "_");
		if (!Character.isJavaIdentifierStart(className.charAt(0)))
			className = "_" + className;
		return className;
	}
	
	/**
	 * A horizontal weight of 100 lets this column take the extra width.
	 */
	private void fillHorizontal() {
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 100;
	}

	private void fillVertical() {
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.weighty = 100;
	}
	
	/**
	 * Also clears both weights, so labels and buttons take no extra space.
	 */
	private void fillNone() {
		constraints.fill = GridBagConstraints.NONE;		
		constraints.weightx = 0;
		constraints.weighty = 0;
	}

	private void fillBoth() {
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 100;
		constraints.weighty = 100;		
	}
	
	private void east() {
		constraints.anchor = GridBagConstraints.EAST;
	}

	private void west() {
		constraints.anchor = GridBagConstraints.WEST;
	}

	private void center() {
		constraints.anchor = GridBagConstraints.CENTER;
	}

	private void nextx() {
		constraints.gridx++;
	}

	/**
	 * Starts a new row at column 0.
	 */
	private void nexty() {
		constraints.gridy++;
		constraints.gridx = 0;
	}

	private void setPos(int x, int y) {
		constraints.gridx = x;
		constraints.gridy = y;
	}
}
