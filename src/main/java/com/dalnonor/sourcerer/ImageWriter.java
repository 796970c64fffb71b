package com.dalnonor.sourcerer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

/**
 * Writes a Java source file that holds an image file. The bytes of the image, encoded with
 * ByteDecoder, are written in string literals of at most CHUNK_SIZE characters (a byte[]
 * initialiser would make the class too large for images over a few KB); the class decodes them
 * in its getImage() method.
 */
public class ImageWriter {
  private static final int CHUNK_SIZE = 16000;
  private static final int LINE_SIZE  = 64;

  /**
   * Writes the source file of a class holding an image.
   *
   * @param className   the name of the class
   * @param packageName the package of the class, none when empty
   * @param infileName  the image file
   * @param outfileName the source file to write
   */
  public static void writeImage(String className, String packageName, String infileName, String outfileName) throws IOException, InterruptedException {
    File infile = new File(infileName);
    byte[] bytes = new byte[(int)infile.length()];
    InputStream in = new FileInputStream(infile);
    try {
      int read = 0;
      while (read < bytes.length)
        read += in.read(bytes, read, bytes.length - read);
    }
    finally {
      in.close();
    }

    PrintWriter out = new PrintWriter(new FileWriter(outfileName));
    try {
      if (packageName.trim().length() > 0)
        out.println("package " + packageName.trim() + ";\n");
      out.println("import com.dalnonor.sourcerer.ByteDecoder;\n");
      out.println("import java.awt.Image;\n");
      out.println("import javax.swing.ImageIcon;\n");
      out.println("/**");
      out.println(" * The image " + infile.getName() + ", written by " + ImageSourcerer.APPLICATION_NAME + " " + ImageSourcerer.VERSION + ".");
      out.println(" */");
      out.println("public class " + className + " {");
      out.println("  private static final int SIZE = " + bytes.length + ";");
      out.println("  private static final String[] DATA = {");
      for (int i = 0; i < bytes.length; i++) {
        if (i % CHUNK_SIZE == 0)
          out.print(i == 0 ? "    \"" : "\",\n    \"");
        else if (i % LINE_SIZE == 0)
          out.print("\" +\n    \"");
        out.print(encode(ByteDecoder.decode(bytes[i])));
      }
      out.println(bytes.length == 0 ? "  };" : "\"\n  };");
      out.println();
      out.println("  public static Image getImage() {");
      out.println("    byte[] bytes = new byte[SIZE];");
      out.println("    int pos = 0;");
      out.println("    for (int i = 0; i < DATA.length; i++)");
      out.println("      for (int j = 0; j < DATA[i].length(); j++)");
      out.println("        bytes[pos++] = ByteDecoder.decode((byte)DATA[i].charAt(j));");
      out.println("    return new ImageIcon(bytes).getImage();");
      out.println("  }");
      out.println("}");
    }
    finally {
      out.close();
    }
  }

  /**
   * Returns a byte as it stands in a string literal: printable characters as they are, the
   * others as three-digit octal escapes.
   */
  private static String encode(byte b) {
    int c = b & 0xFF;
    if (c >= ' ' && c < 0x7F && c != '"' && c != '\\')
      return String.valueOf((char)c);
    String octal = Integer.toOctalString(c);
    return "\\" + "000".substring(octal.length()) + octal;
  }
}
