/*
 * Flips the top bit of a byte, so applying it twice restores the input.
 */
package com.dalnonor.sourcerer;

public class ByteDecoder {
  public static byte decode(byte b) {
    return (byte) (b ^ 0x80);
  }
}
