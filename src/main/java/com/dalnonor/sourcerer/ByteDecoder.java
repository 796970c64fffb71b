package com.dalnonor.sourcerer;

public class ByteDecoder {
  public static byte decode(byte b) {
    byte mapped = (byte)  (b ^ 0x80);
    
    return mapped;
  }
}
