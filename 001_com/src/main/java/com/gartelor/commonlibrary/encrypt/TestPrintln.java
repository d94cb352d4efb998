/*
 * Prints a string's length, then the string itself in consecutive chunks of at most 2048
 * characters, one line per chunk.
 */
package com.gartelor.commonlibrary.encrypt;

public class TestPrintln {
    public static void p(String text) {
        int length = text.length();
        int chunks = length / 2048;
        // Rounds up, so 5000 characters give 3 chunks; an empty string gives 0 chunks and prints
        // only its length.
        if (length % 2048 != 0) {
            chunks++;
        }
        System.out.println("字符长度：" + length);
        int sub = 0;
        for (int i = 0; i < chunks; i++, sub += 2048) {
            // The last chunk ends at length, so for 5000 characters it runs from 4096 to 5000.
            System.out.println(i == (chunks - 1) ? text.substring(sub, length) : text.substring(sub, sub + 2048));
        }
    }
}
