/*
 * Starts the program in one of two modes: it converts an image into Java source from the command
 * line, or it opens the wizard window. Both modes first check for a license file whose key matches
 * the one derived for this host. Batch mode refuses to run without it. The wizard offers
 * registration instead, and after a correct key it writes the license file to the user's home
 * directory. The window puts the step-entry panel in the centre and a progress panel with a
 * picture on the left, and the progress panel listens for the entry panel's step changes.
 */
package com.dalnonor.sourcerer;

import com.dalnonor.register.Registration;
import com.dalnonor.swing.DalnonorFrame;
import com.dalnonor.swing.ImagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.PropertyResourceBundle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ImageSourcerer {
  public static final String APPLICATION_NAME = "The Image Sourcerer";
  public static final String VERSION          = "v1.0";
  
  public static final int FRAME_WIDTH  = 700;
  public static final int FRAME_HEIGHT = 400;

  private JFrame frame = null;


  /**
   * Private, so only main creates an instance.
   */
  private ImageSourcerer() {
    frame = new DalnonorFrame(APPLICATION_NAME);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(FRAME_WIDTH, FRAME_HEIGHT);
    centreFrame(frame);

    Container contentPane = frame.getContentPane();
    
    // create the panels
    JPanel definitionPanel = new DefinitionPanel();
    JPanel westPanel = new JPanel(new BorderLayout());
    ProgressPanel progressPanel = new ProgressPanel();
    JPanel imagePanel = new ImagePanel(WizardPicture.getImage());

    westPanel.add("Center", progressPanel);
    westPanel.add("South", imagePanel);
    
    // the progressPanel listens for step changes of the definitionPanel
    definitionPanel.addPropertyChangeListener(progressPanel);

    contentPane.add("Center",  definitionPanel);
    contentPane.add("West",    westPanel);
  }

  public static void centreFrame(JFrame frame) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Centres the frame using the fixed size rather than its current size; on a 1920x1080 screen
    // it is placed at (610, 340).
    int xpos = (screenSize.width - FRAME_WIDTH) / 2;
    int ypos = (screenSize.height - FRAME_HEIGHT) / 2;
    
    frame.setLocation(xpos, ypos);
  }
  
  /**
   * Prints a (non fatal) error message and continues.
   */
  public static void reportError(String message) {
    System.err.println(message);
  }


  /**
   * Prints a fatal error message and exits.
   */
  public static void fatalError(String message) {
    System.err.println(message);
    System.exit(1);
  }

  /**
   * Reports and returns on a failed or cancelled registration, so only a successful key leads to
   * writing the file.
   */
  private static final void createLicense(Component frame) throws IOException {
    Registration registration;
    
    try {
      registration = new Registration(APPLICATION_NAME + VERSION, frame);
    }
    catch (Exception e) {
      reportError("An error occurred. Product not registered");
      return;
    }
    if (!registration.success()) {
      reportError("Bad key entered. Product not registered");
      return;
    }

    System.out.println("Creating license file...");
    FileWriter fileWriter = null;
    try {
      String licenseKey = Registration.getLicenseKey();
      String stem = System.getProperty("user.home");
      String fileName = ".sourcerer.properties";

      File licenseFile = new File(stem, fileName);
      // An existing license file is renamed with an ".old" suffix before it is replaced.
      if (licenseFile.exists()) {
        File oldFile = new File(stem, fileName + ".old");
        licenseFile.renameTo(oldFile);
      }
      
      fileWriter = new FileWriter(licenseFile, false);
      // Written as a single properties entry so that isLicenseValid can read it back with a
      // PropertyResourceBundle.
      fileWriter.write("license.key=" + licenseKey);
    }
    catch (Exception e) {
      reportError("An error occurred while trying to write the license file: " + e);
      return;
    }
    finally {
      // The writer is closed in finally, so it is released even when the write fails, and a
      // failure to close propagates as IOException.
      if (fileWriter != null)
        fileWriter.close();
    }
  }

  /**
   * Looks in the user's home directory first and then at the root of drive C:, and the first
   * existing file decides. Any exception gives false.
   */
  public static final boolean isRegistered() {
    try {

      // look in user home directory first
      String stem = System.getProperty("user.home");
      String fileName = ".sourcerer.properties";
      File licenseFile = new File(stem, fileName);
      if (licenseFile.exists() && licenseFile.isFile()) {
        return isLicenseValid(licenseFile);
      }
      
      // fall back to the root of drive C:
      licenseFile = new File("C:\\", fileName);
      if (licenseFile.exists() && licenseFile.isFile()) {
        return isLicenseValid(licenseFile);
      }
    }
    catch (Exception e) {
      return false;
    }
    return false;
  }

  private static boolean isLicenseValid(File licenseFile) throws FileNotFoundException, IOException {
    InputStream inputStream = new FileInputStream(licenseFile);

    // getString throws MissingResourceException when the key is absent, and that exception reaches
    // the catch in isRegistered, which returns false.
    PropertyResourceBundle bundle = new PropertyResourceBundle(inputStream);
    String licenseKey = bundle.getString("license.key");
    System.out.println("License key is " + licenseKey);
    if (licenseKey == null) {
      return false;
    }
    // A stored key is valid only on a host whose name derives the same key.
    return licenseKey.equals(Registration.getLicenseKey());
  }

  public static void main(String[] args) {

    // Registration is checked once, before the mode is chosen.
    boolean isRegistered = isRegistered();
    
    final String SOURCE_SUFFIX = ".java";

    // No arguments opens the wizard, two or three arguments run batch mode, and any other count
    // prints the usage.
    if (args.length != 0) {
      if (args.length != 2 && args.length != 3) {
        System.out.println("Usage: java ImageSourcerer <Image-File> <Java-Source-File> [package]");
        System.out.println("  e.g. java ImageSourcerer MyFile.jpg MyClass.java com.mypackage");
        System.out.println("   or, for the wizard interface:");
        System.out.println("       java ImageSourcerer");
        return;
      }
      if (!isRegistered) {
        System.out.println("NOTE: You cannot use batch mode processing if the product is unlicensed.");
        System.out.println("      Please refer to registration details at www.imagetools.example");
        System.exit(0);
      }
      String infileName = args[0];
      String outfileName;

      // The second argument may name the class or its source file: "MyClass.java" and "MyClass"
      // both give class MyClass, written to MyClass.java.
      String className = args[1];
      if (className.endsWith(SOURCE_SUFFIX)) {
        outfileName = className;
        className = outfileName.substring(0, outfileName.length() - SOURCE_SUFFIX.length());
      }
      else
        outfileName = className + SOURCE_SUFFIX;

      String packageName = "";
      try {

        if (args.length == 3)
          packageName = args[2];
					
        ImageWriter.writeImage(className, packageName, infileName, outfileName);
      } catch (Exception e) {
        fatalError("An error occurred while trying to write the source file: " + e);
      }
    } else {
      try {

        // The native look and feel is set before any component is created, so all of them use it.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        ImageSourcerer imageSourcerer = new ImageSourcerer();
        imageSourcerer.frame.setVisible(true);

        // The window is already visible when the registration question appears, and declining
        // continues the wizard unchanged.
        if (!isRegistered) {
          int response = JOptionPane.showConfirmDialog(
            imageSourcerer.frame,
            "This product is unregistered.\nWould you like to register it now?\n(see www.imagetools.example for the benefits of registering)",
            "Product Registration",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);
          if (response == JOptionPane.YES_OPTION)
            createLicense(imageSourcerer.frame);
          else {
            reportError("Continuing in unregistered mode");
          }
        }
      } catch (Exception e) {
        fatalError(e.getMessage());
      }
    }
  }
}
