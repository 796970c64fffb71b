/*
 * Drives the image-to-Java-source tool end to end with JUnit and Swing. Before each test, the
 * user.home property points at a fresh temporary folder, so no licence file is found. The tests
 * step through the wizard window, call ImageWriter directly, start batch mode in-process or in a
 * separate JVM, and fill in the registration dialog. Each written source is compiled with the
 * system Java compiler against target/classes and loaded in a child class loader, so its
 * getImage() result can be checked against the input PNG. Window lookup, clicks and output capture
 * come from the Gui helper.
 */
package com.dalnonor.sourcerer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnonor.register.Registration;
import com.dalnonor.swing.ImageScrollPane;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Gui;

/**
 * The Image Sourcerer: its wizard, its batch mode behind the licence check, the sources it
 * writes, and its registration.
 */
public class ImageSourcererTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String userHome;

	@Before
	public void noLicence() {
		// Kept so closeWindows can restore it; otherwise later tests in the same JVM would keep
		// reading the temporary home.
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", folder.getRoot().getPath());
	}

	@After
	public void closeWindows() {
		System.setProperty("user.home", userHome);
		// Disposes every window so that the next test cannot find a frame or dialog left over from
		// this one.
		Gui.disposeAll();
	}

	/** Writes a PNG image of random pixels */
	private File image(String name, int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// The fixed seed makes the noise the same on every run. Random RGB noise also compresses
		// poorly, which is what lets a 200x200 PNG pass the 100 KB check in
		// largeImageSourceCompilesAndGivesTheImageBack.
		Random random = new Random(1);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				image.setRGB(x, y, random.nextInt(0x1000000));
		File file = new File(folder.getRoot(), name);
		ImageIO.write(image, "png", file);
		return file;
	}

	/** Compiles a written source against the project and returns the image of its getImage() */
	private Image compileAndGetImage(File source, String className) throws Exception {
		File classes = folder.newFolder();
		// run returns 0 on success, and the null streams fall back to the standard ones. The
		// relative classpath target/classes resolves against the working directory.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-classpath", "target/classes", "-d", classes.getPath(), source.getPath()));
		// Delegates to the test's own loader as parent, so the generated class can resolve the
		// project classes it was compiled against.
		ClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader());
		// getImage is invoked with a null target, so the generated method must be static.
		return (Image) loader.loadClass(className).getMethod("getImage").invoke(null);
	}

	private static void type(final JTextField field, final String text) throws Exception {
		// invokeAndWait sets the text on the event dispatch thread and returns only after it has
		// run. The next assertion therefore sees the button state that the field change produced.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.setText(text);
			}
		});
	}

	private static String currentStep(Window frame) {
		// The wizard marks the active step with a label that starts with "> "; this returns null
		// when no label does.
		for (JLabel label : Gui.findAll(frame, JLabel.class))
			if (label.getText().startsWith("> "))
				return label.getText();
		return null;
	}

	@Test
	public void wizardWritesTheImageSource() throws Exception {
		File input = image("small.png", 64, 48);
		// main runs on its own thread because it waits on the registration prompt the test answers
		// below. The thread is a daemon so it cannot keep the JVM alive.
		Thread start = new Thread() {
			public void run() {
				ImageSourcerer.main(new String[0]);
			}
		};
		start.setDaemon(true);
		start.start();
		// Answering No lets the tool go on, unlicensed, into the wizard.
		Gui.clickIn("Product Registration", "No");
		// Waits at most ten seconds and does not fail if main is still running.
		start.join(10000);

		Window frame = Gui.waitFor("The Image Sourcerer");
		List<JTextField> fields = Gui.findAll(frame, JTextField.class);
		// Relies on the order of the text fields in the component tree: input, output, then
		// package.
		JTextField infile = fields.get(0), outfile = fields.get(1), packageName = fields.get(2);
		assertEquals("> 1. Input image", currentStep(frame));

		// A path to a file that does not exist must keep Next disabled.
		type(infile, new File(folder.getRoot(), "missing.png").getPath());
		assertFalse(Gui.button(frame, "Next >").isEnabled());
		type(infile, input.getPath());
		assertTrue(Gui.button(frame, "Next >").isEnabled());
		ImageScrollPane preview = Gui.findAll(frame, ImageScrollPane.class).get(0);
		// The preview's view takes the image's pixel size, here 64 by 48.
		assertEquals(new Dimension(64, 48), preview.getViewport().getView().getPreferredSize());

		// an image browsed to shows too
		final File browsed = image("browsed.png", 32, 16);
		// The first JButton in the frame is taken as the browse button.
		final AbstractButton browse = Gui.findAll(frame, JButton.class).get(0);
		// Uses invokeLater, not invokeAndWait, because the click opens a modal chooser. Waiting on
		// it would block the test thread until the chooser closed, and nothing would close it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				browse.doClick();
			}
		});
		final JFileChooser chooser = Gui.findAll(Gui.waitFor("Select Image"), JFileChooser.class).get(0);
		// The chooser's filter accepts the PNG and rejects a .txt file.
		assertTrue(chooser.getFileFilter().accept(browsed));
		assertFalse(chooser.getFileFilter().accept(new File(folder.getRoot(), "notes.txt")));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chooser.setSelectedFile(browsed);
				chooser.approveSelection();
			}
		});
		// This empty task is queued behind the chooser's closing events. When invokeAndWait
		// returns, the field and the preview have been updated.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// the chosen file is shown once the chooser has closed
			}
		});
		assertEquals(browsed.getPath(), infile.getText());
		assertEquals(new Dimension(32, 16), preview.getViewport().getView().getPreferredSize());
		// Selects small.png again so the default output name in step 2 derives from it.
		type(infile, input.getPath());

		Gui.click(Gui.button(frame, "Next >"));
		assertEquals("> 2. Output file", currentStep(frame));
		// The default output is the input's base name, capitalised, with .java, in the same
		// folder: small.png gives Small.java.
		assertEquals(new File(folder.getRoot(), "Small.java").getPath(), outfile.getText());
		Gui.click(Gui.button(frame, "< Previous"));
		assertEquals("> 1. Input image", currentStep(frame));
		assertFalse(Gui.button(frame, "< Previous").isEnabled());
		Gui.click(Gui.button(frame, "Next >"));
		// The two clicks go from step 1 to step 2, then to step 3, where the package name is
		// typed.
		Gui.click(Gui.button(frame, "Next >"));
		type(packageName, "demo.images");
		Gui.click(Gui.button(frame, "Next >"));
		assertEquals("> 4. Finish", currentStep(frame));

		final AbstractButton finish = Gui.button(frame, "Finish");
		// Finish opens modal message dialogs, so it is clicked without waiting, and the dialogs
		// are answered below.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				finish.doClick();
			}
		});
		Gui.clickIn("Source File Saved", "OK");
		// Answering Yes to re-run must bring the wizard back to step 1.
		Gui.clickIn("Re-run?", "Yes");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// the wizard steps back once the dialog has closed
			}
		});
		assertEquals("> 1. Input image", currentStep(frame));

		// The class name includes the package typed in step 3.
		Image image = compileAndGetImage(new File(folder.getRoot(), "Small.java"), "demo.images.Small");
		assertEquals(64, image.getWidth(null));
		assertEquals(48, image.getHeight(null));
	}

	@Test
	public void largeImageSourceCompilesAndGivesTheImageBack() throws Exception {
		File input = image("noise.png", 200, 200);
		// 200 * 200 pixels of noise gives a PNG of at least 100 KB, which tests a large embedded
		// image.
		assertTrue(input.length() >= 100 * 1024);
		File source = new File(folder.getRoot(), "Noise.java");
		// An empty package puts the class in the default package, so it is loaded as plain
		// "Noise".
		ImageWriter.writeImage("Noise", "", input.getPath(), source.getPath());

		Image image = compileAndGetImage(source, "Noise");
		assertEquals(200, image.getWidth(null));
		BufferedImage pixels = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		// Drawing into a TYPE_INT_RGB buffer turns whatever Image type getImage returns into
		// pixels comparable with the read PNG.
		pixels.getGraphics().drawImage(image, 0, 0, null);
		BufferedImage original = ImageIO.read(input);
		// Samples the anti-diagonal: i = 0 checks (0, 199) and i = 199 checks (199, 0), giving 200
		// pixels across the whole image.
		for (int i = 0; i < 200; i++)
			assertEquals(original.getRGB(i, 199 - i), pixels.getRGB(i, 199 - i));
	}

	@Test
	public void batchModeWithOneArgumentPrintsUsage() throws Exception {
		String out = Gui.output(new Gui.Task() {
			public void run() {
				ImageSourcerer.main(new String[] { "image.png" });
			}
		});
		// A single argument is too few, so the usage line is printed.
		assertTrue(out.startsWith("Usage: java ImageSourcerer <Image-File> <Java-Source-File> [package]"));
	}

	@Test
	public void batchModeIsRefusedWithoutLicence() throws Exception {
		File input = image("small.png", 8, 8);
		// A separate JVM gets its own user.home and its own working directory, the temporary
		// folder. The relative Small.java would therefore land there if it were written.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + folder.getRoot(), "-cp", new File("target/classes").getAbsolutePath(),
				"com.dalnonor.sourcerer.ImageSourcerer", input.getPath(), "Small.java").directory(folder.getRoot()).redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so a full pipe cannot stall the child.
		String out = new String(readAll(process), "UTF-8");
		// The refusal still ends with exit code 0.
		assertEquals(0, process.waitFor());
		assertTrue(out, out.startsWith("NOTE: You cannot use batch mode processing if the product is unlicensed."));
		assertFalse(new File(folder.getRoot(), "Small.java").exists());
	}

	private static byte[] readAll(Process process) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies up to 4096 bytes at a time until read signals the end of the stream.
		for (int n; (n = process.getInputStream().read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}

	@Test
	public void registrationRefusesAWrongKey() throws Exception {
		final Registration[] registration = new Registration[1];
		// The Registration constructor shows its dialog and waits for it, so it runs on a daemon
		// thread. The result comes back through the one-element array.
		Thread register = new Thread() {
			public void run() {
				registration[0] = new Registration(ImageSourcerer.APPLICATION_NAME + ImageSourcerer.VERSION);
			}
		};
		register.setDaemon(true);
		register.start();

		Window dialog = Gui.waitFor("Product Registration");
		type(Gui.findAll(dialog, JTextField.class).get(0), "ABC-DEF-GHI");
		Gui.click(Gui.button(dialog, "OK"));
		Window message = Gui.waitFor("Message");
		assertEquals("Registration failed.", Gui.findAll(message, JOptionPane.class).get(0).getMessage());
		Gui.click(Gui.button(message, "OK"));
		// After the failure message the registration dialog is still open, and Cancel closes it.
		Gui.clickIn("Product Registration", "Cancel");
		register.join(10000);

		assertFalse(registration[0].success());
		// The licence would be written into the temporary home set up in noLicence.
		assertFalse("no licence is written", new File(folder.getRoot(), ".sourcerer.properties").exists());
	}
}
